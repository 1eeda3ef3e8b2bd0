package cn.welravia.external.entity;

/**
 * 上传后的图片: server paths of the picture and of its thumbnail.
 */
public class UpLoadImage {

	private String filePath;

	private String thumbnailFilePath;

	public String getFilePath() {
		return filePath;
	}

	public String getThumbnailFilePath() {
		return thumbnailFilePath;
	}
}
