// Stand-in for the Cast framework's CastContext (com.google.android.gms:play-services-cast-framework).
// The served framework runs only on a device with Google Play services, whose Cast module finds and
// talks to Cast devices; this Android host has neither. No Cast device is ever found here: the state
// stays NO_DEVICES_AVAILABLE and the session manager starts no session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
  private static CastContext instance;
  private final SessionManager sessionManager = new SessionManager();

  private CastContext() {}

  public static synchronized CastContext getSharedInstance(Context context) {
    // The context goes unused; the real CastContext reads its OptionsProvider from the manifest.
    if (instance == null) instance = new CastContext();
    return instance;
  }

  public int getCastState() {
    return CastState.NO_DEVICES_AVAILABLE;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }
}
