/*
 * Loads one job's details from the server and shows them, with buttons for sharing by SMS,
 * applying and adding to favourites. onCreate reads the job id from the Intent, binds the views
 * and listeners, and builds requestUrl; loadJobInfo then starts a worker thread behind a progress
 * dialog. fetchJobInfo performs the GET with requestUrl, parseJobInfo turns the JSON into jobInfo
 * plus an integer code, and showJobInfo copies jobInfo into the views. So requestUrl must exist
 * before the fetch, and parsing must succeed before display. parseResumeList fills resumes from a
 * separate response.
 */
package com.cyrevan.homepage.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.message.model.JobDetail;
import com.cyrevan.request.ApiUrls;
import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页职位Acivity
 */
public class NewJobInfoActivity extends ClientRootActivity {
	/**
	 * Both come from Intent extras read in onCreate; jobId is also inserted into requestUrl.
	 */
	String jobId, jobTypeId;
	Button addToAttentionButton, applyButton;
	TextView jobTitleView;// 标题
	TextView descriptionLabelView;// 职位描述标签
	TextView enterpriseNameView;// 公司名称
	TextView jobTypeView;// 岗位
	TextView salaryView;// 薪酬
	TextView publicDateView;// 发布时间
	TextView jobRegionView;// 工作地点
	TextView hireNumView;// 招聘人数
	TextView contentView;// 职位描述
	ViewGroup industryContainer;// 所属行业
	TextView industryTypeView;
	TextView companyTypeView;// 公司性质
	TextView companyScaleView;// 公司规模
	/**
	 * Set from the parsed apply_status field after a successful basic-information request.
	 */
	private String applyStatus = "";
	private String favStatus = "";
	private Button backButton;
	private Button shareButton;
	private CyreVanApplication app;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Built once in onCreate from jobId and the session id, and read by fetchJobInfo.
	 */
	String requestUrl = "";
	int requestType = 0; // 0-获取基本信息，1-投递简历
	/**
	 * errorDescription and resumeErrorDescription take the server's error_desc text on every
	 * parse, whether or not error_code is "0".
	 */
	String selectedResumeId, errorDescription, resumeErrorDescription;
	String shortUrl = "";
	NewJobInfoHandler jobInfoHandler;
	Handler resumeListHandler = new ResumeListHandler(this);
	JobDetail jobInfo;
	/**
	 * Rebuilt by each parseResumeList call; each entry's label holds resume_id and its value holds
	 * resume_name.
	 */
	List<KeyValue> resumes;
	String jobCategory;

	/**
	 * 当前对象的构造/初始化方法
	 *
	 * @param savedInstanceState
	 *            加载时指定的附加参数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage_newjobinfo);

		jobId = getIntent().getStringExtra("Job_id");
		jobTypeId = getIntent().getStringExtra("Job_type");
		// jobTypeId and jobCategory both take the same "Job_type" extra.
		jobCategory = getIntent().getStringExtra("Job_type");
		app = (CyreVanApplication) this.getApplication();
		backButton = (Button) findViewById(R.id.toptitle).findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		jobTitleView = (TextView) findViewById(R.id.job_title);
		descriptionLabelView = (TextView) findViewById(R.id.destv);
		enterpriseNameView = (TextView) findViewById(R.id.enterprise_name);
		jobTypeView = (TextView) findViewById(R.id.job_type);
		salaryView = (TextView) findViewById(R.id.salary);
		industryTypeView = (TextView) findViewById(R.id.industry_type);
		companyTypeView = (TextView) findViewById(R.id.company_type);
		companyScaleView = (TextView) findViewById(R.id.company_scale);
		publicDateView = (TextView) findViewById(R.id.public_date);
		jobRegionView = (TextView) findViewById(R.id.job_region);
		hireNumView = (TextView) findViewById(R.id.hire_num);
		contentView = (TextView) findViewById(R.id.content);
		shareButton = (Button) this.findViewById(R.id.sms_share);
		shareButton.setOnClickListener(new SmsShareListener(NewJobInfoActivity.this));
		applyButton = (Button) this.findViewById(R.id.apply);
		applyButton.setOnClickListener(new ApplyJobClickListener(NewJobInfoActivity.this));
		industryContainer = (ViewGroup) findViewById(R.id.industry);
		addToAttentionButton = (Button) this.findViewById(R.id.add_ttention);
		addToAttentionButton.setOnClickListener(new FavorJobClickListener(NewJobInfoActivity.this));

		backButton.setOnClickListener(new NewJobInfoCloseListener(NewJobInfoActivity.this));

		dialogBuilder = new AlertDialog.Builder(this);
		jobInfo = new JobDetail();
		jobInfoHandler = new NewJobInfoHandler(this);
		// The session id goes in as a ;jsessionid path parameter ahead of the query string; for
		// job id 123 the query begins "?cmd=getJob&job_id=123&commid=1", followed by the device,
		// system, version and client parameters.
		requestUrl = ApiUrls.getJobSimpleUrl() + ";jsessionid=" + CyreVanApplication.sessionId + "?cmd=getJob&job_id="
				+ jobId + "&commid=1" + DeviceInfo.getDeviceIdParam(this) + "&system=Android" + "&version="
				+ Build.VERSION.RELEASE + "&device=" + DeviceInfo.getModelName() + "&client="
				+ "1.1.4";
		loadJobInfo();
	}

	final void loadJobInfo() {
		NewJobInfoLoadThread worker = new NewJobInfoLoadThread(NewJobInfoActivity.this);
		// The dialog is shown before the thread starts and is handed the worker thread object.
		ProgressHelper.show(NewJobInfoActivity.this, "提示", "正在加载数据请稍等", worker, 0);//worker正在执行的线程对象
		worker.start();
	}

	/**
	 * API响应处理方法
	 *
	 * @param response
	 *            API返回的JSON字串
	 * @return 错误代码
	 */

