/* Stand-in for the Batch SDK's Config (com.batch.android), which no registry here serves: the API
 * key and the two privacy switches the app sets. */
package com.batch.android;

public class Config {

    private final String apiKey;
    private boolean canUseAdvertisingID = true;
    private boolean canUseAdvancedDeviceInformation = true;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public Config setCanUseAdvertisingID(boolean canUseAdvertisingID) {
        this.canUseAdvertisingID = canUseAdvertisingID;
        return this;
    }

    public Config setCanUseAdvancedDeviceInformation(boolean canUseAdvancedDeviceInformation) {
        this.canUseAdvancedDeviceInformation = canUseAdvancedDeviceInformation;
        return this;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean canUseAdvertisingID() {
        return canUseAdvertisingID;
    }

    public boolean canUseAdvancedDeviceInformation() {
        return canUseAdvancedDeviceInformation;
    }
}
