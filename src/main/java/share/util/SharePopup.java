/*
 * Popup listing Sina Weibo, WeChat, QQ and QZone share buttons. Each button hands its ShareSDK
 * platform name to the registered select listener and then dismisses the popup. Height is forced
 * to MATCH_PARENT before setView. The base class's outside-touch check uses the bounds of the
 * ll_parent container.
 */
package share.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.selberix.xdel.sharesdk.R;

public class SharePopup extends BasePopupWindow {

	private OnPlatformSelectListener onPlatformSelectListener;

	private View viewParent;

	/** 新浪微博 */
	private TextView tvWeibo;
	/** 微信 */
	private TextView tvWechat;
	/** QQ */
	private TextView tvQQ;
	/** QQ空间 */
	private TextView tvQzone;

	public SharePopup(Context context) {
		super(context);

		View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_share, null);
		viewParent = view.findViewById(R.id.ll_parent);
		tvWeibo = (TextView) view.findViewById(R.id.tv_weibo);
		tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
		tvQQ = (TextView) view.findViewById(R.id.tv_qq);
		tvQzone = (TextView) view.findViewById(R.id.tv_qq_zone);
		tvWeibo.setOnClickListener(new OnClickListener(SinaWeibo.NAME));

		tvWechat.setOnClickListener(new OnClickListener(Wechat.NAME));

		tvQQ.setOnClickListener(new OnClickListener(QQ.NAME));

		tvQzone.setOnClickListener(new OnClickListener(QZone.NAME));

		// Must be set before setView, which only replaces the -404 placeholder; the popup then
		// covers the full window, so touches outside the button panel land on the content view and
		// dismiss it.
		height = ViewGroup.LayoutParams.MATCH_PARENT;
		setView(view);
	}

	interface OnPlatformSelectListener {
		void onPlatformSelect(String platform);
	}

	public void setOnPlatformSelectListener(OnPlatformSelectListener onPlatformSelectListener) {
		this.onPlatformSelectListener = onPlatformSelectListener;
	}

	@Override
	protected int getBottom() {
		// Bounds are relative to the inflated root, matching the coordinates of the touch events
		// it receives.
		return viewParent.getBottom();
	}

	@Override
	protected int getTop() {
		return viewParent.getTop();
	}

	private class OnClickListener implements android.view.View.OnClickListener {
		/**
		 * Fixed per button at construction, so each click always reports the same platform.
		 */
		String platform;

		public OnClickListener(String platform) {
			this.platform = platform;
		}

		@Override
		public void onClick(View v) {
			if (onPlatformSelectListener != null) {
				onPlatformSelectListener.onPlatformSelect(platform);
			}
			// Dismissal happens even without a listener, so a tap then only closes the popup.
			dismiss();
		}

	}
}
