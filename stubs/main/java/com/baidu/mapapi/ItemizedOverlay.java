package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's (v1.x) ItemizedOverlay: draws the marker given to the constructor at each
 * item's projected point (with the marker's bounds taken relative to that point) and passes taps on a marker
 * to onTap(index).
 */
public abstract class ItemizedOverlay extends Overlay {
	private final Drawable defaultMarker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private OverlayItem focus;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the bounds so that the drawable's bottom centre is at (0,0). */
	protected static Drawable boundCenterBottom(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(-width / 2, -height, width - width / 2, 0);
		return drawable;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	/** Reads the items through size() and createItem(int); call it after the items change. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public final OverlayItem getItem(int position) {
		return items.get(position);
	}

	public void setFocus(OverlayItem item) {
		focus = item;
	}

	/** The point of the first item, or null when there is none. */
	public GeoPoint getCenter() {
		return items.isEmpty() ? null : items.get(0).getPoint();
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point point = new Point();
		for (OverlayItem item : items) {
			mapView.getProjection().toPixels(item.getPoint(), point);
			canvas.save();
			canvas.translate(point.x, point.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	/** Called by MapView on a tap at (x, y): onTap for the last item whose marker covers it. */
	boolean tap(MapView mapView, int x, int y) {
		Point point = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), point);
			if (defaultMarker.getBounds().contains(x - point.x, y - point.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
