// Stand-in for the Cast framework's SessionProvider (see CastContext in this folder).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {}
