/*
 * Callback that receives a colour picked from a palette swatch as an ARGB int.
 */
package com.textassticker;

public interface ColorSelectedListener {
    void onColorSelected(int color);
}
