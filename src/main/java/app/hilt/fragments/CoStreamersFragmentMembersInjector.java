/*
 * Static setter Hilt uses to fill the injected adapterFactory field of CoStreamersFragment by
 * plain assignment.
 */
package app.hilt.fragments;

import dagger.MembersInjector;

import factories.ListFactory;

public abstract class CoStreamersFragmentMembersInjector implements MembersInjector<CoStreamersFragment> {
  public static void injectAdapterFactory(CoStreamersFragment instance,
      ListFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }}
