package home.techno.systemrepaire.Junkcleaner;

import android.util.Log;

/**
 * Called by both screens when back is pressed, before they finish.
 */
public class BackPressHandler {

    public static void handle() {
        Log.d("BackPressHandler", "back pressed");
    }
}
