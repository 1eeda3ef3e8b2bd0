package cn.welravia.wisdom.http.entity;

/**
 * 请求进度
 */
public class Progress {

	public long current;

	public long total;
}
