/*
 * Runs the registration step where the user picks a partner gender, male, female or both, from a
 * horizontal list of two tiles. selectedGenders holds tile indexes 0 and 1. onCreate preselects
 * one from a maxHeight of 1 or 2, and onNextClicked encodes the selection back into maxHeight as
 * 1, 2 or 3. The GenderAdapter binds both tiles and toggles the set on tap. It redraws every tile
 * and calls updateNextButton, which enables next only while at least one gender is chosen.
 */
package ru.zendavex.ui.activity.createmaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import app.push.DisplayUtil;

import java.util.HashSet;

import ru.zendavex.app.R;
import ru.zendavex.data.user.SearchFilter;

@AndroidEntryPoint
public class CreateMasterPartnerGenderActivity extends PartnerGenderActivityInjectBase {

    private Button nextButton;

    /**
     * Holds boxed Integer indexes; lookups with int literals such as contains(0) are boxed to
     * match.
     */
    private HashSet selectedGenders = new HashSet();

    private SearchFilter user;
    private int step;
    private int pendingIndex = 0;

    private void goBack(View view) {
        onBackPressed();
    }

    private void onNextClicked(View view) {
        if (!clickAllowed) return;
        clickAllowed = false;

        Intent intent = new Intent(this, CreateMasterPurposeVideoActivity.class);

        user.resultType = step + 1;
        // Encodes the selection as a bit sum: index 0 only gives 1, index 1 only gives 2, and both
        // give 1 + 2 = 3.
        user.maxHeight = (selectedGenders.contains(0)) ? 1 : 0;
        user.maxHeight += (selectedGenders.contains(1)) ? 2 : 0;

        intent.putExtra("user", user);

        startActivity(intent);

        analytics.logEvent("reg_partner_ok");
    }

    @Override
    public void onBackPressed() {
        if (!clickAllowed) return;
        clickAllowed = false;

        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right_low, R.anim.slide_in_right);

        analytics.logEvent("scr_reg_partner_back_pressed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.logEvent("scr_reg_partner");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left_low);

        setContentView(R.layout.activity_create_master_partner_gender);

        setResult(RESULT_CANCELED);

        findViewById(R.id.btn_back).setOnClickListener(view -> goBack(view));

        // Assumes a "user" extra is always present; missing extras would throw here.
        user = (SearchFilter) getIntent().getExtras().get("user");

        // Счетчик шагов
        step = user.resultType;

        // Предварительное проставление полу, используются коды поиска
        if (user.maxHeight == 1 || user.maxHeight == 2)
            selectedGenders.add((user.maxHeight == 1) ? 0 : 1);

        View.OnClickListener nextListener = view -> onNextClicked(view);

        // A stored value of 3 (both genders) is not preselected by the check above, so the user
        // picks again in that case.
        RecyclerView gendersView = (RecyclerView) findViewById(R.id.look_for_gender_list);

        gendersView.setAdapter(new GenderAdapter(gendersView));
        // With no item animator, redrawing after each toggle shows no change animations.
        gendersView.setItemAnimator(null);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gendersView.setLayoutManager(llm);

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextListener);

        scheduleResize(R.id.reg_progress_base, R.id.reg_progress_bar, user.sortOrder, step);

        // Runs after nextButton is assigned, so the initial state reflects any preselected gender.
        updateNextButton();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private class GenderAdapter extends RecyclerView.Adapter {
        public class GenderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View rowRoot;
            ImageView photo;
            TextView nameLabel;
            View ring;

            public GenderViewHolder(View rowView) {
                super(rowView);

                rowRoot = rowView.findViewById(R.id.sympathy_grid_item_row_root);
                photo = (ImageView) rowView.findViewById(R.id.sympathy_grid_section_row_photo);
                nameLabel = (TextView) rowView.findViewById(R.id.sympathy_grid_section_row_name);
                ring = rowView.findViewById(R.id.selector_ring);
            }

            @Override
            public void onClick(View view) {
            }
        }

        /**
         * The length of this array sets the item count at 2: index 0 is the male search label,
         * index 1 the female one.
         */
        private int[] labelIds = new int[]{R.string.str_intro_screen_2_male_search, R.string.str_intro_screen_2_female_search};
        private int[] iconIds = new int[]{R.drawable.ic_male_neon_2_1, R.drawable.ic_female_neon_2_1};

        private int imageSize;

        public GenderAdapter(RecyclerView recyclerView) {
            setHasStableIds(true);

            // Each tile is the screen width divided by 2.3, so two fit side by side; on a 1080 px
            // wide screen that is 469 px.
            imageSize = (int) (DisplayUtil.realMetrics.widthPixels / 2.3f);
        }

        /**
         * Adds the index if absent and removes it if present. Every tile is then rebound so the
         * selection rings match the set.
         */
        private void toggleGender(int index, View view) {
            if (selectedGenders.contains(index)) {
                // HashSet has only remove(Object), so the int is boxed and the matching value is
                // removed, not a position.
                selectedGenders.remove(index);
            } else {
                selectedGenders.add(index);
            }

            notifyDataSetChanged();

            updateNextButton();
        }

        public void bindGender(GenderAdapter.GenderViewHolder holder, final int index) {
            holder.nameLabel.setText(labelIds[index]);

            // The tap listener goes on the photo's parent view, so tapping anywhere in that
            // container toggles the gender.
            View.OnClickListener listener = view -> toggleGender(index, view);

            ((View) holder.photo.getParent()).setOnClickListener(listener);

            try {
                holder.photo.setImageResource(index == 0 ? R.drawable.ic_male_neon_2_1 : R.drawable.ic_female_neon_2_1);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            boolean selected = selectedGenders.contains(index);
            // A background of 0 removes the ring drawable from tiles that are not selected.
            holder.ring.setBackgroundResource(selected ? (R.drawable.selector_ring_2) : 0);

            // The photo and the ring get the same square size so the ring lines up with the photo.
            ViewGroup.LayoutParams imageParams = holder.photo.getLayoutParams();
            imageParams.width = imageSize;
            imageParams.height = imageSize;

            ViewGroup.LayoutParams ringParams = holder.ring.getLayoutParams();
            ringParams.width = imageSize;
            ringParams.height = imageSize;

        }

        @Override
        public GenderAdapter.GenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.view_row_select_search_gender, parent, false);
            return new GenderAdapter.GenderViewHolder(rowView);
        }

        @Override
        public int getItemCount() {
            return labelIds.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int column) {
            GenderAdapter.GenderViewHolder genderViewHolder = (GenderAdapter.GenderViewHolder) holder;

            bindGender(genderViewHolder, column);
        }

        @Override
        public long getItemId(int index) {
            // The item id is the position, which stays stable because the list is fixed at two
            // entries.
            return index;
        }
    }

    /**
     * Enabled only when at least one gender is selected; an empty set dims the button to half
     * alpha.
     */
    public void updateNextButton() {
        boolean enableNext = selectedGenders.size() > 0;

        nextButton.setEnabled(enableNext);
        nextButton.setAlpha((enableNext) ? 1.0f : 0.5f);
    }
}
