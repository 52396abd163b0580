/*
 * Runs the app once under Robolectric and prints a plain-text picture of its home screen. print
 * walks the view tree depth first, adding two spaces of indent per level. start() then presses the
 * first guide download button and polls until that button reads Complete. Last, it names the slide
 * that is showing.
 */
package com.dorreno.htunaungphyoe6;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import filesexample.FilesExampleServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: the files.example stand-in serves sample files,
 * MainActivity opens and prints what it shows, then the first user guide video is downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The file server has to be running before the activity is built, because the download
        // button fetches from it.
        FilesExampleServer.start(FilesExampleServer.samples(new File("target/files.example")), 20);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen of " + activity.getTitle() + ":");
        print(activity.findViewById(R.id.drawer_layout), "  ");
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder("Drawer:");
        for (int i = 0; i < drawer.size(); i++) {
            items.append(i == 0 ? " " : ", ").append(drawer.getItem(i).getTitle());
        }
        System.out.println(items);

        Button start = activity.findViewById(R.id.b1Start);
        start.performClick();
        TextView label = activity.findViewById(R.id.t1);
        // Each round idles the main looper, so callbacks the downloader has posted can update the
        // button. The loop stops after 3000 rounds of at least 10 ms each, about 30 seconds. If
        // the download never finishes, the line below prints whatever the button shows at that
        // point.
        for (int i = 0; i < 3000 && !"Complete".contentEquals(start.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // activity.dir is the folder the download rows save into, so this is the path the finished
        // file lands at.
        System.out.println("User Guide 1: " + start.getText() + ", " + label.getText() + ", saved as "
                + new File(activity.dir, "usera.mp4"));
        SliderLayout slider = activity.findViewById(R.id.slider);
        System.out.println("Slides: " + slider.getCurrentSlider().getDescription() + " is showing");
    }

    private static void print(View view, String indent) {
        // A view without an id has no resource name, and asking for one would throw, so it prints
        // no #name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // The slider's pages and the drawer's menu are left out of the tree; the drawer titles and
        // the current slide are printed separately.
        if (view instanceof ViewGroup && !(view instanceof SliderLayout) && !(view instanceof NavigationView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
