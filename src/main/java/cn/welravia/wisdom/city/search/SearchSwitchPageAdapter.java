/*
 * Drives a two-page search screen: page 0 shows app hot words and app search results, page 1 shows
 * Baidu hot words and a Baidu search box. instantiateItem wires each page. It collects the page's
 * EditText, loading bar and no-data view into shared lists that the rest of the class reads by
 * index, 0 for the app page and 1 for the Baidu page. It then lays out keywords as rows of
 * TextViews. judgeNum sets each row's width by word length, and shared counters move the row
 * builders forward through a randomized index sequence. A finished search sets tipChange and calls
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pages are rebuilt and
 * handleAppSearch then shows a result grid instead of the hot words.
 */
package cn.welravia.wisdom.city.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.entity.OldMenuItemEntity;
import cn.welravia.wisdom.city.sqlite.model.MenuItem;
import cn.welravia.wisdom.city.utils.AppMgrUtils;
import cn.welravia.wisdom.city.web.BrowserActivity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.FileUtils;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.TimeUitls;

import java.util.ArrayList;
import java.util.List;

public class SearchSwitchPageAdapter extends PagerAdapter {
	
	/**
	 * 最大显示条数
	 */
	public static final int MAX_SHOW_WORDS = 8;
	
	/**
	 * 界面滑动的View
	 */
	public List<View> mListViews;

	private Context context;
	private List<AppHotWordEntity> mAppHotWords;
	private List<BaiduHotWordEntity> mBaiduHotWords;
	/**
	 * Filled by instantiateItem in page order; every reader uses get(0) for the app page and
	 * get(1) for the Baidu page, so both pages must have been instantiated before hideKeybord or a
	 * search click runs.
	 */
	private List<EditText> searchWordEditList;
	private List<LinearLayout> progressBarList;
	private List<LinearLayout> noDataPics;
	
	private LinearLayout appParent;
	private LinearLayout baiduParent;
	private Activity activity;
	private SearchBo bo;
	public static final int HANDLER_HIDE_PROGRESSBAR = 1;

	/**
	 * Last keyword typed or clicked; also used as the %s argument in the result tip strings.
	 */
	private String searchStr;
	
	/**
	 * 是否显示进度指示器
	 */
	private boolean showProgerssflag;
	
	/**
	 * 应用模块换一批后，切换到搜索结果，触发点击事件
	 * baidu模块换一批后，触发点击事件
	 */
	public int[] preAppSequence;
	public int[] preBaiduSequence;
	
	private GridView appGrid;
	/**
	 * App search results converted to MenuItem; non-null only after refreshSearchHotAppResult, and
	 * shown in appGrid when tipChange is true.
	 */
	private List<MenuItem> contains;
	
	/**
	 * 应用模块搜索关键字的显示个数
	 * 如果关键字字数不超过4个，每行显示3个，多于4个不超过8个显示2个，
	 * 超过8个显示1个
	 */
	public int hotAppShowWordNum;
	public int baiduWordShowNum;
	
	public int[] baiduSequence;
	public int[] appSequence;
	
	/**
	 * 下拉框提示信息，默认显示 搜索热词，有新搜索点击时显示匹配结果提示信息。
	 */
	private boolean tipChange;
	
	/**
	 * Count of words placed so far in the current app layout pass; updateAppWords reuses it as the
	 * start index of the next row, and addAppTextView reads it to treat the eighth word specially.
	 */
	public int appCount;
	public int baiduCount;
	
	/**
	 * Only allocates empty lists; the per-page lists stay empty until the ViewPager instantiates
	 * pages, and the app hot words stay null until setHotAppEntity is called.
	 */
	public SearchSwitchPageAdapter(Activity activity, List<View> mListViews) {
		this.activity = activity;
		this.mListViews = mListViews;
		this.context = activity.getApplicationContext();
		this.searchStr = "";
		this.tipChange = false;
		this.searchWordEditList = new ArrayList<EditText>();
		this.progressBarList = new ArrayList<LinearLayout>();
		this.noDataPics = new ArrayList<LinearLayout>();
		this.mAppHotWords = new ArrayList<AppHotWordEntity>();
		this.mBaiduHotWords = new ArrayList<BaiduHotWordEntity>();
		this.bo = new SearchBo(activity);
	}

