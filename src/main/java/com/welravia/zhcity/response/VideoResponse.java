package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;
import com.welravia.zhcity.domain.VideoEntiey;

import java.util.List;

/**
 * 活动视频列表
 */
public class VideoResponse extends FFCSResponse {
	private List<VideoEntiey> videos;

	public List<VideoEntiey> getVideos() {
		return videos;
	}
}
