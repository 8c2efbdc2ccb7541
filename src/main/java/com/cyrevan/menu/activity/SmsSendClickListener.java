/*
 * Sends the share text to one or more comma-separated numbers once a SIM is ready and both fields
 * are filled. Long text is divided into parts, and every number is checked before any is sent, so
 * one bad number sends nothing. On success a dialog offers clearing the numbers or leaving,
 * through listeners that reach back via the activity field.
 */
package com.cyrevan.menu.activity;

import android.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Toast;

import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.Logger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发送按钮监听器
 */
final class SmsSendClickListener implements View.OnClickListener {

	/**
	 * 短信分享activity
	 */
	final SMS_Share activity;

	SmsSendClickListener(SMS_Share activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (DeviceInfo.isSimReady(activity)) {
			// 获取号码
			String telNumStr = activity.receiverEditText.getText().toString()
					.trim();
			// 获取内容
			String messageStr = activity.contentEditText.getText().toString();
			Logger.logInfo("SMS_Share", "telNumStr:" + telNumStr);
			Logger.logInfo("SMS_Share", "messageStr:" + messageStr);
			// The number was trimmed but the text was not, so a text of only spaces still counts
			// as non-empty.
			if (telNumStr == null || telNumStr.equals("") | messageStr == null
					|| messageStr.equals("")) {
				// 号码或内容为空时提示
				Logger.logInfo("SMS_Share", "fall alert dialog");
				new AlertDialog.Builder(activity).setTitle("提示").setMessage(
						"收件人,内容不能为空！").setNegativeButton("确定",
						null).create().show();
			} else {
				// 获取短信管理器
				SmsManager sm = SmsManager.getDefault();
				// 处理短信内容，超长时拆分为多条
				ArrayList<String> msgs = sm.divideMessage(messageStr);
				try {
					// 多个联系人转发短信用","隔开
					String[] telNums = telNumStr.split(",");
					if (telNums.length > 0) {
						// 判断电话号码是否合格
						for (int i = 0; i < telNums.length; i++) {
							Logger.logInfo("xxxxxxxxxxxxxxxx1",
									telNums[i].trim());
							// An entry such as "13800000000[work]" becomes "13800000000" by
							// cutting at the first bracket, so a label after a number passes the
							// check.
							if (telNums[i].trim().contains("[")) {
								// 号码含括号时截取前面的内容
								telNums[i] = telNums[i].substring(0,
										telNums[i].indexOf("["));
							}
							// Requires exactly 11 digits starting with 1 after trimming;
							// "+8613800000000" or "138-0000-0000" fails and stops the whole send.
							Pattern p = Pattern.compile("1\\d{10}");
							Matcher m = p.matcher(telNums[i].trim());
							if (!m.matches()) {
								Toast.makeText(activity, "手机号不匹配", Toast.LENGTH_LONG).show();
								return;
							}
						}
						// 全部号码合格后再发送
						for (int i = 0; i < telNums.length; i++) {
							// Each number receives every part of the divided text, in order.
							for (String msg : msgs) {
								// 发送短信
								sm.sendTextMessage(telNums[i].trim(), null,
										msg, null, null);
							}
						}
					} else {
						// 拆分结果为空时按整串号码处理
						if (telNumStr == null || telNumStr.equals("")) {
						} else {
							// 验证电话号码
							Pattern p = Pattern.compile("1\\d{10}");
							// Reached only when splitting yields no entries, as for an input of
							// just commas such as ",,", which fails this check and shows the
							// mismatch toast.
							Matcher m = p.matcher(telNumStr.trim());
							if (!m.matches()) {
								Logger.logInfo("xxxxxxxxxxxxxxxx2", telNumStr);
								Toast.makeText(activity, "手机号不匹配", Toast.LENGTH_LONG).show();
								return;
							}
							Logger.logInfo("xxxxxxxxxxxxxxxx2", telNumStr);
							for (String msg : msgs) {
								// 发送短信
								sm.sendTextMessage(telNumStr, null, msg, null,
										null);
							}
						}
					}
					new AlertDialog.Builder(activity).setTitle("提示").setMessage(
							"已发送成功").setPositiveButton("确定",
							new ClearNumberListener(this)).setNegativeButton(
							"返回", new ExitDialogListener(this)).create().show();
				} catch (Exception e) {
					Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
					Logger.logError("SmsSending", "SendException", e);
				}
			}
		} else {
			Toast.makeText(activity, "请插入sim卡", Toast.LENGTH_LONG).show();
		}

	}
}
