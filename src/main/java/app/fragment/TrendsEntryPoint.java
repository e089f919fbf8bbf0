/*
 * Exposes, in the fragment-level Hilt component, the one method HiltFragmentBase2.inject calls to
 * fill a PeopleNearbyFragment's fields.
 */
package app.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = PeopleNearbyFragment.class)
@GeneratedEntryPoint
public interface TrendsEntryPoint {
    void injectFragment(PeopleNearbyFragment fragment);
}
