/*
 * Value object set as a view tag on brand grid cells. BrandGridClickListener reads it to decide
 * whether to show a coupon and which bid to use.
 */
package com.unionpay.upomp.parcel;

public class CouponTag
{
	private boolean coupon;
	private String bid;
	private String name;

	public void setBid(String bid)
	{
		this.bid = bid;
	}

	public void setCoupon(boolean coupon)
	{
		this.coupon = coupon;
	}

	public boolean isCoupon()
	{
		return coupon;
	}

	public String getBid()
	{
		return bid;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
