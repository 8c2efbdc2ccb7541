package com.cyrevan.message.model;

/**
 * 职位详情
 */
public final class JobDetail {
	/**
	 * Every field keeps the server's string unchanged and is null until set. That includes "[]"
	 * for an empty value, which showJobDetail checks for.
	 */
	private String jobTitle; // 职位名称
	private String jobRegion; // 工作地点
	private String publicDate; // 发布时间
	private String hireNum; // 招聘人数
	private String content; // 职位描述
	private String enterpriseName; // 企业名称
	private String jobType; // 职位类别 campus/society
	private String salary; // 薪酬
	private String industryType; // 所属行业
	private String companyType; // 公司性质
	private String companyScale; // 公司规模
	private String favStatus; // 关注状态
	private String applyStatus; // 申请状态

	public final String getJobTitle() {
		return jobTitle;
	}

	public final void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public final String getJobRegion() {
		return jobRegion;
	}

	public final void setJobRegion(String jobRegion) {
		this.jobRegion = jobRegion;
	}

	public final String getPublicDate() {
		return publicDate;
	}

	public final void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}

	public final String getHireNum() {
		return hireNum;
	}

	public final void setHireNum(String hireNum) {
		this.hireNum = hireNum;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getEnterpriseName() {
		return enterpriseName;
	}

	public final void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public final String getJobType() {
		return jobType;
	}

	public final void setJobType(String jobType) {
		this.jobType = jobType;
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

	public final String getFavStatus() {
		return favStatus;
	}

	public final void setFavStatus(String favStatus) {
		this.favStatus = favStatus;
	}

	public final String getApplyStatus() {
		return applyStatus;
	}

	public final void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	/**
	 * 短信分享的职位内容
	 */
	@Override
	public String toString() {
		// Fields that were never set appear as "null". Content, job type, industry, company type
		// and scale, and both statuses are left out of the shared text.
		return "职位：" + jobTitle + "\n企业：" + enterpriseName + "\n地点：" + jobRegion
				+ "\n薪酬：" + salary + "\n招聘人数：" + hireNum + "\n发布时间：" + publicDate;
	}
}
