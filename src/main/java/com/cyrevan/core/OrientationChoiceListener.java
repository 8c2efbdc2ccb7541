/*
 * Stores the index chosen in the orientation dialog into the activity's orientationMode; the
 * screen does not change until OrientationConfirmListener runs, and any other index leaves the
 * mode as it was.
 */
package com.cyrevan.core;

import android.content.DialogInterface;

final class OrientationChoiceListener implements DialogInterface.OnClickListener  {
		private ClientRootActivity activity;
		OrientationChoiceListener(ClientRootActivity activity) {
			this.activity = activity;
		}
		public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {
				activity.orientationMode = 0;
			}
			if (which == 1) {
				activity.orientationMode = 1;
			}
			if (which == 2) {
				activity.orientationMode = 2;
			}
		}
}
