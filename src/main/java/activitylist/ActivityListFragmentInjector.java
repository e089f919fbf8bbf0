/*
 * Hilt entry point in the fragment component, through which an ActivityListFragment receives its
 * injected fields.
 */
package activitylist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ActivityListFragment.class
)
public interface ActivityListFragmentInjector {
  void inject(ActivityListFragment activityListFragment);
}
