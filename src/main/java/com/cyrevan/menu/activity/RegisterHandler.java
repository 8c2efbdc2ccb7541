/*
 * Runs on the thread that created it and turns the integer codes sent by RegisterActivity.onClick
 * and RegisterThread into toasts. Code 2 also updates shared login state and closes the screen.
 */
package com.cyrevan.menu.activity;

import android.os.Handler;
import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.ToastUtil;

final class RegisterHandler extends Handler {
    private RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {

        super.handleMessage(message);
        // Codes with no case, such as the default 0 of an obtained message, do nothing.
        switch (message.what) {
            case 90:// 邮箱地址为空
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "请输入一个Email地址");
                break;
            }
            case 50:  // 用户名为空
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "用户名不能为空");
                break;
            }
            case 4: // 密码为空
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "密码不能为空");
                break;
            }
            
            // Password shorter than 6 characters.
            case 70:
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "密码至少6位");
                break;
            }
            
            case 202:
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "用户名不能全部为数字");
                break;
            }
            
            case 203:
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "邮箱最长100个字符");
                break;
            }
            // Username holds characters outside CJK, letters, digits and underscore.
            case 60:  
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "用户名只能包括中文、英文、数字和下划线");
                break;
            }
            // Email does not match the address pattern.
            case 100:   
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "请输入一个有效的Email地址");
                break;
            }
            case 80: // 两次输入密码不一致
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "两次输入密码不一致");
                break;
            }
            case 2: // 注册成功，关闭页面
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), (String)message.obj);
                // Marks the app as logged in and sets the reload and update flags on
                // CyreVanApplication before finishing.
                ClientRootActivity.loginLabel="切换用户";
            	CyreVanApplication.reloadAttentionList = true;
				CyreVanApplication.reloadApplyList = true;
				CyreVanApplication.updateChecked=true; 
                this.activity.finish();
                break;
            }
            // Server rejection or failed request; obj holds the server's error_desc or the timeout
            // text set by RegisterThread.
            case 88:  
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), (String)message.obj);
                break;
            }
            // Username shorter than 4 characters.
            case 200:  
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "用户名太短,至少4个字符");
                break;
            }
            case 201:  
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "用户名最长为50个字符");
                break;
            }
            
            case 110: //需要同意用户协议
            {
                ToastUtil.showLongToast(this.activity.getApplicationContext(), "请同意注册条款");
                break;
            }          
            
        }
    }
}
