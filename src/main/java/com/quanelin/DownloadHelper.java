package com.quanelin;

/**
 * 下载状态: 网络断开时由 ConnectivityRetryReceiver 置位, DownloadTask 据此停止
 */
public class DownloadHelper {
	static volatile boolean networkInterrupted;
}
