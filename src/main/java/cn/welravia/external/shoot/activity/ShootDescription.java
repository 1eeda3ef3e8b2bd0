/*
 * Shows one shoot passed in the intent and lets the user vote on it, read its comments and post a
 * new one. initData reads the Shoot from the "shoot_desc" extra, fills the header views, starts
 * the image load and requests the comments. Every network call goes through CommonTask with an
 * inner HttpCallBack that updates the views. Comments come back as one growing page: curPage
 * scales the page size, ShootComments replaces mCommentsData, and updateListView rebuilds the
 * whole LinearLayout with a footer whose tap raises curPage. Voting and posting check the stored
 * mobile at tap time.
 */
package cn.welravia.external.shoot.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.config.BaseConfig;
import cn.welravia.external.common.UrlConfig;
import cn.welravia.external.entity.CommentsEntity;
import cn.welravia.external.shoot.base.ShootBaseActivity;
import cn.welravia.external.shoot.entity.Comment;
import cn.welravia.external.shoot.entity.Shoot;
import cn.welravia.external.shoot.widget.ProgressBarAnimWeight;
import cn.welravia.external.util.ImageLoader;
import cn.welravia.wisdom.base.CommonTask;
import cn.welravia.wisdom.http.BaseResp;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.tools.CommonUtils;
import cn.welravia.wisdom.tools.SharedPreferencesUtil;
import cn.welravia.wisdom.tools.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 美图说详情
 */
public class ShootDescription extends ShootBaseActivity implements OnClickListener {

    private Button mVoteBtn;
    private TextView mAuthorTv;
    private TextView mDateTv;
    private TextView mDescTv;
    private TextView mVoteNumTv;
    private TextView mClickCount;
    private ImageView mDescImg;
    private EditText mCommentsEt;
    private Button mPublish;

    /**
     * Hides the base class field of the same name and holds the application context set in
     * initData. getView and the preference reads therefore need initData to have run first.
     */
    private Context mContext;
    /**
     * Replaced as a whole by each successful comments response and rendered by updateListView.
     */
    private List<Comment> mCommentsData = new ArrayList<Comment>();
    private String mMobile;
    private ImageView mBack;
    private Shoot shoot;
    /**
     * Shown while a comments request is pending. It is hidden by the comments callbacks and by
     * PublishComments.
     */
    private ProgressBarAnimWeight mLoadingPicture;
    /**
     * Inflated again on every non-empty rebuild. Its text view is what triggers loading more
     * comments.
     */
    private LinearLayout mFootView;
    private LinearLayout mListView;
    /**
     * Scales the requested page size rather than indexing a page. Each footer tap adds one, so the
     * next request asks for 10 more comments.
     */
    private int curPage = 1; // 第几页
    /**
     * Built in initData from the image root URL and the shoot's link. It is also used to locate
     * the cached file and is handed to ShootDescImageActivity.
     */
    private String imgUrl;
    /**
     * Set the first time the picture is tapped and not reset in this class. From then on, onResume
     * no longer reloads comments.
     */
    private boolean SHOWIMAGE = false;

    /**
     * 获取美图说评论
     */
    private void getShootComments() {
        mLoadingPicture.setVisibility(View.VISIBLE);
        CommonTask task = CommonTask.newInstance(new ShootComments(), CommentsEntity.class);
        Map<String, String> map = new HashMap<String, String>();
        // The request always starts at page 1 and asks for 10 × curPage items, so loading more
        // fetches everything again from the start. For example, curPage 3 sends currentPage 1 and
        // pageNumber 30.
        map.put("currentPage", "1");
        map.put("pageNumber", String.valueOf(10 * curPage));
        map.put("guid", shoot.getGuid());
        task.setParams(map, UrlConfig.URL_SHOOT_COMMENT);
        task.execute();
    }

