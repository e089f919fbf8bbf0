/*
 * Hilt entry point in the fragment component. HiltFragmentBase casts its generated component to it
 * and calls inject once to fill CloudPayVipFragment's members.
 */
package vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = CloudPayVipFragment.class)
@GeneratedEntryPoint
public interface VipFragmentInjector {
    public void inject(CloudPayVipFragment injectedFragment);
}
