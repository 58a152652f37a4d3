/*
 * Tests the junk overview screen under Robolectric through the "junk" string in the
 * "cleaner_prefs" file. With no flag written, the screen shows sizes and CLEAN, and "0" gives
 * zeros and CLEANED. The cycle runs from tapping CLEAN, which starts the scan with the summed
 * size, to the flag turning "0" about two seconds later. At that point a wake-up alarm about ten
 * minutes ahead is set for AlarmReceiver, whose broadcast writes "1" again. A test that needs
 * another state writes the flag and then opens a new screen.
 */
package home.techno.systemrepaire.Junkcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.cleaner.junk.items.AlarmReceiver;

import home.techno.systemrepaire.R;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {

    /**
     * SIZES and RANGES are parallel arrays: RANGES[i] holds the inclusive minimum and maximum in
     * MB for the text view SIZES[i]. Any accepted sum therefore lies between 5+10+15+10 = 40 and
     * 24+24+44+34 = 126.
     */
    static final int[] SIZES = {R.id.cachetext, R.id.temptext, R.id.residuetext, R.id.systemtext};
    static final int[][] RANGES = {{5, 24}, {10, 24}, {15, 44}, {10, 34}};

    /**
     * This is the same file the screen and AlarmReceiver use, so tests can set and read the flag
     * directly.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE);

    static String text(JunkCleanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static JunkCleanActivity open() {
        // setup() runs the lifecycle through resume and visible, so the screen's texts are filled
        // in before they are read.
        return Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
    }

    /** Checks the four sizes against their ranges and returns their sum. */
    static int assertSizesShown(JunkCleanActivity activity) {
        int total = 0;
        for (int i = 0; i < SIZES.length; i++) {
            String shown = text(activity, SIZES[i]);
            assertTrue(shown, shown.endsWith(" MB"));
            // For example, "12 MB" parses to 12. Text that is not a number makes parseInt throw,
            // which fails the test.
            int size = Integer.parseInt(shown.replace(" MB", ""));
            assertTrue(shown, size >= RANGES[i][0] && size <= RANGES[i][1]);
            total += size;
        }
        assertEquals("CLEAN", text(activity, R.id.mainbutton));
        return total;
    }

    @Test
    public void overviewShowsSizesWhileJunkIsThereAndZerosOnceCleaned() {
        assertSizesShown(open());

        // commit() writes synchronously, so the screen opened next already sees "0".
        prefs.edit().putString("junk", "0").commit();
        JunkCleanActivity cleaned = open();
        for (int id : SIZES) {
            assertEquals("0 MB", text(cleaned, id));
        }
        assertEquals("CLEANED", text(cleaned, R.id.mainbutton));
    }

    @Test
    public void cleanOpensTheScanWithTheTotalThenStoresCleanedAndSetsTheAlarm() {
        JunkCleanActivity activity = open();
        int total = assertSizesShown(activity);

        // The click goes to the lin_main_button container, not to the mainbutton text.
        activity.findViewById(R.id.lin_main_button).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanningJunkFilesActivity.class.getName(), scan.getComponent().getClassName());
        // The extra is a string, so a total of 57 must arrive as "57".
        assertEquals(total + "", scan.getStringExtra("junk"));
        // Right after the click the flag is still "1", because the switch to cleaned happens only
        // once the looper has run for two seconds.
        assertEquals("1", prefs.getString("junk", "1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0", prefs.getString("junk", "1"));
        assertEquals("CLEANED", text(activity, R.id.mainbutton));
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Whole minutes, truncated, so a trigger 599,999 ms ahead counts as 9. This lets the check
        // accept a trigger exactly ten minutes ahead or just under it.
        long minutesAhead = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000;
        assertTrue(minutesAhead + " min", minutesAhead >= 9 && minutesAhead <= 10);
        // The alarm's PendingIntent must name AlarmReceiver as its component.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tapWhenCleanedOnlyShowsTheToast() {
        prefs.edit().putString("junk", "0").commit();
        JunkCleanActivity activity = open();

        activity.findViewById(R.id.lin_main_button).performClick();
        assertEquals("No Junk Files Already Cleaned.", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // No scan screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAlarmBringsTheJunkBack() throws Exception {
        JunkCleanActivity activity = open();
        activity.findViewById(R.id.lin_main_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // send() fires the alarm's PendingIntent, and idle() then runs the receiver on the main
        // looper.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The default here is "0", so the check passes only if the receiver wrote "1".
        assertEquals("1", prefs.getString("junk", "0"));
        assertSizesShown(open());
    }

    @Test
    public void backFinishesTheOverviewAndAResumeLoadsAnAd() {
        JunkCleanActivity activity = open();
        // The stub InterstitialAd reports onError from loadAd, so the first "Tag FB" log is
        // already the failure message once setup has run.
        assertTrue(ShadowLog.getLogsForTag("Tag FB").get(0).msg.startsWith("Interstitial ad failed to load: "));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
