package com.priribex.marketmap;

import android.content.Context;

import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetShopStore;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Loads the map of one floor of a mall: the floor's picture (the backend's picture
 * "<mallId>_<floorId>" at the screen's width) and the floor's stores (GET_SHOP_STORE).
 */
public class FloorMapLoader implements CmdCallback {

	private final Context context;
	private String imageUrl;
	private FloorMapListener listener;

	public FloorMapLoader(Context context) {
		this.context = context;
	}

	public void load(String marketId, String floorId, FloorMapListener listener) {
		this.listener = listener;
		imageUrl = ImageUrlUtil.buildImageUrl(marketId + "_" + floorId, MyUtil.getScreenWidth(context), context);
		listener.onBegin();
		HashMap params = new HashMap();
		params.put("id", marketId);
		params.put("floor_id", floorId);
		params.put("curPage", "1");
		params.put("num", "100");
		List cmds = new ArrayList();
		cmds.add(new CmdGetShopStore(params, this));
		try {
			new CmdExecutor(cmds, context, this).execute();
		} catch (JSONException e) {
			listener.onException(e);
		}
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result instanceof CmdGetShopStore.Results) {
			List stores = new ArrayList();
			List items = ((CmdGetShopStore.Results) result).getItems();
			for (int i = 0; i < items.size(); i++) {
				CmdGetShopStore.Items item = (CmdGetShopStore.Items) items.get(i);
				stores.add(new StoreInfo(item.getStoreId(), item.getStoreName()));
			}
			listener.onComplete(new FloorMapInfo(imageUrl, stores));
		}
	}

	@Override
	public void onCmdException(Exception e) {
		listener.onException(e);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}
}
