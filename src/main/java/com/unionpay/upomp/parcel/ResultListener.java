/*
 * Callbacks a command uses to hand back results, report an error message, or signal completion.
 */
package com.unionpay.upomp.parcel;

public interface ResultListener {
	public void onSuccess(Object results);

	public void onError(String errorMsg);

	public void onFinish();
}
