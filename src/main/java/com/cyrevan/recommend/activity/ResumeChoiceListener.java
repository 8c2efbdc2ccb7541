/*
 * Records the resume picked in the single-choice dialog. which is the list index, and that item's
 * label, the resume id, becomes selectedResumeId, which ApplySocietyListener later reads.
 */
package com.cyrevan.recommend.activity;

import android.content.DialogInterface;

import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.Logger;

final class ResumeChoiceListener
  implements DialogInterface.OnClickListener
{
  private ResumeListHandler owner;

  ResumeChoiceListener(ResumeListHandler owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    owner.activity.selectedResumeId = ((KeyValue)owner.activity.items.get(which)).getLabel();
    Logger.logInfo("xxxxxxxxxxxxxid", owner.activity.selectedResumeId);
  }
}
