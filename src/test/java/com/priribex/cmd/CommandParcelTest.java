package com.priribex.cmd;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.unionpay.upomp.parcel.ResultListener;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A parsed command reply keeps its nested lists when the screens pass it on in a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class CommandParcelTest {
    private Object delivered;

    @Test
    public void provinceCityReplySurvivesParcel() {
        CmdGetProvinceCity cmd = new CmdGetProvinceCity(new ResultListener() {
            public void onSuccess(Object results) { delivered = results; }
            public void onError(String errorMsg) { }
            public void onFinish() { }
        });
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("items", "[{\"provId\":\"1\",\"provName\":\"P\",\"cities\":["
                + "{\"cityId\":\"10\",\"cityName\":\"A\"},{\"cityId\":\"11\",\"cityName\":\"B\"}]}]");
        cmd.setParams(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetProvinceCity.Results) delivered, 0);
        parcel.setDataPosition(0);
        CmdGetProvinceCity.Results back = parcel.readParcelable(getClass().getClassLoader());
        CmdGetProvinceCity.Items province = (CmdGetProvinceCity.Items) back.getItems().get(0);
        assertEquals("P", province.getProvinceName());
        assertEquals("11", ((CmdGetProvinceCity.CityInfo) province.getCities().get(1)).getCityId());
    }

    @Test
    public void cinemaFilmsReplyKeepsEachFilmsTextsThroughParcel() {
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("items", "[{\"filmId\":\"7\",\"filmName\":\"F\",\"price\":\"45\",\"img\":\"i\","
                + "\"actor\":\"A\",\"show\":\"S\",\"intro\":\"I\"}]");
        new CmdGetCinemaFilms(null, new CmdCallback() {
            public void onCmdExecuted(Object results) { delivered = results; }
            public void onCmdFinishAll(java.util.List cmds) { }
            public void onCmdException(Exception e) { }
        }).handleResponse(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetCinemaFilms.Results) delivered, 0);
        parcel.setDataPosition(0);
        CmdGetCinemaFilms.Results back = parcel.readParcelable(getClass().getClassLoader());
        CmdGetCinemaFilms.Items film = (CmdGetCinemaFilms.Items) back.getFilms().get(0);
        assertEquals("A S I 45", film.getActor() + " " + film.getShow() + " " + film.getIntro() + " " + film.getPrice());
    }

    @Test
    public void storeDetailReplySurvivesParcel() throws Exception {
        CmdGetStoreDetail cmd = new CmdGetStoreDetail(new ResultListener() {
            public void onSuccess(Object results) { delivered = results; }
            public void onError(String errorMsg) { }
            public void onFinish() { }
        });
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("storeName", "Cafe");
        reply.put("address", "1 Main St");
        reply.put("images", new JSONArray("[\"7\",\"8\"]"));
        reply.put("biz", new JSONObject("{\"id\":\"5\",\"name\":\"Brand\"}"));
        cmd.setParams(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetStoreDetail.Results) delivered, 0);
        parcel.setDataPosition(0);
        CmdGetStoreDetail.Results back = parcel.readParcelable(getClass().getClassLoader());
        assertEquals("Cafe", back.getStoreName());
        assertEquals("1 Main St", back.getAddress());
        assertEquals("8", back.getImages().get(1));
        assertEquals("Brand", back.getBiz().getName());
    }

    @Test
    public void shopStoreItemKeepsItsMapShapeThroughParcel() throws Exception {
        CmdGetShopStore cmd = new CmdGetShopStore(new CmdCallback() {
            public void onCmdExecuted(Object results) { delivered = results; }
            public void onCmdException(Exception e) { }
            public void onCmdFinishAll(java.util.List cmds) { }
        });
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("items", new JSONArray("[{\"storeName\":\"Cafe\",\"shapeType\":\"rect\",\"rect\":\"1,2;3,4\"}]"));
        cmd.handleResponse(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetShopStore.Items) ((CmdGetShopStore.Results) delivered).getItems().get(0), 0);
        parcel.setDataPosition(0);
        CmdGetShopStore.Items back = parcel.readParcelable(getClass().getClassLoader());
        assertEquals("Cafe", back.getStoreName());
        assertEquals("rect", back.getShapeType());
        assertEquals("1,2;3,4", back.getRect());
    }

    @Test
    public void favouriteCouponKeepsItsDescriptionThroughParcel() {
        CmdGetFavCoupons cmd = new CmdGetFavCoupons(new ResultListener() {
            public void onSuccess(Object results) { delivered = results; }
            public void onError(String errorMsg) { }
            public void onFinish() { }
        });
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("items", "[{\"couponId\":\"9\",\"couponName\":\"Tea\",\"couponDetail\":\"d\","
                + "\"resid\":\"r\",\"expireDate\":\"2030-01-01\",\"desc\":\"Half price\"}]");
        cmd.setParams(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetFavCoupons.Items) ((CmdGetFavCoupons.Results) delivered).getItems().get(0), 0);
        parcel.setDataPosition(0);
        CmdGetFavCoupons.Items back = parcel.readParcelable(getClass().getClassLoader());
        assertEquals("2030-01-01", back.getExpireDate());
        assertEquals("Half price", back.getDesc());
    }

    @Test
    public void signInPageKeepsItsTotalThroughParcel() {
        CmdGetUserSignInData cmd = new CmdGetUserSignInData(new ResultListener() {
            public void onSuccess(Object results) { delivered = results; }
            public void onError(String errorMsg) { }
            public void onFinish() { }
        });
        HashMap<String, Object> reply = new HashMap<String, Object>();
        reply.put("maxPage", "2");
        reply.put("totalNum", "12");
        reply.put("items", "[{\"storeId\":\"5\",\"storeName\":\"Cafe\",\"signInDate\":\"2013-05-01\"}]");
        cmd.setParams(reply);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((CmdGetUserSignInData.Results) delivered, 0);
        parcel.setDataPosition(0);
        CmdGetUserSignInData.Results back = parcel.readParcelable(getClass().getClassLoader());
        assertEquals("2", back.getMaxPage());
        assertEquals("12", back.getTotalNum());
        assertEquals("Cafe", ((CmdGetUserSignInData.Items) back.getItems().get(0)).getStoreName());
    }
}
