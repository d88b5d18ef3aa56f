// Stand-in for the Cast framework's CastSession (see CastContext in this folder): a session with a
// Cast device, of which none is found here.
package com.google.android.gms.cast.framework;

public class CastSession {}
