/*
 * Shows five review cards in a paged carousel on a premium promo screen, with a row of dots that
 * marks the selected card. onViewCreated draws the dots first, then picks a random star image for
 * each page, then attaches the adapter and page listener and schedules auto-scroll. The adapter
 * reads the parallel arrays avatarIds, titleIds, nameIds and starIds by page position. Each array
 * therefore needs at least pageCount entries. Tapping a card moves forward one page, except on the
 * last page.
 */
package app.paywall;

import app.util.AppHandlers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.fragment.ViewBindingFragment;
import app.binding.PremiumPromoBinding;
import app.binding.PremiumReviewsPromoBinding;
import app.push.DisplayUtil;
import ru.zendavex.app.R;

public class PremiumReviewsFragment extends ViewBindingFragment<PremiumPromoBinding> {

	/**
	 * Sets the adapter count, the number of dots and the length of the star loop. Raising it
	 * without growing every array makes instantiateItem index past the end.
	 */
	private final int pageCount = 5;
	private final int[] avatarIds = {
			R.drawable.ic_review_avatar_4,
			R.drawable.ic_review_avatar_2,
			R.drawable.ic_review_avatar_5,
			R.drawable.ic_review_avatar_1,
			R.drawable.ic_review_avatar_3 };

	private final int[] titleIds = {
			R.string.str_premium_with_reviews_1_title,
			R.string.str_premium_with_reviews_2_title,
			R.string.str_premium_with_reviews_3_title,
			R.string.str_premium_with_reviews_4_title,
			R.string.str_premium_with_reviews_5_title
	};

	private final int[] nameIds = {
			R.string.str_premium_with_reviews_1_name,
			R.string.str_premium_with_reviews_2_name,
			R.string.str_premium_with_reviews_3_name,
			R.string.str_premium_with_reviews_4_name,
			R.string.str_premium_with_reviews_5_name
	};

	/**
	 * Filled in onViewCreated before the adapter is attached, so pages read the chosen star
	 * images.
	 */
	private final int[] starIds = new int[5];
	private TextView[] dots;
	private ReviewPagerAdapter adapter;

	public PremiumReviewsFragment() {

		savedAnimationRes = 0xffffff;
		shadowColor = 00000;
		appearanceLightStatusBars = false;
		appearanceLightNavigationBars = false;
		isEdgeToEdge = true;
	}

	private void startAutoScroll() {

		binding.viewPager.startAutoScroll();
	}

	/**
	 * Each page selection rebuilds the dot row with the new page highlighted.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageSelected(int page) {
			updateDots(page);
		}
	};

	@Override
	public void onWindowInsetsApplied(WindowInsetsCompat insets) {

		Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutDots.getLayoutParams();
		// The top margin is the status-bar inset minus 10dp, so the dots sit just above the inset.
		// The margin goes negative when the inset is smaller than 10dp.
		params.topMargin = systemBars.top - DisplayUtil.dpToPx(10);
	}

	@Override
	public void releaseResources() {
	}

	private void updateDots(int position) {
		if (!isAdded()) {
			return;
		}

		// Discards and recreates every dot view on each call instead of recoloring them. position
		// must lie in 0..pageCount-1.
		dots = new TextView[pageCount];

		binding.layoutDots.removeAllViews();
		for (int j = 0; j < dots.length; j ++) {
			dots[j] = new TextView(getActivity());
			dots[j].setText("\u00A0\u25CF\u00A0");
			dots[j].setTextSize(12);
			dots[j].setTextColor(0xFFD9D9D9);

			LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dots[j].setLayoutParams(dotsParams);

			binding.layoutDots.addView(dots[j]);
		}
		if (dots.length > 0)
			dots[position].setTextColor(0xFF4E77F4);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		// Drawn before the adapter exists, so page 0 shows as selected from the start.
		updateDots(0);

		for (int i = 0; i < pageCount; i++) {
			// Truncation gives 0 to 4. For example, 0.73 becomes 3.65, then 3, which picks star_4.
			// A result of 0 keeps the star_1 default.
			int starRating = (int) (Math.random() * 5);
			int starId = R.drawable.ic_review_star_1;
			switch (starRating) {
				case 1:
					starId = R.drawable.ic_review_star_2;
					break;
				case 2:
					starId = R.drawable.ic_review_star_3;
					break;
				case 3:
					starId = R.drawable.ic_review_star_4;
					break;
				case 4:
					starId = R.drawable.ic_review_star_5;
					break;
			}
			starIds[i] = starId;
		}

		adapter = new ReviewPagerAdapter();
		binding.viewPager.setAdapter(adapter);
		binding.viewPager.addOnPageChangeListener(pageChangeListener);

		// A limit of 8 exceeds the five pages, so all pages stay instantiated once created.
		binding.viewPager.setOffscreenPageLimit(8);
		// Auto-scroll starts 50 ms later on the main handler, after the adapter is attached.
		AppHandlers.MainHandler.postDelayed(this::startAutoScroll, 50);
	}

	@Override
	public PremiumPromoBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {

		return PremiumPromoBinding.inflate(inflater, container, false);
	}

	/**
	 * Adds offset to the current item without clamping, so callers must check the range.
	 */
	private int computeOffsetPosition(int offset) {

		return binding.viewPager.getCurrentItem() + offset;
	}

	public class ReviewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			// The page object is its root view, as returned by instantiateItem.
			return view == object;
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			PremiumReviewsPromoBinding sliderPagerBinding = PremiumReviewsPromoBinding.inflate(
					LayoutInflater.from(container .getContext()));
			// The view must be in the container before it is returned, or the pager has nothing to
			// show.
			container.addView(sliderPagerBinding.getRoot());

			sliderPagerBinding.promoImage.setImageResource(avatarIds[position]);
			sliderPagerBinding.promoTitle.setText(titleIds[position]);
			sliderPagerBinding.promoDesc.setText(nameIds[position]);
			sliderPagerBinding.star5.setImageResource(starIds[position]);
			sliderPagerBinding.getRoot().setOnClickListener(ReviewPagerAdapter.this::goToNextPage);

			return sliderPagerBinding.getRoot();
		}

		private void goToNextPage(View v) {

			int nextPosition = computeOffsetPosition(1);
			// On the last page (index 4), nextPosition is 5, so the tap does nothing and the
			// carousel does not wrap.
			if (nextPosition < pageCount) {
				binding.viewPager.setCurrentItem(nextPosition);
			}
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// Removes the same root view that instantiateItem added and returned.
			container.removeView((View) object);
		}
	}

}
