/*
 * Entry point installed in the fragment component; through injectFragment, a fragment base fills a
 * GoTrendFragment's members.
 */
package app.trends.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = GoTrendFragment.class)
public interface FragmentInjector2  {
  void injectFragment(GoTrendFragment fragment);


}
