/*
 * Callbacks a TextStickerView fires on touch down, touch up and delete.
 */
package com.textassticker;

import android.view.View;

public interface TextListener {
    void onTouchDown(View v);

    void onTouchUp(View v);

    void onViewStateChanged(View v, String state);

    void onEditModeChanged();
}
