package com.unionpay.upomp.parcel;

/**
 * 地址回调接口
 * 
 */
public interface AddressCallback {

	/**
     * 地址被解析
     * 
     * @param fullAddress 地址
     * @param region 所在区域
     */
	public void onAddressResolved(String fullAddress, String region);
	
	/**
     * 地址被清除
     */
	public void onAddressCleared();
	
}
