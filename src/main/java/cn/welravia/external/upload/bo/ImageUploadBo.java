/*
 * Starts an upload of one local image. It builds the upload URL from the server root and passes a
 * photo business type and the city code as query parameters. ImageUpLoadTask does the work and
 * reports to callBack.
 */
package cn.welravia.external.upload.bo;

import cn.welravia.config.BaseConfig;
import cn.welravia.external.upload.resp.UpLoadImageResp;
import cn.welravia.external.upload.task.ImageUpLoadTask;
import cn.welravia.wisdom.http.HttpCallBack;

public class ImageUploadBo {

	public void imageUpLoad(HttpCallBack<UpLoadImageResp> callBack,String filePath, String city_code) {
		ImageUpLoadTask task = new ImageUpLoadTask(callBack);
		
		String urlServer = BaseConfig.GET_SERVER_ROOT_URL();
		// For example, a city_code of 123 gives businessType=photo&cityCode=123.
		String paramsBuffer = "businessType=photo&cityCode=" + city_code;

		task.setUpUrl(urlServer + "uploadFile.action?" + paramsBuffer);
		task.setLocalFilePath(filePath);
		task.execute();
	}

}
