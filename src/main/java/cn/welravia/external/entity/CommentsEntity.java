package cn.welravia.external.entity;

import cn.welravia.external.shoot.entity.Comment;

import java.util.List;

/**
 * 随手拍评论列表
 */
public class CommentsEntity {

	private List<Comment> list;

	public List<Comment> getList() {
		return list;
	}
}
