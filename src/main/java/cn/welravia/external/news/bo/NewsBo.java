package cn.welravia.external.news.bo;

import android.content.Context;

import cn.welravia.external.news.resp.GetNewsCollectListResp;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.external.news.resp.NewsItemResp;
import cn.welravia.external.news.resp.NewsListResp;
import cn.welravia.external.news.task.GetCollectListTask;
import cn.welravia.external.news.task.GetNewsContentTask;
import cn.welravia.external.news.task.GetNewsItemTask;
import cn.welravia.external.news.task.GetNewsListTask;
import cn.welravia.wisdom.http.HttpCallBack;

/**
 * 新闻业务处理类(Business Object)
 * 
 *  新闻业务交互逻辑处理
 */
public class NewsBo {

	private static NewsBo newsBo;
	
	public NewsBo() {
	}

	/**
	 * Creates one shared instance on first call and returns it afterwards; the public constructor
	 * still allows separate instances.
	 */
	public static NewsBo getInstance() {
		if (newsBo == null) {
			newsBo = new NewsBo();
		}
		return newsBo;
	}

	/**
	 * 获取新闻收藏列表
	 *@param context
	 * @param callBack 业务回调函数 
	 */
	public void getCollectList(Context context, HttpCallBack<GetNewsCollectListResp> callBack) {
		// Each request builds its own task; the result reaches the caller only through callBack.
		GetCollectListTask getCollectListTask = new GetCollectListTask(context, callBack);
		getCollectListTask.execute();
	}

	/**
	 * 更多新闻列表
	 * @param callBack-业务回调函数
	 * @param channelId
	 * @param max
	 * @param searchType
	 * @param topnewsId
	 */
	public void getMore(HttpCallBack<NewsListResp> callBack,
			String channelId, String max, String searchType,
			String topnewsId) {
		GetNewsListTask getNewsListTask = new GetNewsListTask(callBack);
		// Same task and argument order as getNewsList. Callers tell the two apart by searchType:
		// "2" with the last item's id for more, "1" with "0" for a refresh.
		getNewsListTask.execute(channelId, max, searchType, topnewsId);
	}

	/**
	 * 获取新闻正文内容
	 * @param callBack-业务回调函数
	 * @param newsId
	 * @param channelId
	 */
	public void getNewsContent(HttpCallBack<NewsContentResp> callBack,
			String newsId, String channelId) {
		GetNewsContentTask  getNewsContentTask = new GetNewsContentTask(callBack);
		// Arguments are passed positionally, so newsId must come before channelId.
		getNewsContentTask.execute(newsId,channelId);
	}

	/**
	 * 获取新闻项目
	 * @param callBack-业务回调函数
	 * @param topnewsId
	 * @param channelId
	 */
	public void getNewsItem(HttpCallBack<NewsItemResp> callBack, String topnewsId,
			String channelId) {
		GetNewsItemTask getNewsItemTask = new GetNewsItemTask(callBack);
		// Argument order is topnewsId, then channelId, the reverse of getNewsList.
		getNewsItemTask.execute(topnewsId,channelId);
	}

	/**
	 * 新闻列表
	 * @param callBack-业务回调函数
	 * @param channelId
	 * @param max
	 * @param searchType
	 * @param topnewsId
	 */
	public void getNewsList(HttpCallBack<NewsListResp> callBack,
			String channelId, String max, String searchType, String topnewsId) {
		GetNewsListTask getNewsListTask = new GetNewsListTask(callBack);
		getNewsListTask.execute(channelId,max,searchType,topnewsId);
	}

}
