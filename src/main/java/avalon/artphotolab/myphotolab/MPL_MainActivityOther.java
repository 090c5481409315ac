/*
 * Runs the photo editor screen. It blends the shared source image with a chosen effect and frame
 * into the main preview, lets the user lay stickers and text over it, and saves the composed
 * preview before opening the share screen. onCreate binds the views, sizes the canvas from the
 * screen width, builds the effect and frame thumbnail strips and renders the first effect.
 * Stickers and text come back from child activities through onActivityResult and are added to
 * stickerLayer. Camera and gallery picks pass permission checks and a crop activity before the
 * preview is re-rendered. touchedView and each child's border flag decide which overlay the seek
 * bars edit.
 */
package avalon.artphotolab.myphotolab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import avalon.common.SharedData;
import com.sticker.view.component.StickerInfo;
import com.sticker.view.component.StickerListener;
import com.sticker.view.component.StickerView;
import com.textassticker.TextInfo;
import com.textassticker.TextListener;
import com.textassticker.TextStickerView;

public class MPL_MainActivityOther extends Activity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, StickerListener, TextListener {
    /**
     * Shows the output of applyEffect. A bitmap set here directly is replaced as soon as
     * applyEffect runs again.
     */
    ImageView effectMainView;
    ImageView frameButton;
    ImageView effectButton;
    ImageView changeButton;
    ImageView backIcon;
    /**
     * touchedView is the sticker or text view touched last. onTouchDown and onViewStateChanged
     * replace it, and refreshPanels picks the panel to show from its type.
     */
    View tagView, touchedView;
    /**
     * effectIndex selects the pair in backgroundResIds and blendResIds, and overlayIndex selects
     * the frame in overlayResIds; applyEffect only reads them. canvasWidth is the screen width and
     * canvasHeight is 200 px more, both set in onCreate before any rendering. textAlphaProgress
     * holds the last text opacity so refreshPanels can restore it.
     */
    int overlayIndex, canvasWidth, effectIndex, tagNumber, textAlphaProgress, canvasHeight;
    InputMethodManager inputMethodManager;
    private Bitmap currentBitmap;
    ImageButton tagDeleteButton;
    LinearLayout effectContainer, frameContainer, defaultToolsLayout, optionsLayout,
            tagLayout;
    FrameLayout previewLayout;
    ImageView doneButton;
    ImageView stickerButton, textButton, backEditButton, brightButton, tagButton;
    HorizontalScrollView effectScroll, frameScroll;
    ArrayList<Integer> effectThumbIds;
    ArrayList<Integer> frameThumbIds;
    EditText textEditor;
    Context context;

    /**
     * stickerLayer holds every added StickerView and TextStickerView in the order they were added.
     * The seek bars and clearBorders walk all its children.
     */
    RelativeLayout seekbarContainer, textEditLayout, stickerLayer;
    private File saveDir;
    private Intent lastIntent;

    /**
     * Base value for the effect position: after a crop, onActivityResult renders with intensity +
     * 1.
     */
    int intensity = 8;
    SeekBar mainSeekBar, textAlphaSeekBar, alphaSeekBar, hueSeekBar;
    /**
     * While true, the next text result updates the last child of stickerLayer instead of adding a
     * new view, and the flag is then cleared.
     */
    private boolean editingText = false;

    /**
     * Fourteen effect thumbnails, the same count as blendResIds and backgroundResIds. effectIndex
     * indexes both resource arrays, so an added effect needs an entry at the same position in all
     * three.
     */
    int[] effectThumbResIds = {
            R.drawable.thumb21, R.drawable.thumb1, R.drawable.thumb2, R.drawable.thumb20,
            R.drawable.thumb3, R.drawable.thumb8, R.drawable.thumb9, R.drawable.thumb11,
            R.drawable.thumb13, R.drawable.thumb14, R.drawable.thumb15, R.drawable.thumb16,
            R.drawable.thumb17, R.drawable.thumb19};
    String pendingPath = null;
    /**
     * Eight frame images, paired by position with the eight thumbnails in frameThumbResIds.
     */
    int[] overlayResIds = {
            R.drawable.f7, R.drawable.f2, R.drawable.f5, R.drawable.f6,
            R.drawable.f9, R.drawable.f3, R.drawable.f8, R.drawable.f4,};
    int[] frameThumbResIds = {
            R.drawable.f_thumb7, R.drawable.f_thumb2, R.drawable.f_thumb5,
            R.drawable.f_thumb6, R.drawable.f_thumb9, R.drawable.f_thumb3, R.drawable.f_thumb8,
            R.drawable.f_thumb4};
    /**
     * Blend images read at effectIndex in three steps of applyEffect: DST_IN, OVERLAY and
     * MULTIPLY.
     */
    int[] blendResIds = {
            R.drawable.bg_multiply_1, R.drawable.mult_1,
            R.drawable.bg_multiply_sky, R.drawable.bg_multiply7m, R.drawable.mult_5,
            R.drawable.mult_8, R.drawable.multi_9,
            R.drawable.mult_11, R.drawable.mult_13, R.drawable.mult_14,
            R.drawable.mult_15, R.drawable.mult_16, R.drawable.mult_17,
            R.drawable.mult_19};
    /**
     * Background images read at effectIndex for the DST_IN step and the ADD step of applyEffect.
     */
    int[] backgroundResIds = {
            R.drawable.bg_screen_1, R.drawable.bg_1,
            R.drawable.bg_sky, R.drawable.bg_screen255, R.drawable.bg_5,
            R.drawable.bg1_8, R.drawable.bg_9,
            R.drawable.bg_11, R.drawable.bg_13, R.drawable.bg_14,
            R.drawable.bg_15, R.drawable.bg_16, R.drawable.bg_17,
            R.drawable.bg_19};

