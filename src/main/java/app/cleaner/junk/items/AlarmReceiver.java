package app.cleaner.junk.items;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the one-shot alarm that the overview sets ten minutes after a clean. It brings the junk
 * back: "junk" = "1" in "cleaner_prefs", so the overview shows sizes and CLEAN again.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmReceiver", "junk is back");
        context.getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE).edit().putString("junk", "1").commit();
    }
}
