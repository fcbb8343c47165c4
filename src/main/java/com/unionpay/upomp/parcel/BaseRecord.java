/*
 * Holds the ten text settings that BaseDao2.queryByClientId reads from one MC_Base row, each set
 * through its own setter. Only clientId, userName, cityId and cityName can be read back through
 * getters in this class.
 */
package com.unionpay.upomp.parcel;

public class BaseRecord extends BaseModel {
    private String clientId;
    private String userName;
    private String password;
    private String cityId;
    private String cityName;
    /**
     * Stored exactly as read from vc2ClientXY; this class does not split it into parts.
     */
    private String clientXY;
    private String token;
    private String tokenSecret;
    /**
     * Kept as the raw column text; nothing in this class parses the distances into numbers.
     */
    private String aroundDistance;
    private String refreshDistance;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientXY(String clientXY) {
        this.clientXY = clientXY;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void setAroundDistance(String aroundDistance) {
        this.aroundDistance = aroundDistance;
    }

    public void setRefreshDistance(String refreshDistance) {
        this.refreshDistance = refreshDistance;
    }
}
