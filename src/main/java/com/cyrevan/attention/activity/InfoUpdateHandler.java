/*
 * Receives JobInfoThread's results on the main thread and turns them into changes on
 * AttentionInfoActivity. msg.arg1 holds the parsed status, where 0 means success, and msg.obj
 * holds the text to show. The activity's current requestType decides whether a message is a detail
 * load (0), an apply (1) or an unfollow (2).
 */
package com.cyrevan.attention.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;

/**
 * Built with the no-argument Handler constructor, so it must be created on a thread that has a
 * Looper.
 */
final class InfoUpdateHandler extends Handler{
    // 关注详情Activity
    private AttentionInfoActivity activity;
    
    /**
     * 
     * 构造函数，设置关注详情
     * @param aActivity
     */
    InfoUpdateHandler(AttentionInfoActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Called on every message, so the dialog opened by loadJobDetail closes whatever the
        // outcome.
        ProgressHelper.dismiss();
        Logger.logInfo("AttentionInfoActivity.UPDATEUI_STATE",
                String.valueOf(activity.requestType) + ":::::::::::::");
        switch (activity.requestType) {
        case 0:
            if (msg.arg1 == 0) {
                activity.jobTitleView.setText(activity.jobInfo.getJobTitle());
                activity.enterpriseNameView.setText(activity.jobInfo.getEnterpriseName());
                // The value is appended to the caption already in the view, so this block must run
                // once; only the load started in onCreate uses requestType 0.
                activity.jobTypeView.setText(activity.jobTypeView.getText()
                        + activity.jobInfo.getJobType());
                activity.salaryView.setText(activity.salaryView.getText()
                        + activity.jobInfo.getSalary());
                // "[]" means no industry, so the whole row is hidden instead of showing brackets.
                if ("[]".equals(activity.jobInfo.getIndustryType())) {
                    activity.industryLayout.setVisibility(View.GONE);
                } else {
                    activity.industryTypeView.setText(activity.jobInfo
                            .getIndustryType());
                }
                activity.companyTypeView.setText(activity.companyTypeView.getText()
                        + activity.jobInfo.getCompanyType());
                activity.companyScaleView.setText(activity.companyScaleView.getText()
                        + activity.jobInfo.getCompanyScale());
                activity.publicDateView.setText(activity.publicDateView.getText()
                        + activity.jobInfo.getPublicDate());
                activity.jobRegionView.setText(activity.jobInfo.getJobRegion());
                activity.hireNumView.setText(activity.hireNumView.getText()
                        + activity.jobInfo.getHireNum());
                // The same "[]" rule applies to the description: the content view is hidden and
                // the placeholder gets 无 appended to its caption.
                if ("[]".equals(activity.jobInfo.getContent())) {
                    activity.contentView.setVisibility(View.GONE);
                    activity.emptyContentView.setText(activity.emptyContentView.getText()
                    + "无");
                } else {
                    activity.contentView.setText(activity.jobInfo.getContent());
                }
                
                // The button is decided by the intent's job type and publish status together with
                // the server's apply status; any type other than society or campus leaves the
                // button as onCreate set it. For example, campus with 未申请 and 发布 gives a clickable
                // 申请. Any status other than 未申请 gives a disabled button that reads 已申请 for 过期 or
                // 发布 and 已过期 for anything else.
                if ("society".equals(activity.jobType)) {
                    if ("未申请".equals(activity.jobInfo.getApplyStatus())) {
                        if (!activity.publishStatus.equals("过期")) {
                            activity.applyButton.setText("申请");
                            activity.applyButton.setClickable(true);
                        } else {
                            activity.applyButton.setText("已过期");
                            activity.applyButton.setClickable(false);
                        }
                    } else {
                        if (activity.publishStatus.equals("过期")) {
                            activity.applyButton.setText("已申请");
                            activity.applyButton.setClickable(false);
                        } else {
                           if (activity.publishStatus.equals("发布")) {
                               activity.applyButton.setText("已申请");
                               activity.applyButton.setClickable(false);
                           } else {
                               activity.applyButton.setText("已过期");
                               activity.applyButton.setClickable(false);
                           }
                        }
                        
                    }
                }
                if ("campus".equals(activity.jobType)) {
                    if ("未申请".equals(activity.jobInfo.getApplyStatus())) {
                        if (activity.publishStatus.equals("过期")) {
                            activity.applyButton.setText("已过期");
                            activity.applyButton.setClickable(false);
                        } else {
                            activity.applyButton.setText("申请");
                            activity.applyButton.setClickable(true);
                        }
                    } else {
                        if (activity.publishStatus.equals("过期")) {
                            activity.applyButton.setText("已申请");
                            activity.applyButton.setClickable(false);
                        } else {
                            if (activity.publishStatus.equals("发布")) {
                                activity.applyButton.setText("已申请");
                                activity.applyButton.setClickable(false);
                            } else {
                                activity.applyButton.setText("已过期");
                                activity.applyButton.setClickable(false);
                            }
                        }
                    }
                }
            } else {
                // The text is the reply's error_desc, or 连接服务器失败 when the fetch itself failed.
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
            break;
        case 1:
            // A society success shows a toast and a campus success shows a dialog; in both cases
            // the button is locked as applied and the applied list is flagged for reload.
            if (msg.arg1 == 0) {
                if ("society".equals(activity.jobType)) {
                    Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage((String) msg.obj);
                    builder.setPositiveButton("确定 ", new InfoSuccessDismissListener(this));
                    builder.create().show();
                }
                activity.applyButton.setText("已申请");
                activity.applyButton.setClickable(false);
                CyreVanApplication.reloadApplyList = true;
            } else {
                // On failure, the server's description is shown in a dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage((String) msg.obj);
                builder.setPositiveButton("确定 ", new InfoErrorDismissListener(this));
                builder.create().show();
            }
            break;
        case 2:
            // On success the cancel button is disabled and CyreVanApplication.reloadAttentionList
            // is set, so the list screen knows to reload.
            if (msg.arg1 == 0) {
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                activity.cancelButton.setText("已取消");
                activity.cancelButton.setSaveEnabled(false);
                activity.cancelButton.setClickable(false);
                CyreVanApplication.reloadAttentionList = true;
            } else {
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
            break;

        default:
            break;
        }
    }

}
