/*
 * Shows a help screen as a list of fixed questions with fixed answers. The answer for a question
 * is the string at the same index, and the adapter and the item-click listener both get this
 * activity, so they can use its arrays.
 */
package com.cyrevan.menu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;

public class HelpWebViewActivity extends ClientRootActivity
{
  private Button backButton;
  /**
   * Each answer lines up by index with the question at the same position in questions.
   */
  String[] answers = { "回复:说明您填写的用户名已经被注册，建议您更换一个。如果您有百度帐号,也可以用百度账号直接登录。", "回复:请登录优聘网站www.youpin.example找回密码。", "回复:点击手机上的“menu”键，选择“意见反馈”。", "回复:因为您申请的是校招职位，通过手机端投递后，必须登录网站在个人中心中填写“我的申请单”，才能完成整个申请过程。", "回复:使用手机客户端可以随时随地查看最新信息，选择适合职位及时投递；还可以跟踪投递效果，了解企业查看情况。", "回复:是的，完全一样，企业可以看到您投递的简历。", "回复:当您登陆手机客户端，我们会自动帮您刷新简历。" };
  HelpItemAdapter helpAdapter;
  private ListView helpList;
  /**
   * The images are drawable ids ordered for the adapter's use; their count differs from the number
   * of questions.
   */
  int[] helpImages = { R.drawable.help11, R.drawable.help2, R.drawable.help3, R.drawable.help4, R.drawable.help5, R.drawable.help6, R.drawable.help7, R.drawable.help8, R.drawable.help9, R.drawable.help10 };
  /**
   * One boolean per row index, all false at start.
   */
  boolean[] expanded = new boolean[15];
  String[] questions = { "新注册时,为什么总提示此用户名已被注册,请更换一个?", "忘记密码,怎么找回?", "我有问题或建议,应该如何反馈?", "为什么已经申请职位,仍然需要登录网站再次投递?", "求职者使用优聘手机客户端招聘信息有什么好处?", "通过手机端投递简历，招聘公司是否能看到，是否和通过网站投递效果一样?", "客户端能否刷新简历，对找工作有没有帮助?" };

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_help);
    this.helpList = ((ListView)findViewById(R.id.help_list));
    this.helpList.setOnItemClickListener(new HelpItemClickListener(this));
    // The activity is passed twice, once as the context and once as the object holding the
    // question, answer and image arrays.
    this.helpAdapter = new HelpItemAdapter(this, this);
    this.helpList.setAdapter(this.helpAdapter);
    this.helpList.setCacheColorHint(Color.TRANSPARENT);
    this.helpList.setDividerHeight(0);
    this.backButton = ((Button)findViewById(R.id.freelook_title8).findViewById(R.id.back));
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(new HelpCloseListener(this));
  }
}
