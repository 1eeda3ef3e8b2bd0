/*
 * Backs the search screen. It reads and stores Baidu and app hot words through SearchInfoService,
 * starts network requests through SearchBaiduHotWordTask and CommonTask, and opens Baidu results
 * in BrowserActivity. Toasts are shown on the given Activity, while the service, preferences and
 * intents use its application context. Baidu hot words are fetched again only when no local copy
 * exists, or when the fetch time saved under k_get_baidu_hotword_time is missing or too old.
 */
package cn.welravia.wisdom.city.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.common.Config;
import cn.welravia.wisdom.city.common.Config.UrlConfig;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.sqlite.service.SearchInfoService;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.TimeUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchBo {

	private SearchInfoService service;
	private Context context;
	private Activity activity;

	public SearchBo(Activity activity)
	{
		this.activity = activity;
		context = activity.getApplicationContext();
		service = SearchInfoService.getInstance(context);
	
	}

	/**
	 * 
	 * @return 返回0~n-1的随机序列int[n]
	 */
	public static int[] GetRandomSequence(int n) {
		int[] source = new int[n];
		for (int x = 0; x < source.length; x++) {
			source[x] = x;
		}

		int[] result = new int[n];
		Random rd = new Random();
		int index = n - 1;
		int num;
		for (int x = 0; x < n; x++) {
			num = rd.nextInt(index + 1);
			result[x] = source[num];
			source[num] = source[index];
			index--;
		}
		return result;
	}

	public List<BaiduHotWordEntity> getBaiduHotWords() {
		return service.getBaiduHotWords();
	}

	/**
	 * Refreshes nothing: it returns true if words exist in the in-memory BaiduHotWordMgr or,
	 * failing that, in the database.
	 */
	protected boolean refreshBaiduWords() {
		List<BaiduHotWordEntity> hotWords = BaiduHotWordMgr.getInstance()
				.getBaiduHotWords();
		if (hotWords != null && hotWords.size() > 0) {
			return true;
		}
		hotWords = getBaiduHotWords();
		if (hotWords != null && hotWords.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 保存百度热词
	 * 
	 * @param list
	 */
	public void saveBaiduWords(List<BaiduHotWordEntity> list) {
		service.saveBaiduWords(list);
	}

	/**
	 * 请求百度热词任务
	 */
	public void loadBaiduKeyWordTask(HttpCallBack<BaiduHotWordResp> back) {
		// Without a network, the user only sees a toast, and the callback is never invoked.
		if (!CommonUtils.isNetConnectionAvailable(context)) {
			CommonUtils.showToast(activity, R.string.net_error, Toast.LENGTH_SHORT);
			return;
		}
		new SearchBaiduHotWordTask(back).execute();
	}

	public void deleteBaiduWords() {
		service.deleteBaiduWords();
	}

	/**
	 * 根据关键字搜索
	 * 
	 * @param keyword
	 */
	public void searchBaidu(String keyword) {
		if (StringUtil.isEmpty(keyword)) {
			CommonUtils.showToast(activity, R.string.search_keyword_hint, Toast.LENGTH_SHORT);
			return;
		}

		// Uri.encode percent-escapes the keyword so spaces and Chinese text survive in the query
		// string.
		String url = UrlConfig.URL_BAIDU_HOTWORLD + Uri.encode(keyword) + "&from=1000180a";

		Intent intent = new Intent(context, BrowserActivity.class);
		intent.putExtra("title", "百度搜索");
		intent.putExtra("url", url);
		intent.putExtra("k_return_title", "搜索");
		intent.putExtra("isQuery", "1");
		// Required because the intent is started from the application context rather than from an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 保存应用热词
	 * 
	 * @param hotApp
	 */
	public void saveAppWords(HotAppEntity hotApp) {

		// 热词
		List<AppHotWordEntity> hot_list = hotApp.getItem_list();
		service.saveAppWords(hot_list);
	}

	public void deleteAppWords() {
		service.deleteAppWords();
	}

	public List<AppHotWordEntity> getAppHotWords() {
		return service.getAppHotWords();
	}

	/**
	 * 应用搜索关键字获得应用列表
	 */
	public void startSearchAppFromPlatom(String key, HttpCallBack<?> back) {
		// The network check comes before the keyword check, so an empty key while offline shows
		// the network toast.
		if (!CommonUtils.isNetConnectionAvailable(context)) {
			CommonUtils.showToast(activity, R.string.net_error, Toast.LENGTH_SHORT);
			return;
		}
		
		if (StringUtil.isEmpty(key)) {
			CommonUtils.showToast(activity, R.string.search_keyword_hint, Toast.LENGTH_SHORT);
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		String cityCode = MenuMgr.getInstance().getCityCode(context);
		String imsi = AppHelper.getMobileIMSI(context);
		params.put("city_code", cityCode);
		params.put("imsi", imsi);
		params.put("key_word", key);

		params.put("os_type", AppHelper.getOSType());
		params.put("baseLine", Config.URL_BASELINE);
		String url = UrlConfig.URL_KEYWORD_SEARCH;			
		CommonTask task = CommonTask.newInstance(back,
				SearchListEntity.class);
		task.setParams(params, url);			
		task.execute();
	}

	/**
	 * 得到应用热词列表
	 */
	public void startSearchAppHotTask(HttpCallBack<?> back) {

		Map<String, String> params = new HashMap<String, String>();
		String cityCode = MenuMgr.getInstance().getCityCode(context);
		String imsi = AppHelper.getMobileIMSI(context);
		params.put("city_code", cityCode);
		params.put("imsi", imsi);

		String url = UrlConfig.URL_KEYWORD;
		CommonTask task = CommonTask.newInstance(back,
				HotAppEntity.class);
		task.setParams(params, url);
		task.execute();
	}

	public boolean startSearchBaiduHotWordTask(HttpCallBack<BaiduHotWordResp> back) {
		// Returns true whenever loadBaiduData was called, even if that call then stops on a
		// missing network.
		boolean isRequest = false;
		//本地有没有百度热词
		if (!refreshBaiduWords()) {			
			isRequest = true;
			loadBaiduData(back);
		} else {
			//从sharedPreference中取出请求的时间
			String lastTime = SharedPreferencesUtil.getValue(context,
					"k_get_baidu_hotword_time");
			if (StringUtil.isEmpty(lastTime)) {
				isRequest = true;
				loadBaiduData(back);
			} else {		
				//判断时间差
				long diff = TimeUitls.compareTime(
						TimeUitls.getCurrentTime(), lastTime);
				// Refetches only when compareTime reports a gap above 10 in its own unit.
				if (diff > 10L) {
					isRequest = true;
					loadBaiduData(back);
				}
			}
		}
		return isRequest;
	}

	private void loadBaiduData(HttpCallBack<BaiduHotWordResp> back) {
		loadBaiduKeyWordTask(back);
		// The time is saved as soon as the task is started, not when it succeeds, so calls within
		// the window skip fetching.
		SharedPreferencesUtil.setValue(context,
				"k_get_baidu_hotword_time", TimeUitls
						.getCurrentTime());
	}

	public String getString(int resId) {
		return context.getResources().getString(resId);
	}
}
