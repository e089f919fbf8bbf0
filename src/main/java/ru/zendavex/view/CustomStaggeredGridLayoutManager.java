/*
 * Turns off predictive item animations for a staggered grid. Returning false makes RecyclerView
 * skip the pre-layout pass and animate only from the final layout.
 */
package ru.zendavex.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager without predictive item animations, like CustomLinearLayoutManager.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