    // 美图说评论回调方法
    class ShootComments implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp resp) {
            // The spinner is hidden before the success check, so a failed response also stops it
            // and shows nothing else.
            mLoadingPicture.setVisibility(View.GONE);
            if (resp.isSuccess()) {
                CommentsEntity entity = (CommentsEntity) resp.getObj();
                // Clearing before adding keeps the list an exact copy of the latest response,
                // which matches the whole-range request.
                mCommentsData.clear();
                mCommentsData.addAll(entity.getList());
                updateListView();
            }
        }

        @Override
        public void progress(Object... object) {
        }

        @Override
        public void onNetWorkError() {
            mLoadingPicture.setVisibility(View.GONE);
            // Only a network error produces a message; a failed response is silent.
            CommonUtils.showToast(mActivity, R.string.shoot_network_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 发表评论
     */
    private void publish() {
        // Whitespace-only input counts as empty: the field shakes with an error and is then
        // cleared.
        if (StringUtil.isEmpty(mCommentsEt.getText().toString().trim())) {
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
            CommonUtils.showErrorByEditText(mCommentsEt, "请填写评论信息!", shake);
            mCommentsEt.setText("");
        } else if (StringUtil.isEmpty(mMobile)) {
            CommonUtils.showToast(mActivity, "请先登录...", Toast.LENGTH_SHORT);
        } else {
            // The button stays disabled until PublishComments reports back, so repeated taps cannot
            // post the same comment twice.
            mPublish.setEnabled(false);
            CommonTask task = CommonTask.newInstance(new PublishComments(), null);
            Map<String, String> map = new HashMap<String, String>();
            // The emptiness check trims the text, but the text sent is the field exactly as typed.
            String mComments = mCommentsEt.getText().toString();
            String mCityCode = SharedPreferencesUtil.getValue(mContext, "shoot_citycode");
            String guid = shoot.getGuid();
            map.put("mobile", mMobile);
            map.put("content", mComments);
            map.put("guid", guid);
            map.put("city_code", mCityCode);
            task.setParams(map, UrlConfig.URL_SHOOT_ADD_COMMENT);
            task.execute();
        }
    }

    class PublishComments implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp resp) {
            // The button is re-enabled before the result is checked, so it works again on success
            // and on failure alike.
            mPublish.setEnabled(true);
            mLoadingPicture.setVisibility(View.GONE);
            if (resp.isSuccess()) {
                CommonUtils.showToast(mActivity, "评论成功！", Toast.LENGTH_SHORT);
                CommonUtils.hideKeyboard(ShootDescription.this);
                mCommentsEt.setText("");
                // Reloads comments at the current curPage size, which rebuilds the whole list.
                getShootComments();
            } else {
                CommonUtils.showToast(mActivity, "评论失败！请稍后重试！", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void progress(Object... object) {
        }

        @Override
        public void onNetWorkError() {
            // Only the button is restored here; no message is shown.
            mPublish.setEnabled(true);
        }

    }

    /**
     * 投票
     */
    private void vote() {
        // Voting needs the stored mobile, checked when the button is tapped.
        if (StringUtil.isEmpty(mMobile)) {
            CommonUtils.showToast(mActivity, R.string.shoot_mobile_null, Toast.LENGTH_SHORT);
        } else {
            // VoteCallBack reads only isSuccess and getDesc from the response.
            CommonTask task = CommonTask.newInstance(new VoteCallBack(), Class.class);
            Map<String, String> map = new HashMap<String, String>();
            map.put("mobile", mMobile);
            map.put("guid", shoot.getGuid());
            task.setParams(map, UrlConfig.URL_SHOOT_VOTE);
            task.execute();
        }
    }

    class VoteCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp resp) {
            // A success response with an empty description is shown to the user as "投票成功".
            if (resp.isSuccess()) {
                String msg = resp.getDesc();
                if (!StringUtil.isEmpty(msg)) {
                    CommonUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT);
                } else {
                    CommonUtils.showToast(mActivity, "投票成功", Toast.LENGTH_SHORT);
                }
            } else {
                // On failure, the server's description is shown unchanged.
                CommonUtils.showToast(mActivity, resp.getDesc(), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void progress(Object... object) {
        }

        @Override
        public void onNetWorkError() {
        }
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.shoot_description;
    }

    /**
     * 加载评论列表，并添加点击更多
     */
    private void updateListView() {
        // With no comments, the placeholder text shows and the comments heading hides. mListView
        // is left as it is in this branch.
        if (mCommentsData == null || mCommentsData.size() == 0) {
            TextView textView=(TextView) findViewById(R.id.shoot_comments_not_data);
            textView.setVisibility(View.VISIBLE);
            findViewById(R.id.commentstv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.commentstv).setVisibility(View.VISIBLE);
            TextView textView=(TextView) findViewById(R.id.shoot_comments_not_data);
            textView.setVisibility(View.GONE);
            // Removing every child, the old footer included, before re-adding keeps exactly one
            // row per comment followed by one footer.
            mListView.removeAllViews();
            for (Comment o : mCommentsData) {
                View view = getView(o, mListView);
                mListView.addView(view);
            }
            mFootView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.shoot_listview_footer, null);
            ProgressBar progressbar = (ProgressBar)mFootView.findViewById(R.id.addmore_progressbar);
            // The footer's own spinner stays hidden; loading progress is shown by mLoadingPicture
            // in getShootComments.
            progressbar.setVisibility(View.GONE);
            TextView footerText = (TextView) mFootView.findViewById(R.id.footer_text);
            footerText.setText("查看更多评论");
            // A tap reaches onClick's footer_text branch, which raises curPage and fetches again.
            footerText.setOnClickListener(this);
            mListView.addView(mFootView);
        }
    }

    /**
     * 创建单条评论视图
     * 
     * @param comment 评论
     * @param parent 父视图
     * @return 评论视图，评论为空时返回null
     */
    public View getView(Comment comment, ViewGroup parent) {
        View convertView = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false leaves the row detached so that updateListView can add
        // it. The row is inflated even when comment is null and is then dropped.
        convertView = inflater.inflate(R.layout.shoot_comments_listview_item, parent, false);
        if (comment == null) {
            convertView = null;
        } else {
            TextView mobile = (TextView) convertView.findViewById(R.id.shoot_comments_mobile);
            mobile.setText(comment.getMobile());
            TextView pubDate = (TextView) convertView.findViewById(R.id.shoot_comments_pubdate);
            pubDate.setText(comment.getCreateTime());
            TextView content = (TextView) convertView.findViewById(R.id.shoot_comments_content);
            content.setText(comment.getContent());
        }
        return convertView;
    }

    @Override
    protected void initComponents() {
        mVoteBtn = (Button) findViewById(R.id.shoot_save);
        mDescImg = (ImageView) findViewById(R.id.shootdescription_pic);
        mDescImg.setOnClickListener(this);
        mAuthorTv = (TextView) findViewById(R.id.sootdescription_author);
        mDateTv = (TextView) findViewById(R.id.sootdescription_date);
        mDescTv = (TextView) findViewById(R.id.shootdescription_des);
        mClickCount = (TextView) findViewById(R.id.shoot_click_count);
        mCommentsEt = (EditText) findViewById(R.id.comments_edit);
        mPublish = (Button) findViewById(R.id.publish);
        mVoteNumTv = (TextView) findViewById(R.id.vote_num);
        mListView = (LinearLayout) findViewById(R.id.shoot_comments_list);
        // All clicks are routed to this activity's onClick, which dispatches on the view id.
        mVoteBtn.setOnClickListener(this);
        mPublish.setOnClickListener(this);
        mLoadingPicture = (ProgressBarAnimWeight) findViewById(R.id.loading_picture);

        mBack = (ImageView) findViewById(R.id.shoot_back);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The spinner starts hidden; getShootComments shows it only while a request runs.
        mLoadingPicture.setVisibility(View.GONE);
        mContext = this.getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        // The list activities' onItemClick puts this extra. Without it, no views are filled and no
        // comments are requested here.
        shoot = (Shoot) bundle.getSerializable("shoot_desc");
        if (shoot != null) {
            imgUrl = BaseConfig.GET_IMAGE_ROOT_URL() + shoot.getLink();
            ImageLoader loader = new ImageLoader(mContext, mDescImg);
            loader.loadBitmap(imgUrl);
            mAuthorTv.setText(shoot.getMobile());
            mDateTv.setText(shoot.getPubDate());
            mDescTv.setText(shoot.getDesc());
            int clickCount = shoot.getClickCount();
            String text;
            if(!StringUtil.isEmpty(clickCount + "")){
                text = getString(R.string.shoot_click_count,clickCount);
            }else{
                text = getString(R.string.shoot_click_count,0);
            }
            mClickCount.setText(text);
            mVoteNumTv.setText(shoot.getVoteCount() + "");
            getShootComments();
        }
        // This is read here and again in onResume. publish and vote check it at tap time.
        mMobile = SharedPreferencesUtil.getValue(mContext, "shoot_mobile");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shoot_save) {
            vote();
        } else if (v.getId() == R.id.publish) {
            publish();
        } else if (v.getId() == R.id.footer_text) {
            // Raising curPage before the request makes it ask for 10 more comments than the last
            // one, for example 10 then 20.
            curPage++;
            getShootComments();
        } else if (v.getId() == R.id.shoot_back) {
            onBackPressed();
            finish();
        } else if (v.getId() == R.id.shootdescription_pic) {
            // Set before the file check, so even a tap that finds no cached file stops onResume
            // from reloading comments.
            SHOWIMAGE = true;
            // The full view opens only when ImageLoader's file for imgUrl exists on disk;
            // otherwise only a toast is shown.
            String filepath = ImageLoader.getFilePath(imgUrl);
            File file = new File(filepath);
            if(!file.exists()){
                CommonUtils.showToast(mActivity, R.string.shoot_file_not_exist, Toast.LENGTH_SHORT);
            }else{
                Intent intent = new Intent(mActivity,ShootDescImageActivity.class);
                intent.putExtra("imgUrl", imgUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shoot_desc_menu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading picks up a mobile stored while another screen was in front.
        mMobile = SharedPreferencesUtil.getValue(mContext, "shoot_mobile");
        if(!SHOWIMAGE){
            getShootComments();
        }
    }
    
}
