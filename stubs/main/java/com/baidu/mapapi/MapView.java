package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's (v1.x) MapView. It draws no map tiles: it keeps its overlays, centre and zoom,
 * fills a plain background and lets each overlay draw itself. A tap on an ItemizedOverlay's marker reaches
 * that overlay's onTap. Points are placed linearly around the centre, 256 * 2^zoom / 360 pixels per degree.
 */
public class MapView extends View {
	/** Defaults: Beijing, zoom 12. */
	GeoPoint center = new GeoPoint(39915000, 116404000);
	int zoom = 12;
	private boolean builtInZoomControls;
	private boolean drawOverlayWhenZooming;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection() {
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double pixelsPerDegree = 256 * Math.pow(2, zoom) / 360;
			out.x = getWidth() / 2 + (int) ((in.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * pixelsPerDegree);
			out.y = getHeight() / 2 - (int) ((in.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * pixelsPerDegree);
			return out;
		}
	};

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xE6));
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	/** Keeps the touch stream from ACTION_DOWN; on ACTION_UP the topmost hit marker gets the tap. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = overlays.size() - 1; i >= 0; i--) {
				Overlay overlay = overlays.get(i);
				if (overlay instanceof ItemizedOverlay
						&& ((ItemizedOverlay) overlay).tap(this, (int) event.getX(), (int) event.getY())) {
					break;
				}
			}
		}
		return true;
	}
}
