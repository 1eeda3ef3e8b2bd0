package cn.welravia.external.upload.resp;

import cn.welravia.external.entity.UpLoadImage;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 上传图片返回
 */
public class UpLoadImageResp extends BaseResp {

	private List<UpLoadImage> list;

	public List<UpLoadImage> getList() {
		return list;
	}

	public void setList(List<UpLoadImage> list) {
		this.list = list;
	}
}
