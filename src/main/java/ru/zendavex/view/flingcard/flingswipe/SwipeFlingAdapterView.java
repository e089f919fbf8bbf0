/*
 * Shows the first few adapter items as a pile of cards and hands the top card to a
 * FlingCardListener. Adapter changes only mark the pile stale and request a layout; onLayout then
 * rebuilds every card, unless the top card is being dragged or is flying out. The listener's
 * callbacks pass each drag, swipe start and exit on to the FlingListener, and its touches come in
 * through handleTouchEvent.
 */
package ru.zendavex.view.flingcard.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.touch.TouchHandler;

/**
 * A stack of cards from an adapter: item 0 lies on top and is swiped left or right.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> implements TouchHandler, FlingCardListener.Callbacks {
    public interface FlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);

        void onSwipeStarted();
    }

    /**
     * At most 3 cards are built, and each rebuild warns the listener while the adapter holds 6
     * items or fewer.
     */
    private static final int MAX_VISIBLE = 3;
    private static final int MIN_ADAPTER_STACK = 6;
    private static final float ROTATION_DEGREES = 15f;

    private Adapter adapter;
    private FlingListener flingListener;
    private View topCard;
    private FlingCardListener topCardListener;
    /**
     * stale means the cards no longer match the adapter; inLayout blocks layout requests while
     * onLayout adds cards.
     */
    private boolean inLayout, stale = true;
    private int screenWidth, screenHeight;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getMinStackInAdapter() {
        return MIN_ADAPTER_STACK;
    }

    public FlingCardListener getTopCardListener() {
        return topCardListener;
    }

    public void refresh() {
        stale = true;
        requestLayout();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter stops reporting to this view before the new one starts.
        if (this.adapter != null)
            this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
        refresh();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException();
    }

    /**
     * Layout requests are dropped while onLayout adds cards, so building the pile does not
     * schedule another pass.
     */
    @Override
    public void requestLayout() {
        if (!inLayout)
            super.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A change that comes during a drag or exit stays stale and is applied on a later layout,
        // such as the one resetCard requests.
        if (adapter == null || !stale || (topCardListener != null && (topCardListener.isDragging() || topCardListener.isExiting())))
            return;
        inLayout = true;
        stale = false;
        removeAllViewsInLayout();
        topCard = null;
        topCardListener = null;
        int count = adapter.getCount();
        // Each card goes in at child index 0, so item 0 ends as the last and topmost child: with 5
        // items, the children hold items 2, 1 and 0.
        for (int i = 0; i < Math.min(count, MAX_VISIBLE); i++)
            addCard(adapter.getView(i, null, this));
        // The last child is item 0's view, which gets the touch listener.
        if (count > 0)
            onViewAttached(getChildAt(getChildCount() - 1));
        inLayout = false;
        // Called on each rebuild while the adapter holds 6 items or fewer, including 0.
        if (flingListener != null && count <= MIN_ADAPTER_STACK)
            flingListener.onAdapterAboutToEmpty(count);
    }

    private void addCard(View child) {
        FrameLayout.LayoutParams lp = child.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) child.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addViewInLayout(child, 0, lp, true);
        int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A WRAP_CONTENT side is measured up to the inner size; any other width or height is
        // measured to exactly the inner size.
        child.measure(MeasureSpec.makeMeasureSpec(w, lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        // Centred in the padded area: with an inner width of 1000 and a card 800 wide, the left
        // edge sits 100 past the left padding.
        int l = getPaddingLeft() + (w - child.getMeasuredWidth()) / 2, t = getPaddingTop() + (h - child.getMeasuredHeight()) / 2;
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
    }

    @Override
    public void onViewAttached(View overlayView) {
        // The cards' binders tell of every card and again whenever one scrolls: only a new top card gets a new listener.
        if (overlayView == topCard || overlayView != getChildAt(getChildCount() - 1))
            return;
        topCard = overlayView;
        // The new listener takes the card's present position as its resting place, and item 0 as
        // the data it reports on exit.
        topCardListener = new FlingCardListener(overlayView, adapter.getItem(0), ROTATION_DEGREES, this);
    }

    @Override
    public boolean handleTouchEvent(MotionEvent e) {
        return topCardListener != null && topCardListener.onTouch(e);
    }

    @Override
    public boolean isDragging() {
        return topCardListener != null && topCardListener.isDragging();
    }

    @Override
    public void onCardExited() {
        // The exiting listener stays exiting for good, so it is dropped here; otherwise onLayout
        // would never rebuild the pile.
        topCard = null;
        topCardListener = null;
        if (flingListener != null)
            flingListener.removeFirstObjectInAdapter();
    }

    @Override
    public void leftExit(Object dataObject) {
        if (flingListener != null)
            flingListener.onLeftCardExit(dataObject);
    }

    @Override
    public void rightExit(Object dataObject) {
        if (flingListener != null)
            flingListener.onRightCardExit(dataObject);
    }

    @Override
    public void onScroll(float progress) {
        if (flingListener != null)
            flingListener.onScroll(progress);
    }

    @Override
    public void onSwipeStarted() {
        if (flingListener != null)
            flingListener.onSwipeStarted();
    }

    @Override
    public int exitDistance() {
        // The diagonal of the larger of the screen and view sizes: a 1080 by 1920 screen gives
        // about 2203 px.
        return (int) Math.hypot(Math.max(screenWidth, getWidth()), Math.max(screenHeight, getHeight()));
    }
}
