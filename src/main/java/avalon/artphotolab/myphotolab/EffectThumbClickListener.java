package avalon.artphotolab.myphotolab;

import android.view.View;

// Listener for the effect thumbnails
class EffectThumbClickListener implements View.OnClickListener {
    final MPL_MainActivityOther activity;
    private final int i;
    EffectThumbClickListener(MPL_MainActivityOther activity, int index) {
        this.activity=activity;
        i=index;
    }
    /**
     * Only effectIndex changes; applyEffect gets intensity+1, the same argument
     * FrameThumbClickListener passes.
     */
    public void onClick(View v) {
        activity.effectIndex = i;
        activity.applyEffect(activity.intensity+1);
    }
}
