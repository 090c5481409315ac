package avalon.artphotolab.myphotolab;

// Anonymous class for dealing with startup
class TextActivityStartupTask implements Runnable {
    final MPLTextActivity activity;
    TextActivityStartupTask(MPLTextActivity activity) {
        this.activity=activity;
    }
    /**
     * The panel is set up before confirmButton's click handler runs.
     */
    public void run() {
        activity.initTextPanel();
        activity.confirmButton.performClick();
    }
}