    @Override
    public void onClick(View v) {
        // Each branch returns the screen to the default tool row with the edit panels and main
        // seek bar hidden before its own action.
        switch (v.getId()) {
            // Clears and unfocuses the text editor and hides the keyboard before opening the
            // sticker picker with request code 1, which onActivityResult turns into a new sticker.
            case R.id.ivsticker:
                textEditLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);
                textEditor.clearFocus();
                inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager
                        .hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                textEditor.setText("");
                tagLayout.setVisibility(View.GONE);
                lastIntent = new Intent(getApplicationContext(),
                        MPLStickerActivity.class);
                startActivityForResult(lastIntent, 1);
                break;
            case R.id.ivtag:
                textEditLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);

                // The text input opens only while tagAdded is false; otherwise a toast is shown
                // instead.
                if (!tagAdded) {
                    showTextInput();
                } else {
                    tagAdded = true;
                    Toast.makeText(getApplicationContext(), "Tag Already Added.",
                            2).show();
                }
                break;
            // Same reset as the sticker branch, then opens the text editor activity with request
            // code 2, which onActivityResult turns into a new or updated text view.
            case R.id.ivtext:
                textEditLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);
                textEditor.clearFocus();
                inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager
                        .hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                textEditor.setText("");
                tagLayout.setVisibility(View.GONE);
                lastIntent = new Intent(getApplicationContext(),
                        MPLTextActivity.class);
                startActivityForResult(lastIntent, 2);
                break;
            // A tap on the preview background hides the sticker and text panels and clears all
            // borders, which deselects every overlay.
            case R.id.flmain:
                hideEditPanels();
                defaultToolsLayout.setVisibility(View.VISIBLE);
                mainSeekBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Multiplies by the system display density and truncates toward zero. For example, 140 dp at
     * density 2.5 gives 350 px, and 70 dp at density 1.5 gives 105 px.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Builds a 140 dp square sticker centred in previewLayout. With a 1080 px wide layout at
     * density 3, 70 dp is 210 px, so x is 540 - 210 = 330. The new view goes on top of
     * stickerLayer with its border shown, which marks it as the one the alpha and hue bars change.
     * The caller clears the other borders first.
     */
    private void addSticker(int id, Bitmap bitmap) {

        StickerInfo info = new StickerInfo();
        info.setXPos(previewLayout.getWidth() / 2 - dpToPx(MPL_MainActivityOther.this, 70));
        info.setYPos(previewLayout.getHeight() / 2 - dpToPx(MPL_MainActivityOther.this, 70));
        info.setWidth(dpToPx(MPL_MainActivityOther.this, 140));
        info.setHeight(dpToPx(MPL_MainActivityOther.this, 140));
        info.setRotation(0.0F);
        info.setStickerId(id);
        info.setBitmap(bitmap);
        info.setColorType("colored");
        info.setType("STICKER");

        StickerView mStickerView = new StickerView(this);
        mStickerView.setComponentInfo(info);
        stickerLayer.addView(mStickerView);
        mStickerView.setOnTouchCallbackListener(this);
        mStickerView.setBorderVisibility(true);

    }

    /**
     * Static, so its value outlives a single activity instance; onCreate resets it to false.
     */
    static boolean tagAdded = false;

    /**
     * Copies both resource arrays into lists and builds the tile strips. canvasWidth must already
     * be set, because the tile size is derived from it.
     */
    private void initThumbLists() {
        effectThumbIds = new ArrayList<Integer>();
        frameThumbIds = new ArrayList<Integer>();

        for (int i : effectThumbResIds) {
            effectThumbIds.add(i);
        }
        for (int i : frameThumbResIds) {
            frameThumbIds.add(i);
        }
        loadEffectThumbs();
        loadFrameThumbs();
    }

    /**
     * Captures the preview, writes it under saveDir with a millisecond timestamp in the name, and
     * opens the share screen with the path in the "ImagePath" extra. Returns true on success and
     * false if any step throws.
     */
    final Boolean saveAndShare() {
        File file = null;
        // If saveDir is null or missing, file stays null, the stream constructor throws inside the
        // try, and the method returns false without starting the share screen.
        if (saveDir != null && saveDir.exists()) {
            file = new File(saveDir, "sr_"
                    + System.currentTimeMillis() + ".jpg");
        }

        try {
            Bitmap bitmap = captureCanvas();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The quality argument has no effect for PNG, which Android compresses losslessly.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                out.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; the
                // exception still reaches the outer catch.
                out.close();
            }
            // Tells the media scanner about the new file so that gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()},
                    new String[]{"image/png"}, null);
            String path = file.getAbsolutePath();
            Intent intent = new Intent(MPL_MainActivityOther.this,
                    MPL_Share_activity.class);
            intent.putExtra("ImagePath", path);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a folder named after the app under external storage. If that folder cannot be
     * created, it falls back to the storage root.
     */
    private File getSaveDirectory() {
        File sdDir = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? Environment
                .getExternalStorageDirectory() : Environment
                .getExternalStorageDirectory();
        if (sdDir == null) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = new File(sdDir, getString(R.string.app_name));
            // mkdirs runs only when the folder is absent; a failure drops back to the storage root
            // rather than returning a directory that does not exist.
            if (!sdDir.exists() && !sdDir.mkdirs()) {
                sdDir = Environment.getExternalStorageDirectory();
            }
        }
        return sdDir;
    }

    /**
     * Without the storage permission, checkPermission asks for it with code 30, and
     * onRequestPermissionsResult calls this method again once it is granted. The pick result
     * arrives in onActivityResult as 1002.
     */
    final void pickFromGallery() {
        if (checkPermission(3, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, 1002);
        }
    }

    /**
     * Without the camera permission, checkPermission asks for it with code 10, and the grant path
     * calls this method again. EXTRA_OUTPUT makes the camera write to SharedData.cameraFile, so
     * case 1001 ignores the returned intent data.
     */
    final void openCamera() {
        if (checkPermission(1, android.Manifest.permission.CAMERA)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SharedData.cameraFile));
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Hides the text and sticker panels only if they are visible, then removes every border so
     * that no overlay stays selected for the seek bars.
     */
    final void hideEditPanels() {
        if (textEditLayout.getVisibility() == View.VISIBLE) {
            textEditLayout.setVisibility(View.GONE);
        }
        if (seekbarContainer.getVisibility() == View.VISIBLE) {
            seekbarContainer.setVisibility(View.GONE);
        }
        clearBorders();
    }

    /**
     * Called after a touch ends. Opens the panel that matches touchedView: the text panel for a
     * TextStickerView, the alpha and hue panel for a StickerView. Each panel replaces the default
     * tools only if it is currently hidden.
     */
    private void refreshPanels() {
        if (touchedView instanceof TextStickerView) {
            if (textEditLayout.getVisibility() == View.GONE) {
                textEditLayout.setVisibility(View.VISIBLE);
                defaultToolsLayout.setVisibility(View.GONE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
            }
            // Zero is treated as "not set", so a stored opacity of 0 is never pushed back to the
            // bar.
            if (textAlphaProgress != 0) {
                textAlphaSeekBar.setProgress(textAlphaProgress);
            }
        }

        if (touchedView instanceof StickerView) {
            // Prefixing "" turns a null color type into the string "null", so equals cannot throw
            // and the hue bar stays visible.
            String type = "" + ((StickerView) touchedView).getColorType();

            if (type.equals("white")) {
                hueSeekBar.setVisibility(View.GONE);
            } else {
                hueSeekBar.setVisibility(View.VISIBLE);
            }

            if (seekbarContainer.getVisibility() == View.GONE) {
                seekbarContainer.setVisibility(View.VISIBLE);
                defaultToolsLayout.setVisibility(View.GONE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Adds one square tile per effect to effectContainer. Each tile is a FrameLayout holding a
     * padded backing view under the thumbnail. The tile index becomes both the view id and the
     * index given to EffectThumbClickListener.
     */
    public void loadEffectThumbs() {
        for (int i = 0; i < effectThumbIds.size(); i++) {
            ImageView imgView = new ImageView(getApplicationContext());
            imgView.setId(i);
            imgView.setPadding(10, 10, 10, 10);

            ImageView tempView = new ImageView(getApplicationContext());
            FrameLayout layout = new FrameLayout(getApplicationContext());

            tempView.setPadding(8, 8, 8, 8);
            // The tile side is a sixth of the screen width: 1080 px gives 180 px tiles, and 720 px
            // gives 120 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (canvasWidth / 6), (canvasWidth / 6));
            params.setMargins(10, 4, 10, 4);
            layout.setLayoutParams(params);

            imgView.setImageResource(effectThumbIds.get(i));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    (canvasWidth / 6), (canvasWidth / 6));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            params1.leftMargin = 10;
            params1.rightMargin = 20;
            imgView.setLayoutParams(params1);
            // The backing view and the thumbnail share one params object, so they get the same
            // size and centring.
            tempView.setLayoutParams(params1);

            imgView.setOnClickListener(new EffectThumbClickListener(this, i));
            // The backing view is added first so that it draws beneath the thumbnail.
            layout.addView(tempView);
            layout.addView(imgView);
            effectContainer.addView(layout);
        }
    }

    /**
     * Renders the effect as a chain of full-canvas layers scaled to canvasWidth x canvasHeight:
     * the original image plus blend in OVERLAY mode, a background ADD step chosen by position, a
     * MULTIPLY with the blend, and finally the frame drawn on top. position only selects the ADD
     * branch; the resource arrays are indexed by effectIndex and overlayIndex. Scaling uses no
     * filtering, and every layer is ARGB_4444.
     */
    public void applyEffect(int position) {
        // position shows current selected effect number
        // END LAYER
        Bitmap bottomtempLayer = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                getResources(), backgroundResIds[effectIndex]),
                canvasWidth, canvasHeight, false);


        Bitmap toptempLayer = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                getResources(), blendResIds[effectIndex]),
                canvasWidth, canvasHeight, false);
        Bitmap endLayer = Bitmap.createBitmap(canvasWidth, canvasHeight,
                Config.ARGB_4444);
        Canvas canvas = new Canvas(endLayer);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the background pixels scaled by the blend image's alpha, further reduced by
        // the paint alpha of 100 out of 255.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAlpha(100);
        canvas.drawBitmap(bottomtempLayer, 0, 0, null);
        canvas.drawBitmap(toptempLayer, 0, 0, paint);
        paint.setXfermode(null);
        // LAYER 3

        Bitmap bottomOrgLayer = Bitmap.createScaledBitmap(SharedData.imageBitmap,
                canvasWidth, canvasHeight,
                false);


        Bitmap toptempLayer3 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                getResources(), blendResIds[effectIndex]),
                canvasWidth, canvasHeight, false);
        Bitmap layer3 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                Config.ARGB_4444);
        Canvas canvas3 = new Canvas(layer3);
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // OVERLAY mixes the blend image into the scaled source image, producing layer3.
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas3.drawBitmap(bottomOrgLayer, 0, 0, null);
        canvas3.drawBitmap(toptempLayer3, 0, 0, paint3);
        paint3.setXfermode(null);
        // Add Option
        Bitmap bottomOrgLayer1, toptempLayer1;
        Bitmap layer4 = null;
        // Positions 1 to 11 add the background at canvas size onto the original image, so the
        // OVERLAY result in layer3 does not reach the output. Higher ranges start from layer3 and
        // add an enlarged background.
        if (position >= 1 && position <= 11) {
            bottomOrgLayer1 = Bitmap.createScaledBitmap(SharedData.imageBitmap,
                    canvasWidth, canvasHeight,
                    false);


            toptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    backgroundResIds[effectIndex]), canvasWidth,
                    canvasHeight, false);
            layer4 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Config.ARGB_4444);
            Canvas canvas4 = new Canvas(layer4);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas4.drawBitmap(bottomOrgLayer1, 0, 0, null);
            canvas4.drawBitmap(toptempLayer1, 0, 0, paint4);
            paint4.setXfermode(null);
        } else if (position >= 12 && position <= 21) {
            bottomOrgLayer1 = Bitmap.createScaledBitmap(layer3, canvasWidth,
                    canvasHeight, false);


            // The background is enlarged by 200 px and drawn at -100 so that it stays centred. On
            // a 1080 x 1280 canvas it becomes 1280 x 1480, and 100 px are cut from each edge.
            toptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    backgroundResIds[effectIndex]), canvasWidth + 200,
                    canvasHeight + 200, false);
            layer4 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Config.ARGB_4444);
            Canvas canvas4 = new Canvas(layer4);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas4.drawBitmap(bottomOrgLayer1, 0, 0, null);
            canvas4.drawBitmap(toptempLayer1, -100, -100, paint4);
            paint4.setXfermode(null);
        } else if (position >= 22 && position <= 31) {
            bottomOrgLayer1 = Bitmap.createScaledBitmap(layer3, canvasWidth,
                    canvasHeight, false);


            // The same centring at +300 px with a -150 offset; the ranges from 32 to 41 and the
            // default branch use +500 and -250, and +700 and -350.
            toptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    backgroundResIds[effectIndex]), canvasWidth + 300,
                    canvasHeight + 300, false);
            layer4 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Config.ARGB_4444);
            Canvas canvas4 = new Canvas(layer4);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas4.drawBitmap(bottomOrgLayer1, 0, 0, null);
            canvas4.drawBitmap(toptempLayer1, -150, -150, paint4);
            paint4.setXfermode(null);
        } else if (position >= 32 && position <= 41) {
            bottomOrgLayer1 = Bitmap.createScaledBitmap(layer3, canvasWidth,
                    canvasHeight, false);


            toptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    backgroundResIds[effectIndex]), canvasWidth + 500,
                    canvasHeight + 500, false);
            layer4 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Config.ARGB_4444);
            Canvas canvas4 = new Canvas(layer4);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas4.drawBitmap(bottomOrgLayer1, 0, 0, null);
            canvas4.drawBitmap(toptempLayer1, -250, -250, paint4);
            paint4.setXfermode(null);
        } else {
            bottomOrgLayer1 = Bitmap.createScaledBitmap(layer3, canvasWidth,
                    canvasHeight, false);


            toptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                            .decodeResource(getResources(),
                                    backgroundResIds[effectIndex]), canvasWidth + 700,
                    canvasHeight + 700, false);
            layer4 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Config.ARGB_4444);
            Canvas canvas4 = new Canvas(layer4);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            canvas4.drawBitmap(bottomOrgLayer1, 0, 0, null);
            canvas4.drawBitmap(toptempLayer1, -350, -350, paint4);
            paint4.setXfermode(null);
        }

        // MULTIPLY darkens the ADD result with the blend image at effectIndex.
        Bitmap normalbottomOrgLayer1 = Bitmap.createScaledBitmap(layer4,
                canvasWidth, canvasHeight, false);


        Bitmap normaltoptempLayer1 = Bitmap.createScaledBitmap(BitmapFactory
                        .decodeResource(getResources(), blendResIds[effectIndex]),
                canvasWidth, canvasHeight, false);
        Bitmap normallayer = Bitmap.createBitmap(canvasWidth, canvasHeight,
                Config.ARGB_4444);
        Canvas normalcanvas = new Canvas(normallayer);
        Paint normalpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalpaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        normalcanvas.drawBitmap(normalbottomOrgLayer1, 0, 0, null);
        normalcanvas.drawBitmap(normaltoptempLayer1, 0, 0, normalpaint);
        normalpaint.setXfermode(null);

        Bitmap bottomOrgLayer2 = Bitmap.createScaledBitmap(normallayer,
                canvasWidth, canvasHeight, false);


        // The frame at overlayIndex is drawn over everything with SRC_OVER, so its transparent
        // areas let the effect show through.
        Bitmap toptempLayer2 = Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(getResources(), overlayResIds[overlayIndex]), canvasWidth, canvasHeight, false);


        Bitmap layer5 = Bitmap.createBitmap(canvasWidth, canvasHeight,
                Config.ARGB_4444);
        Canvas canvas5 = new Canvas(layer5);
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas5.drawBitmap(bottomOrgLayer2, 0, 0, null);
        canvas5.drawBitmap(toptempLayer2, 0, 0, paint5);
        paint5.setXfermode(null);

        effectMainView.setImageBitmap(layer5);
    }

    /**
     * For the "gone" state it behaves like onTouchDown without clearing borders: it adopts a new
     * view and resets the panels to the default tools. Any other state reopens the matching panel
     * through refreshPanels.
     */
    @Override
    public void onViewStateChanged(View viewtouched, String state) {
        if (state.equals("gone")) {
            if (viewtouched != touchedView) {
                touchedView = viewtouched;
                // Loads the newly adopted sticker's own alpha and hue into the bars, so the
                // sliders start from its values rather than from the previous selection's.
                if (touchedView instanceof StickerView) {
                    alphaSeekBar
                            .setProgress(((StickerView) touchedView).getAlphaProg());
                    hueSeekBar.setProgress(((StickerView) touchedView).getHueProg());
                } else {
                    seekbarContainer.setVisibility(View.GONE);
                    defaultToolsLayout.setVisibility(View.VISIBLE);
                    mainSeekBar.setVisibility(View.GONE);
                    backEditButton.setVisibility(View.GONE);
                }
            }
            if (touchedView instanceof StickerView) {
                textEditLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
            }
            if (touchedView instanceof TextStickerView) {
                textEditLayout.setVisibility(View.GONE);
                seekbarContainer.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
            }

        } else {
            refreshPanels();
        }

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks for it and
     * returns false, and the caller's action is retried from onRequestPermissionsResult. A
     * requestCode other than 1, 2 or 3 asks for nothing but still returns false.
     */
    public boolean checkPermission(int requestCode, String permission) {
        boolean hasPermission = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            // Maps 1, 2 and 3 to the permission codes 10, 20 and 30. These are kept apart from the
            // activity-result codes 1 and 2 used for stickers and text.
            if (requestCode == 1)
                ActivityCompat.requestPermissions(this, new String[]{permission},
                        10);
            else if (requestCode == 2)
                ActivityCompat.requestPermissions(this, new String[]{permission},
                        20);
            else if (requestCode == 3)
                ActivityCompat.requestPermissions(this, new String[]{permission},
                        30);
            hasPermission = false;
        }
        return hasPermission;

    }

    /**
     * Same tile layout as loadEffectThumbs, for frames. The index given to FrameThumbClickListener
     * is the position in overlayResIds.
     */
    public void loadFrameThumbs() {
        for (int i = 0; i < frameThumbIds.size(); i++) {
            ImageView imgView = new ImageView(getApplicationContext());
            imgView.setId(i);
            imgView.setPadding(10, 10, 10, 10);

            ImageView tempView = new ImageView(getApplicationContext());
            FrameLayout layout = new FrameLayout(getApplicationContext());

            tempView.setPadding(8, 8, 8, 8);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (canvasWidth / 6), (canvasWidth / 6));
            params.setMargins(10, 4, 10, 4);
            layout.setLayoutParams(params);

            imgView.setImageResource(frameThumbIds.get(i));
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    (canvasWidth / 6), (canvasWidth / 6));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            params1.leftMargin = 10;
            params1.rightMargin = 20;
            imgView.setLayoutParams(params1);
            tempView.setLayoutParams(params1);

            imgView.setOnClickListener(new FrameThumbClickListener(this, i));
            layout.addView(tempView);
            layout.addView(imgView);
            frameContainer.addView(layout);
        }
    }

    /**
     * Renders previewLayout, including the effect image and every sticker and text view, into a
     * bitmap through its drawing cache. saveAndShare uses this for the saved file.
     */
    public Bitmap captureCanvas() {
        previewLayout.postInvalidate();
        previewLayout.setDrawingCacheEnabled(true);
        previewLayout.buildDrawingCache();
        // The bitmap is built from the cache before destroyDrawingCache runs; reversing the order
        // would read a cache that has already been released.
        Bitmap bitmap = Bitmap.createBitmap(previewLayout.getDrawingCache());
        previewLayout.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Full-screen popup on a transparent background. The gallery icon goes to
     * EditorPopupGalleryClickListener and the camera icon to EditorPopupCameraClickListener, and
     * both receive the popup so it can be dismissed.
     */
    public void showImagePopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.mpl_custom_popup, null);

        // Passing true as the last argument makes the popup focusable, and the transparent
        // background lets it cover the screen while the editor stays visible.
        final PopupWindow popupWindow = new PopupWindow(popupView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(
                Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        ImageView popupGallery = (ImageView) popupView
                .findViewById(R.id.popup_gallery);
        popupGallery
                .setOnClickListener(new EditorPopupGalleryClickListener(this, popupWindow));

        ImageView popupCamera = (ImageView) popupView
                .findViewById(R.id.popup_camera);
        popupCamera
                .setOnClickListener(new EditorPopupCameraClickListener(this, popupWindow));
    }

    /**
     * Shows the tag row and focuses the text field. FocusKeyboardListener is attached before
     * requestFocus, so it sees that focus change.
     */
    public void showTextInput() {

        tagLayout.setVisibility(View.VISIBLE);
        ImageView tagDoneButton = (ImageView) findViewById(R.id.btndone);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        textEditor.setOnFocusChangeListener(new FocusKeyboardListener(this));
        textEditor.requestFocus();

        // The done button's handler receives an inflater obtained here, for its own use.
        tagDoneButton.setOnClickListener(new AddTagClickListener(this, layoutInflater));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromInputMethod(textEditor.getWindowToken(), 0);
    }

    /**
     * Hides the border on every sticker and text child. Because the seek bars act only on children
     * whose border is showing, this leaves nothing selected.
     */
    public void clearBorders() {

        int count = stickerLayer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v1 = stickerLayer.getChildAt(i);
            if (v1 instanceof TextStickerView) {
                ((TextStickerView) v1).setBorderVisibility(false);
            }
            if (v1 instanceof StickerView) {
                ((StickerView) v1).setBorderVisibility(false);
            }
        }
    }

    /**
     * Returns the bottom area to the default tool row and hides both edit panels and the main seek
     * bar.
     */
    @Override
    public void onEditModeChanged() {
        seekbarContainer.setVisibility(View.GONE);
        textEditLayout.setVisibility(View.GONE);
        defaultToolsLayout.setVisibility(View.VISIBLE);
        mainSeekBar.setVisibility(View.GONE);
        backEditButton.setVisibility(View.GONE);

    }

    /**
     * Dispatches on the request code. Codes 1 and 2 return stickers and text, 1001 and 1002 return
     * a camera photo and a gallery pick that are both sent to cropping, and 100 returns the
     * cropped image. Each branch acts only when resultCode is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    clearBorders();
                    // The sticker picker returns its image through SharedData.stickerBitmap rather
                    // than through the intent; clearing borders first leaves only the new sticker
                    // selected.
                    addSticker(0, SharedData.stickerBitmap);
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Each field falls back to a default when its extra is absent, for example a
                    // 200 dp square at position (0, 0) with text opacity 100 and background alpha
                    // 255.
                    Bundle bundle = data.getExtras();
                    TextInfo info = new TextInfo();
                    info.setXPos(bundle.getInt("X", 0));
                    info.setYPos(bundle.getInt("Y", 0));
                    info.setWidth(bundle.getInt("wi", dpToPx(MPL_MainActivityOther.this, 200)));
                    info.setHeight(bundle.getInt("he", dpToPx(MPL_MainActivityOther.this, 200)));
                    info.setText(bundle.getString("text", ""));
                    info.setFontName(bundle.getString("fontName", ""));
                    info.setTextColor(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                    info.setTextAlpha(bundle.getInt("tAlpha", 100));
                    info.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                    info.setShadowProg(bundle.getInt("shadowProg", 5));
                    info.setBgColor(bundle.getInt("bgColor", 0));
                    info.setBgDrawable(bundle.getString("bgDrawable", "0"));
                    info.setTextGradientImage(bundle.getString("txtgrtimg", "0"));
                    info.setBgAlpha(bundle.getInt("bgAlpha", 255));
                    info.setRotation(bundle.getFloat("rotation", 0));

                    // Editing assumes that the view being edited is the last child of
                    // stickerLayer, since only that child receives the new info.
                    if (editingText) {
                        int editIndex = stickerLayer.getChildCount() - 1;
                        ((TextStickerView) stickerLayer.getChildAt(editIndex))
                                .setTextInfo(info);
                        editingText = false;
                    } else {
                        TextStickerView mTextStickerView = new TextStickerView(this);
                        stickerLayer.addView(mTextStickerView);
                        mTextStickerView.setTextInfo(info);
                        mTextStickerView.setOnTouchCallbackListener(this);
                        mTextStickerView.setBorderVisibility(true);
                    }
                }
                break;
            // The photo is already in SharedData.cameraFile; the crop screen is told that it comes
            // from the camera, and its result returns as code 100.
            case 1001:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(getApplicationContext(),
                            MPLMyCropActivity.class);
                    intent.putExtra("isFromMain", true);
                    intent.putExtra("camera", "cameraimage");
                    startActivityForResult(intent, 100);
                }
                break;
            // Takes the cropped image from SharedData.imageBitmap, shows it, and re-renders. A
            // null bitmap leaves the current preview unchanged.
            case 100:
                if (resultCode == RESULT_OK) {
                    Bitmap croppedBitmap = SharedData.imageBitmap;
                    if (croppedBitmap != null) {
                        currentBitmap = croppedBitmap;
                        effectMainView.setImageBitmap(currentBitmap);
                        // intensity + 1 = 9, which selects the first position range in
                        // applyEffect.
                        applyEffect(intensity + 1);
                    }
                }
                break;
            // Stores the picked image's Uri in SharedData.imageUri for the crop screen, which
            // reads no extras from this intent.
            case 1002:// Gallery
                if (resultCode == RESULT_OK) {
                    SharedData.imageUri = data.getData();
                    Intent intent = new Intent(getApplicationContext(),
                            MPLMyCropActivity.class);
                    startActivityForResult(intent, 100);

                }
                break;
        }
    }

    /**
     * The order matters: views and listeners first, then the canvas size from the screen width,
     * then the thumbnail strips and the first render, both of which read canvasWidth and
     * canvasHeight. SharedData.imageBitmap must already hold the source image when applyEffect(1)
     * runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpl_editior_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        SharedData.editorOpened = true;

        textEditLayout = (RelativeLayout) findViewById(R.id.lay_textEdit);
        defaultToolsLayout = (LinearLayout) findViewById(R.id.ll);
        alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekBar);
        hueSeekBar = (SeekBar) findViewById(R.id.hue_seekBar);
        textAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        stickerLayer = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        seekbarContainer = (RelativeLayout) findViewById(R.id.seekbar_container);
        stickerButton = (ImageView) findViewById(R.id.ivsticker);
        textButton = (ImageView) findViewById(R.id.ivtext);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        hueSeekBar.setOnSeekBarChangeListener(this);
        textAlphaSeekBar.setOnSeekBarChangeListener(this);
        tagButton = (ImageView) findViewById(R.id.ivtag);
        textEditor = (EditText) findViewById(R.id.ed_text);
        // tagAdded is static, so it is reset here so that each new editor session can add a tag.
        tagAdded = false;
        tagLayout = (LinearLayout) findViewById(R.id.lltag);
        tagButton.setOnClickListener(this);

        effectMainView = (ImageView) findViewById(R.id.effect_main);
        effectContainer = (LinearLayout) findViewById(R.id.fl);
        frameContainer = (LinearLayout) findViewById(R.id.flframe);
        effectButton = (ImageView) findViewById(R.id.effect);
        brightButton = (ImageView) findViewById(R.id.bright);
        changeButton = (ImageView) findViewById(R.id.change);
        frameButton = (ImageView) findViewById(R.id.frame);
        backIcon = (ImageView) findViewById(R.id.back);
        doneButton = (ImageView) findViewById(R.id.done);
        backEditButton = (ImageView) findViewById(R.id.back_edit);

        effectScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        frameScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewframe);
        optionsLayout = (LinearLayout) findViewById(R.id.llmain);
        mainSeekBar = (SeekBar) findViewById(R.id.seekBar1);

        backEditButton.setOnClickListener(new ShowOptionsPanelClickListener(this));
        effectButton.setOnClickListener(new ShowEffectPanelClickListener(this));
        backIcon.setOnClickListener(new BackClickListener(this));
        changeButton.setOnClickListener(new CameraClickListener(this));
        brightButton.setOnClickListener(new ShowIntensityBarClickListener(this));
        frameButton.setOnClickListener(new ShowFramePanelClickListener(this));

        // Resolved once here; saveAndShare writes into this directory.
        saveDir = getSaveDirectory();

        currentBitmap = SharedData.imageBitmap;
        effectMainView.setImageBitmap(currentBitmap);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        canvasWidth = displayMetrics.widthPixels;
        // The canvas is 200 px taller than it is wide: a 1080 px wide screen gives a 1080 x 1280
        // canvas.
        canvasHeight = canvasWidth + 200;
        initThumbLists();
        // Position 1 falls in the first ADD range of applyEffect.
        applyEffect(1);
        previewLayout = (FrameLayout) findViewById(R.id.flmain);
        previewLayout.setOnClickListener(this);
        mainSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Each bar changes only the children whose border is showing, that is, the selected ones.
     * seekBar2 sets text opacity, and the alpha and hue bars set sticker properties.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekBar2) {
            // The last text opacity is stored so that refreshPanels can restore the bar when a
            // text view is touched again.
            textAlphaProgress = progress;
            int count = stickerLayer.getChildCount();
            for (int i = 0; i < count; i++) {
                View v1 = stickerLayer.getChildAt(i);
                if (v1 instanceof TextStickerView) {
                    boolean state = ((TextStickerView) v1).getBorderVisibility();
                    if (state) {
                        ((TextStickerView) v1).setTextAlpha(progress);
                    }
                }
            }
        } else if (seekBar.getId() == R.id.alpha_seekBar) {
            int count = stickerLayer.getChildCount();
            for (int i = 0; i < count; i++) {
                View v1 = stickerLayer.getChildAt(i);
                if (v1 instanceof StickerView) {
                    boolean state = ((StickerView) v1).getBorderVisibility();
                    if (state) {
                        ((StickerView) v1).setAlphaProg(progress);
                    }
                }
            }
        } else if (seekBar.getId() == R.id.hue_seekBar) {
            int count = stickerLayer.getChildCount();
            for (int i = 0; i < count; i++) {
                View v1 = stickerLayer.getChildAt(i);
                if (v1 instanceof StickerView) {
                    boolean state = ((StickerView) v1).getBorderVisibility();
                    if (state) {
                        ((StickerView) v1).setHueProg(progress);
                    }
                }
            }
        }
    }

    /**
     * Handles the codes 10, 20 and 30 produced by checkPermission. A grant repeats the blocked
     * action, and a denial or an empty result array shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 10: {
                // openCamera checks the permission again; it now passes and launches the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(this, "Camera permission is mandatory...!",
                            Toast.LENGTH_SHORT).show();

                }
                return;
            }

            case 20: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Sets the shared pick source to "sub" before showing the gallery and camera
                    // popup.
                    SharedData.pickSource = "sub";
                    showImagePopup();
                } else {
                    Toast.makeText(this, "Storage permission is mandatory...!",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 30: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    Toast.makeText(this, "Storage permission is mandatory...!",
                            Toast.LENGTH_SHORT).show();

                }
                return;
            }

        }
    }

    /**
     * The listener interfaces require these callbacks; nothing here reacts to them.
     */
    @Override
    public void onDismissed() {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * A touch on a different view clears all borders and adopts it, loading its alpha and hue into
     * the bars for a sticker. Both type checks below then reset the screen to the default tools,
     * so the edit panel appears only when onTouchUp calls refreshPanels.
     */
    @Override
    public void onTouchDown(View v) {

        if (v != touchedView) {
            clearBorders();
            touchedView = v;
            if (touchedView instanceof StickerView) {
                alphaSeekBar.setProgress(((StickerView) touchedView).getAlphaProg());
                hueSeekBar.setProgress(((StickerView) touchedView).getHueProg());
            } else {
                seekbarContainer.setVisibility(View.GONE);
                defaultToolsLayout.setVisibility(View.VISIBLE);
                mainSeekBar.setVisibility(View.GONE);
                backEditButton.setVisibility(View.GONE);
            }
        }

        // Runs even when the same view is touched again, so every touch-down hides any open panel
        // until the touch ends.
        if (touchedView instanceof StickerView) {
            textEditLayout.setVisibility(View.GONE);
            seekbarContainer.setVisibility(View.GONE);
            defaultToolsLayout.setVisibility(View.VISIBLE);
            mainSeekBar.setVisibility(View.GONE);
            backEditButton.setVisibility(View.GONE);
        }
        if (touchedView instanceof TextStickerView) {
            textEditLayout.setVisibility(View.GONE);
            seekbarContainer.setVisibility(View.GONE);
            defaultToolsLayout.setVisibility(View.VISIBLE);
            mainSeekBar.setVisibility(View.GONE);
            backEditButton.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the edit panel that matches touchedView once the touch has ended.
     */
    @Override
    public void onTouchUp(View view) {
        refreshPanels();

    }


}
