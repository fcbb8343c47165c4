/*
 * Row click handler on the industry page. It reads the tapped row's "id" and "title" from the
 * page's industry list and, when the id exists, opens IndustryCouponActivity with them under
 * "c1Id" and "industry".
 */
package com.unionpay.upomp.parcel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.IndustryActivity;
import com.priribex.activity.IndustryCouponActivity;

import java.util.Map;

/**
 * 
 * item监听器.
 *
 */
public class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 页面对象.
     */
	final IndustryActivity activity;
    
	/**
	 * 构造函数.
	 * @param activity 页面对象
	 */
    public IndustryItemClickListener(IndustryActivity activity) {
        this.activity = activity;
    }

	@SuppressWarnings("unused")
    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
		Map<String, Object> map = null;
		// A null list makes the click a no-op; position indexes the list directly.
		if (IndustryActivity.getIndustries(activity) != null) {
            map = IndustryActivity.getIndustries(activity).get(position);
            String tag = (String) map.get("id");
            String title = (String) map.get("title");
            // Rows with no "id" entry are skipped without feedback, while a missing title is
            // passed on as null.
            if (tag != null) {
                Bundle args = new Bundle();
                args.putString("c1Id", tag);
                args.putString("industry", title);
                IndustryCouponActivity.start(activity, args);
            }
		}
	}
}
