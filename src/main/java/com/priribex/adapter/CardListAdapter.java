package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdOpenVipCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 会员卡列表：卡名、发卡方、说明和标签。还不是会员的卡（memberFlag 为 N）显示开卡按钮，
 * 点击即开卡，结果（CmdOpenVipCard.Results）交给界面的回调。
 */
public class CardListAdapter extends RowAdapter {

	private final CmdCallback callback;

	public CardListAdapter(Activity activity, CmdCallback callback) {
		super(activity, R.layout.item_card, new int[] { R.id.tv_card_name, R.id.tv_owner, R.id.tv_desc, R.id.tv_tag },
				new String[] { "cardName", "ownerName", "desc", "tag" });
		this.callback = callback;
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		Button open = (Button) row.findViewById(R.id.bt_open_card);
		final String cardId = (String) item.get("cardid");
		boolean member = !"N".equals(item.get("memberFlag"));
		open.setText(member ? R.string.card_already_open_button_text : R.string.card_open_button_text);
		open.setEnabled(!member);
		open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openVipCard(cardId);
			}
		});
	}

	private void openVipCard(String cardId) {
		HashMap params = new HashMap();
		params.put("cardid", cardId);
		List cmds = new ArrayList();
		cmds.add(new CmdOpenVipCard(params, callback));
		try {
			new CmdExecutor(cmds, activity, callback).execute();
		} catch (JSONException e) {
			callback.onCmdException(e);
		}
	}
}
