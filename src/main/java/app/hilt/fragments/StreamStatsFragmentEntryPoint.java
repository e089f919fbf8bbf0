/*
 * Hilt entry point installed in the fragment component; its single method is how the component
 * hands over a StreamStatsFragment for field injection.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = StreamStatsFragment.class)
public interface StreamStatsFragmentEntryPoint {
    void injectStreamStatsFragment(StreamStatsFragment fragment);
}
