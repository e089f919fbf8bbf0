/*
 * Combines six ad revenue processors into one that describes itself as AdMob. The constructor
 * builds each with the same b and ClientContext and keeps them in a fixed order; process hands the
 * same params to each in turn and stops at the first one that returns true.
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

import java.util.ArrayList;
import java.util.Iterator;

public final class a_2 implements ModuleAdRevenueProcessor {

    public final ArrayList<ModuleAdRevenueProcessor> a = new ArrayList<>();

    public a_2(@NonNull b b, @NonNull ClientContext clientContext) {
        a.add(new d_2(b, clientContext));
        a.add(new f(b, clientContext));
        a.add(new g(b, clientContext));
        a.add(new h(b, clientContext));
        a.add(new i(b, clientContext));
        a.add(new c(b, clientContext));
    }

    @Override
    public final boolean process(Object... params) {
        // Stays false when all six processors return false; once one returns true, the result is
        // true and the processors after it are not called.
        boolean result = false;
        Iterator<ModuleAdRevenueProcessor> iterator = a.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().process(params)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    @NonNull
    public final String getDescription() {
        return "AdMob";
    }
}
