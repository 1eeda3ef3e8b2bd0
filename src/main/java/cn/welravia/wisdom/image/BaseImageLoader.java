package cn.welravia.wisdom.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.MD5;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步加载：先查内存缓存，再查文件缓存目录 getImageDir()，都没有则从服务器下载并写入两级缓存。
 * 每个加载器子类共用一个内存缓存（大小为可用内存的 getMemoryCacheSizePercent()）和一个
 * getThreadCount() 个线程的下载线程池。
 */
public abstract class BaseImageLoader {

	/** 按资源id缓存的默认图、失败图，所有加载器共用 */
	protected static Map<Integer, Bitmap> bitMap = new HashMap<Integer, Bitmap>();

	private static final Map<Class<?>, LruCache<String, Bitmap>> memoryCaches = new HashMap<Class<?>, LruCache<String, Bitmap>>();

	private static final Map<Class<?>, ExecutorService> executors = new HashMap<Class<?>, ExecutorService>();

	/** 每个ImageView最后一次请求的地址，较早的请求返回时不再覆盖 */
	private static final Map<ImageView, String> viewUrls = new WeakHashMap<ImageView, String>();

	protected Context mContext;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/** 实时显示：不读缓存，每次从服务器取最新图片（如用户头像） */
	private boolean isRealTimeShowImage;

	public BaseImageLoader(Context context) {
		mContext = context;
	}

	/** 文件缓存目录 */
	public abstract String getImageDir();

	/** 加载失败时显示的图片，null 表示保持原图 */
	public abstract Bitmap getLoadFailImage();

	/** 下载线程数 */
	public abstract int getThreadCount();

	/** 内存缓存占可用内存的比例 */
	public abstract float getMemoryCacheSizePercent();

	/** 把图片地址处理成完整地址 */
	public abstract String patternUrl(String url);

	public void setIsRealTimeShowImage(boolean isRealTimeShowImage) {
		this.isRealTimeShowImage = isRealTimeShowImage;
	}

	public void loadUrl(ImageView imageView, String url) {
		loadUrl(imageView, url, 0, 0);
	}

	/**
	 * 加载图片，width/height 大于0时按该尺寸缩小解码
	 */
	public void loadUrl(final ImageView imageView, String url, final int width, final int height) {
		final String fullUrl = patternUrl(url);
		if (StringUtil.isEmpty(fullUrl)) {
			showFailImage(imageView);
			return;
		}
		final boolean realTime = isRealTimeShowImage;
		Bitmap cached = realTime ? null : getMemoryCache().get(fullUrl);
		synchronized (viewUrls) {
			viewUrls.put(imageView, fullUrl);
		}
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(fullUrl, width, height, realTime);
				if (bitmap != null) {
					getMemoryCache().put(fullUrl, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (viewUrls) {
							if (!fullUrl.equals(viewUrls.get(imageView))) {
								return;
							}
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							showFailImage(imageView);
						}
					}
				});
			}
		});
	}

	private void showFailImage(ImageView imageView) {
		Bitmap fail = getLoadFailImage();
		if (fail != null) {
			imageView.setImageBitmap(fail);
		}
	}

	/**
	 * 后台线程：读文件缓存或下载
	 */
	private Bitmap loadBitmap(String url, int width, int height, boolean realTime) {
		File file = new File(getImageDir(), MD5.getMD5Str(url));
		try {
			byte[] data = null;
			if (!realTime && file.exists()) {
				data = readAll(new FileInputStream(file));
			}
			if (data == null) {
				data = download(url);
				saveFile(file, data);
			}
			return decode(data, width, height);
		} catch (IOException e) {
			Log.e("load image failed: " + url, e);
			return null;
		}
	}

	static void saveFile(File file, byte[] data) {
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// 不能写缓存目录时只用内存缓存
			Log.e("image cache not written: " + file);
		}
	}

	/**
	 * HTTP GET 取图片数据
	 */
	static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * 解码，width/height 大于0时按2的幂缩小到不小于该尺寸
	 */
	static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int sampleSize = 1;
			while (options.outWidth / (sampleSize * 2) >= width
					&& options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private LruCache<String, Bitmap> getMemoryCache() {
		synchronized (memoryCaches) {
			LruCache<String, Bitmap> cache = memoryCaches.get(getClass());
			if (cache == null) {
				int maxSize = (int) (Runtime.getRuntime().maxMemory() * getMemoryCacheSizePercent());
				cache = new LruCache<String, Bitmap>(Math.max(maxSize, 1)) {
					@Override
					protected int sizeOf(String key, Bitmap value) {
						return value.getByteCount();
					}
				};
				memoryCaches.put(getClass(), cache);
			}
			return cache;
		}
	}

	private ExecutorService getExecutor() {
		synchronized (executors) {
			ExecutorService executor = executors.get(getClass());
			if (executor == null) {
				executor = Executors.newFixedThreadPool(getThreadCount());
				executors.put(getClass(), executor);
			}
			return executor;
		}
	}

	/**
	 * 清空内存缓存
	 */
	public void clearMemeryCache() {
		getMemoryCache().evictAll();
	}

	/**
	 * 清除一张图片的内存缓存
	 */
	public void clearMemeryCacheByKey(String url) {
		getMemoryCache().remove(patternUrl(url));
	}
}
