package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;

/**
 * Confirms the resume choice and sends the society apply request.
 */
final class ApplySocietyListener
  implements DialogInterface.OnClickListener
{
  private ResumeListHandler owner;

  ApplySocietyListener(ResumeListHandler owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // nothing chosen yet: use the first resume, which is preselected
    if (owner.activity.selectedResumeId == null)
      owner.activity.selectedResumeId = ((KeyValue)owner.activity.items.get(0)).getLabel();
    // Uses the same jobId and sessionId as the campus path, plus the chosen resume id.
    owner.activity.requestUrl = new StringBuilder(RequestUrlBuilder.buildUrl(owner.activity, ApiAction.applySociety, CyreVanApplication.sessionId, owner.activity.jobId, owner.activity.selectedResumeId));
    owner.activity.startLoading();
    dialog.dismiss();
  }
}
