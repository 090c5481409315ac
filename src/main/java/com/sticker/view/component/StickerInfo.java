/*
 * Plain holder for a sticker's bitmap, position, size, rotation and type strings. StickerView
 * copies position, size and rotation in setComponentInfo, draws the bitmap in onDraw and reads
 * colorType on demand.
 */
package com.sticker.view.component;

import android.graphics.Bitmap;

/**
 * Where and how a StickerView shows its bitmap. Position and size are in pixels of the parent.
 */
public class StickerInfo {

    /**
     * Rotation is in degrees, as View.setRotation takes it.
     */
    private float xPos, yPos, rotation;
    /**
     * Width and height become the view's fixed layout size in pixels.
     */
    private int width, height, stickerId;
    /**
     * The bitmap is scaled into the view's inset rectangle, so its own size need not match width
     * and height.
     */
    private Bitmap bitmap;
    private String colorType, type;

    public float getXPos() {
        return xPos;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
