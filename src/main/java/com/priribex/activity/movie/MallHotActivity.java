/*
 * Base for screens that load data through CmdExecutor and switch a ViewFlipper between pages.
 * onCreate finds the flipper by the subclass's getListViewId, shows page 0 and runs the requests
 * from createCmds. Each result is passed through onCmdExecuted to the subclass's onDataLoaded.
 * Exceptions only change the prompt text. The activity is registered with ListenerRegistry from
 * onCreate until onDestroy.
 */
package com.priribex.activity.movie;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.util.ClickCallback;
import com.priribex.util.ListenerRegistry;

import java.util.List;

import org.json.JSONException;

/**
 * 通过ViewFlipper切换加载、内容和提示页面，并执行子类创建的请求的Activity基类
 */
public abstract class MallHotActivity extends MyActivity implements CmdCallback, ClickCallback {

    private ViewFlipper viewFlipper;
    private TextView promptText;
    
    /**
     * 由子类创建请求，交给CmdExecutor执行
     */
    private void loadData() {
        List cmds = createCmds();
        // A null list from the subclass shows page 2.
        if (cmds == null) {
          showPage(2);
        }
        CmdExecutor exe = new CmdExecutor(cmds, this, this);
        try {
            exe.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    protected abstract void onDataLoaded(Object dataObj);

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
    	// Showing page 0 first puts the loading page back up before the requests are rerun.
    	showPage(0);
    	loadData();
    	
    }
    
    /**
     * 展示相关页面
     */
    protected void showPage(int pager){
        viewFlipper.setDisplayedChild(pager);
    }

    protected abstract int getListViewId();

    /*
     *子类完善这方法，封装不同的网络请求方法。
     */
    protected abstract List createCmds();

    /**
     * Empty here; subclasses override it to end their own loading state.
     */
    @SuppressWarnings("rawtypes")
    @Override
	public void onCmdFinishAll(List cmds) {
    	
    }

    /**
     * 请求异常时显示对应的提示文字
     */
    @Override
    public void onCmdException(Exception e) {
        // Only a network error attaches a RefreshClickListener to the prompt text. The other two
        // types only change the text, and any other exception type leaves it unchanged.
        if (e instanceof NetworkException) {
            if (promptText != null) {
                promptText.setText(getResources().getString(R.string.net_work_error));
                promptText.setOnClickListener(new RefreshClickListener(this));
            }
        } else if (e instanceof NoNetworkException) {
            if (promptText != null) {
                promptText.setText(getResources().getString(R.string.no_net_work_error));
            }
        } else if (e instanceof ServiceException) {
            if (promptText != null) {
                promptText.setText(getResources().getString(R.string.service_error));
            }
        }
    }
    
    @Override
    public void onCmdExecuted(Object obj) {
        onDataLoaded(obj);
    }

    
    /**
     * 执行父方法，然后获取viewFlipper，展示加载页面，加载数据并注册监听。
     */
    @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewFlipper = (ViewFlipper) findViewById(this.getListViewId());
        // promptText is null if the flipper has no tv_refresh view, which is why onCmdException
        // checks it.
        promptText = (TextView) viewFlipper.findViewById(R.id.tv_refresh);//不同情况下的加载和提示文字
        showPage(0);//出现加载中  
        loadData();
        ListenerRegistry.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerRegistry.getInstance().unregister(this);
    }
    
}
