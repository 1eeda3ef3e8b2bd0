/*
 * Shows one news article inside a WebView by loading a bundled HTML page, which pulls the title,
 * body, date, source, font size and screen height back through the ShowNews bridge registered as
 * "news". Article data comes either from a passed list of collected entities, used directly, or
 * from a list of news items whose detail is fetched through NewsBo and delivered to
 * NewsContentCallBack. Horizontal flings move the shared position index through whichever list is
 * active, while vertical scrolls and taps slide the top and bottom bars out and back in. The bar
 * buttons share, open comments, change the font size (kept in shared preferences) or toggle the
 * article's collected state in a local store. initData relies on the views that initComponents
 * looks up.
 */
package cn.welravia.external.news.city;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.external.news.R;
import cn.welravia.external.news.base.NewsBaseActivity;
import cn.welravia.external.news.bo.NewsBo;
import cn.welravia.external.news.entity.NewsContentEntity;
import cn.welravia.external.news.entity.NewsList;
import cn.welravia.external.news.resp.NewsContentResp;
import cn.welravia.external.news.sqlite.service.NewsCollectService;
import cn.welravia.external.news.sqlite.service.NewsIsReadService;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.AppHelper;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields below hold the article currently on screen, and every article switch overwrites them.
 */
public class NewsDescriptionActivity extends NewsBaseActivity {
	/**
	 * 新闻网页
	 */
	private WebView newsWebView = null;
	/**
	 * 顶部栏
	 */
	private RelativeLayout topBar = null;
	/**
	 * 底部图标栏
	 */
	private LinearLayout bottomBar = null;
	/**
	 * 返回按钮
	 */
	private ImageButton newsReturn = null;
	/**
	 * 分享按钮
	 */
	private ImageView shareBtn = null;
	/**
	 * 评论按钮
	 */
	private ImageView commentBtn = null;
	/**
	 * 字体按钮
	 */
	private ImageView fontSizeBtn = null;
	/**
	 * 收藏按钮
	 */
	private ImageView collectBtn = null;
	/**
	 * 加载进度条
	 */
	private LinearLayout loadingBar = null;
	
	private Context context;
	/**
	 * Asset page reloaded for each article; it reads the current fields through the "news" bridge
	 * rather than receiving them in the URL.
	 */
	private String show_news_Page = "file:///android_asset/showNews.html";
	/**
	 * Read by the ShowNews getters and by the share button; set from either the collected entity
	 * or the fetched entity.
	 */
	private String sNewsTitle;
	private String sNewsContent;
	private String sNewsLink;
	private String sNewsPubDate;
	private String sNewsSource;
	
	private Animation animTopOut = null;
	private Animation animTopIn = null;
	private Animation animButtomOut = null;
	private Animation animButtomIn = null;
	
	/**
	 * h_scorllUp true means the bars are shown and an upward scroll may hide them, and
	 * h_scorllDown true means they are hidden and a downward scroll may show them. click picks
	 * whether a tap hides (true) or shows (false) them. Every handler that changes one of the
	 * three sets all three together.
	 */
	private boolean h_scorllUp = true;
	private boolean h_scorllDown = false;
	private boolean click= true;
	private GestureDetector gestureDetector;
	
	/**
	 * 是否已收藏
	 */
	private boolean inCollect = false;
	/**
	 * Null in fetch mode until a request succeeds; the collect button guards against that through
	 * the sNewsContent emptiness check.
	 */
	private NewsContentEntity newsContentEntity;
	
	/**
	 * 记录字号
	 */
	private int mCurFontSize;
	private NewsBo newsBo = null;
	
	/**
	 * A non-empty newsCollectList selects collected mode in onFling; otherwise ids are taken from
	 * newsLists and fetched.
	 */
	private List<NewsList> newsLists = new ArrayList<NewsList>();
	private List<NewsContentEntity> newsCollectList = new ArrayList<NewsContentEntity>();
	
	private String newId, channelId;
	/**
	 * Written by the font dialog and by the page through setDeFontSize.
	 */
	private String chosenFontSize;
	/**
	 * Index into the active list; onFling keeps it between 0 and maxPosition - 1, where
	 * maxPosition is that list's size.
	 */
	private int position;
	private TextView title ;
	
