/*
 * Shows a VIP chat description screen. onCreateView reads the optional originating section from
 * the arguments, inflates the layout and logs a screen-view event tagged with that section.
 * onViewCreated then picks a male or female text resource and wires the OK button. A background
 * tap and OK both go back through the activity, and OK logs a confirmation event first, reusing
 * the section stored during view creation.
 */
package app.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class VipChatAboutFragment extends HiltFragmentBaseThird {

    private String sectionFrom;

    public VipChatAboutFragment() {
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

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onOkClicked(View view) {
        Bundle bundle = new Bundle();
        // Without a sectionFrom argument this is null, and the null is stored under from_section.
        bundle.putString("from_section", sectionFrom);
        analytics.logEventAll("vip_description_ok", bundle);
        getActivity().onBackPressed();
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("sectionFrom")) {
                sectionFrom = getArguments().getString("sectionFrom");
            }
        }

        // Inflated with no parent, so the layout root's layout attributes are not resolved against
        // container.
        rootView = inflater.inflate(R.layout.fragment_vip_chat_about, null);
        // A tap on the background leaves without logging, unlike the OK button.
        rootView.setOnClickListener(view -> onBackClicked(view));

        Bundle bundle = new Bundle();
        bundle.putString("from_section", sectionFrom);
        analytics.logEventAll("scr_vip_chat_description", bundle);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Needs rootView from onCreateView; sexId 1 picks the male text, and any other value picks
        // the female one.
        super.onViewCreated(view, savedInstanceState);

        ((TextView)rootView.findViewById(R.id.close_vip_chat_about_desc_3)).setText(serverApi.getCurrentUser().sexId == 1 ?
                R.string.str_vip_chat_about_desc_3_male : R.string.str_vip_chat_about_desc_3_female);

        rootView.findViewById(R.id.close_vip_chat_about_btn).setOnClickListener(button -> onOkClicked(button));
    }
}
