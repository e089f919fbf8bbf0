/*
 * Full-screen survey with two buttons: suggest an idea, which opens a support mail with the survey
 * subject and no device details, and skip. Each button logs an analytics event, sets finished and
 * triggers back navigation, and isBackEnabled reports false until then. The bottom system-bar
 * inset lifts the skip button clear of the bars.
 */
package survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;
import app.util.AppUtils;

import ru.zendavex.app.R;

/**
 * Диалоговое окно для сбора опроса у пользователей.
 */
@AndroidEntryPoint
public class PremiumSurveyFragment extends HiltFragmentBase {

    /**
     * Used only for its support-mail method.
     */
    @Inject
    public AppUtils supportMailer;

    private boolean finished = false;

    public PremiumSurveyFragment() {
        super();
        isFixedLayout = true;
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
     * The guard, together with disabling interaction afterwards, means repeated taps open the
     * chooser only once.
     */
    private void onSuggestIdeaClicked(View view) {
        if (!isInteractionEnabled()) {
            return;
        }

        // A non-empty subject bypasses the default one, and false leaves the body empty.
        supportMailer.sendSupportMailWithSubject(
                getActivity(),
                serverApi.getCurrentUser().login,
                getString(R.string.str_premium_survey_mail_subject),
                false
        );

        analytics.logEvent("suggest_idea", null);

        setInteractionEnabled(false);

        // Set before onBackPressed so that isBackEnabled already reports true for that back press.
        finished = true;
        getActivity().onBackPressed();

    }

    /**
     * Has no interaction guard, so skip still works after the idea button has disabled
     * interaction.
     */
    private void onSkipClicked(View view) {
        analytics.logEvent("skip_poll", null);
        finished = true;
        getActivity().onBackPressed();
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat insets) {
        super.onWindowInsetsApplied(insets);
        // we need to change the margin-bottom that is the buttons position
        // in pixels, calculated by the getInsets result + the margins set in design time
        final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The margin is the bottom bar inset plus 17 dp in pixels, e.g. a 48 px inset plus the
        // converted 17 dp.
        int buttonBottomMargin = DisplayUtil.dpToPx(17);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                getView().findViewById(R.id.premium_survey_skip_btn).getLayoutParams();
        lp.bottomMargin = systemBars.bottom + buttonBottomMargin;
    }

    @Override
    public boolean isBackEnabled() {
        return finished;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent. rootView is the base-class field that onViewCreated reads,
        // and scr_poll is logged every time the view is recreated.
        rootView = inflater.inflate(R.layout.fragment_premium_survey, null);
        // block the pass of the onClick events to the layer below
        rootView.setOnClickListener(v -> { });
        // log it
        analytics.logEvent("scr_poll", null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.premium_survey_suggest_idea_btn)
                .setOnClickListener(v -> onSuggestIdeaClicked(v));

        rootView.findViewById(R.id.premium_survey_skip_btn)
                .setOnClickListener(v -> onSkipClicked(v));
    }
}
