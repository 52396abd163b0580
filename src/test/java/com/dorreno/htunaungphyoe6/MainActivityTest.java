/*
 * Checks MainActivity's home screen under Robolectric: its toolbar, font and folder, the first-run
 * intro, the guide buttons, the options menu, the drawer, back handling and permission requests.
 * launch marks the first run as done, so the intro does not cover the screen. nextStarted takes
 * the next intent the app started off a shared queue. settle draws the window repeatedly, because
 * the drawer's closing slide only advances as frames are drawn.
 */
package com.dorreno.htunaungphyoe6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.dorreno.htunaungphyoe6.userguide.uga;
import com.dorreno.htunaungphyoe6.userguide.ugb;
import com.dorreno.htunaungphyoe6.userguide.ugc;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The same application object the activities run in, so its shadow records every intent they
     * start.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /** The home screen after its first run, so that the intro does not start. */
    private MainActivity launch() {
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("firstStart", false).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the drawer's closing slide run to its end: it moves as the window is drawn. */
    private static void settle(MainActivity activity) {
        // Thirty rounds of 50 ms give the close animation 1.5 seconds of looper time. A 480 by 800
        // bitmap is enough to draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private Intent nextStarted() {
        // Each call removes one intent from the queue, so a later call sees only what was started
        // after it.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void homeScreenOpensWithToolbarDrawerFontAndFolder() {
        MainActivity activity = launch();
        assertEquals("CE Analysis", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.file1)).getTypeface());
        // The drawer menu has 44 items; the drawer test below walks all of them.
        assertEquals(44, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
        // The download folder is made on launch, under external storage, as CE Download Data/User
        // Guide.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CE Download Data/User Guide").isDirectory());
    }

    @Test
    public void introShowsOnTheFirstStartOnly() throws Exception {
        // No firstStart flag is stored yet, so this is the first run.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intro = null;
        // The loop uses real sleeps and never idles the looper, waiting up to 500 × 10 ms for the
        // intro intent to appear.
        for (int i = 0; i < 500 && intro == null; i++) {
            Thread.sleep(10);
            intro = nextStarted();
        }
        assertEquals(MyIntro.class.getName(), intro.getComponent().getClassName());
        // Gives the first-run flag time to be written before it is read.
        Thread.sleep(200);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(application).getBoolean("firstStart", true));

        // Second launch, with the flag now false, so no intent may appear within half a second.
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(500);
        assertNull(nextStarted());
    }

    @Test
    public void guideButtonsOpenTheirScreens() {
        MainActivity activity = launch();
        activity.findViewById(R.id.b1Start2).performClick();
        assertEquals(uga.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.b2Start2).performClick();
        assertEquals(ugb.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.b3Start2).performClick();
        assertEquals(ugc.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void optionsMenuItems() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.about);
        // About opens a dialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(activity).clickMenuItem(R.id.CFD_setting);
        assertEquals(Setting_CFD.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.Price_Setting);
        assertEquals(price.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.check);
        assertEquals(Uri.parse("http://sample-blog.example/p/check-update.html"), nextStarted().getData());
        shadowOf(activity).clickMenuItem(R.id.msg);
        // The Messenger link is tried first.
        assertEquals(Uri.parse("http://m.me/sampleengineer"), nextStarted().getData());

        // When nothing opens the first link, the web address is opened instead.
        Uri web = Uri.parse("https://www.facebook.com/messages/t/sampleengineer/");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web address gets a handler here. With checkActivities on, starting the m.me
        // intent fails, and the app falls back to the web address.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(application).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.msg);
        assertEquals(web, nextStarted().getData());
        // Turned back off so later starts in this test are not checked against known handlers.
        shadowOf(application).checkActivities(false);

        shadowOf(activity).clickMenuItem(R.id.share);
        // Share goes through a chooser, and the text intent is wrapped inside it as EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check it out. CE Analysis - version 6"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Opened without animation, so the drawer is fully open before each item is chosen.
            drawer.openDrawer(GravityCompat.START, false);
            int id = menu.getItem(i).getItemId();
            assertTrue(activity.onNavigationItemSelected(menu.getItem(i)));
            settle(activity);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = nextStarted();
            // While the companion app is missing, Basic Knowledge starts nothing, though the
            // drawer still closes.
            if (id == R.id.Basic_Knowledge) {
                assertNull(started);
                continue;
            }
            // Every other item's intent must resolve, so its target activity has to be known to
            // the package manager.
            assertNotNull(application.getPackageManager().resolveActivity(started, 0));
            // Each screen change uses the pull_in_left and push_out_right transition.
            assertEquals(R.anim.pull_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.push_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
            // Home starts a new MainActivity instead of only closing the drawer.
            if (id == R.id.Home) {
                assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            }
        }

        // Basic Knowledge opens the companion app once it is installed.
        ComponentName companion = new ComponentName("com.analysisofrates.sampleapp", "com.analysisofrates.sampleapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers the companion as an installed app with a launcher entry, which is what the
        // Basic Knowledge item looks up.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(companion);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(companion, launcher);
        activity.onNavigationItemSelected(menu.findItem(R.id.Basic_Knowledge));
        assertEquals(companion, nextStarted().getComponent());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back press only closes the drawer; the second one, with the drawer shut,
        // finishes the activity.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void askRequestsEachPermissionOrToastsWhenHeld() {
        MainActivity activity = launch();
        activity.findViewById(R.id.camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Camera uses request code 1 and storage writing uses 3, each asked for with a single
        // permission.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.findViewById(R.id.write).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.camera).performClick();
        // Once the permission is granted, pressing the button shows a toast instead of asking
        // again.
        assertEquals("Permission is already granted.", ShadowToast.getTextOfLatestToast());
    }
}
