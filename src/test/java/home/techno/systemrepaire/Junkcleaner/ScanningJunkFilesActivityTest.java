/*
 * Tests the scan screen by stepping Robolectric's main looper in small slices and following its
 * timed sequence. open installs three apps with icons and records each listed app's data dir to
 * check rows against. It then builds the screen with "77" as the junk extra. The main test expects
 * one row added per second, then rows removed from the top one per second, then "Cleared 77", then
 * finishing in the thirteenth second. The other tests check the six indicators for given turns and
 * that back finishes with no ad shown.
 */
package home.techno.systemrepaire.Junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import home.techno.systemrepaire.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanningJunkFilesActivityTest {

    /**
     * The order here sets the digit positions in the string that shown returns.
     */
    static final int[] INDICATORS = {R.id.scaandroid, R.id.scan2, R.id.scan3, R.id.scan4, R.id.scan5, R.id.scan6};

    PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    List<String> dataDirs = new ArrayList<>();
    long start;

    /** Installs three apps with icons, then makes the scan screen as the overview starts it. */
    ActivityController<ScanningJunkFilesActivity> open() {
        // The test waits for four rows, so the list also includes an installed app beyond these
        // three.
        for (int i = 0; i < 3; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.example.app" + i;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            app.applicationInfo.dataDir = "/data/data/" + app.packageName;
            app.applicationInfo.sourceDir = "/data/app/" + app.packageName + "/base.apk";
            shadowOf(packageManager).installPackage(app);
        }
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            // Every listed app gets an icon, so each row's ImageView receives a drawable, and each
            // data dir is recorded for the path check.
            shadowOf(packageManager).setApplicationIcon(app.packageName, new ColorDrawable(0xFF42A5F5));
            dataDirs.add(app.dataDir);
        }
        // Times are measured from here, before the screen is created, and elapsed and the
        // observer's second stamps are counted from here.
        start = SystemClock.uptimeMillis();
        // The "77" passes through as a string and must reappear in "Cleared 77".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanningJunkFilesActivity.class).putExtra("junk", "77");
        return Robolectric.buildActivity(ScanningJunkFilesActivity.class, intent);
    }

    /** Runs the main looper, whose clock Robolectric also moves on while animations run. */
    long idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return SystemClock.uptimeMillis() - start;
    }

    static String shown(ScanningJunkFilesActivity activity) {
        // Builds one character per indicator, "1" if visible and "0" otherwise, so a visible
        // first, third and fifth gives "101010".
        String shown = "";
        for (int id : INDICATORS) {
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void theScanListsAppRowsThenShowsTheResultAndCloses() {
        // Only create runs before the observer is registered, so every insert and remove from
        // start onward is recorded.
        ActivityController<ScanningJunkFilesActivity> controller = open().create();
        ScanningJunkFilesActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        final List<String> changes = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int position, int count) {
                // Seconds are truncated, so an insert at 1,450 ms is recorded as "1 s".
                changes.add("+" + position + " at " + (SystemClock.uptimeMillis() - start) / 1000 + " s");
            }

            @Override
            public void onItemRangeRemoved(int position, int count) {
                changes.add("-" + position + " at " + (SystemClock.uptimeMillis() - start) / 1000 + " s");
            }
        });
        controller.start().postCreate(null).resume().visible();

        // Steps in 100 ms slices until four rows are present.
        while (list.getAdapter().getItemCount() < 4) {
            idleFor(100);
        }
        // The extra half second lets RecyclerView lay out the new rows before their child views
        // are checked.
        idleFor(500);
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertTrue(dataDirs.contains(((TextView) row.findViewById(R.id.junk_path)).getText().toString()));
            assertNotNull(((ImageView) row.findViewById(R.id.junk_icon)).getDrawable());
        }

        long finishedAt = 0;
        // Steps until the screen finishes. From 8,000 ms on, every step must show the result text
        // and a hidden spinner.
        while (finishedAt == 0) {
            long elapsed = idleFor(100);
            if (elapsed >= 8000) {
                assertEquals("Cleared 77", ((TextView) activity.findViewById(R.id.scanning)).getText().toString());
                assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());
            }
            // finishedAt stays 0 while running and then holds the elapsed time of the first step
            // that found the screen finishing.
            finishedAt = activity.isFinishing() ? elapsed : 0;
        }
        // Four inserts at one-second intervals, then four removals, each at position 0, so rows
        // leave from the top.
        assertEquals(Arrays.asList("+0 at 1 s", "+1 at 2 s", "+2 at 3 s", "+3 at 4 s",
                "-0 at 5 s", "-0 at 6 s", "-0 at 7 s", "-0 at 8 s"), changes);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("000000", shown(activity));
        // For example, 12,100 ms passes, while 13,000 ms fails.
        assertTrue(finishedAt + " ms", finishedAt >= 12000 && finishedAt < 13000);
    }

    @Test
    public void eachTurnSwitchesItsIndicators() {
        ScanningJunkFilesActivity activity = open().setup().get();
        // The turns come in mixed order, so each check starts from a different previous state. For
        // example, turn 2 must show only the second, fourth and sixth indicators, and turns 4 and
        // 3 must show all six.
        int[] turns = {1, 5, 2, 4, 1, 0, 3};
        String[] expected = {"101010", "101010", "010101", "111111", "101010", "101010", "111111"};
        for (int i = 0; i < turns.length; i++) {
            activity.updateScanIndicators(turns[i]);
            assertEquals("turn " + turns[i], expected[i], shown(activity));
        }
    }

    @Test
    public void backFinishesTheScanAndShowsNoAdWhileNoneHasLoaded() {
        ScanningJunkFilesActivity activity = open().setup().get();
        assertTrue(ShadowLog.getLogsForTag("Tag FB").get(0).msg.startsWith("Interstitial ad failed to load: "));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tag FB");
        // Back with no ad loaded ends by logging this message on the same tag.
        assertEquals("Interstitial ad is not loaded or not ready to be displayed!", logs.get(logs.size() - 1).msg);
    }
}
