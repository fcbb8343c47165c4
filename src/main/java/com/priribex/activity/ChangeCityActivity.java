/*
 * Lets the user pick a city from three sections: the GPS-located city, a list of hot cities, and
 * provinces that expand to show their cities. onCreate shows the loading states, sends both
 * CommandRequests and registers with Dispatcher, while onResume rebuilds the GPS section from
 * SharedPrefs. onSuccess tells the two responses apart by result type and inflates one row per
 * city. Each row carries the city id as its view id and the display name as its text tag. Row
 * click listeners receive this activity, and selectCity exposes confirmSelection, which stores the
 * choice, notifies observers and opens MainActivity.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdGetHotCities;
import com.priribex.cmd.CmdGetProvinceCity;
import com.priribex.widget.CityChangedSubject;
import com.unionpay.upomp.parcel.ChangeCityGeoFailRunnable;
import com.unionpay.upomp.parcel.ChangeCityButtonListener;
import com.unionpay.upomp.parcel.ChangeCityClickListener;
import com.unionpay.upomp.parcel.ExpandToggleListener;
import com.unionpay.upomp.parcel.ChangeCityTitleBar;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.CityRecord;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.CityHelper;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.Dispatcher;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.ChangeCityLoadingAnimListener;
import com.unionpay.upomp.parcel.ChangeCityGpsCityRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class ChangeCityActivity extends MyActivity implements
		ResultListener, AddressCallback {
	private TextView cityTitle;
    private LinearLayout hotCityLayout;
    private LinearLayout provinceListLayout; 
    private LinearLayout gpsCityLayout;
    
    private TextView provinceLoadingText;
    private TextView hotCityLoadingText;
    private TextView gpsLoadingText;
    
    private AnimationDrawable provinceLoadingAnimation;
    private AnimationDrawable hotCityLoadingAnimation;
    
    private ImageView provinceLoadingImage; 
    private ImageView hotCityLoadingImage;
    

    /**
     * Province maps with provId, provName and cities, the last holding the command's city info
     * list. Rebuilt on each province response.
     */
    private ArrayList provinces; 
    /**
     * Hot city maps with cityId and cityName, rebuilt on each hot-city response.
     */
    private ArrayList hotCities;
    
    /**
     * Rewritten for every province row in addProvinceItems, so after building it holds the last
     * row's divider. Each ExpandToggleListener gets the value current for its own row.
     */
    private ImageView lastDivider;
    /**
     * Set once a province request is sent and cleared by onFinish; loadProvinces skips sending
     * while it is true. hotCitiesLoaded plays the same part for hot cities.
     */
    private boolean provincesLoaded;
    private boolean hotCitiesLoaded;
    
    /**
     * Built in onCreate after super.onCreate, and createTitleBar returns this same field.
     */
    private ChangeCityTitleBar presenter;
    //当前城市名称
    public static String currentCityName;

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return this.presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.change_city;
	}

	@Override
	public void onAddressCleared() {
		// The runnable is posted with runOnUiThread and receives only the activity.
		this.runOnUiThread(new ChangeCityGeoFailRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//我的城市分类文本框
		this.cityTitle = (TextView)this.findViewById(R.id.choose_current_city);
		// currentCityName is static and is set by start from the stored cityName. A launch that
		// skips start shows whatever value it last held, possibly null.
		this.cityTitle.setText(currentCityName);
		//省份区域
		this.provinceListLayout = (LinearLayout)this.findViewById(R.id.layout_list_data);
		//热门城市分类
		this.hotCityLayout = (LinearLayout)this.findViewById(R.id.layout_list_hot_data);
		//GPS定位城市分类
		this.gpsCityLayout = (LinearLayout)this.findViewById(R.id.layout_gps_current_city_data);
		//加载省份数据失败时文本框
		this.provinceLoadingText = (TextView)this.findViewById(R.id.loading_province_data);
		//加载热门城市数据失败时文本框
		this.hotCityLoadingText = (TextView)this.findViewById(R.id.loading_hot_city_data);
		//加载GPS城市数据失败时文本框
		this.gpsLoadingText = (TextView)this.findViewById(R.id.loading_gps_current_city);
		//加载省份数据时图像
		this.provinceLoadingImage = (ImageView)this.findViewById(R.id.loading_province_image);
		//加载热门城市时图像
		this.hotCityLoadingImage = (ImageView)this.findViewById(R.id.loading_hot_city_image);
		//Action bar
		this.presenter = new ChangeCityTitleBar(this, this);
		this.presenter.initView();
		this.provinceLoadingAnimation = (AnimationDrawable)this.provinceLoadingImage.getBackground();
		this.hotCityLoadingAnimation = (AnimationDrawable)this.hotCityLoadingImage.getBackground();
		//加载页面动画
		this.provinceLoadingImage.getViewTreeObserver().addOnPreDrawListener(this.provinceAnimListener);
		// Both pre-draw listeners are field initializers, so they already exist when registered
		// here. The hot-city one was built with true and the province one with false.
		this.hotCityLoadingImage.getViewTreeObserver().addOnPreDrawListener(this.hotCityAnimListener);
		// Paired with removeListener in onDestroy.
		Dispatcher.getInstance().addListener(this);
		// Hot cities are requested before provinces, and each request sets its own loaded flag.
		this.loadHotCities();
		this.loadProvinces();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation, so a GPS city stored while the activity was
		// in the background shows when it returns.
		this.loadGpsCity();
	}

	@Override
	protected void onDestroy() {
		Dispatcher.getInstance().removeListener(this);
		super.onDestroy();
	}
	
	public static void start(Context context,Bundle bundle) {
		Intent intent = new Intent(context, ChangeCityActivity.class);
		if (bundle != null){
			intent.putExtras(bundle);
		}
		// The stored name is copied into the static field only when present. With none stored, the
		// earlier value stays.
		String current = SharedPrefs.getValue(context, "cityName", null);
		if (current != null){
			currentCityName = current.substring(0);
		}
		
		context.startActivity(intent);
    }

	/**
	 * These static accessors take the activity as an argument so helper listeners and runnables
	 * can reach its private animations, views and methods.
	 */
	public static AnimationDrawable getProvinceLoadingAnimation(ChangeCityActivity activity) {
		return activity.provinceLoadingAnimation;
	}

	public static AnimationDrawable getHotCityLoadingAnimation(ChangeCityActivity activity) {
		return activity.hotCityLoadingAnimation;
	}

	public static TextView getGpsLoadingText(ChangeCityActivity activity) {
		return activity.gpsLoadingText;
	}

	public static void hideGpsCity(ChangeCityActivity activity) {
		activity.showGpsEmptyState();
	}

	public static void selectCity(ChangeCityActivity activity, View view) {
		activity.confirmSelection(view);
	}

	public static void showGpsCity(ChangeCityActivity activity, String s) {
		activity.displayGpsCity(s);
	}

	@Override
	public void onFinish() {
		// One onFinish clears both flags, whichever request it follows, so either section can be
		// requested again afterwards.
		this.provincesLoaded = false;
		this.hotCitiesLoaded = false; 
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj == null){
			return;
		}
		// The two result types share this callback. Null and any other type are ignored.
		if (obj instanceof CmdGetProvinceCity.Results) {
			this.provinces = new ArrayList();
            List lis = ((CmdGetProvinceCity.Results)obj).getItems();
            int i = 0;
            // The do-while with a leading size check walks the items like an ordinary for loop,
            // and an empty list breaks out at once.
            do
            {
                if (i >= lis.size()){
                	break;
                }
                HashMap hashmap = new HashMap();
                hashmap.put("provId", ((CmdGetProvinceCity.Items)lis.get(i)).getProvinceId());
                hashmap.put("provName", ((CmdGetProvinceCity.Items)lis.get(i)).getProvinceName());
                hashmap.put("cities", ((CmdGetProvinceCity.Items)lis.get(i)).getCities());
                this.provinces.add(hashmap);
                i++;
            }while (true);

            // An empty list shows the failure text instead of an empty list area. The hot-city
            // branch below follows the same rule.
            if (this.provinces.size() == 0){
            	this.showProvinceEmpty();
            }else{
            	this.showProvinces(this.provinces);
            }
		} 
		else if (obj instanceof CmdGetHotCities.Results) {
			this.hotCities = new ArrayList();
			List list = ((CmdGetHotCities.Results)obj).getItems();
			int i = 0;
			do
            {
                if (i >= list.size()){
                	break;
                }
                HashMap hashmap = new HashMap();
                hashmap.put("cityId", ((CmdGetHotCities.Items)list.get(i)).getCityId());
                hashmap.put("cityName", ((CmdGetHotCities.Items)list.get(i)).getCityName());
                this.hotCities.add(hashmap);
                i++;
            }while (true);
			
			if (this.hotCities.size() == 0){
            	this.showHotEmpty();
            }else{
            	this.showHotCities(this.hotCities);
            }
		}
	}

	@Override
	public void onError(String s) {
		// Any failure switches both sections to their text views, since the only argument is the
		// message string and it does not say which command failed.
		this.showProvinceEmpty();
        this.showHotEmpty();
	}

	@Override
	public void onAddressResolved(String key, String value) {
		// Only the value reaches the runnable, which runs on the UI thread. The key is unused.
		this.runOnUiThread(new ChangeCityGpsCityRunnable(this, value));
	}
	
	// 显示 省份 正在加载
    private void showProvinceLoading() {
        this.provinceListLayout.setVisibility(View.GONE);
        this.provinceLoadingImage.setVisibility(View.VISIBLE);
        this.provinceLoadingText.setVisibility(View.GONE);
    }
	
	// 显示 热门城市 正在加载
    private void showHotLoading() {
        this.hotCityLayout.setVisibility(View.GONE);
        this.hotCityLoadingImage.setVisibility(View.VISIBLE);
        this.hotCityLoadingText.setVisibility(View.GONE);
    }
    
    // 显示 省份 无信息
    private void showProvinceEmpty() {
        this.provinceListLayout.setVisibility(View.GONE);
        this.provinceLoadingImage.setVisibility(View.GONE);
        this.provinceLoadingText.setVisibility(View.VISIBLE);
    }

    // 显示 热门城市 无信息
    private void showHotEmpty() {
        this.hotCityLayout.setVisibility(View.GONE);
        this.hotCityLoadingImage.setVisibility(View.GONE);
        this.hotCityLoadingText.setVisibility(View.VISIBLE);
    }
    
    // 显示 GPS 定位 城市 无信息
    private void showGpsEmptyState() {
        this.gpsLoadingText.setVisibility(View.VISIBLE);
        this.gpsCityLayout.setVisibility(View.GONE);
    }
    
    // 显示 GPS 定位 城市 信息
    private void displayGpsCity(String s) {
        // Earlier GPS rows are removed first, so repeated resumes or address callbacks leave a
        // single row.
        this.gpsCityLayout.removeAllViews();
        this.addGpsCityView(s);
        this.gpsLoadingText.setVisibility(View.GONE);
        this.gpsCityLayout.setVisibility(View.VISIBLE);
    }
    
    // 添加 GPS 定位 城市
    private void addGpsCityView(String s) 
    {
        View view = LayoutInflater.from(this).inflate(R.layout.list_gps_city_item, null);
        TextView tv = (TextView)view.findViewById(R.id.tv_title_name);
        // The row shows the name and id of the record returned for s, not s itself.
        CityRecord cityRecord = CityHelper.findCity(s, this);
        s = this.stripCityUnit(cityRecord.getCityName());
        tv.setText(s);
        tv.setTag(s);
        // The view id carries the city id, and confirmSelection reads it back. cityRecord.getCityId() must
        // therefore be an integer string, or Integer.valueOf throws.
        view.setId(Integer.valueOf(cityRecord.getCityId()));
        view.setBackgroundResource(R.drawable.bg_single_selector);
        view.setOnClickListener(new ChangeCityButtonListener(this));
        this.gpsCityLayout.addView(view);
    }
    
    // 提交修改城市
    private void confirmSelection(View v) 
    {
        // The tag holds the stripped city name set when the row was built, and the view id holds
        // the city id.
        TextView tv = (TextView)v.findViewById(R.id.tv_title_name);
        String s1 = this.getResources().getString(R.string.sys_change2city);
        String cityId = SharedPrefs.getValue(this, "cityId", null);
        
        // The id is turned back into a string to compare with the stored cityId, e.g. view id 101
        // gives "101".
        String id = String.valueOf(v.getId());
        String name = tv.getTag().toString();
        // Preferences are only written when the city changes. Observers, CityHelper and MainActivity are
        // still notified on every selection.
        if ((cityId == null || !cityId.equals(id)) && name != null) 
        {
            SharedPrefs.putValue(this, "cityId", id);
            SharedPrefs.putValue(this, "cityName", name);
        }
        CityChangedSubject.getInstance().notifyObservers();
        CityHelper.saveCity(id, name, this);
        Toast.makeText(getApplicationContext(), s1 + tv.getTag().toString(), Toast.LENGTH_LONG).show();
        // After any selection the activity opens MainActivity and closes itself.
        MainActivity.start(this,null);
        finish();
    }
	
	// 刷新 省份 信息
    private void showProvinces(List list) 
    {
        this.addProvinceItems(list);
        this.provinceListLayout.setVisibility(View.VISIBLE);
        this.provinceLoadingImage.setVisibility(View.GONE);
        this.provinceLoadingText.setVisibility(View.GONE);
    }
    
    // 刷新 热门城市 信息
    private void showHotCities(List list) 
    {
        this.addHotCityItems(list);
        this.hotCityLayout.setVisibility(View.VISIBLE);
        this.hotCityLoadingText.setVisibility(View.GONE);
        this.hotCityLoadingImage.setVisibility(View.GONE);
    }
    
    // 添加 热门城市
    private void addHotCityItems(List list) 
    {
        for (int i = 0; i < list.size(); i++) 
        {
            View view = LayoutInflater.from(this).inflate(R.layout.list_city_item, null);
            TextView tv = (TextView)view.findViewById(R.id.tv_title_name);
            ImageView iv = (ImageView)view.findViewById(R.id.diver_image);
            String name = ((HashMap)list.get(i)).get("cityName").toString();
            String id = ((HashMap)list.get(i)).get("cityId").toString();
            name = this.stripCityUnit(name);
            tv.setText(name);
            tv.setTag(name);
            view.setId(Integer.valueOf(id));
            // The last hot city hides its divider.
            if (i == list.size() - 1 ) 
                iv.setVisibility(View.GONE);
            this.setRowBackground(list, view, i);
            view.setOnClickListener(new ChangeCityClickListener(this));
            this.hotCityLayout.addView(view);
        }

    }
    
    // 去掉结尾的城市单位字
    private String stripCityUnit(String s)
    {
        // The name must be non-empty, because charAt(length - 1) throws
        // StringIndexOutOfBoundsException on "". With a one-character unit string U, "ABU" becomes
        // "AB" and "AB" stays "AB". A longer unit string never equals the single last character,
        // so nothing is removed.
        String s1 = String.valueOf(s.charAt(s.length() - 1));
        String desc = this.getResources().getString(R.string.sys_city_unit);
        if (s1.equals(desc)) 
        	s = s.substring(0, s.length() - 1);
        return s;
    }
    
    private void setRowBackground(List list, View view, int i) 
    {
        // Picks a grouped background by position. A list of one gets the single shape, and three
        // rows get top, mid, bottom in order.
        int lastIndex = list.size() - 1;
        if (lastIndex == 0)
            view.setBackgroundResource(R.drawable.bg_single_selector);
        else if (i == 0)
            view.setBackgroundResource(R.drawable.bg_top_selector);
        else if (i == lastIndex)
            view.setBackgroundResource(R.drawable.bg_bottom_selector);
        else
            view.setBackgroundResource(R.drawable.bg_mid_selector);
    }
    
    // 添加 省份 和 城市 列表项
    private void addProvinceItems(List list)
    {
        int lastIndex = list.size() - 1;
        for (int i = 0; i < list.size(); i++) 
        {
            View itemView = LayoutInflater.from(this).inflate(R.layout.list_province_item, null);
            TextView provinceTV = (TextView)itemView.findViewById(R.id.tv_title_name);
            ImageView plusIV = (ImageView)itemView.findViewById(R.id.iv_arrow);
            plusIV.setImageResource(R.drawable.plus);
            this.lastDivider = (ImageView)itemView.findViewById(R.id.diver_image);
            String name = ((HashMap)list.get(i)).get("provName").toString();
            provinceTV.setText(name);
            
            if (i == lastIndex)
                this.lastDivider.setVisibility(View.GONE);
            this.setRowBackground(list, itemView, i);
            // Each province adds two children, its header row and then its hidden city list. So
            // header i sits at child index 2i, the tag records that index, and its city list is at
            // 2i + 1.
            itemView.setTag(Integer.valueOf(i * 2));
            this.provinceListLayout.addView(itemView);
            // The cities value is the CityInfo list stored by onSuccess, cast back here.
            List citylist = (List)((HashMap)list.get(i)).get("cities");
            LinearLayout ll = this.createCityList(citylist, i, lastIndex);
            this.provinceListLayout.addView(ll);
            // 省份列表项 点击监听事件
            itemView.setOnClickListener(new ExpandToggleListener(plusIV, this.provinceListLayout, this.lastDivider) );
        }
    }
    
    // 创建 城市 列表
    private LinearLayout createCityList(List list, int index, int lastIndex) 
    {
        LinearLayout listLayout = new LinearLayout(this.getApplicationContext());
        listLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) 
        {
            int size = list.size();
            
            String cityId = ((CmdGetProvinceCity.CityInfo)list.get(i)).getCityId();
            String name = ((CmdGetProvinceCity.CityInfo)list.get(i)).getCityName();
            View v = this.createCityItem(cityId, name, i, index, size, lastIndex);
            listLayout.addView(v);
        }
        // Every city list starts hidden.
        listLayout.setVisibility(View.GONE);
        return listLayout;
    }
    
    // 创建 城市 列表项
    private View createCityItem(String cityId, String name, int index, int listIndex, int listSize, int lastProvinceIndex) 
    {
        View cityView = LayoutInflater.from(this).inflate(R.layout.list_city_item, null);
        TextView tv = (TextView)cityView.findViewById(R.id.tv_title_name);
        ImageView iv = (ImageView)cityView.findViewById(R.id.diver_image);
        name = this.stripCityUnit(name);
        tv.setText(name);
        tv.setTag(name);
        cityView.setId(Integer.valueOf(cityId));
        this.updateItemBackground(index, listIndex, listSize, lastProvinceIndex, cityView, iv);
        cityView.setOnClickListener(new ChangeCityClickListener(this));
        return cityView;
    }
    
    // 更新 城市 行背景
    private void updateItemBackground(int index, int listIndex, int listSize, int lastProvinceIndex, View view, ImageView divider) 
    {
        // Only the final city of the final province gets the bottom shape and loses its divider.
        // E.g. with provinces 0 to 2 and 4 cities in province 2, city 3 there is bottom and every
        // other city is mid.
        if (listIndex == lastProvinceIndex && index == listSize - 1)
        {
            view.setBackgroundResource(R.drawable.bg_bottom_selector);
            divider.setVisibility(View.GONE);
        }
        else
            view.setBackgroundResource(R.drawable.bg_mid_selector);
    }
    
    // 重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // true is the fallback, so a missing flag counts as a first start.
            if (SharedPrefs.getValue(this, "firstStart", true))
            {
                // On first start the flag is cleared and MainActivity is opened without finishing
                // this activity. Later back presses just finish it.
                SharedPrefs.putValue(this, "firstStart", false);
                MainActivity.start(this,null);
            }else
                this.finish();
            // Back is always consumed, and other keys go to the default handling.
            result = true;
        }else
            result = super.onKeyDown(keyCode, event);
        return result;
    }
    
    // 加载 GPS 定位 城市
    private void loadGpsCity() 
    {
        // The localized failure text is both the fallback and the marker: no stored name, or a
        // stored name equal to that text, gives the empty GPS state.
        String desc = this.getString(R.string.geo_location_fail_detail);
        String currentGeo = SharedPrefs.getValue(this.getApplicationContext(), 
        		"currentGpsCityName", desc);
        if (currentGeo.equals(desc))
            this.showGpsEmptyState();
        else
            this.displayGpsCity(currentGeo);
    }
    
    // 加载 省份 信息
    private void loadProvinces()
    {
        if (!this.provincesLoaded) 
        {
            this.showProvinceLoading();
            this.requestProvinces(null, R.string.cmd_http_exception_title);
            // Set even when the request threw JSONException, so a retry needs onFinish() to clear it
            // first.
            this.provincesLoaded = true;
        }
    }
    
    // 加载 热门城市 信息
    private void loadHotCities() 
    {
        if (!this.hotCitiesLoaded) 
        {
            this.showHotLoading();
            this.requestHotCities(null, R.string.cmd_http_exception_title);
            this.hotCitiesLoaded = true;
        }
    }
    
    // 发出 获取热门城市 命令
    private void requestHotCities(String loadingText, int messageId) 
    {
        HashMap params = new HashMap();
        // Both city commands send the same fixed parameters, os and testFlag.
        params.put("os", "Android");
        params.put("testFlag", "N");
        List cmdList = new ArrayList();
        cmdList.add(new CmdGetHotCities(params, this));
        CommandRequest cmdReq = new CommandRequest(cmdList, this, loadingText, messageId, this);
        try
        {
            // A JSONException from send is only printed. The loading image stays shown, and the
            // caller still sets its loaded flag.
            cmdReq.send();
            return;
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
    
    // 发送 获取省份和城市 的命令
    private void requestProvinces(String loadingText, int msgId) 
    {
        HashMap params = new HashMap();
        params.put("os", "Android");
        params.put("testFlag", "N");
        List cmdList = new ArrayList();
        cmdList.add(new CmdGetProvinceCity(params, this));
        CommandRequest cmdReq = new CommandRequest(cmdList, this, loadingText, msgId, this);
        try
        {
            cmdReq.send();
            return;
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
    
    //省份UI和动画事件
    ViewTreeObserver.OnPreDrawListener provinceAnimListener = new ChangeCityLoadingAnimListener(this, false);
    //热门城市UI和动画事件
    ViewTreeObserver.OnPreDrawListener hotCityAnimListener = new ChangeCityLoadingAnimListener(this, true);
    
}
