/*
 * Holds one followed job as eight string fields with plain accessors and no checks, so every field
 * stays null until it is set. Its job id, type, publish status and apply status are the values
 * passed on as extras when a row is opened. toString prints every field except jobType, for
 * logging.
 */
package com.cyrevan.attention.model;

public final class AttentionInfo {

	private String jobId;// 职位编号
	private String jobTitle;// 职位名称
	private String jobRegion;// 工作地区
	private String enterpriseName;// 企业名称
	private String jobType;// 职位类型
	private String applyStatus;// 申请状态
	private String publicDate;// 发布日期
	private String publishStatus;// 职位状态

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	/**
	 * jobRegion can be set here but is read back only through toString.
	 */
	public void setJobRegion(String jobRegion) {
		this.jobRegion = jobRegion;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getPublishStatus() {
		return publishStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getPublicDate() {
		return publicDate;
	}

	public void setPublishStatus(String publishStatus) {
		this.publishStatus = publishStatus;
	}

	public void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}

	/**
	 * jobType is left out, so two items that differ only by type log the same text.
	 */
	@Override
	public String toString() {
		return "AttentionInfo [job_id=" + jobId + ", job_title=" + jobTitle
				+ ", job_region=" + jobRegion + ", enterprise_name="
				+ enterpriseName + ", apply_status=" + applyStatus
				+ ", publish_status=" + publishStatus + ", public_date="
				+ publicDate + "]";
	}

}
