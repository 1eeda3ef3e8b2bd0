/*
 * Shows a list of matching cities and lets the user switch city from it. The first rows come from
 * a "searchResult" list in the launching intent. Each later edit of the search box runs a new
 * query through ChangeCityBo, refills the shared mCityData list and replaces the list adapter.
 * mCityData feeds both the rows shown and the click lookup, so row positions match list indexes.
 * Picking a city that is neither current nor still being built stores its code, requests its menu
 * through MenuBo, and the menu callback then opens the home page.
 */
package cn.welravia.wisdom.city.changecity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.welravia.ui.tools.TopUtil;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.city.bo.MenuBo;
import cn.welravia.wisdom.city.datamgr.MenuMgr;
import cn.welravia.wisdom.city.entity.CityEntity;
import cn.welravia.wisdom.city.entity.ProvinceEntity;
import cn.welravia.wisdom.city.home.HomePageActivity;
import cn.welravia.wisdom.city.sqlite.model.CityListInfo;
import cn.welravia.wisdom.city.sqlite.service.MenuService;
import cn.welravia.wisdom.city.utils.MenuUtil;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

import com.j256.ormlite.dao.GenericRawResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汉字搜索
 */
public class HanziSearchResultActivity extends WisdomCityActivity {

	/**
	 * Hidden when the current result list has cities, shown when it is empty.
	 */
	private View noSearchResultView;

	private ListView hanziSearchList;

	private EditText searchEdit;

	/**
	 * 数据适配器
	 */
	private SimpleAdapter adapter;

	private MenuBo menuBo;

	/**
	 * Turns each city into a one-entry row map under the "cityName" key, which the adapters bind
	 * to R.id.hanzi_search_item; null or empty input gives an empty list.
	 */
	public List<Map<String, Object>> getCitySearch(
			ArrayList<CityEntity> mCityData) {
		List<Map<String, Object>> listForSimpleAdapter = new ArrayList<Map<String, Object>>();
		if (null != mCityData && mCityData.size() > 0) {
			for (CityEntity mCity : mCityData) {
				Map<String, Object> rowMap = new HashMap<String, Object>();
				rowMap.put("cityName", mCity.getCity_name());
				listForSimpleAdapter.add(rowMap);
			}
		}
		return listForSimpleAdapter;
	}

	/**
	 * 汉字搜索
	 * 
	 * @param searchStr
	 */
	public void getSearchResult(String searchStr) throws Exception {
		// Cleared first so results from the previous keystroke never mix with the new ones.
		mCityData.clear();
		GenericRawResults<CityListInfo> searchResult = new ChangeCityBo(mContext)
				.getSearchResult(searchStr);
		// A null query result leaves mCityData cleared but the adapter untouched, so the old rows
		// stay on screen.
		if (null != searchResult) {
			// Arms add2List so that only the first city of this search sets a province label.
			firstSearchFlag = true;
			List<CityListInfo> results = searchResult.getResults();
			if (results.size() > 0) {
				CityEntity mCity;
				ProvinceEntity mProvince;
				for (CityListInfo cityInfo : results) {
					Log.i("城市检索-->>>name:" + cityInfo.getCityName() + ", sort_key:"
							+ cityInfo.getSortKey() + ", pinyin:" + cityInfo.getPinyin());
					mCity = CityEntity.converter(cityInfo);
					mProvince = ProvinceEntity.convert(cityInfo.getProvince());
					add2List(searchStr, mProvince, mCity);
				}
			} else {
				mCityData.clear();
			}
			refreshResultAfterInput(mCityData);
		}
	}

	/**
	 * 把搜索到的城市添加到内存listview data
	 * 
	 * @param searchStr
	 * @param mProvince
	 * @param mCity
	 */
	private void add2List(String searchStr, ProvinceEntity mProvince,
			CityEntity mCity) {
		// A row with any null argument is dropped without notice.
		if (null != searchStr && null != mProvince && null != mCity) {
			if (firstSearchFlag) {
				// The first hit's province name becomes a label taken from the query: digits only,
				// such as "0571", stay as typed; text with Chinese gives an empty label; otherwise
				// the first character is upper-cased, so "hz" gives "H".
				if (StringUtil.isDigitsOnly(searchStr)) {
					mProvince.setProvinceName(searchStr);
				} else if (StringUtil.containCn(searchStr)) {
					mProvince.setProvinceName("");
				} else if (searchStr.length() >= 1) {
					mProvince.setProvinceName(searchStr.substring(0, 1)
							.toUpperCase());
				}
				mCityData.add(mCity);
				// Every province gets the same mCityData list, not a copy, so it also sees all
				// cities added later.
				mProvince.setCities(mCityData);
				firstSearchFlag = false;
			} else {
				mCityData.add(mCity);
				mProvince.setCities(mCityData);
			}
		}
	}

	private void refreshResultAfterInput(ArrayList<CityEntity> mCityData) {
		List<Map<String, Object>> listForSimpleAdapter = getCitySearch(mCityData);
		String[] from = { "cityName" };
		int[] to = { R.id.hanzi_search_item };

		// A fresh adapter is built on every change instead of editing rows in place.
		adapter = new SimpleAdapter(mContext, listForSimpleAdapter,
				R.layout.listview_item_search_hanzi, from, to);
		hanziSearchList.setAdapter(adapter);
		// The no-result view follows the list: two cities hide it, zero cities show it.
		if (mCityData != null && mCityData.size() > 0) {
			noSearchResultView.setVisibility(View.GONE);
		} else {
			noSearchResultView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	private void hideKeybord() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	public class CitySearchTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// An empty box ends the search: the keyboard is hidden and the screen is left.
			if (s.length() == 0) {
				hideKeybord();
				onBackPressed();
			} else {
				// Query failures are only logged, and the adapter is not rebuilt for that input.
				try {
					getSearchResult(s.toString());
				} catch (Exception e) {
					Log.e(e.getMessage());
				}
			}
		}
	}

