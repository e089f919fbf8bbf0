/*
 * Static helper that puts a TrendsMiniAdapter into the package-visible adapter field of a
 * TrendsMiniFragment.
 */
package app.trends.fragments;

import dagger.MembersInjector;

import app.trends.TrendsMiniAdapter;

public abstract class FieldInjector implements MembersInjector {
    public static void injectField(TrendsMiniFragment fragment, TrendsMiniAdapter dependency) {
        fragment.adapter = dependency;
    }
}
