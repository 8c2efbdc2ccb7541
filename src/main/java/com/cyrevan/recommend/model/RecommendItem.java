/*
 * Plain bean for one row of the recommended-job list, holding its number, title, job id and job
 * type through getters and setters, with no checks and no values derived from one another.
 */
package com.cyrevan.recommend.model;

/**
 * 推荐职位列表中的一项
 */
public final class RecommendItem {
	private int number; // 序号, 在整个列表中从1开始
	private String title; // 职位名称
	private String jobId; // 职位ID
	private String jobType; // 职位类别 campus/society

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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
}
