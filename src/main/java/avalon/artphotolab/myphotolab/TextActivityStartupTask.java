package avalon.artphotolab.myphotolab;

// Startup steps of the text screen, posted from onCreate
class TextActivityStartupTask implements Runnable {
    final MPLTextActivity activity;
    TextActivityStartupTask(MPLTextActivity activity) {
        this.activity=activity;
    }
    /**
     * The panel is set up before keyboardTab's click handler runs.
     */
    public void run() {
        activity.initTextPanel();
        activity.keyboardTab.performClick();
    }
}
