/*
 * Holds one static setter that stores the given Context into CloudPayTrialFragment's appContext
 * field.
 */
package app.trial;

import android.content.Context;

import dagger.MembersInjector;

public abstract class TrialFragmentMembersInjector implements MembersInjector<CloudPayTrialFragment> {
  public static void injectContext(CloudPayTrialFragment cloudPayTrialFragment, Context context) {
      cloudPayTrialFragment.appContext = context;
  }
}
