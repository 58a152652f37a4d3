// Stand-in for the ad SDK: no ad network can be reached here.
package com.facebook.ads;

/**
 * An ad, as handed to the listener's callbacks.
 */
public interface Ad {
}
