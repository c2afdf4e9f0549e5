// Stand-in for the billing library's client: holds the billing service (unpaid unless a test passes its own), the context and the library version.
package com.android.billingclient.api;

import android.content.Context;

import app.carousel.BillingService;
import app.carousel.UnpaidBillingService;

public final class BillingClientImpl {
    public final BillingService service;
    public final Context context;
    public final String version;

    public BillingClientImpl(Context context) {
        this(context, new UnpaidBillingService(), "stand-in");
    }

    public BillingClientImpl(Context context, BillingService service, String version) {
        this.context = context;
        this.service = service;
        this.version = version;
    }
}
