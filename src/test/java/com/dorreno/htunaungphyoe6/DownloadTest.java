/*
 * Drives MainActivity's three guide download rows and its slider against sample files served from
 * target/test-files.example. Each test starts from setUp's fresh server, cleared Picasso instance
 * and newly launched activity. Download and image callbacks arrive as messages posted to the main
 * looper, so the helpers idle that looper while they poll for a state. Saved bytes are compared
 * with served bytes to show a whole, unmixed file.
 */
package com.dorreno.htunaungphyoe6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.downloader.PRDownloader;
import com.squareup.picasso.Picasso;
import com.downloader.Status;

import filesexample.FilesExampleServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The guide video downloads and the slides, served by the files.example stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Folder the sample server reads from; tests may delete files in it, as
     * failedDownloadTellsAndResetsItsRow does.
     */
    private static final File SERVED = new File("target/test-files.example");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Picasso keeps one instance a process, and Robolectric ends its thread after each test.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // Clears the static field, so the next Picasso use builds an instance whose thread is
        // alive in this test.
        picasso.set(null, null);
        FilesExampleServer.start(FilesExampleServer.samples(SERVED), 20);
        // With firstStart false, MainActivity does not start the intro, so the home screen stays
        // in front.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstStart", false).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Polls up to 2000 times, each round 10 ms of looper time plus 10 ms of real sleep, so it
     * gives up after roughly 40 seconds. It throws AssertionError rather than returning false, so
     * a caller never goes on in the wrong state.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.contentEquals(view.getText());
            }
        });
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    /**
     * Path of a file as the server holds it, under userguide/, for byte-for-byte comparison with
     * the saved copy.
     */
    private byte[] served(String name) throws Exception {
        return Files.readAllBytes(new File(SERVED, "userguide/" + name).toPath());
    }

    private byte[] saved(String name) throws Exception {
        return Files.readAllBytes(new File(activity.dir, name).toPath());
    }

    /**
     * Waits for Pause before clicking again, because Pause only shows once the transfer is
     * running; a second click earlier would not pause anything.
     */
    private static void startThenPause(Button start) throws Exception {
        start.performClick();
        waitForText(start, "Pause");
        start.performClick();
        waitForText(start, "Resume");
    }

    @Test
    public void downloadShowsProgressAndCompletes() throws Exception {
        button(R.id.b1Start).performClick();
        // The Start button is disabled as soon as it is clicked, before the download reports that
        // it is running.
        assertFalse(button(R.id.b1Start).isEnabled());
        waitForText(button(R.id.b1Start), "Pause");
        assertTrue(button(R.id.b1Cancel).isEnabled());
        waitForText(button(R.id.b1Start), "Complete");
        // The label shows done/total in megabytes with two decimals; the sample file is 2.00 Mb.
        assertEquals("2.00Mb/2.00Mb", ((TextView) activity.findViewById(R.id.t1)).getText().toString());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.p1)).getProgress());
        assertFalse(button(R.id.b1Start).isEnabled());
        assertFalse(button(R.id.b1Cancel).isEnabled());
        assertArrayEquals(served("usera.mp4"), saved("usera.mp4"));
    }

    @Test
    public void pauseThenResumeCompletesTheSameFile() throws Exception {
        startThenPause(button(R.id.b2Start));
        assertEquals(Status.PAUSED, PRDownloader.getStatus(activity.download2));
        String label = ((TextView) activity.findViewById(R.id.t2)).getText().toString();
        // The label must look like 1.25Mb/2.00Mb and must not start at 2.00, which shows the pause
        // came before the end of the file.
        assertTrue(label, label.matches("\\d\\.\\d\\dMb/2\\.00Mb") && !label.startsWith("2.00"));

        // Clicking the same button resumes the download, and the saved file must equal the served
        // one. That comparison shows the rest of the bytes were appended to the partial file
        // rather than mixed into it.
        button(R.id.b2Start).performClick();
        waitForText(button(R.id.b2Start), "Complete");
        assertArrayEquals(served("userb.mp4"), saved("userb.mp4"));
    }

    @Test
    public void cancelOneRowThenCancelAll() throws Exception {
        button(R.id.b1Start).performClick();
        waitForText(button(R.id.b1Start), "Pause");
        button(R.id.b1Cancel).performClick();
        waitForText(button(R.id.b1Start), "Start");
        // Cancelling a row clears its label and sets its stored download id back to 0.
        assertEquals("", ((TextView) activity.findViewById(R.id.t1)).getText().toString());
        assertEquals(0, activity.download1);

        button(R.id.b2Start).performClick();
        button(R.id.b3Start).performClick();
        waitForText(button(R.id.b2Start), "Pause");
        waitForText(button(R.id.b3Start), "Pause");
        button(R.id.cancelAll).performClick();
        waitForText(button(R.id.b2Start), "Start");
        waitForText(button(R.id.b3Start), "Start");
        assertFalse(button(R.id.b3Cancel).isEnabled());
        // Cancel all leaves the save folder empty, so the partial files of both rows have been
        // deleted as well.
        assertEquals(0, activity.dir.list().length);
    }

    @Test
    public void turningTheScreenKeepsTheRunningDownloadInHand() throws Exception {
        button(R.id.b1Start).performClick();
        waitForText(button(R.id.b1Start), "Pause");
        // Switching to landscape recreates the activity. The click on the new instance must still
        // pause the download the old instance started, so download1 has to survive the change.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.configurationChange().get();
        button(R.id.b1Start).performClick();
        waitForText(button(R.id.b1Start), "Resume");
        assertEquals(Status.PAUSED, PRDownloader.getStatus(activity.download1));
    }

    @Test
    public void failedDownloadTellsAndResetsItsRow() throws Exception {
        // With its file gone from the server, the third row's request fails instead of
        // downloading.
        new File(SERVED, "userguide/userc.mp4").delete();
        button(R.id.b3Start).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The Start button is enabled again only once the row has been reset after the
                // error.
                return button(R.id.b3Start).isEnabled();
            }
        });
        assertEquals("Start", button(R.id.b3Start).getText().toString());
        // The toast names the row number, 3, not the downloader's id.
        assertEquals("Error Occurred on Download ID: 3", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.download3);
    }

    @Test
    public void startCleansUpOldUnfinishedDownloads() throws Exception {
        startThenPause(button(R.id.b1Start));
        File old = activity.dir.listFiles()[0];
        // Back-dates the first partial file by 4 × 24 × 60 × 60 × 1000 ms, which is four days. The
        // next launch then treats it as old, while the second partial file, just written, stays.
        old.setLastModified(System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000);
        startThenPause(button(R.id.b2Start));

        // Building a second activity runs its startup cleanup. The ids from the first activity
        // still apply, because PRDownloader's state is shared across the process.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Status.UNKNOWN, PRDownloader.getStatus(activity.download1));
        assertFalse(old.exists());
        assertEquals(Status.PAUSED, PRDownloader.getStatus(activity.download2));
        assertEquals(1, activity.dir.list().length);
    }

    /** Adds the views with that id under view, as the slider's pager holds them now. */
    private static <T extends View> List<T> find(View view, int id, List<T> found) {
        if (view.getId() == id) {
            found.add((T) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    @Test
    public void sliderShowsFourCaptionedSlides() throws Exception {
        final SliderLayout slider = activity.findViewById(R.id.slider);
        Set<String> captions = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            // The captions are read from whichever pages the pager holds after the jump, so by the
            // end all four positions have contributed.
            slider.setCurrentPosition(i, false);
            for (TextView caption : find(slider, com.daimajia.slider.library.R.id.description, new ArrayList<TextView>())) {
                captions.add(caption.getText().toString());
            }
            // Waits until every slide image in view has a drawable before moving on, so each
            // slide's image load finishes within the test.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (ImageView image : find(slider, com.daimajia.slider.library.R.id.daimajia_slider_image, new ArrayList<ImageView>())) {
                        if (image.getDrawable() == null) {
                            return false;
                        }
                    }
                    return true;
                }
            });
        }
        // Four slides with captions of one to four dots; a missing or repeated caption makes the
        // set differ.
        assertEquals(Set.of(".", "..", "...", "...."), captions);
    }

    @Test
    public void slidesMoveOnAgainAfterAnotherScreen() throws Exception {
        // Sends the activity through pause, stop, restart and resume, as when another screen
        // covers it and closes. The wait below then fails unless the slider starts cycling again.
        final SliderLayout slider = controller.pause().stop().restart().resume().get().findViewById(R.id.slider);
        final int shown = slider.getCurrentPosition();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slider.getCurrentPosition() != shown;
            }
        });
    }
}
