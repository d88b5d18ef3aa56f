/* Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which can't be had here
 * (see MobileAds): the content URL and custom targeting that a request carries. */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {

    private final String contentUrl;
    private final Map<String, String> customTargeting;

    /**
     * No Builder in this stub; Mobile Ads builds requests with AdRequest.Builder.
     */
    protected AdRequest(String contentUrl, Map<String, String> customTargeting) {
        this.contentUrl = contentUrl;
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }
}
