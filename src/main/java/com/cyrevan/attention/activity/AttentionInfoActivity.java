/*
 * Shows one followed job's details and runs three network actions that share one pattern: a caller
 * puts a URL in requestUrl and a code in requestType (0 details, 1 apply, 2 unfollow), then calls
 * loadJobDetail. That shows a progress dialog and starts JobInfoThread, which fetches requestUrl,
 * passes the text to parseJobDetail and posts the status to InfoUpdateHandler on the main thread.
 * The handler dismisses the progress and updates the views according to requestType. The
 * package-private fields are state that these listeners, threads and handlers read and write
 * directly.
 */
package com.cyrevan.attention.activity;

import android.app.AlertDialog;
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
import com.cyrevan.message.model.JobDetail;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.RequestUrlBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * The intent extras Job_id, Job_type, publish_status and apply_status are read in onCreate;
 * publish_status and apply_status must be present, as onCreate calls equals on them.
 */
public class AttentionInfoActivity extends ClientRootActivity {

    /**
     * Used in every URL this screen builds: details, campus apply, society apply and unfollow.
     */
    String jobId; // 当前职位ID 

    /**
     * Taken from the intent and used by InfoUpdateHandler to choose the apply-button rules;
     * ApplyClickListener branches on the type in the server reply instead.
     */
    String jobType; // 当前职位类型
    
    /**
     * Compared with 过期 and 发布 in onCreate and InfoUpdateHandler, so it must not be null.
     */
    String publishStatus; // 当前职位发布状态（期限）
    
    private String applyStatus; // 当前职位申请状态（是否已申请）

    TextView jobTitleView; // 职位标题

    TextView enterpriseNameView; // 企业名称

    TextView jobTypeView; // 职位类型

    TextView salaryView; // 薪酬待遇

    TextView industryTypeView; // 所属行业

    TextView companyTypeView; // 企业性质

    TextView companyScaleView; // 企业规模

    TextView publicDateView; // 发布时间

    TextView jobRegionView; // 工作地点

    TextView hireNumView; // 招聘人数

    TextView contentView; // 职位描述

    TextView emptyContentView; // 无职位描述

    ViewGroup industryLayout; // 所属行业布局层

    Button applyButton; // 申请按钮
    
    AlertDialog.Builder dialogBuilder; // 对话框构造器

    private Button backButton; // 返回按钮

    Button cancelButton; // 取消按钮

    private Button smsShareButton; // 短信分享按钮

    /**
     * Filled by parseJobDetail only on a successful detail load (requestType 0); apply and
     * unfollow replies do not touch it.
     */
    JobDetail jobInfo; // 职位信息

    /**
     * KeyValue entries whose label is the resume ID and whose value is the display name, built by
     * ResumeListThread.
     */
    List resumes; // 简历列表

    InfoUpdateHandler infoHandler; // 详情更新管理器

    /**
     * Created during field initialisation on the activity's thread, so ResumeListThread's messages
     * are handled where dialogs can be shown.
     */
    Handler uiHandler = new ResumeChoiceHandler(this); // 简历更新管理器

    /**
     * JobInfoThread reads it when it runs, so it must be set before loadJobDetail is called.
     */
    String requestUrl = ""; // 请求链接

    /**
     * 0 from onCreate, 1 from ApplyClickListener, 2 from CancelFavorConfirmListener; nothing sets
     * it back, so it keeps the last action.
     */
    int requestType = 0; // 请求类型

    /**
     * Replaced by each reply's error_desc and sent as msg.obj by JobInfoThread; it keeps the
     * earlier text if parsing fails before that key.
     */
    String errorMessage = "错误"; // 错误信息

    /**
     * Null until a resume is tapped or ApplySocietyListener falls back to the first one.
     */
    String selectedResumeId; // 所选择的简历ID
    
    String shortUrl; // 短网址

    /**
     * error_desc of the resume-list reply, shown by ResumeChoiceHandler when no resumes come back.
     */
    String errorDesc; // 错误描述

