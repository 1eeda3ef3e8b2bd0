package cn.welravia.wisdom.city.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告列表（广告页面保存状态时打包）
 */
public class AdvertisingEntity implements Parcelable {

	private List<Advertising> advs;

	public AdvertisingEntity() {
	}

	public List<Advertising> getAdvs() {
		return advs;
	}

	public void setAdvs(List<Advertising> advs) {
		this.advs = advs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(advs == null ? null : new ArrayList<Advertising>(advs));
	}

	public static final Parcelable.Creator<AdvertisingEntity> CREATOR = new Parcelable.Creator<AdvertisingEntity>() {
		@SuppressWarnings("unchecked")
		@Override
		public AdvertisingEntity createFromParcel(Parcel source) {
			AdvertisingEntity entity = new AdvertisingEntity();
			entity.advs = (List<Advertising>) source.readSerializable();
			return entity;
		}

		@Override
		public AdvertisingEntity[] newArray(int size) {
			return new AdvertisingEntity[size];
		}
	};

	public static class Advertising implements Serializable {
		private static final long serialVersionUID = 1L;

		private String v6_android_img_url;
		private String imgUrl;
		private String item_type;
		private String pkg;
		private String official_title;
		private String title;
		private String app_link;
		private String official_link;
		private String cls;

		public String getV6_android_img_url() {
			return v6_android_img_url;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getItem_type() {
			return item_type;
		}

		public String getPkg() {
			return pkg;
		}

		public String getOfficial_title() {
			return official_title;
		}

		public String getTitle() {
			return title;
		}

		public String getApp_link() {
			return app_link;
		}

		public String getOfficial_link() {
			return official_link;
		}

		public String getCls() {
			return cls;
		}
	}
}
