/*
 * Fetches the user's resumes in the background before a society-job application. It builds the
 * resumeList URL from the session, reads the reply and rebuilds the activity's resumes list as
 * KeyValue pairs, with the resume ID as label and the name as value. It always posts one message
 * to uiHandler: what 1 with the list when it has entries, and what 3 otherwise.
 * ResumeChoiceHandler turns these into a picker or an error dialog.
 */
package com.cyrevan.attention.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

final class ResumeListThread extends Thread {
    // 申请点击监听
    private ApplyClickListener applyClickListener;
    
    /**
     * 
     * 构造函数，设置申请点击监听
     * @param acl
     */
    ResumeListThread(ApplyClickListener acl) {
        this.applyClickListener = acl;
    }
    
    @Override
    public final void run() {
        try {
            String resumeUrl = RequestUrlBuilder.buildUrl(applyClickListener.activity,
                    ApiAction.resumeList,
                    CyreVanApplication.sessionId);
            Logger.logInfo("AttentionInfoActivity", "获取职位列表URL: " + resumeUrl);
            String result = HttpUtil.getUrlContent(resumeUrl);
            // A fresh list replaces the one from any earlier tap before the reply is parsed.
            applyClickListener.activity.resumes = new ArrayList();
            // JSON errors are caught here, so entries added before the failure are kept and the
            // message is still sent.
            try {
                JSONObject jObject = new JSONObject(result);
                String errorCode = jObject.getString("error_code");
                applyClickListener.activity.errorDesc = jObject.getString("error_desc");
                // Only error_code 0 fills the list; any other code leaves it empty, which leads to
                // what 3 with errorDesc.
                if (errorCode.equals("0")) {
                    JSONArray resumes = jObject.getJSONArray("resumes");
                    for (int i = 0; i < resumes.length(); i++) {
                        JSONObject resumeJson = resumes.getJSONObject(i);
                        KeyValue keyValue = new KeyValue();
                        keyValue.setLabel(resumeJson.getString("resume_id"));
                        keyValue.setValue(resumeJson.getString("resume_name"));
                        applyClickListener.activity.resumes.add(keyValue);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 请求失败时列表可能尚未创建
        if (applyClickListener.activity.resumes == null) {
            applyClickListener.activity.resumes = new ArrayList();
        }
        // what starts at 0, and the two size checks below cover every case, so it ends as 1 or 3.
        // For example, two resumes give what 1 with the list, and none gives what 3 with no obj.
        Message msg = applyClickListener.activity.uiHandler.obtainMessage();
        if (applyClickListener.activity.resumes.size() > 0) {
            msg.what = 1;
            msg.obj = applyClickListener.activity.resumes;
        }
        if (applyClickListener.activity.resumes.size() == 0) {
            msg.what = 3;
        }
        applyClickListener.activity.uiHandler.sendMessage(msg);
    }
}
