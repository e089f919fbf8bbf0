/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase2.inject casts the
 * generated component to this type and calls inject to fill the fragment's fields.
 */
package vip;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = VipInfoFragment.class)
@GeneratedEntryPoint
public interface VipInfoFragmentEntryPoint {
    void inject(VipInfoFragment fragment);
}
