package cn.welravia.external.weibo.sina;

import android.content.Context;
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
						Toast.makeText(context, "同步新浪微博错误", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onError(WeiboException arg0) {
						Toast.makeText(context, "同步新浪微博错误", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onComplete(String arg0) {
						Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}
}
