package cn.welravia.wisdom.city.breakrules.bo;

import android.content.Context;

/**
 * 违章关联信息（违章查询的issue实现）
 */
public class QueryRelevanceBo {

	private Context mContext;

	public QueryRelevanceBo(Context context) {
		this.mContext = context;
	}

	public void startGetWzRelevance() {
	}
}
