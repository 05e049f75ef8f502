// Stand-in for the better-image-view library's view: an ImageView.
package flm.b4a.betterimageview;

import android.content.Context;
import android.widget.ImageView;

public class BetterImageView extends ImageView {
	public BetterImageView(Context context) {
		super(context);
	}
}
