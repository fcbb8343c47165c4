/*
 * Reads and stores districts for the city ID kept in shared preferences under "cityId", and sends
 * the request that fetches them. fetchDistricts sends a CmdGetDistrict through CommandRequest; a
 * listener such as DistrictCallback passes the returned items to saveDistricts. Both getters
 * return an empty list when no city ID is stored.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.priribex.cmd.CmdGetDistrict;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DistrictCache {

    public static List getCities(Context context) {
        String cityId = SharedPrefs.getValue(context, "cityId", null);
        if (cityId == null) {
            return new ArrayList();
        }
        DistrictDao dao = new DistrictDao(context);
        List all = dao.queryNonEmptyDistricts(cityId);
        dao.close();
        return all;
    }

    public static List getDistricts(Context context) {
        String cityId = SharedPrefs.getValue(context, "cityId", null);
        if (cityId == null) {
            return new ArrayList();
        }
        DistrictDao dao = new DistrictDao(context);
        List all = dao.queryDistrictsByCityId(cityId);
        dao.close();
        return all;
    }

    public static void saveDistricts(final List data, final String cityId,
                                     Context context) {
        if (data != null) {
            final int size = data.size();
            DistrictDao dao = new DistrictDao(context);
            // Old rows are deleted only when new data has arrived, so an empty response leaves the
            // city's stored districts in place.
            if (size > 0) {
                dao.delete("MC_District", "vc2CityId = ?", new String[]{cityId});
            }
            for (int i = 0; i < size; i++) {
                CmdGetDistrict.Items item = (CmdGetDistrict.Items) data.get(i);
                ContentValues values = new ContentValues();
                // Every row takes the cityId argument, not a value read from the item.
                values.put("vc2CityId", cityId);
                values.put("vc2DistrictId", item.getDistrictId());
                values.put("vc2DistrictName", item.getDistrictName());
                String table = "MC_District";
                String nullColumnHack = null;
                dao.insert(table, nullColumnHack, values);
            }
            dao.close();
        }
    }

    public static void fetchDistricts(Activity context, ResultListener callback) {
        List cmds = new ArrayList();
        cmds.add(new CmdGetDistrict(callback));
        CommandRequest cr = new CommandRequest(cmds, context, callback);
        try {
            cr.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
