// Stand-in for the ad SDK: no ad network can be reached here.
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {

    public String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
