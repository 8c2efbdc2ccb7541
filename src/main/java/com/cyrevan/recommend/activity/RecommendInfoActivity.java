package com.cyrevan.recommend.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.message.model.JobDetail;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.RequestUrlBuilder;

import java.util.List;

/**
 * Shows a recommended job's detail; the job can be applied for, followed and shared from here.
 */
public class RecommendInfoActivity
  extends ClientRootActivity
{
  String jobId, jobType; // Job_id and Job_type (campus or society)
  int requestState = 0; // 0 loads the detail, 1 applies, 2 follows
  /**
   * RecommendInfoThread reads this when it runs, so it must hold the URL for the current
   * requestState before startLoading is called.
   */
  StringBuilder requestUrl;
  /**
   * shortUrl keeps its initial value until a detail load returns error_code 0.
   */
  String errorDesc, shortUrl = "";
  JobDetail jobDetail;
  List items; // the resume list (KeyValue)
  String selectedResumeId, pendingText;
  AlertDialog.Builder dialogBuilder;
  Handler loadHandler;
  Button attentionButton, applyButton;
  private TextView jobTitleView, destinationView, enterpriseNameView, jobTypeView, salaryView, industryTypeView,
      companyTypeView, companyScaleView, publicDateView, jobRegionView, hireNumView, contentView;
  private View industryContainer;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.homepage_newjobinfo);
    this.jobId = getIntent().getStringExtra("Job_id");
    this.jobType = getIntent().getStringExtra("Job_type");
    Button backButton = (Button) findViewById(R.id.toptitle).findViewById(R.id.back);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new CloseActivityListener(this));
    this.jobTitleView = (TextView) findViewById(R.id.job_title);
    this.destinationView = (TextView) findViewById(R.id.destv);
    this.enterpriseNameView = (TextView) findViewById(R.id.enterprise_name);
    this.jobTypeView = (TextView) findViewById(R.id.job_type);
    this.salaryView = (TextView) findViewById(R.id.salary);
    this.industryContainer = findViewById(R.id.industry);
    this.industryTypeView = (TextView) findViewById(R.id.industry_type);
    this.companyTypeView = (TextView) findViewById(R.id.company_type);
    this.companyScaleView = (TextView) findViewById(R.id.company_scale);
    this.publicDateView = (TextView) findViewById(R.id.public_date);
    this.jobRegionView = (TextView) findViewById(R.id.job_region);
    this.hireNumView = (TextView) findViewById(R.id.hire_num);
    this.contentView = (TextView) findViewById(R.id.content);
    findViewById(R.id.sms_share).setOnClickListener(new ShareClickListener(this));
    this.applyButton = (Button) findViewById(R.id.apply);
    this.applyButton.setOnClickListener(new ApplyClickListener(this));
    this.attentionButton = (Button) findViewById(R.id.add_ttention);
    this.attentionButton.setOnClickListener(new FavorClickListener(this));

    this.dialogBuilder = new AlertDialog.Builder(this);
    // Created before the first load because the worker writes into this same object.
    this.jobDetail = new JobDetail();
    this.handler = new RecommendInfoHandler(this);
    this.loadHandler = new ResumeListHandler(this);
    // Built with the session id current at creation; it is null when logged out.
    this.requestUrl = new StringBuilder(RequestUrlBuilder.buildUrl(this, ApiAction.getJob, CyreVanApplication.sessionId, this.jobId));
    startLoading();
  }

  /**
   * Shows the progress dialog and requests requestUrl in the background; RecommendInfoHandler gets
   * the result.
   */
  final void startLoading()
  {
    RecommendInfoThread worker = new RecommendInfoThread(this);
    ProgressHelper.show(this, "提示", "正在加载数据请稍等", worker, 0);
    worker.start();
  }

  /**
   * Puts the job's detail on the screen.
   */
  final void showJobDetail()
  {
    this.jobTitleView.setText(this.jobDetail.getJobTitle());
    this.enterpriseNameView.setText(this.jobDetail.getEnterpriseName());
    // The label views get the value appended to the text they already hold, so each call appends
    // again. Title, enterprise and region are replaced instead.
    this.jobTypeView.setText(this.jobTypeView.getText() + this.jobDetail.getJobType());
    this.salaryView.setText(this.salaryView.getText() + this.jobDetail.getSalary());
    // "[]" is the server's empty value; the industry row is hidden instead of showing it.
    if ("[]".equals(this.jobDetail.getIndustryType()))
    {
      this.industryContainer.setVisibility(View.GONE);
    }
    else
    {
      this.industryTypeView.setText(this.jobDetail.getIndustryType());
    }
    this.companyTypeView.setText(this.companyTypeView.getText() + this.jobDetail.getCompanyType());
    this.companyScaleView.setText(this.companyScaleView.getText() + this.jobDetail.getCompanyScale());
    this.publicDateView.setText(this.publicDateView.getText() + this.jobDetail.getPublicDate());
    this.jobRegionView.setText(this.jobDetail.getJobRegion());
    this.hireNumView.setText(this.hireNumView.getText() + this.jobDetail.getHireNum());
    // When there is no description, the content view is hidden and 无 is appended to
    // destinationView.
    if ("[]".equals(this.jobDetail.getContent()))
    {
      this.contentView.setVisibility(View.GONE);
      this.destinationView.setText(this.destinationView.getText() + "无");
    }
    else
    {
      this.contentView.setText(this.jobDetail.getContent());
    }
  }
}
