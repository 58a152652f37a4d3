/*
 * Plays a timed scan animation that ends by reporting the "junk" megabyte extra as cleared. The
 * front image rotates five times, and each repeat calls updateScanIndicators. Meanwhile a Timer
 * ticks every 80 ms, showing the sourceDir of installed apps one by one. The shared handler adds
 * four list rows built from random installed apps, then removes them one per second. At 8 s it
 * shows the completion ripple and text, flips the image for 3 s and finishes one second later.
 * onDestroy cancels the timer and the pending handler steps, and onBackPressed offers the
 * interstitial ad once it is loaded.
 */
package home.techno.systemrepaire.Junkcleaner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import c.e.c.a.a.g.m;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.skyfishjy.library.RippleBackground;
import com.wang.avi.AVLoadingIndicatorView;

import app.cleaner.junk.items.JunkAdapter;
import app.cleaner.junk.items.JunkItem;

import ui.list.item.anim.JunkItemAnimator;

import home.techno.systemrepaire.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("WrongConstant")
public class ScanningJunkFilesActivity extends AppCompatActivity {

    public AVLoadingIndicatorView scanIndicator2;
    public AVLoadingIndicatorView scanIndicator3;
    public AVLoadingIndicatorView scanIndicator4;
    public AVLoadingIndicatorView scanIndicator5;
    public AVLoadingIndicatorView scanIndicator6;
    /**
     * Counts rotation repeats; with four repeats it takes the values 1 to 4.
     */
    public int rotationCount;
    public TextView filesText;
    public ImageView frontImage;
    public JunkAdapter junkAdapter;
    public List<ApplicationInfo> installedApps;
    public PackageManager packageManager;
    /**
     * Next index into installedApps for the path ticker; it only grows.
     */
    public int fileIndex;
    public RecyclerView recyclerView;
    public TextView scanningText;
    public InterstitialAd interstitialAd;

    public List<JunkItem> junkItems;
    public AVLoadingIndicatorView scanIndicator1;
    public Timer scanTimer;
    /**
     * Created during construction on the main thread, so every delayed step and the final finish
     * run on the UI thread, and onDestroy can clear them all at once.
     */
    public Handler handler = new Handler();

    public ScanningJunkFilesActivity() {

        this.rotationCount = 0;
        this.fileIndex = 0;
    }