    /**
     * 解析数据
     * @param result
     * @return
     */
    final int parseJobDetail(String result) {
        // Stays -1 when the text is not valid JSON, a key is missing or error_code is not an
        // integer, so InfoUpdateHandler treats any such reply as a failure.
        int status = -1;
        try {
            JSONObject jObject = new JSONObject(result);
            String errorCode = jObject.getString("error_code");
            errorMessage = jObject.getString("error_desc");
            // Fields are copied only for the detail load; for apply and unfollow only the code and
            // description are read.
            if (errorCode.equals("0") & requestType == 0) {
                jobInfo.setJobTitle(jObject.getString("job_title"));
                jobInfo.setJobRegion(jObject.getString("job_region"));
                jobInfo.setPublicDate(jObject.getString("public_date"));
                jobInfo.setHireNum(jObject.getString("hire_num"));
                jobInfo.setContent(jObject.getString("content"));
                jobInfo.setApplyStatus(jObject.getString("apply_status"));
                jobInfo.setEnterpriseName(jObject.getString("enterprise_name"));
                jobInfo.setJobType(jObject.getString("job_type"));
                jobInfo.setSalary(jObject.getString("salary"));
                if (jObject.getString("industry_type") != null){
                    // Trimmed so InfoUpdateHandler's test against "[]" still matches when the
                    // value has surrounding spaces.
                    jobInfo.setIndustryType(jObject.getString("industry_type").trim());
                }
                jobInfo.setCompanyType(jObject.getString("company_type"));
                jobInfo.setCompanyScale(jObject.getString("company_scale"));
                shortUrl = jObject.getString("shortURL");
            }
            // Reached for every request type; 0 is the success value that InfoUpdateHandler checks
            // in msg.arg1.
            status = Integer.parseInt(errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    
    /**
     * 
     * 加载详情数据 Method: loadJobDetail
     */
    final void loadJobDetail() {
        // The progress dialog is shown before the thread starts, and InfoUpdateHandler dismisses
        // it when any result arrives, including the connection-failure message.
        JobInfoThread jobInfoThread = new JobInfoThread(this);
        ProgressHelper
                .show(this, "提示", "正在加载数据请稍等", jobInfoThread, 0);
        jobInfoThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.attention_attentioninfo);
        jobId = this.getIntent().getStringExtra("Job_id");
        jobType = this.getIntent().getStringExtra("Job_type");
        
        publishStatus = this.getIntent().getStringExtra("publish_status");
        applyStatus = this.getIntent().getStringExtra("apply_status");
        
        // Created before the first load, so parseJobDetail has an object to fill.
        jobInfo = new JobDetail();
        // Created here on the main thread, so messages from JobInfoThread are handled there.
        infoHandler = new InfoUpdateHandler(this);
        industryLayout = (ViewGroup) findViewById(R.id.industry);
        // 记录传递的jobId
        Logger.logInfo("getIntent Job_id", String.valueOf(jobId));
        backButton = (Button) findViewById(R.id.toptitle).findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        jobTitleView = (TextView) findViewById(R.id.job_title);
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

        smsShareButton = (Button) findViewById(R.id.sms_share);
        smsShareButton.setOnClickListener(new SmsShareClickListener(this));


        applyButton = (Button) findViewById(R.id.apply);
        // An expired job that was never applied to gets a disabled button and no listener.
        // Otherwise the listener is attached, and InfoUpdateHandler sets the text and clickability
        // once the server's apply status arrives.
        if ((publishStatus.equals("过期")) && applyStatus.equals("未申请")) {
            applyButton.setText("已过期");
            applyButton.setClickable(false);
        } else {
            applyButton.setOnClickListener(new ApplyClickListener(this));
        }
        emptyContentView = (TextView) findViewById(R.id.destv);

        cancelButton = (Button) findViewById(R.id.cancle_attention);

        cancelButton.setOnClickListener(new CancelAttentionClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        dialogBuilder = new AlertDialog.Builder(this);

        // requestType is still 0 here, so this first load is read as job details.
        requestUrl = RequestUrlBuilder.buildUrl(this, ApiAction.getJob,
                CyreVanApplication.sessionId, jobId);
        Logger.logInfo("AttentionInfoActivity", "url *******" + requestUrl);
        this.loadJobDetail();
    }
}
