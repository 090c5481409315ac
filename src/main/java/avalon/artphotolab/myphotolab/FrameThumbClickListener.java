package avalon.artphotolab.myphotolab;

import android.view.View;

// Listener for the frame thumbnails
class FrameThumbClickListener implements View.OnClickListener {
   final MPL_MainActivityOther activity;
    private final int i;
    FrameThumbClickListener(MPL_MainActivityOther activity, int index) {
        this.activity=activity;
        i=index;
    }
    /**
     * Only overlayIndex changes; applyEffect gets intensity+1, the same as in
     * EffectThumbClickListener.
     */
    public void onClick(View v) {
        activity.overlayIndex = i;
        activity.applyEffect(activity.intensity+1);
    }
}
