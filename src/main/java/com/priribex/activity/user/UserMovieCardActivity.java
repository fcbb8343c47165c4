/*
 * Shows the movie card balance and opens the card activation and recharge screens. setLayout sets
 * the layout, wires the back controls, binds the card views and their click listeners, and sends
 * one MovieCardRequest through CmdExecutor. onClick finishes with a slide-out for the back
 * controls, and opens the activation or recharge screen from either the text or the layout around
 * it. onCmdExecuted shows the balance with the unit string appended.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.movie.MovieActivateCardActivity;
import com.priribex.activity.movie.MovieRechargeCardActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.MovieBalanceResponse;
import com.priribex.cmd.MovieCardRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserMovieCardActivity extends MyActivity implements CmdCallback{

    /**
     * Opens this screen with a slide-in-from-right animation, recorded through ActivityTransition
     * and applied right after startActivity.
     */
    public static void start(Activity parentActivity){

        Intent intent = new Intent(parentActivity, UserMovieCardActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
        parentActivity.startActivity(intent);
        parentActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private TextView titleText;
    private TextView activateText;
    private TextView rechargeText;
    private TextView balanceText;

    private RelativeLayout activateLayout;
    private RelativeLayout rechargeLayout;

    /**
     * Balance text with the unit string appended. For example, "12.5" becomes "12.5" followed by
     * member_priribex_info_unit.
     */
    private String balance;

    /**
     * Must run after setContentView, because findViewById searches the layout set there; setLayout
     * calls the steps in that order.
     */
    private void bindViews(){

        activateText = (TextView) findViewById(R.id.movie_card_activite_id);
        rechargeText= (TextView) findViewById(R.id.movie_card_recharge_id);
        balanceText =(TextView) findViewById(R.id.movie_card_blance_id);
        activateLayout = (RelativeLayout)findViewById(R.id.layout_card_activity);
        rechargeLayout = (RelativeLayout)findViewById(R.id.layout_recharge_layout);
    }

    /**
     * Each action has two click targets, the text and the layout around it, and onClick handles
     * both the same way. The activity itself is the listener.
     */
    private void bindClickListeners(){

        activateText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);

        activateLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
    }

    private void loadBalance() {
        //发请求
        List requests = new ArrayList();
        // The balance request goes out as soon as the layout is ready. Its reply comes back
        // through onCmdExecuted, while a JSONException from execute is only printed here.
        MovieCardRequest movieBalanceRequest = new MovieCardRequest(this);
        requests.add(movieBalanceRequest);
        CmdExecutor executor = new CmdExecutor(requests, this, this);

        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return null;
    }

    @Override
    protected void setLayout() {

        setContentView(R.layout.movie_channel_card_layout);

        titleText = (TextView) findViewById(R.id.view_title);
        titleText.setText(this.getResources().getString(R.string.mall_movie_card_title));

        ((RelativeLayout)findViewById(R.id.layout_left)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.view_back_icon)).setOnClickListener(this);

        // Views are bound before the listeners are set and before the request is sent, so
        // balanceText is assigned before onCmdExecuted can use it.
        bindViews();

        bindClickListeners();
        loadBalance();
    }

    @Override
    public void onClick(View v){
        // super.onClick runs first for every click. Ids not listed below get no further handling
        // here.
        super.onClick(v);

        switch (v.getId()){

            case R.id.layout_left:
            case R.id.view_back_icon:
                finish();
                // The reverse slide is applied after finish, so leaving mirrors the entry
                // animation used by start.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.layout_card_activity:
            case R.id.movie_card_activite_id:
                //点击进入激活
                MovieActivateCardActivity.start(UserMovieCardActivity.this,null);
                break;
            case R.id.layout_recharge_layout:
            case R.id.movie_card_recharge_id:
                // Both recharge targets pass a null extra bundle, as the activation targets do.
                MovieRechargeCardActivity.start(UserMovieCardActivity.this,null);
                break;
        }
    }

    @Override
    public void onCmdException(Exception e) {

    }

    @Override
    public void onCmdExecuted(Object o) {
        if (o == null)
            return;

        // Only a MovieBalanceResponse is handled; null and results of other types are dropped.
        if (o instanceof MovieBalanceResponse) {
            MovieBalanceResponse response = (MovieBalanceResponse)o;
            balance = response.getBalance();

            // A null balance is shown as "0.0" followed by the unit, so a reply always puts a
            // value in balanceText.
            if(balance!=null){
                balance = balance+ getResources().getString(R.string.member_priribex_info_unit);
                balanceText.setText(balance);
            }else{
                balance = "0.0" + getResources().getString(R.string.member_priribex_info_unit);
                balanceText.setText(balance);
            }
        }
    }

    @Override
    public void onCmdFinishAll(List list) {

    }
}
