/*
 * Runs once a billing result arrives; for response code 0 it handles product types inapp and then
 * subs. For each type it builds a fresh listener from owner's fields and adds it to owner.d's b
 * collection. If owner.b is ready, a purchase history query starts with that listener; if not, the
 * listener goes to owner.d.a and owner.e.onUpdateFinished is called, once per product type. Any
 * other response code calls onUpdateFinished once and starts no query.
 */
package io.appmetrica.analytics.billingv6.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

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

        // 0 is the billing library's OK response code; any other code skips both product types.
        if (billingResult.getResponseCode() == 0) {
            Iterator<String> iterator = CollectionsKt.listOf(new String[]{"inapp", "subs"}).iterator();
            while (iterator.hasNext()) {
                String productType = iterator.next();
                i listener = new i(owner.a, owner.b, owner.c, productType, owner.d, owner.e);
                d_2 registry = owner.d;
                registry.b.add(listener);
                if (owner.b.isReady()) {
                    owner.b.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build(), listener);
                } else {
                    owner.d.a(listener);
                    owner.e.onUpdateFinished();
                }
            }
        } else {
            owner.e.onUpdateFinished();
        }
    }
}
