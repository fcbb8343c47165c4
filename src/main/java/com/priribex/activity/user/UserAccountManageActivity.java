/*
 * Runs the account screen: it shows the stored mobile number, opens the password screen and logs
 * out. Logout sends one CmdLogout through CmdExecutor, and the reply comes back in onCmdExecuted.
 * A return code of "1" deletes the cached head image, resets the user columns in the local
 * database, clears the stored gid and mobile, opens LoginActivity in a new task and shows a
 * success toast. Any other reply only shows a server error toast.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.activity.login.LoginActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdLogout;
import com.priribex.storage.DatabaseHelper;
import com.priribex.util.CacheFileUtil;
import com.priribex.util.MyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserAccountManageActivity extends MyActivity implements CmdCallback  {
	private TextView accountView;
	private Button logoutButton;
	private RelativeLayout accountLayout;
    
    /*************************************************************
     * 启动Activity的方法
     *************************************************************/
    public static void start(Activity activity){
    	Intent intent = new Intent(activity,UserAccountManageActivity.class);
    	ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
    	activity.startActivity(intent);
    	activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    /*************************************************************
     * 注销登录
     *************************************************************/
    private void logout(){
        List cmds = new ArrayList();
		// The logout command is built with no argument map.
		CmdLogout cmdLogout = new CmdLogout(null,this);
		cmds.add(cmdLogout);
		// This activity is the CmdCallback, so the logout reply arrives in onCmdExecuted.
		CmdExecutor executor = new CmdExecutor(cmds,this,this);
	    try {
			// A JSONException from execute is only printed. No toast appears and the screen stays
			// as it is.
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    /*************************************************************
     * 清除本地用户信息
     *************************************************************/
    private void clearLocalUserData(){
    	File dir = CacheFileUtil.getCacheDir(getApplicationContext());
        // The cached head image is named by prefixing the current gid, e.g. gid "123" gives
        // "123headImage.jpg". This must therefore run while the gid is still stored.
        CacheFileUtil.deleteFile(MyUtil.getGid(getApplicationContext()) + "headImage.jpg", dir, getApplicationContext());
        
        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
        String[] fields = new String[]{
        		"vc2Gid",
        		"vc2Mobile",
        		"vc2Nickname",
        		"intGender",
        		"vc2LogoUrl",
            	"vc2LogoId",
            	"intAttentionNum",
            	"intCollectionNum",
            	"intMailNum"
        };
        
        // Values pair with fields by position: the first six columns become null and the three
        // counters reset to 0. Both arrays must keep the same length and order.
        Object[] values = new Object[]{
        		null,
        		null,
        		null,
        		null,
        		null,
        		null,
        		0,
        		0,
        		0
        };
        dbHelper.update(fields, values);
        dbHelper.close();
    }
    
    @Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

    @Override
	protected void setLayout() {
		setContentView(R.layout.user_account_manage);
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        accountLayout = (RelativeLayout) findViewById(R.id.layout_account);
        accountLayout.setOnClickListener(this);
        
        logoutButton = (Button) findViewById(R.id.button_logout);
        logoutButton.setOnClickListener(this);
        
        accountView = (TextView) findViewById(R.id.view_account);
		// The account row shows the mobile number saved by MyUtil, not a value fetched from the
		// server.
		String mobile = MyUtil.getMobile(getApplicationContext());
		accountView.setText(mobile);
        
        setTitleText(getString(R.string.setting_account_manage));
    }

    @Override
	public void onClick(View view) {
		super.onClick(view);
		
		int id = view.getId();
		
		switch(id){
			case R.id.layout_account:
				UserUpdatePasswordActivity.launch(this);
				break;
			case R.id.button_logout:
				this.logout();
				break;
			
		}
	}

	@Override
	public void onCmdException(Exception e) {
		
	}

	@Override
	public void onCmdExecuted(Object resultObj) {
		if(resultObj instanceof CmdLogout.Results){
			CmdLogout.Results results = (CmdLogout.Results) resultObj;
			// State 2 means failure by default. Only a return code of exactly "1" sets state 1, so
			// a null or any other code counts as failure.
			int state = 2;
			String retCode = results.getRetCode();
			if(retCode != null && retCode.equals("1")){
				state = 1;
			}
			
			String msgStr;
			if(state == 1){
				// Local data is cleared before the gid is set to null, because clearLocalUserData
				// builds the head image file name from the gid.
				this.clearLocalUserData();
				MyUtil.updateOrSaveGid(getApplicationContext(), null);
				MyUtil.updateOrSaveMobile(getApplicationContext(), null);
				
				msgStr = getString(R.string.sys_logout_OK);
				
				Intent intent = new Intent();
                // The login screen starts in a new task. This activity is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
				
			}else{
				msgStr = getString(R.string.sys_server_error);
			}
			
			// The toast shows in both branches, with either the logout success or the server error
			// message.
			Toast.makeText(this, msgStr, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCmdFinishAll(List cmdQueue) {
		
	}
}
