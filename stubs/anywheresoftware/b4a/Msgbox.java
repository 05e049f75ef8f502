// Stand-in for B4A's Msgbox: shows a dialog and keeps the main thread's messages running until it
// is answered, so that Msgbox and Msgbox2 can return the answer like a modal call.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;

	/** Returns the index of the item chosen, or DialogInterface.BUTTON_NEUTRAL when cancelled. */
	public static int showModalList(Context context, CharSequence[] items, CharSequence title) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		}).create();
		waitFor(d);
		return result[0];
	}

	/** Returns the button pressed (DialogInterface.BUTTON_*), BUTTON_NEUTRAL when cancelled; an empty text shows no button. */
	public static int showModal(Context context, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		if (icon != null)
			b.setIcon(new BitmapDrawable(context.getResources(), icon));
		waitFor(b.create());
		return result[0];
	}

	private static void waitFor(AlertDialog d) {
		final boolean[] done = {false};
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				done[0] = true;
			}
		});
		current = d;
		d.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = null;
		}
	}

	public static void dismiss(boolean closeDialogs) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}
}
