/* Stand-in for the Piano Analytics SDK's Configuration (io.piano.analytics), which no registry here
 * serves: only the settings the app gives. */
package io.piano.analytics;

/**
 * Holds the site, collect domain, path and custom user agent set through its Builder, whose
 * build() copies the values as given without checking them.
 */
public class Configuration {

    private final int site;
    private final String collectDomain;
    private final String path;
    private final String customUserAgent;

    private Configuration(Builder builder) {
        site = builder.site;
        collectDomain = builder.collectDomain;
        path = builder.path;
        customUserAgent = builder.customUserAgent;
    }

    public int getSite() {
        return site;
    }

    public String getCollectDomain() {
        return collectDomain;
    }

    public String getPath() {
        return path;
    }

    public String getCustomUserAgent() {
        return customUserAgent;
    }

    public static class Builder {
        private int site;
        private String collectDomain;
        private String path;
        private String customUserAgent;

        public Builder withSite(int site) {
            this.site = site;
            return this;
        }

        public Builder withCollectDomain(String collectDomain) {
            this.collectDomain = collectDomain;
            return this;
        }

        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        public Builder withCustomUserAgent(String customUserAgent) {
            this.customUserAgent = customUserAgent;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
