package com.priribex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
    /** The same Activity under the name the subclasses use. */
    protected Activity context = null;
    protected BaseListAdapter adapter = null;

    /** Footer view shown at the end of the list */
    private View footerView = null;

    /** Visible item count reported by the scroll listener */
    private int visibleCount = 0;

    /** Total number of items available */
    private int totalCount = 0;

    private ListViewListener listener = null;

    /** Told when the list is scrolled to its end while pages remain. */
    private ListScrollListener scrollListener = null;

    /** Set by startRefresh: the next page replaces the rows instead of following them. */
    private boolean refreshing = false;

    /** Pages and rows handed to setData since the last reset; totalPages 0 = not known. */
    private int loadedPage = 0;
    private int loadedCount = 0;
    private int totalPages = 0;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The context must be an Activity or wrap one; otherwise activity stays null and showFooter, called right
     * below, fails on the inflater.
     */
    private void init(Context context) {
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            this.activity = (Activity) base;
        } else {
            Toast.makeText(context, "[Error] The context is not instance of activity.",
                    Toast.LENGTH_LONG).show();
        }
        this.context = this.activity;
        // The footer is added before any adapter is set, the order older ListView versions need
        // for addFooterView to work.
        MyListViewHeader header = createHeader();
        if (header != null) {
            addHeaderView(header, null, false);
        }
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

    protected abstract void onItemClick(AdapterView<?> parent, View v, int position);

    /** A header above the rows (none by default). Called from the constructor. */
    protected MyListViewHeader createHeader() {
        return null;
    }

    /** Whether the rows show their attention part. */
    protected boolean isAttentionVisible() {
        return true;
    }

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
        reset();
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

    /** Shows the load-more footer, unless it shows already. */
    public void addDefaultFooter() {
        if (footerView == null) {
            showFooter(R.layout.list_footer);
        }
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
        // A paged list asks for the next page once its footer shows and pages remain.
        if (scrollListener != null && footerView != null && visibleCount == adapter.getCount()
                && (totalPages == 0 || loadedPage < totalPages)) {
            scrollListener.onListEnd();
        }
    }

    public void setScrollListener(ListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Marks the list as refreshing: the caller's next page replaces the rows. */
    public void startRefresh() {
        refreshing = true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh and starts paging again from the first page. */
    public void reset() {
        refreshing = false;
        loadedPage = 0;
        loadedCount = 0;
    }

    /** Shows the rows gathered so far (one more page loaded). */
    public void setData(ArrayList items) {
        loadedPage++;
        loadedCount = items.size();
        addData(items);
    }

    public int getLoadedPage() {
        return loadedPage;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    /** Sets the page count; the footer shows while pages remain. */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        if (loadedPage >= totalPages) {
            removeFooter();
        } else {
            addDefaultFooter();
        }
    }

    /** Back to the list's start: the footer shows again and the next page replaces the rows. */
    public void resetFooter() {
        addDefaultFooter();
        startRefresh();
    }

    // Other names the screens use for the members above.
    public boolean isRefresh() { return isRefreshing(); }
    public boolean isReloading() { return isRefreshing(); }
    public boolean isResetPending() { return isRefreshing(); }
    public boolean needsClear() { return isRefreshing(); }
    public void startUpdate() { startRefresh(); }
    public void clearItems() { reset(); }
    public void clear() { reset(); }
    public void resetState() { reset(); }
    public void onRefreshComplete() { reset(); }
    public void clearRefreshState() { reset(); }
    public void finishRefresh() { reset(); }
    public void resetData() { reset(); }
    public void resetPaging() { reset(); }
    public void resetRefreshState() { reset(); }
    public void resetRefreshing() { reset(); }
    public void resetCursor() { reset(); }
    public void resetPageIndex() { reset(); }
    public void resetPageState() { reset(); }
    public void resetLoadState() { reset(); startRefresh(); }
    public void setItems(ArrayList items) { setData(items); }
    public int getItemCount() { return getLoadedCount(); }
    public int getCurrentPage() { return getLoadedPage(); }
    public int getCurPage() { return getLoadedPage(); }
    public int getPage() { return getLoadedPage(); }
    public void setTotalPage(int pages) { setTotalPages(pages); }
    public void setPageCount(int pages) { setTotalPages(pages); }
    public void hideFooter() { removeFooter(); }
    public void setAllLoaded() { removeFooter(); }
    public void setListAdapter(BaseListAdapter adapter) { setDataAdapter(adapter); }
    public void bindAdapter(BaseListAdapter adapter) { setDataAdapter(adapter); }
    public void setItemAdapter(BaseListAdapter adapter) { setDataAdapter(adapter); }

    public static int setVisibleCount(MyListView aInstance, int visibleCount) {
        return aInstance.visibleCount = visibleCount;
    }

    public static void triggerLoadMore(MyListView aInstance) {
        aInstance.checkLoadMore();
    }

    public static void dispatchItemClick(MyListView aInstance, AdapterView<?> parent, View v, int position) {
        aInstance.onItemClick(parent, v, position);
    }
}
