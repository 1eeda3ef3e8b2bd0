/*
 * Newbie guide screen: a ScrollLayout pages through content while a row of points marks the
 * current page by disabling its point. The start button checks the launch intent; for a new user
 * it recreates the launcher shortcut and opens ChangeCityActivity, and in every case it closes the
 * guide.
 */
package cn.welravia.wisdom.city;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.welravia.widget.OnViewChangeListener;
import cn.welravia.widget.ScrollLayout;
import cn.welravia.wisdom.city.changecity.ChangeCityActivity;
import cn.welravia.wisdom.tools.CommonUtils;

/**
 * 新手引导
 * 
 * 
 */
public class NewbieGuidActivity extends WisdomCityActivity implements
		OnViewChangeListener {

	private ScrollLayout mScrollLayout;
	private LinearLayout mPointLayout;
	private Button mStartView;
	/**
	 * Number of pages, read from the scroll layout; the point layout needs a child for each index
	 * from 0 to count - 1.
	 */
	private int count;
	/**
	 * Index of the page whose point is disabled to mark it as current.
	 */
	private int mCurrentId;

	/**
	 * The existing shortcut is removed before a new one pointing at WelcomeActivity is created.
	 */
	private void createShotcut() {
		CommonUtils.removeShortcut(mContext, R.string.app_name,
				WelcomeActivity.class);
		CommonUtils.createShortcut(mContext, R.string.app_name,
				R.drawable.ic_launcher, WelcomeActivity.class);
	}

	@Override
	public void OnViewChange(int postion) {
		// Out-of-range positions are ignored; with count 3, only 0 to 2 pass.
		if (postion < 0 || postion > count - 1) {
			return;
		}
		// Moving from page 0 to 2 re-enables point 0 and disables point 2.
		if (mCurrentId != postion) {
			mPointLayout.getChildAt(mCurrentId).setEnabled(true);
			mCurrentId = postion;
			mPointLayout.getChildAt(mCurrentId).setEnabled(false);
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_newbie_guid;
	}

	@Override
	protected void initComponents() {
		mPointLayout = (LinearLayout) findViewById(R.id.llayout);
		mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
		mStartView = (Button) findViewById(R.id.newbie_start_btn);
		mScrollLayout.setOnViewChangeListener(this);
		mStartView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 如果新用户首次安装打开，则进入切换地区界面，关联地区
				boolean kIsFornewUser = getIntent().getBooleanExtra(
						"k_newguid_for_newuser", false);
				if (kIsFornewUser) {

					createShotcut();

					Intent intent = new Intent();
					intent.setClass(mContext, ChangeCityActivity.class);
					startActivity(intent);

				}
				finish();// 关闭引导界面
			}
		});

		// Matches the initial page: point 0 starts disabled with mCurrentId 0.
		count = mScrollLayout.getChildCount();
		mCurrentId = 0;
		mPointLayout.getChildAt(mCurrentId).setEnabled(false);
	}

	@Override
	protected void initData() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first, non-repeated back press returns false without calling super, so the base
		// class's back handling is skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
}
