/*
 * Collects typed references to the views of the subscription-cancel discount screen: a title, a
 * description and an image, four numbered reason texts each paired with an icon, a close control
 * and two buttons. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a tree built elsewhere. bind resolves all fourteen views by id in a fixed order and
 * builds the instance only when every one exists. Otherwise it reports the first missing view by
 * its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class FragmentSubscriptionCancelDiscountBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot. Unlike the child fields, it is not searched for but
     * taken from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseButton cancelButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final BaseTextView descriptionText;

    @NonNull
    public final AppCompatImageView discountImage;

    /**
     * reasonText1 to reasonText4 are separate fields, each filled from its own numbered id.
     * Changing the number of reasons means changing fields, constructor parameters and lookups
     * together.
     */
    @NonNull
    public final BaseTextView reasonText1;

    @NonNull
    public final BaseTextView reasonText2;

    @NonNull
    public final BaseTextView reasonText3;

    @NonNull
    public final BaseTextView reasonText4;

    /**
     * reasonIcon1 to reasonIcon4 use the same numbering as the reason texts, so icon n and text n
     * both come from ids ending in n.
     */
    @NonNull
    public final AppCompatImageView reasonIcon1;

    @NonNull
    public final AppCompatImageView reasonIcon2;

    @NonNull
    public final AppCompatImageView reasonIcon3;

    @NonNull
    public final AppCompatImageView reasonIcon4;

    @NonNull
    public final BaseTextView titleText;

    @NonNull
    public final BaseButton getDiscountButton;

    /**
     * Private, so instances come only from bind, after every reference has been checked for null.
     */
    private FragmentSubscriptionCancelDiscountBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull BaseButton cancelButton, @NonNull AppCompatImageView closeButton,
                                                     @NonNull BaseTextView descriptionText, @NonNull AppCompatImageView discountImage,
                                                     @NonNull BaseTextView reasonText1, @NonNull BaseTextView reasonText2,
                                                     @NonNull BaseTextView reasonText3, @NonNull BaseTextView reasonText4,
                                                     @NonNull AppCompatImageView reasonIcon1,
                                                     @NonNull AppCompatImageView reasonIcon2,
                                                     @NonNull AppCompatImageView reasonIcon3,
                                                     @NonNull AppCompatImageView reasonIcon4,
                                                     @NonNull BaseTextView titleText,
                                                     @NonNull BaseButton getDiscountButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.descriptionText = descriptionText;
        this.discountImage = discountImage;
        this.reasonText1 = reasonText1;
        this.reasonText2 = reasonText2;
        this.reasonText3 = reasonText3;
        this.reasonText4 = reasonText4;
        this.reasonIcon1 = reasonIcon1;
        this.reasonIcon2 = reasonIcon2;
        this.reasonIcon3 = reasonIcon3;
        this.reasonIcon4 = reasonIcon4;
        this.titleText = titleText;
        this.getDiscountButton = getDiscountButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionCancelDiscountBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root is returned instead of the parent. parent
        // is still used to resolve the root's layout parameters.
        View root = inflater.inflate(R.layout.fragment_subscription_cancel_discount, parent, false);
        // Attaching is done by hand here. A true flag with a null parent makes the addView call
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionCancelDiscountBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, skipping the return. Execution continues at
        // the error code below, where id still holds the id that was not found.
        missingId:
        {
            // The lookups run in this order, with texts 1 to 4 before icons 1 to 4. If reason_2
            // and reason_icon_1 are both absent, the break at reason_2 happens first, so reason_2
            // is the id reported.
            id = R.id.subscription_cancel_btn;
            BaseButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_desc;
            BaseTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_image;
            AppCompatImageView discountImage = ViewBindings.findChildViewById(rootView, id);
            if (discountImage == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_1;
            BaseTextView reasonText1 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText1 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_2;
            BaseTextView reasonText2 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText2 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_3;
            BaseTextView reasonText3 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText3 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_4;
            BaseTextView reasonText4 = ViewBindings.findChildViewById(rootView, id);
            if (reasonText4 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_icon_1;
            AppCompatImageView reasonIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (reasonIcon1 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_icon_2;
            AppCompatImageView reasonIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (reasonIcon2 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_icon_3;
            AppCompatImageView reasonIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (reasonIcon3 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_reason_icon_4;
            AppCompatImageView reasonIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (reasonIcon4 == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_discount_title;
            BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subscription_cancel_get_discount_btn;
            BaseButton getDiscountButton = ViewBindings.findChildViewById(rootView, id);
            if (getDiscountButton == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all fourteen lookups have
            // succeeded. A root of another type therefore passes every lookup and then throws
            // ClassCastException.
            return new FragmentSubscriptionCancelDiscountBinding((ConstraintLayout) rootView, cancelButton,
                                                                closeButton, descriptionText, discountImage, reasonText1, reasonText2,
                                                                reasonText3, reasonText4, reasonIcon1, reasonIcon2, reasonIcon3, reasonIcon4,
                                                                titleText, getDiscountButton);
        }
        // Converts the numeric id into its package:type/entry resource name so the message names
        // the view. For example, a missing title gives a name ending in
        // id/subscription_cancel_discount_title.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout without a required view is caught at bind time, not when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
