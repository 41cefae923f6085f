/*
 * Lets the user crop an image file named in the launching intent and returns the saved crop's
 * path. onCreate checks the extras, shows a loading dialog, then decodes, rotates and scales the
 * bitmap on a worker thread. MyHandler posts the result back to the main thread, where the crop
 * view is sized and filled or the screen closes on a bad image. OK saves the crop to the cache
 * folder and returns its path, while cancel and back delete the file at outPath.
 */
package com.selberix.xdel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.selberix.xdel.Constant;
import com.selberix.xdel.R;
import com.selberix.xdel.util.BitmapUtils;
import com.selberix.xdel.util.DialogManager;
import com.selberix.xdel.util.FileUtils;
import com.selberix.xdel.util.ScreenUtils;
import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;

public class CropImageActivity extends BaseActivity {
	/**
	 * Intent extra keys: the caller supplies name and path, and KEY_OUT_PATH carries the saved
	 * crop path back in the result.
	 */
	public static final String KEY_IMAGE_NAME = "KEY_IMAGE_NAME";
	public static final String KEY_IMAGE_PATH = "KEY_IMAGE_PATH";
	public static final String KEY_OUT_PATH = "KEY_OUT_PATH";

	@Bind(R.id.iv_crop_image)
	CropImageView ivImage;
	Dialog dialog;

	@Bind(R.id.ll_crop_image_bottom)
	View viewBottonParent;

	private String filePath;
	private String imageName;
	/**
	 * Always PATH_IMAGE plus imageName, so a name of "a.jpg" gives PATH_IMAGE + "a.jpg".
	 */
	private String outPath;

	/**
	 * Created during construction on the main thread, so its messages run on the main looper where
	 * views may be touched.
	 */
	private Handler handler = new MyHandler(this);
	/**
	 * Message codes sent by the loading thread: one for a ready bitmap and one for a file that
	 * could not be decoded.
	 */
	private final int WHAT_DONE = 1;
	private final int WHAT_NOT_IMAGE = 2;

	/**
	 * Holds the activity weakly so that a message still queued after the activity is gone does not
	 * keep it alive, and is dropped instead.
	 */
	private static class MyHandler extends Handler {
		private WeakReference<CropImageActivity> weakReferences;

		public MyHandler(CropImageActivity activity) {
			weakReferences = new WeakReference<CropImageActivity>(activity);
		}

		public void handleMessage(Message msg) {
			CropImageActivity activity = weakReferences.get();
			if (activity == null) {
				return;
			}
			if (msg.what == activity.WHAT_DONE) {
				activity.onImageHandlerDone(msg);
			} else if (msg.what == activity.WHAT_NOT_IMAGE) {
				activity.onImageInvalid();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		initCommonTitleBar(R.string.crop_image);
		enableSwipe(false);
		// Both extras are required, and the return stops the load from starting with a null path.
		if (getIntent() == null || getIntent().getStringExtra(KEY_IMAGE_NAME) == null || getIntent().getStringExtra(KEY_IMAGE_PATH) == null) {
			finish();
			return;
		}
		imageName = getIntent().getStringExtra(KEY_IMAGE_NAME);
		filePath = getIntent().getStringExtra(KEY_IMAGE_PATH);
		outPath = Constant.PATH_IMAGE + imageName;
		// An empty source path means the image is read from outPath itself.
		if (filePath.equals("")) {
			filePath = outPath;
		}
		File file = new File(filePath);
		// A missing file shows a message and closes the screen without starting the worker thread,
		// so the loading dialog is never created.
		if (!file.exists()) {
			DialogManager.getInstance().showAutoDismiss(getString(R.string.image_exists));
			finish();
		} else {
			dialog = DialogManager.getInstance().getDialogLoading(this, getString(R.string.loading), false);
			if (dialog != null) {
				dialog.show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The rotation is read from the source file before decoding so that it can be
					// applied to the decoded bitmap.
					int degree = BitmapUtils.readPictureDegree(filePath);
					Bitmap bitmap = BitmapUtils.compressMaxImager(filePath, outPath);

					// A null bitmap means the file is not a usable image, and onImageInvalid then
					// closes the screen.
					if (bitmap == null) {
						handler.sendEmptyMessage(WHAT_NOT_IMAGE);
						return;
					}
					bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
					// The scale makes the bitmap exactly screen-wide; for example, a 1080 screen
					// and a 540x720 bitmap give 2.0 and a 1080x1440 result. Float.valueOf forces
					// float division, so 1080/1440 yields 0.75 rather than 0.
					float cufScale = Float.valueOf(ScreenUtils.getInstance().getScreenWidth()) / bitmap.getWidth();
					Matrix matrix = new Matrix();
					matrix.postScale(cufScale, cufScale);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					Message msg = handler.obtainMessage();
					msg.what = WHAT_DONE;
					msg.obj = bitmap;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	private void setImageAndSize(Bitmap bitmap) {
		// The available height is the screen height minus the title bar and the bottom bar, for
		// example 1920 - 144 - 160 = 1616, but a view that is already taller keeps its own height.
		int viewHeight = ScreenUtils.getInstance().getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.dp_title_bar_height) - viewBottonParent.getHeight();
		if (ivImage.getHeight() > viewHeight) {
			viewHeight = ivImage.getHeight();
		}
		// The width follows the same rule: screen width unless the view is already wider.
		int viewWidth = ScreenUtils.getInstance().getScreenWidth();
		if (ivImage.getWidth() > viewWidth) {
			viewWidth = ivImage.getWidth();
		}
		ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
		layoutParams.height = viewHeight;
		layoutParams.width = viewWidth;
		ivImage.setLayoutParams(layoutParams);
		ivImage.setImageBitmap(bitmap);
	}

	@OnClick(R.id.btn_crop_image_ok)
	void clickOk() {
		// The crop is taken from the already rotated preview and saved under PATH_CACHE, not
		// outPath.
		Bitmap bitmapCroped = ivImage.getCroppedImage();
		String outImagPath = Constant.PATH_CACHE + imageName;
		BitmapUtils.saveImage(bitmapCroped, outImagPath);
		Intent intent = new Intent();
		intent.putExtra(KEY_OUT_PATH, outImagPath);
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.btn_crop_image_cancel)
	void clickCancel() {
		// The file is deleted only if it exists, and no result is set, so the caller receives the
		// default cancelled result.
		File file = new File(outPath);
		if (file.exists()) {
			file.delete();
		}
		finish();
	}

	/**
	 * Called on the main thread by MyHandler, with the scaled bitmap in msg.obj.
	 */
	void onImageHandlerDone(Message msg) {
		setImageAndSize((Bitmap) msg.obj);
		dialog.dismiss();
	}

	void onImageInvalid() {
		DialogManager.getInstance().showAutoDismiss(R.string.please_select_valid_image);
		dialog.dismiss();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key discards outPath and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FileUtils.deleteCacheFile(outPath, "");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
