package com.cyrevan.homepage.activity;

import android.content.DialogInterface;

import com.cyrevan.menu.model.KeyValue;
import com.cyrevan.request.Logger;

/**
 * Dialog list choice: stores the label of the resume that was picked.
 */
final class SelectItemListener
    implements android.content.DialogInterface.OnClickListener
{
    private ResumeListHandler holder;

    SelectItemListener(ResumeListHandler resumelisthandler)
    {
        holder = resumelisthandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The index i selects an entry in the resumes list, so the dialog items must follow the
        // same order.
        holder.activity.selectedResumeId = ((KeyValue)holder.activity.resumes.get(i)).getLabel();
        Logger.logInfo("xxxxxxxxxxxxxid", holder.activity.selectedResumeId);
    }
}
