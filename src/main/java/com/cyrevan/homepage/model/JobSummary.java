/*
 * Serializable holder of a job's salary, industry, company nature and company scale, plus the full
 * address of a presentation event, each with a getter and a setter.
 */
package com.cyrevan.homepage.model;

import java.io.Serializable;

/**
 * Holds strings only; salary, scale and type are kept as text, never parsed as numbers.
 */
public final class JobSummary implements Serializable{
	private String salary;//薪酬
	private String industryType; //所属行业
	private String companyType; //公司性质
	private String companyScale;//公司规模
	private String address;//宣讲会的完整地址
	
	/**
	 * Every field stays null after this constructor until its setter is called; the class links no
	 * field to any other.
	 */
	public JobSummary(){
	}

	public final String getSalary() {
		return salary;
	}

	public final void setSalary(String salary) {
		this.salary = salary;
	}

	public final String getIndustryType() {
		return industryType;
	}

	public final void setIndustryType(String industryType) {
		this.industryType = industryType;
	}

	public final String getCompanyType() {
		return companyType;
	}

	
	public final void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	
	public final String getCompanyScale() {
		return companyScale;
	}

	
	public final void setCompanyScale(String companyScale) {
		this.companyScale = companyScale;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
}
