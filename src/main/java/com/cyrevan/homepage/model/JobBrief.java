/*
 * Serializable record of one job's id, title, publication date and type, as parsed from an
 * enterprise list entry.
 */
package com.cyrevan.homepage.model;

import java.io.Serializable;

public final class JobBrief implements Serializable{
	private String jobId; //职位Id
	private String jobTitle;  //职位名称
	private String publicDate;   //发布时间
	private String jobType;     //职位类别
	
	public JobBrief(){
	}
	
	public final String getJobType() {
		return jobType;
	}
	
	public final void setJobType(String jobType) {
		this.jobType = jobType;
	}
	
	public final String getPublicDate() {
		return publicDate;
	}
	
	public final void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}

	/**
	 * jobId and jobTitle have setters only; publicDate and jobType can also be read back.
	 */
	public final void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public final void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
}
