/*
 * Builds a feedback form with a text field for the message, a text field for contact details, a
 * submit button and a back button. The click listener and the handler both get this activity, so
 * they can use its fields, the message string and the spinner progress dialog.
 */
package com.cyrevan.menu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;

public class FeedBackActivity extends ClientRootActivity
{
  private Button backButton;
  EditText contactInput;
  EditText feedbackInput;
  /**
   * The handler is created with the activity object, before onCreate runs, so it exists before any
   * listener can post to it.
   */
  Handler feedbackHandler = new FeedBackHandler(this);
  String message;
  ProgressDialog progressDialog;
  private Button submitButton;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_feedback);
    this.feedbackInput = ((EditText)findViewById(R.id.feedback));
    this.contactInput = ((EditText)findViewById(R.id.contactway));
    this.submitButton = ((Button)findViewById(R.id.submit));
    this.submitButton.setOnClickListener(new FeedBackClickListener(this));
    // The dialog is only built and styled here; it is not shown by this method.
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.backButton = ((Button)findViewById(R.id.freelook_title1).findViewById(R.id.back));
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(new FeedBackCloseListener(this));
  }
}
