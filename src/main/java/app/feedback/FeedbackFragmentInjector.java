package app.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject FeedbackFragment. It is called once, from
 * HiltFeedbackFragmentBase.inject().
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FeedbackFragment.class
)
@GeneratedEntryPoint
public interface FeedbackFragmentInjector {
  void inject(FeedbackFragment unsafeCastedThis);
}
