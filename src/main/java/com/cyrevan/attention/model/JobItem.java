/*
 * Holds one job as seven string fields; only id, title and publish status have setters, and the
 * remaining fields stay null and print as null.
 */
package com.cyrevan.attention.model;

public final class JobItem {
	private String jobId;// 职位编号
	private String jobTitle;// 职位名称
	private String jobRegion;// 工作地区
	private String enterpriseName;// 企业名称
	private String applyStatus;// 申请状态
	private String publicDate;// 发布日期
	private String publishStatus;// 职位状态

	public String getPublishStatus() {
		return publishStatus;
	}

	public void setPublishStatus(String publishStatus) {
		this.publishStatus = publishStatus;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	/**
	 * Prints under the label Job and leaves out publishStatus.
	 */
	@Override
	public String toString() {
		return "Job [job_id=" + jobId + ", job_title=" + jobTitle
				+ ", job_region=" + jobRegion + ", enterprise_name="
				+ enterpriseName + ", apply_status=" + applyStatus
				+ ", public_date=" + publicDate + "]";
	}

}
