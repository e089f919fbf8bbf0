/*
 * Abstract data-binding base for a profile-editing screen: it keeps the container, icon, save
 * button, layout and input views that a concrete subclass passes in. It declares setters for name,
 * city, region and about text, which subclasses implement to store the values and refresh the
 * views. The protected m-prefixed fields hold those values, plus a MutableLiveData view model, for
 * subclasses to read while binding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseEditText;

public abstract class EditProfileFragmentBinding extends ViewDataBinding {
    protected MutableLiveData mviewModel;
    protected String mname;
    protected String mcity;
    protected String mregion;
    protected String mabout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final BaseButton saveButton;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final BaseEditText input;
    protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, AppCompatImageView iconView, BaseButton saveButton, ConstraintLayout layout
        , BaseEditText input) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.saveButton = saveButton;
        this.layout = layout;
        this.input = input;
    }
    /**
     * Each of the four setters accepts null.
     */
    public abstract void setName(@Nullable String name);
    public abstract void setCity(@Nullable String city);
    public abstract void setRegion(@Nullable String region);
    public abstract void setAbout(@Nullable String about);
}
