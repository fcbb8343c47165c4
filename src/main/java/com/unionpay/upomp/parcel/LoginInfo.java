/*
 * Plain holder for a name and a token string; both start null and change only through their
 * setters.
 */
package com.unionpay.upomp.parcel;

public class LoginInfo
{
	private String name;
	private String token;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}
}
