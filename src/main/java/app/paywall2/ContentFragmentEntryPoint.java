/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase casts its generated
 * component to it to inject a CloudPayFragment.
 */
package app.paywall2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CloudPayFragment.class
)
public interface ContentFragmentEntryPoint {
  void inject(CloudPayFragment fragment);
}