	private class CitySelcetOnClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			if (null != mCityData && mCityData.size() > 0) {
				// The position indexes mCityData directly; this holds because each adapter row was
				// built from this list in the same order.
				CityEntity mCity = mCityData.get(position);
				if (null != mCity) {
					String cityCode = mCity.getCity_code();
					String currentCityCode = MenuMgr.getInstance().getCityCode(
							mActivity);
					// Choosing the city already in use only shows a toast with its name.
					if (cityCode.equals(currentCityCode)) {
						// 点击的是当前城市
						String result = String.format(
								getString(R.string.current_city_do_not_click),
								mCity.getCity_name());
						CommonUtils.showToast(mActivity, result,
								Toast.LENGTH_SHORT);
					} else if ("1".equals(mCity.getIs_build())) {
						// A city still being built is not picked, as in ChangeCityActivity.
						new ChangeCityBo(mContext).setSelectCityName("");
						CommonUtils.showToast(mActivity, R.string.city_buiding,
								Toast.LENGTH_SHORT);
					} else {
						// The progress bar stays up until menuCall answers: success leaves the
						// screen, and a network error hides the bar.
						showProgressBar();
						MenuUtil.setCityCode(mContext, cityCode);
						new ChangeCityBo(mContext).setSelectCityName(mCity.getCity_name());
						// The menu version stored for this city is sent with the request.
						String menuVer = MenuService.getInstance(mActivity)
								.getMenuVer(cityCode);
						menuBo.request(mContext, cityCode, menuVer);
					}
				}
			}
		}
	}

	/**
	 * Read from the launching intent in initData and passed on to the home page as
	 * "k_result_title".
	 */
	private String resultTitle = "";

	private HttpCallBack<BaseResp> menuCall = new HttpCallBack<BaseResp>() {

		@Override
		public void call(BaseResp resp) {
			// Any response, whatever its content, opens the home page and closes this screen.
			Intent intent = new Intent(mContext, HomePageActivity.class);
			if (resultTitle != null) {
				intent.putExtra("k_result_title", resultTitle);
			}
			startActivity(intent);
			finish();
		}

		@Override
		public void progress(Object... args) {

		}

		@Override
		public void onNetWorkError() {
			// On a network failure the user stays here and can pick again.
			CommonUtils.showToast(mActivity, R.string.net_error,
					Toast.LENGTH_SHORT);
			hideProgressBar();
		}
	};

	// 标记是否是首次检索到数据
	private boolean firstSearchFlag;
	/**
	 * Backing list of the cities shown; loaded from the intent in getListForSimpleAdapter and
	 * refilled by each search.
	 */
	private ArrayList<CityEntity> mCityData;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_search_hanzi;
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getListForSimpleAdapter() {
		List<Map<String, Object>> listForSimpleAdapter = new ArrayList<Map<String, Object>>();
		// Replaces mCityData with the list the launcher passed under "searchResult".
		mCityData = (ArrayList<CityEntity>) getIntent().getSerializableExtra(
				"searchResult");
		if (null != mCityData && mCityData.size() > 0) {
			noSearchResultView.setVisibility(View.GONE);
			for (CityEntity mCity : mCityData) {
				Map<String, Object> rowMap = new HashMap<String, Object>();
				rowMap.put("cityName", mCity.getCity_name());
				listForSimpleAdapter.add(rowMap);
			}
		} else {
			noSearchResultView.setVisibility(View.VISIBLE);
		}
		return listForSimpleAdapter;
	}

	private void refreshResultUI() {
		List<Map<String, Object>> listForSimpleAdapter = getListForSimpleAdapter();
		// Unlike refreshResultAfterInput, an empty starting list sets no adapter, so the list view
		// stays empty behind the no-result view.
		if (null != listForSimpleAdapter && listForSimpleAdapter.size() > 0) {
			String[] from = { "cityName" };
			int[] to = { R.id.hanzi_search_item };
			adapter = new SimpleAdapter(mContext, listForSimpleAdapter,
					R.layout.listview_item_search_hanzi, from, to);
			hanziSearchList.setAdapter(adapter);
		}
	}

	@Override
	protected void initComponents() {
		hanziSearchList = (ListView) findViewById(R.id.hanzi_list);
		searchEdit = (EditText) findViewById(R.id.city_search);
		searchEdit.addTextChangedListener(new CitySearchTextWatcher());
		noSearchResultView = findViewById(R.id.no_search_result);
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title,
				R.string.city_search_result);
		String searchStr = this.getIntent().getStringExtra("searchStr");
		if (!StringUtil.isEmpty(searchStr)) {
			searchEdit.setText(searchStr);
			// Puts the cursor at the end of the prefilled text.
			searchEdit.setSelection(searchStr.length());
		}
		// 刷新UI
		refreshResultUI();
		// menuBo and its callback are set before the click listener is attached, so any click can
		// reach them.
		menuBo = new MenuBo(mActivity);
		menuBo.setHttpCallBack(menuCall);
		resultTitle = this.getIntent().getStringExtra("k_result_title");
		hanziSearchList.setOnItemClickListener(new CitySelcetOnClickListener());
	}

}
