/*
 * Shows the details of one job whose id arrives in the "Job_id" intent extra. onCreate binds the
 * views and listeners, builds requestUrl from the session id and job id, and then calls
 * loadJobDetail, which calls ProgressHelper.show and starts a LoadApplyInfoThread. parseJobDetail
 * copies fields from a JSON reply into jobDetail and returns the server's numeric error code.
 * showJobDetail writes those fields into the views. loadState controls parsing: fields are copied
 * only while it is 0, and markDetailLoaded sets it to 2.
 */
package com.cyrevan.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.message.model.JobDetail;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.RequestUrlBuilder;

import org.json.JSONObject;

public class ApplyInfoActivity extends ClientRootActivity {
    JobDetail jobDetail;
    ApplyInfoHandler infoHandler;
    private Button smsShareButton;
    Button attentionButton;
    private CyreVanApplication app;

    private Button backButton;

    String jobId;
    /**
     * Set from "shortURL" only when a reply is parsed while loadState is 0.
     */
    String shortUrl;
    String requestUrl = "";

    /**
     * 0 lets parseJobDetail copy job fields; after markDetailLoaded sets 2, later parses update
     * only errorDesc.
     */
    int loadState = 0;

    String errorDesc = "错误";

    TextView jobTitleView;
    TextView enterpriseNameView;
    TextView jobTypeView;
    TextView industryTypeView;
    TextView companyTypeView;
    TextView companyScaleView;
    TextView jobRegionView;
    TextView publicDateView;
    TextView hireNumView;
    TextView contentView;
    TextView salaryView;
    TextView emptyTextView;

    ViewGroup industryContainer;

    /**
     * Returns error_code as an int, or -1 when the text is not JSON, a key is missing or the code
     * is not a number. For example, "0" with loadState 0 fills jobDetail and returns 0, while "3"
     * leaves jobDetail unchanged and returns 3.
     */
    final int parseJobDetail(String json) {
	int errorCode = -1;
	try {
	    JSONObject jobDetailJson = new JSONObject(json);
	    String error = jobDetailJson.getString("error_code");

	    // error_desc is read before the branch, so a reply without it fails to -1 even when
	    // error_code is "0".
	    errorDesc = jobDetailJson.getString("error_desc");

	    if (error.equals("0") && loadState == 0) {

		jobDetail.setJobTitle(jobDetailJson.getString("job_title"));
		jobDetail.setJobRegion(jobDetailJson.getString("job_region"));
		jobDetail.setPublicDate(jobDetailJson.getString("public_date"));
		jobDetail.setHireNum(jobDetailJson.getString("hire_num"));
		jobDetail.setContent(jobDetailJson.getString("content"));
		jobDetail.setEnterpriseName(jobDetailJson
			.getString("enterprise_name"));
		jobDetail.setJobType(jobDetailJson.getString("job_type"));
		jobDetail.setSalary(jobDetailJson.getString("salary"));

		if (jobDetailJson.getString("industry_type") != null) {
		    jobDetail.setIndustryType(jobDetailJson
			    .getString("industry_type").trim());
		}

		jobDetail.setFavStatus(jobDetailJson.getString("fav_status"));// 收藏状态
		jobDetail.setCompanyType(jobDetailJson.getString("company_type"));
		jobDetail.setCompanyScale(jobDetailJson.getString("company_scale"));

		shortUrl = jobDetailJson.getString("shortURL");
	    }

	    // Logged whether or not fields were copied.
	    Logger.logInfo("ApplyInfoActivity", jobDetail.toString());
	    errorCode = Integer.parseInt(error);
	} catch (Exception e) {
	    e.printStackTrace();
	    errorCode = -1;
	}
	return errorCode;
    }

    /**
     * ProgressHelper.show is called before the thread starts, so whatever it displays is already
     * up when the work begins.
     */
    final void loadJobDetail() {
	LoadApplyInfoThread loadJobDetailThread = new LoadApplyInfoThread(this);
	ProgressHelper.show(ApplyInfoActivity.this, "提示", "正在加载数据请稍等",
		loadJobDetailThread, 0);
	loadJobDetailThread.start();
    }

