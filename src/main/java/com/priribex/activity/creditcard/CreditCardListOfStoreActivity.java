/*
 * Shows a store's credit cards in a list, using a three-page ViewFlipper for the loading, list and
 * empty states. The store id and name come from the launching intent's extras. onCreate builds the
 * views and the adapter, then sends one CmdGetStoreCreditcards request through CmdExecutor. When
 * the result reaches onCmdExecuted, showCards turns each item into a key-value map, hands the maps
 * to the adapter and flips to the list page or the empty page.
 */
package com.priribex.activity.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.CreditCardListAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreCreditcards;
import com.priribex.tracker.ActivityConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Lists the credit cards related to a particular store.
 * 
 */
public class CreditCardListOfStoreActivity extends MyActivity implements CmdCallback
{

	private ViewFlipper viewFlipper;
	private ListView listView;
	/**
	 * Row maps built by showCards. The list is created empty in onCreate, and each showCards call
	 * appends to it rather than replacing it.
	 */
	private ArrayList cards;
	private CreditCardListAdapter adapter;
	private String storeName;
	/**
	 * Sent as the "id" argument of the request and copied into every row as "creditCardBizcardId".
	 */
	private String storeId;


	/**
	 * Copies the optional bundle into the intent, so callers pass the store under the
	 * "creditCardStoreId" and "creditCardStoreName" keys that readIntentExtras reads.
	 */
	public static void start(Activity sourceActivity, Bundle data)
	{
		Intent intent = new Intent(sourceActivity, CreditCardListOfStoreActivity.class);

		// Add Bundle
		if (data != null)
			intent.putExtras(data);

		// The same enter and exit animations are recorded in ActivityTransition and also applied
		// to this launch.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		sourceActivity.startActivity(intent);
		sourceActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	private void loadStoreCards()
	{
		// Request the credit cards of this store
		HashMap args = new HashMap();
		args.put("id", storeId);
		List cmds = new ArrayList();
		cmds.add(new CmdGetStoreCreditcards(args, this));
		// This activity, which implements CmdCallback, is passed in both trailing arguments, and
		// onCmdExecuted expects the CmdGetStoreCreditcards result.
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);

		try
		{
			cmdExecutor.execute();
		}
		catch (JSONException e)
		{
			// A JSONException is only logged, so no result arrives and the flipper stays on the
			// loading page that onCreate shows.
			e.printStackTrace();
		}
	}


	@Override
	protected void readIntentExtras()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			storeId = bundle.getString("creditCardStoreId");
			storeName = bundle.getString("creditCardStoreName");
		}
	}


	public void showCards(List items2show)
	{
		int size = items2show.size();

		for (int i = 0; i < size; i++)
		{
			// Each item must be a CmdGetStoreCreditcards.Items, or this cast throws
			// ClassCastException.
			CmdGetStoreCreditcards.Items aItem = (CmdGetStoreCreditcards.Items) items2show.get(i);

			WeakHashMap<String, Object> itemMap = new WeakHashMap<String, Object>();
			itemMap.put("creditCardBizcardId", storeId);
			itemMap.put("id", aItem.getId());
			itemMap.put("type", aItem.getType());
			itemMap.put("cardname", aItem.getCardName());
			itemMap.put("title", aItem.getTitle());
			itemMap.put("resid", aItem.getResId());
			itemMap.put("date", aItem.getDate());
			itemMap.put("imgHit", aItem.getImgHit());
			itemMap.put("imgWid", aItem.getImgWid());
			itemMap.put("pubDate", aItem.getPubDate());
			itemMap.put("browseNum", aItem.getBrowseNum());

			cards.add(itemMap);
		}

		// The adapter is attached to the list again on every call and then told that its data
		// changed.
		adapter.setItems(cards);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Page indexes are 0 for loading, 1 for the list and 2 for empty. For example, a reply
		// with zero items and no earlier rows leaves size 0 and shows page 2.
		if (cards != null && cards.size() > 0)
		{
			showList();
		}
		else
		{
			showEmpty();
		}
	}


	public void showLoading()
	{
		viewFlipper.setDisplayedChild(0);
	}


	public void showList()
	{
		viewFlipper.setDisplayedChild(1);
	}


	public void showEmpty()
	{
		viewFlipper.setDisplayedChild(2);
	}


	@Override
	protected ActivityConfig createActivityConfig()
	{
		return new ActivityConfig();
	}


	@Override
	protected void setLayout()
	{
		setContentView(R.layout.new_product_for_listview_layout);
	}


	@Override
	public void onCmdException(Exception e)
	{ /* Not in use */
	}


	@Override
	public void onCmdExecuted(Object obj)
	{
		if (obj != null && obj instanceof CmdGetStoreCreditcards.Results)
		{
			CmdGetStoreCreditcards.Results results = (CmdGetStoreCreditcards.Results) obj;
			showCards(results.getItems());
		}
	}


	@Override
	public void onCmdFinishAll(List result)
	{ /* Not in use */
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Falls back to a string resource when the extras gave no store name, so the title is
		// never null.
		if (storeName == null)
		{
			storeName = getResources().getString(R.string.market_type_c_biz);
		}
		titleBar.setTitle(storeName);
		this.cards = new ArrayList();
		this.viewFlipper = (ViewFlipper) this.findViewById(R.id.vf_new_product_listView);
		this.listView = (ListView) this.findViewById(R.id.lv_new_product_list);
		adapter = new CreditCardListAdapter(this);
		// The request starts before the loading page is shown, and showCards later replaces that
		// page with the list page or the empty page.
		loadStoreCards();
		showLoading();
	}

}
