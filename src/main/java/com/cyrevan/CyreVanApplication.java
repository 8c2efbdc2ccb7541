package com.cyrevan;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyrevan.request.DeviceInfo;
import com.cyrevan.request.HomePageHelper;
import com.cyrevan.request.Logger;
import com.cyrevan.util.network.NetworkChecker;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用程序全局状态
 */
public class CyreVanApplication extends Application {

	/** 登录或注册返回的 sessionid，未登录时为 null */
	public static String sessionId;
	/**
	 * Assigned in onCreate and null before it runs; other classes read it through this static
	 * field.
	 */
	public static ConnectivityManager connectivityManager;
	public static boolean reloadApplyList;
	public static boolean reloadAttentionList;
	public static boolean updateChecked;
	/** 首页缓存的写入时间 */
	public static long lastCacheTime;

	/** 地区列表，选择地区后保留 */
	public ArrayList cachedItems;
	/** 选中地区的代码，逗号分隔 */
	private String areaCode = "";

	@Override
	public void onCreate() {
		super.onCreate();
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// 首页缓存目录
		new File("/mnt/sdcard/cyrevan/cache").mkdirs();
		// 预加载首页的宣讲会和企业列表，先宣讲会再企业
		if (NetworkChecker.isNetworkAvailable(this)) {
			// A failure in either request is logged and does not stop start-up. If the preach
			// request throws, the enterprise list is not requested at all.
			try {
				String params = DeviceInfo.getDeviceIdParam(this);
				HomePageHelper.loadPreachs(DeviceInfo.buildPreachListUrl(areaCode, params, "5"));
				HomePageHelper.loadEnterprises(DeviceInfo.buildEnterpriseListUrl(areaCode, params, "10"));
			} catch (Exception e) {
				Logger.logError("CyreVanApplication", "预加载首页失败", e);
			}
		}
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
