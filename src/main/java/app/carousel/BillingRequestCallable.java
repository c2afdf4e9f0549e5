/*
 * Performs one billing request when called. It reads the service, package name and library version
 * from the client, sends them with the request type through service.execute, and reports a
 * BillingResult built from the response's code and debug message to the listener's delegate. Any
 * exception in that step reports the fixed error result instead. Both paths return null.
 */
package app.carousel;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class BillingRequestCallable implements Callable
{
	public final BillingClientImpl client;
	public final BillingRequest request;
	public final BillingResultListener listener;

	public BillingRequestCallable(BillingClientImpl client, BillingRequest request, BillingResultListener listener) {
		this.client = client;
		this.request = request;
		this.listener = listener;
	}

	@Override
	public final Object call() {
		BillingClientImpl c = client;
		BillingRequest r = request;
		BillingResultListener l = listener;
		// A null client throws here, before the try, so it is never turned into an error result
		// for the listener.
		Objects.requireNonNull(c);

		Bundle response;
		try {
			BillingService service = c.service;
			String packageName = c.context.getPackageName();
			String requestType = r.type;
			String apiVersion = c.version;
			int sdkVersion = BillingHelper.apiVersion;

			Bundle params = new Bundle();
			params.putString("playBillingLibraryVersion", apiVersion);

			response = service.execute(9, packageName, requestType, params);
		} catch (Exception e) {
			String msg = String.valueOf(e);
			new StringBuilder(32 + msg.length());
			int sdkVersion = BillingHelper.apiVersion;
			Log.isLoggable("BillingClient", 5);

			// On failure the listener still gets exactly one result, the shared error result, and
			// the caller gets null.
			BillingResult errorResult = BillingResults.ERROR;
			((ListenerWrapper) l).delegate.onResult(errorResult);
			return null;
		}

		int responseCode = BillingHelper.getResponseCode(response, "BillingClient");
		String debugMessage = BillingHelper.getDebugMessage(response, "BillingClient");

		// The result goes to the delegate of the listener, so the listener must be a
		// ListenerWrapper or the cast throws ClassCastException.
		BillingResult result = new BillingResult();
		result.responseCode = responseCode;
		result.debugMessage = debugMessage;

		((ListenerWrapper) l).delegate.onResult(result);
		return null;
	}
}
