/*
 * Builds MediaNotificationsImpl for Dagger: get() fetches a Context from the provider and
 * newInstance calls the constructor, so every get() returns a new object. newInstance can also be
 * called directly with a Context already in hand.
 */
package com.fenneren.audio.player.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaNotificationsImpl_Factory implements Factory<MediaNotificationsImpl> {
  private final Provider<Context> contextProvider;

  public MediaNotificationsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaNotificationsImpl get() {
    return newInstance(contextProvider.get());
  }

  public static MediaNotificationsImpl_Factory create(Provider<Context> contextProvider) {
    return new MediaNotificationsImpl_Factory(contextProvider);
  }

  public static MediaNotificationsImpl newInstance(Context context) {
    return new MediaNotificationsImpl(context);
  }
}
