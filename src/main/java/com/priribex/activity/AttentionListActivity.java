/*
 * Base for list screens of followed items, which keeps one container with three children: 0 while
 * the first page loads, 1 for the list, 2 for the empty view. initDatabase opens the attention
 * database that the adapter also uses, and onDestroy closes it. onResume redraws the rows so
 * counts changed elsewhere show on return. Subclasses fetch and display the data, and they update
 * their own rows in onAttentionChanged.
 */
package com.priribex.activity;

import android.widget.ImageView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.data.DataLoader;
import com.priribex.db.AttentionDatabase;
import com.priribex.vo.AttentionItem;
import com.priribex.widget.BrandListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;

/**
 * 所有关注列表的父Activity，关注列表指数据为品牌，商城或者二级行业三样中的其中一种，显示界面为ListView
 * 关注的处理交给presenter，具体的数据加载和界面显示交给子类Activity
 */
public abstract class AttentionListActivity extends MyListActivity {
	/**
	 * 关注处理的presenter
	 */
	protected DataLoader presenter = new AttentionListPresenterImpl(this, this);
	/**
	 * 关注数据库
	 */
	protected AttentionDatabase database;
	/**
	 * 存放选择的实体，单个实体，不定义Items结尾为了与集合相区分
	 */
	protected AttentionItem selectedItem;
	/**
	 * 存放列表显示数据的集合
	 */
    protected ArrayList listItems;
    /**
     * 空列表时候显示的ImageView
     */
    protected ImageView emptyImage;
	/**
	 * 初始化数据库等对象
	 */
    @Override
    protected void initDatabase() {
    	// The application context is used so the database object does not hold a reference to this
    	// activity.
    	database = new AttentionDatabase(this.getApplicationContext());
    }
    /**
     * 首次加载显示
     */
    public void loadFirstPage(){
    	// Child 0 is the first-load view; showList uses child 1 and showEmptyView uses child 2.
    	showFlipperChild(0);
    }
    /**
     * 创建列表显示用的Adapter
     */
    @Override
    protected AttentionAdapter createAdapter() {
    	// The adapter gets the same database instance that this activity later closes in
    	// onDestroy.
    	return new AttentionAdapterFactory(this, this, database);
    }
    /**
     * 返回显示用到的ListView所在容器的id
     */
	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}
	/**
	 * 返回品牌列表的ListView
	 */
	@Override
	protected MyListView createListView() {
		// The cast requires the layout to hold a BrandListView under lv_brand_list, otherwise a
		// ClassCastException is thrown.
		return ((BrandListView)findViewById(R.id.lv_brand_list));
	}
	/**
	 * 显示列表，多个子类合并到这里，一般带来的操作为改变ViewGroup的显示
	 */
	public void showList(){
		showFlipperChild(1);
	}
	/**
	 * 显示空列表，多个子类合并到这里，一般带来的操作为改变ViewGroup的显示
	 */
	public void showEmptyView(){
		showFlipperChild(2);
	}
	/**
	 * 关闭数据库
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check covers the case where initDatabase has not assigned database.
		if(database != null){
			database.close();
		}
	}
	/**
	 * 用于数据的刷新
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the existing rows, for example a follow count that onAttentionChanged raised,
		// without fetching again.
		getAdapter().notifyDataSetChanged();
	}
    /**
     * 关注成功后更新列表中对应条目的数据
     */
    protected abstract void onAttentionChanged(String type, String id);
}
