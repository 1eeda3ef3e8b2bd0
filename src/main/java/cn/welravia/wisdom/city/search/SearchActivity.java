/*
 * Search screen with two pages in a ViewPager, app hot words and Baidu hot words, whose channel
 * titles and underline images are kept in step with the shown page. On start and then every 300
 * seconds it fetches both word lists: online it starts SearchBo tasks whose callbacks give the
 * data to the page adapter, store it on a background thread and hide the progress bar; offline, or
 * when the Baidu task does not start, it falls back to stored words. Progress hiding always goes
 * through mHandler, and onDestroy cancels the periodic refresh.
 */
package cn.welravia.wisdom.city.search;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.animation.ActivityAnimation;
import cn.welravia.wisdom.city.R;
import cn.welravia.wisdom.city.WisdomCityActivity;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends WisdomCityActivity {
   
    public static final int HANDLER_HIDE_PROGRESSBAR = 1;

    private SearchBo bo;
    private int index = 0;
    private View appSearchView;
    private View baiduSearchView;
    private TextView appSearchTitle;
    private TextView baiduSearchTitle;
    private ViewPager mViewPager;
    private SearchSwitchPageAdapter mPageAdapter;
    private int curChannel;
    private ImageView appBottomScrollView;
    private ImageView baiduBottomScrollView;

    private List<BaiduHotWordEntity> mBaiduHotWords;

    private List<View> mViewList = new ArrayList<View>(2);
    private List<TextView> mTextViewList = new ArrayList<TextView>();

    /**
     * Created while the activity is built, so it uses that thread's looper and hideProgressBar
     * runs there whichever thread sends the message.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_HIDE_PROGRESSBAR:
                hideProgressBar();
                break;
            }
        }
    };
    /**
     * Reposts itself after each run, so the refresh repeats every 300000 ms until onDestroy
     * removes it.
     */
    Runnable runnable = new Runnable() {
                          @Override
                          public void run() {
                              getAppWordsFromUrl();
                              getBaiduWordsFromUrl();
                              mHandler.postDelayed(this, 300 * 1000);//five minutes
                          }
                      };

    private void getAppWordsFromCache() {
        List<AppHotWordEntity> appHotWords = bo.getAppHotWords();
        HotAppEntity appEntity = new HotAppEntity();
        // When nothing is stored, item_list stays null on the entity given to the adapter.
        if (appHotWords != null && appHotWords.size() > 0) {
            appEntity.setItem_list(appHotWords);
        }
        mPageAdapter.setHotAppEntity(appEntity);
        mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
        mPageAdapter.notifyDataSetChanged();
    }

    private void getAppWordsFromUrl() {
        if (CommonUtils.isNetConnectionAvailable(SearchActivity.this)) {
            bo.startSearchAppHotTask(new GetHotAppSearch());
        } else {
            getAppWordsFromCache();
        }
    }

    /**
     * The progress bar is shown here and hidden by a message from the callback or from
     * refreshBaiduWords when it finds words.
     */
    private void getBaiduWordsFromUrl() {
        showProgressBar();
        if (CommonUtils.isNetConnectionAvailable(SearchActivity.this)) {
            boolean result = bo.startSearchBaiduHotWordTask(new GetBaiduHotWordCallBack());
            // A false result means no task was started, so the words already held or stored are
            // shown instead.
            if (!result) {
                refreshBaiduWords();
            }
        } else {
            refreshBaiduWords();
        }
    }

    /**
     * Old app words are deleted before the new ones are saved so the stored set is replaced, not
     * added to; this runs off the main thread.
     */
    private void save2db(final HotAppEntity appHotWords) {
        new Thread() {
            public void run() {
                bo.deleteAppWords();
                bo.saveAppWords(appHotWords);
            }
        }.start();
    }

    private void save2db(final List<BaiduHotWordEntity> baiduHotWords) {
        new Thread() {
            public void run() {
                bo.deleteBaiduWords();
                bo.saveBaiduWords(baiduHotWords);
            }
        }.start();
    }

    /**
     * 0 underlines the app channel and 1 the Baidu channel; any other value leaves both images
     * unchanged.
     */
    public void changeSearchBar(int index) {
        if (index == 0) {
            appBottomScrollView.setVisibility(View.VISIBLE);
            baiduBottomScrollView.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            appBottomScrollView.setVisibility(View.INVISIBLE);
            baiduBottomScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityAnimation.HomePendingTransitionOut(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending refresh so the runnable does not fetch for a destroyed activity.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_search;
    }

    @Override
    protected void initComponents() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mViewPager = (ViewPager) findViewById(R.id.search_switch_viewpager);
        appSearchTitle = (TextView) findViewById(R.id.app_search_channel_title);
        baiduSearchTitle = (TextView) findViewById(R.id.baidu_search_channel_title);

        mTextViewList.add(appSearchTitle);
        mTextViewList.add(baiduSearchTitle);

        // Both pages use the same layout; mViewList must keep the same order as mTextViewList
        // because onPageSelected maps a page index to a title by position.
        appSearchView = getLayoutInflater().inflate(R.layout.widget_search, null);
        baiduSearchView = getLayoutInflater().inflate(R.layout.widget_search, null);

        mViewList.add(appSearchView);
        mViewList.add(baiduSearchView);
        appBottomScrollView = (ImageView) findViewById(R.id.app_search_bottom_line);
        baiduBottomScrollView = (ImageView) findViewById(R.id.baidu_search_bottom_line);

    }

    @Override
    protected void initData() {
        bo = new SearchBo(mActivity);
        index = 0;

        appSearchTitle.setOnClickListener(new ChannelOnClickListener());
        baiduSearchTitle.setOnClickListener(new ChannelOnClickListener());

        mPageAdapter = new SearchSwitchPageAdapter(mActivity, mViewList);
        mViewPager.setAdapter(mPageAdapter);

        mViewPager.setOnPageChangeListener(new SearchPageSwitchListener());

        // 设置起始页面
        mViewPager.setCurrentItem(index);

        mBaiduHotWords = new ArrayList<BaiduHotWordEntity>();
        getAppWordsFromUrl();
        getBaiduWordsFromUrl();
        // The first scheduled refresh comes after 300 seconds, since both lists were just
        // requested above.
        mHandler.postDelayed(runnable, 300 * 1000);

    }

    /**
     * Prefers the words held in BaiduHotWordMgr, then SearchBo's stored words; if both are empty
     * it returns false and leaves the progress bar showing.
     */
    protected boolean refreshBaiduWords() {
        boolean result = true;
        mBaiduHotWords = BaiduHotWordMgr.getInstance().getBaiduHotWords();
        if (mBaiduHotWords == null || mBaiduHotWords.size() <= 0) {
            mBaiduHotWords = bo.getBaiduHotWords();
        }
        if (mBaiduHotWords != null && mBaiduHotWords.size() > 0) {
            mPageAdapter.setBaiduHotWords(mBaiduHotWords);
            mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
            mPageAdapter.notifyDataSetChanged();
        } else {
            result = false;
        }
        return result;

    }

    /**
     * 当异步的请求结束后回调
     * 
     */
    class GetHotAppSearch implements HttpCallBack<BaseResp> {
        @Override
        public void call(BaseResp obj) {
            HotAppEntity hotAppEntity = new HotAppEntity();
            // On failure an empty HotAppEntity with a null item list reaches the adapter and
            // nothing is saved.
            if (obj.isSuccess()) {
                hotAppEntity = (HotAppEntity) obj.getObj();
                save2db(hotAppEntity);
            }
            mPageAdapter.setHotAppEntity(hotAppEntity);
            mPageAdapter.notifyDataSetChanged();
            mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
        }

        @Override
        public void onNetWorkError() {
            mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
        }

        @Override
        public void progress(Object... obj) {
        }

    }

    public class GetBaiduHotWordCallBack implements HttpCallBack<BaiduHotWordResp> {

        @Override
        public void call(BaiduHotWordResp baiduHotWordResp) {

            // On success the shared manager and storage are updated; on failure mBaiduHotWords
            // keeps its previous list, which is given to the adapter again.
            if (baiduHotWordResp.isSuccess()) {
                mBaiduHotWords = baiduHotWordResp.getHotWordList();
                BaiduHotWordMgr.getInstance().refreshData(SearchActivity.this, mBaiduHotWords);
                save2db(mBaiduHotWords);
            }

            mPageAdapter.setBaiduHotWords(mBaiduHotWords);
            mPageAdapter.notifyDataSetChanged();
            mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
        }

        @Override
        public void onNetWorkError() {
            mHandler.obtainMessage(HANDLER_HIDE_PROGRESSBAR).sendToTarget();
        }

        @Override
        public void progress(Object... obj) {

        }

    }

    class ChannelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // curChannel starts at 0, so the first tap on either title switches; a tap on the
            // current title does nothing. Tapping the Baidu title sets index 1, shows page 1 and
            // moves the underline there.
            if (id != curChannel) {
                if (id == R.id.app_search_channel_title) {
                    index = 0;
                    curChannel = R.id.app_search_channel_title;
                } else if (id == R.id.baidu_search_channel_title) {
                    index = 1;
                    curChannel = R.id.baidu_search_channel_title;
                }
                mViewPager.setCurrentItem(index);
                changeSearchBar(index);
            }
        }
    }

    class SearchPageSwitchListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            // Keeps index and curChannel matched to a swiped-to page so that later title taps
            // compare against it.
            SearchActivity.this.index = index;
            SearchActivity.this.curChannel = mTextViewList.get(index).getId();
            changeSearchBar(index);

        }
    }

}
