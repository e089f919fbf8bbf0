/*
 * Finds the two child views of a premium promo layout and wraps them in a view binding. inflate
 * creates the layout and then delegates to bind, which throws an exception naming the first view
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.autoscrollviewpager.AutoScrollViewPager;

public final class PremiumPromoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final AutoScrollViewPager viewPager;

    private PremiumPromoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutDots,
            @NonNull AutoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.layoutDots = layoutDots;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the binding can add the root itself, while parent still
        // supplies layout params; when attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_cloud_payment_premium_with_reviews_promo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumPromoBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so breaking out of the labeled block on a null
        // result leaves id pointing at the view that was not found.
        missingId: {
            id = R.id.layoutDots;
            LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.view_pager;
            AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and a root of any other type throws
            // ClassCastException.
            return new PremiumPromoBinding((ConstraintLayout) rootView, layoutDots, viewPager);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
