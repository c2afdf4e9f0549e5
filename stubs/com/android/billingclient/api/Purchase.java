// Stand-in for the billing library's purchase; the unpaid billing stand-in never yields one.
package com.android.billingclient.api;

public final class Purchase {
}
