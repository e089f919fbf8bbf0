/*
 * Hilt entry point in the fragment component. HiltFragmentBaseWithOrigin casts its generated
 * component to it and calls inject once to fill VipPaywallFragment's members.
 */
package vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = VipPaywallFragment.class)
@GeneratedEntryPoint
public interface FragmentInjectorEntry {
    public void inject(VipPaywallFragment injectedFragment);
}
