/*
 * One-shot layout listener: once the price label is laid out, it lifts the buy button above the
 * label by the label's height plus 16 converted to pixels. It then unregisters itself, so later
 * relayouts leave the offset alone.
 */
package app.paywall2;

import android.view.View;
import android.widget.TextView;

class BottomAlignListener implements View.OnLayoutChangeListener {
    final TextView priceView;
    final CloudPayFragment fragment;
    final View buyButton;

    BottomAlignListener(CloudPayFragment fragment, View buyBttn, TextView priceView) {
        this.fragment = fragment;
        this.buyButton = buyBttn;
        this.priceView = priceView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        buyButton.setTranslationY(-(v.getHeight()+fragment.viewUtil.toPixels(fragment.getActivity(), 16)));
        priceView.removeOnLayoutChangeListener(this);
    }
}
