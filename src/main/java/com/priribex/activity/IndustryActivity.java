/*
 * Shows the top-level categories from the local database as a tappable list with a search box
 * above it. onCreate loads the rows, binds them through a SimpleAdapter and passes item taps to
 * IndustryItemClickListener. The row list is exposed through getIndustries.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.widget.MySearchView;
import com.unionpay.upomp.parcel.IndustryItemClickListener;
import com.unionpay.upomp.parcel.IndustryTitleBar;
import com.unionpay.upomp.parcel.CategoryDao;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryActivity extends MyActivity
{
  private List industries;
  private ListView industryList;
  private MySearchView searchView;
  private ImageView searchButton;
  private SimpleAdapter industryAdapter;

  /**
   * Queries categories with a null category id and turns each record into a row map with the keys
   * "arrow", "id" and "title". "id" is not displayed but stays in the row for outside readers.
   */
  private List loadIndustries()
  {
    ArrayList rows = new ArrayList();
    CategoryDao dao = new CategoryDao(getApplicationContext());
    List records = dao.queryByCategoryId(null);
    dao.close();
    int count = records.size();
    for (int j = 0; ; j++)
    {
      if (j >= count)
        return rows;
      CategoryRecord record = (CategoryRecord)records.get(j);
      HashMap row = new HashMap();
      row.put("arrow", Integer.valueOf(R.drawable.arrow2));
      row.put("id", record.getId());
      row.put("title", record.getName());
      rows.add(row);
    }
  }

  public static void start(Context context)
  {
    context.startActivity(new Intent(context, IndustryActivity.class));
  }

  protected int getType()
  {
    // The custom title pairs with the title bar returned below.
    return Window.FEATURE_CUSTOM_TITLE;
  }

  protected TitleBar createTitleBar()
  {
    return  new IndustryTitleBar(this, this);
  }

  protected int getLayoutId()
  {
    return R.layout.industry;
  }

  public void onClick(View v)
  {
    // The base class sees every click first; after that, only the search icon submits the search
    // view.
    super.onClick(v);
    switch (v.getId())
    {
    case R.id.iv_search:
      this.searchView.submitSearch();
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.searchButton = ((ImageView)findViewById(R.id.iv_search));
    this.industryList = ((ListView)findViewById(R.id.lv_industry));
    String[] fromKeys = getFromKeys();
    int[] toIds = getToIds();
    this.industries = loadIndustries();
    this.industryAdapter = new SimpleAdapter(this, this.industries, R.layout.list_industry, fromKeys, toIds);
    this.searchView = new MySearchView(this);
    this.searchView.initView(R.id.et_search);
    this.searchButton.setOnClickListener(this);
    this.industryList.setAdapter(this.industryAdapter);
    this.industryList.setOnItemClickListener(new IndustryItemClickListener(this));
  }

  /**
   * This array and getToIds pair by position ("arrow" to iv_arrow, "title" to tv_title), so both
   * must keep the same order and length.
   */
  private String[] getFromKeys()
  {
    String[] keys = new String[2];
    keys[0] = "arrow";
    keys[1] = "title";
    return keys;
  }

  private int[] getToIds()
  {
    int[] ids = new int[2];
    ids[0] = R.id.iv_arrow;
    ids[1] = R.id.tv_title;
    return ids;
  }

  /**
   * Returns the same list the adapter displays, so a list position indexes straight into it.
   */
  public static List<Map<String, Object>> getIndustries(IndustryActivity activity) {
	  return activity.industries;
  }

}
