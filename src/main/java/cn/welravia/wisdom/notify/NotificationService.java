/*
 * Android service that owns a single-thread executor and uses it to defer its own startup:
 * onCreate queues start() through TaskSubmitter, and start() registers a broadcast receiver for
 * three notification actions. onDestroy calls stop(), which marks the service stopped, unregisters
 * the receiver if it was registered and shuts the executor down. The stopped and
 * receiverRegistered flags are read and written under the service's monitor, so a start() that
 * runs after stop() cannot register a receiver that would never be unregistered. TaskTracker keeps
 * a task count under its own lock.
 */
package cn.welravia.wisdom.notify;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import cn.welravia.wisdom.tools.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * This service runs in background, and gives the ability to other component to
 * interact with this service.
 * 
 */
public class NotificationService extends Service {

	// 全局发送和接收进程队列
	private ExecutorService executorService;

	private TaskSubmitter taskSubmitter;

	private TaskTracker taskTracker;

	// 消息广播接收器
	private BroadcastReceiver notificationReceiver;

	// Guarded by this service's monitor.
	private boolean receiverRegistered;

	private boolean stopped;

	public NotificationService() {
		notificationReceiver = new NotificationReceiver();
		// One worker thread, so submitted tasks run one at a time in the order they were
		// submitted.
		executorService = Executors.newSingleThreadExecutor();
		taskSubmitter = new TaskSubmitter(this);
		taskTracker = new TaskTracker(this);
	}

	/**
	 * Registers notification broadcast receiver.
	 */
	private void registerNotificationReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("org.androidpn.client.SHOW_NOTIFICATION");
		filter.addAction("org.androidpn.client.NOTIFICATION_CLICKED");
		filter.addAction("org.androidpn.client.NOTIFICATION_CLEARED");
		registerReceiver(notificationReceiver, filter);
	}

	/**
	 * This method is called when this service is created.
	 */
	private synchronized void start() {
		Log.d("start()...");
		// start() runs later on the executor thread, and shutdown() still lets queued tasks run,
		// so this check keeps a late start() from registering after stop().
		if (!stopped) {
			registerNotificationReceiver();
			receiverRegistered = true;
		}
	}

	/**
	 * This method is called when this service is destroyed.
	 */
	private void stop() {
		Log.d("stop()...");
		synchronized (this) {
			stopped = true;
			if (receiverRegistered) {
				unregisterNotificationReceiver();
				receiverRegistered = false;
			}
		}
		// Done outside the lock; from here on TaskSubmitter.submit refuses new tasks and returns
		// null.
		executorService.shutdown();
	}

	/**
	 * Unregisters notification broadcast receiver.
	 */
	private void unregisterNotificationReceiver() {
		unregisterReceiver(notificationReceiver);
	}

	/**
	 * 连接服务器
	 */
	public void connect() {
		Log.d("connect()...");
		taskSubmitter.submit(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * 断开服务器连接
	 */
	public void disconnect() {
		Log.d("disconnect()...");
		taskSubmitter.submit(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * 返回ExecutorService执行进程队列
	 * 
	 * @return
	 */
	public ExecutorService getExecutorService() {
		return executorService;
	}

	public TaskSubmitter getTaskSubmitter() {
		return taskSubmitter;
	}

	public TaskTracker getTaskTracker() {
		return taskTracker;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d("onBind()...");
		// Returning null means clients that bind get no binder to call into.
		return null;
	}

	@Override
	public void onCreate() {
		taskSubmitter.submit(new Runnable() {
			public void run() {
				NotificationService.this.start();
			}
		});
	}

	@Override
	public void onDestroy() {
		Log.d("onDestroy()...");
		stop();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.d("onRebind()...");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d("onStart()...");
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.d("onUnbind()...");
		// Returning true asks Android to call onRebind when clients bind again later.
		return true;
	}

	/**
	 * To track how mnay tasks there are currently running.
	 * 
	 */
	public class TaskTracker {

		public int count;

		final NotificationService notificationService;

		public TaskTracker(NotificationService notificationService) {
			this.notificationService = notificationService;
			this.count = 0;
		}

		public void decrease() {
			// Locks on the service's tracker instance, so increase and decrease on it do not
			// interleave.
			synchronized (notificationService.getTaskTracker()) {
				notificationService.getTaskTracker().count--;
				Log.d("Decremented task count to " + count);
			}
		}

		public void increase() {
			synchronized (notificationService.getTaskTracker()) {
				notificationService.getTaskTracker().count++;
				Log.d("Incremented task count to " + count);
			}
		}
	}

	/**
	 * To release runnable object to executorService,it will add a new thread
	 * task to executorService
	 * 
	 */
	public class TaskSubmitter {

		final NotificationService notificationService;

		public TaskSubmitter(NotificationService notificationService) {
			this.notificationService = notificationService;
		}

		public Future submit(Runnable task) {
			Future result = null;
			// Returns null instead of throwing when the executor is shut down or terminated or the
			// task is null, so callers must allow for a null Future.
			if (!notificationService.getExecutorService().isTerminated()
					&& !notificationService.getExecutorService().isShutdown()
					&& task != null) { // 新增一个线程任务
				result = notificationService.getExecutorService().submit(task);
			}
			return result;
		}
	}

}
