package cn.welravia.external.weibo.sina;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

/**
 * 新浪微博服务类(此处只提供了发微博的方法)
 */
public class SinaWeiboAPI {

	/**
	 * 同步到新浪微博
	 * 
	 * @param context
	 * @param text
	 * @param picUrl
	 */
	public static void syncToSinaWeibo(final Context context, String text,
			String picUrl) {
		SinaWeibo weibo = SinaWeibo.getInstance();

		weibo.share(context, text, AccessTokenKeeper.getToken(context), picUrl,
				new RequestListener() {

					@Override
					public void onIOException(IOException arg0) {
						toast(context, "同步新浪微博错误");
					}

					@Override
					public void onError(WeiboException arg0) {
						toast(context, "同步新浪微博错误");
					}

					@Override
					public void onComplete(String arg0) {
						toast(context, "发送成功");
					}
				});
	}

	/** The runner calls back on its own thread; a toast is shown only from the main thread. */
	private static void toast(final Context context, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
