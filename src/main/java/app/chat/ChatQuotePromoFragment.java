/*
 * Full-screen quote promo page. The constructor sets the base fragment's layout and status-bar
 * flags. onCreateView inflates the layout and logs an impression event, and onViewCreated wires
 * the done button. A tap on the root closes the screen through the activity's back handling; the
 * done button does the same and also logs a confirmation event.
 */
package app.chat;

@dagger.hilt.android.AndroidEntryPoint()
public class ChatQuotePromoFragment extends app.chat.HiltFragmentBase {

    public ChatQuotePromoFragment() {
        super();
        isFixedLayout = true;
        useHeaderInset = false;
        isVisible = true;
        isLoadedFlag = true;
        isReadyFlag = true;
        useCustomPadding = true;
        savedAnimationRes = 0;
        shadowColor = 1593835520;
        appearanceLightStatusBars = true;
        appearanceLightNavigationBars = true;
    }

    private void onBackClicked(android.view.View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The confirmation event is logged only when an activity is attached, and only after the back
     * press has been issued.
     */
    private void onDoneClicked(android.view.View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
            analytics.logEvent("popup_message_quote_ok");
        }
    }

    @java.lang.Override
    public void releaseResources() {
    }

    @java.lang.Override
    @javax.annotation.Nullable
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull
                                          android.view.LayoutInflater inflater, @javax.annotation.Nullable
                                          android.view.ViewGroup container, @javax.annotation.Nullable
                                          android.os.Bundle args) {
        super.onCreateView(inflater, container, args);
        // Inflated with no parent. The root click listener makes any tap that reaches the root
        // behave like back.
        rootView = inflater.inflate(ru.zendavex.app.R.layout.fragment_chat_quote_promo, null);
        rootView.setOnClickListener((v) -> {
            onBackClicked(v);
        });
        // Logged on every view creation, so a recreated view logs the impression again.
        analytics.logEvent("popup_message_quote");
        return rootView;
    }

    @java.lang.Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull
                              android.view.View view, @javax.annotation.Nullable
                              android.os.Bundle args) {
        super.onViewCreated(view, args);
        // Looks the button up in the rootView set by onCreateView, so onCreateView must have run
        // first.
        rootView.findViewById(ru.zendavex.app.R.id.chat_quote_promo_done_btn).setOnClickListener((v) -> {
            onDoneClicked(v);
        });
    }
}
