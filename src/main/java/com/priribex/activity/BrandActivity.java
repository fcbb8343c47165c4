/*
 * Shows a paged list of hot brands plus entry tiles for my follows, malls and categories. Each
 * page is requested with one CmdGetBizcards run by a CmdExecutor, and the result comes back
 * through onCmdExecuted. That method records the total count and appends the rows as maps to
 * brandItems, which is then handed to the list view. When the launching intent sets isBeforeIndex,
 * the screen acts as a first-run step: back is blocked, the back button is hidden, the my-follows
 * tile is removed, and the finish button opens MainActivity only once something is followed.
 * onCreate reads isBeforeIndex, so it depends on initDatabase having set it during the base setup.
 */
package com.priribex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcards;
import com.priribex.db.AttentionDatabase;
import com.priribex.util.ToastUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.SearchController;
import com.priribex.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 品牌首页Activity，主要功能为获得热门的品牌列表，如果是关注之前进入的，不能按返回键退出该页面
 */
public class BrandActivity extends AttentionListActivity implements CmdCallback{
	/**
	 * 我的关注入口
	 */
	RelativeLayout myAttentionLayout;
	/**
	 * 品牌分类入口
	 */
	RelativeLayout brandClassLayout;
	/**
	 * 商城入口
	 */
	RelativeLayout mallLayout;
	/**
	 * 通知其为关注之前的页面
	 */
    boolean isBeforeIndex;
    /**
     * 暂未使用
     */
	int fromIndex;
	/**
	 * 列表的Adapter要用到的列表内容
	 */
	private ArrayList brandItems;
	/**
	 * 搜索处理类
	 */
	private SearchController searchHelper;
	/**
	 * 向左移出的动画
	 */
	Animation slideOutAnimation;
	/**
	 * 从右侧移入的动画
	 */
	Animation slideInAnimation;
	/**
	 * 列表滚动监听
	 */
	AbsListView.OnScrollListener scrollListener = new BrandListScrollListener(this);
	/**
	 * 移出动画监听
	 */
	Animation.AnimationListener slideOutListener = new SlideOutAnimationListener(this);
	/**
	 * 移入动画监听
	 */
	Animation.AnimationListener slideInListener = new SlideInAnimationListener(this);
	
