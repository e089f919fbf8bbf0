/*
 * Declares the abstract base of the Hilt view-scoped component, with no extra entry points.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements GeneratedComponent,
    ViewComponent {
}
