// Stand-in for loopinglayout (beksomega): lays the items out in one line like LinearLayoutManager, without wrapping around.
package com.bekawestberg.loopinglayout.library;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LoopingLayoutManager extends LinearLayoutManager {
    public LoopingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
