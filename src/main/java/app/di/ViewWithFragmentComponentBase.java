/*
 * Declares the abstract base of the Hilt component for views created inside a fragment.
 */
package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements GeneratedComponent,
    ViewWithFragmentComponent {
}
