/*
 * Entry point through which the fragment component injects FeedbackRequestFragment;
 * HiltFeedbackRequestFragmentBase calls it once per instance.
 */
package app.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackRequestFragment.class
)
@GeneratedEntryPoint
public interface FeedbackRequestFragmentInjector {
  void inject(FeedbackRequestFragment unsafeCastedThis);
}
