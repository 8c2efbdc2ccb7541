/*
 * Logs a user in with an account name and password, either from the form or from saved
 * preferences. Each attempt runs on a new thread through LoginRequestTask, and the inherited
 * handler receives the results and the validation errors. A toggle button switches between two
 * login modes, and the mode decides the domain id sent with the request. onResume starts a login
 * on its own when saved credentials exist and the auto-login flag is set.
 */
package com.cyrevan.menu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.request.ToastUtil;
import com.cyrevan.request.storage.ReservedHolder;

public class LoginActivity extends ClientRootActivity
  implements View.OnClickListener
{
  Animation animation;
  EditText password;
  SharedPreferences prefs;
  /**
   * The static field is shared across instances and starts out on.
   */
  public static boolean autoLogin = true;
  String loginType;
  private String pendingDomain = null;
  private ReservedHolder accountHelper = new ReservedHolder();
  EditText loginAccount;
  /**
   * Holds 1 or 2; the toggle button flips between them, and onClick maps the mode to a domain id.
   */
  int loginMode = 1;
  static String loginResponse;
  private CheckBox autoLoginCheck;
  private Button backButton;
  private TextView registerText;
  private RadioButton baiboRadio;
  private Button loginButton;
  private RadioButton baiduRadio;
  private Button switchLoginButton;
  private RadioGroup loginTypeGroup;

  /**
   * Each call replaces the inherited thread field with a new thread and starts it at once.
   */
  private void doLogin(String account, String pwd, String domainId)
  {
    Logger.logInfo("LoginActivity", "**********loginAccount:" + account + ",password:******");
    this.thread = new Thread(new LoginRequestTask(this, account, pwd, domainId));
    this.thread.start();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.btn_Signin:
      if (networkAvailable)
      {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String account = this.loginAccount.getText().toString().trim();
        String pwd = this.password.getText().toString().trim();
        Logger.logInfo("LoginActivity", "U && P:" + account + "&******");
        if (account.equals(""))
        {
          // Message 50 reports an empty account, and the password is not checked in that case.
          this.handler.sendEmptyMessage(50);
          return;
        }
        if (pwd.equals(""))
        {
          this.handler.sendEmptyMessage(4);
          return;
        }
        Logger.logInfo("LoginActivity", "loginAccount-->" + account + ",password-->******");
        // mode 2 logs in with a Baidu account, mode 1 with a site account
        if (this.loginMode == 2)
          this.loginType = "1";
        if (this.loginMode == 1)
          this.loginType = "99";
        ProgressHelper.show(this, "提示", "登录中", this.thread, 0);
        doLogin(account, pwd, this.loginType);
        Logger.logInfo("LoginActivity", "DoLogin ing **************************");
        return;
      }
      ToastUtil.showNoNetworkToast(this);
      return;
    // Registering replaces this screen, so back from registration does not return here.
    case R.id.btn_Regist:
      Intent intent = new Intent(this, com.cyrevan.menu.activity.RegisterActivity.class);
      startActivity(intent);
      finish();
      return;
    // Each tap swaps the mode, the account hint and the button label together, keeping the three
    // consistent.
    case R.id.btn_Signin2:
      if (this.loginMode == 1)
      {
        this.loginMode = 2;
        this.loginAccount.setHint("百度账户名");
        this.switchLoginButton.setText("使用优聘账户登录");
        return;
      }
      if (this.loginMode == 2)
      {
        this.loginMode = 1;
        this.loginAccount.setHint("优聘账户名");
        this.switchLoginButton.setText("使用百度账户登录");
        return;
      }
      return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_layout);
    this.baiboRadio = ((RadioButton)findViewById(R.id.baiboLogin));
    this.baiduRadio = ((RadioButton)findViewById(R.id.baiduLogin));
    this.loginTypeGroup = ((RadioGroup)findViewById(R.id.Login));
    this.loginTypeGroup.setOnCheckedChangeListener(new LoginTypeChangeListener(this));
    this.loginButton = ((Button)findViewById(R.id.btn_Signin));
    this.loginButton.setOnClickListener(this);
    this.switchLoginButton = ((Button)findViewById(R.id.btn_Signin2));
    this.switchLoginButton.setOnClickListener(this);
    this.registerText = ((TextView)findViewById(R.id.btn_Regist));
    this.registerText.setOnClickListener(this);
    this.loginAccount = ((EditText)findViewById(R.id.loginAccount));
    // The initial hint matches the starting mode, 1.
    this.loginAccount.setHint("优聘账户名");
    this.password = ((EditText)findViewById(R.id.password));
    this.backButton = ((Button)findViewById(R.id.freelook_title1).findViewById(R.id.back));
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(new LoginCloseListener(this));
    this.autoLoginCheck = ((CheckBox)findViewById(R.id.isAuLogin));
    // The box starts ticked, whatever was saved before.
    this.autoLoginCheck.setChecked(true);
    this.autoLoginCheck.setOnCheckedChangeListener(new AutoLoginCheckListener(this));
    // The handler is created last, after every view it may touch has been looked up.
    this.handler = new LoginResultHandler(this);
  }

  @Override
  protected void onResume()
  {
    // Credentials come from the private "state" preferences, with username, password, domainId and
    // the isauLogin flag.
    this.prefs = getSharedPreferences("state", Context.MODE_PRIVATE);
    // log in automatically when saved credentials exist and auto-login is on
    if ((this.prefs.getString("username", "") != null) && (this.prefs.getString("username", "").length() > 0) && (this.prefs.getString("password", "") != null) && (this.prefs.getString("password", "").length() > 0) && (this.prefs.getBoolean("isauLogin", false)))
    {
      ProgressHelper.show(this, "提示", "登录中", this.thread, 0);
      // The saved domain id is sent as stored, so it can be empty if none was saved.
      doLogin(this.prefs.getString("username", "").trim(), this.prefs.getString("password", "").trim(), this.prefs.getString("domainId", "").trim());
      Logger.logInfo("LoginActivity", "自动登录");
      Logger.logInfo("LoginActivity", "DoLogin ing **************************");
    }
    super.onResume();
  }
}
