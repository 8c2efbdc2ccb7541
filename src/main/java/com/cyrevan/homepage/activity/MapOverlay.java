/*
 * Baidu map overlay holding one marker, built from a drawable, a latitude and longitude in
 * degrees, and a snippet text. The constructor converts the coordinates to the integer
 * microdegrees that GeoPoint takes. It calls populate only after the item list holds the marker,
 * so the base class can read it back through size and createItem. draw paints each item's title in
 * blue beside its point before the base class draws the markers, and a tap shows that item's
 * snippet in a short toast.
 */
package com.cyrevan.homepage.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;
import java.util.List;

final class MapOverlay extends ItemizedOverlay
{
	private List items;
	private double latitude;
	private Drawable icon;
	private double longitude;
	private Context context;

	public MapOverlay(Drawable drawable, Context context, double lat, double lon, String snippet)
	{
		super(ItemizedOverlay.boundCenterBottom(drawable));
		items = new ArrayList();
		// These two values are overwritten by the constructor arguments a few lines down.
		latitude = 39.90923D;
		longitude = 116.357428D;
		icon = drawable;
		latitude = lat;
		longitude = lon;
		this.context = context;
		// Example: a latitude of 39.90923 times 1000000 gives 39909230. The int cast truncates
		// toward zero and drops any digits beyond six decimals. The title is empty, so draw paints
		// an empty string.
		items.add(new OverlayItem(new GeoPoint((int)(latitude * 1000000D), (int)(longitude * 1000000D)), "", snippet));
		populate();
	}

	protected final OverlayItem createItem(int i)
	{
		return (OverlayItem)items.get(i);
	}

	public final void draw(Canvas canvas, MapView mapview, boolean flag)
	{
		Projection projection = mapview.getProjection();
		// Counting down from size minus one visits every item; each label starts 30 pixels left of
		// its projected point.
		for(int i = -1 + size(); i >= 0; i--)
		{
			OverlayItem overlayitem = getItem(i);
			String s = overlayitem.getTitle();
			Point point = projection.toPixels(overlayitem.getPoint(), null);
			Paint paint = new Paint();
			paint.setColor(android.graphics.Color.BLUE);
			paint.setTextSize(15F);
			canvas.drawText(s, point.x - 30, point.y, paint);
		}

		super.draw(canvas, mapview, flag);
		ItemizedOverlay.boundCenterBottom(icon);
	}

	protected final boolean onTap(int i)
	{
		// The index comes from the base class and matches positions in items, because createItem
		// returns items by the same index.
		setFocus((OverlayItem)items.get(i));
		Toast.makeText(context, ((OverlayItem)items.get(i)).getSnippet(), Toast.LENGTH_SHORT).show();
		return true;
	}

	public final int size()
	{
		return items.size();
	}
}
