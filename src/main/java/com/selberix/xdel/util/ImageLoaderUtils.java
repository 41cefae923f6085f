/*
 * Wraps Picasso calls that load network and local images into ImageViews, each built on the
 * application context from BaseApplication. The shorter loadImage overloads fill in defaults and
 * delegate to the fuller ones, so R.drawable.icon_default serves as both placeholder and error
 * image unless callers pass their own. Network loaders given an empty URL still make a request,
 * for a fixed URL, so the placeholder still shows. The callback and local variants return without
 * loading instead. Local loaders turn a plain path into a file URI first.
 */
package com.selberix.xdel.util;

import android.net.Uri;
import android.widget.ImageView;

import com.selberix.xdel.BaseApplication;
import com.selberix.xdel.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Name: com.selberix.xdel.util
 */
public class ImageLoaderUtils {
    private static Picasso picasso;



    /**
     * 加载网络图片(失败图片.成功图片.缓存.内存大小)
     * @param url
     * @param imageView
     */
    public static void loadImage(String url,ImageView imageView){
        loadImage(url,imageView,R.drawable.icon_default);
    }

    /**
     * 加载网络图片(未加载完成图片.失败图片.成功图片.缓存.内存大小)
     * @param url
     * @param imageView
     */
    public static void loadImage(String url,ImageView imageView,int placeHolerResID){
        // Passing the placeholder twice makes one drawable show both while loading and on failure.
        loadImage(url,imageView,placeHolerResID,placeHolerResID);
    }

    /**
     * 加载网络图片(未加载完成图片.失败图片.成功图片.缓存.内存大小)
     * @param url
     * @param imageView
     */
    public static void loadImage(String url,ImageView imageView,int placeHolerResID,int errorID){
        if(imageView != null){
            if(!StringUtils.isEmpty(url)){
                Picasso.with(BaseApplication.getGlobalContext()).
                        load(url)
                        .placeholder(placeHolerResID)
                        .error(errorID)
                        .into(imageView);
            } else {
                // An empty URL is replaced by a fixed URL instead of being skipped, since Picasso
                // rejects an empty path; the view still gets the placeholder, and then errorID if
                // that load fails.
                Picasso.with(BaseApplication.getGlobalContext())
                        .load("http://www.baidu.com/asoajajsgoaighia.jpg")
                        .placeholder(placeHolerResID)
                        .error(errorID)
                        .into(imageView);
            }
        }
    }

    /**
     * 加载网络图片(未加载完成图片.失败图片.成功图片.缓存.内存大小)
     * @param url
     * @param imageView
     */
    public static void loadImage(String url,ImageView imageView,int placeHolerResID,int width,int height){
        if(imageView != null){
            if(!StringUtils.isEmpty(url)){
                // Same flow as the four-argument overload, but one drawable covers placeholder and
                // error, and the bitmap is resized to width by height pixels.
                Picasso.with(BaseApplication.getGlobalContext()).
                        load(url)
                        .placeholder(placeHolerResID)
                        .error(placeHolerResID)
                        .resize(width, height)
                        .into(imageView);
            } else {
                Picasso.with(BaseApplication.getGlobalContext())
                        .load("http://www.baidu.com/asoajajsgoaighia.jpg")
                        .placeholder(placeHolerResID)
                        .error(placeHolerResID)
                        .resize(width, height)
                        .into(imageView);
            }
        }
    }

    /**
     * 加载网络图片(默认图片.失败图片.成功图片.缓存.内存大小,回调函数)
     * @param url
     * @param imageView
     */
    public static void loadImageWithComplete(String url,ImageView imageView,Callback callback){
        // An empty URL or a null view returns without calling Picasso, so the callback is never
        // invoked and the view keeps its old image.
        if(!StringUtils.isEmpty(url) && imageView != null)
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(url)
                    .placeholder(R.drawable.icon_default)
                    .into(imageView,callback);
    }

    /**
     * 加载网络图片(默认图片.失败图片.成功图片.缓存.内存大小,回调函数)
     * @param url
     * @param imageView
     */
    public static void loadImageWithCompleteAndPlaceHolder(String url,int holeder,ImageView imageView,Callback callback){
        // Only the URL is checked; on an empty URL neither the view nor the callback is touched.
        if(!StringUtils.isEmpty(url))
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(url)
                    .placeholder(holeder)
                    .into(imageView,callback);
    }

    /**
     * 加载网络图片(默认图片.失败图片.成功图片.缓存.内存大小)
     * @param url
     * @param imageView
     */
    public static void loadImageWithPlaceHolder(String url,int placeHolder,ImageView imageView){
        // Falls back to the fixed URL like loadImage; neither branch sets an error drawable.
        if(StringUtils.isEmpty(url)){
            Picasso.with(BaseApplication.getGlobalContext())
                    .load("http://www.baidu.com/asoajajsgoaighia.jpg")
                    .placeholder(placeHolder)
                    .into(imageView);
        }else{
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(url)
                    .placeholder(placeHolder)
                    .into(imageView);
        }
    }

    /**
     * 加载本地图片(失败图片.成功图片.缓存.内存大小)
     * @param path
     * @param imageView
     */
    public static void loadLocalAlbum(String path,ImageView imageView) {
        if(!StringUtils.isEmpty(path)){
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(Uri.parse(path).getScheme() == null ? Uri.fromFile(new File(path)) : Uri.parse(path))
                    .fit()
                    .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .centerCrop()
                    .placeholder(R.drawable.icon_default)
                    .error(R.drawable.icon_default)
                    .into(imageView);
        }
    }

    /**
     * 加载本地图片(失败图片.成功图片.缓存.内存大小)
     * @param path
     * @param imageView
     */
    public static void loadLocalImage(String path,ImageView imageView,int width,int height) {
        loadLocalImage(path,imageView,R.drawable.icon_default,width,height);
    }
    /**
     * 加载本地图片(失败图片.成功图片.缓存.内存大小)
     * @param path
     * @param imageView
     */
    public static void loadLocalImage(String path,ImageView imageView,int placeHolder,int width,int height) {
        if(!StringUtils.isEmpty(path)){
            StringBuilder sb=new StringBuilder();
            if(!path.startsWith("file://")){
                path=sb.append("file://").append(path).toString();
            }
            // resize plus centerCrop fills width by height exactly, cropping whatever overflows.
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(path)
                    .resize(width,height)
                    .centerCrop()
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(imageView);
        }
    }
    /**
     * 加载本地图片(缓存.内存大小,,回调函数)
     * @param path
     * @param imageView
     */
    public static void loadLocalImageWithComplete(String path,ImageView imageView,Callback callback){
        if(!StringUtils.isEmpty(path)){
            // The path is always read as a file path; no error drawable is set, so failures show
            // only through the callback.
            Uri uri = Uri.fromFile(new File(path));
            Picasso.with(BaseApplication.getGlobalContext())
                    .load(uri)
                    .placeholder(R.drawable.icon_default)
                    .into(imageView,callback);
        }
    }

}
