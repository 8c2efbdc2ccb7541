/*
 * Fetches two home-page lists over HTTP and keeps them in a lazily created singleton: upcoming
 * preach talks, capped at five, and enterprises, each carrying at most its first job. Each static
 * load method fetches the body with HttpUtil and hands it to the matching parse method. That
 * method clears and refills the list the getters return. loadPreachs must run before
 * loadEnterprises, because the enterprise cap is ten minus the number of preach items kept.
 */
package com.cyrevan.request;

import com.cyrevan.homepage.model.EnterpriseInfo;
import com.cyrevan.homepage.model.JobBrief;
import com.cyrevan.homepage.model.JobSummary;
import com.cyrevan.util.network.HttpUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomePageHelper {

	private static HomePageHelper instance;
	
	/**
	 * preachs holds JobSummary objects whose fields are reused for preach data, and enterprises
	 * holds EnterpriseInfo objects. Both stay null until their first parse.
	 */
	private List preachs;
	private List enterprises;
	/**
	 * preachCount is static and reset with each load, so the five-item cap covers one list.
	 */
	private static int preachCount = 0;
	
	private HomePageHelper() {
	}
	
	public static HomePageHelper getInstance() {
		if (instance == null) {
			instance = new HomePageHelper();
		}
		
		return instance;
	}
	
	public static void loadPreachs(String url) {
		Logger.logInfo("HomePageHelper", "访问 URL" + url.toString());
		String data = HttpUtil.getUrlContentStrict(url);
		HomePageHelper.getInstance().parsePreachs(data);
	}
	
	public static void loadEnterprises(String url) {
		Logger.logInfo("HomePageHelper", "访问 URL" + url.toString());
		String data = HttpUtil.getUrlContentStrict(url);
		HomePageHelper.getInstance().parseEnterprises(data);
	}
	
	private void parsePreachs(String data) {
		if (preachs == null) {
			preachs = new ArrayList();
		}
		// a new load replaces the earlier one's items
		preachs.clear();
		preachCount = 0;
		
		try {
			JSONObject json = new JSONObject(data);
			if (json.getString("error_code").equals("0")) {
				JSONArray array = json.getJSONArray("preachs");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					JobSummary preachInfo = new JobSummary();
					// JobSummary fields carry preach data here: the id goes in salary, the name in
					// industryType, the date in companyType and the address in companyScale.
					preachInfo.setSalary(object.getString("preach_id"));
					// Names longer than 13 characters are cut to their first 13 characters plus
					// "...", so a 20-character name is shown as 16 characters.
					if (object.getString("preach_name").length() > 13) {
						preachInfo.setIndustryType(object.getString("preach_name").substring(0, 13) + "...");
					} else {
						preachInfo.setIndustryType(object.getString("preach_name"));
					}
					String preachDate = object.getString("preach_date");
					preachInfo.setCompanyType(preachDate);
					
					Date date = new Date();
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					// The string comparison below gives date order only because both sides use the
					// zero-padded yyyy-MM-dd form.
					String today = df.format(date);
					preachInfo.setCompanyScale(object.getString("preach_address"));

					// 只保留今天及以后的宣讲会
					if (preachDate.compareTo(today) >= 0) {
						preachs.add(preachInfo);
						preachCount += 1;
					}
					
					// This check runs after every item, kept or not, so the loop stops as soon as
					// the fifth upcoming talk is stored.
					if (preachCount > 4) {
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void parseEnterprises(String data) {
		if (enterprises == null) {
			enterprises = new ArrayList();
		}
		enterprises.clear();
		
		try {
			JSONObject json = new JSONObject(data);
			if (json.getString("error_code").equals("0")) {
				JSONArray array = json.getJSONArray("enterprises");
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);

					EnterpriseInfo enterprise = new EnterpriseInfo();
					enterprise.setEnterpriseId(object.getString("enterprise_id"));
					enterprise.setEnterpriseName(object.getString("enterprise_name"));
					
					JSONArray jobs = object.optJSONArray("jobs");
					JobBrief brief = new JobBrief();
					if (jobs != null && jobs.length() > 0) {
						JSONObject job = (JSONObject) jobs.get(0);						
						brief.setJobId(job.getString("job_id"));
						brief.setJobTitle(job.getString("job_title"));
						brief.setPublicDate(job.getString("public_date"));
						brief.setJobType(job.getString("job_type"));
						enterprise.jobs.add(brief);
					}
					// 企业与宣讲会合计最多10条
					if (i < 10 - preachs.size()) {
						// The cap uses the array index. With 3 preach items, indices 0 to 6 pass,
						// so at most 7 enterprises are kept. If preachs is still null, the
						// resulting exception is caught and no enterprise is added.
						enterprises.add(enterprise);
					}
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public final List getEnterprises() {
		return enterprises;
	}

	public final List getPreachs() {
		return preachs;
	}
}
