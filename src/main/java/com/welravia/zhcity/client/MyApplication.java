package com.welravia.zhcity.client;

import android.app.Activity;

import com.welravia.zhcity.ChangeCity;
import com.welravia.zhcity.MainChangeCity;
import com.welravia.zhcity.SelectCity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 模块打开的界面栈; 选定城市后回到打开城市选择的模块主界面
 */
public class MyApplication {

	private static MyApplication instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	private MyApplication() {
	}

	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	/**
	 * 关闭城市选择的各界面, 回到模块主界面(其 onResume 按新城市刷新)
	 */
	public void goMainActivity() {
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity instanceof MainChangeCity || activity instanceof ChangeCity
					|| activity instanceof SelectCity) {
				activity.finish();
			}
			if (activity.isFinishing()) {
				it.remove();
			}
		}
	}
}
