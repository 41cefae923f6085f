/*
 * Shows one image full-screen-wide over a transparent loading and error overlay. newInstance
 * stores the URL in the arguments, and onCreateView runs init once the base view exists. init
 * restyles the overlays and calls loadImage. loadImage moves through the base fragment's loading,
 * success and net-error states. On a first successful load it reloads the image at a size scaled
 * to the screen and resizes the view. Tapping the image posts a bus event, and tapping the error
 * view retries loadImage.
 */
package com.selberix.xdel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.R;
import com.selberix.xdel.util.EventBusUtils;
import com.selberix.xdel.util.ImageLoaderUtils;
import com.selberix.xdel.util.ResUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.squareup.picasso.Callback;

public class ImageDetailFragment extends BaseLoadingFragment {
    /**
     * Bundle key under which newInstance stores the URL and loadImage reads it; both must use this
     * same key.
     */
    private static final String KEY_URL = "KEY_URL";
    @Bind(R.id.iv_image)
    ImageView imageView;


    /**
     * 初始控件
     */
    private void init(){

        //图片居中完整显示
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        //设置loding,重新加载的背景为透明，并且文字为白色
        if(getViewLoadingParent() != null){
            // The overlay backgrounds are cleared and their texts turned white so they read over
            // what lies behind the fragment.
            getViewLoadingParent().setBackgroundResource(R.color.color_transparent);
            View view = getViewLoadingParent().findViewById(R.id.tv_include_loading);
            if(view != null && view instanceof TextView){
                ((TextView)view).setTextColor(ResUtils.getInstance().getColor(R.color.white));
            }
        }


        if(getViewNetErrorParent() != null){
            getViewNetErrorParent().setBackgroundResource(R.color.color_transparent);
            View view = getViewNetErrorParent().findViewById(R.id.tv_include_net_error);
            if(view != null && view instanceof TextView){
                ((TextView)view).setTextColor(ResUtils.getInstance().getColor(R.color.white));
            }
        }

        // The first load starts here, so init must run after the views exist and the arguments are
        // set.
        loadImage();
    }



    /**
     * Arguments survive fragment re-creation, so the URL is passed through them rather than
     * through a field or constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString(KEY_URL, imageUrl);
        f.setArguments(args);

        return f;
    }



    @OnClick(R.id.iv_image)
    void clickImage(){
        // Posts an empty payload under the tag, so any subscriber reacts to the tag alone.
        EventBusUtils.postEvent("","TAG_CLICK_VIEWPAGER_IMAGE");
    }



    @Override
    protected int getContentViewId() {
        return R.layout.fragment_image_detail;
    }

    @OnClick(R.id.iv_include_net_error)
    void loadImage(){
        // The loading state is entered before the request, so a cached image that completes at
        // once still ends in success or error afterwards.
        setStateLoading();

        ImageLoaderUtils.loadImageWithComplete(getArguments().getString(KEY_URL), imageView, new Callback() {
            @Override
            public void onSuccess() {
                // The drawable's intrinsic size is needed below, and the view may already be
                // unbound when the callback arrives.
                if(imageView != null && imageView.getDrawable() != null){
                    //处理宽高
                    int width = (int)((ScreenUtils.getInstance().getScreenWidth() * 0.9));
                    // Height keeps the image's aspect ratio at 90% of the screen width. For
                    // example, a 1080-wide screen gives width 972, and a 400×300 image gives 972 ×
                    // 300 / 400 = 729.
                    int height = (int)(width * Float.valueOf(imageView.getDrawable().getIntrinsicHeight()) / Float.valueOf(imageView.getDrawable().getIntrinsicWidth()));

                    //重新加载
                    ImageLoaderUtils.loadImage(getArguments().getString(KEY_URL), imageView,R.drawable.selector_null_indicator, width, height);

                    ViewGroup.LayoutParams params = imageView.getLayoutParams();

                    if(params != null){

                        //高度不超过屏幕时使用屏幕可用高度
                        params.height = height > ScreenUtils.getInstance().getScreenHeight() ? height : ScreenUtils.getInstance().getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.dp_title_bar_height) - ScreenUtils.getInstance().getStatusBarHeight(getActivity());

                        //防止宽度不足
                        params.width = width > ScreenUtils.getInstance().getScreenWidth() ? width : ScreenUtils.getInstance().getScreenWidth();

                        imageView.setLayoutParams(params);
                    }
                }
                // Success is set even when the view or drawable was missing and no resizing
                // happened.
                setStateSuccess();
            }

            @Override
            public void onError() {
                setStateNetError();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);

        // init reads imageView and the overlay parents, so it runs only after super.onCreateView
        // has built the root view.
        init();

        return rootView;
    }
}
