/*
 * Collects a new postal address and sends it to the server. Tapping the region view opens
 * ChangeCityActivity with request code 1004; onActivityResult takes the chosen city and district,
 * looks up the province in the local city database, and fills the region text plus provId, cityId
 * and distId. Tapping the right title icon runs submit, which checks the fields in a fixed order
 * and passes them to submitAddress, which sends an AddAddressCmd. A result with status "1" returns
 * RESULT_OK to the caller and closes the screen. The submitting flag blocks a second send until
 * onCmdFinishAll clears it.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.AddAddressCmd;
import com.priribex.cmd.AddAddressResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.storage.CityDbHelper;
import com.priribex.storage.CityInfo;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 編輯地址：新增地址
 *
 */
public class UserAddPostAddressActivity extends MyActivity implements CmdCallback{
	
	private EditText receiverInput;
	private EditText mobileInput;
	private EditText detailAddressInput;
	private EditText postalCodeInput;
	private TextView provCityDistView;
	/**
	 * Province, city and district ids are set only in onActivityResult; submit refuses to send
	 * while any of them is null.
	 */
	private String provId;
	private String cityId;
	private String distId;
	/**
	 * True from a valid submit until onCmdFinishAll, so repeated taps in that window only show a
	 * toast.
	 */
	private boolean submitting;

	/**
	 * 格式化地址,將省市區名稱合併後再return回來
	 * @param provinceName
	 * @param cityName
	 * @param districtName
	 * @return combined string
	 */
	private String formatAddress(String provinceName, String cityName, String districtName){
		StringBuffer sb = new StringBuffer();
		// The unit string is added to the city name unless the name already ends with it; for city
		// "X" and unit "U" the result is "XU", while "XU" stays "XU".
		String unit = getString(R.string.sys_city_unit);//取得字串資源的單位
		String finalCity = null;
		if(cityName != null){
			if(!cityName.endsWith(unit)){
				finalCity = cityName + unit;
			}else{
				finalCity = cityName;
			}
		}else{
			finalCity = cityName;
		}
		// The three parts are joined with no separator, and StringBuffer writes a null part as the
		// text "null".
		sb.append(provinceName);
		sb.append(finalCity);
		sb.append(districtName);
		return sb.toString();
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}
	
	/**
	 * 使用此方法來開啟UserAddPostAddressActivity，但帶入了requestCode讓此activity判別是哪個Activity傳出的
	 * @param activity
	 * @param requestCode
	 */
	public static void startForResult(Activity activity, int requestCode){
		// The caller's requestCode is passed on, and onActivityResult in the caller gets RESULT_OK
		// only after a successful add.
		Intent intent = new Intent(activity, UserAddPostAddressActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.user_add_post_address);
	}

