package app.cleaner.junk.items;

import android.graphics.drawable.Drawable;

/**
 * One row of the scan list: an installed app's icon and its data dir.
 */
public class JunkItem {

    public Drawable icon;
    public String path;
}
