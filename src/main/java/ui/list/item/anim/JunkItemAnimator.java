package ui.list.item.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The scan list's item animator: rows fade in as they are added and fade out as they are removed.
 */
public class JunkItemAnimator extends DefaultItemAnimator {
}
