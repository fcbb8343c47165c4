/*
 * Shows the card account balance, which comes from the "accountBalance" intent extra when present
 * and is otherwise fetched with CmdGetCinemaCardBalance. onCmdExecuted stores the fetched balance
 * and writes it into balanceText. The single button closes the screen with a slide-back animation.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaCardBalance;
import com.priribex.cmd.CmdGetCinemaCardBalance.Results;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 校友通卡余额
 */
public class PriribexMovieCardBalanceActivity extends MyActivity implements CmdCallback {

    /**
     * 账户余额
     */
    private String balance;

    /**
     * 显示账户余额
     */
    private TextView balanceText;
    
    /**
     * 返回按钮
     */
    private Button activateButton;

    /**
     * 打开校酷一卡通余额页
     * 
     * @param activity
     * @param bundle
     */
    public static void start(final Activity activity, final Bundle bundle) {
        Intent intent = new Intent(activity, PriribexMovieCardBalanceActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 
     * 初始化控件
     */
    private void initViews() {
        balanceText = (TextView) findViewById(R.id.movie_account_balance_id);
        activateButton = (Button) findViewById(R.id.activate_movie_card_balance_button);
        // This button's clicks come to this activity's onClick.
        activateButton.setOnClickListener(this);
    }
	
    /**
     * 请求卡内余额 
     */
    private void requestBalance() {
        List cmds = new ArrayList();
        cmds.add(new CmdGetCinemaCardBalance(this));
        // Results arrive through onCmdExecuted. A JSONException is only printed, and failures
        // reported to onCmdException are ignored, which leaves the text unchanged.
        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCmdFinishAll(List cmds) {
    }

    @Override
    public void onCmdException(final Exception e) {
    }

    @Override
    public void onCmdExecuted(final Object o) {
        if (o != null) {
            if (o instanceof Results) {
                Results results = (Results) o;
                //获取账户余额
                balance = results.getBalance();
                //设置余额
                balanceText.setText(balance);
            }
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.movie_card_account_balance);
    }

    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.member_movie_card_account_balance_title);
    }
    
    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key leaves balance null, which makes onCreate fetch the value from the
            // server.
            balance = bundle.getString("accountBalance");
        }
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.activate_movie_card_balance_button:
            finish();
            // The reverse slide animations are applied right after finish(), so the screen leaves
            // to the right.
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs before the check, so balanceText exists for either branch.
        initViews();
        // When balance is still null here, the value is requested and shown later by
        // onCmdExecuted; otherwise the stored value is shown at once with no request.
        if (balance == null) {
            requestBalance();
        } else {
            balanceText.setText(balance);
        }
    }

}
