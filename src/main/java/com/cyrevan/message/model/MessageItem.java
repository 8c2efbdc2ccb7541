package com.cyrevan.message.model;

/**
 * 消息列表中的一条消息(服务器的message_id, message_title, message_type, message_status, public_date)
 */
public final class MessageItem {
	/**
	 * The type prefix decides the label in DetailMessageActivity, so a type not starting with 1 or
	 * 2 shows as 其他消息.
	 */
	private String id; // 消息ID
	private String title; // 标题
	private String type; // 类型 1系统消息 2公司消息
	private String status; // 状态 未读/已读
	private String publicDate; // 发布时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPublicDate() {
		return publicDate;
	}

	public void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}
}
