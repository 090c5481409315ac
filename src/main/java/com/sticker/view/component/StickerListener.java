package com.sticker.view.component;

import android.view.View;

/**
 * Callbacks from a StickerView to the screen that holds it.
 */
public interface StickerListener {

    void onTouchDown(View v);

    void onTouchUp(View v);

    /**
     * state is "gone" once the view has removed itself from its parent.
     */
    void onViewStateChanged(View v, String state);

    void onDismissed();
}
