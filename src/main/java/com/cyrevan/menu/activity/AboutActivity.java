/*
 * Shows a title-less about screen whose back button closes it and whose version label gets a fixed
 * version string appended.
 */
package com.cyrevan.menu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;

public class AboutActivity extends ClientRootActivity
{
  private Button backButton;
  private TextView versionText;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.menu_about);
    this.backButton = ((Button)findViewById(R.id.freelook_title7).findViewById(R.id.back));
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(new AboutCloseListener(this));
    this.versionText = ((TextView)findViewById(R.id.vnumber));
    // The version is appended to whatever text the layout already gives the label.
    this.versionText.setText(this.versionText.getText() + "1.1.4");
  }
}
