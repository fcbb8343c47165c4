/*
 * Shows top-level industries from the local CategoryDao as rows, and expands a row with its
 * second-level industries fetched from the server through CmdGetSecondCategory. Each child row has
 * a follow button. attentionBrand checks the in-memory attentionItems, sends a
 * CmdAddBatchAttention and adds the item before the reply arrives. onAttentionResult then stores
 * the follow in the local attention table on success, or removes the item again on failure, as
 * onCmdExecuted or onCmdException decides. pendingItem and attentionImage hold only one follow in
 * flight, so a second follow started before the first reply overwrites them.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdAddBatchAttention;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetSecondCategory;
import com.priribex.db.AttentionDatabase;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.priribex.util.ToastUtil;
import com.priribex.vo.AttentionItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.SearchController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * 品牌分类Activity
 */
public class CategoryActivity extends MyActivity implements CmdCallback {
	/**
	 * 一级行业列表的容器
	 */
	private LinearLayout categoryContainer;
	/**
	 * 搜索工具类
	 */
	SearchController searchHelper;
	/**
	 * 正在关注的条目
	 */
	private AttentionItem pendingItem;
	/**
	 * 正在关注的条目对应的关注按钮
	 */
	private ImageView attentionImage;
	/**
	 * 所有数据库里面的一级行业
	 */
	private List industryList;
	/**
	 * 所有数据库里面的关注数据
	 */
	private List attentionItems;
	/**
	 * 一级行业的点击监听
	 */
	View.OnClickListener parentClickListener = new ParentCategoryClickListener(this);
	/**
	 * 用于处理二级行业的关注事件
	 */
	View.OnClickListener attentionClickListener = new AttentionButtonClickListener(this);;
	/**
	 * 二级行业点击事件监听器
	 */
	View.OnClickListener itemClickListener = new SecondCategoryClickListener(this);
	/**
	 * 显示一级行业的方法
	 */
	private void showIndustries(){
		// A null industry list leaves the container empty.
		if(industryList != null){
			LayoutInflater inflater = getLayoutInflater();
			int count = industryList.size();
			for(int i=0; i<count; i++){
				CategoryRecord record = (CategoryRecord)industryList.get(i);

				String id = record.getId(); 
				String name = record.getName();
				// Industry ids must be numeric, since they become view ids; parseInt throws on
				// anything else.
				addParentCategory(Integer.parseInt(id), name, inflater);	
			}
		}
	}
	/**
	 * 初始化关注数据，并赋值给attentionItems
	 */
	@Override
	protected void initDatabase(){
		attentionItems = new ArrayList();
		// Fills attentionItems from the local attention table, so followed industries show as
		// selected when the rows are built.
		convertToItems(loadAttentions(), attentionItems);
	}
	/**
	 * 将数据库记录转化为AttentionItem
	 * @param src 要转化的记录集合
	 * @param tar 用来存放转化后的结果
	 */
	private void convertToItems(List src, List tar){
		if(src != null){
			Iterator it = src.iterator();
			while(it.hasNext()){
				CategoryRecord record = (CategoryRecord)it.next();
		
				String id = record.getId(); 
				String name = record.getName();
	
				tar.add(new AttentionItem(name, null, id));	
			}
		}
	}
	/**
	 * 生成一级行业条目
	 * @param id 一级行业id，也是点击后获得二级行业用的id
	 * @param name 一级行业名称
	 * @param inflater 布局加载器，用来生成显示条目
	 */
	private void addParentCategory(int id, String name, LayoutInflater inflater){
		// With attachToRoot true, inflate returns the parent rather than the new row, so the row
		// is taken as the last child.
		inflater.inflate(R.layout.list_category, categoryContainer, true);
		View container = (View)categoryContainer.getChildAt(categoryContainer.getChildCount() - 1);
        
        TextView textView = (TextView)container.findViewById(R.id.tv_name);
        textView.setText(name);

        Animation ccwAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_negative90);
        Animation cwAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_positive90);  
        
        RelativeLayout categoryLayout = (RelativeLayout)container.findViewById(R.id.layout_parent_category);
        
        // The industry id becomes the row's view id, so addSecondCategories can find it again; for
        // example, industry "12" is looked up with findViewById(12).
        categoryLayout.setId(id);
        // Existing resource ids serve only as tag keys. The row starts with a false flag and the
        // two rotation animations, for the parent click listener to read.
        categoryLayout.setTag(R.id.btn_quit_app, false);
        categoryLayout.setTag(R.id.xlistview_status_bar_arrow, ccwAnimation);
        categoryLayout.setTag(R.id.xlistview_status_bar_content, cwAnimation);
        
        categoryLayout.setOnClickListener(parentClickListener);  
	}
	/**
	 * 在一级行业条目下显示二级行业列表
	 * @param id 一级行业id
	 * @param industries 二级行业列表
	 */
	private void addSecondCategories(int id, List industries){
		LayoutInflater inflater = getLayoutInflater();
        // The parent of the row found by id is the LinearLayout that also holds
        // layout_second_category.
        LinearLayout container = ((LinearLayout)categoryContainer.findViewById(id).getParent());
        LinearLayout secondCategoryContainer = ((LinearLayout)container.findViewById(R.id.layout_second_category));
    	secondCategoryContainer.setVisibility(View.VISIBLE);
		
		//先生成整个一级行业的条目
		addSecondCategory("C1", id, getString(R.string.default_industry), secondCategoryContainer, inflater);
		
		Iterator it = industries.iterator();		
		while(it.hasNext()){
			CmdGetSecondCategory.Items item = (CmdGetSecondCategory.Items)it.next();
			String c2id = item.getId();
			String name = item.getName();

			// Second-level ids must be numeric, or parseInt throws.
			addSecondCategory("C2", Integer.parseInt(c2id), name, secondCategoryContainer, inflater);
		}
	}
	/**
	 * 生成二级行业显示条目方法
	 * @param level 行业级别，C1或C2
	 * @param id 行业id
	 * @param name 行业名称
	 * @param secondCategoryContainer 二级行业显示列表
	 * @param inflater 布局加载器，用来生成显示条目
	 */
	private void addSecondCategory(String level, int id, String name, LinearLayout secondCategoryContainer, LayoutInflater inflater){
        // The same inflate-and-take-last-child approach as in addParentCategory.
        inflater.inflate(R.layout.list_second_category, secondCategoryContainer, true);
        View container = (View)secondCategoryContainer.getChildAt(secondCategoryContainer.getChildCount() - 1);
        TextView textView = (TextView)container.findViewById(R.id.tv_child_name);
        textView.setText(name);
		// Only the stored name changes, not the shown label. getIndustryName returns null when the
		// industry is not in CategoryDao.
		if(name.equals(this.getString(R.string.default_industry))){
			name = this.getIndustryName(id);
		}
        //关注处理
        ImageView secondCategoryAttention = (ImageView)container.findViewById(R.id.iv_attention_image);
        
        // The id and level set here are the fields that identify the entry when indexOf compares
        // it with attentionItems.
        AttentionItem item = new AttentionItem();
        item.setId(String.valueOf(id));
        item.setType(level);
        
        secondCategoryAttention.setTag(R.id.iv_pic, item);
        secondCategoryAttention.setTag(R.id.tv_name, name);
        
        // Matching relies on AttentionItem.equals. A followed entry gets the selected image and no
        // click listener on its button, while an unfollowed one gets the normal image and
        // attentionClickListener.
        if(this.attentionItems.indexOf(item) == -1){        		
        	secondCategoryAttention.setImageResource(R.drawable.attention_button_normal);
    		secondCategoryAttention.setOnClickListener(attentionClickListener);        			
        }else{
        	secondCategoryAttention.setImageResource(R.drawable.attention_button_selected);
        }

        //标题处理
        container.setTag(R.id.tv_name, name);
        //关注实体
        container.setTag(R.id.iv_pic, item);
        // The row carries its name and item under the same tag keys as its button, so
        // SecondCategoryClickListener can read them.
        container.setOnClickListener(itemClickListener);        
	}
	/**
	 * 跳转到CategoryActivity
	 * @param context 传入的上下文环境
	 */
	public static void launch(Activity context){
		Intent intent = new Intent(context, CategoryActivity.class);
		context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	/**
	 * 关注点击后要进行处理的方法，处理数据并且发送命令给服务器
	 * @param item 要关注的行业  
	 * @param name 已经关注时提示用的名称
	 * @param attentionImage 如果关注成功，要刷新的Attention的Image对象
	 */
	void attentionBrand(AttentionItem item, String name, ImageView attentionImage){
    	// A follow already in memory only shows a toast with the name filled into the format
    	// string; no request is sent.
    	if(attentionItems.indexOf(item) != -1){
    		ToastUtil.show(this, String.format(getString(R.string.brand_has_attention), name));
    	}else{
    		// The item and button are kept for onAttentionResult, which has no other way to know
    		// which follow the reply belongs to.
    		this.pendingItem = item;
    		this.attentionImage = attentionImage;
    		requestAttention(item.getId(), item.getType());  
    		// The item is added before the server replies, so a second tap is treated as a
    		// duplicate; it is removed again on failure or error.
    		attentionItems.add(item);
    		ToastUtil.show(this, this.getResources().getString(R.string.toast_attention_handle));
    	}
	}
	/**
	 * 发送命令给服务器方法
	 * @param id 关注对象id
	 * @param type 关注对象类型
	 */
	private void requestAttention(String id, String type){
		// gid comes from preferences and is sent as null when nothing is stored.
		String gid = PreferenceUtil.getString(this, "gid", null);
		HashMap map = new HashMap();
		map.put("gid", gid);
		
		List bizcardIds = new ArrayList();
		List mallIds = new ArrayList();
		List c1Ids = new ArrayList();
		List c2Ids = new ArrayList();
		// A null type counts as BIZ, and an unknown type fills none of the lists. For example,
		// type "C2" with id "305" gives c2Id ["305"] and three empty lists.
		if(type == null || type.equals("BIZ")){
			bizcardIds.add(id);
		}else if(type.equals("MALL")){
			mallIds.add(id);				
		}else if(type.equals("C1")){
			c1Ids.add(id);
		}else if(type.equals("C2")){
			c2Ids.add(id);
		}
		
		// All four keys are always sent, even when their lists are empty.
		map.put("bizcardId", bizcardIds);
		map.put("mallId", mallIds);
		map.put("c1Id", c1Ids);
		map.put("c2Id", c2Ids);
		
		List cmdList = new ArrayList();
		cmdList.add(new CmdAddBatchAttention(map, CategoryActivity.this));
		CmdExecutor executor = new CmdExecutor(cmdList,
				CategoryActivity.this, CategoryActivity.this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	/**
	 * 获得一级行业数据
	 * @return 数据库得到的数据
	 */
	private List loadIndustries(){
		// A CategoryDao is opened and closed on each call.
		CategoryDao db = new CategoryDao(getApplicationContext());
        List result = db.queryAll();
    	db.close();
    	
    	return result;
	}
	/**
	 * 
	 * @return 获得数据库的关注数据
	 */
	private List loadAttentions(){
		AttentionDatabase db = new AttentionDatabase(getApplicationContext());
        List result = db.queryAll();
    	db.close();
    	
    	return result;
	}
	/**
	 * 请求开始时调用，此处不做处理
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
	}
	/**
	 * 请求一级行业下的二级行业，向服务器发送命令
	 * @param pid 一级行业id
	 */
	protected void loadSecondCategories(int pid){
    	//获取二级行业
    	HashMap map = new HashMap();
    	// The response carries the parent id, which onCmdExecuted uses to find the row these
    	// children go under.
    	map.put("c1Id", String.valueOf(pid));
    	
		List cmdList = new ArrayList();
		cmdList.add(new CmdGetSecondCategory(map, CategoryActivity.this));
		CmdExecutor executor = new CmdExecutor(cmdList,
				CategoryActivity.this, CategoryActivity.this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}    	
    	
	}

	@Override
	public void onCmdException(Exception e) {
		// Any command error removes pendingItem from memory, including an error while loading
		// second-level industries. When nothing is pending, remove simply finds no match.
		attentionItems.remove(this.pendingItem);
	}
	/**
	 * 命令返回后根据结果类型分别处理
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if(result != null){
			if(result instanceof CmdGetSecondCategory.Results){
				CmdGetSecondCategory.Results rte = (CmdGetSecondCategory.Results)result;
				String parentId = rte.getParentId();
				List categories = rte.getItems();
				
				// parentId must be numeric and equal to a row id set in addParentCategory.
				addSecondCategories(Integer.parseInt(parentId), categories);
			}else if(result instanceof CmdAddBatchAttention.Results){
				CmdAddBatchAttention.Results vo = (CmdAddBatchAttention.Results)result;
				if(vo != null){
					onAttentionResult(vo.getStatus(), vo.getMessage());				
				}
			}
		}
	}
	
	/**
	 * 设置布局
	 */
	@Override
	protected void setLayout() {
		this.setContentView(R.layout.category);
	}
	/**
	 * 设置标题
	 */
	@Override
	protected String getTitleText() {
		return this.getString(R.string.brand_category);
	}
	/**
	 * 窗口生成时候调用，主要工作是初始化搜索框，查询库并显示一级行业
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        categoryContainer = ((LinearLayout)findViewById(R.id.layout_category));
		searchHelper = new CategorySearchListener(this, this);        
        searchHelper.bindEditText(R.id.et_search);
        // The industries are read and rendered synchronously, before the first frame.
        industryList = loadIndustries();
		showIndustries();	
	}
	/**
	 * 是否已经存在二级行业判断
	 * @param secondCategoryContainer 二级行业列表的位置
	 * @return 如果存在二级行业，返回true
	 */
	protected boolean hasChildren(LinearLayout secondCategoryContainer){
		// True once any child exists, and the C1 entry counts as a child.
		return secondCategoryContainer.getChildCount() > 0;
	}
	/**
	 * 处理发回的关注处理情况返回是否关注成功
	 * @param status 关注状态
	 * @param message  关注后的信息
	 */
	private void onAttentionResult(String status, String message){
        // A status of "1" means success, and a non-numeric status makes parseInt throw. On success
        // the server's message is replaced by the local success text, the button turns selected
        // and the follow is inserted into MC_Attention. The button keeps its listener, so a later
        // tap reaches attentionBrand and gets the already-followed toast. On failure the server's
        // message is shown and the item is removed, so the user can try again.
        if(Integer.parseInt(status) == 1){
        	message = this.getResources().getString(R.string.toast_attention_success);
        	this.attentionImage.setImageResource(R.drawable.attention_button_selected);
        	ContentValues values = new ContentValues();
        	values.put("vc2Type", pendingItem.getType());
        	values.put("vc2ContentId", pendingItem.getId());
        	AttentionDatabase db = new AttentionDatabase(getApplicationContext());
        	db.insert("MC_Attention", null, values);
        	db.close();
        }else{
        	attentionItems.remove(this.pendingItem);
        }
        ToastUtil.show(this, message);
	}
	/**
	 * 根据一级行业id获得行业名称
	 * @param industryId 行业数据库id
	 * @return 行业名称
	 */
	private String getIndustryName(int industryId){
		CategoryDao db = new CategoryDao(getApplicationContext());
		List list = db.queryById(String.valueOf(industryId));
        db.close();
        // Returns the name of the first matching record, or null when there is no match.
        if(list != null && list.size() > 0){
        	CategoryRecord record = (CategoryRecord)list.get(0);
        	if(record != null){
        		return record.getName();
        	}else{
        		return null;
        	}
        }else{
        	return null;
        }
	}
}
