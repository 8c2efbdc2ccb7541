/*
 * Screen listing one enterprise's jobs. onCreate reads the enterprise id and name from the
 * launching intent, cuts the name to 16 characters for the title, and sets up the list and the
 * back button. It then creates the handler and an empty job list, shows a progress dialog tied to
 * an EnterpriseJobsLoader, and starts that loader. EnterpriseJobsHandler later binds the adapter
 * through bindListAdapter, dismisses the progress dialog and refreshes the list. Item taps go to
 * EnterpriseJobItemClickListener, which reads jobs by position.
 */
package com.cyrevan.homepage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevan.R;
import com.cyrevan.attention.adapter.JobPositionAdapter;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.request.ProgressHelper;

import java.util.ArrayList;

public class enterpriseJobsListActivity extends ClientRootActivity
{

	JobPositionAdapter adapter;
	ArrayList jobs;
	EnterpriseJobsHandler loadHandler;
	String jobsJson;
	String enterpriseId;
	ListView jobListView;
	private final int loadType = 1;
	private EnterpriseJobsLoader loadThread;
	private String enterpriseName;
	private Button backButton;
	private View titleBar;
	private TextView titleView;

	public enterpriseJobsListActivity()
	{
	}

	// Creates the job adapter once and attaches it to the list if not attached yet.
	static void bindListAdapter(enterpriseJobsListActivity activity)
	{
		// The adapter is built on the jobs list only once, so later calls reuse the same instance.
		if(activity.adapter == null)
			activity.adapter = new JobPositionAdapter(activity, activity.jobs);
		// A list with no adapter, or with one of another type, fails this test, so the first call
		// attaches the adapter and listener and repeated handler messages do not attach them
		// again.
		if(!(activity.jobListView.getAdapter() instanceof JobPositionAdapter))
		{
			activity.jobListView.setAdapter(activity.adapter);
			activity.jobListView.setOnItemClickListener(new EnterpriseJobItemClickListener(activity));
		}
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		enterpriseId = getIntent().getStringExtra("enterprise_id");
		enterpriseName = getIntent().getStringExtra("enterprise_name");
		setContentView(R.layout.homepage_enterprisejobslist);
		// The intent must carry enterprise_name, because length is called on it directly. Example:
		// a 20-character name keeps only its first 16 characters.
		if(enterpriseName.length() > 16)
			enterpriseName = enterpriseName.substring(0, 16);
		titleView = (TextView)findViewById(R.id.enterprisetitle);
		titleView.setText(enterpriseName);
		jobListView = (ListView)findViewById(R.id.jobpositionlistview);
		jobListView.setCacheColorHint(Color.TRANSPARENT);
		jobListView.setDividerHeight(0);
		titleBar = findViewById(R.id.freelook_title3);
		backButton = (Button)titleBar.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new EnterpriseJobsCancelListener(this));
		// The handler and the jobs list are created before the loader starts, so both exist when
		// the handler binds the adapter.
		loadHandler = new EnterpriseJobsHandler(this);
		jobs = new ArrayList();
		loadThread = new EnterpriseJobsLoader(this);
		// The progress dialog opens before the loader starts, and EnterpriseJobsHandler dismisses
		// it when the load reports back.
		ProgressHelper.show(this, "\u63D0\u793A", "\u6B63\u5728\u52A0\u8F7D\u6570\u636E\u8BF7\u7A0D\u7B49", loadThread, 0);
		loadThread.start();
	}
}
