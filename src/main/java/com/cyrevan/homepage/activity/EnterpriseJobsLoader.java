/*
 * Runs on a worker thread: it fetches one enterprise's job list, keeps the raw reply in jobsJson,
 * and appends each parsed job to the activity's jobs list. It then sends loadHandler a message
 * with arg1 1 after any completed request, or arg1 0 when the request itself threw. Parsing first
 * reads "jobs" as an array of job objects. If that throws, it reads "jobs" as an object whose
 * "job" field holds one job's JSON text.
 */
package com.cyrevan.homepage.activity;

import android.os.Message;

import com.cyrevan.attention.model.JobItem;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.util.network.HttpUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EnterpriseJobsLoader extends Thread
{
	private enterpriseJobsListActivity activity;

	EnterpriseJobsLoader(enterpriseJobsListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		try
		{
			// This is a blocking network call, made here on the worker thread; the URL carries the
			// activity's enterpriseId.
			this.activity.jobsJson = HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(this.activity, ApiAction.getEnterpriseJobList, this.activity.enterpriseId));
			enterpriseJobsListActivity activity = this.activity;
			String result = this.activity.jobsJson;
			try
			{
				JSONObject object = new JSONObject(result);
				// A reply whose error_code is not "0" adds no jobs, but the arg1 1 message below
				// is still sent.
				if (object.getString("error_code").equals("0"))
				{
					JSONArray jobArray = object.getJSONArray("jobs");
					for (int i = 0; i < jobArray.length(); i++)
					{
						JSONObject jobObject = jobArray.getJSONObject(i);
						JobItem item = new JobItem();
						item.setJobId(jobObject.getString("job_id"));
						item.setJobTitle(jobObject.getString("job_title"));
						item.setPublishStatus(jobObject.getString("job_type"));
						activity.jobs.add(item);
					}
				}
			}
			catch (JSONException e)
			{
				// "jobs" 不是数组时按单个对象解析
				try
				{
					JSONObject object2 = new JSONObject(result);
					if (object2.getString("error_code").equals("0"))
					{
						String job = object2.getJSONObject("jobs").getString("job");
						JSONObject jobObject2 = new JSONObject(job);
						JobItem item2 = new JobItem();
						item2.setJobId(jobObject2.getString("job_id"));
						item2.setJobTitle(jobObject2.getString("job_title"));
						item2.setPublishStatus(jobObject2.getString("job_type"));
						activity.jobs.add(item2);
					}
				}
				catch (JSONException e2)
				{
					e2.printStackTrace();
				}
			}
			// Sent after parsing on both paths, even when the fallback parse also failed and only
			// printed its stack trace.
			Message msg = new Message();
			msg.arg1 = 1;
			this.activity.loadHandler.sendMessage(msg);

		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			// arg1 other than 1: the handler binds the list and closes the dialog without a refresh
			Message msg = new Message();
			msg.arg1 = 0;
			this.activity.loadHandler.sendMessage(msg);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Message msg = new Message();
			msg.arg1 = 0;
			this.activity.loadHandler.sendMessage(msg);
		}
	}
}
