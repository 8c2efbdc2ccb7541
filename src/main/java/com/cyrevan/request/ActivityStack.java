/*
 * Keeps a process-wide list of activities in a static field that getInstance creates on its first
 * call, so getInstance must run before any other method. finishAll empties the list and finishes
 * each activity that is not already finishing.
 */
package com.cyrevan.request;

import android.app.Activity;

import java.util.LinkedList;

public final class ActivityStack {
    private static ActivityStack instance = null;
    private static LinkedList activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            activities = new LinkedList();
        }

        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        // poll removes each entry as it goes, so the list ends empty, including entries whose
        // activity was already finishing.
        while (activities.size() != 0) {
            Activity activity = (Activity) activities.poll();

            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void clear() {
        activities.clear();
    }
}
