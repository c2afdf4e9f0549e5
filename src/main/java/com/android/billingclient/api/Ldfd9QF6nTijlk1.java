package com.android.billingclient.api;

/**
 * Declares one abstract boolean query and keeps no state of its own.
 */
public abstract class Ldfd9QF6nTijlk1 {
    public abstract boolean leL1b7wamjyy();

}
