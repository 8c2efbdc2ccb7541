/*
 * Static helpers that describe the device and build request URLs. Both list builders use the same
 * layout: the ApiUrls base, a cmd name, the current sessionId as jsessionid, commid, region_code,
 * fixed start_num 1 and num 30, the caller's params, then system, OS release, the space-free model
 * name and a fixed client value. params is appended as-is, so it needs its own leading "&".
 */
package com.cyrevan.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cyrevan.CyreVanApplication;

public final class DeviceInfo {
	public static String cachedParams = "";
	/** 服务器地址，以 "/" 结尾；指向本机的服务器替身 */
	public static String serverUrl = "http://127.0.0.1:18080/";

	/**
	 * Joins the words of Build.MODEL with their spaces removed, so "X 10" becomes "X10"; the log
	 * calls only print intermediate values.
	 */
	public static String getModelName() {
		Logger.logInfo("*****", "((((((((((((((((((((" + Build.MODEL);
		String model = "";
		String[] tempModel = Build.MODEL.split(" ");
		if (tempModel != null && tempModel.length > 0) {
			Logger.logInfo("*****", "((((((((((((((((((((" + tempModel.length);
			for (int i = 0; i < tempModel.length; i++) {
				model += tempModel[i];
			}
			Logger.logInfo("*****", "((((((((((((((((((((" + model);
		} else {
			model = Build.MODEL;
		}
		return model;
	}

	/**
	 * getDeviceId needs the READ_PHONE_STATE permission and may return null, which yields
	 * "&sn=null".
	 */
	public static String getDeviceIdParam(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = telephonyManager.getDeviceId();
		return "&sn=" + deviceId;
	}

	public static String buildPreachListUrl(String regionCode, String params,
			String commId) {
		StringBuilder sb = new StringBuilder();
		// The jsessionid value is taken from sessionId, so requests carry whatever the login
		// stored there.
		sb.append(ApiUrls.getPreachUrl() + "?cmd=getPreachList" + "&jsessionid="
				+ CyreVanApplication.sessionId);
		sb.append("&commid=" + commId);
		sb.append("&region_code=" + regionCode);
		sb.append("&start_num=" + 1);
		sb.append("&num=" + 30);
		sb.append(params);
		sb.append("&system=Android"
				+ "&version="
				+ Build.VERSION.RELEASE
				+ "&device="
				+ getModelName()
				+ "&client=1.1.4");

		Logger.logInfo("ConstantUtil", sb.toString());
		return sb.toString();
	}

	public static String buildEnterpriseListUrl(String regionCode,
			String params, String commId) {
		StringBuilder sb = new StringBuilder();
		sb.append(ApiUrls.getJobSearchUrl() + "?cmd=getEnterpriselist"
				+ "&jsessionid=" + CyreVanApplication.sessionId);
		sb.append("&commid=" + commId);
		sb.append("&region_code=" + regionCode);
		sb.append("&start_num=" + 1);
		sb.append("&num=" + 30);
		sb.append(params);
		sb.append("&system=Android"
				+ "&version="
				+ Build.VERSION.RELEASE
				+ "&device="
				+ getModelName()
				+ "&client=1.1.4");

		Logger.logInfo("ConstantUtil", sb.toString());
		return sb.toString();
	}

	/**
	 * Only ABSENT and UNKNOWN count as not ready; every other state, including locked ones such as
	 * PIN required, returns true.
	 */
	public static boolean isSimReady(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			return false;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			return false;
		}
		return true;
	}
}
