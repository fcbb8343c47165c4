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

/**
 * Coupon list for one category, optionally narrowed to a district by the spinner. Spinner position
 * i corresponds to districtIds.get(i).
 */
public class IndustryCouponActivity extends CouponTypeActivity
{
  private String categoryId;
  private String industryId;
  private String industryName;
  private TextView filterView;
  private Spinner districtSpinner;
  private List coupons;
  private ArrayAdapter districtAdapter;
  private boolean loaded;
  private List districtIds;

  /**
   * Type "5" asks for the category's coupons within district paramString. num "-1" is sent along
   * with the current page number.
   */
  private List loadCoupons(String paramString)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("type", "5");
    localHashMap.put("num", "-1");
    localHashMap.put("c1Id", this.categoryId);
    localHashMap.put("diId", paramString);
    localHashMap.put("curPage", String.valueOf(getCurrentPage()));
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new CmdGetCoupons(localHashMap, this));
    return localArrayList;
  }

  /**
   * Type "3" asks for coupons in the whole category, with no district filter.
   */
  private List loadAllCoupons()
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("type", "3");
    localHashMap.put("num", "-1");
    localHashMap.put("c1Id", this.categoryId);
    localHashMap.put("curPage", String.valueOf(getCurrentPage()));
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new CmdGetCoupons(localHashMap, this));
    return localArrayList;
  }

  /**
   * Refills the spinner and the id list from paramList together so that their positions stay
   * aligned. The placeholder entry and the "0" id added at startup are cleared here too.
   */
  private void showDistricts(List paramList)
  {
    this.districtAdapter.clear();
    this.districtIds.clear();
    int i = paramList.size();
    for (int j = 0; ; j++)
    {
      if (j >= i)
      {
        this.districtAdapter.notifyDataSetChanged();
        return;
      }
      DistrictRecord localDistrictRecord = (DistrictRecord)paramList.get(j);
      String districtId = localDistrictRecord.getId();
      String districtName = localDistrictRecord.getName();
      this.districtIds.add(districtId);
      this.districtAdapter.add(districtName);
    }
  }

  private void showError(String paramString)
  {
    super.refresh(paramString, R.string.cmd_http_exception_title);
  }

  public static void start(Context paramContext, Bundle paramBundle)
  {
    Intent localIntent = new Intent(paramContext, IndustryCouponActivity.class);
    if (paramBundle != null)
      localIntent.putExtras(paramBundle);
    paramContext.startActivity(localIntent);
  }

  protected int getType()
  {
    return Window.FEATURE_CUSTOM_TITLE;
  }

  protected void handleResult(Object paramObject)
  {
    if (!(paramObject instanceof CmdGetCoupons.Results))
      return;
    CmdGetCoupons.Results localResults = (CmdGetCoupons.Results)paramObject;
    String str = localResults.getTotalNum();
    // The total is updated only when the server sends one. A non-numeric value makes parseInt
    // throw.
    if (str != null)
      setTotalCount(Integer.parseInt(str));
    this.showCoupons(localResults.getItems());
  }

  protected void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      this.categoryId = localBundle.getString("c1Id");
      this.industryName = localBundle.getString("industry");
    }
    // Id "0" stands for all districts and sits beside the default spinner entry. createCommands
    // treats "0" and null alike as "no district".
    this.districtIds = new ArrayList();
    this.districtIds.add("0");
  }

  public String getFilterName()
  {
    if (this.industryName == null)
    {
      Bundle localBundle = getIntent().getExtras();
      if (localBundle != null)
        this.industryName = localBundle.getString("industry");
    }
    return this.industryName;
  }

  protected List createCommands()
  {
    if ((this.industryId != null) && (!this.industryId.equals("0")))
      this.coupons = loadCoupons(this.industryId);
    else
      this.coupons = loadAllCoupons();
    return this.coupons;
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    LinearLayout localLinearLayout1 = (LinearLayout)findViewById(R.id.layout_coupon_button_bar);
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    localLinearLayout1.addView(localLayoutInflater.inflate(R.layout.coupon_button_bar, null));
    this.filterView = ((TextView)findViewById(R.id.tv_filter));
    this.districtSpinner = ((Spinner)findViewById(R.id.spinner_district));
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(getString(R.string.default_industry));
    this.districtAdapter = new ArrayAdapter(this, R.layout.spinner, localArrayList);
    // The flag stays true until the first onFinish, which lets the spinner listener tell the
    // initial selection apart from a user's choice.
    this.loaded = true;
    this.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.districtSpinner.setAdapter(this.districtAdapter);
    this.districtSpinner.setOnItemSelectedListener(new IndustryCouponSpinnerListener(this));
    this.districtSpinner.setVisibility(View.VISIBLE);
    this.filterView.setOnClickListener(new IndustryCouponSearchListener(this));
    List localList = DistrictCache.getDistricts(getApplicationContext());
    showDistricts(localList);
  }

  public void onFinish()
  {
    this.loaded = false;
    super.onFinish();
  }

  public static Spinner getDistrictSpinner(IndustryCouponActivity paramIndustryCouponActivity)
  {
    return paramIndustryCouponActivity.districtSpinner;
  }

  public static String setIndustryId(IndustryCouponActivity paramIndustryCouponActivity, String paramString)
  {
    paramIndustryCouponActivity.industryId = paramString;
    return paramString;
  }

  public static List getDistrictIds(IndustryCouponActivity paramIndustryCouponActivity)
  {
    return paramIndustryCouponActivity.districtIds;
  }

  public static void loadCouponsFor(IndustryCouponActivity paramIndustryCouponActivity, String paramString)
  {
    paramIndustryCouponActivity.showError(paramString);
  }

  public static String getCategoryId(IndustryCouponActivity paramIndustryCouponActivity)
  {
    return paramIndustryCouponActivity.categoryId;
  }

  public static boolean isLoaded(IndustryCouponActivity paramIndustryCouponActivity)
  {
    return paramIndustryCouponActivity.loaded;
  }

  public static ArrayAdapter getDistrictAdapter(IndustryCouponActivity paramIndustryCouponActivity)
  {
    return paramIndustryCouponActivity.districtAdapter;
  }

}
