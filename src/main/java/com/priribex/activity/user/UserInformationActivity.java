/*
 * Shows a paged list of push messages fetched from the server. onCreate and loadData call refresh.
 * refresh starts the loading state and sends one PushRequestCmd through CmdExecutor with gid, a
 * page size of 20 and the current page, and the executor reports back to this activity's
 * callbacks. onCmdExecuted saves a non-blank lastUpdate, updates the page count and passes the
 * messages to showList. showList turns each message into a map in the shared items list and
 * switches the flipper to content or empty. onRefresh resets paging before sending the request
 * again.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.MailListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdResponse;
import com.priribex.cmd.PushMessage;
import com.priribex.cmd.PushRequestCmd;
import com.priribex.vo.PreferenceUtil;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.MyUtil;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Description:用户信息页面
 */
public class UserInformationActivity extends MyListActivity implements CmdCallback{

    /**
     * Opens this screen with a slide-in-from-right animation. The transition is recorded through
     * ActivityTransition and also applied with overridePendingTransition right after
     * startActivity.
     */
    public static void start(Activity context){

        Intent intent = new Intent(context, UserInformationActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    /**
     * Holds one map per message across all loaded pages. It is created in onCreate, cleared when
     * the list view reports a refresh, and passed whole to setItems each time.
     */
    private ArrayList items;

    private void showList(List pushMessageList){

        MyListView listView = getMyListView();
        // On a pull-to-refresh the old rows are dropped before new ones are added, so a refresh
        // replaces the list instead of appending to it.
        if(listView.isRefreshing()){

            items.clear();
            listView.reset();
        }
        int newCount = pushMessageList.size();
        // Rows are added only while fewer pages are loaded than the server's page count. For
        // example, with 3 pages loaded and a count of 3, the messages in this response are not
        // added.
        if (listView.getLoadedPage() < getPageCount()) {

            for (int i = 0; i < newCount; i++) {

                PushMessage message = (PushMessage)pushMessageList.get(i);

                // Each message is flattened into a map keyed by field name, which is the form that
                // setItems takes for a row.
                WeakHashMap map = new WeakHashMap();

                map.put("id", message.getId());
                map.put("title", message.getTitle());
                map.put("content", message.getContent());
                map.put("url", message.getUrl());
                map.put("send", message.getSend());
                map.put("sendDate", message.getSendDate());

                items.add(map);
            }

            listView.setItems(items);
        }

        // Content or empty is chosen from the adapter, not from this response, so an empty page
        // still shows content if earlier pages added rows.
        if (!listView.getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        // Both the refresh and the loading state are closed on every path, including when no rows
        // were added.
        finishRefresh();
        finishLoading();
    }

    private void refresh(){

        startLoading();
        requestList();
    }

    private void requestList(){

        String gid = MyUtil.getGid(getApplicationContext());

        HashMap paramsMap = new HashMap();
        paramsMap.put("gid", gid);
        paramsMap.put("num", "20");
        // curPage comes from the base class's paging state, which onRefresh resets before calling
        // refresh.
        paramsMap.put("curPage", String.valueOf(getCurrentPage()));

        List requests = new ArrayList();
        PushRequestCmd request = new PushRequestCmd(paramsMap, this);
        requests.add(request);

        // The executor reports to this activity through CmdCallback. A JSONException thrown by
        // execute is caught and printed here; it is not passed to onCmdException.
        CmdExecutor executor = new CmdExecutor(requests, this, this);

        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showContent() {
        showFlipperChild(1);
    }

    private void showEmpty() {
        showFlipperChild(2);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.user_information);
    }

    @Override
    protected int getFlipperId() {
        return R.id.view_flipper;
    }

    @Override
    protected void loadData() {
        refresh();
    }

    @Override
    public void onCmdException(Exception e) {
        // On failure the rows already shown are kept. The view shows them or the empty state, and
        // it closes refresh and loading the same way showList does.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishRefresh();
        finishLoading();
    }

    @Override
    public void onCmdExecuted(Object o) {

        // Results of any type other than CmdResponse are ignored.
        if(o instanceof CmdResponse){

            CmdResponse response = (CmdResponse)o;

            String pageCount = response.getPageCount();
            String lastUpdate = response.getLastUpdate();
            // A non-blank lastUpdate is saved under the key "lastUpdate". pageCount arrives as
            // text and is parsed as an int; a null count keeps the previous value.
            if (lastUpdate != null && lastUpdate.trim().length() > 0) {
                PreferenceUtil.putString(getApplicationContext(), "lastUpdate", lastUpdate);
            }

            if (pageCount != null){
                setPageCount(Integer.parseInt(pageCount));
            }

            List array = response.getMessageList();
            showList(array);
        }
    }

    @Override
    public void onCmdFinishAll(List list) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_information));
        items = new ArrayList();
        // The loading view is shown before the first request so that it stays up while refresh
        // waits for the reply.
        showLoading();
        refresh();
        // ListenerRegistry is emptied each time this screen is created.
        ListenerRegistry.getInstance().notifyInformationRead();
    }

    @Override
    protected void onRefresh() {
        // Paging is reset first so the request asks for the reset page, and showList clears items
        // because the list view is refreshing.
        resetPage();
        refresh();
    }

    @Override
    protected MyListView createListView() {
        return (MyListView) findViewById(R.id.view_user_information_list);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MailListAdapter(this);
    }
}
