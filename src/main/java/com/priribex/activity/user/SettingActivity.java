/*
 * Settings screen whose clickable views all route to onClick by view id. They cover changing the
 * city, editing user data, managing the account, checking for a new version, clearing the cache,
 * sending a suggestion, sharing the app, the about page and dialing the service number. The city
 * row opens ChangeCityActivity with request code 1003, and onActivityResult puts the returned name
 * into cityNameView. A version check runs through NotificationManager with this activity as
 * callback. onCmdExecuted either offers the update or reports that the version is the latest, and
 * onCmdFinishAll clears the updating flag so another check can start.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.ShareActivity;
import com.priribex.activity.login.SetAccountNumberInfoActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.VersionResult;
import com.priribex.manager.EventTracker;
import com.priribex.manager.NotificationManager;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;
import com.priribex.util.MyUtil;
import com.priribex.widget.BottomDialog;

import java.util.List;

public class SettingActivity extends MyActivity implements CmdCallback {

    /** 是否正在更新 */
    private boolean updating;

    /** 新版本下载 */
    private NotificationManager updateManager;

    /** 控件：版本信息 */
    private TextView versionView;

    /** 控件：城市修改 */
    private RelativeLayout cityChangeLayout;
    private RelativeLayout userDataLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout cacheClearLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout suggestLayout;
    private RelativeLayout aboutLayout;

    /** 城市名称 */
    private TextView cityNameView;

    /** 客服电话 */
    private TextView serviceTelView;

    /**
     * 打开一个Activity
     * @param context Context
     */
    public static void start(Activity context) {
        Intent i = new Intent(context, SettingActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(i);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 版本更新功能
     */
    private void checkVersionUpdate() {
        // Created on first use and reused for later checks.
        if(null == updateManager) {
            updateManager = new NotificationManager(this);
        }
        // The flag blocks a second check while one is running, and the tap shows a toast instead.
        // It is cleared only in onCmdFinishAll.
        if (updating) {
            MyUtil.showToast(getApplicationContext(), getString(R.string.toast_handling));
        } else {
            updating = true;
            updateManager.checkVersion(this);
        }
    }

    /**
     * The dialog is shown before its gravity is set and before its buttons are looked up; each
     * button listener receives the activity and the dialog.
     */
    private void showCacheClearDialog() {
        // 实例化Dialog
        Dialog picDialog = new BottomDialog(this, R.style.MyDialogStyleBottom);
        // 显示Dialog
        picDialog.show();
        // 设置Dialog显示位置
        picDialog.getWindow().setGravity(Gravity.BOTTOM);

        // 控件：确认清除按钮
        Button ok = (Button) picDialog.findViewById(R.id.btn_clear_ok);
        // 控件：取消按钮
        Button delete = (Button) picDialog.findViewById(R.id.btn_clear_cancel);

        // 添加：确认清除按钮事件
        ok.setOnClickListener(new ClearCacheConfirmListener(this, picDialog));
        // 添加：取消按钮事件
        delete.setOnClickListener(new ClearCacheCancelListener(this, picDialog));
    }

    /**
     * 获取Activity配置
     * @return Activity配置
     */
    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    /**
     * 设置ContentView
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.setting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从城市列表页返回时，设置新选中的城市
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                String cityName = data.getStringExtra("cityName");
                cityNameView.setText(cityName);
            }
        }
    }

    /**
     * View.OnClickListener点击事件回调
     * @param v view
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // 选择城市
            case R.id.layout_city_change:
                EventTracker.onEvent("switch-city", this);
                // Must match the 1003 checked in onActivityResult.
                ChangeCityActivity.start(this, 1003);
                break;
            // 用户资料管理按钮
            case R.id.layout_user_data_manage:
                // The current gid and the fixed loginType oldUserType are passed to the account
                // info screen.
                String userRegisterSubmitGid = MyUtil.getGid(getApplicationContext());
                Bundle normalLogin2 = new Bundle();
                normalLogin2.putString("userRegisterSubmitGid", userRegisterSubmitGid);
                normalLogin2.putString("loginType", "oldUserType");
                SetAccountNumberInfoActivity.start(this, normalLogin2);
                break;
            case R.id.layout_account_manage:
                UserAccountManageActivity.start(this);
                break;
            case R.id.layout_version_update:
                checkVersionUpdate();
                break;
            case R.id.layout_cache_clear:
                showCacheClearDialog();
                break;
            case R.id.layout_suggest:
                UserSuggestActivity.launch(this);
                break;
            case R.id.layout_friend_share:
                // The share bundle uses shareType APP, the share URL from resources and a null
                // logo resource id.
                String title = getString(R.string.qianku_title);
                String desc = getString(R.string.app_name);
                String url = getString(R.string.weixin_share_url);
                Bundle bundle = new Bundle();
                bundle.putString("shareTitle", title);
                bundle.putString("shareDesc", desc);
                bundle.putString("shareType", "APP");
                bundle.putString("shareUrl", url);
                bundle.putString("shareLogoResid", null);
                ShareActivity.start(this, bundle);
                break;
            case R.id.layout_about_priribex:
                UserAboutPriribexActivity.start(this);
                break;
            case R.id.view_service_tel:
                // ACTION_DIAL only opens the dialer with the number filled in and the user still
                // places the call, so no call permission is needed.
                String mobile = getString(R.string.sys_service_tel_dial);
                // 打开拨打电话界面
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                // 开启Activity
                startActivity(intent);
                break;
        }
    }

    /**
     * 命令执行抛出异常回调
     * @param e 异常
     */
    @Override
    public void onCmdException(Exception e) {
    }

    /**
     * 命令执行回调
     * @param msg 命令执行结果
     */
    @Override
    public void onCmdExecuted(Object msg) {
        if (msg instanceof VersionResult) {
            VersionResult version = (VersionResult) msg;
            // 如果命令执行结果为空，返回
            if (version != null) {
                String code = version.getCode();
                String desc = version.getDesc();
                String date = version.getDate();
                String downloadUrl = version.getDownloadUrl();
                String fileSize = version.getFileSize();
                // 判断版本更新情况
                if (code != null && downloadUrl != null) {
                    updateManager.showUpdate(code, date, downloadUrl, fileSize, desc);
                } else {
                    MyUtil.showToast(getApplicationContext(), getString(R.string.user_version_is_latest));
                }
            }
        }
    }

    @Override
    public void onCmdFinishAll(List listMsg) {
        // Reset after the commands finish, so the next tap on the version row can start a new
        // check.
        updating = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each clickable view registers the activity itself as listener, and onClick tells them
        // apart by id, so a new row needs both a registration here and a case there.
        accountLayout = (RelativeLayout) findViewById(R.id.layout_account_manage);
        accountLayout.setOnClickListener(this);

        cacheClearLayout = (RelativeLayout) findViewById(R.id.layout_cache_clear);
        cacheClearLayout.setOnClickListener(this);

        cityChangeLayout = (RelativeLayout) findViewById(R.id.layout_city_change);
        cityChangeLayout.setOnClickListener(this);

        shareLayout = (RelativeLayout) findViewById(R.id.layout_friend_share);
        shareLayout.setOnClickListener(this);

        serviceTelView = (TextView) findViewById(R.id.view_service_tel);
        serviceTelView.setOnClickListener(this);

        userDataLayout = (RelativeLayout) findViewById(R.id.layout_user_data_manage);
        userDataLayout.setOnClickListener(this);

        versionLayout = (RelativeLayout) findViewById(R.id.layout_version_update);
        versionLayout.setOnClickListener(this);

        suggestLayout = (RelativeLayout) findViewById(R.id.layout_suggest);
        suggestLayout.setOnClickListener(this);

        aboutLayout = (RelativeLayout) findViewById(R.id.layout_about_priribex);
        aboutLayout.setOnClickListener(this);

        cityNameView = (TextView) findViewById(R.id.view_cur_city_name);
        // Shows the saved city name, or an empty label when none has been stored.
        String cityName = PreferenceUtil.getString(getApplicationContext(), "cityName", null);
        cityNameView.setText(cityName);

        versionView = (TextView) findViewById(R.id.view_cur_version);
        // Displayed as "V" followed by the value from MyUtil.getSysVersion.
        String name = "V" + MyUtil.getSysVersion(getApplicationContext());
        versionView.setText(name);

        // 标题设置
        setTitleText(getString(R.string.setting_title));
    }
}
