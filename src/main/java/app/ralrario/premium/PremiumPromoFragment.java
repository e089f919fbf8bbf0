/*
 * Full-screen promo carousel of eight premium feature pages, each built from parallel arrays of
 * image, title, description and background resources. onCreateView inflates the layout, builds the
 * page-indicator dots, attaches PromoPagerAdapter and the page listener, and schedules auto-scroll
 * to start shortly afterwards. Each page selection rebuilds the dot row so that only the current
 * page's dot is bright. Tapping a page moves to the next one, and the last page does not wrap.
 * Window insets shift the dot row below the system status bar.
 */
package app.ralrario.premium;

import app.util.AppHandlers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.fragment.BaseFragment;

import app.push.DisplayUtil;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.view.autoscrollviewpager.AutoScrollViewPager;

public class PremiumPromoFragment extends BaseFragment {
    /**
     * Page count shared by the adapter, the dot row and the offscreen limit. All four resource
     * arrays are indexed by page position, so each must hold at least this many entries.
     */
    private final int dotCount = 8;
    private PromoPagerAdapter adapter;
    private AutoScrollViewPager pager;
    private LinearLayout dotsLayout;
    private TextView[] dots;

    private final int[] promoImages = new int[]{
            R.drawable.ic_ios_like_premium_promo_1,
            R.drawable.ic_ios_like_premium_promo_2,
            R.drawable.ic_ios_like_premium_promo_3,
            R.drawable.ic_ios_like_premium_promo_4,
            R.drawable.ic_ios_like_premium_promo_5,
            R.drawable.ic_ios_like_premium_promo_6,
            R.drawable.ic_ios_like_premium_promo_7,
            R.drawable.ic_ios_like_premium_promo_8
    };

    private final int[] promoTitles = new int[]{
            R.string.str_ios_style_premium_promo_title_1,
            R.string.str_ios_style_premium_promo_title_2,
            R.string.str_ios_style_premium_promo_title_3,
            R.string.str_ios_style_premium_promo_title_4,
            R.string.str_ios_style_premium_promo_title_5,
            R.string.str_ios_style_premium_promo_title_6,
            R.string.str_ios_style_premium_promo_title_7,
            R.string.str_ios_style_premium_promo_title_8

    };

    private final int[] promoDescs = new int[]{
            R.string.str_ios_style_premium_promo_desc_1,
            R.string.str_ios_style_premium_promo_desc_2,
            R.string.str_ios_style_premium_promo_desc_3,
            R.string.str_ios_style_premium_promo_desc_4,
            R.string.str_ios_style_premium_promo_desc_5,
            R.string.str_ios_style_premium_promo_desc_6,
            R.string.str_ios_style_premium_promo_desc_7,
            R.string.str_ios_style_premium_promo_desc_8
    };

    /**
     * Backgrounds repeat across pages: entries 2, 3 and 4 appear more than once, so only the
     * images and texts are unique per page.
     */
    private final int[] promoBackgrounds = new int[]{
            R.drawable.ios_style_gradient_back_1,
            R.drawable.ios_style_gradient_back_2,
            R.drawable.ios_style_gradient_back_3,
            R.drawable.ios_style_gradient_back_4,
            R.drawable.ios_style_gradient_back_2,
            R.drawable.ios_style_gradient_back_3,
            R.drawable.ios_style_gradient_back_2,
            R.drawable.ios_style_gradient_back_4
    };

    public PremiumPromoFragment() {
        // Sets display fields inherited from BaseFragment; useCustomPadding routes inset handling
        // to onWindowInsetsApplied.
        savedAnimationRes = 0xFFFFFF;
        shadowColor = 0;
        appearanceLightStatusBars = false;
        appearanceLightNavigationBars = false;
        useCustomPadding = true;
    }

    @Override
    public void onWindowInsetsApplied(WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getView().findViewById(R.id.layoutDots).getLayoutParams();
        // Puts the dots 10dp above the bottom of the status bar inset. For example, a 75px top
        // inset on a density-3 screen gives 75 − 30 = 45px.
        layoutParams.topMargin = insets.top - DisplayUtil.dpToPx(10);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with a null parent, so layout params on the root come from the layout's own
        // defaults rather than from the container.
        rootView = inflater.inflate(R.layout.fragment_cloud_payment_premium_ios_style_promo, null);
        this.pager = rootView.findViewById(R.id.view_pager);
        this.dotsLayout = rootView.findViewById(R.id.layoutDots);

        // Runs before the adapter is set so that the first page's dot is highlighted at once. It
        // does nothing if the fragment is not yet added.
        updateDots(0);
        adapter = new PromoPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);

        // A limit equal to the page count keeps all eight pages alive, so they are never destroyed
        // and reinflated while swiping.
        pager.setOffscreenPageLimit(dotCount);

        // Delays the start of auto-scroll by 50 ms on the main handler, after onCreateView has
        // returned.
        AppHandlers.MainHandler.postDelayed(this::startAutoScroll, 50);

        return rootView;
    }

    private void updateDots(int currentItem) {
        if (!isAdded())
            return;

        // Recreates every dot view on each call instead of recolouring the existing ones; the
        // array and the layout are replaced together.
        dots = new TextView[dotCount];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(HtmlCompat.fromHtml("&#8226;", HtmlCompat.FROM_HTML_MODE_LEGACY));
            dots[i].setTextSize(40);
            // 0x4D alpha gives roughly 30 percent opaque white for inactive dots; the current dot
            // is fully opaque white.
            dots[i].setTextColor(0x4DFFFFFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(13), LinearLayout.LayoutParams.WRAP_CONTENT);
            dots[i].setLayoutParams(params);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            // currentItem must be below dotCount, or this index throws.
            dots[currentItem].setTextColor(0xffffffff);
        }
    }

    /**
     * Plain sum with no wrapping or bounds check; callers must clamp the result themselves.
     */
    private int offsetFromCurrent(int offset) {
        int currentItem = pager.getCurrentItem();
        return currentItem + offset;
    }


    private void startAutoScroll() {
        pager.startAutoScroll();
    }

    public class PromoPagerAdapter extends PagerAdapter {

        /**
         * On page 7 the target is 8, which is not below dotCount, so the tap is ignored.
         */
        private void onPromoClick(View view) {
            int offset = offsetFromCurrent(1);
            if (offset < dotCount) {
                pager.setCurrentItem(offset);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return dotCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = inflater.inflate(R.layout.view_cloud_payment_premium_ios_style_promo_page, container, false);
            container.addView(view);

            ImageView promoImg = view.findViewById(R.id.vip_promo_img);

            View promoBack = view.findViewById(R.id.ios_style_promo_contaner);
            // position comes from the pager in the range 0 to getCount() − 1 and indexes every
            // resource array directly.
            promoBack.setBackgroundResource(promoBackgrounds[position]);

            promoImg.setImageResource(promoImages[position]);

            TextView promoTitle = view.findViewById(R.id.vip_promo_title);
            promoTitle.setText(promoTitles[position]);

            TextView promoDesc = view.findViewById(R.id.vip_promo_desc);
            promoDesc.setText(promoDescs[position]);

            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) promoImg.getLayoutParams();
            // Sets the image top margin from the home activity's stored top inset plus 25dp.
            p.topMargin = UserHomeActivity.defaultTopInset + DisplayUtil.dpToPx(25);

            view.setOnClickListener((View v) -> onPromoClick(v));
            return view;
        }
    }

    /**
     * Only onPageSelected is used; it keeps the dot highlight in step with swipes, taps and
     * auto-scroll.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