	private int ScreenHeigt;
	private int maxPosition;
	@Override
	protected void initComponents() {//初始化控件
		title = (TextView) findViewById(R.id.news_title);
		newsWebView = (WebView) findViewById(R.id.news_webview);
		newsReturn = (ImageButton) findViewById(R.id.news_return);
		shareBtn = (ImageView) findViewById(R.id.news_share_btn);
		commentBtn = (ImageView) findViewById(R.id.news_comment_btn);
		fontSizeBtn = (ImageView) findViewById(R.id.news_fontsize_btn);
		collectBtn = (ImageView) findViewById(R.id.news_collect_btn);
		topBar = (RelativeLayout) findViewById(R.id.news_title_bar);
		bottomBar = (LinearLayout) findViewById(R.id.news_bottom_bar);
		loadingBar = (LinearLayout) findViewById(R.id.news_loading_content);
		// Each button gets its own listener instance, but they all dispatch on the clicked view's
		// id.
		newsReturn.setOnClickListener(new BottomOnClickListener());
		shareBtn.setOnClickListener(new BottomOnClickListener());
		commentBtn.setOnClickListener(new BottomOnClickListener());
		fontSizeBtn.setOnClickListener(new BottomOnClickListener());
		collectBtn.setOnClickListener(new BottomOnClickListener());
		
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		context = getApplicationContext();
		// A non-empty stored value is parsed as an int; otherwise mCurFontSize keeps its default
		// of 0.
		if (!StringUtil.isEmpty(
				SharedPreferencesUtil.getValue(context, "news_fontSize"))) {
			mCurFontSize = Integer.parseInt(
					SharedPreferencesUtil.getValue(context, "news_fontSize")) ;			
		} 
		
		animTopOut = AnimationUtils.loadAnimation(context, R.anim.top_push_up_out);	//动画出口的加载
		// Only the out-animations get this listener, so the bars end up GONE after hiding. Before
		// an in-animation starts, the bars are set VISIBLE by hand.
		animTopOut.setAnimationListener(new OutAnimationListener());
		animTopIn = AnimationUtils.loadAnimation(context, R.anim.top_push_up_in);	//动画入口的加载
		animButtomOut = AnimationUtils.loadAnimation(context, R.anim.bottom_push_up_out);//按钮动画出口的加载
		animButtomOut.setAnimationListener(new OutAnimationListener());
		animButtomIn = AnimationUtils.loadAnimation(context, R.anim.bottom_push_up_in);
		
		// Fill-after keeps each bar at its animation's end position until the animation is
		// cleared.
		animTopOut.setFillAfter(true);
		animTopIn.setFillAfter(true);
		animButtomOut.setFillAfter(true);
		animButtomIn.setFillAfter(true);
		
		ScreenHeigt = AppHelper.getScreenHeight(this);
		Intent intent = getIntent();
		String titleName = intent.getStringExtra("titleName");
		Serializable serializable = intent.getSerializableExtra("newsList");
		// Position defaults to 0. Without a newsList extra, newId stays null.
		position = intent.getIntExtra("position", 0);
		if(serializable != null){
			newsLists = (List<NewsList>) serializable;
			newId = newsLists.get(position).getResultDetail_id();
		}
		
		if (null != titleName) {
			title.setText(titleName);
		} else {
			title.setText(getString(R.string.newsTitle));
		}
		
		newsBo = NewsBo.getInstance();
		// Runs before any loadUrl below, so the client and the "news" bridge are in place when the
		// asset page first loads.
		initWebView();
		
		Serializable serializableCollect = intent.getSerializableExtra("newsCollectList");
		// Collected mode: the entity is already local, so the page loads straight away with no
		// network request, and the collect icon is taken from the store.
		if(serializableCollect != null){
			newsCollectList = (List<NewsContentEntity>) serializableCollect;
			maxPosition = newsCollectList.size();
			newsContentEntity = newsCollectList.get(position);
			sNewsLink = newsContentEntity.getLink();
			sNewsTitle = newsContentEntity.getTitle();
			sNewsPubDate = newsContentEntity.getPubDate();
			sNewsSource = newsContentEntity.getSource();
			sNewsContent = newsContentEntity.getComment();
			newsWebView.loadUrl(show_news_Page);
			String  resultDetail_id = newsContentEntity.getResultDetail_id();
			inCollect = NewsCollectService.getInstance(context).getCollect(resultDetail_id);
			if (inCollect) {
				collectBtn.setImageResource(R.drawable.news_collect);
				
			} else {
				collectBtn.setImageResource(R.drawable.news_uncollect);
				
			}
			 
		}else{
			// Fetch mode: the loading bar is shown by getNewsContent and hidden by onPageFinished
			// or by the callback's failure paths.
			maxPosition = newsLists.size();
			channelId = getIntent().getStringExtra("channelID");
			getNewsContent(new NewsContentCallBack(), newId, channelId);
			
		}
		
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	protected Class<?> getResouceClass() {
		return R.class;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.news_description;
	}

	
	@Override
	public void finish() {
		super.finish();
	}
	
	
	/************************************************************************/
	/* 获取新闻详情
	/************************************************************************/
	private void getNewsContent(HttpCallBack<NewsContentResp> httpCallBack, String newsid, String channelid){
		// Shown before the request is sent; the request's result arrives in the given callback.
		loadingBar.setVisibility(LinearLayout.VISIBLE);
		newsBo.getNewsContent(httpCallBack, newsid, channelid);
	}
	
	/**
	 * 初始化webView
	 */
	private void initWebView() {
        // JavaScript lets the page call the "news" bridge and lets chooseFontSize invoke
        // showBigSize, showMidSize and showSmallSize in it.
        newsWebView.getSettings().setJavaScriptEnabled(true);
        newsWebView.getSettings().setLoadsImagesAutomatically(true);
        newsWebView.getSettings().setPluginsEnabled(true);
        newsWebView.setBackgroundColor(Color.rgb(238, 238, 238));
        newsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        
        newsWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Fires for every page load, including each reload of the asset page when the
				// article changes.
				loadingBar.setVisibility(LinearLayout.INVISIBLE);
			}
		});
        newsWebView.addJavascriptInterface(new ShowNews(), "news");
	 
        // Every touch on the WebView goes to the detector first. A true return consumes the event,
        // so the WebView itself does not handle it, while a false return lets it through.
        gestureDetector = new GestureDetector(new MyGestureDetector());
        newsWebView.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View view, MotionEvent event) {
		    	return gestureDetector.onTouchEvent(event);
		    }
		});
	}
	 
	/************************************************************************/
	/* 监听出场动画,隐藏动画结束后的控件
	/************************************************************************/
	
	class OutAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			// Both bars share this listener, so whichever out-animation ends first hides both
			// bars.
			topBar.setVisibility(TextView.GONE);
			bottomBar.setVisibility(TextView.GONE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	/************************************************************************/
	/* topbar和bottombar按钮的监听
	/************************************************************************/	
	
	class BottomOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.news_return) {
				NewsDescriptionActivity.this.finish();
			} else if (id == R.id.news_share_btn) {
				Intent textint =  new Intent(Intent.ACTION_SEND);
				textint.setType("text/plain");
				textint.putExtra(Intent.EXTRA_SUBJECT, sNewsTitle);
				// The link is run through Html.fromHtml, and a null link becomes empty text after
				// the title line.
				textint.putExtra(Intent.EXTRA_TEXT, getString(R.string.news_icity_news) + sNewsTitle + "\n" + Html.fromHtml(sNewsLink == null ? "" : sNewsLink));
				startActivity(Intent.createChooser(textint, getString(R.string.news_share)));
				
			} else if (id == R.id.news_comment_btn) {
				
				Intent intent = new Intent(NewsDescriptionActivity.this, NewsCommentActivity.class);
				startActivity(intent);
				
			} else if (id == R.id.news_fontsize_btn) {
				chooseFontSize();//点击字号进行字号的改变
				
			} else if (id == R.id.news_collect_btn) {
				// Empty content means no article has been loaded yet, which in fetch mode also
				// means newsContentEntity may still be null.
				if (StringUtil.isEmpty(sNewsContent)) {
					Toast.makeText(context, "请等待新闻加载完毕", Toast.LENGTH_SHORT).show();
				} else {
					String resultDetail_id = newsContentEntity.getResultDetail_id();
					//查询是否已收藏，已收藏则取消收藏，否则加入收藏
					inCollect = NewsCollectService.getInstance(context).getCollect(resultDetail_id);
					if (inCollect) {
						NewsCollectService.getInstance(context).unCollect(resultDetail_id);
						collectBtn.setImageResource(R.drawable.news_uncollect);
						Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
					} else{
						// The current time in milliseconds, as a string, is stored as the
						// collection time.
						NewsCollectService.getInstance(context).collect(resultDetail_id,newsContentEntity, String.valueOf(System.currentTimeMillis()));
						collectBtn.setImageResource(R.drawable.news_collect);
						Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
			} 			
		}
	}
	
	/************************************************************************/
	/* 选择字体大小
	/************************************************************************/
	private void chooseFontSize() {
		// Maps the current size to a dialog index: 20 gives 0, 14 gives 2, and anything else,
		// including 18 or an unset 0, gives 1.
		int defaultSize = 1;
		switch (mCurFontSize){
		case 14:
			defaultSize = 2;
			break;
		case 20:
			defaultSize = 0;
			break;
		}
		// Indexes 0, 1 and 2 of this array are handled below as big (20), mid (18) and small (14).
		final String[] items = getResources().getStringArray(R.array.font_size_setting);
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.font_size))
		.setSingleChoiceItems(items, defaultSize, 
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				switch (which) {
				case 0:
					newsWebView.loadUrl("javascript:showBigSize()");
					chosenFontSize = String.valueOf(20);
					break;
				case 1:
					newsWebView.loadUrl("javascript:showMidSize()");
					chosenFontSize = String.valueOf(18);
					break;
				case 2:
					newsWebView.loadUrl("javascript:showSmallSize()");
					chosenFontSize = String.valueOf(14);
					break;
				default:
					break;
				}
				if(!StringUtil.isEmpty(chosenFontSize)){
					// The first two characters are parsed and persisted. For example, a stored
					// "14" preselects item 2, and picking item 0 runs showBigSize and stores "20".
					mCurFontSize = Integer.parseInt(chosenFontSize.substring(0, 2));
					SharedPreferencesUtil.setValue(context, "news_fontSize", String.valueOf(mCurFontSize));
				}		
				dialog.dismiss();
			}
		}).setNegativeButton(getString(R.string.news_cancel), null)
		.show();
	}
	
	/************************************************************************/
	/* 从服务端获取新闻详情回调
	/************************************************************************/
			
	class NewsContentCallBack implements HttpCallBack<NewsContentResp> {

		@Override
		public void call(NewsContentResp newsContentResp) {
			try {
				// On success the fields are refreshed and the WebView's cache, history, form data,
				// matches and SSL choices are cleared before the asset page is reloaded to pull
				// the new fields.
				if (newsContentResp.isSuccess()) {
					newsContentEntity = newsContentResp.getEntity();
					sNewsTitle = newsContentEntity.getTitle();
					sNewsSource = newsContentEntity.getSource();
					sNewsContent = newsContentEntity.getComment();
					sNewsPubDate = newsContentEntity.getPubDate();
					sNewsLink = newsContentResp.getEntity().getLink();
					newsWebView.clearCache(true);
					newsWebView.clearHistory();
					newsWebView.clearFormData();       //清除自动完成填充的表单数据
					newsWebView.clearMatches();
					newsWebView.clearSslPreferences();
					newsWebView.loadUrl(show_news_Page);
					String  resultDetail_id = newsContentEntity.getResultDetail_id();
					inCollect = NewsCollectService.getInstance(context).getCollect(resultDetail_id);
					if (inCollect) {
						collectBtn.setImageResource(R.drawable.news_collect);
					} else {
						collectBtn.setImageResource(R.drawable.news_uncollect);
					}
					//设置新闻为已读状态
					NewsIsReadService.getInstance(mContext).setRead(newId);
				} else {
					// Failed responses hide the loading bar themselves, because no page load will
					// follow to do it.
					loadingBar.setVisibility(LinearLayout.INVISIBLE);
					Toast.makeText(context, "获取新闻内容失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Exceptions thrown while handling the response are logged and reported with the
				// same failure toast.
				Log.e("Exception: " + e);
				Toast.makeText(context, "获取新闻内容失败", Toast.LENGTH_SHORT).show();
			}	
		}
		
		@Override
		public void onNetWorkError() {
			loadingBar.setVisibility(LinearLayout.INVISIBLE);
			Toast.makeText(context, "获取新闻内容失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void progress(Object... arg0) {			
		}
	}	
	
	/************************************************************************/
	/* javascript接口，向页面提供新闻内容、字号和屏幕高度
	/************************************************************************/
	
	public class ShowNews {
		@JavascriptInterface
		public String getBody() {
			// Title and body are passed to the page as they are, while getTime and getSource turn
			// both null and the literal text "null" into an empty string.
			return sNewsContent;
		}
		
		@JavascriptInterface
		public int getScreenHeight() {
			return ScreenHeigt;
		}


		@JavascriptInterface
		public int getCurFontSize() {
			return mCurFontSize;
		}
		
		@JavascriptInterface
		public String getTime() {
			return (null == sNewsPubDate || sNewsPubDate.equals("null")) ? "" : sNewsPubDate;
		}
		
		@JavascriptInterface
		public String getSource() {
			return (null == sNewsSource || sNewsSource.equals("null")) ? "" : sNewsSource;
		}
		
		@JavascriptInterface
		public String getTitle() {
			return sNewsTitle;
		}
		
		@JavascriptInterface
		public void setDeFontSize(String fontSize) {
			chosenFontSize = fontSize;
		}
	}
	
	/************************************************************************/
	/* 实现手势处理类
	/************************************************************************/
	
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float disX = Math.abs(e1.getX() - e2.getX());
			float disY = Math.abs(e1.getY() - e2.getY());
			// A fling counts only when its horizontal distance beats its vertical distance by more
			// than 80 px. For example, dx 200 and dy 50 gives 150 and switches articles, while dx
			// 100 and dy 40 gives 60 and returns false.
			if (disY < disX && (disX-disY)>80) {
				
				// Clearing first drops any fill-after offset that would keep a bar pushed off
				// screen. The bars and their flags are then reset to the shown state for the new
				// article.
				topBar.clearAnimation();//一定是先清除动画效果
				bottomBar.clearAnimation();
				topBar.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				h_scorllUp = true;
				h_scorllDown = false;
				click = true;
				// A start x greater than the end x means the finger moved left, which moves to the
				// next article.
				if (e1.getX() - e2.getX() > 0) {
					//如果移动的方向为向左移动的话;
					position++;
					// For example, with maxPosition 5 and position 4 the increment gives 5, which
					// is greater than 4, so position returns to 4 and a toast is shown.
					if (position > maxPosition - 1) {
						position =position - 1;
						Toast.makeText(mContext, "已经是最后一条新闻了", Toast.LENGTH_SHORT).show();
						return true;  // 控制在0--maxPosition-1之间
					}
					// Collected mode reads the next entity locally. Fetch mode requests it by id,
					// and that request refreshes the fields in its callback.
					if (newsCollectList != null && newsCollectList.size() > 0) {
						newsContentEntity = newsCollectList.get(position);
						sNewsLink = newsContentEntity.getLink();
						sNewsTitle = newsContentEntity.getTitle();
						sNewsPubDate = newsContentEntity.getPubDate();
						sNewsSource = newsContentEntity.getSource();
						sNewsContent = newsContentEntity.getComment();
						newsWebView.loadUrl(show_news_Page);
						String  resultDetail_id = newsContentEntity.getResultDetail_id();
						inCollect = NewsCollectService.getInstance(context).getCollect(resultDetail_id);
						if (inCollect) {
							collectBtn.setImageResource(R.drawable.news_collect);
						} else {
							collectBtn.setImageResource(R.drawable.news_uncollect);
						}
					} else {
						newId = newsLists.get(position).getResultDetail_id();
						getNewsContent(new NewsContentCallBack(), newId, channelId);
					}
					return true;
				} else {
					//如果移动方向为向右移动的话;
					position--;
					// Flinging right from the first article closes the activity instead of
					// wrapping around.
					if (position < 0) {
						position = position + 1; //防止越界
						NewsDescriptionActivity.this.finish();
						return true;
					}
					if (newsCollectList != null && newsCollectList.size() > 0) {
						newsContentEntity = newsCollectList.get(position);
						sNewsLink = newsContentEntity.getLink();
						sNewsTitle = newsContentEntity.getTitle();
						sNewsPubDate = newsContentEntity.getPubDate();
						sNewsSource = newsContentEntity.getSource();
						sNewsContent = newsContentEntity.getComment();
						newsWebView.loadUrl(show_news_Page);
						String  resultDetail_id = newsContentEntity.getResultDetail_id();
						inCollect = NewsCollectService.getInstance(context).getCollect(resultDetail_id);
						if (inCollect) {
							collectBtn.setImageResource(R.drawable.news_collect);
						} else {
							collectBtn.setImageResource(R.drawable.news_uncollect);
						}
					} else {
						newId = newsLists.get(position).getResultDetail_id();
						getNewsContent(new NewsContentCallBack(), newId, channelId);
					}
					return true;
				}
			}
			return false;
		}
		
		 @Override
		 public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		        // Only mostly vertical drags count here. onScroll fires many times during one
		        // drag, so the flags let each direction start its animation only once.
		        if(Math.abs(e1.getY() - e2.getY())> Math.abs(e1.getX() - e2.getX())){
		        	if (e1.getY() - e2.getY() > 0){// 向上滑动 
						if(h_scorllUp){
							topBar.setAnimation(animTopOut);
							topBar.startAnimation(animTopOut);
							bottomBar.setAnimation(animButtomOut);
							bottomBar.startAnimation(animButtomOut);
							h_scorllDown = true;
							h_scorllUp = false;
							click = false;
							return true;
						}
						else{
							return false;
						}
					}
					if (e1.getY() - e2.getY() < 0){// 向下滑动
						if(h_scorllDown){
							// Set VISIBLE before animating, because the out-animation's listener
							// left the bars GONE.
							topBar.setVisibility(TextView.VISIBLE);
					    	bottomBar.setVisibility(TextView.VISIBLE);

							topBar.setAnimation(animTopIn);
							topBar.startAnimation(animTopIn);
							bottomBar.setAnimation(animButtomIn);
							bottomBar.startAnimation(animButtomIn);
							h_scorllUp = true;
							h_scorllDown = false;
							click = true;
							return true;
						}
						else{				
							return false;
						}					
					}
					
			      }
			 return false;
		 }
		
		 @Override
		 public boolean onSingleTapUp(MotionEvent event) {

		    	// A tap toggles the bars according to click, and returning false lets the WebView
		    	// still receive the tap.
		    	if(click){
					topBar.setAnimation(animTopOut);
					topBar.startAnimation(animTopOut);
					bottomBar.setAnimation(animButtomOut);
					bottomBar.startAnimation(animButtomOut);
					h_scorllUp = false;	
					h_scorllDown = true;
					click = false;
			    }
			    else{
			    	topBar.setVisibility(TextView.VISIBLE);
			    	bottomBar.setVisibility(TextView.VISIBLE);

			    	topBar.setAnimation(animTopIn);
			    	topBar.startAnimation(animTopIn);
			    	bottomBar.setAnimation(animButtomIn);
			    	bottomBar.startAnimation(animButtomIn);
			    	h_scorllUp = true;
			    	h_scorllDown = false;
			    	click = true;
			    }
				
				return false;
			  }
	}
}
