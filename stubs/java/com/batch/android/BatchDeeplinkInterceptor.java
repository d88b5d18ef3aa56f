/* Stand-in for the Batch SDK's BatchDeeplinkInterceptor (com.batch.android), which no registry here
 * serves: the two callbacks the app implements. */
package com.batch.android;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

public interface BatchDeeplinkInterceptor {

    TaskStackBuilder getTaskStackBuilder(Context context, String deeplink);

    Intent getIntent(Context context, String deeplink);
}
