/*
 * Base popup that, once given a content view through setView, applies the configured width, height
 * and background color plus an animation style and focus. It dismisses itself when a touch is
 * released above the subclass's getTop or below its getBottom.
 */
package share.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selberix.xdel.sharesdk.R;

public abstract class BasePopupWindow extends PopupWindow {

	protected int width = ViewGroup.LayoutParams.MATCH_PARENT;
	// -404: not set, falls back to half of the screen height
	protected int height = -404;
	/**
	 * Color 0 gives a fully transparent background drawable.
	 */
	protected int color = 0;

	public BasePopupWindow(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {

		super.dismiss();
	}

	public boolean isDismissOnTouch() {
		return isDismissOnTouch;
	}

	public void setDismissOnTouch(boolean isDismissOnTouch) {
		this.isDismissOnTouch = isDismissOnTouch;
	}

	private boolean isDismissOnTouch = true;

	public void setView(View view) {
		setContentView(view);
		setWidth(width);
		//屏幕高度的一般
		if (-404 == height)
			height = view.getContext().getResources().getDisplayMetrics().heightPixels / 2;
		setHeight(height);
		setAnimationStyle(R.style.PopupAnim);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(color));

		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isDismissOnTouch) {
					// getY is relative to the touched content view, so getTop and getBottom must
					// be in that view's coordinates.
					int Y = (int) event.getY();

					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (Y < getTop() || Y > getBottom()) {
							dismiss();
						}
					}
				}
				// Returning true consumes every touch on the content view, whether or not it
				// dismisses.
				return true;
			}
		});
	}

	protected abstract int getBottom();

	protected abstract int getTop();

}
