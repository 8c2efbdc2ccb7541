/*
 * Runs on a worker thread: it fetches one page of preach sessions starting at
 * PreachListActivity.pageOffset and asks for 30 entries, using the session id and the
 * application's area code. It then passes the reply text to parsePreachs. pageHandler receives a
 * message with arg1 1 and arg2 set to the parse code, or to -1 when the request threw.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

final class PreachPageLoader extends Thread
{
  private PreachListActivity activity;

  PreachPageLoader(PreachListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
	  // One message serves the success path and both failure paths, and it is sent at most once
	  // per run.
	  Message message = new Message();
	   try
	   {
	       this.activity.lastResponse = HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(this.activity, ApiAction.getPreachList,
	    		   CyreVanApplication.sessionId, this.activity.app.getAreaCode(), PreachListActivity.pageOffset, 30));
           message.arg2 = this.activity.parsePreachs(this.activity.lastResponse);
           // No message is sent when networkAvailable is false, so the progress bars are not reset then; a
           // failed request is sent as the parser's error code -1.
           if (PreachListActivity.networkAvailable)
           {
               message.arg1 = 1;
               this.activity.pageHandler.sendMessage(message);
           }
	  }
	  catch (ClientProtocolException e)
	  {
	   		e.printStackTrace();
	   		message.arg1 = 1;
	   		message.arg2 = -1;
	   		this.activity.pageHandler.sendMessage(message);
	  }
	  catch (IOException e)
	  {
	   		e.printStackTrace();
	   		message.arg1 = 1;
	   		message.arg2 = -1;
	   		this.activity.pageHandler.sendMessage(message);
	  }
 }
}
