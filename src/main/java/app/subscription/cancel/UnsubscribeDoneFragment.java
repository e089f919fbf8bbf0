/*
 * A confirmation screen shown after a successful cancellation, displaying when the premium or VIP
 * period ends. The choice comes from the is_vip_subscription argument, which onCreateView reads
 * before onViewCreated formats the title and description. The done button just closes the screen.
 * The support button logs an event, then opens a support chat for users with isStar or a support
 * mail otherwise, and closes. appUtils is field-injected through UnsubscribeDoneMembersInjector.
 */
package app.subscription.cancel;

import app.user.CurrentUser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import app.binding.FragmentSubscriptionCancelDoneBinding;

import app.push.DisplayUtil;

import app.util.AppUtils;

@AndroidEntryPoint
public class UnsubscribeDoneFragment extends HiltFragmentBaseB<FragmentSubscriptionCancelDoneBinding> {
    /**
     * Public because Hilt field injection assigns it from UnsubscribeDoneMembersInjector; it is
     * null until injection has run.
     */
    @Inject
    public AppUtils appUtils;

    /**
     * False unless the caller passes is_vip_subscription=true, so the premium expiry date is shown
     * by default.
     */
    private boolean isVipSubscription = false;

    public UnsubscribeDoneFragment() {
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 0;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    /**
     * The close icon has no interaction guard and only pops the screen.
     */
    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onKeepClick(View view) {
        if (!isInteractionEnabled())
            return;

        setInteractionEnabled(false);
        getActivity().onBackPressed();
    }

    /**
     * Interaction is disabled first, so a double tap cannot open support twice. The event name
     * depends on the VIP flag. Users with isStar get the in-app chat through router; other users
     * get a mail addressed with their login.
     */
    private void onConfirmUnsubscribeClick(View view) {
        if (!isInteractionEnabled())
            return;

        setInteractionEnabled(false);

        analytics.logEvent(!isVipSubscription ? "cancel_confirmed_support" : "vip_cancel_confirmed");

        if (CurrentUser.getUser().isStar) {
            appUtils.openSupportChat(router, "unsubscribe");
        }
        else {
            appUtils.sendSupportMail(getActivity(), CurrentUser.getUser().login);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ConstraintLayout.LayoutParams writeToSupportButtonParams = (ConstraintLayout.LayoutParams) binding.writeToSupportButton.getLayoutParams();
        // Bottom margin is the system-bar bottom inset plus 17 dp in pixels, and the close button
        // sits 8 dp below the top inset.
        writeToSupportButtonParams.bottomMargin = systemBars.bottom + DisplayUtil.dpToPx(17);

        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams) binding.closeButton.getLayoutParams();
        closeButtonParams.topMargin = systemBars.top + DisplayUtil.dpToPx(8);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The no-op listener makes the root clickable so taps do not pass through to the views
        // beneath.
        rootView.setOnClickListener(v -> {});
        if (getArguments() != null){
            if (getArguments().containsKey("is_vip_subscription"))
                isVipSubscription = getArguments().getBoolean("is_vip_subscription");
        }
        analytics.logEvent(!isVipSubscription ? "scr_cancel_confirmed" : "scr_vip_cancel_confirmed");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeButton.setOnClickListener(this::onBackClick);
        // The title and the description are formatted with the same expiry date, chosen by
        // isVipSubscription, which must already be set in onCreateView.
        binding.titleText.setText(getString(ru.zendavex.app.R.string.str_unsubscribe_offer_title,
                (!isVipSubscription) ? CurrentUser.getUser().getPremiumExpireDate(context, true) : CurrentUser.getUser().getVipExpireDate(context, true)));
        binding.descText.setText(getString(ru.zendavex.app.R.string.str_unsubscribe_done_desc,
                (!isVipSubscription) ? CurrentUser.getUser().getPremiumExpireDate(context, true) : CurrentUser.getUser().getVipExpireDate(context, true)));

        binding.doneButton.setOnClickListener(this::onKeepClick);
        binding.writeToSupportButton.setOnClickListener(this::onConfirmUnsubscribeClick);
    }

    @Override
    public FragmentSubscriptionCancelDoneBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        return FragmentSubscriptionCancelDoneBinding.inflate(inflater, viewGroup, false);
    }

}
