/*
 * One MC_District row: the owning city's id plus the district's own id and name, filled by
 * DistrictDao's queries.
 */
package com.unionpay.upomp.parcel;

public class DistrictRecord extends BaseModel {
    private String cityId;
    private String districtId;
    private String districtName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * getId and getName expose the district's own id and name, not cityId, matching the id/name
     * pair of CityRecord and CategoryRecord.
     */
    public String getId() {
        return districtId;
    }

    public String getName() {
        return districtName;
    }
}
