package avalon.artphotolab.myphotolab;

import android.view.View;

// Anonymous class for listeners for the second category of effects
class SecondPageClickListener implements View.OnClickListener {
   final MPL_MainActivityOther activity;
    private final int i;
    SecondPageClickListener(MPL_MainActivityOther activity, int index) {
        this.activity=activity;
        i=index;
    }
    /**
     * Only overlayIndex changes; applyEffect gets startEffect+1, the same as in
     * FirstPageClickListener.
     */
    public void onClick(View v) {
        activity.overlayIndex = i;
        activity.applyEffect(activity.startEffect+1);
    }
}
