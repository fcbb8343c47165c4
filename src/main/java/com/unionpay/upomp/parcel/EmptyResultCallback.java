/*
 * ResultListener that ignores success, error and finish, for callers that must supply a callback
 * but need no handling.
 */
package com.unionpay.upomp.parcel;

public class EmptyResultCallback implements ResultListener
{
	@Override
	public void onSuccess(Object result)
	{
		return;
	}

	@Override
	public void onError(String errorMessage)
	{
		return;
	}

	@Override
	public void onFinish()
	{
		return;
	}
}
