/*
 * A WebView with density-based text zoom, a zoom on/off switch, a script capping image width, and
 * loadData that accepts null. When setInterceptTouchRequest(true) is set, onTouchEvent measures
 * each move from the point stored on ACTION_DOWN and asks ancestors not to intercept diagonal or
 * multi-finger gestures.
 */
package com.selberix.xdel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selberix.xdel.util.VersionUtils;

public class WebViewBase extends WebView {

	private float downX;
	private float downY;
	// 为true时，斜向滑动或多指操作时请求父容器不拦截触摸事件
	private boolean isInterceptTouchRequest = false;

	@SuppressWarnings("deprecation")
	public WebViewBase(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public WebViewBase(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public WebViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
	}

	public void autoZoom(boolean zoom) {
		if (zoom) {
			@SuppressWarnings("deprecation")
			int densityDpi = getResources().getDisplayMetrics().densityDpi;
			int fontZoom = 300;
			// Below 160 dpi gives 120, 160–239 gives 170, 240–319 gives 270, 320–559 gives 300,
			// anything else (560 up, or negative) gives 290; e.g. 480 dpi yields 300, text at 300
			// percent.
			if (densityDpi >= 0 && densityDpi < 160) {
				fontZoom = 120;
			} else if (densityDpi >= 160 && densityDpi < 240) {
				fontZoom = 170;
			} else if (densityDpi >= 240 && densityDpi < 320) {
				fontZoom = 270;
			} else if (densityDpi >= 320 && densityDpi < 480) {
				fontZoom = 300;
			} else if (densityDpi >= 480 && densityDpi < 560) {
				fontZoom = 300;
			} else {
				fontZoom = 290;
			}
			// 排版适应屏幕
			getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			getSettings().setSupportZoom(true);
			getSettings().setBuiltInZoomControls(true);
			getSettings().setDisplayZoomControls(false);
			getSettings().setUseWideViewPort(true);
			getSettings().setLoadWithOverviewMode(true);

			if (zoom) {
				// setTextZoom takes a percentage; below API 14 the coarser setTextSize LARGEST is
				// used.
				if (VersionUtils.isAPIEqualOrBigger(14)) {
					if (VersionUtils.isAPIEqualOrBigger(23)){
						getSettings().setTextZoom(fontZoom);
					}else{
						getSettings().setTextZoom(fontZoom);
					}
				} else {
					// 默认设置页面字体大小
					getSettings().setTextSize(
							WebSettings.TextSize.LARGEST);
				}
			}
		}
	}

	@Override
	public void loadData(String data, String mimeType, String encoding) {
		// The super call always receives a string.
		if (null == data) {
			data = "";
		}
		super.loadData(data, mimeType, encoding);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// getAction is compared unmasked, so secondary-pointer down and up events fall to default.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// record current x,y
			downX = event.getX();
			downY = event.getY();
			this.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			double angle;
			float toX = event.getX();
			float toY = event.getY();
			double dY = Math.abs((toY - downY));
			double dX = Math.abs((toX - downX));
			// 0 degrees is a horizontal drag, 90 vertical; dX 100, dY 50 gives about 26.6, inside
			// 10–45, so with the flag on the parent is asked not to intercept, while dY 5 gives
			// about 2.9 and leaves it free.
			angle = Math.atan2(dY, dX) * 180 / Math.PI;
			this.requestDisallowInterceptTouchEvent(isInterceptTouchRequest && ((angle < 45.0 && angle > 10.0) || (event.getPointerCount() > 1)));
			break;
		case MotionEvent.ACTION_UP:
			this.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			this.requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		// The WebView still handles every event; only the parent's interception changes.
		return super.onTouchEvent(event);
	}

	/**
	 * 通过js脚本设置所有图片style最大宽度为100%
	 */
	public void setImageFullScreen() {
		// Only img elements present when the script runs are affected.
		this.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "var img = objs[i]; "
				+ "      img.style.maxWidth = \"100%\";   " + "}" + "})()");
	}

	/**
	 * 设置滑动时是否请求父容器不拦截触摸事件，默认false
	 * @param b
	 */
	public void setInterceptTouchRequest(boolean b) {
		this.isInterceptTouchRequest = b;
	}

	/**
	 * false reverts to NORMAL layout without zoom, wide viewport or overview mode; zoom buttons
	 * stay hidden either way.
	 */
	public void setZoomable(boolean isZoom) {
		getSettings().setLayoutAlgorithm(
				isZoom ? WebSettings.LayoutAlgorithm.SINGLE_COLUMN : WebSettings.LayoutAlgorithm.NORMAL);
		getSettings().setSupportZoom(isZoom);
		getSettings().setBuiltInZoomControls(isZoom);
		getSettings().setDisplayZoomControls(false);
		getSettings().setUseWideViewPort(isZoom);
		getSettings().setLoadWithOverviewMode(isZoom);
	}
}
