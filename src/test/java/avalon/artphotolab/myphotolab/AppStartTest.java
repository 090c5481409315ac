/*
 * Robolectric tests of the splash screen reached from the launcher intent. With permissions
 * granted, it moves to the start screen after two simulated seconds. A denied answer shows a toast
 * and finishes without starting anything, and pressing back during the wait cancels the move. Each
 * test advances the main looper's clock by hand, so timing is checked in simulated seconds.
 */
package avalon.artphotolab.myphotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void grantedPermissionsLeadToTheStartScreen() throws Exception {
        ActivityController<? extends Activity> launched = AppHarness.launch();
        Activity splash = launched.get();
        assertTrue(splash instanceof MPLSplashActivity);
        AppHarness.answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one simulated second nothing has started yet, so the move waits longer than that.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The second simulated second reaches the delay: the splash finishes and its next activity
        // is queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        MPL_Start_Activity start = (MPL_Start_Activity) AppHarness.next(splash);
        assertEquals(View.VISIBLE, start.pipButton.getVisibility());
        assertEquals(View.VISIBLE, start.mirrorButton.getVisibility());
        assertEquals(View.VISIBLE, start.privacyButton.getVisibility());
        AppHarness.screenshot(start, "start_screen");

        // The dots view is the last child of the splash layout's root. Its animator must stay
        // posted while the splash lives and be removed once it is destroyed.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        DotsProgressBar dots = (DotsProgressBar) root.getChildAt(root.getChildCount() - 1);
        assertTrue(dots.handler.hasCallbacks(dots.animator));
        launched.destroy();
        assertFalse(dots.handler.hasCallbacks(dots.animator));
    }

    @Test
    public void aDeniedPermissionClosesTheSplash() throws Exception {
        Activity splash = AppHarness.launch().get();
        AppHarness.answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Three seconds is well past the move's delay, so nothing still pending was scheduled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backWithinTwoSecondsCancelsTheMove() throws Exception {
        Activity splash = AppHarness.launch().get();
        AppHarness.answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.onBackPressed();
        // Back pressed one second in must also stop the pending move from firing later.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
