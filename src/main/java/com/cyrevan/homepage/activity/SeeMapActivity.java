/*
 * Shows a place on a Baidu map together with the user's own position. onCreate geocodes the "name"
 * extra and uses its first match: the coordinates are scaled to microdegrees for a PopupOverlay
 * marker, and a MyLocationOverlay is added with location and compass on. Touching the map reveals
 * the panel of position buttons. onPause and onResume turn location and compass tracking off and
 * back on.
 */
package com.cyrevan.homepage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.cyrevan.R;
import com.cyrevan.request.PopupOverlay;

import java.io.IOException;
import java.util.List;

/**
 *<p>
 * 标题:SeeMapActivity
 * </p>
 * <p>
 * 功能描述: 查看公司地图，获取当前位置
 * </p>
 */
public class SeeMapActivity extends MapActivity implements View.OnTouchListener
{
	private View titleBar;          // 头部的标题栏
	private Button backButton;      // 回退按钮
	private Button preachPositionButton; // 公司的地图位置按钮
	private Button myPositionButton;     // 当前位置按钮
	MapView mapView;     // 百度地图对象
	private String placeName;       // 公司的地址
	private Geocoder geocoder;      // 用于读取地址转换用的
	private Drawable marker;        // 地图标记图标
	MyLocationOverlay locationOverlay;
	/**
	 * Held in microdegrees, that is degrees times 1,000,000.
	 */
	private double latitude;        // 公司的纬度坐标
	private double longitude;       // 公司的经度坐标
	ViewGroup positionPanel;        // 放地图按钮的容器
	/**
	 * Stays null when geocoding finds no match.
	 */
	PopupOverlay overlay;

	@Override
	protected boolean isRouteDisplayed()
	{
		// This map draws no route, so it reports false.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_seemap);
		Intent intent = getIntent();
		placeName = intent.getStringExtra("name");
		titleBar = findViewById(R.id.freelook_title3);
		backButton = (Button) titleBar.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new SeeMapCloseListener(this));
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		preachPositionButton = (Button) findViewById(R.id.preach_position);
		myPositionButton = (Button) findViewById(R.id.my_position);
		positionPanel = (ViewGroup) findViewById(R.id.position);
		// The panel stays hidden until the map is touched.
		positionPanel.setVisibility(View.GONE);
		mapView.setOnTouchListener(this);
		myPositionButton.setOnClickListener(new SeeMapLocateListener(this));
		preachPositionButton.setOnClickListener(new SeeMapCenterListener(this));
		geocoder = new Geocoder(SeeMapActivity.this);
		marker = getResources().getDrawable(R.drawable.marker);
		// Bounds are set to the drawable's own size; a drawable with empty bounds draws nothing.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());

		try
		{
			// Asks for at most one match. Geocoding can throw IOException, which is only printed
			// and leaves the map without overlays.
			List<Address> addresses = geocoder.getFromLocationName(placeName, 1);
			// With no match neither overlay is created, so locationOverlay stays null, and onPause
			// and onResume skip it.
			if ((addresses != null) && (addresses.size() > 0))
			{
				// Scales degrees to microdegrees, for example 30.5 becomes 30,500,000.
				latitude = addresses.get(0).getLatitude() * 1000000;
				longitude = addresses.get(0).getLongitude() * 1000000;
				overlay = new PopupOverlay(marker, SeeMapActivity.this, latitude, longitude, placeName);
				mapView.getOverlays().add(overlay);
				locationOverlay = new MyLocationOverlay(SeeMapActivity.this, mapView);
				locationOverlay.enableMyLocation();
				locationOverlay.enableCompass();
				mapView.getOverlays().add(locationOverlay);
				// The zoom is set only when a match was found; otherwise the map keeps its default
				// zoom.
				mapView.getController().setZoom(5);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Only the first finger's down event shows the panel; every other action passes through
		// unchanged.
		int action = event.getAction();
		switch (action)
		{
			// 点击后显示拖出
			case MotionEvent.ACTION_DOWN:
			{
				positionPanel.setVisibility(View.VISIBLE);
				// not consumed, so the map view still gets the down event it pans from
				return false;
			}
		}

		// Returning false for every event leaves panning and zooming to the map view itself.
		return false;
	}

	@Override
	protected void onPause()
	{
		// 停止定位,停止指南针; onResume starts them again
		if (locationOverlay != null)
		{
			locationOverlay.disableMyLocation();
			locationOverlay.disableCompass();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Skipped when geocoding found nothing, because the overlay was never created.
		if (locationOverlay != null)
		{
			locationOverlay.enableMyLocation();
			locationOverlay.enableCompass();
		}
		super.onResume();
	}
}
