/*
 * Hilt entry point in the fragment component; HiltFragmentWithMembers.inject calls it to fill
 * OtherUserProfileFragment's fields.
 */
package albums;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OtherUserProfileFragment.class
)
@GeneratedEntryPoint
public interface ContentFragmentInjector {
  void inject(OtherUserProfileFragment fragment);
}
