/*
 * Declares the abstract base of the Hilt ViewModel component; its entry point supplies the
 * providers that HiltViewModelFactory uses.
 */
package app.di;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements GeneratedComponent,
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