	public void setHotAppEntity(HotAppEntity hotAppEntity) {
		// Both fields point at the same entity so that clearing the search box can restore
		// mHotAppEntity from originHotAppEntity after a search has nulled it.
		this.mHotAppEntity = hotAppEntity;
		this.originHotAppEntity = mHotAppEntity;
	}
	
	public HotAppEntity originHotAppEntity;
	public HotAppEntity mHotAppEntity;

	public void setBaiduHotWords(List<BaiduHotWordEntity> baiduHotWords) {
		this.mBaiduHotWords = baiduHotWords;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces the ViewPager to drop and re-instantiate every page on notifyDataSetChanged,
		// which is the only way the keyword rows and tip text get rebuilt.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(mListViews.get(arg1));
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		// Page views come from mListViews and are reused, so isViewFromObject can compare the
		// returned view with the object by identity.
		View view = mListViews.get(arg1);
		TextView tip = (TextView)view.findViewById(R.id.search_hot_word_tip);
		final EditText editText = (EditText)view.findViewById(R.id.app_search_edit);
		// A page re-instantiated after notifyDataSetChanged returns the same EditText, so this
		// check stops a second watcher being attached; the lists below are still appended on every
		// call.
		if (!searchWordEditList.contains(editText)) {
			editText.addTextChangedListener(new SearchTextWatcher());
		}
		searchWordEditList.add(editText);
		LinearLayout progressBar = (LinearLayout) view.findViewById(R.id.loading_bar);
		progressBarList.add(progressBar);
		LinearLayout noData = (LinearLayout) view.findViewById(R.id.nodata_pic);
		noDataPics.add(noData);
		final Button searchBtn = (Button)view.findViewById(R.id.btn_search);
		appGrid = (GridView) view.findViewById(R.id.search_hot_gridview);
		
		try {
			// Position 0 is the app page and position 1 the Baidu page; any other position only
			// gets its view added.
			if (arg1 == 0) {
				appParent = (LinearLayout) view.findViewById(R.id.search_hot_app);
				updateAppWords();
				handleAppSearch(view, tip, searchBtn);
			} else if (arg1 == 1) {
				baiduParent = (LinearLayout) view.findViewById(R.id.search_hot_baidu);
				updateBaiduWords();
				handleBaiduSearch(view, tip, searchBtn);
			}
		} catch (Exception e) {
			Log.e(e.getMessage());
		}
		((ViewPager) arg0).addView(mListViews.get(arg1), 0);
		
		return mListViews.get(arg1);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null means no pager state is saved, so a recreated pager starts from the lists
		// held by this adapter.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	/**
	 * 百度热词模块处理
	 * @param view
	 * @param tip
	 * @param searchBtn 搜索按钮
	 */
	private void handleBaiduSearch(View view, TextView tip, Button searchBtn) {
		tip.setText(context.getResources().getString(R.string.search_hot_word));
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				hideKeybord();
				// Unlike the app button, the trimmed Baidu text is passed on without an empty
				// check.
				searchStr = searchWordEditList.get(1).getText().toString().trim();
				bo.searchBaidu(searchStr);
			}
		});
	}

	/**
	 * 用户输入关键字动态显示信息
	 *
	 */
	class SearchTextWatcher implements TextWatcher {
		/**
		 * searchString:获取搜索文本
		 * 如果搜索框中不存在关键字，恢复显示热门应用
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//暂存所搜索的字符串
			searchStr = s.toString();
			// Only the empty box is handled: it restores the original hot words, switches the tip
			// back from results mode and hides the result grid, then rebuilds the pages.
			if (searchStr.length() <= 0) {
				
				if (hasBlankSpace(s.toString())) {
					preAppSequence = appSequence;
				} else if (StringUtil.isEmpty(searchStr.trim())) {
					mHotAppEntity = originHotAppEntity;
					tipChange = false;
					appGrid.setVisibility(View.GONE);
					notifyDataSetChanged();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	
	private boolean hasBlankSpace(String str) {
		int index = -1;
		boolean hasBlank = false;
		index = str.indexOf(" ");
		if (index != -1) {
			hasBlank = true;
		}
		return hasBlank;
	}
	
	/**
	 * Hides the soft keyboard for both pages' inputs, so both EditTexts must already be in
	 * searchWordEditList.
	 */
	private void hideKeybord() {
		EditText appEditText = searchWordEditList.get(0);
		EditText baiduEditText = searchWordEditList.get(1);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(appEditText.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(baiduEditText.getWindowToken(), 0);
	}

	/**
	 * 应用模块处理
	 * @param view
	 * @param tip
	 * @param searchBtn 搜索按钮
	 */
	private void handleAppSearch(View view, TextView tip, Button searchBtn) {
		
		//即时搜索匹配显示信息
		if (!tipChange) {
			// tipChange false means hot-word mode: the tip shows the hot-word title and the
			// results grid stays hidden.
			tip.setText(context.getResources().getString(R.string.search_hot));
			appGrid.setVisibility(View.GONE);
		} else {
			
			hideKeybord();
			String matchStr = context.getResources().getString(R.string.search_result_without_num_tip);
			String noResult = context.getResources().getString(R.string.search_result_no_find);
			String tipStr = "";
			// The count comes from mHotAppEntity when the deprecated path set it, otherwise from
			// contains; with neither, the "no result" text is used.
			if (mHotAppEntity != null) {
				int count = mHotAppEntity.getItem_list().size();
				tipStr = (count > 0) ? String.format(matchStr, searchStr, count) : 
					String.format(noResult, searchStr);
			} else if (contains != null) {
				int count = contains.size();
				tipStr = (count > 0) ? String.format(matchStr, searchStr, count) : 
					String.format(noResult, searchStr);
			} else {
				tipStr = String.format(noResult, searchStr);
			}
			
			tip.setText(tipStr);
			// With results, the grid replaces the hot-word rows, so any rows updateAppWords added
			// to appParent are removed.
			if (contains != null && contains.size() > 0) {
				progressBarList.get(0).setVisibility(View.GONE);
				noDataPics.get(0).setVisibility(View.GONE);
				appGrid.setVisibility(View.VISIBLE);
				HotAppGridAdapter adapter = new HotAppGridAdapter(activity, contains);
				appGrid.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				if (appParent != null) {
					if (appParent.getChildCount() > 0) {
						appParent.removeAllViews();
					}
				}
			} else {
				noDataPics.get(0).setVisibility(View.VISIBLE);
				progressBarList.get(0).setVisibility(View.GONE);
				appGrid.setVisibility(View.GONE);
			}
	    }
		
		//搜索
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					hideKeybord();
					searchStr = searchWordEditList.get(0).getText().toString().trim();
					// An empty trimmed keyword only shows a toast; no request is sent and the
					// loading bar stays hidden.
					if (StringUtil.isEmpty(searchStr)) {
						CommonUtils.showToast(activity, R.string.search_keyword_hint, Toast.LENGTH_SHORT);
					} else {
						progressBarList.get(0).setVisibility(View.VISIBLE);
						bo.startSearchAppFromPlatom(searchStr, new GetHotAppSearchResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	class GetHotAppSearchResult implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp resp) {
			// Successful results are cached to a file under "k_get_hot_app" (read back by
			// oldAppTextClick) before the page switches to results mode.
			if (resp.isSuccess()) {
				//写入到缓存中
				SearchListEntity listEntity = (SearchListEntity) resp.getObj();
				FileUtils.write(activity, "k_get_hot_app", listEntity);
				refreshSearchHotAppResult(listEntity.getItem_list());
			}
			// The loading bar is hidden and pages rebuilt whether or not the response succeeded.
			progressBarList.get(0).setVisibility(View.GONE);
			notifyDataSetChanged();
			
		}

		@Override
		public void progress(Object... arg0) {
		}

		@Override
		public void onNetWorkError() {
		}
	}
	
	protected void refreshBaiduWords() throws Exception {
		// Uses the shared manager's cached words first and asks SearchBo only when that cache is
		// null or empty; the toast and redraw happen only when some words were found.
		mBaiduHotWords = BaiduHotWordMgr.getInstance().getBaiduHotWords();
		if (mBaiduHotWords == null || mBaiduHotWords.size() <= 0) {
			SearchBo searchBo = new SearchBo(activity);
			mBaiduHotWords = searchBo.getBaiduHotWords();
		}
		if (mBaiduHotWords != null) {
			if (mBaiduHotWords.size() > 0) {
				updateBaiduWords();
				notifyDataSetChanged();
				CommonUtils.showToast(activity, R.string.search_refresh_hint, Toast.LENGTH_SHORT);
			}
		}
	}

	private void updateBaiduWords() throws Exception {
	
		// The size checks guard against the Baidu page not yet being instantiated; the loading bar
		// shows while the rows are rebuilt.
		if (progressBarList != null && progressBarList.size() > 1) {
			progressBarList.get(1).setVisibility(View.VISIBLE);
		}
		if (noDataPics != null && noDataPics.size() > 1) {
			noDataPics.get(1).setVisibility(View.GONE);
		}
		
		// An empty word list shows the no-data picture; nothing is drawn until the Baidu page's
		// parent layout exists.
		if (baiduParent != null && mBaiduHotWords != null) {
			if (mBaiduHotWords.size() >= 0) {
				if (mBaiduHotWords.size() == 0) {
					progressBarList.get(1).setVisibility(View.GONE);
					noDataPics.get(1).setVisibility(View.VISIBLE);
				} else {
					if (baiduParent.getChildCount() > 0) {
						baiduParent.removeAllViews();
					}
					
					baiduCount = 0;
					// Either branch leaves baiduSequence freshly generated: isChangeWord does it
					// itself when it returns true, and this line does it when it returns false.
					if (!isChangeWord()) {
						baiduSequence = SearchBo.GetRandomSequence(mBaiduHotWords.size());
					}
					
					// Each pass builds one row starting at index i; addBaiduTextView advances
					// baiduCount, which becomes the next start, and the loop stops after eight
					// words or when the list runs out.
					for (int i = 0; i < MAX_SHOW_WORDS;) {
						baiduWordShowNum = judgeNum(mBaiduHotWords.get(baiduSequence[i]).getWord());
																					
						LinearLayout linearLayout = addBaiduTextView(i);
						baiduParent.addView(linearLayout);
						i = baiduCount;
						if (i >= mBaiduHotWords.size()) {
							break;
						}
					}
					noDataPics.get(1).setVisibility(View.GONE);
					progressBarList.get(1).setVisibility(View.GONE);
				}
			}
		}
		
	}
	
	/**
	 * 应用热门搜索增加视图
	 * @param start
	 * @return
	 * @throws Exception 
	 */
	private LinearLayout addAppTextView(int start) throws Exception {
		
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		// Adds up to hotAppShowWordNum words from position start onward, shrinking that capacity
		// when a following word is longer. Example: a 3-character first word allows 3 slots; if
		// the second word has 6 characters, judgeNum returns 2, the capacity drops to 2, and the
		// row ends after the second word.
		for (int i = 0; i < hotAppShowWordNum && (start + i) < mAppHotWords.size(); i++) {
			//应用展示的关键字
			String showWord = mAppHotWords.get(appSequence[i + start]).getKey_word();
			
			LinearLayout.LayoutParams params = initParams();
			
			//特殊处理屏幕容易显示不下
			if (appCount == 7 && showWord.length() <= 3) {
				params.weight = 0f;
			} else if (mAppHotWords.size() < 3) {
				params.weight = 0f;
			} 
		
			TextView textView = initAppText(mAppHotWords.get(appSequence[i + start]));
			ll.addView(textView, params);
			appCount++;
			
			// The row ends when the eighth word overall is placed or its last slot is filled; the
			// outer loop then starts a new row at appCount.
			if (appCount == MAX_SHOW_WORDS || i == hotAppShowWordNum - 1) {
				break;
			} else {
				
				//判断下一个要生成的View 大小
				if ((start + i + 1) < mAppHotWords.size()) {
					int size = judgeNum(mAppHotWords.get(appSequence[i + start + 1]).getKey_word());
					
					// Capacity can only shrink within a row, so one long word limits every later
					// word in the same row.
					if (size < hotAppShowWordNum) {
						hotAppShowWordNum = size;
					}
				}	
			}
		}
		
		return ll;
	}
	
	/**
	 * 百度热搜增加视图
	 * @param start
	 * @return
	 * @throws Exception 
	 */
	private LinearLayout addBaiduTextView(int start) throws Exception {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		// Same row-building rule as addAppTextView, applied to Baidu words and baiduCount, without
		// the fewer-than-three-words case.
		for (int i = 0; i < baiduWordShowNum && (start + i) < mBaiduHotWords.size(); i++) {
		    //百度展示的关键字
		    String word = mBaiduHotWords.get(baiduSequence[i + start]).getWord();
		    
		    LinearLayout.LayoutParams params = initParams();
			if (baiduCount == 7 && word.length() <= 3) {
				params.weight = 0f;
			} 
		
			TextView textView = initBaiduText(mBaiduHotWords.get(baiduSequence[i + start]));
			ll.addView(textView, params);
			baiduCount++;
			
			if (baiduCount == MAX_SHOW_WORDS || i == baiduWordShowNum - 1)	{
				break;
			} else {
				
				//判断下一个要生成的View 大小
				if ((start + i + 1) < mBaiduHotWords.size()) {
					int size = judgeNum(mBaiduHotWords.get(baiduSequence[i + start + 1]).getWord());
					
					if (size < baiduWordShowNum) {
						baiduWordShowNum = size;
					}
				}	
			}
		}
		
		return ll;
	}
	
	/**
	 * Words per row by keyword length: up to 4 characters gives 3, 5 to 8 gives 2, 9 or more gives
	 * 1; for example a 6-character word yields 2.
	 */
	private int judgeNum(String key_word) {
		int num = 3;
		int length = key_word.length();
		if (length > 4) {
			if (5 <= length && length <= 8) {
				num = 2;
			} else if (length >= 9) {
				num = 1;
			}
		}
		
		return num;
	}

	/**
	 * 应用热门搜索 关键字 TextView
	 * @param hotWordEntity
	 * @return
	 */
	private TextView initAppText(final AppHotWordEntity hotWordEntity) {
		
		TextView textView = initText();
		// A null entity yields a styled TextView with no text and no click action.
		if (hotWordEntity != null) {
			final String keyWord = hotWordEntity.getKey_word();
			textView.setText(keyWord);
			textView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					searchStr = keyWord;
					searchWordEditList.get(0).setText(searchStr);
					searchWordEditList.get(0).setSelection(searchStr.length());
					// Clicking a hot word copies it into the app search box with the cursor at the
					// end and starts the same platform search as the search button.
					bo.startSearchAppFromPlatom(keyWord, new GetHotAppSearchResult());
				}
			});
		}
		
		return textView;
	}
	
	/**
	 * 百度热搜关键字 TextView
	 * @param hotWordEntity
	 * @return
	 */
	private TextView initBaiduText(final BaiduHotWordEntity hotWordEntity) {
		TextView textView = initText();
		textView.setText(hotWordEntity.getWord());
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the word's URL in BrowserActivity with titles and the "isQuery" flag; a
				// word with an empty URL does nothing on click.
				String url = hotWordEntity.getUrl();
				if (!StringUtil.isEmpty(url)) {
					Intent intent = new Intent(activity, BrowserActivity.class);
				    intent.putExtra("title", getString(R.string.search_baidu));
				    intent.putExtra("url", url);
				    //返回按钮的显示
				    intent.putExtra("k_return_title", getString(R.string.search));
				    //百度搜索服务标识
				    intent.putExtra("isQuery", "1");
				    activity.startActivity(intent);
				} 
			}
		});
		
		return textView;
	}
	
	private TextView initText() {
		
		TextView textView = new TextView(context);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_hot_word_selector));
		// Shared look for every keyword button; click handling is attached by the app and Baidu
		// variants.
		textView.setTextSize(16f);
		textView.setGravity(Gravity.CENTER);
		
		textView.setClickable(true);
		return textView;
	}
	
	private LinearLayout.LayoutParams initParams() {
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the words in a row share its width equally; callers set it to 0 for the
		// cases that must not stretch.
		params.weight = 1.0f;
		params.leftMargin = 10;
		params.bottomMargin = 10;
		params.gravity = Gravity.CENTER_VERTICAL;
		return params;
	}
	
	
	/**
	 * Rebuilds the app hot-word rows from mHotAppEntity; a null entity, as after a new-style
	 * search, only clears appParent.
	 */
	private void updateAppWords() throws Exception {
		
		// The check is for more than one entry, yet only the app page's bar at index 0 is shown.
		if (progressBarList != null && progressBarList.size() > 1) {
			progressBarList.get(0).setVisibility(View.VISIBLE);
		}
		
		if (mHotAppEntity != null) {
			mAppHotWords.clear();
			List<AppHotWordEntity> itemList = mHotAppEntity.getItem_list();
			
			if (itemList != null && itemList.size() > 0) {
				for (AppHotWordEntity appHotWord : itemList) {
					mAppHotWords.add(appHotWord);
				}
				
				// As in updateBaiduWords, appSequence ends up freshly generated on both branches
				// of isChangeWord.
				if (!isChangeWord()) {
					appSequence = SearchBo.GetRandomSequence(mAppHotWords.size());
				}

				if (appParent != null) {
					if (mAppHotWords != null && mAppHotWords.size() > 0) {
						if (appParent.getChildCount() > 0) {
							appParent.removeAllViews();
						}
						
						appCount = 0;
						
						// With a single word the first sequence index is pinned to 0 so the one
						// entry is always used.
						if (mAppHotWords.size() == 1) {
							appSequence[0] = 0;
						}
						
						
						// Hot-word mode shows at most eight words; when tipChange is set, all
						// entries are laid out.
						int showWords = MAX_SHOW_WORDS;
						if (tipChange) {
							showWords = mAppHotWords.size();
						}
						
						for (int i = 0; i < showWords;) {
							hotAppShowWordNum = judgeNum(mAppHotWords.get(appSequence[i]).getKey_word());
																							
							LinearLayout linearLayout = addAppTextView(i);

							appParent.addView(linearLayout);
							// The next row starts where the previous one stopped, and the loop
							// ends once every word has been placed.
							i = appCount;
							if (i >= mAppHotWords.size()) {
								break;
							}
						}
						
						noDataPics.get(0).setVisibility(View.GONE);
						progressBarList.get(0).setVisibility(View.GONE);
					}
				} 
			} else {
				progressBarList.get(0).setVisibility(View.GONE);
				noDataPics.get(0).setVisibility(View.VISIBLE);
			}
		} else {
			if (appParent != null) {
				if (appParent.getChildCount() > 0) {
					appParent.removeAllViews();
				}
			}
		}
		
	}
	
	public void refreshSearchHotAppResult(List<OldMenuItemEntity> itemList) {
		
		// Switches to results mode and nulls mHotAppEntity, so handleAppSearch counts from
		// contains and updateAppWords draws no hot-word rows.
		tipChange = true;
		contains = new ArrayList<MenuItem>();
		mHotAppEntity = null;
		
		// An empty or null result leaves contains empty, so the rebuilt page shows the "no result"
		// tip and the no-data picture.
		if (itemList != null && itemList.size() > 0) {			 
			for (OldMenuItemEntity itemEntity : itemList) {
				 MenuItem item = OldMenuItemEntity.converOldMenuItemToNewMenuItem(itemEntity);
				 contains.add(item);
			}
			notifyDataSetChanged();
		} else {
			mAppHotWords.clear();
			notifyDataSetChanged();
		}
	}
	
	@Deprecated
	public void OldRefreshSearchHotAppResult(List<OldMenuItemEntity> itemList) {
		
		// Wraps results as keyword entries so they render as clickable word rows through
		// updateAppWords; with tipChange set, all of them are shown.
		tipChange = true;
		HotAppEntity newEntity = new HotAppEntity();
		List<AppHotWordEntity> appWords = new ArrayList<AppHotWordEntity>();
		
		if (itemList != null && itemList.size() > 0) {
			
			for (OldMenuItemEntity itemEntity : itemList) {
				 AppHotWordEntity word = AppHotWordEntity.toWordEntity(itemEntity);
				 appWords.add(word);
			}
			newEntity.setItem_list(appWords);
			mHotAppEntity = newEntity;
			notifyDataSetChanged();
		} else {
			mHotAppEntity = null;
			mAppHotWords.clear();
			notifyDataSetChanged();
		}
	}
	
	@Deprecated
	private void oldAppTextClick() {
		// Reads the results cached by GetHotAppSearchResult and launches the first item whose name
		// equals searchStr exactly; a missing cache returns quietly.
		Object obj = FileUtils.read(activity, "k_get_hot_app");
		if (obj == null) {
			return;
		}
		
		SearchListEntity listEntity = (SearchListEntity)obj;
		List<OldMenuItemEntity> list = listEntity.getItem_list();
		if (list != null && list.size() > 0) {
			for (OldMenuItemEntity itemEntity : list) {
				 if (itemEntity.getItem_name().equals(searchStr)) {
					 
					 MenuItem item = OldMenuItemEntity.converOldMenuItemToNewMenuItem(itemEntity);
					 //点击跳转到应用
					 AppMgrUtils.launchAPP(activity, item, R.string.search);
					 break;
				 }
			}
		}
	}
	
	public boolean isChangeWord() {
		// Returns true and regenerates both sequences when no change time is stored or compareTime
		// reports more than 10 since the stored time, also saving the current time; otherwise it
		// returns false and touches nothing.
		boolean changeWord = true;
		
		String preTimeStr = SharedPreferencesUtil.getValue(context, "k_change_hot_word_time");
		if (StringUtil.isEmpty(preTimeStr)) {
			appSequence = SearchBo.GetRandomSequence(mAppHotWords.size());
			baiduSequence = SearchBo.GetRandomSequence(mBaiduHotWords.size());
			SharedPreferencesUtil.setValue(context, "k_change_hot_word_time", 
		    		TimeUitls.getCurrentTime());
		} else {
			String currentTime = TimeUitls.getCurrentTime();
			long apartMinutes = TimeUitls.compareTime(currentTime, preTimeStr);
			// Both sequences are rebuilt from the current list sizes, so mAppHotWords and
			// mBaiduHotWords must already hold the words being laid out.
			if (apartMinutes > 10) {
				appSequence = SearchBo.GetRandomSequence(mAppHotWords.size());
				baiduSequence = SearchBo.GetRandomSequence(mBaiduHotWords.size());
				SharedPreferencesUtil.setValue(context, "k_change_hot_word_time", 
			    		TimeUitls.getCurrentTime());
			} else {
				changeWord = false;
			}
		}
		return changeWord;
	}
	
	public boolean isShowProgerssflag() {
		return showProgerssflag;
	}
	
	public void setShowProgerssflag(boolean showProgerssflag) {
		this.showProgerssflag = showProgerssflag;
	}

	/**
	 * Resolves through the activity's resources, used for the extras passed to BrowserActivity.
	 */
	private String getString(int rid) {
		return activity.getResources().getString(rid);
	}
	
}
