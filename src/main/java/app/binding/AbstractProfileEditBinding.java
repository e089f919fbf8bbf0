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

/**
 * Base for the profile edit form. It exposes the views as final fields and leaves binding liveData
 * to the subclass.
 */
abstract public class AbstractProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final DelayAutoCompleteTextView location;
    @NonNull
    public final ScrollView profileContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BaseTextView txtRegion;
    @NonNull
    public final BaseEditText userBirthday;
    @NonNull
    public final PowerSpinnerView userGender;
    @NonNull
    public final BaseEditText userName;

    protected MutableLiveData liveData;
    protected Integer selectedId;

    /**
     * codenameField goes to ViewDataBinding as the count of observable local fields.
     * ProfileEditBinding passes 1 for its LiveData.
     */
    protected AbstractProfileEditBinding(Object bindingComponent, View rootFrame
            , int codenameField
            , DelayAutoCompleteTextView location
            , ScrollView profileContainer
            , ProgressBar progressBar
            , BaseTextView txtRegion
            , BaseEditText userBirthday
            , PowerSpinnerView userGender
            , BaseEditText userName) {

        super(bindingComponent, rootFrame, codenameField);
        this.location = location;
        this.profileContainer = profileContainer;
        this.progressBar = progressBar;
        this.txtRegion = txtRegion;
        this.userBirthday = userBirthday;
        this.userGender = userGender;
        this.userName = userName;

    }

    public abstract void setLiveData(@Nullable MutableLiveData LiveData);
}
