/*
 * Uploads one file in the background and wraps the server reply in an UpLoadImageResp. A non-empty
 * reply is parsed into UpLoadImageEntity, its relist becomes the response list, and the status is
 * set to "0" with the raw reply kept as the result. An empty reply or any exception sets status
 * "-1" with a failure message. Call setUpUrl and setLocalFilePath before execute.
 */
package cn.welravia.external.upload.task;

import cn.welravia.external.entity.UpLoadImageEntity;
import cn.welravia.external.upload.resp.UpLoadImageResp;
import cn.welravia.wisdom.base.BaseTask;
import cn.welravia.wisdom.http.HttpCallBack;
import cn.welravia.wisdom.http.HttpRequest;
import cn.welravia.wisdom.tools.JsonUtil;
import cn.welravia.wisdom.tools.Log;
import cn.welravia.wisdom.tools.StringUtil;

/**
 * 上传文件task
 */
public class ImageUpLoadTask extends BaseTask<Void, Void, Void> {

	/**
	 * filePath defaults to empty, and url stays null until setUpUrl is called.
	 */
	private String filePath = "";
	private String url;

	public ImageUpLoadTask(HttpCallBack<UpLoadImageResp> callBack) {
		super(callBack);
	}

	@Override
	protected UpLoadImageResp doInBackground(Void... params) {
		UpLoadImageResp resp = new UpLoadImageResp();
		
		HttpRequest request = new HttpRequest(UpLoadImageResp.class);
		String content = request.uploadFile(url, filePath);
		
		try {
		    // Only a non-empty reply is parsed. Any exception from parsing or reading the entity
		    // falls to the catch below.
		    if (!StringUtil.isEmpty(content)) {
		        UpLoadImageEntity entity = JsonUtil.toObject(content, UpLoadImageEntity.class);
		        resp.setList(entity.getRelist());
	            // "0" marks success here, and both failure paths use "-1".
	            resp.setStatus("0");
	            resp.setResult(content);
		    } else {
	            resp.setStatus("-1");
	            resp.setDesc("上传文件失败！");
		    }
        } catch (Exception e) {
            Log.e(e.getMessage());
            resp.setStatus("-1");
            resp.setDesc("上传文件失败！");
        }
		
		return resp;
	}
	
	public void setLocalFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	public void setUpUrl(String url) {
		this.url = url;
	}

}
