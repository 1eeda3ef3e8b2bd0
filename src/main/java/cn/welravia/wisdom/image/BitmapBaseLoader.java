package cn.welravia.wisdom.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 把一张网络图片异步加载到一个View上：先取子类的缓存 getCache()，再取文件
 * getSdcardDir() + MD5(地址)，都没有则下载并存为该文件。
 */
@SuppressWarnings("deprecation")
public abstract class BitmapBaseLoader {

	protected Context mContext;

	protected View mView;

	/** 0：图片作为View的背景；1：图片作为ImageView的内容 */
	public int imageMode = 0;

	public BitmapBaseLoader(Context context, View view) {
		mContext = context;
		mView = view;
	}

	/** 文件缓存目录 */
	protected abstract String getSdcardDir();

	/** 把图片地址处理成完整地址 */
	public abstract String patternUrl(String url);

	public abstract void cacheDrawable(Drawable drawable, String url);

	public abstract Drawable getCache(String url);

	public void loadBitmap(final String url) {
		final String fullUrl = patternUrl(url);
		Drawable cached = getCache(fullUrl);
		if (cached != null) {
			showDrawable(cached);
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				File file = new File(getSdcardDir() + MD5.getMD5Str(url));
				try {
					if (!file.exists()) {
						BaseImageLoader.saveFile(file, BaseImageLoader.download(fullUrl));
					}
					InputStream in = new FileInputStream(file);
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.e("load bitmap failed: " + fullUrl, e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
					cacheDrawable(drawable, fullUrl);
					showDrawable(drawable);
				}
			}
		}.execute();
	}

	private void showDrawable(Drawable drawable) {
		if (imageMode == 1 && mView instanceof ImageView) {
			((ImageView) mView).setImageDrawable(drawable);
		} else {
			mView.setBackgroundDrawable(drawable);
		}
	}
}
