/*
 * Carries the result of a query for bound relevance data as a list of groups, each holding
 * key/value details. The first group's isPrimaryChk and isPrivateChk flags are exposed directly,
 * falling back to "0" when there is no data. getValue searches the groups for a key name, either
 * across all groups or within one group id.
 */
package cn.welravia.wisdom.city.resp;

import cn.welravia.wisdom.city.personcenter.entity.MyRelevanceEntity.MyRelevance.MyRelevanceGroup;
import cn.welravia.wisdom.city.personcenter.entity.MyRelevanceEntity.MyRelevance.MyRelevanceGroup.MyRelevanceDetail;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 查询绑定关联信息Resp
 *
 */
public class QueryRelevanceResp extends BaseResp {

	/**
	 * 数据列表
	 */
	private List<MyRelevanceGroup> list;

	/**
	 * 获取第一组的isPrimaryChk值
	 * 
	 * @return 无数据时返回0
	 */
	public String getIsPrimaryChk() {
		// Only the first group is consulted; later groups' flags are ignored, and a null or empty
		// list yields "0".
		if (list != null && list.size() > 0) {

			return list.get(0).getIsPrimaryChk();
		}
		return "0";
	}

	/**
	 * 获取第一组的isPrivateChk值
	 * 
	 * @return 无数据时返回0
	 */
	public String getIsPrivateChk() {
		if (list != null && list.size() > 0) {

			return list.get(0).getIsPrivateChk();
		}
		return "0";
	}

	public List<MyRelevanceGroup> getList() {
		return list;
	}

	/**
	 * 通过关键字获取绑定值
	 * 
	 * @param keyName
	 *            关键字
	 * @param keyGroupId
	 *            组ID，-1表示不限分组
	 * @return 相应绑定值，未找到返回空串
	 */
	public String getValue(String keyName, int keyGroupId) {
		// Groups and their details are scanned in list order and the first matching key name wins;
		// e.g. groups [id 2: a=x] and [id 5: a=y] give "x" for ("a", -1), "y" for ("a", 5) and ""
		// for ("a", 7).
		if (list != null) {
			MyRelevanceGroup myRelevanceGroup;
			for (int groupIndex = 0; groupIndex < list.size(); groupIndex++) {
				myRelevanceGroup = list.get(groupIndex);
				if (keyGroupId == -1) {
					// 不限分组，在所有组中查找
					List<MyRelevanceDetail> keyValueList = myRelevanceGroup.getKeyList();
					for (int detailIndex = 0; detailIndex < keyValueList.size(); detailIndex++) {
						if (keyValueList.get(detailIndex).getKeyName().equals(keyName)) {
							return keyValueList.get(detailIndex).getKeyValue();
						}
					}
				} else if (keyGroupId != -1) {
					// 只在指定分组中查找
					if (myRelevanceGroup.getKeyGroupId() == keyGroupId) {
						List<MyRelevanceDetail> keyValueList = myRelevanceGroup.getKeyList();
						for (int detailIndex = 0; detailIndex < keyValueList.size(); detailIndex++) {
							if (keyValueList.get(detailIndex).getKeyName().equals(keyName)) {
								return keyValueList.get(detailIndex).getKeyValue();
							}
						}
					}
				}
			}
		}
		// Reached when the list is null, no group matches the id, or no detail has the key name.
		return "";
	}

	public void setList(List<MyRelevanceGroup> list) {
		this.list = list;
	}

}
