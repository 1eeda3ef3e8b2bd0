/*
 * Base for the app's activities. It fixes the order of setup in onCreate: drop the title bar, tune
 * the VM heap, set the subclass layout, then run the subclass initComponents and initData hooks
 * before registering the exit receiver and the global exception handler. A local broadcast sent by
 * exitApp finishes every activity whose exit receiver is still registered. A skin observer raises
 * a flag that makes the next onResume call onSkin.
 */
package cn.welravia.wisdom.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;

import cn.welravia.wisdom.skin.SkinManager;
import cn.welravia.wisdom.tools.GlobalExceptionHanlder;

import com.mobclick.android.MobclickAgent;

import dalvik.system.VMRuntime;

public abstract class BaseActivity extends Activity {

	/**
	 * JVM堆区分配的默认大小
	 */
	private static final int CWJ_HEAP_SIZE = 8 * 1024 * 1024;
	/**
	 * 堆区内存分配到75%时自动触发gc
	 */
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;

	/**
	 * 全局上下文
	 */
	protected Context mContext;

	/**
	 * 当前实例
	 */
	protected Activity mActivity;

	/**
	 * 退出程序action
	 */
	public final static String ACTION_EXIT_APP = "action_exit_app";

	/**
	 * 主动退出程序广播接收器
	 */
	private BroadcastReceiver exitBroadcastReceiver;

	/**
	 * 皮肤更改标记
	 */
	private boolean mSkinChange = Boolean.TRUE;

	/**
	 * 皮肤更改观察者
	 * 
	 * */
	private DataSetObserver mSkinObserver;

	/**
	 * requestWindowFeature comes before setContentView because Android rejects window features
	 * once content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置堆最小内存
		initRuntime();

		setContentView(getMainContentViewId());

		// The application context is used for broadcast registration and analytics, so the
		// receiver does not depend on this activity's context.
		mContext = getApplicationContext();
		mActivity = BaseActivity.this;
		
		// Runs after setContentView so that subclasses can look up their views in initComponents.
		initComponents();
		initData();
		registerExitReceiver();
		registerException();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is dropped here, so an activity already destroyed ignores later exit
		// broadcasts.
		unRegisterExitReceiver();
		if (mSkinObserver != null) {
			unregisterSkinObserver(mSkinObserver);
			mSkinObserver = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag starts true, so the first onResume always calls onSkin; subclasses overriding
		// onSkin must call super to clear it.
		if (mSkinChange) {
			onSkin();
		}
		MobclickAgent.onResume(mContext);
	}

	/**
	 * 初始化runtime，在资源初始化之前调用
	 */
	private void initRuntime() {
		// 8 * 1024 * 1024 is 8388608 bytes.
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
	}

	/**
	 * 获取主要内容视图文件ID,具体实现类必须实现
	 * 
	 * @return
	 */
	protected abstract int getMainContentViewId();

	/**
	 * 获取资源信息类
	 * 
	 * @return
	 */
	protected abstract Class<?> getResouceClass();

	/**
	 * 实例化组件
	 */
	protected abstract void initComponents();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 皮肤显示事件，一旦皮肤改变后，在显示页面时调用,如：定义Drawable,TextView设置颜色等
	 */
	protected void onSkin() {
		// Clearing the flag stops onSkin from running again until SkinChangeObserver sets it.
		mSkinChange = Boolean.FALSE;
	}

	/**
	 * 注册主动退出广播
	 */
	protected void registerExitReceiver() {
		// Registered on the local broadcast manager, so only broadcasts sent inside this process
		// reach it.
		exitBroadcastReceiver = new ExitBroadcastReceiver();
		IntentFilter actionIntentFilter = new IntentFilter();
		actionIntentFilter.addAction(ACTION_EXIT_APP);
		LocalBroadcastManager.getInstance(mContext).registerReceiver(
				exitBroadcastReceiver, actionIntentFilter);
	}

	/**
	 * Subclasses call this themselves; until they do, no skin change sets the flag.
	 */
	protected void registerSkinObserver() {
		// Any earlier observer is removed first so that SkinManager never holds two observers for
		// one activity.
		if (mSkinObserver != null) {
			unregisterSkinObserver(mSkinObserver);
			mSkinObserver = null;
		}
		mSkinObserver = new SkinChangeObserver();
		SkinManager.registerObserver(mSkinObserver);
	}

	/**
	 * 注册异常捕获
	 */
	private void registerException() {
		GlobalExceptionHanlder.getInstance().register(mContext);
	}

	/**
	 * 取消注册主动退出广播
	 */
	protected void unRegisterExitReceiver() {
		if (exitBroadcastReceiver != null) {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
					exitBroadcastReceiver);
			exitBroadcastReceiver = null;
		}
	}

	/**
	 * Also runs from onDestroy, which drops the last observer set by registerSkinObserver.
	 */
	protected void unregisterSkinObserver(DataSetObserver obervable) {
		SkinManager.unregisterDataSetObserver(obervable);
	}

	/**
	 * Every activity whose exit receiver is still registered, this one included, finishes on this
	 * broadcast.
	 */
	public void exitApp() {
		Intent intent = new Intent(ACTION_EXIT_APP);
		// 退出接收器注册在本地广播上
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	class SkinChangeObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Only marks the change; the skin is applied later, at the next onResume.
			mSkinChange = Boolean.TRUE;
		}
	}

	private class ExitBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Finishes only the activity that owns this receiver; each activity reacts to the
			// broadcast separately.
			finish();
		}
	}

}
