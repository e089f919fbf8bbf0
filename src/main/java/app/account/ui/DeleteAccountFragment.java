/*
 * Offers three options: hide the profile, disable notifications or delete the account, and runs
 * the chosen one on confirm. The list position in selectedReason survives recreation through
 * "selected_pos" and picks the branch in onConfirmClick. Position 0 runs startFreeze and then
 * finishFreeze on the executor, 1 runs performFreeze on the executor, and 2 shows a dialog whose
 * yes runs performDelete. freezeInProgress is set on confirm and blocks back navigation until
 * performFreeze or a declined dialog clears it. Server calls and preference changes run on the
 * executor, and view changes run first on the main thread.
 */
package app.account.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.api.ServerApi;
import app.binding.DeleteProfileBinding;
import app.binding.DeleteProfileOptionBinding;
import app.navigation.FragmentNavigator;
import app.event.SessionManager;
import app.di.TaskExecutor;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.ui.activity.UserHomeActivity;

import timber.log.Timber;

@AndroidEntryPoint
public class DeleteAccountFragment extends HiltDeleteAccountFragment {

        @Inject
        public TaskExecutor executor;
        @Inject
        public ServerApi serverApi;
        @Inject
        public FragmentNavigator fragmentNavigator;
        @Inject
        public SessionManager sessionManager;

        /**
         * Index into reasons, where -1 means nothing chosen. onConfirmClick returns early while it
         * is negative.
         */
        private int selectedReason = -1;
        /**
         * Set when a confirmed action starts. While it is true, isBackEnabled returns false.
         * performFreeze and a declined deletion clear it.
         */
        private boolean freezeInProgress = false;