	/**
	 * 得到品牌列表，生成命令并将其放入执行器执行
	 */
	private void requestBrands(){
		// Requests hot brands ten per page; curPage comes from the base class and is advanced by
		// loadMore before a load-more request.
		HashMap map = new HashMap();
		map.put("type", "HOT");
		map.put("num", "10");
		map.put("curPage", String.valueOf(getCurrentPage()));

		List cmdList = new ArrayList();
		// The executor runs the single command, and results or errors come back through this
		// activity's CmdCallback methods.
		cmdList.add(new CmdGetBizcards(map, this));
		CmdExecutor executor = new CmdExecutor(cmdList,
				this, this);
		try {
			// A JSONException while building the request is only printed.
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 判断本地数据库中是否存在已关注的数据
	 * @return 是否存在已关注数据
	 */
    private boolean hasAttentionBrands(){
    	// Opens a separate AttentionDatabase just for this query and closes it at once, leaving
    	// the inherited database field untouched. The method returns true only for a non-null,
    	// non-empty result.
    	AttentionDatabase db = new AttentionDatabase(getApplicationContext());
    	List attention_list = db.queryAll();
    	db.close();
    	if(attention_list != null && attention_list.size() > 0){
    		return true;
    	}else{
    		return false;
    	}
    }
	/**
	 * 请求开始时调用，此处不做处理
	 */
	@Override
	public void onCmdFinishAll(List cmds) {		
	}
	/**
	 * 请求出错时调用，结束加载状态，以便再次加载
	 */
	@Override
	public void onCmdException(Exception e) {
		// Only the loading state ends here, so another load can start; the displayed view stays as
		// it was.
		finishLoading();
	}
	/**
	 * 加载完成，显示列表
	 */
	@Override
	public void onCmdExecuted(Object result) {
		// Results of any other type are ignored. A null total keeps the previous total count, and
		// a non-numeric total makes parseInt throw.
		if(result != null){
			if(result instanceof CmdGetBizcards.Results){
				CmdGetBizcards.Results results = (CmdGetBizcards.Results)result;
				String total_num = results.getTotalNum();
				if(total_num != null){
					setTotalCount(Integer.parseInt(total_num));
				}
				List items = results.getItems();		
				showBrands(items);
			}
		}
	}
	/**
	 * 显示列表，主要工作为获得Adapter，添加新数据之类
	 * @param items 传入的要显示的列表数据
	 */
	@SuppressWarnings("unchecked")
	protected void showBrands(List items){
        MyListView listView = getMyListView();
    	// During pull-to-refresh the rows already held are dropped, so the fetched page replaces
    	// them instead of being appended.
    	if(listView.isRefreshing()){
    		brandItems.clear();
    		listView.clearItems();
    	}
		int size = items.size();
		// Example: with a total of 25 and 20 rows shown, 20 < 25, so all 5 new rows are appended.
		// Once 25 rows are shown, further pages are skipped and only the view state is updated.
		if(listView.getItemCount() < getTotalCount()){
			//未加载完全部条目时才追加新数据
			for(int i=0; i<size; i++){
				CmdGetBizcards.Items item = (CmdGetBizcards.Items)items.get(i);
				
				// onAttentionChanged later looks rows up by the bizcardId key and rewrites
				// attentionNum, so those key names must stay in step.
				WeakHashMap map = new WeakHashMap();
				map.put("bizcardId", item.getBizcardId());
				map.put("bizcardName", item.getBizcardName());
				map.put("couponName", item.getCouponName());
				map.put("resid", item.getResId());
				map.put("ad", item.getAd());
				map.put("attentionNum", item.getAttentionNum());
				
				brandItems.add(map);
			}
			// The whole accumulated list is passed in each time, not just the new page.
			listView.setItems(brandItems);
		}

	    // The choice depends on the adapter's row count, so an empty first page switches to the
	    // empty view.
	    if(!listView.getAdapter().isEmpty()){
	    	showList();
	    }else{
	    	showEmptyView();
	    }
	    // Both indicators are closed on either branch, so the next refresh or load-more can run.
	    finishRefresh();
		finishLoading();
	}
	/**
	 * 设置界面布局
	 */
	@Override
	protected void setLayout() {
		this.setContentView(R.layout.brand);		
	}
	/**
	 * 设置界面文字
	 */
	@Override
	protected String getTitleText() {
		return this.getString(R.string.brand_title);
	}
	/**
	 * 处理关注后更新内部存储数据的问题，主要工作为获取选择的条目的关注数，
	 * 将其加一
	 * @param type 要关注的类型
	 * @param id 要关注的品牌id
	 */
	@Override
	protected void onAttentionChanged(String type, String id){
		//判断刷新内存关注状态
        for(int i=0; i<brandItems.size(); i++){
        	WeakHashMap map = (WeakHashMap)brandItems.get(i);
        	// Every row with a matching id is updated. attentionNum must be a decimal string, so
        	// "7" becomes "8"; a null or non-numeric value makes Integer.valueOf throw
        	// NumberFormatException.
        	if(id.equals(map.get("bizcardId"))){
        		map.put("attentionNum", String.valueOf(Integer.valueOf((String)map.get("attentionNum")).intValue() + 1));
        	}
        }
	}
	/**
	 * 初始化数据库，并读取是否为关注之前的页面
	 */
    @Override
    protected void initDatabase() {
    	// The base call opens the attention database before the intent flag is read.
    	super.initDatabase();
    	Intent intent = getIntent();
    	// The flag defaults to false when the extra is absent.
    	isBeforeIndex = intent.getBooleanExtra("isBeforeIndex", false);
    }
    /**
     * 刷新的时候调用reloadData
     */
	@Override
	protected void onRefresh() {
		// The refresh uses the same request as load-more; showBrands tells them apart through
		// isRefreshing and replaces the rows instead of appending them.
		reloadData();
	}
	/**
	 * 加载更多的时候调用reloadData
	 */
	@Override
	protected void onLoadMore() {
		// loadMore has already advanced the page, so the request asks for the next page.
		reloadData();
	}
	/**
	 * 重新加载品牌列表
	 */
    protected void reloadData(){
    	// startLoading comes before the request, so that finishLoading in the callbacks closes
    	// this same load.
    	startLoading();
    	requestBrands();
    }
	/**
	 * 点击事件处理方法
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.layout_my_attention:
			MemberAttentionActivity.start(this);
			break;
		case R.id.layout_mall:
			MallActivity.start(this);
			break;
		case R.id.layout_brand_class:
			CategoryActivity.launch(this);	
			break;
		// The title bar's right button reaches MainActivity only when at least one item is already
		// followed.
		case TitleBar.RIGHT_BUTTON_ID:
	        // The database is queried on every tap, so follows made on other screens are counted.
	        if(hasAttentionBrands()){
	        	MainActivity.start(this, null);
	        }else{
	        	ToastUtil.show(getApplicationContext(), getString(R.string.brand_select_something_attention));
	        }
			break;
		}
	}
	/**
	 * 生成窗口时候调用，初始化界面控件、动画和搜索框，并加载列表
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		brandClassLayout = (RelativeLayout)findViewById(R.id.layout_brand_class);
		mallLayout = (RelativeLayout)findViewById(R.id.layout_mall);
		myAttentionLayout = (RelativeLayout)findViewById(R.id.layout_my_attention);
		// First-run mode: the back button is hidden and the right button, labelled finish, becomes
		// the way forward.
		if(isBeforeIndex){
			titleBar.hideBackButton();
            titleBar.setRightButtonText(R.string.button_finish);
            titleBar.showRightButton();		
		}
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out);
        // Each listener is attached before its animation can be started.
        slideOutAnimation.setAnimationListener(slideOutListener);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in);
        slideInAnimation.setAnimationListener(slideInListener);
        // The search helper is tied to the et_search edit text in this layout.
        searchHelper = new BrandSearchListener(BrandActivity.this, this);   
        searchHelper.bindEditText(R.id.et_search);
        getMyListView().setOnScrollListener(scrollListener);
        brandClassLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        // In first-run mode the my-follows tile is hidden and gets no click listener.
        if(isBeforeIndex){
        	myAttentionLayout.setVisibility(View.GONE);
        }else{
            myAttentionLayout.setOnClickListener(this);
        }
        // brandItems has to exist before reloadData, because showBrands and onAttentionChanged
        // read and write it.
        brandItems = new ArrayList();
        reloadData();
	}
	/**
	 * 如果为关注之前，则不能关闭当前页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not finished while in first-run
		// mode.
		if(keyCode == KeyEvent.KEYCODE_BACK && isBeforeIndex){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		getAdapter().notifyDataSetChanged();
	}
}
