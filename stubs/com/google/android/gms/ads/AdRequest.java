// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): the request passed to every ad load.
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad server answered, but with no ad for this request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
