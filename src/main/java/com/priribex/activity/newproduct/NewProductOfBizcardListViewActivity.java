/*
 * Lists one bizcard's new products. onCreate sets the title from the "bizcardName" extra or a
 * default string, then requests products for "bizcardId". onCmdExecuted passes the result's items
 * to showItems. showItems copies each item into a keyed map, adds it to the items list behind a
 * SearchResultAdapter, and flips the ViewFlipper to the list or the empty view. A failed request
 * shows the empty view directly.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.adapter.SearchResultAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardNewproducts;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class NewProductOfBizcardListViewActivity extends MyActivity implements CmdCallback{
    private ListView listView;
    private ViewFlipper flipper;
    private SearchResultAdapter adapter;
    /**
     * Collects one map per product across every showItems call; it is created in onCreate before
     * the request goes out.
     */
    private ArrayList items;
    
    private String bizcardId;
    private String bizcardName;

    public static void start(Activity activity, Bundle extras) {
        // The same slide-in pair is registered with ActivityTransition and, after startActivity,
        // with overridePendingTransition.
        Intent intent = new Intent(activity,
                NewProductOfBizcardListViewActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // 动画
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
       
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bizcardId = extras.getString("bizcardId");
            bizcardName = extras.getString("bizcardName");
        }
    }
    
    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.new_product_for_listview_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or blank name falls back to the default list title.
        if(bizcardName == null || bizcardName.trim().length() == 0) {
            bizcardName = getResources().getString(R.string.new_product_for_listview_title);
        }
        titleBar.setTitle(bizcardName);
        
        items = new ArrayList();

        flipper = (ViewFlipper) findViewById(R.id.vf_new_product_listView);
        listView = (ListView) findViewById(R.id.lv_new_product_list);

        // The adapter is attached to the ListView only when showItems runs.
        adapter = new SearchResultAdapter(this);
        loadData();
    }

    private void loadData(){
        requestNewProducts();
    }
    
    @Override
    public void onCmdExecuted(Object v) {
        
        // Null results and any type other than the product result are ignored.
        if(v==null) {
            return;
        }
       
         if(v instanceof CmdGetBizcardNewproducts.Results){
            CmdGetBizcardNewproducts.Results recommCoupons = (CmdGetBizcardNewproducts.Results)v;
            showItems(recommCoupons.getItems());
         }
    }

    @Override
    public void onCmdException(Exception exception) {
        // A failed request switches to the empty view.
        showEmpty();
    }

    @Override
    public void onCmdFinishAll(List cmds) {
    }
    
    private void requestNewProducts() {
        HashMap<String, String> params = new HashMap<String, String>();
         // Sends bizcardId as "id"; it is null when the extra was missing. A JSONException is only
         // printed, and the flipper stays on its first child.
         params.put("id", bizcardId);

        List cmds = new ArrayList();

        cmds.add(new CmdGetBizcardNewproducts(params, this));

        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, this);
        try {
            cmdRequest.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void showItems(List list) {
        
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each item is copied field by field into a map under fixed keys; "resid" and "resids"
            // hold getResid and getResids.
            CmdGetBizcardNewproducts.Items item = (CmdGetBizcardNewproducts.Items) list.get(i);
            WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
            map.put("id",item.getId());
            map.put("title",item.getTitle());
            map.put("desc",item.getDesc());
            map.put("date",item.getDate());
            map.put("resid",  item.getResid());
            map.put("resids", item.getResids());
            map.put("source_link",item.getSourceLink());
            map.put("shareUrl",item.getShareUrl());
            map.put("favFlag",item.getFavFlag());
            map.put("imgHit",item.getImgHit());
            map.put("imgWid",item.getImgWid());
            map.put("browseNum",item.getBrowseNum());
            map.put("pubDate",item.getPubDate());
            items.add(map);
        }
        // The same list object is set again on each call, so earlier items stay in front of new
        // ones.
        adapter.setItems(items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Flipper child 1 holds the list and child 2 the empty view. Child 0 stays visible until
        // the first result arrives or the request fails.
        if (items != null && items.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    public void showContent() {
        flipper.setDisplayedChild(1);
    }

    public void showEmpty() {
        flipper.setDisplayedChild(2);
    }
}
