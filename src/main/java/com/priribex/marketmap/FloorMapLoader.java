package com.priribex.marketmap;

import android.content.Context;
import android.graphics.PointF;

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
 * "<mallId>_<floorId>" at the screen's width) and the floor's stores with their shapes
 * (GET_SHOP_STORE).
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
				StoreInfo store = new StoreInfo(item.getStoreId(), item.getStoreName());
				store.shape = shape(item);
				stores.add(store);
			}
			listener.onComplete(new FloorMapInfo(imageUrl, stores));
		}
	}

	/** The store as the map draws it: a box ("x,y;x,y;..." in the floor picture's units). */
	private static MarketStore shape(CmdGetShopStore.Items item) {
		MarketStore shape = new MarketStore();
		shape.storeId = item.getStoreId();
		shape.name = item.getStoreName();
		shape.shapeType = item.getShapeType();
		shape.category = item.getTag();
		shape.rect = new ArrayList();
		for (String point : item.getRect().split(";")) {
			String[] xy = point.split(",");
			if (xy.length == 2) {
				shape.rect.add(new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
			}
		}
		return shape;
	}

	@Override
	public void onCmdException(Exception e) {
		listener.onException(e);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}
}
