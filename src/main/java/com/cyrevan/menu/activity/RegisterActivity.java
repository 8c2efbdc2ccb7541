/*
 * Registration screen. onCreate wires the form, the two spinners and the back button, and installs
 * a RegisterHandler as the inherited handler. A click on the register button validates the fields
 * in a fixed order and sends the first failure's code to the handler, or starts a RegisterThread.
 * The spinner listeners fill workType and workAge, which that thread reads. networkAvailable and
 * handler come from ClientRootActivity.
 */
package com.cyrevan.menu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.ToastUtil;
import com.cyrevan.request.storage.ReservedHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends ClientRootActivity implements View.OnClickListener{
	private EditText usernameEditText;
	private EditText emailEditText;
	private EditText passwordEditText;	
	private EditText confirmEditText;	
    private TextView agreeTextView;
    CheckBox agreeCheckBox;
    private Button registerButton;
    private Button backButton;
    private ReservedHolder helper=new ReservedHolder();
    private ArrayAdapter spinnerAdapter;
    private Spinner workAgeSpinner,currentStatusSpinner;
    LinearLayout workAgeLayout;
    /**
     * Package-visible so the spinner listeners can set them and RegisterThread can read them; both
     * default to "0" until a spinner reports a selection.
     */
    String workType="0";
    String workAge="0";
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.registerBtn:							
			{
				// Without a network, only a toast is shown and no validation runs.
				if(networkAvailable){
					// Username and password are trimmed before validation, but the email is not,
					// so a stray space makes the email checks fail.
					final String   userName=usernameEditText.getText().toString().trim();
					final String password=passwordEditText.getText().toString().trim(); 
					final String   confirm=confirmEditText.getText().toString().trim();
					final String   email=emailEditText.getText().toString();
					// Each check sends its own code and returns at once, so the user sees only the
					// first failure; RegisterHandler turns each code into its toast.
					if(userName.equals("")){
						handler.sendEmptyMessage(50);
						return;
					}
					// Too short: "abc" has 3 characters and gives code 200.
					Pattern p = Pattern.compile(".{4,}");
		            Matcher m = p.matcher(userName);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(200);
						return ;
		            }
		            
		            // Too long: a name over 50 characters gives code 201.
		            p = Pattern.compile(".{4,50}");
		            m = p.matcher(userName);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(201);
						return ;
		            }
		            
		            // All digits: "12345" matches and gives code 202.
		            p = Pattern.compile("[0-9]{4,50}");
		            m = p.matcher(userName);		           
		            if(m.matches()){
		            	handler.sendEmptyMessage(202);
						return ;
		            }
		            
		            p = Pattern.compile("[\u4e00-\u9fa5a-zA-Z0-9_]{4,50}");
		            m = p.matcher(userName);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(60);
						return ;
		            }
		            
		            if(email.equals("")){
		            	handler.sendEmptyMessage(90);
						return;
		            }
		            
		            p = Pattern.compile("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)+(\\,[\\w.-]+@[\\w-]+(\\.[\\w-]+)+)*$");
		            m = p.matcher(email);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(100);
						return;
		            }
		            p = Pattern.compile(".{3,100}");
		            m = p.matcher(email);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(203);
						return ;
		            }
					
					if(password.equals("")){
						handler.sendEmptyMessage(4);
						return;
					}										
					// Fewer than 6 characters, e.g. "12345", gives code 70.
					p = Pattern.compile(".{6,}");
		            m = p.matcher(password);
		            if(!m.matches()){
		            	handler.sendEmptyMessage(70);
						return;
		            }
		            // Compared after both are trimmed, so trailing spaces in only one field do not
		            // cause a mismatch.
		            if(!password.equals(confirm)){
		            	handler.sendEmptyMessage(80);
						return;
		            }
		            // 如果用户没有勾选同意用户协议
					if (!agreeCheckBox.isChecked()) {
						handler.sendEmptyMessage(110);
						return;
					}
					// Validated values go to the thread directly; workType and workAge are read
					// from this activity when the thread runs.
					new RegisterThread(this, userName, password, email).start();
					return;
				}
				else{
					ToastUtil.showNoNetworkToast(RegisterActivity.this);
					break;
				}
			}			
		}
		
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		usernameEditText = (EditText) findViewById(R.id.usernameET); // 用户名编辑框
		emailEditText = (EditText) findViewById(R.id.emailET); // 邮箱编辑框
		passwordEditText = (EditText) findViewById(R.id.passwordET); // 密码编辑框
		confirmEditText=(EditText)findViewById(R.id.confirmET); // 确认密码编辑框
		workAgeLayout=(LinearLayout)findViewById(R.id.layworkage); // 工作年限布局
		agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree_terms);
		agreeTextView = (TextView) findViewById(R.id.text_sign_up_agree);
		agreeTextView.setOnClickListener(new AgreementClickListener(RegisterActivity.this));
		
		registerButton = (Button) findViewById(R.id.registerBtn);
		registerButton.setOnClickListener(this);
		
		currentStatusSpinner=(Spinner)findViewById(R.id.currentstatus);
		// Adapters built from array resources give item ids equal to positions, which the status
		// and work-age listeners rely on.
		spinnerAdapter = ArrayAdapter.createFromResource(this,R.array.currentstatus,android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currentStatusSpinner.setAdapter(spinnerAdapter);
		currentStatusSpinner.setOnItemSelectedListener(new CurrentStatusSelectedListener(this));
		
		workAgeSpinner=(Spinner)findViewById(R.id.workage);
		spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.workage, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		workAgeSpinner.setAdapter(spinnerAdapter);
		workAgeSpinner.setOnItemSelectedListener(new WorkAgeSelectedListener(this));
		
		backButton = (Button) (findViewById(R.id.freelook_title1).findViewById(R.id.back));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new RegisterFinishListener(this));

		// Assigned last, yet before any click can arrive, since onClick and the worker thread both
		// post through it.
		handler = new RegisterHandler(this);
	}	
}
