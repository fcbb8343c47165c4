/*
 * Lists the coupons of one industry category, given by the "c1Id" extra, inside the paged coupon
 * screen of CouponTypeActivity. A district spinner narrows the list. The stored district id
 * decides whether createCommands builds a district query or an all-districts query. Replies reach
 * handleResult, which updates the total and shows the items. The spinner entries and districtIds
 * are kept as parallel lists, so a spinner position maps to a district id.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetCoupons;
import com.unionpay.upomp.parcel.IndustryCouponSearchListener;
import com.unionpay.upomp.parcel.IndustryCouponSpinnerListener;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.unionpay.upomp.parcel.DistrictCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndustryCouponActivity extends CouponTypeActivity
{
  private String categoryId;
  private String districtId;
  private String industryName;
  private TextView filterView;
  private Spinner districtSpinner;
  private List commands;
  private ArrayAdapter districtAdapter;
  private boolean firstLoad;
  private List districtIds;

  /**
   * Type "5" asks for the category's coupons within the given district. num "-1" is sent along
   * with the current page number.
   */
  private List loadCoupons(String districtId)
  {
    HashMap params = new HashMap();
    params.put("type", "5");
    params.put("num", "-1");
    params.put("c1Id", this.categoryId);
    params.put("diId", districtId);
    params.put("curPage", String.valueOf(getCurrentPage()));
    ArrayList cmds = new ArrayList();
    cmds.add(new CmdGetCoupons(params, this));
    return cmds;
  }

  /**
   * Type "3" asks for the category's coupons with no district filter; the other parameters match
   * loadCoupons.
   */
  private List loadAllCoupons()
  {
    HashMap params = new HashMap();
    params.put("type", "3");
    params.put("num", "-1");
    params.put("c1Id", this.categoryId);
    params.put("curPage", String.valueOf(getCurrentPage()));
    ArrayList cmds = new ArrayList();
    cmds.add(new CmdGetCoupons(params, this));
    return cmds;
  }

  /**
   * Refills the spinner and the id list from districts together so that their positions stay
   * aligned. The placeholder entry and the "0" id added at startup are cleared here too.
   */
  private void showDistricts(List districts)
  {
    this.districtAdapter.clear();
    this.districtIds.clear();
    int count = districts.size();
    for (int j = 0; ; j++)
    {
      if (j >= count)
      {
        this.districtAdapter.notifyDataSetChanged();
        return;
      }
      DistrictRecord district = (DistrictRecord)districts.get(j);
      String districtId = district.getId();
      String districtName = district.getName();
      this.districtIds.add(districtId);
      this.districtAdapter.add(districtName);
    }
  }

  /**
   * Shows the given text while the base class refreshes; loadCouponsFor passes a district name
   * here.
   */
  private void reload(String loadingText)
  {
    super.refresh(loadingText, R.string.cmd_http_exception_title);
  }

  /**
   * The extras should carry "c1Id" and "industry" for readIntentExtras; with null extras both stay
   * unset.
   */
  public static void start(Context context, Bundle extras)
  {
    Intent intent = new Intent(context, IndustryCouponActivity.class);
    if (extras != null)
      intent.putExtras(extras);
    context.startActivity(intent);
  }

  protected int getType()
  {
    return Window.FEATURE_CUSTOM_TITLE;
  }

  protected void handleResult(Object result)
  {
    if (!(result instanceof CmdGetCoupons.Results))
      return;
    CmdGetCoupons.Results results = (CmdGetCoupons.Results)result;
    String totalNum = results.getTotalNum();
    // The total is updated only when the server sends one. A non-numeric value makes parseInt
    // throw.
    if (totalNum != null)
      setTotalCount(Integer.parseInt(totalNum));
    this.showCoupons(results.getItems());
  }

  protected void readIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      this.categoryId = extras.getString("c1Id");
      this.industryName = extras.getString("industry");
    }
    this.districtIds = new ArrayList();
    // The "0" id pairs with the placeholder spinner entry, and createCommands treats it as all
    // districts.
    this.districtIds.add("0");
  }

  public String getFilterName()
  {
    // If the field is still null, the extra is read on demand.
    if (this.industryName == null)
    {
      Bundle extras = getIntent().getExtras();
      if (extras != null)
        this.industryName = extras.getString("industry");
    }
    return this.industryName;
  }

  protected List createCommands()
  {
    // A null or "0" district id selects the unfiltered query; for example, "0" sends type "3",
    // while any other id sends type "5" with that id as "diId".
    if ((this.districtId != null) && (!this.districtId.equals("0")))
      this.commands = loadCoupons(this.districtId);
    else
      this.commands = loadAllCoupons();
    // The list just built is also kept in commands.
    return this.commands;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout buttonBar = (LinearLayout)findViewById(R.id.layout_coupon_button_bar);
    LayoutInflater inflater = LayoutInflater.from(this);
    // The shared coupon button bar is inflated into the slot this screen's layout reserves for it.
    buttonBar.addView(inflater.inflate(R.layout.coupon_button_bar, null));
    this.filterView = ((TextView)findViewById(R.id.tv_filter));
    this.districtSpinner = ((Spinner)findViewById(R.id.spinner_district));
    ArrayList districtNames = new ArrayList();
    // Placeholder label, shown until showDistricts replaces the entries.
    districtNames.add(getString(R.string.default_industry));
    this.districtAdapter = new ArrayAdapter(this, R.layout.spinner, districtNames);
    this.firstLoad = true;
    this.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.districtSpinner.setAdapter(this.districtAdapter);
    this.districtSpinner.setOnItemSelectedListener(new IndustryCouponSpinnerListener(this));
    this.districtSpinner.setVisibility(View.VISIBLE);
    this.filterView.setOnClickListener(new IndustryCouponSearchListener(this));
    List districts = DistrictCache.getDistricts(getApplicationContext());
    // Districts come from DistrictCache rather than a server request; an empty cache leaves both
    // the spinner and districtIds empty.
    showDistricts(districts);
  }

  public void onFinish()
  {
    // firstLoad is cleared before the base onFinish runs, so it is true only until the first
    // request finishes.
    this.firstLoad = false;
    super.onFinish();
  }

  /**
   * The static methods from here on expose private state to outside classes; setDistrictId returns
   * the value it stores.
   */
  public static Spinner getDistrictSpinner(IndustryCouponActivity activity)
  {
    return activity.districtSpinner;
  }

  public static String setDistrictId(IndustryCouponActivity activity, String districtId)
  {
    activity.districtId = districtId;
    return districtId;
  }

  public static List getDistrictIds(IndustryCouponActivity activity)
  {
    return activity.districtIds;
  }

  public static void loadCouponsFor(IndustryCouponActivity activity, String districtName)
  {
    activity.reload(districtName);
  }

  public static String getCategoryId(IndustryCouponActivity activity)
  {
    return activity.categoryId;
  }

  public static boolean isFirstLoad(IndustryCouponActivity activity)
  {
    return activity.firstLoad;
  }

  public static ArrayAdapter getDistrictAdapter(IndustryCouponActivity activity)
  {
    return activity.districtAdapter;
  }

}
