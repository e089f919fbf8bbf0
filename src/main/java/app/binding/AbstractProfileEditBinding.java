/*
 * Base binding for a profile-edit layout that keeps seven widgets as final fields, plus two
 * binding variables, liveData and selectedId, that subclasses fill. A subclass builds the widgets
 * from its mapped views and hands them to the constructor. The constructor passes the binding
 * component, root view and observed-field count on to ViewDataBinding, then stores each widget.
 * Each subclass decides in setLiveData whether the LiveData is observed or only stored.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.DelayAutoCompleteTextView;

abstract public class AbstractProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final DelayAutoCompleteTextView locationInput;
    @NonNull
    public final ScrollView profileContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BaseTextView txtRegion;
    @NonNull
    public final BaseEditText birthdayInput;
    @NonNull
    public final PowerSpinnerView genderSpinner;
    @NonNull
    public final BaseEditText nameInput;

    /**
     * Raw type: a subclass that reads it casts getValue() to the type it expects, as
     * ProfileEditBinding does with User.
     */
    protected MutableLiveData liveData;
    protected Integer selectedId;

    /**
     * codenameField is the number of observable fields the subclass watches, and it is forwarded
     * unchanged to ViewDataBinding.
     */
    protected AbstractProfileEditBinding(Object bindingComponent, View rootFrame
            , int codenameField
            , DelayAutoCompleteTextView locationInput
            , ScrollView profileContainer
            , ProgressBar progressBar
            , BaseTextView txtRegion
            , BaseEditText birthdayInput
            , PowerSpinnerView genderSpinner
            , BaseEditText nameInput) {

        super(bindingComponent, rootFrame, codenameField);
        this.locationInput = locationInput;
        this.profileContainer = profileContainer;
        this.progressBar = progressBar;
        this.txtRegion = txtRegion;
        this.birthdayInput = birthdayInput;
        this.genderSpinner = genderSpinner;
        this.nameInput = nameInput;

    }

    public abstract void setLiveData(@Nullable MutableLiveData LiveData);
}
