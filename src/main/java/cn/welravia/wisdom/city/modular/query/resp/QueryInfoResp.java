package cn.welravia.wisdom.city.modular.query.resp;

import cn.welravia.wisdom.city.modular.query.entity.QueryInfo;
import cn.welravia.wisdom.http.BaseResp;

import java.util.List;

/**
 * 查询信息的返回，JSON键home
 */
public class QueryInfoResp extends BaseResp {

	private List<QueryInfo> home;

	public List<QueryInfo> getHome() {
		return home;
	}
}
