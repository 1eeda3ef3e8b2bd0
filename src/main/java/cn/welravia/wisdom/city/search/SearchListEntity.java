/*
 * Serializable result type into which CommonTask parses the keyword app search response; it holds
 * the matching items as a list of OldMenuItemEntity.
 */
package cn.welravia.wisdom.city.search;

import cn.welravia.wisdom.city.entity.OldMenuItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchListEntity implements Serializable {

	private static final long serialVersionUID = 1373094889389054742L;

	List<OldMenuItemEntity> item_list;
	
	
	public List<OldMenuItemEntity> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<OldMenuItemEntity> item_list) {
		this.item_list = item_list;
	}
	
}
