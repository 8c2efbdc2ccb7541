/*
 * Shows a Baidu map centred on a place whose name arrives in the launching Intent's "name" extra.
 * onCreate sets up the map manager and view and adds a live location overlay. It then geocodes the
 * name to at most one Address, centres the map on it, and adds a marker overlay labelled with the
 * same name. Finally it wires the two buttons to listeners that receive this activity. The
 * lifecycle methods stop and restart the manager and location tracking on pause and resume, and
 * destroy the manager on exit.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.cyrevan.R;
import com.cyrevan.request.Logger;

import java.io.IOException;
import java.util.List;

public class BaiduMapActivity extends MapActivity {
	private static final String TAG = BaiduMapActivity.class.getName();
	List addresses;
	private Geocoder geocoder;
	static MapView mapView = null;
	private Drawable marker;
	private Button preachPositionButton;
	private Button myPositionButton;
	private GeoPoint centerPoint;
	private BMapManager mapManager;
	MyLocationOverlay locationOverlay = null;
	private static View attachedView = null;
	
	/** 
	 * 根据给定的Adress List将地图中心点定位在该List的第1个列表项 
	 *  
	 * @param addresses
	 */
	void centerOnAddress(List addresses) {
		// Only the first address is used; a null or empty list leaves the map's current center and
		// zoom untouched.
		if (addresses != null && !addresses.isEmpty()) {
			MapController controller = mapView.getController();
			// GeoPoint takes integer microdegrees, so degrees are scaled by 1,000,000 and
			// truncated; for example, latitude 39.915 gives 39915000.
			centerPoint = new GeoPoint((int) (((Address) addresses.get(0)).getLatitude() * 1000000),
					(int) (((Address) addresses.get(0)).getLongitude() * 1000000));
			controller.setCenter(centerPoint);
			controller.setZoom(15);
		}
	}
	
	/**
	 * Tells MapActivity that this map displays no route.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	/** 
	 * 应用创建时的初始化方法。Activity创建时的入口。 
	 *  
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_baidu_map);
		
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		
		// The manager is created and initialised before initMapActivity receives it, and both
		// happen before the MapView is looked up.
		super.initMapActivity(mapManager);

		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);

		marker = this.getResources().getDrawable(R.drawable.marker); // 为maker定义位置和边界
		// A Drawable draws into its bounds, so without this the marker would be drawn into an
		// empty rectangle; here it is sized to its intrinsic width and height.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

		preachPositionButton = (Button) findViewById(R.id.preach_position);

		myPositionButton = (Button) findViewById(R.id.my_position);

		try {
			/** 注册定位信息监听函数 */
			locationOverlay = new MyLocationOverlay(this, mapView);
			/** 启动定位 */
			locationOverlay.enableMyLocation();
			/** 启用指南针 */
			locationOverlay.enableCompass();
			/** 将定位层加入mapView地图 */
			mapView.getOverlays().add(locationOverlay);

			// The Intent name is both the geocoding query (limited to one result) and the marker
			// label used below.
			geocoder = new Geocoder(this);
			Intent intent = getIntent();
			Logger.logInfo(TAG, "宣讲会地址：" + intent.getStringExtra("name"));
			//根据宣讲会地址取得相关地理位置信息
			addresses = geocoder.getFromLocationName(intent.getStringExtra("name"), 1);
			// 中心点放置显示宣讲会地理位置
			centerOnAddress(addresses);
			
			//如果查找到结果
			if (addresses != null && !addresses.isEmpty()) {
				//将地址设置进overlay
				Logger.logInfo(TAG, addresses.toString());
				Logger.logInfo(TAG, "纬度：" + ((Address) addresses.get(0)).getLatitude());
				Logger.logInfo(TAG, "经度：" + ((Address) addresses.get(0)).getLongitude());
				// The marker uses the same first address as centerOnAddress, so marker and map
				// centre coincide.
				mapView.getOverlays().add(
						new MapOverlay(marker, BaiduMapActivity.this, ((Address) addresses.get(0)).getLatitude(), ((Address) addresses
								.get(0)).getLongitude(), intent.getStringExtra("name")));
			}
		} catch (IOException e) {
			// When geocoding throws, only the stack trace is printed: addresses stays null, no
			// marker is added, and the location overlay already added remains.
			e.printStackTrace();
		}
		// set also when geocoding fails; the listeners skip a missing address
		preachPositionButton.setOnClickListener(new MapClickListener(BaiduMapActivity.this));
		myPositionButton.setOnClickListener(new MapLocateClickListener(BaiduMapActivity.this));
	}
	
	/** 
	 * 应用销毁时的处理方法。 
	 *  
	 */
	protected void onDestroy() {
		if (mapManager != null) {
			// Nulling the manager after destroying it makes the null guards in onPause and
			// onResume skip it from then on.
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}
	
	/** 
	 * 应用暂停时的处理方法。需要在该方法中禁用定位功能、停止BMapManager服务。 
	 *  
	 */
	protected void onPause() {
		/** 停止系统服务 */
		if (mapManager != null) {
			// Stopping the manager, location and compass here is undone in onResume, so tracking
			// runs only while the activity is in the foreground.
			mapManager.stop();
		}
		/** 停止定位,停止指南针 */
		if (locationOverlay != null) {
			locationOverlay.disableMyLocation();
			locationOverlay.disableCompass();
		}
		super.onPause();
	}
	/** 
	 * 应用重新恢复后的处理方法。需要在该方法中恢复BMapManager服务。 
	 *  
	 */
	protected void onResume() {
		/** 启动系统服务 */
		if (mapManager != null) {
			mapManager.start();
		}
		if (locationOverlay != null) {
			locationOverlay.enableMyLocation();
			locationOverlay.enableCompass();
		}
		super.onResume();
	}
}