    // 详情已载入，之后不再解析职位字段
    static void markDetailLoaded(ApplyInfoActivity activity) {
	activity.loadState = 2;
    }

    /**
     * Several views get their current text with the value appended, so their layout text acts as a
     * label and each call appends again. "[]" as the industry type hides its whole container, and
     * "[]" as the content hides the content view and adds "无" to the empty-text view.
     */
    static void showJobDetail(ApplyInfoActivity activity) {
	activity.jobTitleView.setText(activity.jobDetail.getJobTitle());
	activity.enterpriseNameView.setText(activity.jobDetail.getEnterpriseName());
	activity.jobTypeView.setText(activity.jobTypeView.getText() + activity.jobDetail.getJobType());
	activity.salaryView.setText(activity.salaryView.getText() + activity.jobDetail.getSalary());
	if ("[]".equals(activity.jobDetail.getIndustryType())) {
	    activity.industryContainer.setVisibility(View.GONE);
	} else {
	    activity.industryTypeView.setText(activity.jobDetail.getIndustryType());
	}
	activity.companyTypeView.setText(activity.companyTypeView.getText() + activity.jobDetail.getCompanyType());
	activity.companyScaleView.setText(activity.companyScaleView.getText() + activity.jobDetail.getCompanyScale());
	activity.publicDateView.setText(activity.publicDateView.getText() + activity.jobDetail.getPublicDate());
	activity.jobRegionView.setText(activity.jobDetail.getJobRegion());
	activity.hireNumView.setText(activity.hireNumView.getText() + activity.jobDetail.getHireNum());
	if ("[]".equals(activity.jobDetail.getContent())) {
	    activity.contentView.setVisibility(View.GONE);
	    activity.emptyTextView.setText(activity.emptyTextView.getText() + "无");
	} else {
	    activity.contentView.setText(activity.jobDetail.getContent());
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// requestWindowFeature must be called before setContentView, as the platform requires.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.setContentView(R.layout.apply_applyinfo);
	Intent intent = getIntent();

	// A missing extra leaves jobId null, and it is still passed on to build the URL.
	jobId = intent.getStringExtra("Job_id");
	jobDetail = new JobDetail();
	infoHandler = new ApplyInfoHandler(this);
	// Reset to 0 so the first reply of this screen copies the job fields.
	loadState = 0;

	app = (CyreVanApplication) getApplication();
	// 得到backButton
	View titleView = this.findViewById(R.id.toptitle2);
	backButton = (Button) titleView.findViewById(R.id.back);
	backButton.setVisibility(View.VISIBLE);

	jobTitleView = (TextView) findViewById(R.id.job_title);
	enterpriseNameView = (TextView) findViewById(R.id.enterprise_name);
	industryContainer = (ViewGroup) findViewById(R.id.industry);

	jobTypeView = (TextView) findViewById(R.id.job_type);
	salaryView = (TextView) findViewById(R.id.salary);
	industryTypeView = (TextView) findViewById(R.id.industry_type);
	emptyTextView = (TextView) findViewById(R.id.destv);

	companyTypeView = (TextView) findViewById(R.id.company_type);

	companyScaleView = (TextView) findViewById(R.id.company_scale);

	publicDateView = (TextView) findViewById(R.id.public_date);
	jobRegionView = (TextView) findViewById(R.id.job_region);
	hireNumView = (TextView) findViewById(R.id.hire_num);
	contentView = (TextView) findViewById(R.id.content);

	smsShareButton = (Button) findViewById(R.id.sms_share);
	smsShareButton.setOnClickListener(new ShareClickListener(this));
	attentionButton = (Button) findViewById(R.id.attention);
	attentionButton.setOnClickListener(new FavorClickListener(this));
	backButton.setOnClickListener(new CloseClickListener(this));
	// The URL must be built before loadJobDetail starts the thread that reads requestUrl.
	requestUrl = RequestUrlBuilder.buildUrl(this, ApiAction.getJob,
		CyreVanApplication.sessionId, jobId);
	loadJobDetail();

    }
}
