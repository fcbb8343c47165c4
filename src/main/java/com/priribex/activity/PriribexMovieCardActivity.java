/*
 * A menu screen whose four rows open the card-info, balance, movie and recharge screens. onCreate
 * finds the rows, makes this activity their click listener and starts a CmdGetCinemaCardBalance
 * request, whose result onCmdExecuted stores in accountBalance. onClick routes by view id after
 * the superclass has seen the click.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaCardBalance;
import com.priribex.cmd.CmdGetCinemaCardBalance.Results;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 校酷一卡通
 * 
 */
public class PriribexMovieCardActivity extends MyActivity implements CmdCallback {

    /**
     * 校酷一卡通
     */
    private RelativeLayout cardInfoLayout;
    
    /**
     * 查看卡里余额
     */
    private RelativeLayout balanceLayout;
    
    /**
     * 去买电影票
     */
    private RelativeLayout buyMovieLayout;
    
    /**
     * 为影院卡账户充值
     */
    private RelativeLayout rechargeLayout;

    /**
     * 数据源
     */
    private String accountBalance = null;
    
    /**
     * 打开校酷一卡通页面
     * 
     * @param activity
     * @param bundle
     */
    public static void start(final Activity activity, final Bundle bundle) {
        Intent intent = new Intent(activity, PriribexMovieCardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The transition is both registered with ActivityTransition before startActivity and
        // applied with overridePendingTransition after it.
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
    /**
     * 请求卡内余额 
     */
    private void requestBalance() {
        List cmds = new ArrayList();
        cmds.add(new CmdGetCinemaCardBalance(this));
        // The executor reports back through this activity's CmdCallback methods; a JSONException
        // is only printed.
        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        cardInfoLayout = (RelativeLayout) findViewById(R.id.relative_priribex_movie_card_layout);
        balanceLayout = (RelativeLayout) findViewById(R.id.relative_check_card_balance_layout);
        buyMovieLayout = (RelativeLayout) findViewById(R.id.relative_buy_movie_layout);
        rechargeLayout = (RelativeLayout) findViewById(R.id.relative_movice_card_recharge_layout);
    }
    
    /**
     * 为控件注册监听
     */
    private void bindClicks() {
        // bindClicks must run after initViews, since it uses the fields that initViews fills.
        cardInfoLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        buyMovieLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
    }
    
    @Override
    public void onCmdFinishAll(List cmds) {
    }

    /**
     * Exceptions and the end of the batch are ignored, so accountBalance stays null when the
     * request fails.
     */
    @Override
    public void onCmdException(final Exception e) {
    }

    @Override
    public void onCmdExecuted(final Object o) {
        if (o != null) {
            if (o instanceof Results) {
                Results results = (Results) o;
                // Only a Results object updates accountBalance, and the value is not shown on this
                // screen.
                accountBalance = results.getBalance();
            }
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.priribex_movie_card);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.member_priribex_movie_card_title);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        
        // Routes by row id, and each target screen is started with null as its bundle.
        switch (v.getId()) {
        case R.id.relative_priribex_movie_card_layout:
            ActivePriribexMovieCardInfoActivity.start(PriribexMovieCardActivity.this, null);
            break;
        case R.id.relative_check_card_balance_layout:
            Bundle bundle = new Bundle();
            bundle.putString("accountBalance", accountBalance);
            PriribexMovieCardBalanceActivity.start(PriribexMovieCardActivity.this, null);
            break;
        case R.id.relative_buy_movie_layout:
            MovieActivity.start(PriribexMovieCardActivity.this, null);
            break;
        case R.id.relative_movice_card_recharge_layout:
            PriribexCardRechargeActivity.launch(PriribexMovieCardActivity.this, null);
            break;

        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initViews();
        bindClicks();
        // The balance is requested once at creation, after the rows have been wired.
        requestBalance();
    }
}
