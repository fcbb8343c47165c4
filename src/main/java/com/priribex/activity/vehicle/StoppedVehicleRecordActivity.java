/*
 * Shows the charges passed in as a vehicleData list, lets the user pick which to pay, and hands
 * the chosen set to the order confirmation screen. onCreate binds the views, then either builds
 * the rows through showViolations, bindViolations and renderViolations or shows the empty layout.
 * The selected seq list, the selected count and the fee total are shared state. bindViolations
 * seeds them with each row whose status is null or empty, and addSelection and removeSelection
 * change them as boxes are toggled. The pay click in onClick reads them to build the order bundle.
 */
package com.priribex.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetTrafficViolations;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.UserInfo;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 停车缴费信息查询界面
 * 
 */
public class StoppedVehicleRecordActivity extends Activity implements
        View.OnClickListener {

    /**
     * Amount label; hidden together with totalMoneyText when no row is payable.
     */
    private TextView totalMoney;

    /**
     * One HashMap of strings per row, built by bindViolations and read back by renderViolations.
     */
    private ArrayList violationMaps;

    /**
     * Parcelable rows from the "vehicleData" extra; null when the intent has no extras.
     */
    private ArrayList vehicleData;

    private TextView loadingText;

    private LinearLayout violationList;

    private RelativeLayout noInfoLayout;

    private RelativeLayout userVehicleInfoLayout;

    private Button payButton;

    private TextView totalMoneyText;

    private CheckBox instructionCheckBox;

    private TextView instructionText;

    /**
     * Read from the "vehicleNo" preference (null if unset) and passed on unchanged as "queryNo".
     */
    private String queryNo;

    private LayoutInflater inflater;

    /**
     * Seqs of the rows chosen for payment; joined into punishIdList on the pay click.
     */
    List selectedSeqs;

    /**
     * Moves in step with selectedSeqs through addSelection and removeSelection; sent as "num".
     */
    private int selectedCount = 0;

    /**
     * Sum of fee, late fee and service fee over the selected rows; starts as the sum over every
     * payable row, since all payable rows begin selected.
     */
    private int totalFee = 0;

    /**
     * This field and the three below are filled by loadUserInfo and stay null while no user record
     * has been loaded.
     */
    private String carType;

    private String carNo;

    private String rackNo;

    private String engineNo;

    /**
     * Comma-joined seqs from the last pay click; null when nothing was selected.
     */
    private String punishIdList;

    /**
     * Set true by renderViolations once a row has a null or empty status; decides whether the pay
     * button takes clicks.
     */
    private boolean hasPayable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopped_vehicle_recordcopy);
        selectedSeqs = new ArrayList();
        inflater = LayoutInflater.from(this);
        queryNo = PreferenceUtil.getString(getApplicationContext(), "vehicleNo", null);
        // Views must be bound before either branch below, because both change their visibility.
        bindViews();
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            vehicleData = bundle
                    .getParcelableArrayList("vehicleData");
        }
        // An empty or absent list shows the no-info layout instead of rows.
        if (vehicleData != null && vehicleData.size() != 0) {
            showViolations(vehicleData);
        } else {
            showNoViolations();
        }
    }

    /**
     * Joins the selected seqs with commas and drops the trailing comma, so ["A1", "B2"] becomes
     * "A1,B2". With nothing selected it returns null, not an empty string, and onClick treats null
     * as no selection.
     */
    private String joinSelectedSeqs() {
        StringBuffer buffer = new StringBuffer();
        int size = selectedSeqs.size();
        String result = null;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                buffer.append((String) selectedSeqs.get(i));
                buffer.append(",");
            }
            // The last comma is always the one appended after the final seq, whatever the seqs
            // contain.
            int pos = buffer.lastIndexOf(",");
            buffer.deleteCharAt(pos);
            result = buffer.toString();
        }
        return result;
    }

    /**
     * Drops the first character, so "X123" gives "123"; the argument must be non-empty or
     * substring throws.
     */
    private String stripFirstChar(String carNo) {
        int first = 1;
        return carNo.substring(first);
    }

    /**
     * Swaps the loading text for the list, the vehicle info and the pay button, then builds the
     * rows.
     */
    private void showViolations(ArrayList list) {

        loadingText.setVisibility(View.GONE);
        violationList.setVisibility(View.VISIBLE);
        userVehicleInfoLayout.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
        noInfoLayout.setVisibility(View.GONE);
        bindViolations(list);
    }

    /**
     * Copies car type, number, rack number and engine number from the stored user record; with no
     * record the fields keep what they held.
     */
    private void loadUserInfo() {
        DatabaseHelper dbHelper = new DatabaseHelper(
                StoppedVehicleRecordActivity.this);
        UserInfo userInfo = dbHelper.getUserInfo();
        if (userInfo != null) {
            carNo = userInfo.getCarNo();
            rackNo = userInfo.getRackNo();
            engineNo = userInfo.getEngineNo();
            carType = userInfo.getCarType();
        }
    }

    /**
     * Turns the Data rows into string maps and counts every row with a null or empty status as
     * selected.
     * Each fee string must parse as an int, or Integer.valueOf throws. Example: fee "100", late
     * fee "20", service fee "5" add 125 to totalFee.
     */
    private void bindViolations(ArrayList list) {
        violationMaps = new ArrayList();
        CmdGetTrafficViolations.Data data;

        // selectedCount and the seq list start out as every payable row; renderViolations hides the
        // boxes of rows that already have a status.
        selectedCount = 0;
        totalFee = 0;

        for (int i = 0; i < list.size(); i++) {
            data = (CmdGetTrafficViolations.Data) list.get(i);
            String money = data.getFee();
            String lateFine = data.getLateFee();
            String time = data.getTime();
            String desc = data.getDesc();
            String serviceFee = data.getServiceFee();
            String status = data.getStatus();
            String location = data.getLocation();
            String seq = data.getSeq();

            // A total is computed for every row, but only rows with an empty status add it to
            // totalFee below.
            int fee = Integer.valueOf(money).intValue();
            int fineFee = Integer.valueOf(lateFine).intValue();
            int serviceCharge = Integer.valueOf(serviceFee).intValue();
            int total = fee + fineFee + serviceCharge;

            // These keys must match the ones renderViolations reads back.
            HashMap violationMap = new HashMap();
            violationMap.put("fee", money);
            violationMap.put("late_fee", lateFine);
            violationMap.put("time", time);
            violationMap.put("desc", desc);
            violationMap.put("service_fee", serviceFee);
            violationMap.put("status", status);
            violationMap.put("location", location);
            violationMap.put("seq", seq);

            if (status == null || status.equals("")) {
                selectedSeqs.add(seq);
                selectedCount++;
                totalFee += total;
            }

            violationMaps.add(violationMap);
        }
        // Must run before the check below, since renderViolations is what sets hasPayable.
        renderViolations(violationMaps);

        // With a payable row the label shows totalFee through the price unit string. Otherwise the
        // button gets the not-pay background and stops taking clicks.
        if (hasPayable) {
            payButton.setClickable(true);
            totalMoney.setVisibility(View.VISIBLE);
            totalMoneyText.setVisibility(View.VISIBLE);
            String showMoneyText = getResources().getString(
                    R.string.tuangou_price_unit, totalFee);
            totalMoneyText.setText(showMoneyText);
        } else {
            payButton.setBackgroundResource(R.drawable.vehicle_not_pay_button_bg);
            totalMoney.setVisibility(View.GONE);
            totalMoneyText.setVisibility(View.GONE);
            payButton.setClickable(false);
        }
    }

    private void bindViews() {
        loadingText = (TextView) findViewById(R.id.loading_text);
        violationList = (LinearLayout) findViewById(R.id.lv_record_list);
        noInfoLayout = (RelativeLayout) findViewById(R.id.relative_no_info_layout);
        userVehicleInfoLayout = (RelativeLayout) findViewById(R.id.relative_user_vehicle_info_layout);
        totalMoneyText = (TextView) findViewById(R.id.vehicle_total_money_text); // 总金额显示
        totalMoney = (TextView) findViewById(R.id.vehicle_total_money); // 总金额
        payButton = (Button) findViewById(R.id.vehicle_pay_button);
        payButton.setOnClickListener(this);
    }

    private void renderViolations(final ArrayList list) {
        // Clearing first keeps a second render from stacking another copy of the rows and
        // instruction view.
        if (violationList != null && violationList.getChildCount() > 0) {
            violationList.removeAllViews();
        }

        // Stops at the first payable row; this method never sets hasPayable back to false.
        for (int i = 0; i < list.size(); i++) {
            HashMap violationInfo = (HashMap) list.get(i);
            String status = (String) violationInfo.get("status");
            if (status == null || status.equals("")) {
                hasPayable = true;
                break;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            View itemLayout = inflater
                    .inflate(R.layout.violation_item, null);
            TextView descText = (TextView) itemLayout
                    .findViewById(R.id.violation_desc_text);
            TextView addressText = (TextView) itemLayout
                    .findViewById(R.id.violation_address_text);
            TextView timeText = (TextView) itemLayout
                    .findViewById(R.id.violation_time_text);
            TextView fineText = (TextView) itemLayout
                    .findViewById(R.id.violation_fine_money_text);
            TextView overdueText = (TextView) itemLayout
                    .findViewById(R.id.violation_overdue_fine_money_text);
            TextView serviceText = (TextView) itemLayout
                    .findViewById(R.id.violation_service_charge_money_text);

            ImageView checkBox = (ImageView) itemLayout
                    .findViewById(R.id.violation_check_box);

            HashMap tripleDes = (HashMap) list.get(i);
            String fee = (String) tripleDes.get("fee");
            String lateFee = (String) tripleDes.get("late_fee");
            String desc = (String) tripleDes.get("desc");
            String time = (String) tripleDes.get("time");
            String serviceFee = (String) tripleDes.get("service_fee");
            String status = (String) tripleDes.get("status");
            String location = (String) tripleDes.get("location");
            String seq = (String) tripleDes.get("seq");
            // Row title puts the seq in brackets before a tab, e.g. seq "7" and desc "overdue"
            // give "[7]\toverdue".
            String descStr = "[" + seq + "]" + "\t" + desc;
            String addressStr = getResources().getString(
                    R.string.violation_item_address_text)
                    + location;
            String timeStr = getResources().getString(
                    R.string.violation_item_time_text)
                    + time;

            int money = Integer.valueOf(fee).intValue();
            int fineFee = Integer.valueOf(lateFee).intValue();
            int serviceCharge = Integer.valueOf(serviceFee).intValue();
            int total = money + fineFee + serviceCharge;

            // The box carries its seq and the row total as a string under two id keys; fee "50",
            // late fee "0" and service fee "3" give a total tag of "53".
            checkBox.setTag(R.id.auto_focus, seq);
            checkBox.setTag(R.id.iv_pic, String.valueOf(total));
            checkBox.setOnClickListener(new ViolationClickListener(
                    StoppedVehicleRecordActivity.this, seq));

            // A non-empty status hides the box; a null status counts as payable, as in the loop
            // above.
            if (status != null && !status.equals("")) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setSelected(true);
            }

            addressText.setText(addressStr);
            descText.setText(descStr);
            fineText.setText(getResources().getString(
                    R.string.tuangou_price_unit, fee));
            overdueText.setText(getResources().getString(
                    R.string.tuangou_price_unit, lateFee));
            serviceText.setText(getResources().getString(
                    R.string.tuangou_price_unit, serviceFee));
            timeText.setText(timeStr);

            violationList.addView(itemLayout);
        }

        // The instruction view is added after the last row, so it ends the list.
        View instructionView = addInstructionView();

        violationList.addView(instructionView);
    }

    /**
     * Builds the terms row with its box checked by default and its text underlined. It also sets
     * instructionCheckBox, which onClick reads before paying.
     */
    private View addInstructionView() {
        View instructionLayout = inflater.inflate(
                R.layout.vehicle_instruction_layout, null);
        instructionCheckBox = (CheckBox) instructionLayout
                .findViewById(R.id.user_instruction_checkbox);
        instructionText = (TextView) instructionLayout
                .findViewById(R.id.user_instruction_text);
        instructionText.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);
        instructionCheckBox.setChecked(true);
        instructionText.setOnClickListener(this);

        return instructionLayout;

    }

    /**
     * Hides the list, vehicle info and pay button, so the pay branch of onClick cannot be reached
     * from this state.
     */
    private void showNoViolations() {
        loadingText.setVisibility(View.GONE);
        violationList.setVisibility(View.GONE);
        userVehicleInfoLayout.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        noInfoLayout.setVisibility(View.VISIBLE);
    }

    public void showMessage(int msgResid) {
        String message = getResources().getString(msgResid);
        MyUtil.showToast(this, message);
    }

    /**
     * Public so a row listener can add a row: appends the seq, bumps the count, adds money to
     * totalFee and refreshes the label; e.g. 72 plus 53 shows 125.
     */
    public void addSelection(String seq, int money) {
        selectedSeqs.add(seq);
        selectedCount++;
        totalFee += money;
        String showMoneyText = getResources().getString(
                R.string.tuangou_price_unit, totalFee);
        totalMoneyText.setText(showMoneyText);
    }

    /**
     * Reverses addSelection. List.remove(Object) drops only the first equal seq, while count and
     * total change whether or not the seq was present; e.g. 125 minus 53 leaves 72.
     */
    public void removeSelection(String seq, int money) {
        selectedSeqs.remove(seq);
        selectedCount--;
        totalFee -= money;
        String showMoneyText = getResources().getString(
                R.string.tuangou_price_unit, totalFee);
        totalMoneyText.setText(showMoneyText);
    }

    @Override
    public void onClick(View source) {
        switch (source.getId()) {
        case R.id.vehicle_pay_button:
            // User info is reloaded on each click, before the plate fields are rewritten below.
            loadUserInfo();
            punishIdList = joinSelectedSeqs();

            // No selection gives one toast and an unchecked instruction box another; the order
            // goes out only when neither applies.
            if (punishIdList == null) {
                showMessage(R.string.toast_bundle_stopped_vehicle_info_text);
            } else if (!instructionCheckBox.isChecked()) {
                showMessage(R.string.toast_violation_instruction_info_text);
            } else {
                // The plate's first character is replaced by the city prefix string, so "X12345"
                // becomes that prefix plus "12345".
                if (carNo != null) {
                    carNo = getResources().getString(
                            R.string.vehicle_number_city_text)
                            + stripFirstChar(carNo);
                }

                Bundle orderInfo = new Bundle();
                orderInfo.putString("carType", carType);
                orderInfo.putString("carNo", carNo);

                // Rack and engine numbers lose their first character before going into the bundle.
                if (rackNo != null) {
                    rackNo = stripFirstChar(rackNo);
                }

                orderInfo.putString("rackNo", rackNo);

                if (engineNo != null) {
                    engineNo = stripFirstChar(engineNo);
                }

                orderInfo.putString("engineNo", engineNo);
                orderInfo.putString("queryNo", queryNo);
                orderInfo.putString("punishIdList", punishIdList);
                // Money is the running totalFee of the selected rows, sent as a string like the
                // count.
                orderInfo.putString("money", String.valueOf(totalFee));
                orderInfo.putString("num", String.valueOf(selectedCount));
                StoppedVehicleCofirmOrderActivity.launch(this, orderInfo);
            }
            break;
        case R.id.user_instruction_text:
            UserInstructionActivity.start(this);
            break;
        default:
            break;
        }
    }
}