	/**
	 * 接收從地區頁面回來的requestCode要和自己startActivity時所帶入的requestCode相符
	 * 	 <p>requestCode：請求碼,當前activity
	 * 	 <p>resultCode：結果碼,前一個activity傳回來的結果碼
	 * 	 <p>data：返回的資料 可以在Data.getExtra() 裡面獲取
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1004 is the code given to ChangeCityActivity.start in onClick; other codes and cancelled
		// picks leave the fields unchanged.
		if(requestCode == 1004 && resultCode == RESULT_OK){
			String cityId = data.getStringExtra("cityId");
			String cityName = data.getStringExtra("cityName");
			String districtId = data.getStringExtra("districtId");
			String districtName = data.getStringExtra("districtName");
			CityInfo cityInfo = loadArea(cityId);//執行在local端的地址搜尋
			String provinceName = null;
			// When the city is not in the local database, provinceName stays null and provId keeps
			// its earlier value.
			if(cityInfo!=null){
				provinceName = cityInfo.getProvinceName();
				provId = cityInfo.getProvinceId();
			}
			String address = formatAddress(provinceName, cityName, districtName);
			provCityDistView.setText(address);
			this.cityId = cityId;
			this.distId = districtId;
		}
	}

	/**
	 * 新增地址
	 * @param receiver
	 * @param mobile
	 * @param address
	 * @param postcode
	 */
	private void submitAddress(String receiver, String mobile, String address, String postcode){
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("name", receiver);
		param.put("mobile", mobile);
		param.put("provId", provId);
		param.put("cityId", cityId);
		param.put("distId", distId);
		param.put("address", address);
		param.put("postcode", postcode);
		// New addresses are always sent with defaultFlag "N".
		param.put("defaultFlag", "N");
		
		List commands = new ArrayList();
		commands.add(new AddAddressCmd(param, this));
		
		CmdExecutor cmdx = new CmdExecutor(commands, this, this);
		try {
			cmdx.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 載入地址資料,在local端執行
	 * @param cityId
	 * @return 載入的地址记录
	 */
	private CityInfo loadArea(String cityId){
		// A new helper is opened for each lookup and closed before returning the record, which may
		// be null.
		CityDbHelper db = new CityDbHelper(getApplicationContext());
		CityInfo city = db.queryCity(cityId);
		db.close();
		return city;
	}
	
	/**
	 * 提交地址前的空欄位判斷,若有問題則回應message資訊
	 */
	private void submit(){
		// Only the first failing check shows a toast, in this order: receiver, mobile, region,
		// detail address, postal code, then the submitting guard.
		boolean valid = true;
		String receiver = receiverInput.getText().toString();
		if(receiver.trim().length() == 0){
			valid = false;
			MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_alert_receiver_is_empty));
		}else{
			String mobile = mobileInput.getText().toString();
			if(mobile.trim().length() == 0){
				valid = false;
				MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_alert_mobile_is_empty));
			}else{
				String provCityDist = provCityDistView.getText().toString();
				// The region text is checked without trimming, and all three ids must have been
				// set by a region pick.
				if(provCityDist.length() == 0 || provId == null || cityId == null || distId == null){
					valid = false;
					MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_alert_prov_city_dist_is_empty));
				}else{
					String detailAddress = detailAddressInput.getText().toString();
					if(detailAddress.trim().length() == 0){
						valid = false;
						MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_alert_detail_address_is_empty));
					}else{
						String postalCode = postalCodeInput.getText().toString();
						if(postalCode.trim().length() == 0){
							valid = false;
							MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_alert_postal_code_is_empty));
						}else{
							// The flag is raised before the request is sent and is cleared only in
							// onCmdFinishAll.
							if(submitting){
								valid = false;
								MyUtil.showToast(getApplicationContext(), getString(R.string.toast_handling));
							}else{
								submitting = true;
							}
							
							if(valid){
								submitAddress(receiver, mobile, detailAddress, postalCode);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 在類別給定的物件收到onClick事件會呼叫此回應方法
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.view_right_layout_icon:
			submit();//送出前的資料判斷
			break;
		case R.id.view_prov_city_dist:
			// The 1004 used here must match the code that onActivityResult checks.
			ChangeCityActivity.start(this, 1004);//開啟地區選擇頁面
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiverInput = (EditText)findViewById(R.id.view_input_receiver);
		mobileInput = (EditText)findViewById(R.id.view_input_mobile);
		detailAddressInput = (EditText)findViewById(R.id.view_input_detail_address);
		postalCodeInput = (EditText)findViewById(R.id.view_input_postal_code);
		provCityDistView = (TextView)findViewById(R.id.view_prov_city_dist);
		// The activity is the click listener, so taps on the region view arrive in onClick above.
		provCityDistView.setOnClickListener(this);//在另一個物件收到click事件會呼叫此物件的onclick事件處理
		setTitleText(getString(R.string.user_post_address_add));
		// The OK icon is set only when the base title bar is an ActivityStyleWithIcon, which
		// createActivityConfig supplies.
		if(titleBar instanceof ActivityStyleWithIcon){
			((ActivityStyleWithIcon)titleBar).setRightIcon(R.drawable.ok);
		}
	}
	
	/**
	 * 設置從CmdExecutor回傳來的CmdResult物件
	 */
	@Override
	public void onCmdExecuted(Object cmdResult) {
		if(cmdResult instanceof AddAddressResult){
			AddAddressResult result = (AddAddressResult) cmdResult;
			// Only status "1" counts as success; any other status shows the server message and
			// keeps the form open for another try.
			if("1".equals(result.getStatus())){
				MyUtil.showToast(getApplicationContext(), getString(R.string.user_post_address_add_ok));
				setResult(RESULT_OK);//若在新增地址時有成功,則在setResult時回傳
				finish();//關閉頁面
			}else{
				String message = result.getMessage();
				MyUtil.showToast(getApplicationContext(), message);
			}
		}
	}

	@Override
	public void onCmdFinishAll(List prop) {
		// Cleared after all commands finish, whatever the outcome, so the user can submit again.
		submitting = false;//在CmdExecutor執行緒最後設置不在等待狀態
	}

	@Override
	public void onCmdException(Exception exception) {
		
	}
}
