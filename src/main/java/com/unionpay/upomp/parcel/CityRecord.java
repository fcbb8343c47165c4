/*
 * One MC_City row, held as an id and a name, as filled by CityDao.queryByCityId.
 */
package com.unionpay.upomp.parcel;

public class CityRecord extends BaseModel {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * getId and getName return the same fields as getCityId and getCityName.
     */
    public String getId() {
        return cityId;
    }

    public String getName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
