/*
 * Runs the user home screen: an avatar and nickname header, coin and movie card balances, badges
 * for new orders and information, and rows that lead to the user's other screens. onCreate sends
 * CmdGetUserInfo for the stored gid and OrderUpdateCmd with the last seen dates. Both replies
 * reach onCmdExecuted, which dispatches on the result type. User info is written to the local
 * database and the header is then reread from it. Count results update the balances and badges.
 * The screen registers with ListenerRegistry so other screens can push nickname, avatar, read and
 * done events, and it unregisters in onDestroy.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetUserInfo;
import com.priribex.cmd.OrderUpdateCmd;
import com.priribex.cmd.UpdateStateResult;
import com.priribex.manager.EventTracker;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.CacheFileUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.InformationUpdateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.MyUtil;
import com.priribex.util.OrderUpdateListener;
import com.priribex.util.UserInfoListener;
import com.priribex.vo.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UserActivity extends MyActivity implements CmdCallback,UserInfoListener,InformationUpdateListener,OrderUpdateListener{
	
	private ImageView headPortraitView;
	private TextView nicknameView;
	private TextView movieCardInfoView;
	private TextView priribexCoinInfoView;
	
	/**
	 * These badge views are made visible only by updateCoinInfo. onOrderUpdateDone and
	 * onInformationRead hide them.
	 */
	private TextView orderUpdateNumView;
	private TextView informationUpdateNumView;
	
	private RelativeLayout orderLayout;
	private RelativeLayout cardPackageLayout;
	private RelativeLayout attentionLayout;
	private RelativeLayout collectionLayout;
	private RelativeLayout informationLayout;
	private RelativeLayout messageLayout;
    
    /*************************************************************
     * 启动Activity的方法
     *************************************************************/
    public static void start(Activity activity){
    	Intent intent = new Intent(activity,UserActivity.class);
    	ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
    	activity.startActivity(intent);
    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    /*************************************************************
     * 显示余额，有新订单或资讯更新时显示徽章提示
     *************************************************************/
    private void updateCoinInfo(UpdateStateResult results){
    	// Both balances are doubles passed to String.format, so their resource strings need a
    	// floating point specifier such as %.2f. A %d specifier would throw
    	// IllegalFormatConversionException.
    	double priribexCoinBalance = results.getCoinBalance();
    	double movieCardBalance = results.getMovieCardBalance();
    	int orderUpdateNum = results.getOrderUpdateNum();
    	int informationUpdateNum = results.getInformationUpdateNum();
    	
    	String coinInfoStr = String.format(getString(R.string.user_priribex_coin_info), priribexCoinBalance);
    	priribexCoinInfoView.setText(coinInfoStr);
    	
    	String movicCardInfoStr = String.format(getString(R.string.user_movie_card_info), movieCardBalance);
    	movieCardInfoView.setText(movicCardInfoStr);
    	
    	// Badges are only ever shown here; a zero count leaves the current visibility unchanged,
    	// and hiding happens in onOrderUpdateDone and onInformationRead.
    	if(orderUpdateNum > 0){
    		// The count shows as a bare number, so an orderUpdateNum of 3 displays "3".
    		orderUpdateNumView.setText(String.valueOf(orderUpdateNum));
    		orderUpdateNumView.setVisibility(View.VISIBLE);
    	}
    	
    	if(informationUpdateNum > 0){
    		informationUpdateNumView.setText(String.valueOf(informationUpdateNum));
    		informationUpdateNumView.setVisibility(View.VISIBLE);
    	}
    }
    
    /*************************************************************
     * 更新用户数据
     *************************************************************/
    private void updateUserInfo(CmdGetUserInfo.Results info){
        String nickname = info.getNickname();
        String gender = info.getGender();
        String logoId = info.getLogoId();
        // Saving must come before refreshHeader, because the header reads from the database. With
        // the order reversed it would show the previous values.
        this.saveUserInfo(nickname, gender, logoId);
    	this.refreshHeader();
    }
    
    /*************************************************************
     * 保存用户数据
     *************************************************************/
    private void saveUserInfo(String nickname,String gender,String logoId){
        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
        String[] fields = new String[]{
        		"vc2LogoId",
        		"intGender",
        		"vc2Nickname"
        };
        
        // Gender is stored as an int. "1" is saved as 1, while a null or non-numeric value such as
        // "abc" makes parseInt throw, which is caught, and 0 is saved instead.
        int intGender = 0;
        try{
        	intGender = Integer.parseInt(gender);
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        // Values match the fields array by position: logo id, gender, nickname.
        Object[] values = new Object[]{
        		logoId,
        		intGender,
            	nickname
        };
        
        dbHelper.update(fields, values);
        dbHelper.close();
    	
    }
    
    /*************************************************************
     * 加载未读订单数和未读资讯数
     *************************************************************/
    private void loadUserCounts(){
       List cmds = new ArrayList();
	   // Each date is read from preferences and is null if it was never saved. A null is put into
	   // the argument map as is. The "lastUpdate" preference is sent under the "lastMailDate" key.
	   String lastMailDate = PreferenceUtil.getString(getApplicationContext(), "lastUpdate", null);
	   String lastOrderDate = PreferenceUtil.getString(getApplicationContext(), "lastOrderDate", null);
	   Map args = new HashMap();
	   args.put("lastMailDate",lastMailDate);
       args.put("lastOrderDate",lastOrderDate);
	   OrderUpdateCmd cmd = new OrderUpdateCmd(args,this);
	   cmds.add(cmd);
	   
	   // Results come back through onCmdExecuted as an UpdateStateResult.
	   CmdExecutor executor = new CmdExecutor(cmds,this,this);
	   try {
		   executor.execute();
	   } catch (JSONException e) {
		   e.printStackTrace();
	   }
    }
    
    /*************************************************************
     * 加载用户基本信息
     *************************************************************/
    private void loadUserData(String gid){
    	HashMap args = new HashMap();
    	args.put("gid", gid);
    	List cmds = new ArrayList();
		CmdGetUserInfo cmdGetUserInfo = new CmdGetUserInfo(args,this);
		cmds.add(cmdGetUserInfo);
		// The user info reply comes back through onCmdExecuted as CmdGetUserInfo.Results.
		CmdExecutor executor = new CmdExecutor(cmds,this,this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /*************************************************************
     * 刷新用户头像组件
     *************************************************************/
    private void refreshHeader(){
    	DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
    	
        // If the database returns no user row, the header is left unchanged.
        com.priribex.storage.UserInfo userInfo = dbHelper.getUserInfo();
		String nickname = null;
		String headImgUri = null;
		String logoId = null;
		
		if(userInfo != null){
			nickname = userInfo.getNickname();
			headImgUri = userInfo.getHeadImageUri();
			logoId = userInfo.getLogoId();
			
			boolean localFileExist = false;
			// The local file is used only when the URI is non-blank and the file resolves to a
			// non-null File with length above 0. File.length() is 0 for a missing file, so a
			// missing file falls through to the logo id branch.
			if(headImgUri != null && headImgUri.trim().length() != 0){
		         File headImage = CacheFileUtil.getFile(headImgUri, CacheFileUtil.getCacheDir(getApplicationContext()));
		         if(headImage != null && headImage.length() > 0){
		        	 localFileExist = true;
		         }
			}
	         
	        if(localFileExist){
		    	 Bitmap bitmap = ImageUtil.uri2Bitmap(headImgUri);
		    	 // The image is rounded with radius 5 and the source bitmap is recycled
		    	 // afterwards. Moving the recycle above the conversion would pass a recycled
		    	 // bitmap to convert2RoundCorner.
		    	 Bitmap rongBitmap = ImageUtil.convert2RoundCorner(bitmap,5);
		    	 if(rongBitmap != null){
		    		 headPortraitView.setImageBitmap(rongBitmap);
		    	 }
		    	 if(bitmap != null){
		    		 bitmap.recycle();
		    	 }
			        	
	        }else if(logoId != null && logoId.trim().length() != 0){
	        	// With no usable local file, the avatar loads from a URL built from the logo id.
	        	// If the logo id is also blank, the current image stays.
	        	String logoUrl2 = ImageUrlUtil.getHeadImageUrl(logoId, getApplicationContext());
	        	ImageUtil.loadHeadImage(logoUrl2, headPortraitView, true,getApplicationContext());
	        }
		
	        // Only a null nickname falls back to the user_me string. An empty nickname is shown as
	        // empty.
	        if (nickname == null) {
	        	nickname = getResources().getString(R.string.user_me);
	        }
	        nicknameView.setText(nickname);
		}
    }
    
    @Override
	protected ActivityConfig createActivityConfig() {
		// This config provides the title bar with a right icon, which onCreate sets to the
		// settings drawable.
		return new ActivityStyleWithIcon();
	}

    @Override
	protected void setLayout() {
		setContentView(R.layout.user);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        headPortraitView = (ImageView) findViewById(R.id.view_head_portrait);
        nicknameView = (TextView) findViewById(R.id.view_nickname);
        priribexCoinInfoView = (TextView) findViewById(R.id.view_priribex_coin_info);
        priribexCoinInfoView.setOnClickListener(this);
        movieCardInfoView = (TextView) findViewById(R.id.view_movie_card_info);
        movieCardInfoView.setOnClickListener(this);
        
        orderUpdateNumView = (TextView) findViewById(R.id.view_user_order_update_num);
        informationUpdateNumView = (TextView) findViewById(R.id.view_user_information_update_num);
        
        attentionLayout = (RelativeLayout) findViewById(R.id.layout_user_attention);
        attentionLayout.setOnClickListener(this);
        cardPackageLayout = (RelativeLayout) findViewById(R.id.layout_user_card_package);
        cardPackageLayout.setOnClickListener(this);
        collectionLayout = (RelativeLayout) findViewById(R.id.layout_user_collection);
        collectionLayout.setOnClickListener(this);
        informationLayout = (RelativeLayout) findViewById(R.id.layout_user_information);
        informationLayout.setOnClickListener(this);
        messageLayout = (RelativeLayout) findViewById(R.id.layout_user_message);
        messageLayout.setOnClickListener(this);
        orderLayout = (RelativeLayout) findViewById(R.id.layout_user_order);
        orderLayout.setOnClickListener(this);
        
        setTitleText(getString(R.string.user_title));
        
        // The cast is guarded because titleBar comes from the base class. The settings icon is
        // handled by the view_right_layout_icon case in onClick.
        if(titleBar instanceof ActivityStyleWithIcon){
    		ActivityStyleWithIcon presenter = (ActivityStyleWithIcon)titleBar;
    		presenter.setRightIcon(R.drawable.setting);
    	}
        
        /*************************************************************
         * 加载用户信息
         *************************************************************/
        String gid = MyUtil.getGid(getApplicationContext());
        // Both requests are sent back to back without waiting. onCmdExecuted dispatches on result
        // type, so it does not depend on which reply arrives first.
        this.loadUserData(gid);
        
        /*************************************************************
         * 加载订单、财务事务的状态计数
         *************************************************************/
        this.loadUserCounts();
        
        // Registration happens after every view is bound, because the listener callbacks write to
        // those views.
        ListenerRegistry.getInstance().register(this);
        ListenerRegistry.getInstance().register(this);
        ListenerRegistry.getInstance().register(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the registrations in onCreate so the registry drops this screen
        // once it is destroyed.
        ListenerRegistry.getInstance().unregister(this);
        ListenerRegistry.getInstance().unregister(this);
        ListenerRegistry.getInstance().unregister(this);
     }

    @Override
	public void onClick(View view) {
		super.onClick(view);
		
		int id = view.getId();
		
		switch(id){
			case R.id.view_right_layout_icon:
				// The "setting" event is tracked before the settings screen opens.
				EventTracker.trackEvent("setting", this);
				SettingActivity.start(this);
				break;
			case R.id.view_movie_card_info:
				UserMovieCardActivity.start(this);
				break;
			case R.id.layout_user_order:
				// The order and card package screens are started with a null second argument.
				UserOrderActivity.start(this,null);
				break;
			case R.id.layout_user_card_package:
				UserCardPackageActivity.start(this, null);
				break;
			case R.id.layout_user_attention:
				UserAttentionActivity.start(this);
				break;
			case R.id.layout_user_collection:
				UserCollectionActivity.start(this);
				break;
			case R.id.layout_user_information:
				UserInformationActivity.start(this);
				break;
			case R.id.layout_user_message:
				AroundTerminalActivity.start(this);
				break;
		}
	}
    

	@Override
	public void onCmdException(Exception e) {
		
	}

	@Override
	public void onCmdExecuted(Object resultObj) {
		// Replies are routed by runtime type. Any other result type is ignored.
		if(resultObj instanceof CmdGetUserInfo.Results){
			CmdGetUserInfo.Results info = (CmdGetUserInfo.Results) resultObj;
			this.updateUserInfo(info);
		}else if(resultObj instanceof UpdateStateResult){
			UpdateStateResult results = (UpdateStateResult) resultObj;
			this.updateCoinInfo(results);
		}
	}

	@Override
	public void onCmdFinishAll(List cmdQueue) {
		
	}

	@Override
	public void onNicknameChanged(String nickname) {
		// A pushed nickname only updates the view. The database is not written here.
		nicknameView.setText(nickname);
	}

	@Override
	public void onInformationRead() {
		// INVISIBLE hides the badge but keeps its layout space.
		informationUpdateNumView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onHeadPortraitChanged(String headPortraitUri) {
		// This repeats refreshHeader's rounding and recycling for a pushed URI, without checking
		// that the file exists first.
		Bitmap bitmap = ImageUtil.uri2Bitmap(headPortraitUri);
    	Bitmap rongBitmap = ImageUtil.convert2RoundCorner(bitmap,5);
    	if(rongBitmap != null){
    		headPortraitView.setImageBitmap(rongBitmap);
    	}
    	if(bitmap != null){
    		bitmap.recycle();
    	}
	}

	@Override
	public void onOrderUpdateDone() {
		orderUpdateNumView.setVisibility(View.INVISIBLE);
	}
}
