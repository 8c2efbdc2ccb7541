package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.message.model.JobDetail;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.RequestUrlBuilder;

import java.util.List;

/**
 * 推荐职位的详细信息, 可申请、关注和分享
 */
public class RecommendInfoActivity extends ClientRootActivity {
	String jobId, jobType; // Job_id, Job_type(campus/society)
	int requestState = 0; // 0-加载详情，1-申请，2-关注
	StringBuilder requestUrl;
	String errorDesc, shortUrl = "";
	JobDetail jobDetail;
	List items; // 简历列表(KeyValue)
	String selectedResumeId, pendingText;
	AlertDialog.Builder dialogBuilder;
	Handler loadHandler;
	Button attentionButton, applyButton;
	private TextView jobTitleView, destinationView, enterpriseNameView, jobTypeView, salaryView, industryTypeView,
			companyTypeView, companyScaleView, publicDateView, jobRegionView, hireNumView, contentView;
	private View industryContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_newjobinfo);
		jobId = getIntent().getStringExtra("Job_id");
		jobType = getIntent().getStringExtra("Job_type");
		Button backButton = (Button) findViewById(R.id.toptitle).findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new CloseActivityListener(this));
		jobTitleView = (TextView) findViewById(R.id.job_title);
		destinationView = (TextView) findViewById(R.id.destv);
		enterpriseNameView = (TextView) findViewById(R.id.enterprise_name);
		jobTypeView = (TextView) findViewById(R.id.job_type);
		salaryView = (TextView) findViewById(R.id.salary);
		industryContainer = findViewById(R.id.industry);
		industryTypeView = (TextView) findViewById(R.id.industry_type);
		companyTypeView = (TextView) findViewById(R.id.company_type);
		companyScaleView = (TextView) findViewById(R.id.company_scale);
		publicDateView = (TextView) findViewById(R.id.public_date);
		jobRegionView = (TextView) findViewById(R.id.job_region);
		hireNumView = (TextView) findViewById(R.id.hire_num);
		contentView = (TextView) findViewById(R.id.content);
		findViewById(R.id.sms_share).setOnClickListener(new ShareClickListener(this));
		applyButton = (Button) findViewById(R.id.apply);
		applyButton.setOnClickListener(new ApplyClickListener(this));
		attentionButton = (Button) findViewById(R.id.add_ttention);
		attentionButton.setOnClickListener(new FavorClickListener(this));

		dialogBuilder = new AlertDialog.Builder(this);
		jobDetail = new JobDetail();
		handler = new RecommendInfoHandler(this);
		loadHandler = new ResumeListHandler(this);
		requestUrl = new StringBuilder(RequestUrlBuilder.buildUrl(this, ApiAction.getJob, CyreVanApplication.serverUrl, jobId));
		startLoading();
	}

	/**
	 * 显示进度框, 在后台请求requestUrl, 结果交给RecommendInfoHandler
	 */
	final void startLoading() {
		RecommendInfoThread worker = new RecommendInfoThread(this);
		ProgressHelper.show(this, "提示", "正在加载数据请稍等", worker, 0);
		worker.start();
	}

	/**
	 * 将职位信息显示到界面
	 */
	final void showJobDetail() {
		if (jobDetail.getJobTitle() == null) { // 加载失败
			Toast.makeText(this, errorDesc, Toast.LENGTH_SHORT).show();
			return;
		}
		jobTitleView.setText(jobDetail.getJobTitle());
		enterpriseNameView.setText(jobDetail.getEnterpriseName());
		jobTypeView.setText(jobTypeView.getText() + jobDetail.getJobType());
		salaryView.setText(salaryView.getText() + jobDetail.getSalary());
		if ("[]".equals(jobDetail.getIndustryType())) {
			industryContainer.setVisibility(View.GONE);
		} else {
			industryTypeView.setText(jobDetail.getIndustryType());
		}
		companyTypeView.setText(companyTypeView.getText() + jobDetail.getCompanyType());
		companyScaleView.setText(companyScaleView.getText() + jobDetail.getCompanyScale());
		publicDateView.setText(publicDateView.getText() + jobDetail.getPublicDate());
		jobRegionView.setText(jobDetail.getJobRegion());
		hireNumView.setText(hireNumView.getText() + jobDetail.getHireNum());
		if ("[]".equals(jobDetail.getContent())) {
			contentView.setVisibility(View.GONE);
			destinationView.setText(destinationView.getText() + "无");
		} else {
			contentView.setText(jobDetail.getContent());
		}
	}
}
