/*
 * Lazily created singleton wrapping the Weibo SDK object and building request parameters for three
 * Weibo API calls: topic search, text-only status update, and status update with a picture. Each
 * call adds the app key and the caller's token and hands the request to the SDK's asynchronous
 * runner, so results arrive only through the supplied listener.
 */
package cn.welravia.external.weibo.sina;

import android.content.Context;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;

public class SinaWeibo {

	private static SinaWeibo mInstance;

	private static final String HTTPMETHOD_POST = "POST";
	private static final String HTTPMETHOD_GET = "GET";

	private static Weibo sWeibo;

	private SinaWeibo() {
		sWeibo = Weibo.getInstance("YOUR_SINA_APP_KEY",
				"http://wap.example");
	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances; the constructor also
	 * sets the static Weibo object.
	 */
	public static synchronized SinaWeibo getInstance() {
		if (mInstance == null) {
			mInstance = new SinaWeibo();
		}
		return mInstance;
	}

	public Weibo getWeibo() {
		// Rebuilds the SDK object with the same key and redirect address if the static field is
		// null.
		if (sWeibo == null) {
			sWeibo = Weibo.getInstance("YOUR_SINA_APP_KEY",
					"http://wap.example");
		}

		return sWeibo;
	}

	/**
	 * 微博查询话题
	 * */
	public void queryTopics(Context context, String token, String page,
			RequestListener listener) {
		WeiboParameters wParms = new WeiboParameters();
		wParms.add("source", "YOUR_SINA_APP_KEY");
		wParms.add("access_token", token);
		wParms.add("q", "天翼视野影像宁德");
		// Requests ten topics per page; page is passed through as given.
		wParms.add("count", "10");
		wParms.add("page", page);
		AsyncWeiboRunner.request("https://api.weibo.com/2/search/topics.json", wParms,
				HTTPMETHOD_GET, listener);

	}

	/**
	 * 微博分享只支持文本分享
	 * */
	public void share(Context context, String text, String token,
			RequestListener listener) {
		WeiboParameters wParms = new WeiboParameters();
		wParms.add("source", "YOUR_SINA_APP_KEY");
		wParms.add("access_token", token);
		wParms.add("status", text);
		AsyncWeiboRunner.request("https://api.weibo.com/2/statuses/update.json", wParms,
				HTTPMETHOD_POST, listener);
	}

	/**
	 * 微博分享支持文本＋图片
	 * */
	public void share(Context context, String text, String token,
			String picPath, RequestListener listener) {
		WeiboParameters wParms = new WeiboParameters();
		wParms.add("source", "YOUR_SINA_APP_KEY");
		wParms.add("access_token", token);
		wParms.add("status", text);
		// The picture path travels as the pic parameter, and the upload endpoint is used instead
		// of update.
		wParms.add("pic", picPath);
		AsyncWeiboRunner.request("https://api.weibo.com/2/statuses/upload.json", wParms,
				HTTPMETHOD_POST, listener);
	}
}
