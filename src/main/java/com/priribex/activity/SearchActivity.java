/*
 * Runs the keyword search screen: it lists saved search history, can show fetched keyword
 * suggestions, and on submit records the keyword and opens the result activity that matches
 * searchType. onCreate sets the title from searchTitle, wires the views through initViews and
 * fills the list from SearchHistoryDao. requestClueSearch sends a CmdGetClueSearch through
 * CmdExecutor, and its results come back through onCmdExecuted into showResults, which replaces
 * the shared suggestions list and pushes it to suggestAdapter. The ViewFlipper switches between
 * three children: loading, the list and an empty state.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.SearchSuggestAdapter;
import com.priribex.activity.brand.BrandBizCardSearchResultActivity;
import com.priribex.activity.brand.BrandStoreSearchResultActivity;
import com.priribex.activity.card.CardSearchResultActivity;
import com.priribex.activity.coupon.CouponSearchResultActivity;
import com.priribex.activity.market.MarketChildActivitySearchResultActivity;
import com.priribex.activity.market.MarketChildMallSearchResultActivity;
import com.priribex.activity.market.SearchResultMarketOfShopActivity;
import com.priribex.activity.newproduct.NewProductSearchResultActivity;
import com.priribex.activity.user.UserAddAttentionSearchResultActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdGetClueSearch;
import com.priribex.cmd.CmdExecutor;
import com.priribex.db.SearchHistoryDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SearchActivity extends MyActivity implements CmdCallback {
	
	/**
	 * Child 0 is loading, child 1 is the list and child 2 is the empty state, as used by
	 * showLoading, showResultList and showEmptyState.
	 */
	private ViewFlipper searchFlipper;
	//搜索结果/搜索建议
	private ListView resultListView;
	private SearchSuggestAdapter suggestAdapter;
	AutoCompleteTextView  searchInput;
	/**
	 * Shared by history loading and suggestion rendering; whichever ran last decides what the
	 * adapter shows.
	 */
	ArrayList suggestions;
	private InputMethodManager inputMethodManager;
	/**
	 * Selects the result activity in performSearch; it comes only from the "searchType" extra.
	 */
	private String searchType;
	private String searchTitle=null;
	SearchHistoryDao historyDao;
	private ImageView resetImage;
	
	
	/**
	 * Copies the caller's extras, which should carry "searchType" and optionally "searchTitle",
	 * and plays the same slide-in pair through ActivityTransition and overridePendingTransition.
	 */
	public static void start(Activity activity, Bundle parms) {
		Intent intent = new Intent(activity, SearchActivity.class);
		
		if (parms != null) {
			intent.putExtras(parms);
		}
	
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
	
	private void initViews(){
		resetImage=(ImageView) findViewById(R.id.reset_image_id);
		resetImage.setOnClickListener(new ResetClickListener(this));
		
		searchFlipper = (ViewFlipper) findViewById(R.id.vf_search_listView);
		
		resultListView=(ListView) findViewById(R.id.lv_search_list);
		suggestAdapter = new SearchSuggestAdapter(this);
		resultListView.setAdapter(suggestAdapter);
		resultListView.setOnItemClickListener(new ItemClickListener(this));
		
		//关闭键盘
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		searchInput=(AutoCompleteTextView) findViewById(R.id.view_input_search);
		searchInput.requestFocus();
		
		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		
		searchInput.addTextChangedListener(new TextWatcherListener(this));
		
	}
	
	@Override
	protected void readIntentExtras() {
		
		Intent intent = getIntent();
		Bundle parms = intent.getExtras();
		if (parms != null) { 
			searchType=parms.getString("searchType");
			searchTitle = parms.getString("searchTitle");
		}
	}
	
	public void showLoading() {
		searchFlipper.setDisplayedChild(0);
	}

	public void showResultList() {
		searchFlipper.setDisplayedChild(1);
	}

	public void showEmptyState() {
		searchFlipper.setDisplayedChild(2);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.search_layout);
	}


	/**
	 * 执行搜索
	 */
	public void performSearch(){
		// Input made only of whitespace counts as empty and gets the toast, but a keyword that
		// passes is used untrimmed, so " shoes" is stored and sent with its leading space.
		if(searchInput!=null&&searchInput.getText().toString().trim().length()>0){
			String keyword=searchInput.getText().toString();
			//保存搜索关键字
			if(null!=historyDao){
				// A keyword is inserted into MC_History_Word only when findByKeyword finds no
				// existing row, so repeated searches do not add duplicate history entries.
				if(null==historyDao.findByKeyword(keyword)){
					ContentValues initialValues = new ContentValues();
					initialValues.put("vckeyWord", keyword);
					historyDao.insert("MC_History_Word", null, initialValues);
				}
			}
			//商场搜索
			if(searchType.equals("MarketMall")){
				Bundle bundle = new Bundle();
				bundle.putString("marketMallKey", keyword);
				MarketChildMallSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("MarketActivity")){
				Bundle bundle = new Bundle();
				bundle.putString("marketActivityKey", keyword);
				MarketChildActivitySearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("BrandBizCard")){//品牌搜索
				Bundle bundle = new Bundle();
				bundle.putString("brandBizKey", keyword);
				BrandBizCardSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("BrandStore")){
				Bundle bundle = new Bundle();
				bundle.putString("brandStoreKey", keyword);
				BrandStoreSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("Coupon")){
				Bundle bundle = new Bundle();
				bundle.putString("couponKey", keyword);
				CouponSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("NewProduct")){
				Bundle bundle = new Bundle();
				bundle.putString("newProductkey", keyword);
				NewProductSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("memberCard")){
				Bundle bundle = new Bundle();
				bundle.putString("memberCardkey", keyword);
				CardSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("SortSearch")){
				Bundle bundle = new Bundle();
				bundle.putString("sortkey", keyword);
				SortSearchResultActivity.start(this, bundle);
				
			}else if(searchType.equals("MarketOfShopActivity")){
				Bundle bundle = new Bundle();
				bundle.putString("marketOfKey", keyword);
				SearchResultMarketOfShopActivity.start(this,bundle);
			}else if(searchType.equals("addAttentionSearch")){
				Bundle bundle = new Bundle();
				bundle.putString("userAttentionKey", keyword);
				// This is the only branch that passes searchTitle on, as the attention type.
				bundle.putString("userAttentionType", searchTitle);
				UserAddAttentionSearchResultActivity.start(this, bundle);
			}
			// Clearing the input means the screen is empty if the user comes back from the result
			// activity.
			searchInput.setText("");
			hideKeyboard();
		}else {
			MyUtil.showToast(this,getResources().getString(R.string.serach_input_key_word_tip));
		}
	}
	
	public void hideKeyboard() {
		// Hides the soft keyboard for the input's window and clears focus. It also closes the
		// autocomplete drop-down so no suggestion popup stays over the list.
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		
		searchInput.clearFocus();
		searchInput.dismissDropDown();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only MALL, VBIZ and SHOP map to titles. Any other non-null searchTitle leaves the title
		// unset, and the generic search label is used only when searchTitle is null.
		if (searchTitle!=null) {
			if (searchTitle.equals("MALL")) {
				setTitleText(getResources().getString(
						R.string.market_top_left_text));
			} else if (searchTitle.equals("VBIZ")) {
				setTitleText(getResources().getString(
						R.string.brand_top_left_text));
			} else if (searchTitle.equals("SHOP")) {
				setTitleText(getResources().getString(
						R.string.brand_store));
			} 
		} 
		else {
			setTitleText(getResources().getString(
					R.string.search_button_text));
		}
		initViews();
		
		if (suggestions==null) {
			suggestions = new ArrayList();
		}
		if(suggestions.size() > 0)
			suggestions.clear();
		
		if(historyDao==null){
			historyDao=new SearchHistoryDao(this);
		}
		
		// Replaces the list object created above with the one loadAll returns, so the adapter is
		// given the history rows themselves.
		suggestions = historyDao.loadAll();
				

		// With no stored history the empty-state child is shown instead of an empty list.
		if (suggestions.size() > 0) {
			showResultList();
			suggestAdapter.setItems(suggestions);
			suggestAdapter.notifyDataSetChanged();
		} else {
			showEmptyState();
		}
	}
	
	/**
	 * 渲染搜索结果(搜索建议)
	 * 
	 * @param items
	 */
	private void showResults(List<CmdGetClueSearch.Items> items) {
		
		// A null or empty suggestion list returns early, so the history or earlier suggestions
		// stay on screen unchanged.
		if(null==items)
			return;
		
		int size=items.size();
		
		if(size<1)
			return ;
		
		
		if (size >0) {
			if(suggestions.size() > 0)
				suggestions.clear();
			
			showResultList();
			
			// Only each item's key is kept, so the adapter receives plain strings, just as it does
			// for history.
			for (int i = 0; i < size; i++) {
				
				String word = items.get(i).getKey();
				suggestions.add(word);
			}
			
			suggestAdapter.setItems(suggestions);
			suggestAdapter.notifyDataSetChanged();
		} else {
			showEmptyState();
		}
		
	}
	
	/**
	 * 请求搜索建议结果集
	 * 
	 * @param srchKey
	 */
	final void requestClueSearch(String srchKey) {

		// The partial keyword is sent under "key"; the reply arrives asynchronously in
		// onCmdExecuted.
		HashMap parms = new HashMap();
		parms.put("key", srchKey);

		List commands = new ArrayList();
		commands.add(new CmdGetClueSearch(parms, this));
		// The activity is passed as both context and callback. A JSONException raised while
		// building the request is only printed, so no suggestions appear for that keystroke.
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * A failed suggestion request leaves the current list and flipper page as they are.
	 */
	@Override
	public void onCmdException(Exception e) {
		
	}

	@Override
	public void onCmdExecuted(Object o) {
		// Other result types are ignored; only CmdGetClueSearch.Results reaches showResults.
		if (null != o && o instanceof CmdGetClueSearch.Results) {
			CmdGetClueSearch.Results results = (CmdGetClueSearch.Results) o;
			List<CmdGetClueSearch.Items> items = results.getItems();
			showResults(items);
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		
	}
	
}
