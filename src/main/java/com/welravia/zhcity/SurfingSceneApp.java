package com.welravia.zhcity;

import android.app.Application;

/**
 * 应用入口Application
 */
public class SurfingSceneApp extends Application {

	public static SurfingSceneApp surfingSceneApp;

	@Override
	public void onCreate() {
		super.onCreate();
		surfingSceneApp = this;
	}
}
