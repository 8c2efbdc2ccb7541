/*
 * Shows a single Baidu map marker at a fixed point and, on each tap, toggles a long toast that
 * shows the marker's title. The toast's internal TN object is reached by reflection so that its
 * show and hide can be called directly. The toastShown flag decides which of the two the next tap
 * calls.
 */
package com.cyrevan.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 浮动气泡层
 */
public final class PopupOverlay extends ItemizedOverlay {
	
    // 气泡标题
    private String message;
    
    private List items;
    private Context context;
    private Toast toast;

    
    // 通过反射调用Toast内部TN的show/hide，使提示一直显示到再次点击
    private boolean toastShown = true;
    private Object toastTn;
    private Field toastTnField;
    private Method toastMethod;

	private GeoPoint location;
    
	/**
     * Constructor
     * 
     * @param marker
     * 		图标	
     * @param x
     * 		气泡位置纬度(微度)
     * @param y
     * 		气泡位置经度(微度)
     * @param title
     * 		气泡显示标题
     */
    public PopupOverlay(Drawable marker, Context context, double x, double y, String title) {
        super(boundCenterBottom(marker));
        items = new ArrayList();
        this.context = context;
        this.message = title;
        // The coordinates are in microdegrees, and the int cast drops any fractional part.
        this.location = new GeoPoint((int)x, (int)y);
        items.add(new OverlayItem(location, "", title));
        // populate must follow filling items, so that the overlay reads them through createItem
        // and size.
        populate();
    }
    
    @Override
    protected final OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    @Override
    protected final boolean onTap(int index) {
        // 显示气泡	
        toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);

        // 反射取得Toast内部的TN对象，交替调用其show与hide
        try {
            if (toastShown) {
                toastTnField = toast.getClass().getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                toastTn = toastTnField.get(toast);                
                toastMethod = toastTn.getClass().getDeclaredMethod(
                        "show", new Class[]{});
            } else {
                // This branch hides the TN kept from an earlier tap, not the toast just created.
                // If the show branch never succeeded, toastTn is null and the resulting exception
                // is caught.
                toastMethod = toastTn.getClass().getDeclaredMethod(
                        "hide", new Class[]{});
            }

            toastMethod.invoke(toastTn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag flips even when reflection failed, so taps keep alternating between the two
        // branches.
        toastShown = !toastShown;
        
        return true;
    }

	@Override
	public final int size() {
		return items.size();
	}

}
