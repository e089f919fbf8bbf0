/*
 * Gives typed access to the views of a purchase screen: buttons, text views, containers, a scroll
 * view, a fragment container, ConstraintLayout helpers, and two included sub-layouts wrapped in
 * their own binding classes. inflate builds the layout from its resource and hands the root to
 * bind. bind finds each required child by id in a fixed order, wraps the included layouts, and
 * either calls the private constructor or throws naming the first view it could not find. An
 * instance only references views and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

/**
 * @noinspection CanBeFinal, NullableProblems
 */
public final class PremiumWithReviewsBinding implements ViewBinding {
    /**
     * Корневой макет фрагмента.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Кнопка «Продолжить».
     */
    @NonNull
    public final BaseButton continueButton;

    /**
     * Кнопка после успешного завершения покупки.
     */
    @NonNull
    public final BaseButton buyPremiumDoneButton;

    /**
     * Контейнер сообщения об успешной покупке.
     *
     */
    @NonNull
    public final FrameLayout buyPremiumDoneContainer;

    /**
     * Описание после завершения покупки.
     *
     */
    @NonNull
    public final BaseTextView buyPremiumDoneDesc;

    /**
     * Иконка сообщения об успешной покупке.
     *
     */
    @NonNull
    public final AppCompatImageView buyPremiumDoneIcon;

    /**
     * Заголовок после завершения покупки.
     *
     */
    @NonNull
    public final BaseTextView buyPremiumDoneTitleText;

    /**
     * Прокручиваемый контейнер формы ввода данных карты.
     *
     */
    @NonNull
    public final ScrollView ccContainer;

    /**
     * Кнопка закрытия экрана покупки.
     *
     */
    @NonNull
    public final AppCompatImageView closePremiumButton;

    /**
     * Скидка для второго периода.
     *
     */
    @NonNull
    public final BaseTextView discount2;

    /**
     * Скидка для третьего периода.
     *
     */
    @NonNull
    public final BaseTextView discount3;

    /**
     * Разметка формы ввода данных карты.
     *
     */
    @NonNull
    public final CloudPayFormBinding enterCardDataBinding;

    /**
     * Контейнер промо-экрана с отзывами.
     *
     */
    @NonNull
    public final FragmentContainerView promoWithReviewsContainer;

    /**
     * Надпись period_0_1.
     *
     */
    @NonNull
    public final BaseTextView period01;

    /**
     * Надпись period_0_2.
     *
     */
    @NonNull
    public final BaseTextView period02;

    /**
     * Надпись period_0_3.
     *
     */
    @NonNull
    public final BaseTextView period03;

    /**
     * Первый период.
     *
     */
    @NonNull
    public final BaseTextView period1;

    /**
     * Второй период.
     *
     */
    @NonNull
    public final BaseTextView period2;

    /**
     * Третий период.
     *
     */
    @NonNull
    public final BaseTextView period3;

    /**
     * Значок «популярный».
     *
     */
    @NonNull
    public final BaseTextView popularBadge;

    /**
     * Корневой макет фрагмента.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Элемент выбора периода 1.
     *
     */
    @NonNull
    public final View premiumItem1;

    /**
     * Элемент выбора периода 2.
     *
     */
    @NonNull
    public final View premiumItem2;

    /**
     * Элемент выбора периода 3.
     *
     */
    @NonNull
    public final View premiumItem3;

    /**
     * Описание выбранного лота.
     *
     */
    @NonNull
    public final BaseTextView premiumSelectedLotDesc;

    /**
     * Заголовок экрана.
     *
     */
    @NonNull
    public final BaseTextView premiumTitle;

    /**
     * Разметка индикатора выполнения.
     *
     */
    @NonNull
    public final FrameRootBinding processProgressBinding;

    /**
     * Вертикальная направляющая по середине экрана.
     *
     */
    @NonNull
    public final Guideline screenVerticalMiddle;

    /**
     * Группа секции выбора периода.
     *
     */
    @NonNull
    public final Group selectItemContainer;

    /**
     * Полная стоимость для первого периода.
     *
     */
    @NonNull
    public final BaseTextView totalPrice1;

