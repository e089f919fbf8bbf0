/*
 * Runs once a billing result arrives; when the response code is 0 and owner.b reports ready, it
 * queries current purchases for product type inapp and then subs. Each query gets a fresh listener
 * built from owner's fields, added to owner.d's b collection before the query starts. In every
 * other case owner.e.onUpdateFinished is called exactly once and no query starts.
 */
package io.appmetrica.analytics.billingv8.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import io.appmetrica.analytics.coreutils.internal.executors.SafeRunnable;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class a_2 extends SafeRunnable {

    public final b a;

    public final BillingResult b;

    public a_2(b owner, BillingResult billingResult) {
        this.a = owner;
        this.b = billingResult;
    }

    @Override
    public final void runSafety() {
        b owner = this.a;
        BillingResult billingResult = this.b;

        if (billingResult.getResponseCode() == 0) {
            // Readiness is checked once, before either query; if it is false, neither product type
            // is queried.
            if (owner.b.isReady()) {
                Iterator<String> iterator = CollectionsKt.listOf(new String[]{"inapp", "subs"}).iterator();
                while (iterator.hasNext()) {
                    String productType = iterator.next();
                    i listener = new i(owner.a, owner.b, owner.c, productType, owner.d, owner.e);
                    d_2 registry = owner.d;
                    registry.b.add(listener);
                    owner.b.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener);
                }
            } else {
                owner.e.onUpdateFinished();
            }
        } else {
            owner.e.onUpdateFinished();
        }
    }
}
