// Stand-in for the Cast framework's CastOptions (see CastContext in this folder): the options that
// the manifest's OptionsProvider builds; with no Cast device here, nothing reads them.
package com.google.android.gms.cast.framework;

public final class CastOptions {
  private CastOptions() {}

  public static final class Builder {
    public Builder setReceiverApplicationId(String receiverApplicationId) {
      // The id is dropped; the real builder keeps it.
      return this;
    }

    public CastOptions build() {
      return new CastOptions();
    }
  }
}
