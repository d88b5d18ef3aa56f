/*
 * Fills four fields of an already-constructed PlayerService from Dagger providers. The
 * constructor, or create, keeps one provider per dependency. injectMembers then asks each provider
 * for a value and passes it to the matching static setter, in the order dispatchers, player,
 * notifications, queue builder. The static setters assign the fields directly, so they can also be
 * called with values that come from no provider.
 */
package com.fenneren.audio.player.services;

import com.fenneren.app.utils.CoroutineDispatchers;
import com.fenneren.audio.player.notification.MediaNotificationsImpl;
import com.fenneren.audio.player.players.FmmPlayerImpl;
import com.fenneren.audio.player.queue.MediaQueueBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<FmmPlayerImpl> fmmPlayerProvider;

  private final Provider<MediaNotificationsImpl> mediaNotificationsProvider;

  private final Provider<MediaQueueBuilder> mediaQueueBuilderProvider;

  public PlayerService_MembersInjector(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<FmmPlayerImpl> fmmPlayerProvider,
      Provider<MediaNotificationsImpl> mediaNotificationsProvider,
      Provider<MediaQueueBuilder> mediaQueueBuilderProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.fmmPlayerProvider = fmmPlayerProvider;
    this.mediaNotificationsProvider = mediaNotificationsProvider;
    this.mediaQueueBuilderProvider = mediaQueueBuilderProvider;
  }

  /**
   * Static factory that only forwards to the constructor; no provider is read until injectMembers
   * runs.
   */
  public static MembersInjector<PlayerService> create(
      Provider<CoroutineDispatchers> dispatchersProvider, Provider<FmmPlayerImpl> fmmPlayerProvider,
      Provider<MediaNotificationsImpl> mediaNotificationsProvider,
      Provider<MediaQueueBuilder> mediaQueueBuilderProvider) {
    return new PlayerService_MembersInjector(dispatchersProvider, fmmPlayerProvider, mediaNotificationsProvider, mediaQueueBuilderProvider);
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // Each provider is asked again on every call, so each injected service gets whatever that
    // provider's get returns then; if one throws, the later fields stay unset.
    injectDispatchers(instance, dispatchersProvider.get());
    injectFmmPlayer(instance, fmmPlayerProvider.get());
    injectMediaNotifications(instance, mediaNotificationsProvider.get());
    injectMediaQueueBuilder(instance, mediaQueueBuilderProvider.get());
  }

  /**
   * Writes the field directly, so PlayerService's field must be visible within this package; a
   * null argument is stored as given.
   */
  public static void injectDispatchers(PlayerService instance, CoroutineDispatchers dispatchers) {
    instance.dispatchers = dispatchers;
  }

  public static void injectFmmPlayer(PlayerService instance, FmmPlayerImpl fmmPlayer) {
    instance.fmmPlayer = fmmPlayer;
  }

  public static void injectMediaNotifications(PlayerService instance,
      MediaNotificationsImpl mediaNotifications) {
    instance.mediaNotifications = mediaNotifications;
  }

  public static void injectMediaQueueBuilder(PlayerService instance,
      MediaQueueBuilder mediaQueueBuilder) {
    instance.mediaQueueBuilder = mediaQueueBuilder;
  }
}
