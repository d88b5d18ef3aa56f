// Stand-in for the Cast framework's OptionsProvider (see CastContext in this folder): the class that
// the manifest names to give the Cast options.
package com.google.android.gms.cast.framework;

import android.content.Context;
import java.util.List;

public interface OptionsProvider {
  CastOptions getCastOptions(Context context);

  List<SessionProvider> getAdditionalSessionProviders(Context context);
}
