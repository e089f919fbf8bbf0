/*
 * Promo slider placed inside the trial paywall: a ViewPager with three pages of icon, title and
 * description, plus a dots indicator. onCreateView fills the titles, attaches PromoPagerAdapter
 * and the page listener, then positions the dots after the first layout pass. Each page selection
 * is forwarded to the PageSelectionListener given through setPageCallback, and goToNextPage lets
 * the host advance one page.
 */
package app.trial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;

import app.base.fragment.BaseFragment;

import ru.zendavex.app.R;

/*
Слайдер с промокартинками и текстами о привилегиях, добавляется на экран покупки пробной подписки
 */

public class TrialPromoPagerFragment extends BaseFragment {

    /**
     * Receives page changes; while it is null, selections are not reported.
     */
    private PageSelectionListener pageCallback;
    private PromoPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Must match the length of iconResIds, titles and descResIds, since the adapter indexes all
     * three by page position.
     */
    private final int pageCount = 3;
    private final int[] iconResIds = {
            R.drawable.ic_img_trial_promo_page_1,
            R.drawable.ic_img_trial_promo_page_2,
            R.drawable.ic_img_trial_promo_page_3
    };
    /**
     * Filled in onCreateView because the second title needs getString and the current date.
     */
    private final String[] titles = new String[3];
    private final int[] descResIds = {
            R.string.str_buy_vip_trial_promo_desc_1,
            R.string.str_buy_vip_trial_promo_desc_2,
            R.string.str_buy_vip_trial_promo_desc_3
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {

            // Nothing is reported until setPageCallback and onCreateView have both run.
            if (pageCallback != null && pagerAdapter != null) {
                pageCallback.onPromoPageSelected(position, pagerAdapter.getCount()); //колбэк о смене страницы
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    public TrialPromoPagerFragment() {
        isFullscreen = true;
    }

    private int offsetFromCurrent(int pagesOffset) {
        return viewPager.getCurrentItem() + pagesOffset;
    }

    /**
     * Builds the date three days from now as day number and full month name in the default locale,
     * for the second page title.
     */
    private static String trialEndDateText() {
        //дата окончания подписки
        MutableDateTime tf = new MutableDateTime();
        tf.addDays(3);
        return tf.toString(DateTimeFormat.forPattern("d MMMM")); // формат дат и времени
    }

    public void setPageCallback(PageSelectionListener pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * Moves one page forward; on the last page, for example index 2 of 3, the new index 3 fails
     * the check and nothing changes.
     */
    public void goToNextPage() {
        int newPageIndex = offsetFromCurrent(1);
        if (newPageIndex < pageCount) {
            viewPager.setCurrentItem(newPageIndex);
        }
    }

    @Override
    public void releaseResources() {

    }
    //Создание Фрагмента

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_trial_slide_promo, null); //макет

        titles[0] = getString(R.string.str_buy_vip_trial_promo_title_1);
        titles[1] = getString(R.string.str_buy_vip_trial_promo_title_2, trialEndDateText());
        titles[2] = getString(R.string.str_buy_vip_trial_promo_title_3);

        viewPager = rootView.findViewById(R.id.view_pager);
        pagerAdapter = new PromoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit of 3 keeps all three pages within range, so none are destroyed while swiping.
        viewPager.setOffscreenPageLimit(pageCount);

        final DotsIndicator dotsIndicator = rootView.findViewById(R.id.layoutDots);
        dotsIndicator.setViewPager(viewPager); // привязать индикатор точек к ViewPager

        // Runs once after the first layout and then removes itself in finally, even when
        // positioning throws.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    final View description = rootView.findViewById(R.id.trial_promo_page_desc);
                    float descriptionBottom = description.getY();
                    // Places the dots two thirds of the way from the description's Y to the
                    // pager's height; for example, Y 400 and height 1000 give 400 + 600 / 1.5 =
                    // 800. The lookup uses the first description view found in the tree.
                    dotsIndicator.setY(descriptionBottom + (viewPager.getHeight() - descriptionBottom) / 1.5f);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (rootView != null) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        return rootView;
    }

    //Адаптер ViewPager для отображения экранов с промокартинками и текстами о привилегиях
    public class PromoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages use the inflated View itself as their key, as returned by instantiateItem, so
            // an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup parent, int promoPageIndex) {
            //отображение слайдов
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trial_slide_promo_page, parent, false); //макет
            // The page is added to the pager by hand because the inflate call passes false for
            // attaching.
            parent.addView(view);

            final ImageView icon = view.findViewById(R.id.trial_promo_page_icon);
            icon.setImageResource(iconResIds[promoPageIndex]); //картинки

            final TextView title = view.findViewById(R.id.trial_promo_page_title);
            title.setText(titles[promoPageIndex]); //заголовки

            final TextView desc1 = view.findViewById(R.id.trial_promo_page_desc);
            desc1.setText(descResIds[promoPageIndex]); //описание

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem; object is that view.
            container.removeView((View) object);
        }
    }
}
