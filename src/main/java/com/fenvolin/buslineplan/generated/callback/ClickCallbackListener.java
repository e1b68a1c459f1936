/*
 * Forwards each view click to a shared ClickHandler along with the fixed sourceId, so one handler
 * can serve many views and tell them apart.
 */
package com.fenvolin.buslineplan.generated.callback;

import android.view.View;

/** A click listener that hands the click to its binding together with the id it was made with. */
public final class ClickCallbackListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickCallbackListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // Nothing is checked here, so the handler must be non-null before the first click arrives.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
