package avalon.artphotolab.myphotolab;

import android.view.View;

// Anonymous class for listeners for the first category of effects
class FirstPageClickListener implements View.OnClickListener {
    final MPL_MainActivityOther activity;
    private final int i;
    FirstPageClickListener(MPL_MainActivityOther activity, int index) {
        this.activity=activity;
        i=index;
    }
    /**
     * Only effectIndex changes; applyEffect gets startEffect+1, the same argument
     * SecondPageClickListener passes.
     */
    public void onClick(View v) {
        activity.effectIndex = i;
        activity.applyEffect(activity.startEffect+1);
    }
}
