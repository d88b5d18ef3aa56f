/*
 * Declares one hook that hands a PlayerService its injected dependencies.
 */
package com.fenneren.audio.player.services;

public interface PlayerService_GeneratedInjector {
  void injectPlayerService(PlayerService playerService);
}