        /**
         * Builds one row per reason, with the radio image checked only at selectedReason.
         */
        private class ReasonAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return reasons.size();
            }

            @Override
            public Object getItem(int position) {
                // Positions at or past the end give null rather than an exception. With an empty
                // list, every position does.
                if (getCount() == 0) {
                    return null;
                }
                if (position >= getCount()) {
                    return null;
                }

                return reasons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int pos, View convertView, final ViewGroup parent) {
                DeleteProfileOptionBinding holder = DeleteProfileOptionBinding.inflate(LayoutInflater.from(parent.getContext()));

                // text
                holder.optionName.setText(((String) getItem(pos)));
                // check
                holder.optionCheckbox.setImageResource(
                        pos == selectedReason ? R.drawable.ic_radio_button_checked : R.drawable.ic_radio_button_unchecked);
                return holder.getRoot();
            }
        }

        /**
         * Raw list of display strings, which is why getItem's result is cast to String. Its order
         * must match the branches in onConfirmClick: 0 hides, 1 disables notifications and 2
         * deletes.
         */
        private final ArrayList reasons = new ArrayList();

        /**
         * Base-class settings, set before any view is created.
         */
        public DeleteAccountFragment() {
            isFixedLayout = true;
            useCustomPadding = true;
            savedAnimationRes = 0;
        }

        @Override
        public void releaseResources() {
        }

    /**
     * While a confirmed action runs, back navigation is refused.
     */
    @Override
    public boolean isBackEnabled() {
        return !freezeInProgress;
    }

        @Override
        public DeleteProfileBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
            return DeleteProfileBinding.inflate(inflater, container, false);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);

            // A saved value is applied only while the field is still negative, so a choice already
            // held by this instance is kept. Example: a saved 2 with the field at -1 restores 2.
            if (savedInstanceState != null) {
                // restoring of last selected reason.
                if (savedInstanceState.containsKey("selected_pos") &&
                        selectedReason < 0) {
                    selectedReason = savedInstanceState.getInt("selected_pos", selectedReason);
                }
            }

            // Clearing first keeps a second onCreateView on the same instance from doubling the
            // list to six entries.
            reasons.clear();
            reasons.add(getString(R.string.str_delete_profile_hide));
            reasons.add(getString(R.string.str_delete_profile_disable_notifications));
            reasons.add(getString(R.string.str_delete_account));

            return rootView;
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saves -1 as well when nothing is chosen, which restores as no selection.
            outState.putInt("selected_pos", selectedReason);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // A tap on the root area acts like the back key.
            rootView.setOnClickListener(this::onBackClick);

            final ReasonAdapter adapter = new ReasonAdapter();

            ((DeleteProfileBinding) binding).deleteProfileOptionsList.setVerticalScrollBarEnabled(false);
            ((DeleteProfileBinding) binding).deleteProfileOptionsList.setAdapter(adapter);
            ((DeleteProfileBinding) binding).deleteProfileOptionsList.setOnItemClickListener(
                    (parent, view12, position, id) -> onReasonSelected(adapter, parent, view12, position, id));
            ((DeleteProfileBinding) binding).deleteBtnOk.setOnClickListener(this::onConfirmClick);
        }

        private void onBackClick(View v) {
            getActivity().onBackPressed();
        }

        /**
         * Records the position and redraws every row so that only one radio image shows as
         * checked. The first selection also enables the confirm button.
         */
        private void onReasonSelected(ReasonAdapter adapter, AdapterView<?> ls, View view, int position, long id) {
            // Draw a checkbox stateful image after each list action.
            selectedReason = position;
            adapter.notifyDataSetChanged();
            // Select an option (custom radio button style implementation)
            ((DeleteProfileBinding) binding).deleteBtnOk.setEnabled(true);
            ((DeleteProfileBinding) binding).deleteBtnOk.setAlpha(1.f);
        }

        /**
         * The button is disabled before the branch starts, so a second tap cannot start another
         * action.
         */
        private void onConfirmClick(View v) {
            if (selectedReason < 0)
                return;

            freezeInProgress = true;

            ((DeleteProfileBinding) binding).deleteBtnOk.setAlpha(0.5f);
            ((DeleteProfileBinding) binding).deleteBtnOk.setEnabled(false);

            if (selectedReason == 0) {
                // HIDE PROFILE case
                startFreeze();
            } else if (selectedReason == 1) {
                // Disable notifications case
                runFreezeAccount();
            } else {
                // DELETE PROFILE case - warning dialog.
                showDeleteDialog();
            }
        }

        private void runFreezeAccount() {
            executor.execute(this::performFreeze);
        }

        /**
         * Hides the option card and shows progress. It fades in the home activity's app root over
         * 500 ms when that root exists, then runs finishFreeze on the executor.
         */
        private void startFreeze() {
            ((DeleteProfileBinding) binding).deleteProfileCard.setVisibility(View.GONE);
            ((DeleteProfileBinding) binding).deleteProfileProgress.setVisibility(View.VISIBLE);

            View root3 = UserHomeActivity.getInstance().appRoot;
            if (root3 != null) {
                Animation fadeIn = AnimationUtils.loadAnimation(
                        root3.getContext(), R.anim.fadein);
                fadeIn.setDuration(500);
                root3.startAnimation(fadeIn);
            }

            executor.execute(this::finishFreeze);
        }

        /**
         * Runs on the executor. It zeroes the current user's four notification and subscription
         * flag fields and saves the profile settings. It calls answerCallOffer(false), marks the
         * session inactive, refreshes the user and cancels all shown notifications. Only after
         * that does it clear freezeInProgress and go back, if the fragment is still attached.
         */
        private void performFreeze() {
            Timber.tag("TEST").e("Account FREEZE is is STARTED");

            User localUser = serverApi.getCurrentUser();
            localUser.pushNotifyFlags = 0;
            localUser.pushSoundFlags = 0;
            localUser.emailNotifyFlags = 0;
            localUser.emailSubscribeFlags = 0;

            serverApi.saveProfileSettings();

            serverApi.answerCallOffer(false);

            appPreferences.setSessionActive(false);
            serverApi.refreshCurrentUser();

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();

            freezeInProgress = false;

            if (isAdded() && getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        /**
         * Runs on the executor. Pending requests are cancelled before freezeAccount is called. The
         * account state is then stored as 1, notifications are cancelled and the activity is
         * finished if the fragment is still attached.
         */
        private void finishFreeze() {
            serverApi.cancelAllRequests();

            Timber.tag("TEST").e("Account FREEZE is is STARTED");
            serverApi.freezeAccount();

            analytics.logEvent("freeze_profile_ok");
            appPreferences.setAccountState(1);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();

            Activity parent = getActivity();
            if (isAdded() && parent != null) {
                parent.finish();
            }
        }


        /**
         * The dialog cannot be cancelled, so only yes or no closes it. It is shown only when the
         * home activity exists, is not finishing and is at least resumed; otherwise nothing
         * appears.
         */
        private void showDeleteDialog() {
            Dialog levelDialog;
            // Build an AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.getInstance(),
                    ru.zendavex.app.R.style.AlertDialogStyle);
            builder.setMessage(R.string.str_delete_account_warning)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, this::onDeleteConfirmed)
                    .setNegativeButton(android.R.string.no, this::onDeleteCancelled);
            levelDialog = builder.create();
            if (UserHomeActivity.getInstance() != null &&
                    !UserHomeActivity.getInstance().isFinishing() &&
                    UserHomeActivity.getInstance().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                levelDialog.show();
        }

        /**
         * Undoes onConfirmClick's changes by clearing the flag and re-enabling the button.
         * selectedReason keeps its value.
         */
        private void onDeleteCancelled(DialogInterface dialog, int which) {
            analytics.logEvent("delete_profile_cancel");
            dialog.cancel();
            freezeInProgress = false;
            ((DeleteProfileBinding) binding).deleteBtnOk.setEnabled(true);
            ((DeleteProfileBinding) binding).deleteBtnOk.setAlpha(1.f);
        }

        /**
         * Shows progress, fades in the app root over 1500 ms when it exists and runs performDelete
         * on the executor.
         */
        private void onDeleteConfirmed(DialogInterface dialog, int which) {
            dialog.dismiss();
            ((DeleteProfileBinding) binding).deleteProfileCard.setVisibility(View.GONE);
            ((DeleteProfileBinding) binding).deleteProfileProgress.setVisibility(View.VISIBLE);

            View root = UserHomeActivity.getInstance().appRoot;
            if (root != null) {
                Animation fadeIn = AnimationUtils.loadAnimation(
                        root.getContext(), R.anim.fadein);
                fadeIn.setDuration(1500);
                root.startAnimation(fadeIn);
            }

            executor.execute(this::performDelete);
        }

        /**
         * Runs on the executor in a fixed order. It cancels requests, logs, stores account state
         * 1, cancels notifications, resets the session and requests deletion. It then clears the
         * stored preferences while keeping the login, and restarts the app.
         */
        private void performDelete() {
            serverApi.cancelAllRequests();

            Timber.tag("TEST").e("Account DELETE is is STARTED");
            analytics.logEvent("delete_profile_ok");
            appPreferences.setAccountState(1);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();

            sessionManager.reset();

            serverApi.requestAccountDelete();

            // Keep the login across clearing of the stored settings.
            final String login = appPreferences.getLogin();

            appPreferences.clear();

            appPreferences.setLogin(login);

            // The profile root is passed only when the home activity instance exists; otherwise
            // null is passed.
            sessionManager.restartApp(UserHomeActivity.getInstance(),
                    UserHomeActivity.getInstance() != null ? UserHomeActivity.getInstance().getProfileRoot() : null);
        }
    }
