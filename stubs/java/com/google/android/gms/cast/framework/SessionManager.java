// Stand-in for the Cast framework's SessionManager (see CastContext in this folder): no Cast device
// is found here, so no session starts: there is no current session, none to end, and no listener is
// ever told of one.
package com.google.android.gms.cast.framework;

public final class SessionManager {
  SessionManager() {}

  public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

  public CastSession getCurrentCastSession() {
    return null;
  }

  public void endCurrentSession(boolean stopCasting) {}
}
