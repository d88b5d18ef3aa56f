// Stand-in for the Cast framework's SessionManager (see CastContext in this folder): keeps the
// session listeners and the current Cast session, which stays null because no Cast device is found
// here; ending the current session tells the listeners.
package com.google.android.gms.cast.framework;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SessionManager {
  private final CopyOnWriteArrayList<SessionManagerListener<CastSession>> listeners = new CopyOnWriteArrayList<>();
  private CastSession currentCastSession;

  SessionManager() {}

  @SuppressWarnings("unchecked")
  public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
    if (type == CastSession.class) listeners.add((SessionManagerListener<CastSession>) listener);
  }

  public CastSession getCurrentCastSession() {
    return currentCastSession;
  }

  public void endCurrentSession(boolean stopCasting) {
    CastSession session = currentCastSession;
    if (session == null) return;
    for (SessionManagerListener<CastSession> listener : listeners) listener.onSessionEnding(session);
    currentCastSession = null;
    for (SessionManagerListener<CastSession> listener : listeners) listener.onSessionEnded(session, 0);
  }
}
