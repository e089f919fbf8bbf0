/*
 * Shows a confirmation overlay with a title, a description and up to two buttons, each tied to a
 * runnable supplied by the caller. The caller must call setContent and setCallbacks before the
 * view is created. onCreateView hands both runnables to a DeferredRunnableViewModel scoped to this
 * fragment, and onViewCreated reads the texts once. Tapping ok or cancel disables both buttons and
 * calls postFirst or postSecond on that view model, whose push received ok first and cancel
 * second. A tap on the background goes to the activity's back handling.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.fragment.BaseFragment;
import app.deferred.DeferredRunnableViewModel;

import ru.zendavex.app.R;

public class ConfirmDialogFragment extends BaseFragment {
    public static final String TAG = "d";
    private Runnable cancelAction;
    private String cancelText;
    private String descText;
    private Runnable okAction;
    private String okText;
    private String titleText;
    private DeferredRunnableViewModel viewModel;

    public ConfirmDialogFragment() {
        this.isFixedLayout = true;
        this.useCustomPadding = true;
        this.savedAnimationRes = 0;
    }

    @Override // app.base.fragment.BaseFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view model is scoped to this fragment rather than the activity, so no other fragment
        // shares it and it outlives a configuration change.
        this.viewModel = new ViewModelProvider(this).get(DeferredRunnableViewModel.class);
        // Pushes whatever setCallbacks stored; if setCallbacks was never called, both arguments
        // are null.
        this.viewModel.push(this.okAction, this.cancelAction);
        // Because it is inflated with a null parent, the layout_ attributes on the XML root are
        // not applied.
        this.rootView = inflater.inflate(R.layout.fragment_dialog_fragment, (ViewGroup) null);
        // A tap on the root that no child consumes is routed to the activity's back handling.
        this.rootView.setOnClickListener(this::onCloseClicked);
        return this.rootView;
    }

    @Override // app.base.fragment.BaseFragment, androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override // app.base.fragment.BaseFragment, androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) this.rootView.findViewById(R.id.dialog_title)).setText(this.titleText);
        ((TextView) this.rootView.findViewById(R.id.dialog_desc)).setText(this.descText);
        // A button is given text, made visible and wired only when its text is non-empty;
        // otherwise it keeps the visibility set in the layout and has no click listener.
        if (!TextUtils.isEmpty(this.okText)) {
            Button b = (Button) this.rootView.findViewById(R.id.dialog_ok_btn);
            b.setText(this.okText);
            b.setVisibility(View.VISIBLE);
            b.setOnClickListener(this::onOkClicked);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            Button b2 = (Button) this.rootView.findViewById(R.id.dialog_cancel_btn);
            b2.setText(this.cancelText);
            b2.setVisibility(View.VISIBLE);
            b2.setOnClickListener(this::onCancelClicked);
        }
    }

    @Override // app.base.fragment.BaseFragment
    public void releaseResources() {
    }

    private void onCloseClicked(View v) {
        getActivity().onBackPressed();
    }

    private void onOkClicked(View v) {
        // Both buttons are disabled before posting, so repeated taps cannot post another action.
        disableButtons();
        this.viewModel.postFirst();
    }

    private void onCancelClicked(View v) {
        disableButtons();
        this.viewModel.postSecond();
    }

    /**
     * Looks up both buttons even if one was never made visible, so both IDs must exist in the
     * layout.
     */
    private void disableButtons() {
        this.rootView.findViewById(R.id.dialog_ok_btn).setEnabled(false);
        this.rootView.findViewById(R.id.dialog_cancel_btn).setEnabled(false);
    }

    /**
     * Must run before the view is created, since onViewCreated reads these fields once and does
     * not refresh them later.
     */
    public void setContent(String title, String desc, String ok, String cancel) {
        this.titleText = title;
        this.descText = desc;
        this.okText = ok;
        this.cancelText = cancel;
    }

    public void setCallbacks(Runnable ok, Runnable cancel) {
        this.okAction = ok;
        this.cancelAction = cancel;
    }
}
