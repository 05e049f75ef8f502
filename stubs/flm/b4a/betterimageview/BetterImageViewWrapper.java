// Stand-in for the better-image-view library's wrapper: a background bitmap stretched over the
// view, with the ImageView's scale type; Gravity FILL stretches, any other gravity fits to centre.
package flm.b4a.betterimageview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class BetterImageViewWrapper extends ViewWrapper<BetterImageView> {
	public static final ImageView.ScaleType SCALETYPE_FIT_CENTER = ImageView.ScaleType.FIT_CENTER;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BetterImageView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void setBackgroundBitmap(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setScaleType(ImageView.ScaleType type) {
		getObject().setScaleType(type);
	}

	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
	}
}
