// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2:extension-cast), which no Maven
// Central package serves: converts between ExoPlayer media items and Cast queue items.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaQueueItem;

public interface MediaItemConverter {
  MediaQueueItem toMediaQueueItem(MediaItem mediaItem);

  MediaItem toMediaItem(MediaQueueItem mediaQueueItem);
}
