/*
 * Holds one category node (name, id, parent id) plus the channels assigned to it, and indexes
 * those channels by their puIdAndChannelNo string. Only the three strings travel through an
 * Android Parcel, in a fixed order; the channel list and its index stay with the instance that
 * setUserChannels filled.
 */
package com.welravia.zhcity.net.ws;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class CategoryTree implements Parcelable {

	public static final String PAR_KEY = "com.android.test.login";

	private String categoryName;
	private String categoryId;
	private String parentId;
	/** 用户拥有的通道列表 */
	private List<UserChannel> userChannels;
	/** 摄像机通道信息 key: puIdAndChannelNo value: UserChannel节点 */
	private Map<String, UserChannel> userChannelMap;

	/**
	 * Reads the strings back in the order writeToParcel wrote them, so the rebuilt object has a
	 * null channel list and map.
	 */
	public static final Parcelable.Creator<CategoryTree> CREATOR = new Creator<CategoryTree>() {
		@Override
		public CategoryTree[] newArray(int len) {
			return new CategoryTree[len];
		}

		@Override
		public CategoryTree createFromParcel(Parcel source) {
			CategoryTree ct = new CategoryTree();
			ct.categoryName = source.readString();
			ct.categoryId = source.readString();
			ct.parentId = source.readString();

			return ct;
		}
	};

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Looks up by the combined puIdAndChannelNo key, not a bare puId, and needs setUserChannels to
	 * have created the map first.
	 */
	public UserChannel getByPuId(String puId) {
		return userChannelMap.get(puId);
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getParentId() {
		return parentId;
	}

	public List<UserChannel> getUserChannels() {
		return userChannels;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * The map is created once and then added to: a later call overwrites matching keys but keeps
	 * entries from the earlier list, and a duplicate key within one list keeps the last node.
	 */
	public void setUserChannels(List<UserChannel> userChannels) {
		this.userChannels = userChannels;
		if (userChannelMap == null) {
			userChannelMap = new HashMap<String, UserChannel>();
		}
		for (UserChannel node : userChannels) {
			userChannelMap.put(node.getPuIdAndChannelNo(), node);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryName);
		dest.writeString(categoryId);
		dest.writeString(parentId);
	}

}
