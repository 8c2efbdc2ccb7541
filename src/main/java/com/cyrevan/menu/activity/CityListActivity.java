/*
 * Lets the user pick regions from a server-supplied list, then turns the picks into the
 * application's area code. On the first open, a background loader fetches the list with a progress
 * dialog. Later opens reuse the list cached on the application object. When the screen pauses, the
 * checked regions' codes are joined with commas and stored as the area code.
 */
package com.cyrevan.menu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cyrevan.CyreVanApplication;
import com.cyrevan.R;
import com.cyrevan.core.ClientRootActivity;
import com.cyrevan.homepage.adapter.CityAdapter;
import com.cyrevan.homepage.model.NameValuePair;
import com.cyrevan.request.ApiAction;
import com.cyrevan.request.RequestUrlBuilder;
import com.cyrevan.request.Logger;
import com.cyrevan.request.ProgressHelper;
import com.cyrevan.util.network.HttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListActivity extends ClientRootActivity
{
  /**
   * The static list is shared by the adapter, the pause logic and any code that reads it, and it
   * survives across instances of this activity.
   */
  public static ArrayList cities = new ArrayList();
  private CyreVanApplication app;
  private Button backButton;
  ListView cityList;
  CityListHandler cityHandler;

  // fetches the region list from the server as text
  static String requestCityList(CityListActivity activity) throws java.io.IOException
  {
    return HttpUtil.getUrlContent(RequestUrlBuilder.buildUrl(activity, ApiAction.getAreaList, CyreVanApplication.sessionId));
  }

  /**
   * Returns an empty list when error_code is not "0". If parsing fails partway, it returns the
   * regions already added before the failure.
   */
  static ArrayList parseCityList(String response)
  {
    ArrayList result = new ArrayList();
    try
    {
      JSONObject json = new JSONObject(response);
      if (json.getString("error_code").equals("0"))
      {
        JSONArray regions = json.getJSONArray("regions");
        // The loop ends only through the return inside it, once i reaches the array length.
        for (int i = 0; ; i++)
        {
          if (i >= regions.length())
            return result;
          JSONObject region = regions.getJSONObject(i);
          String name = region.getString("region_name");
          NameValuePair city = new NameValuePair(region.getString("region_code"), name);
          // these regions start out selected
          if ((-1 != name.indexOf("北京")) || (-1 != name.indexOf("上海")) || (-1 != name.indexOf("广州")) || (-1 != name.indexOf("广东")))
            city.checked = true;
          result.add(city);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Multiple-choice mode lets several rows be ticked, and the click listener decides what a tap
   * does to each item's checked flag.
   */
  final void loadCityAdapter()
  {
    CityAdapter adapter = new CityAdapter(this, cities);
    this.cityList.setAdapter(adapter);
    this.cityList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    this.cityList.setOnItemClickListener(new CityItemClickListener(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_city);
    this.app = ((CyreVanApplication)getApplication());
    this.cityList = ((ListView)findViewById(R.id.mainCityList));
    this.cityList.setCacheColorHint(Color.TRANSPARENT);
    this.cityList.setDividerHeight(0);
    this.cityHandler = new CityListHandler(this);
    // A null cache means the list has not been fetched yet in this process.
    if (this.app.cachedItems == null)
    {
      CityListLoader loader = new CityListLoader(this);
      ProgressHelper.show(this, "提示", "正在加载城市请稍候..", loader, 0);
      loader.start();
    }
    else
    {
      loadCityAdapter();
      cities = this.app.cachedItems;
    }
    this.backButton = ((Button)findViewById(R.id.freelook_title12).findViewById(R.id.back));
    this.backButton.setVisibility(View.VISIBLE);
    this.backButton.setOnClickListener(new CityCloseListener(this));
  }

  @Override
  protected void onPause()
  {
    // Without a network, the selection is neither cached nor turned into an area code; only a
    // toast is shown.
    if (networkAvailable)
    {
      // Caching the list keeps the user's ticks for the next time this screen opens.
      this.app.cachedItems = cities;
      // The area code is cleared first, so it stays empty when nothing is checked.
      this.app.setAreaCode("");
      String codes = "";
      for (int i = 0; i < cities.size(); i++)
      {
        NameValuePair city = (NameValuePair)cities.get(i);
        if (city.checked)
          codes = codes + city.getKey() + ",";
      }
      // drop the trailing comma
      if (codes.length() > 1)
        this.app.setAreaCode(codes.substring(0, -1 + codes.length()));
      Logger.logInfo("application.list", this.app.getAreaCode());
    }
    else
    {
      Toast.makeText(this, "没有可用的网络", Toast.LENGTH_LONG).show();
    }
    super.onPause();
  }
}
