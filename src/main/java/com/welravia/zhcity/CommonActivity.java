/*
 * Base for the app's screens. onCreate hides the title bar and fills the shared favourites map
 * from the database. onDestroy closes the database, and pause and resume are reported to
 * MobclickAgent. An empty updateViews means subclasses that start no tasks need not override it.
 */
package com.welravia.zhcity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.welravia.zhcity.db.DatebaseHelp;
import com.welravia.zhcity.domain.GlobalEyeEntity;
import com.welravia.zhcity.task.AsyncUpdate;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本应用每个子Activity实现的类
 */
public abstract class CommonActivity extends Activity implements AsyncUpdate {
	protected abstract void initView();

	/**
	 * Fills SurfingSceneApp.isFav only when the map exists and is still empty, so later screens do
	 * not reload it; each entry is keyed by getPuidAndChannelno and set to true.
	 */
	private void queryFavEyes() {
		List<GlobalEyeEntity> eyeList = new ArrayList<GlobalEyeEntity>(); //收藏库中的眼
		eyeList = DatebaseHelp.getInstance(CommonActivity.this)
				.queryAllOrderByPuName();
		if (eyeList != null && !eyeList.isEmpty()
				&& SurfingSceneApp.isFav != null
				&& SurfingSceneApp.isFav.isEmpty()) {

			Iterator<GlobalEyeEntity> it = eyeList.iterator(); //收藏
			while (it.hasNext()) {
				GlobalEyeEntity obj = it.next();
				SurfingSceneApp.isFav.put(obj.getPuidAndChannelno(), true);
			}
		}
	}

	@Override
	public void updateViews(int taskId, int resultCode) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so subclasses call super.onCreate
		// first, as every subclass shown here does.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 消除标头
		queryFavEyes();
	}

	@Override
	protected void onDestroy() {// 调用的时候 只是数据 库关闭
		super.onDestroy();
		DatebaseHelp.closeDb(CommonActivity.this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {  
	    super.onPause();  
	    MobclickAgent.onPause(this);  
	}  	

	@Override 
	protected void onResume() {
	    super.onResume();  
	    MobclickAgent.onResume(this);  
	}  
	
}
