/*
 * Creates a DatabaseHelper for the given context and keeps it in a private field.
 */
package com.cyrevan.request.storage;

import android.content.Context;

import com.cyrevan.core.database.DatabaseHelper;

public final class CoreClientHolder {
    private DatabaseHelper databaseHelper;

    public CoreClientHolder(Context context) {
	databaseHelper = new DatabaseHelper(context);
    }
}