	final int parseJobInfo(String response) {
		int code = 0;
		try {
			JSONObject jsonObject = new JSONObject(response);
			String errorCode = jsonObject.getString("error_code");
			errorDescription = jsonObject.getString("error_desc");
			// With requestType 0 and error_code "0", the fields fill jobInfo and the result is 0.
			// With requestType 1, the result is 0 on "0" and 5 on any other code. With requestType
			// 0 and another code, the code itself is parsed, so "3" gives 3. A missing key, bad
			// JSON or a non-numeric code ends in the catch and gives -1.
			if ((requestType == 0) & errorCode.equals("0")) {
				shortUrl = jsonObject.getString("shortURL");
				jobInfo.setJobTitle(jsonObject.getString("job_title"));// 职位名称
				jobInfo.setJobRegion(jsonObject.getString("job_region"));// 工作地点
				jobInfo.setPublicDate(jsonObject.getString("public_date"));// 发布时间
				jobInfo.setHireNum(jsonObject.getString("hire_num"));// 招聘人数
				jobInfo.setContent(jsonObject.getString("content"));// 职位描述
				jobInfo.setEnterpriseName(jsonObject.getString("enterprise_name"));// 公司名称
				Logger.logInfo("entrename", jsonObject.getString("enterprise_name"));

				jobInfo.setJobType(jsonObject.getString("job_type"));// 职位类别
				jobInfo.setSalary(jsonObject.getString("salary"));// 薪酬
				jobInfo.setIndustryType(jsonObject.getString("industry_type"));// 所属行业
				jobInfo.setFavStatus(jsonObject.getString("fav_status"));// 是否收藏
				jobInfo.setApplyStatus(jsonObject.getString("apply_status"));// 是否投递
				jobInfo.setCompanyType(jsonObject.getString("company_type"));// 公司性质
				Logger.logInfo("entrename", jsonObject.getString("company_type"));
				jobInfo.setCompanyScale(jsonObject.getString("company_scale"));// 公司规模
				// applyStatus keeps its own copy of apply_status alongside the one stored in
				// jobInfo.
				applyStatus = jsonObject.getString("apply_status");
				Logger.logInfo("apply_status", applyStatus);
			} else if ((requestType == 1) & errorCode.equals("0")) {
				Logger.logInfo("apply", "apply");
				return code;
			} else if ((requestType == 1) & !errorCode.equals("0")) {
				return 5;
			}
			Logger.logInfo("AttentionInfoActivity", jobInfo.toString());
			code = Integer.parseInt(errorCode);
			return code;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 解析简历列表
	 *
	 * @param response
	 *            API返回的JSON字串
	 */
	void parseResumeList(String response) {
		// Created anew before parsing, so a non-zero or unparsable response leaves an empty list,
		// while an exception partway through the array keeps the entries parsed before it.
		resumes = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(response);
			String errorCode = jsonObject.getString("error_code");
			resumeErrorDescription = jsonObject.getString("error_desc");
			if (errorCode.equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("resumes");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject resumeJson = jsonArray.getJSONObject(i);
					KeyValue resume = new KeyValue();
					resume.setLabel(resumeJson.getString("resume_id"));
					resume.setValue(resumeJson.getString("resume_name"));
					resumes.add(resume);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将职位信息显示到界面
	 */
	void showJobInfo() {
		jobTitleView.setText(jobInfo.getJobTitle());
		enterpriseNameView.setText(jobInfo.getEnterpriseName());
		// Appends the value to the view's current text, so any label text already in the view
		// stays in front of the value.
		jobTypeView.setText(jobTypeView.getText() + jobInfo.getJobType());
		salaryView.setText(salaryView.getText() + jobInfo.getSalary());
		// A literal "[]" from the server marks an empty field; in that case the whole industry row
		// is hidden.
		if ("[]".equals(jobInfo.getIndustryType())) {
			industryContainer.setVisibility(View.GONE);
		} else {
			industryTypeView.setText(jobInfo.getIndustryType());
		}
		companyTypeView.setText(companyTypeView.getText() + jobInfo.getCompanyType());
		companyScaleView.setText(companyScaleView.getText() + jobInfo.getCompanyScale());
		publicDateView.setText(publicDateView.getText() + jobInfo.getPublicDate());
		jobRegionView.setText(jobInfo.getJobRegion());
		hireNumView.setText(hireNumView.getText() + jobInfo.getHireNum());
		// For an empty description, the content view is hidden and "无" is appended to the
		// description label instead.
		if ("[]".equals(jobInfo.getContent())) {
			contentView.setVisibility(View.GONE);
			descriptionLabelView.setText(descriptionLabelView.getText() + "无");
		} else {
			contentView.setText(jobInfo.getContent());
		}
	}

	/**
	 * 请求职位信息
	 *
	 * @return API返回的JSON字串
	 */
	String fetchJobInfo() throws IOException {
		// Performs the request synchronously with the URL built in onCreate; network errors reach
		// the caller as IOException.
		return HttpUtil.getUrlContent(requestUrl);
	}
}
