package com.priribex.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.ListViewItemClickListener;
import com.unionpay.upomp.parcel.ListViewKeyListener;
import com.unionpay.upomp.parcel.ListViewScrollListener;

import java.util.ArrayList;

/**
 * List that asks its listener for more data when scrolled to the end while fewer than totalCount
 * items are loaded; subclasses decide what a click opens.
 */
public abstract class MyListView extends ListView {
    protected Activity activity = null;
    protected BaseListAdapter adapter = null;

    /** Footer view shown at the end of the list */
    private View footerView = null;

    /** Visible item count reported by the scroll listener */
    private int visibleCount = 0;

    /** Total number of items available */
    private int totalCount = 0;

    private ListViewListener listener = null;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The context must be an Activity; otherwise activity stays null and showFooter, called right
     * below, fails on the inflater.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            Toast.makeText(context, "[Error] The context is not instance of activity.",
                    Toast.LENGTH_LONG).show();
        }
        // The footer is added before any adapter is set, the order older ListView versions need
        // for addFooterView to work.
        addDefaultFooter();
        initKeyListener();
        initScrollListener();
        initItemClickListener();
    }

    private void initKeyListener() {
        setOnKeyListener(new ListViewKeyListener(this));
    }

    private void initScrollListener() {
        setOnScrollListener(new ListViewScrollListener(this));
    }

    private void initItemClickListener() {
        setOnItemClickListener(new ListViewItemClickListener(this));
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public abstract void onItemClick(AdapterView parent, View v, int position);

    public void setListViewListener(ListViewListener listener) {
        this.listener = listener;
    }

    public void setDataAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        this.setAdapter(adapter);
        // The adapter gets a back reference to this list, so it must be the one passed to
        // setAdapter just above.
        adapter.setListView(this);
    }

    public void addData(ArrayList items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Empties the adapter's list in place; no change notice is sent here, so the caller must
     * refresh the view.
     */
    public void clearData() {
        if (adapter != null) {
            if (adapter.getItems() != null) {
                adapter.getItems().clear();
            }
        }
        totalCount = 0;
    }

    /**
     * The inflated footer is reused across calls, but each call adds it again; the false makes it
     * not selectable.
     */
    public void showFooter(int layoutId) {
        if (footerView == null) {
            footerView = activity.getLayoutInflater().inflate(layoutId, null);
        }
        addFooterView(footerView, null, false);
    }

    /**
     * The argument is ignored; whatever listener is set gets cleared.
     */
    public void clearListViewListener(ListViewListener listener) {
        this.listener = null;
    }

    public void addDefaultFooter() {
        showFooter(R.layout.list_footer);
    }

    /**
     * footerView is set to null so a later showFooter inflates a new one.
     */
    public void removeFooter() {
        if (getFooterViewsCount() >= 1) {
            if (footerView != null) {
                removeFooterView(footerView);
                footerView = null;
            }
        }
    }

    public int getDataCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * Loads more only when every loaded row is visible and the server has more; e.g. 20 visible of
     * 20 loaded with totalCount 45 calls onRefresh. Needs an adapter set first.
     */
    private void checkLoadMore() {
        if (visibleCount == adapter.getCount() && adapter.getCount() < totalCount) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    public static int setVisibleCount(MyListView aInstance, int visibleCount) {
        return aInstance.visibleCount = visibleCount;
    }

    public static void triggerLoadMore(MyListView aInstance) {
        aInstance.checkLoadMore();
    }
}