    public void addJunkItem(int i2) {
        double random = Math.random();
        // Math.random is in [0,1), so truncation gives an index from 0 to size-1; e.g. 120 apps
        // and 0.537 give index 64. An empty app list would make get throw.
        int i3 = (int) (random * this.installedApps.size());
        JunkItem junkItem = new JunkItem();
        try {
            // If the package is not found, the trace is printed and the item is still added,
            // without an icon set here.
            junkItem.icon = getPackageManager().getApplicationIcon(this.installedApps.get(i3).packageName);
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        junkItem.path = this.installedApps.get(i3).dataDir;
        this.junkItems.add(junkItem);
        // Callers pass 0, 1, 2 and 3 while the list holds that many items, so each insert lands at
        // the end.
        this.junkAdapter.notifyItemRangeInserted(i2, 1);
    }

    public void removeJunkItem(int i2) {
        // Every caller passes 0, so the oldest row goes first; four removals empty the list added
        // at 1 to 4 s.
        this.junkAdapter.notifyItemRangeRemoved(i2, 1);
        this.junkItems.remove(i2);
    }

    @Override
    public void onBackPressed() {

        BackPressHandler.handle();
        finish();
        // Runs after finish; the ad appears only if loadInterstitialAd's request has already
        // completed.
        showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_scanning_junk_files);
        // Read once and captured by the final step, which prints its "junk" string.
        Bundle extras = getIntent().getExtras();
        this.scanIndicator1 = findViewById(R.id.scaandroid);
        this.scanIndicator2 = findViewById(R.id.scan2);
        this.scanIndicator3 = findViewById(R.id.scan3);
        this.scanIndicator4 = findViewById(R.id.scan4);
        this.scanIndicator5 = findViewById(R.id.scan5);
        this.scanIndicator6 = findViewById(R.id.scan6);
        this.filesText = findViewById(R.id.files);
        ImageView back = (ImageView) findViewById(R.id.back);
        this.scanningText = findViewById(R.id.scanning);
        this.junkItems = new ArrayList();
        // Pivots at half width and half height, so the image spins about its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        // Four repeats give five passes of 1500 ms, 7.5 s in all, and four calls to
        // onAnimationRepeat.
        rotateAnimation.setRepeatCount(4);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
                // Pre-increment makes the first repeat pass 1, matching the first case in
                // updateScanIndicators.
                ScanningJunkFilesActivity.this.rotationCount++;
                ScanningJunkFilesActivity.this.updateScanIndicators(ScanningJunkFilesActivity.this.rotationCount);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At 80 ms per tick the ticker reaches about 93 paths in 7.5 s, so with more apps
                // than that it is still running and is stopped here; cancelling an already
                // cancelled Timer has no effect.
                scanTimer.cancel();
                scanTimer.purge();
                scanIndicator1.hide();
                scanIndicator2.hide();
                scanIndicator3.hide();
                scanIndicator4.hide();
                scanIndicator5.hide();
                scanIndicator6.hide();
                filesText.setText("");
            }
        });

        this.frontImage = findViewById(R.id.front);
        this.frontImage.startAnimation(rotateAnimation);
        this.packageManager = getPackageManager();
        this.installedApps = this.packageManager.getInstalledApplications(0);

        ActivityManager activityManager = (ActivityManager) getSystemService("activity");


        scanTimer = new Timer();
        // TimerTask runs on the Timer's background thread, so each tick hands the TextView update
        // to runOnUiThread; the first tick comes 80 ms after scheduling.
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With 50 apps the ticker stops itself after 50 ticks, about 4 s;
                        // otherwise onAnimationEnd or onDestroy stops it.
                        if (fileIndex < installedApps.size()) {
                            filesText.setText("" + installedApps.get(fileIndex).sourceDir);

                            fileIndex++;
                            return;
                        }
                        scanTimer.cancel();
                        scanTimer.purge();

                    }
                });
            }
        }, 80, 80);


        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setItemAnimator(new JunkItemAnimator());
        this.recyclerView.addItemDecoration(new JunkDividerDecoration(this));
        this.junkAdapter = new JunkAdapter(this.junkItems);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.computeHorizontalScrollExtent();
        this.recyclerView.setAdapter(this.junkAdapter);
        this.junkAdapter.notifyDataSetChanged();

        this.recyclerView.addItemDecoration(new JunkDividerDecoration(this));


                // Timeline: adds at 1, 2, 3 and 4 s build rows 0 to 3; removes at 5, 6, 7 and 8 s
                // each take row 0, and the 8 s step also shows the result.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addJunkItem(0);
                    }
                }, 1000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addJunkItem(1);
                    }
                }, 2000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addJunkItem(2);
                    }
                }, 3000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addJunkItem(3);
                    }
                }, 4000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeJunkItem(0);


                    }
                }, 5000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeJunkItem(0);


                    }
                }, 6000);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeJunkItem(0);

                    }
                }, 7000);




                handler.postDelayed(new Runnable() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void run() {

                        removeJunkItem(0);
                       // Final so the flip listener below can stop the ripple when the flip ends.
                       final RippleBackground rippleBackground = (RippleBackground) findViewById(R.id.content);
                        ImageView i = (ImageView) findViewById(R.id.centerImage);
                        rippleBackground.startRippleAnimation();
                        frontImage.setImageResource(R.drawable.task_complete);

                        ProgressBar mSpinKit = (ProgressBar) findViewById(R.id.spin_kit);
                        Drawable wrapped = new m();

                        mSpinKit.setIndeterminateDrawable(wrapped);
                        // The spinner is hidden once the scan result is shown.
                        mSpinKit.setVisibility(View.GONE);

                        scanningText.setPadding(20,0,0,0);

                        // Below API 23 setTextAppearance takes a Context as well; both branches
                        // set the same style and text.
                        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M){
                            scanningText.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Medium);
                            // With the extra "80" this reads "80 MB of Junk Files Are Cleared".
                            scanningText.setText("" + extras.getString("junk") + " MB of Junk Files Are Cleared");

                        }else{
                            scanningText.setTextAppearance(android.R.style.TextAppearance_Medium);
                            scanningText.setText("" + extras.getString("junk") + " MB of Junk Files Are Cleared");

                        }


                      final  ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
                        anim.setTarget(frontImage);
                        // Overrides the duration from the flipping resource, so the flip lasts 3
                        // s.
                        anim.setDuration(3000);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                                // Replaces the longer message as soon as the flip starts, e.g.
                                // "Cleared 80".
                                scanningText.setText("Cleared " + extras.getString("junk"));
                                scanningText.setTextColor(Color.parseColor("#FFFFFF"));

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                              rippleBackground.stopRippleAnimation();

                              Runnable r = new Runnable() {
                                  @Override
                                  public void run() {
                                      finish();
                                  }
                              };

                              // Closes the screen 1 s after the flip, about 8 + 3 + 1 = 12 s after
                              // onCreate, unless onDestroy has already cleared the handler.
                              handler.postDelayed(r,1000);

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        anim.start();

                        filesText.setText("");

                    }
                }, 8000);
            }




    // Switches the scan indicators on and off for each rotation of the front image
    public void updateScanIndicators(int i2) {

        // Repeat 1 shows indicators 1, 3 and 5 and hides the even ones; repeat 2 swaps them;
        // repeat 3 shows all six. Values outside 1 to 4 change nothing.
        if (i2 == 1) {
            this.scanIndicator1.show();
            this.scanIndicator3.show();
            this.scanIndicator5.show();
            this.scanIndicator2.hide();
            this.scanIndicator4.hide();
            this.scanIndicator6.hide();
        } else if (i2 == 2) {
            this.scanIndicator2.show();
            this.scanIndicator4.show();
            this.scanIndicator6.show();
            this.scanIndicator1.hide();
            this.scanIndicator3.hide();
            this.scanIndicator5.hide();
        } else if (i2 == 3) {
            this.scanIndicator2.show();
            this.scanIndicator4.show();
            this.scanIndicator6.show();
            this.scanIndicator1.show();
            this.scanIndicator3.show();
            this.scanIndicator5.show();
        } else if (i2 == 4) {
            this.scanIndicator2.show();
            this.scanIndicator3.show();
            this.scanIndicator5.show();
            this.scanIndicator1.show();
            this.scanIndicator2.show();
            this.scanIndicator6.show();
        }
    }

    /**
     * Inner class that draws a drawable line under each visible row; it sets no item offsets, so
     * rows are not moved apart.
     */
    public class JunkDividerDecoration extends RecyclerView.ItemDecoration {
        public Drawable divider;

        public JunkDividerDecoration(Context context) {
            // The two-argument getDrawable resolves the drawable against the theme of the given
            // context.
            this.divider = context.getResources().getDrawable(R.drawable.line_divvide, context.getTheme());
        }


        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

            int paddingLeft = recyclerView.getPaddingLeft();
            // The line spans from the left padding to the right padding edge.
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int childCount = recyclerView.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = recyclerView.getChildAt(i2);
                // Example: a row bottom of 120 px with an 8 px bottom margin puts the line from y
                // 128 down to 128 plus the drawable's intrinsic height.
                int bottom = childAt.getBottom() + ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin;
                this.divider.setBounds(paddingLeft, bottom, width, this.divider.getIntrinsicHeight() + bottom);
                this.divider.draw(canvas);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving before the scan ends, by back, stops the path ticker and the timed steps.
        scanTimer.cancel();
        // A null token removes every pending runnable on this handler, including the delayed
        // finish.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadInterstitialAd();
    }


    public void loadInterstitialAd() {
        // Destroys the earlier ad before each reload, so only one instance exists per resume.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("Tag FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Tag FB", "Interstitial ad dismissed.");


            }


            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Tag FB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Tag FB", "Interstitial ad impression logged!");
            }
        });

        // Asynchronous; showInterstitialAd relies on isAdLoaded to tell whether this request has
        // finished.
        interstitialAd.loadAd();
    }

    /**
     * Shows the ad only when it exists and has loaded; otherwise it logs and returns.
     */
    public void showInterstitialAd() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            return;
        }
        // Show the ad
        interstitialAd.show();
    }

}
