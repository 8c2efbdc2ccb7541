/*
 * Holds an enterprise's id and name, plus a public list of its jobs that is filled when the
 * enterprise list is parsed.
 */
package com.cyrevan.homepage.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class EnterpriseInfo implements Serializable{
	private String enterpriseId;//公司Id
	private String enterpriseName; //公司名称
	/**
	 * Raw list created in the constructor, so it is never null unless reassigned; the enterprise
	 * list parser adds at most one JobBrief to it.
	 */
	public ArrayList jobs;   //职位信息

	
	public EnterpriseInfo(){
		jobs = new ArrayList();
	}
	  
	public final String getEnterpriseId() {
		return this.enterpriseId;
	}
	public final void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	
	public final String getEnterpriseName() {
		return this.enterpriseName;
	}
	public final void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}	
	
	
}
