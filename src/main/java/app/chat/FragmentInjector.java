/*
 * Hilt entry point installed in FragmentComponent; the generated fragment component implements
 * injectInto to fill MutualSympathyFragment's injected fields.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MutualSympathyFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface FragmentInjector {
    void injectInto(MutualSympathyFragment mutualSympathyFragment);
}
