/*
 * Privacy settings screen bound to a fragment-scoped FilterViewModel. The layout calls back
 * through PrivacyActions: toggles and option pickers write filter values only while the master
 * on/off flag is set, and onOnOffChanged flips that flag. The invisible-mode switch is
 * premium-only: non-star users go to purchase, while others send the request on the background
 * executor and get the result applied back on the main thread. After a change, the user is
 * re-posted to LiveData so the bound layout redraws.
 */
package app.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import analytics.AnalyticsTracker;
import analytics.PaywallSource;
import app.api.ServerApi;
import app.api2.OperationResult;
import app.binding.AbstractToggleBinding;
import app.di.TaskExecutor;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.viewmodel.FilterViewModel;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;

/**
 * Экран настроек приватности.
 */
@AndroidEntryPoint
public class PrivacySettingsFragment extends Hilt_PrivacySettingsFragment implements PrivacyActions{

    @Inject public ServerApi serverApi;
    @Inject public AnalyticsTracker analytics;
    /**
     * Used only for the setInvisible server call.
     */
    @Inject public TaskExecutor backgroundExecutor;
    @Inject public BillingManager billingManager;
    @Inject public PaymentManager paymentManager;

    /**
     * Set in onViewCreated; every action callback dereferences it, so none may fire before the
     * view exists.
     */
    private FilterViewModel viewModel;

    @Override
    public void releaseResources() {

    }

    @Override
    public String getTitle() {
        return (getActivity() != null) ? getString(R.string.str_my_profile_privacy_title) : "";
    }

    @Override
    public void onPrivacyToggle(boolean isChecked, String id) {
        // While the master switch is off, the change is dropped.
        if (viewModel.getOnOff().get()) {
            viewModel.setFilterFlag(id, isChecked);
        }
    }

    @Override
    public void onOptionSelected(int position, String id) {
        Log.v("TEST", "onButtonClick:" + position);
        if (viewModel.getOnOff().get()) {
            // Rebinding the model makes the layout re-read the selected value.
            viewModel.setFilterValue(id, position);
            ((AbstractToggleBinding) binding).setItemModel(viewModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analytics.logEvent("scr_privacy_settings");

        ((AbstractToggleBinding) binding).setLifecycleOwner(getViewLifecycleOwner());
        ((AbstractToggleBinding) binding).setSpinnerModel(this);

        // Scoped to this fragment rather than the activity, so the filter state lives as long as
        // this fragment.
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);

        ((AbstractToggleBinding) binding).setLiveDataSource(viewModel.getUserLiveData());
        ((AbstractToggleBinding) binding).setItemModel(viewModel);

        ((AbstractToggleBinding) binding).setEnabledFlag(viewModel.getOnOff());

        // При изменении пользователя заново привязываем модель к лейауту.
        viewModel.getUserLiveData().observe(getViewLifecycleOwner(), this::onUserChanged);
    }

    private void onUserChanged(User user) {
        ((AbstractToggleBinding) binding).setItemModel(viewModel);
    }

    /**
     * Режим невидимки доступен только с премиумом; запрос к серверу выполняется в фоне.
     */
    @Override
    public void onLockToggle(boolean checked) {
        // Returns early while input is locked. Locking happens before the premium check, so both
        // the purchase path and the server path block repeat taps.
        if (!isInteractionEnabled()) {
            return;
        }
        setInteractionEnabled(false);
        if (!viewModel.getUser().isStar) {
            openElitePurchase();
            return;
        }
        // Keeps the network call off the main thread.
        backgroundExecutor.execute(() -> requestInvisibleChange(checked));
    }

    private void requestInvisibleChange(boolean invisible) {
        OperationResult result = serverApi.setInvisible(invisible);
        // Posted to the main handler because applying the result updates view-model state and
        // shows toasts.
        mainHandlerHolder.handler.post(() -> applyInvisibleResult(result, invisible));
    }

    private void applyInvisibleResult(OperationResult result, boolean invisible) {
        // Only success stores the new value. Code 8 opens the purchase flow with an elite-required
        // toast, and any other failure shows a generic error.
        if (result.success) {
            viewModel.getUser().isInvisible = invisible;
        } else if (result.code == 8) {
            openElitePurchase();
            toastPresenter.showResourceWithDuration(R.string.err_elite_required, Toast.LENGTH_LONG);
        } else {
            toastPresenter.showResourceWithDuration(R.string.err_unknown, Toast.LENGTH_LONG);
        }
        // Re-posted in every branch, so after a failure the switch redraws from the unchanged
        // isInvisible.
        viewModel.getUserLiveData().postValue(viewModel.getUser());
    }

    @Override
    public void onOnOffChanged(boolean isChecked) {
        // The flag goes into the filter data first, then into the observable flag that the layout
        // uses for its enabled state.
        viewModel.setFilterFlag("onoff", isChecked);
        viewModel.getOnOff().set(isChecked);
    }

    /**
     * Переход на экран покупки премиума.
     */
    private void openElitePurchase() {
        serverApi.sendPaysourceNotify(PaywallSource.PREMIUM_TRY_SELECT_INVISIBLE_MODE);
        paymentManager.startPayment(billingManager,PaymentService.PAYMENT_SERVICE_ELITE);
        // Re-posting the unchanged user resets the switch the user just tapped.
        viewModel.getUserLiveData().postValue(viewModel.getUser());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy;
    }

}
