/*
 * Shows one road notice passed in by the list screen: title, time, HTML-formatted body and an
 * optional image. initComponents binds the views, and initData then fills them from the
 * "itemContent" extra. The return and share buttons are wired before that extra is read, so they
 * are set even when it is missing.
 */
package cn.welravia.road.notice.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravia.config.BaseConfig;
import cn.welravia.road.notice.R;
import cn.welravia.road.notice.entity.NoticeRoadEntity;
import cn.welravia.road.notice.util.ImageNoticeLoader;
import cn.welravia.wisdom.base.BaseActivity;
import cn.welravia.wisdom.tools.StringUtil;
import cn.welravia.wisdom.tools.SystemCallUtil;

public class NoticeContentActivity extends BaseActivity {

	private ScrollView mScrollView;
	private LinearLayout progress;
	
	private TextView mContentTitle;
	private TextView mContentPubDate;
	private TextView mContentDetail;
	private ImageView mContentImg;
	private ImageView mReturnImg;
	private RelativeLayout mShareImg;
	
	private String title;
	private String pubDate;
	private String content;
	private String url;

	@Override
	protected int getMainContentViewId() {
		return R.layout.notice_content; };

	@Override
	protected Class<?> getResouceClass() {
		return null; };
	
	@Override
	protected void initComponents() {
		mReturnImg = (ImageView) findViewById(R.id.content_return);
		mContentTitle = (TextView) findViewById(R.id.content_title);
		mContentPubDate = (TextView) findViewById(R.id.content_pubdate);
		mContentDetail = (TextView) findViewById(R.id.content_detail);
		mContentImg = (ImageView) findViewById(R.id.content_img);
		mShareImg = (RelativeLayout) findViewById(R.id.content_share);
		mScrollView = (ScrollView) findViewById(R.id.notice_content);
		progress = (LinearLayout) findViewById(R.id.notice_content_progress);
	}

	@Override
	protected void initData() {
		// The content stays hidden and the progress view stays visible until the notice is bound;
		// when the extra is missing, that state is kept and only a toast is shown.
		mScrollView.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		mReturnImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mShareImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Shares the raw title and content fields, which are null if no notice was
					// passed in.
					SystemCallUtil.systemShare(NoticeContentActivity.this, title,content);
			}
		});
		
		//获取上个页面传过来的数据
		NoticeRoadEntity.NoticeInfo info = (NoticeRoadEntity.NoticeInfo) getIntent().getSerializableExtra("itemContent");
		// The extra is the NoticeInfo that NoticeMainActivity.ListItemClick puts under the same
		// key.
		if (info != null) {
			title = info.getRoadInfoTitle();
			pubDate = info.getHappenTime();
			content = info.getRoadInfoMsg();
			mContentTitle.setText(title);
			mContentPubDate.setText(pubDate);
			// Empty content is stored as an empty string, so both the detail view and the share
			// button use that value.
			if (StringUtil.isEmpty(content)) {
				content = "";
			}
			// The body is parsed as HTML, so markup becomes styled text; sharing sends the
			// unparsed string.
			mContentDetail.setText(Html.fromHtml(content));
			//加载图片
			if (!StringUtil.isEmpty(info.getIconFileName())) {
				// The image address is the configured image root with the notice's icon file name
				// appended; no request is made when the name is empty.
				url = BaseConfig.GET_IMAGE_ROOT_URL() + info.getIconFileName();
				ImageNoticeLoader loader = new ImageNoticeLoader(mContext);
				loader.loadUrl(mContentImg, url);
			}
			// The content is shown only after all fields are set and the image load has been
			// started.
			mScrollView.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		} else {
			Toast.makeText(this, "获取信息失败，请重新获取", Toast.LENGTH_SHORT).show();
		}
	}

}