    /**
     * Полная стоимость для второго периода.
     *
     */
    @NonNull
    public final BaseTextView totalPrice2;

    /**
     * Полная стоимость для третьего периода.
     *
     */
    @NonNull
    public final BaseTextView totalPrice3;

    /**
     * Receives views that bind has already found and checked, and does no lookups itself. A new
     * view therefore has to be added in three matching places: the field list, this parameter
     * list, and the constructor call at the end of bind, in the same position.
     */
    private PremiumWithReviewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseButton continueButton, @NonNull BaseButton buyPremiumDoneButton,
            @NonNull FrameLayout buyPremiumDoneContainer, @NonNull BaseTextView buyPremiumDoneDesc,
            @NonNull AppCompatImageView buyPremiumDoneIcon,
            @NonNull BaseTextView buyPremiumDoneTitleText, @NonNull ScrollView ccContainer,
            @NonNull AppCompatImageView closePremiumButton, @NonNull BaseTextView discount2,
            @NonNull BaseTextView discount3, @NonNull CloudPayFormBinding enterCardDataBinding,
            @NonNull FragmentContainerView promoWithReviewsContainer,
            @NonNull BaseTextView period01, @NonNull BaseTextView period02,
            @NonNull BaseTextView period03, @NonNull BaseTextView period1,
            @NonNull BaseTextView period2, @NonNull BaseTextView period3,
            @NonNull BaseTextView popularBadge, @NonNull ConstraintLayout root,
            @NonNull View premiumItem1, @NonNull View premiumItem2, @NonNull View premiumItem3,
            @NonNull BaseTextView premiumSelectedLotDesc, @NonNull BaseTextView premiumTitle,
            @NonNull FrameRootBinding processProgressBinding,
            @NonNull Guideline screenVerticalMiddle, @NonNull Group selectItemContainer,
            @NonNull BaseTextView totalPrice1, @NonNull BaseTextView totalPrice2,
            @NonNull BaseTextView totalPrice3) {
        this.rootLayout = rootView;
        this.continueButton = continueButton;
        this.buyPremiumDoneButton = buyPremiumDoneButton;
        this.buyPremiumDoneContainer = buyPremiumDoneContainer;
        this.buyPremiumDoneDesc = buyPremiumDoneDesc;
        this.buyPremiumDoneIcon = buyPremiumDoneIcon;
        this.buyPremiumDoneTitleText = buyPremiumDoneTitleText;
        this.ccContainer = ccContainer;
        this.closePremiumButton = closePremiumButton;
        this.discount2 = discount2;
        this.discount3 = discount3;
        // Stored as a nested binding rather than a view; its own fields reach the views inside the
        // included card form.
        this.enterCardDataBinding = enterCardDataBinding;
        this.promoWithReviewsContainer = promoWithReviewsContainer;
        this.period01 = period01;
        this.period02 = period02;
        this.period03 = period03;
        this.period1 = period1;
        this.period2 = period2;
        this.period3 = period3;
        this.popularBadge = popularBadge;
        // bind passes the same object for rootView and root, so this field and getRoot() return
        // the same layout.
        this.root = root;
        this.premiumItem1 = premiumItem1;
        this.premiumItem2 = premiumItem2;
        this.premiumItem3 = premiumItem3;
        this.premiumSelectedLotDesc = premiumSelectedLotDesc;
        this.premiumTitle = premiumTitle;
        // Also a nested binding, built by bind from the progress include view.
        this.processProgressBinding = processProgressBinding;
        this.screenVerticalMiddle = screenVerticalMiddle;
        this.selectItemContainer = selectItemContainer;
        this.totalPrice1 = totalPrice1;
        this.totalPrice2 = totalPrice2;
        this.totalPrice3 = totalPrice3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, which is the inflated layout root when the instance
        // comes from inflate.
        return rootLayout;
    }

    /**
     * Only this three-argument variant exists; pass a null parent and false to inflate without a
     * container.
     */
    @NonNull
    public static PremiumWithReviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false while parent is still passed, so the root gets layout params
        // suited to that parent without being added yet.
        View root = inflater.inflate(R.layout.fragment_cloud_payment_premium_with_reviews, parent, false);
        // The add happens before bind runs, so if bind then throws, the root is already a child of
        // parent. parent must be non-null whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the expected ids. A root that is not a
     * ConstraintLayout passes the early lookups and then fails at the cast partway down with
     * ClassCastException, not with the missing-view message.
     */
    @NonNull
    public static PremiumWithReviewsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every lookup below breaks out of this block on null, so the code after the block runs
        // only when a required view is missing, with id holding the last id tried.
        missingId:
        {
            // Lookups run strictly top to bottom. Only the first missing view is reported, and
            // views after it are never searched for, so fixing one missing id can expose the next.
            id = R.id.btn_continue;
            // findChildViewById is generic, so the result is cast to the local's declared type; a
            // view with this id but another class throws ClassCastException instead of yielding
            // null.
            BaseButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.buy_premium_done_btn;
            BaseButton buyPremiumDoneButton = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumDoneButton == null) {
                break missingId;
            }

            id = R.id.buy_premium_done_container;
            // The search starts at rootView's children, so a match on rootView's own id is never
            // returned.
            FrameLayout buyPremiumDoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumDoneContainer == null) {
                break missingId;
            }

            id = R.id.buy_premium_done_desc;
            BaseTextView buyPremiumDoneDesc = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumDoneDesc == null) {
                break missingId;
            }

            id = R.id.buy_premium_done_icon;
            AppCompatImageView buyPremiumDoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumDoneIcon == null) {
                break missingId;
            }

            id = R.id.buy_premium_done_title;
            BaseTextView buyPremiumDoneTitleText = ViewBindings.findChildViewById(rootView, id);
            if (buyPremiumDoneTitleText == null) {
                break missingId;
            }

            id = R.id.cc_container;
            // A ScrollView accepts only a single direct child, and lookup by id still reaches
            // views nested deeper inside it, since findViewById searches the whole subtree.
            ScrollView ccContainer = ViewBindings.findChildViewById(rootView, id);
            if (ccContainer == null) {
                break missingId;
            }

            id = R.id.close_premium;
            AppCompatImageView closePremiumButton = ViewBindings.findChildViewById(rootView, id);
            if (closePremiumButton == null) {
                break missingId;
            }

            id = R.id.discount_2;
            BaseTextView discount2 = ViewBindings.findChildViewById(rootView, id);
            if (discount2 == null) {
                break missingId;
            }

            id = R.id.discount_3;
            BaseTextView discount3 = ViewBindings.findChildViewById(rootView, id);
            if (discount3 == null) {
                break missingId;
            }

            id = R.id.enter_card_data_include;
            // Kept as a plain View because only its presence is checked here before the nested
            // binding takes it over.
            View enter_card_data_include = ViewBindings.findChildViewById(rootView, id);
            if (enter_card_data_include == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates unchanged. The missing-view
            // message at the end of this method covers only lookups made directly here.
            CloudPayFormBinding enterCardDataBinding = CloudPayFormBinding.bind(enter_card_data_include);

            id = R.id.pemium_promo_with_reviews_container;
            FragmentContainerView promoWithReviewsContainer = ViewBindings.findChildViewById(rootView, id);
            if (promoWithReviewsContainer == null) {
                break missingId;
            }

            // The three period_0_x views and the three period_x views are separate required
            // children. A layout lacking any one of them fails here, even if the others are
            // present.
            id = R.id.period_0_1;
            BaseTextView period01 = ViewBindings.findChildViewById(rootView, id);
            if (period01 == null) {
                break missingId;
            }

            id = R.id.period_0_2;
            BaseTextView period02 = ViewBindings.findChildViewById(rootView, id);
            if (period02 == null) {
                break missingId;
            }

            id = R.id.period_0_3;
            BaseTextView period03 = ViewBindings.findChildViewById(rootView, id);
            if (period03 == null) {
                break missingId;
            }

            id = R.id.period_1;
            BaseTextView period1 = ViewBindings.findChildViewById(rootView, id);
            if (period1 == null) {
                break missingId;
            }

            id = R.id.period_2;
            BaseTextView period2 = ViewBindings.findChildViewById(rootView, id);
            if (period2 == null) {
                break missingId;
            }

            id = R.id.period_3;
            BaseTextView period3 = ViewBindings.findChildViewById(rootView, id);
            if (period3 == null) {
                break missingId;
            }

            id = R.id.popular_badge;
            BaseTextView popularBadge = ViewBindings.findChildViewById(rootView, id);
            if (popularBadge == null) {
                break missingId;
            }

            // The root is cast between lookups, so a wrong root type is found only after the views
            // above have been resolved.
            ConstraintLayout root1 = (ConstraintLayout) rootView;

            // Typed as plain View, so a view of any class with this id satisfies the lookup.
            id = R.id.premium_item_1;
            View premiumItem1 = ViewBindings.findChildViewById(rootView, id);
            if (premiumItem1 == null) {
                break missingId;
            }

            id = R.id.premium_item_2;
            View premiumItem2 = ViewBindings.findChildViewById(rootView, id);
            if (premiumItem2 == null) {
                break missingId;
            }

            id = R.id.premium_item_3;
            View premiumItem3 = ViewBindings.findChildViewById(rootView, id);
            if (premiumItem3 == null) {
                break missingId;
            }

            id = R.id.premium_selected_lot_desc;
            BaseTextView premiumSelectedLotDesc = ViewBindings.findChildViewById(rootView, id);
            if (premiumSelectedLotDesc == null) {
                break missingId;
            }

            id = R.id.premium_title;
            BaseTextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
            if (premiumTitle == null) {
                break missingId;
            }

            // Handled like the card form: first a presence check on the include root, then
            // wrapping in FrameRootBinding.
            id = R.id.process_progress_include;
            View process_progress_include = ViewBindings.findChildViewById(rootView, id);
            if (process_progress_include == null) {
                break missingId;
            }
            FrameRootBinding processProgressBinding = FrameRootBinding.bind(process_progress_include);

            id = R.id.screen_vertical_middle;
            // Guideline and Group are ConstraintLayout helper views, but they have ids and sit in
            // the view tree, so they are found like any other child.
            Guideline screenVerticalMiddle = ViewBindings.findChildViewById(rootView, id);
            if (screenVerticalMiddle == null) {
                break missingId;
            }

            id = R.id.select_item_container;
            // Holds the Group object itself, not the views it references; those are looked up
            // separately.
            Group selectItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectItemContainer == null) {
                break missingId;
            }

            id = R.id.total_price_1;
            BaseTextView totalPrice1 = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice1 == null) {
                break missingId;
            }

            id = R.id.total_price_2;
            BaseTextView totalPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice2 == null) {
                break missingId;
            }

            // This is the final lookup; passing it means every required view exists and the
            // constructor can run.
            id = R.id.total_price_3;
            BaseTextView totalPrice3 = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice3 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. rootView and root1 are
            // the same object and fill both rootLayout and root.
            return new PremiumWithReviewsBinding((ConstraintLayout) rootView, continueButton, buyPremiumDoneButton,
                    buyPremiumDoneContainer, buyPremiumDoneDesc, buyPremiumDoneIcon,
                    buyPremiumDoneTitleText, ccContainer, closePremiumButton, discount2, discount3,
                    enterCardDataBinding, promoWithReviewsContainer, period01, period02, period03,
                    period1, period2, period3, popularBadge, root1, premiumItem1, premiumItem2,
                    premiumItem3, premiumSelectedLotDesc, premiumTitle, processProgressBinding,
                    screenVerticalMiddle, selectItemContainer, totalPrice1, totalPrice2,
                    totalPrice3);
        }
        // Example: if every view through discount_3 is found but enter_card_data_include is
        // absent, id still equals R.id.enter_card_data_include. The message then ends with that
        // resource's full name. getResourceName throws Resources.NotFoundException for an id it
        // cannot resolve.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers see a layout lacking a required child as
        // that exception type, with the resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
