/*
 * Shows the coupons one cinema offers, together with the cinema's name, address and a tip.
 * readIntentExtras takes the cinema id, and buildRequests turns it into a single
 * CmdGetCinemaCoupons request. onDataLoaded takes the reply, puts the cinema name in the title bar
 * and header, and turns each coupon item into a string map for TicketInfoAdapter. Map pin clicks
 * go to TicketInfoMapClickListener.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetCinemaCoupons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电影券信息显示界面
 */
public class DistrictCirculMovieTicketInfoActivity extends MallHotActivity {
	
    private TicketInfoAdapter adapter;
    /**
     * Raw list of HashMap rows with the keys id, name, price, type, validate and cpname. It is
     * rebuilt on every load.
     */
    private ArrayList tickets;
    private ListView ticketListView;
    private String cinemaId;
    String cinemaName;
    String cinemaAddr;
    /** The cinema's longitude and latitude, as the coupon reply gives them. */
    String cinemaPhone;
    /**
     * Holds the latitude from getLat, paired with the longitude in cinemaPhone.
     */
    String cinemaTime;
    private TextView cinemaNameView;
    private TextView cinemaAddrView;
    private TextView warmTipView;
    private Button mapPinButton;
    
    @Override
    protected void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
        	// Stays null without extras, in which case buildRequests puts a null cId into its
        	// params.
        	this.cinemaId = bundle.getString("districtCinemaId");
        }
    }
	
    @Override
    protected void setLayout() {
        this.setContentView(R.layout.district_circul_movie_ticket_layout);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //电影券列表
        ticketListView = (ListView) this.findViewById(R.id.district_circul_ticket_listview);
        
        //电影券提示
        warmTipView = (TextView) this.findViewById(R.id.mall_circul_movie_ticket_warm_tip);
        
        // The adapter starts empty, and onDataLoaded gives it rows later.
        adapter = new TicketInfoAdapter(this, this);
        
        ticketListView.setAdapter(adapter);
        //影城名称
        this.cinemaNameView = (TextView) this.findViewById(R.id.tv_district_cinema_name);
        //影城地址
        this.cinemaAddrView = (TextView) this.findViewById(R.id.tv_district_cinema_addr);
        //地图标志按钮
        mapPinButton = (Button) this.findViewById(R.id.bt_cinema_map_pin_iamge);
        //给地图图片添加事件监听
        mapPinButton.setOnClickListener(new TicketInfoMapClickListener(this));
    }

    @Override
    protected String getTitleText() {
    	return this.getResources().getString(R.string.mall_circul_movie_ticket_title);
    }

    @Override
    protected void onDataLoaded(Object data) {
    	// A new list is made on each call, so a reload replaces the rows instead of adding to
    	// them.
    	tickets = new ArrayList();
    	if(data != null) {
    		if(data instanceof CmdGetCinemaCoupons.Results) {
    			CmdGetCinemaCoupons.Results results = (CmdGetCinemaCoupons.Results) data;
    			String warmTip = results.getDesc();
    			cinemaName = results.getCName();
    			/* 在标题栏显示影院名称 */
    			titleBar.setTitleText(cinemaName);
    			titleBar.refresh();
    			cinemaAddr = results.getAddr();
    			cinemaPhone = results.getLon();
    			cinemaTime = results.getLat();
    			this.cinemaNameView.setText(cinemaName);
    			this.cinemaAddrView.setText(cinemaAddr);
    			// Without a tip, the text view keeps whatever text it already had.
    			if(warmTip != null) {
	    			this.warmTipView.setText(warmTip);
    			}
    			List<CmdGetCinemaCoupons.Items> items = results.getItems();
    			// Item order is kept, so rows appear in the order the reply lists them.
    			for(int i = 0; i < items.size(); i++) {
    				CmdGetCinemaCoupons.Items item = items.get(i);
    				HashMap<String, String> map = new HashMap<String, String>();
    				map.put("id", item.getId());
    				map.put("name", item.getName());
    				map.put("price", item.getPrice());
    				map.put("type", item.getType());
    				map.put("validate", item.getValidate());
    				map.put("cpname", item.getCpname());
    				tickets.add(map);
    			}
    			if(tickets != null) {
    				adapter.setData(tickets);
    				adapter.notifyDataSetChanged();
    				// Calls showState with 1 after the adapter is refreshed. A null reply calls
    				// showState with 2, and a reply of another type calls neither.
    				showState(1);
    			} else {
    				showState(2);
    			}
    		}
    	} else {
    		showState(2);
    	}
    }

    /**
     * 启动本页面
     */
    public static void start(Activity context, Bundle extra) {
        Intent intent = new Intent(context, DistrictCirculMovieTicketInfoActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Sets the same slide animations both through ActivityTransition and through
        // overridePendingTransition after the launch.
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected int getFlipperId() {
        // Id of the view flipper in this screen's layout, handed to the base class.
        return R.id.vf_listView;
    }

	@Override
	protected List buildRequests() {
		List requests = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		// Sent as cId, using the id read in readIntentExtras.
		params.put("cId", cinemaId);
		requests.add(new CmdGetCinemaCoupons(params, this));
		return requests;
	}
}
