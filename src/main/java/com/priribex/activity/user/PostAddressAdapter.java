package com.priribex.activity.user;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.adapter.EditableListAdapter;
import com.priribex.util.AddressItemActionListener;

import java.util.Map;

/**
 * 邮寄地址列表：收件人、手机、地址和默认地址标记。编辑模式下每行有删除按钮，
 * 点击后该行移出列表（stashItem），并向服务器删除这个地址。
 */
public class PostAddressAdapter extends EditableListAdapter {

	private final AddressItemActionListener listener;

	public PostAddressAdapter(Activity activity, AddressItemActionListener listener) {
		super(activity, R.layout.item_address, new int[] { R.id.tv_name, R.id.tv_mobile, R.id.tv_address },
				new String[] { "name", "mobile", "address" });
		this.listener = listener;
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, final int position) {
		row.findViewById(R.id.tv_default).setVisibility("Y".equals(item.get("defaultFlag")) ? View.VISIBLE : View.GONE);
		View delete = row.findViewById(R.id.bt_delete);
		delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
		final String id = (String) item.get("id");
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.stashItem(position);
				notifyDataSetChanged();
				if (listener instanceof UserPostAddressActivity) {
					((UserPostAddressActivity) listener).deleteAddress(id);
				}
			}
		});
	}
}
