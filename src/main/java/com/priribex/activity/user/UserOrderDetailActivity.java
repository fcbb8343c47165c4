/*
 * Shows one order's details as label and value rows, built from the extras of the launching
 * intent. onCreate turns the extras into an ordered map from label string resource ids to values
 * with buildDetailMap. showDetails then inflates one row per entry into layout_order_detail. Id,
 * status and pay time come first, followed by fields chosen by the "type" extra: film, filmCoupon,
 * groupon or traffic. Each row gets a top, middle or bottom background by its position, so the
 * rows read as one grouped block.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description: 订单详细内容页面
 */
public class UserOrderDetailActivity extends MyActivity {

    /**
     * The extras are copied onto the intent; any key that buildDetailMap reads and does not find
     * puts a null value into its map.
     */
    public static void start(Activity context, Bundle extra) {

        Intent intent = new Intent(context, UserOrderDetailActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        if (extra != null) {
            intent.putExtras(extra);
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.user_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(R.string.user_order_detail));

        Intent i = getIntent();
        // When there are no extras, buildDetailMap returns null and showDetails adds no rows.
        if (i != null) {
            Bundle extra = i.getExtras();
            HashMap orderMap = buildDetailMap(extra);
            showDetails(orderMap);
        }
    }

    private HashMap buildDetailMap(Bundle b) {
        if (b == null)
            return null;

        // A LinkedHashMap keeps insertion order, and that is the order the rows are drawn: the
        // common fields first, then the type fields in the order they are put here.
        HashMap ordersMap = new LinkedHashMap();

        String id = b.getString("id");
        String status = b.getString("status");
        String payTime = b.getString("pay_time");
        // The keys are string resource ids boxed as Integer. showDetails unboxes them and passes
        // them to setText(int) so the label text is looked up from resources.
        ordersMap.put(R.string.user_order_label_id, id);
        ordersMap.put(R.string.user_order_label_status, status);
        ordersMap.put(R.string.user_order_label_pay_time, payTime);

        String type = b.getString("type");
        if ("film".equals(type)) {
            String fileName = b.getString("film");
            String cinema = b.getString("cinema");
            String show = b.getString("show");
            String num = b.getString("num");
            String fee = b.getString("fee");
            String code = b.getString("code");

            ordersMap.put(R.string.user_order_label_file_name, fileName);
            ordersMap.put(R.string.user_order_label_cinema, cinema);
            ordersMap.put(R.string.user_order_label_num_of_cinema, show);
            ordersMap.put(R.string.user_order_label_num, num);
            ordersMap.put(R.string.user_order_label_total_price, fee);
            ordersMap.put(R.string.user_order_label_proof, code);
        }
        // This starts a new if, so a film order matches only the block above. A type that matches
        // none of the four adds no rows beyond id, status and pay time.
        if ("filmCoupon".equals(type)) {
            String fileName = b.getString("film");
            String cinema = b.getString("cinema");
            String num = b.getString("num");
            String fee = b.getString("fee");
            String code = b.getString("code");
            ordersMap.put(R.string.user_order_label_file_name, fileName);
            ordersMap.put(R.string.user_order_label_cinema, cinema);
            ordersMap.put(R.string.user_order_label_num, num);
            ordersMap.put(R.string.user_order_label_total_price, fee);
            ordersMap.put(R.string.user_order_label_proof, code);
        } else if ("groupon".equals(type)) {
            String title = b.getString("title");
            String corp = b.getString("corp");
            String num = b.getString("num");
            String fee = b.getString("fee");
            String code = b.getString("code");
            ordersMap.put(R.string.user_order_label_groupon_name, title);
            ordersMap.put(R.string.user_order_label_store, corp);
            ordersMap.put(R.string.user_order_label_num, num);
            ordersMap.put(R.string.user_order_label_total_price, fee);
            ordersMap.put(R.string.user_order_label_proof, code);
        } else if ("traffic".equals(type)) {
            // Traffic orders show the violation and its fees instead of quantity, total price and
            // proof code.
            String vioTime = b.getString("violate_time");
            String vioDesc = b.getString("reason");
            String addr = b.getString("address");
            String fine = b.getString("penal_fee");
            String fee1 = b.getString("late_fee");
            String fee2 = b.getString("service_fee");
            ordersMap.put(R.string.user_order_label_violate_time, vioTime);
            ordersMap.put(R.string.user_order_label_violate_desc, vioDesc);
            ordersMap.put(R.string.user_order_label_address, addr);
            ordersMap.put(R.string.user_order_label_penal_fee, fine);
            ordersMap.put(R.string.user_order_label_late_fee, fee1);
            ordersMap.put(R.string.user_order_label_service_fee, fee2);
        }

        return ordersMap;
    }


    /**
     * 显示详情
     *
     * @param orderMap 详情数据
     */
    private void showDetails(HashMap orderMap) {

        if (orderMap == null)
            return;

        // Rows are appended after any children this layout already has.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_order_detail);

        LayoutInflater inflater = getLayoutInflater();

        Iterator iterator = orderMap.entrySet().iterator();
        // counter starts at 1 so it can be compared with size to find the last row.
        int counter = 1;
        int size = orderMap.size();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int labelKey = ((Integer) entry.getKey()).intValue();
            String valueKey = (String) entry.getValue();


            // Inflating with attachToRoot true returns the parent, not the new row, so the row is
            // taken as the layout's last child.
            inflater.inflate(R.layout.row_user_order_detail, layout, true);
            LinearLayout rowLayout = (LinearLayout) layout.getChildAt(layout.getChildCount() - 1);

            // With 3 entries the rows get top, middle and bottom backgrounds. With a single entry
            // the top check comes first, so that one row gets the top background.
            if (counter == 1) {//top
                rowLayout.setBackgroundResource(R.drawable.item_top_bg_normal);
            } else if (counter == size) {//bottom
                rowLayout.setBackgroundResource(R.drawable.item_bottom_bg_normal);
            } else {//middle
                rowLayout.setBackgroundResource(R.drawable.item_middle_bg_normal);
            }

            TextView label = (TextView) rowLayout.findViewById(R.id.view_label_item);
            // setText(int) reads labelKey as a string resource id, which is what buildDetailMap
            // stored as keys.
            label.setText(labelKey);

            TextView value = (TextView) rowLayout.findViewById(R.id.view_content_item);
            value.setText(valueKey);
            counter++;
        }

    }
}
