/*
 * Hilt entry point installed in the fragment component that declares the inject method for
 * VipStatusFragment's fields.
 */
package vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = VipStatusFragment.class)
@GeneratedEntryPoint
public interface VipStatusFragmentEntryPoint {
    void inject(VipStatusFragment fragment);
}
