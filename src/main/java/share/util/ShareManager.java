/*
 * Shows a bottom-anchored SharePopup, and when the user picks a platform, shares the model's
 * title, text, image URL and URL as a web page through ShareSDK. The platform's cancel, complete
 * and error callbacks are passed on to the optional IShareResultListener. An error becomes a
 * WeChat- or QQ-client-unavailable message when the throwable's message or string form names that
 * exception, and a generic share-failed string otherwise.
 */
package share.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.selberix.xdel.sharesdk.R;

import java.util.HashMap;

public class ShareManager {

    /**
     * Created on the first getInstance call under a class lock; being public, it can also be
     * assigned from outside.
     */
    public static ShareManager instance = null;

    public static ShareManager getInstance() {
        if (null == instance) {
            synchronized (ShareManager.class) {
                if (null == instance) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public void share(View v, Context mContext, final ShareParamModel model, final IShareResultListener listener) {
        // A null view, context or model shows nothing and fires no callback; a null listener is
        // allowed and only skips callbacks.
        if (v == null || mContext == null || model == null) {
            return;
        }
        // The application context is used for SDK init, the popup and all strings, so the
        // callbacks never refer to the context passed in.
        final Context applicationContext = mContext.getApplicationContext();
        ShareSDK.initSDK(applicationContext);
        SharePopup popup = new SharePopup(applicationContext);
        // Resolved once up front so that every error path shares the same fallback text.
        final String generalError = applicationContext.getString(R.string.ssdk_oks_share_failed);
        popup.setOnPlatformSelectListener(new SharePopup.OnPlatformSelectListener() {
            @Override
            public void onPlatformSelect(String platform) {
                final Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(model.getTitle());
                params.setText(model.getText());
                params.setImageUrl(model.getImageUrl());
                params.setUrl(model.getUrl());
                // The model URL goes into both url and titleUrl.
                params.setTitleUrl(model.getUrl());
                params.setShareType(Platform.SHARE_WEBPAGE);
                Platform pf = ShareSDK.getPlatform(platform);
                // 设置分享事件回调
                pf.setPlatformActionListener(new PlatformActionListener() {
                    // 取消分享
                    @Override
                    public void onCancel(Platform platform, int action) {
                        if (null != listener) {
                            // Cancel and success both pass an empty string as the result.
                            listener.onCancel("");
                        }
                    }

                    // 分享成功
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        if (null != listener) {
                            listener.onSuccess("");
                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        if (null != listener) {
                            if (throwable != null) {
                                if (throwable.getMessage() != null) {
                                    // Logging happens only when a listener is set, since it sits
                                    // inside the listener check.
                                    Log.e(ShareManager.class.getSimpleName(), throwable.getMessage());
                                }
                                if (throwable.toString() != null) {
                                    Log.e(ShareManager.class.getSimpleName(), throwable.toString());
                                }
                            }
                            if (null != throwable && null != applicationContext) {
                                // Example: a throwable whose toString contains
                                // WechatClientNotExistException gives the WeChat string; the
                                // WeChat test runs first, so a text naming both exceptions yields
                                // WeChat.
                                if ((null != throwable.getMessage() && throwable.getMessage().contains("WechatClientNotExistException")) || (null != throwable.toString() && throwable.toString().contains("WechatClientNotExistException"))) {
                                    listener.onFail(applicationContext.getString(R.string.ssdk_wechat_client_inavailable));
                                } else if ((null != throwable.getMessage() && throwable.getMessage().contains("QQClientNotExistException")) || (null != throwable.toString() && throwable.toString().contains("QQClientNotExistException"))) {
                                    listener.onFail(applicationContext.getString(R.string.ssdk_qq_client_inavailable));
                                } else {
                                    listener.onFail(generalError);
                                }
                            } else {
                                // A null throwable falls back to the generic message.
                                listener.onFail(generalError);
                            }
                        }
                    }
                });

                // 启动分享
                pf.share(params);
            }
        });

        // The popup is shown at the bottom of the window that holds v, with no offset.
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
