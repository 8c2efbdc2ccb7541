/*
 * Registers a new account off the UI thread. It packs the form values into one brace-wrapped
 * key:value string, passes it with a fixed key to an external routine, URL-encodes the output and
 * puts it in the register request URL. The JSON reply decides the handler code: 2 with a stored
 * session id on success, 88 with the server's text on rejection or the timeout text on any
 * exception.
 */
package com.cyrevan.menu.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.Logger;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

final class RegisterThread extends Thread {
	private RegisterActivity activity;
	private final String userName;
	private final String password;
	private final String email;

	RegisterThread(RegisterActivity activity, String userName,
		String password, String email) {
		super();
		this.activity = activity;
		this.userName = userName;
		this.password = password;
		this.email = email;
	}

	@Override
	public final void run() {
		try {
			boolean status = false;
			RegisterActivity activity=this.activity;
			String userName=this.userName;
			String password=this.password;	
			String email=this.email;			
			// Read from the activity at run time, so they hold whatever the spinner listeners last
			// set.
			String workType=this.activity.workType;
			String workAge=this.activity.workAge;	
						
			StringBuffer sbf = new StringBuffer();
			String encryptedParas = null;	

			sbf.append("{");
				
			sbf.append("userName:" + userName);
			sbf.append(","); 
			sbf.append("password:" + password);
			sbf.append(","); 
			sbf.append("email:" + email);
			sbf.append(",");
			sbf.append("workType:" + workType);
			sbf.append(",");
			sbf.append("workAge:" + workAge);
			sbf.append(",");			
			
			sbf.append(new StringBuilder("registerType:").append("1").toString());
			sbf.append(",");
			sbf.append(new StringBuilder("clientIP:").append("0.0.0.0").toString());
			sbf.append(",");
			sbf.append(new StringBuilder("ext:").append("1101").toString());
			
			sbf.append("}");
			
			String encryptKey="30819f300d06092a3f71a23ef3db7fde900eed2fe230ef1b447e401ca0f6399bc5b73a6842cffd3b1f131ca8b264d0e7511db8ae6387defaa6e92388c97d71aa451ebdca03e5af42def5b23614bf0b389280c4565f6dc233b8082c9aee2a00fd3c47d82bfeb86e42c6ac4c92bf67e18ed4b342fbeeef04476100a054fc72dd1b3976fcea613297f61b76a4caaaa252b640923eb992c4bc0d6251e32b3150ffa4e14d";
			// 用公钥加密注册参数
			encryptedParas = com.baidu.a.a.a.a.b.a(sbf.toString(),encryptKey, "public");	
				
			// The output is URL-encoded as UTF-8 so it can travel as part of the request URL built
			// next.
			encryptedParas = URLEncoder.encode(encryptedParas,"utf-8");
					
			String regUrl=RequestUrlBuilder.buildUrl(activity,ApiAction.register,encryptedParas);
			Logger.logInfo("编码后的注册url..........", regUrl);			
			
			String resultContent = HttpUtil.getUrlContent(regUrl);
			
			
			Message message =this.activity.handler.obtainMessage();
			JSONObject jsonObj;
			String error;
			jsonObj=new JSONObject(resultContent);
			// Read before checking error_code, so both the success and the rejection message carry
			// the server's description.
			error=jsonObj.getString("error_desc");
			if(jsonObj.getString("error_code").equals("0")){
				String sessionId=jsonObj.getString("sessionid");
				// Success needs a session id that is non-empty after trimming; only then is it
				// stored globally and code 2 chosen.
				status=sessionId==null?false:true;
				status=status&(sessionId.trim().equals("")?false:true);		
				if(status){
					// 注册成功
					CyreVanApplication.sessionId=sessionId;
					message.what=2;					
				}								
			}else{
				message.what=88;
			}			
			message.obj=error;	
			this.activity.handler.sendMessage(message);
			
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.handler.sendMessage(this.activity.handler.obtainMessage(88, "连接超时..."));
		}
	}

	
}
