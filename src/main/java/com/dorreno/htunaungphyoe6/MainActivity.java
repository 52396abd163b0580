/*
 * Serves as the app's home screen: a navigation drawer and an options menu launch the app's
 * calculator, reference, settings and sharing screens, an image slider cycles while the activity
 * is visible, and three rows download guide videos through PRDownloader into a folder on external
 * storage. Each row's start button pauses, resumes or begins a transfer depending on the library
 * status of the id stored in download1, download2 or download3. The listeners built in
 * downloadFile then update that row's progress bar, size text and buttons, and reset the stored id
 * to 0 on cancel or error. onCreate must bind the views through initViews before it attaches the
 * click listeners. A background thread opens the intro screen once, on the first launch only.
 */
package com.dorreno.htunaungphyoe6;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreno.htunaungphyoe6.ceminitools.Expansionjoint;
import com.dorreno.htunaungphyoe6.ceminitools.Metal_main;
import com.dorreno.htunaungphyoe6.rates.Earthwork;
import com.dorreno.htunaungphyoe6.rates.Floorwork;
import com.dorreno.htunaungphyoe6.rates.Formwork;
import com.dorreno.htunaungphyoe6.rates.Painting;
import com.dorreno.htunaungphyoe6.rates.Plastering;
import com.dorreno.htunaungphyoe6.rates.Rates_9brick;
import com.dorreno.htunaungphyoe6.rates.Rates_concrete;
import com.dorreno.htunaungphyoe6.rates.Rates_concrete_mechine;
import com.dorreno.htunaungphyoe6.rates.Scaffolding;
import com.dorreno.htunaungphyoe6.rates.Walling;
import com.dorreno.htunaungphyoe6.rcstructure.STR_combined;
import com.dorreno.htunaungphyoe6.rcstructure.Sqrt_str;
import com.dorreno.htunaungphyoe6.rcstructure.Str_column;
import com.dorreno.htunaungphyoe6.rcstructure.Str_stair;
import com.dorreno.htunaungphyoe6.rcstructure.Tributary;
import com.dorreno.htunaungphyoe6.rcstructure.TwoWay;
import com.dorreno.htunaungphyoe6.rcstructure.st_beam;
import com.dorreno.htunaungphyoe6.userguide.uga;
import com.dorreno.htunaungphyoe6.userguide.ugb;
import com.dorreno.htunaungphyoe6.userguide.ugc;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    WebView webview;
    Context context;
    /**
     * Each start button cycles through the labels Start, Pause, Resume and Complete as the
     * download callbacks fire. Each cancel button is enabled when a transfer starts or resumes,
     * and disabled again on cancel, completion or error.
     */
    Button b1Start, b2Start, b3Start, b1Cancel, b2Cancel, b3Cancel, cancelAll;
    /**
     * These hold the ids returned by PRDownloader. The start and cancel handlers use them for
     * status, pause, resume and cancel calls. The onCancel and onError callbacks set them back to
     * 0, so the next start tap builds a new request instead of resuming.
     */
    int download1, download2, download3;
    /**
     * Each shows the current and total size of its row's transfer, for example "5.00Mb/10.00Mb".
     * It is cleared on cancel or error.
     */
    TextView t1, t2, t3;
    /**
     * Each bar holds a 0 to 100 percent value from onProgress. It shows a red indeterminate
     * spinner between a start tap and the library's start or resume callback.
     */
    ProgressBar p1, p2, p3;
    ProgressDialog progressDialog;
    private final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Request code passed when asking for the write-storage permission; the camera request uses
     * the literal 1 instead.
     */
    static final Integer WRITE_EXST = 3;
    /**
     * Folder on external storage that all three downloads are written into; onCreate creates it if
     * it is absent.
     */
    File dir;
    /**
     * Copied from the "firstStart" preference by the background thread in onCreate; it is true
     * when the preference has never been written.
     */
    public boolean isFirstStart;
    /**
     * Image slider filled in onCreate; onStart and onStop start and stop its automatic cycling.
     */
    private SliderLayout mDemoSlider;

    /**
     * Opens one of three guide screens, chosen by the clicked view's id. The three ids differ, so
     * at most one branch runs, and any other view does nothing.
     */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.b1Start2) {
            Intent startIntent = new Intent(MainActivity.this, uga.class);
            startActivity(startIntent);
        }
        if (view.getId() == R.id.b2Start2) {
            Intent startIntent = new Intent(MainActivity.this, ugb.class);
            startActivity(startIntent);
        }
        if (view.getId() == R.id.b3Start2) {
            Intent startIntent = new Intent(MainActivity.this, ugc.class);
            startActivity(startIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_main_main);

        /*text view 1*/
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        // The font loaded from the asset just above is shared by all three file labels.
        TextView file1 = (TextView) findViewById(R.id.file1);
        file1.setTypeface(font1);
        /*text view 2*/
        TextView file2 = (TextView) findViewById(R.id.file2);
        file2.setTypeface(font1);
        /*text view 3*/
        TextView file3 = (TextView) findViewById(R.id.file3);
        file3.setTypeface(font1);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar has to become the support action bar before getSupportActionBar is called on
        // the next line, otherwise that call returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. syncState then matches
        // the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are routed to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);


        /*intro fun*/
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The flag is read off the main thread. On the first launch the intro screen opens
                // and the flag is written as false, so later launches skip the intro. apply saves
                // the change asynchronously.
                SharedPreferences pref =
                        PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                isFirstStart = pref.getBoolean("firstStart", true);

                if (isFirstStart) {
                    final Intent i = new Intent(MainActivity.this, MyIntro.class);
                    startActivity(i);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("firstStart", false);
                    editor.apply();
                }
            }
        });
        // onCreate does not wait for this thread, so the layout setup below runs while the
        // preference check happens.
        t.start();


        // The path joins the external storage root with a relative folder that has two levels.
        // mkdirs creates both levels when neither exists.
        dir = new File(Environment.getExternalStorageDirectory() + File.separator + "CE Download Data/User Guide/");
        if (!dir.exists()) {
            dir.mkdirs();
            Log.d("SDcard", "Folder created");
        }
        // Must run before the listeners below, because b1Start and the other button fields are
        // still null until initViews assigns them.
        initViews();
        // Calls the PRDownloader cleanup with a day count of 3 before any download in this screen
        // is started.
        PRDownloader.cleanUp(3);

        b1Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The running check comes before the button is disabled, so a pause tap leaves the
                // button enabled. The onPause callback then relabels it Resume.
                if (Status.RUNNING == PRDownloader.getStatus(download1)) {
                    PRDownloader.pause(download1);
                    return;
                }

                // From here the tap either resumes or starts a transfer. The button stays
                // disabled, with a red spinner, until onStartOrResume enables it again with the
                // label Pause.
                b1Start.setEnabled(false);
                p1.setIndeterminate(true);
                p1.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);


                // Example of the full cycle: the first tap finds no running or paused transfer and
                // calls downloadFile. The second tap pauses it. The third tap finds it paused and
                // resumes it under the same id.
                if (Status.PAUSED == PRDownloader.getStatus(download1)) {
                    PRDownloader.resume(download1);
                    return;
                }

                // The returned id is kept so the next tap can look up this transfer's status.
                download1 = downloadFile(1);
            }
        });

        b1Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel, registered in downloadFile, resets this row's label, progress and
                // stored id.
                PRDownloader.cancel(download1);
            }
        });
        // Same pause, resume or start logic as the first row, applied to download2, p2 and
        // downloadFile(2).
        b2Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Status.RUNNING == PRDownloader.getStatus(download2)) {
                    PRDownloader.pause(download2);
                    return;
                }

                b2Start.setEnabled(false);
                p2.setIndeterminate(true);
                p2.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);


                if (Status.PAUSED == PRDownloader.getStatus(download2)) {
                    PRDownloader.resume(download2);
                    return;
                }

                download2 = downloadFile(2);
            }
        });

        // Cancels the second row's transfer; its onCancel callback resets the row.
        b2Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRDownloader.cancel(download2);
            }
        });
        // Same pause, resume or start logic as the first row, applied to download3, p3 and
        // downloadFile(3).
        b3Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Status.RUNNING == PRDownloader.getStatus(download3)) {
                    PRDownloader.pause(download3);
                    return;
                }

                b3Start.setEnabled(false);
                p3.setIndeterminate(true);
                p3.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);


                if (Status.PAUSED == PRDownloader.getStatus(download3)) {
                    PRDownloader.resume(download3);
                    return;
                }

                download3 = downloadFile(3);
            }
        });

        // Cancels the third row's transfer; its onCancel callback resets the row.
        b3Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRDownloader.cancel(download3);
            }
        });

        cancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels every PRDownloader transfer at once. Each row's own onCancel callback
                // then resets that row.
                PRDownloader.cancelAll();
            }
        });

        /*slider*/
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        // Keys are slide captions and values are image addresses. A HashMap does not keep
        // insertion order, so slides appear in hash order rather than in the order they are listed
        // here.
        HashMap<String, String> url_maps = new HashMap<String, String>();
        url_maps.put("....", "https://files.example/CEV8/user8.png");
        url_maps.put("...", "https://files.example/CEV8/user7.png");
        url_maps.put(".", "https://files.example/CEV8/user6.png");
        url_maps.put("..", "https://files.example/CEV8/user5.png");

        for (String name : url_maps.keySet()) {
            // Each entry becomes one slide with its key as the caption, its image scaled to fit,
            // and this activity as the click listener.
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption is also stored under "extra" in the slide's bundle.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        // The slides use an accordion transition, indicators centred at the bottom, and an
        // animated description. Each slide shows for 4000 ms, and page changes are reported to
        // onPageSelected.
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the slider cycles only while the activity is visible.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Auto-cycling is stopped whenever the activity leaves the screen. onStart starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The only page-change reaction is logging the new slide's index.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Binds the download-row widgets to fields. It must run after setContentView and before any
     * listener or callback touches them.
     */
    private void initViews() {
        b1Start = (Button) findViewById(R.id.b1Start);
        b2Start = (Button) findViewById(R.id.b2Start);
        b3Start = (Button) findViewById(R.id.b3Start);
        b1Cancel = (Button) findViewById(R.id.b1Cancel);
        b2Cancel = (Button) findViewById(R.id.b2Cancel);
        b3Cancel = (Button) findViewById(R.id.b3Cancel);
        cancelAll = (Button) findViewById(R.id.cancelAll);
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        p1 = (ProgressBar) findViewById(R.id.p1);
        p2 = (ProgressBar) findViewById(R.id.p2);
        p3 = (ProgressBar) findViewById(R.id.p3);
    }

    /**
     * Formats both byte counts as megabytes joined by a slash. For example, 5242880 and 10485760
     * give "5.00Mb/10.00Mb".
     */
    private static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        // Divides by 1048576 and keeps two decimals. The English locale keeps '.' as the decimal
        // mark whatever the device locale is. For example, 1572864 bytes gives "1.50Mb".
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }

    /**
     * Chooses a URL and file name from the row number; 1 and 2 select their own file and any other
     * value selects the third. It builds a request that saves into dir and returns the new id. The
     * final download parameter is captured by every listener, so each callback updates only its
     * own row.
     */
    private int downloadFile(final int download) {

        String url = "";
        String fileName = "";

        if (download == 1) {
            url = "https://files.example/userguide/usera.mp4";
            fileName = "usera.mp4";
        } else if (download == 2) {
            url = "https://files.example/userguide/userb.mp4";
            fileName = "userb.mp4";
        } else {
            url = "https://files.example/userguide/userc.mp4";
            fileName = "userc.mp4";
        }

        // String.valueOf(dir) passes the folder's path as the destination directory.
        int downloadId = PRDownloader.download(url, String.valueOf(dir), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Ends the spinner set by the click handler and re-enables the start
                        // button it disabled. The label becomes Pause so the next tap pauses, and
                        // cancel becomes available.
                        if (download == 1) {
                            p1.setIndeterminate(false);
                            b1Start.setEnabled(true);
                            b1Start.setText("Pause");
                            b1Cancel.setEnabled(true);
                        } else if (download == 2) {
                            p2.setIndeterminate(false);
                            b2Start.setEnabled(true);
                            b2Start.setText("Pause");
                            b2Cancel.setEnabled(true);
                        } else {
                            p3.setIndeterminate(false);
                            b3Start.setEnabled(true);
                            b3Start.setText("Pause");
                            b3Cancel.setEnabled(true);
                        }
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        // The start button stays enabled with the label Resume. Its next tap sees
                        // PAUSED and resumes this same id.
                        if (download == 1) {
                            b1Start.setText("Resume");
                        } else if (download == 2) {
                            b2Start.setText("Resume");
                        } else {
                            b3Start.setText("Resume");
                        }
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Restores the row to its idle look and sets the stored id to 0, so the
                        // next start tap calls downloadFile again rather than resuming.
                        if (download == 1) {
                            b1Start.setText("Start");
                            b1Cancel.setEnabled(false);
                            p1.setProgress(0);
                            t1.setText("");
                            download1 = 0;
                            p1.setIndeterminate(false);
                        } else if (download == 2) {

                            b2Start.setText("Start");
                            b2Cancel.setEnabled(false);
                            p2.setProgress(0);
                            t2.setText("");
                            download2 = 0;
                            p2.setIndeterminate(false);
                        } else {

                            b3Start.setText("Start");
                            b3Cancel.setEnabled(false);
                            p3.setProgress(0);
                            t3.setText("");
                            download3 = 0;
                            p3.setIndeterminate(false);
                        }
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying before dividing keeps the whole-number percent accurate, and
                        // long arithmetic leaves room for large byte counts. For example, 3000000
                        // of 12000000 bytes gives 300000000 / 12000000 = 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        if (download == 1) {
                            p1.setProgress((int) progressPercent);
                            t1.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            // Clears the spinner on every progress update as well, not only in
                            // onStartOrResume.
                            p1.setIndeterminate(false);
                        } else if (download == 2) {
                            p2.setProgress((int) progressPercent);
                            t2.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            p2.setIndeterminate(false);
                        } else {
                            p3.setProgress((int) progressPercent);
                            t3.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            p3.setIndeterminate(false);
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The start button stays disabled with the label Complete; none of the
                        // other callbacks enable it again.
                        if (download == 1) {
                            b1Start.setEnabled(false);
                            b1Cancel.setEnabled(false);
                            b1Start.setText("Complete");
                        } else if (download == 2) {
                            b2Start.setEnabled(false);
                            b2Cancel.setEnabled(false);
                            b2Start.setText("Complete");
                        } else {
                            b3Start.setEnabled(false);
                            b3Cancel.setEnabled(false);
                            b3Start.setText("Complete");
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Resets the row like onCancel and shows a toast naming the row. It also
                        // re-enables the start button, which the click handler disabled, so the
                        // user can start again.
                        if (download == 1) {
                            b1Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: 1", Toast.LENGTH_SHORT).show();
                            t1.setText("");
                            p1.setProgress(0);
                            download1 = 0;
                            b1Cancel.setEnabled(false);
                            p1.setIndeterminate(false);
                            b1Start.setEnabled(true);
                        } else if (download == 2) {

                            b2Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: 2", Toast.LENGTH_SHORT).show();
                            t2.setText("");
                            p2.setProgress(0);
                            download2 = 0;
                            b2Cancel.setEnabled(false);
                            p2.setIndeterminate(false);
                            b2Start.setEnabled(true);
                        } else {

                            b3Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: 3", Toast.LENGTH_SHORT).show();
                            t3.setText("");
                            p3.setProgress(0);
                            download3 = 0;
                            b3Cancel.setEnabled(false);
                            p3.setIndeterminate(false);
                            b3Start.setEnabled(true);
                        }
                    }
                });
        // The caller stores this id in download1, download2 or download3; onCancel or onError may
        // later set that field back to 0.
        return downloadId;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first; only when it is already closed does Back fall through to
        // the default behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.about, menu);
        // Returning true makes the menu inflated above visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that end in break fall through to the superclass handler after their action; only
        // share returns true directly. Ids with no case go straight to the superclass.
        int id = item.getItemId();
        switch (id) {
            case R.id.about:
                // A new dialog is built on every tap, with the about layout and a custom window
                // background.
                Dialog d1 = new Dialog(this);
                d1.setContentView(R.layout.about);
                d1.setTitle("About");
                d1.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                d1.show();
                break;

            case R.id.CFD_setting:
                startActivity(new Intent(this, Setting_CFD.class));
                break;

            case R.id.Price_Setting:
                startActivity(new Intent(this, price.class));
                break;

            case R.id.check:
                // Opens the update page in whatever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-blog.example/p/check-update.html")));
                break;

            case R.id.msg:
                // If no app can handle the first link, ActivityNotFoundException is caught and a
                // web address is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/sampleengineer")));
                } catch (android.content.ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/messages/t/sampleengineer/")));
                }
                break;

            case R.id.share:
                // Sends plain text through a chooser so the user picks the receiving app; subject
                // and body travel as standard intent extras.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Check it out. CE Analysis - version 6 Download https://www.facebook.com/sampleengineer/posts/1772751802769672 ";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Shearing Option"));
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every matched id starts its screen with the same slide-in and slide-out animation pair.
        // An unmatched id starts nothing but still closes the drawer below.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            startActivity(new Intent(this, Rates_9brick.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_share) {
            startActivity(new Intent(this, Rates_concrete.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth) {
            startActivity(new Intent(this, Rates_concrete_mechine.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth1) {
            startActivity(new Intent(this, Earthwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            startActivity(new Intent(this, Floorwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.formwork) {
            startActivity(new Intent(this, Formwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.scaffolding) {
            startActivity(new Intent(this, Scaffolding.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            startActivity(new Intent(this, Painting.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            startActivity(new Intent(this, Plastering.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_wall) {
            startActivity(new Intent(this, Walling.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.stair) {
            startActivity(new Intent(this, Str_stair.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column) {
            startActivity(new Intent(this, Str_column.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.sqrt) {
            startActivity(new Intent(this, Sqrt_str.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.twoway) {
            startActivity(new Intent(this, TwoWay.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Home) {
            // Starts MainActivity again with a fresh intent instead of only closing the drawer.
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.dic) {
            startActivity(new Intent(this, EMdic.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.baseplate) {
            startActivity(new Intent(this, Steel_baseplate.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ebook) {
            startActivity(new Intent(this, MainActivityBook.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ebook2) {
            startActivity(new Intent(this, MainActivityBook2.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.min) {
            startActivity(new Intent(this, MainActivityPdf.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal) {
            startActivity(new Intent(this, Metal_main.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb) {
            startActivity(new Intent(this, Ag_roof_content.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.slablenght) {
            startActivity(new Intent(this, Slab_length.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.etabs) {
            startActivity(new Intent(this, MainActivityMain.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.feedbackfb) {
            startActivity(new Intent(this, Feedback.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Basic_Knowledge) {

            // getLaunchIntentForPackage returns null when that package is not installed. In that
            // case nothing opens and only the drawer closes.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.analysisofrates.sampleapp");
            // The other app may not be installed
            if (launchIntent != null) {
                startActivity(launchIntent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }
        } else if (id == R.id.play) {
            startActivity(new Intent(this, MainActivity_quiz.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bearing) {
            startActivity(new Intent(this, Bearing.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.se) {
            startActivity(new Intent(this, RoadElevation.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Superelevationr) {
            startActivity(new Intent(this, RoadElevationr.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.manual) {
            startActivity(new Intent(this, Mixdesignmanual.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry) {
            startActivity(new Intent(this, Geometry.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry3d) {
            startActivity(new Intent(this, GeoThree.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ej) {
            startActivity(new Intent(this, Expansionjoint.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.beam) {
            startActivity(new Intent(this, st_beam.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.axial) {
            startActivity(new Intent(this, Tributary.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.combined) {
            startActivity(new Intent(this, STR_combined.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Slabthick) {
            startActivity(new Intent(this, Slabthickness.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Beamdepth) {
            startActivity(new Intent(this, Beamdepth.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.WoodRftton) {
            startActivity(new Intent(this, Woodrft.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Woodforton) {
            startActivity(new Intent(this, Woodton.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bobokyaw) {
            startActivity(new Intent(this, MainActivity_BoBoKyaw.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.datasharing) {
            startActivity(new Intent(this, SignInActivity.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.sectionshape) {
            startActivity(new Intent(this, SectionShapes.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // The drawer closes after every item, matched or not. Returning true marks the tapped item
        // as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;


    }

    /**
     * Maps the camera view to a request with code 1 and the write view to a request with code
     * WRITE_EXST; other ids do nothing.
     */
    public void ask(View view) {
        int ID = view.getId();
        switch (ID) {
            case R.id.camera:
                askForPermission(Manifest.permission.CAMERA, 1);
                break;

            case R.id.write:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXST);
                break;

        }
    }

    private void askForPermission(String permission, Integer requestCode) {
        // When the permission is missing, both branches issue the same single-permission request,
        // and Android reports the answer to the activity with the given request code. When it is
        // already held, only a toast is shown.
        if (ContextCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {

            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);

            } else {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
            }
        } else {
            Toast.makeText(this, "Permission is already granted.", Toast.LENGTH_SHORT).show();
        }
    }

}
