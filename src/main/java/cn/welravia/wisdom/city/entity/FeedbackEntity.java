/*
 * Serializable holder for a feedback result: a status and a description string plus a list of
 * items, each pairing a feedback text with its reply and the time of each, all kept as plain
 * strings with no parsing.
 */
package cn.welravia.wisdom.city.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackEntity implements Serializable {

	private static final long serialVersionUID = -2001421057759186655L;

	private String desc;
	/**
	 * Null until setList is called; getList returns the stored list itself, so changes made to it
	 * show in this entity.
	 */
	private List<FeedbackItem> list;
	private String status;

	public String getDesc() {
		return desc;
	}

	public List<FeedbackItem> getList() {
		return list;
	}

	public String getStatus() {
		return status;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setList(List<FeedbackItem> list) {
		this.list = list;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * As a non-static inner class, each item keeps a reference to its enclosing FeedbackEntity, is
	 * created with entity.new FeedbackItem(), and serializing an item also serializes that entity.
	 */
	public class FeedbackItem implements Serializable {

		private static final long serialVersionUID = -2859199575020194492L;

		private String feedback;
		private String feedbackReply;
		private String feedbackReplyTime;
		private String feedbackTime;

		public String getFeedback() {
			return feedback;
		}

		public String getFeedbackReply() {
			return feedbackReply;
		}

		public String getFeedbackReplyTime() {
			return feedbackReplyTime;
		}

		public String getFeedbackTime() {
			return feedbackTime;
		}

		public void setFeedback(String feedback) {
			this.feedback = feedback;
		}

		public void setFeedbackReply(String feedbackReply) {
			this.feedbackReply = feedbackReply;
		}

		public void setFeedbackReplyTime(String feedbackReplyTime) {
			this.feedbackReplyTime = feedbackReplyTime;
		}

		public void setFeedbackTime(String feedbackTime) {
			this.feedbackTime = feedbackTime;
		}

	}

}
