/*
 * Hilt entry point, installed in the fragment component, through which DeletedUserFragment
 * receives its injected members.
 */
package app.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = DeletedUserFragment.class)
@GeneratedEntryPoint
public interface DeletedUserFragmentInjector {
  void inject(DeletedUserFragment target);
}
