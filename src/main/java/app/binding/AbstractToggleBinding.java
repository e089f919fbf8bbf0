/*
 * Base binding for a layout with a description text and a switch. It declares four binding
 * variables: an item model, a spinner model, an enabled flag and a LiveData source. Subclasses
 * implement their abstract setters. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores the two widgets.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.profile.PrivacyActions;
import app.viewmodel.FilterViewModel;
import ru.zendavex.view.BaseTextView;

abstract public class AbstractToggleBinding extends ViewDataBinding {
    @NonNull
    public final BaseTextView spinnerDescription;
    @NonNull
    public final SwitchCompat toggleSwitch;
    protected FilterViewModel mItemModel;
    protected PrivacyActions mSpinnerModel;
    protected ObservableBoolean mEnabledFlag;
    protected MutableLiveData mLiveDataSource;

    /**
     * localFieldCount sizes ViewDataBinding's table of field observers, so it must cover every
     * observed-field index a subclass registers.
     */
    protected AbstractToggleBinding(Object bindingComponent, View root, int localFieldCount
            , BaseTextView spinnerDescription
            , SwitchCompat toggleSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.spinnerDescription = spinnerDescription;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setSpinnerModel(@Nullable PrivacyActions SpinnerModel);

    public abstract void setEnabledFlag(@Nullable ObservableBoolean EnabledFlag);

    public abstract void setLiveDataSource(@Nullable MutableLiveData LiveDataSource);

    public abstract void setItemModel(@Nullable FilterViewModel itemModel);
}
