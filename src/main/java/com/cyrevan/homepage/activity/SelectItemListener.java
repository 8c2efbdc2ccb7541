package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

import com.cyrevan.request.Logger;

/**
 * Dialog list choice: stores the label of the resume that was picked.
 */
final class SelectItemListener
    implements android.content.DialogInterface.OnClickListener
{
    private ResumeListHandler holder;

    SelectItemListener(ResumeListHandler handler)
    {
        holder = handler;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The index which selects an entry in the resumes list, so the dialog items must follow the
        // same order.
        holder.activity.selectedResumeId = holder.activity.resumes.get(which).getLabel();
        Logger.logInfo("xxxxxxxxxxxxxid", holder.activity.selectedResumeId);
    }
}
