/*
 * Supplies PrivacyManagerImpl to Dagger from seven Providers: a logger, app preferences, Piano,
 * Batch and Facebook tracking, app info and an Android Context. The constructor only stores them.
 * get() calls each provider once per request, in field order, and forwards the values to
 * newInstance, which invokes the PrivacyManagerImpl constructor with the arguments in that same
 * order. create is a static shorthand for the factory constructor.
 */
package com.fenneren.data.tracking.privacy;

import android.content.Context;

import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.base.util.Logger;
import com.fenneren.domain.repository.tracking.BatchTrackingRepository;
import com.fenneren.domain.repository.tracking.FacebookTrack;
import com.fenneren.domain.repository.tracking.PianoTrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyManagerImpl_Factory implements Factory<PrivacyManagerImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<AppPreference> preferencesManagerProvider;

  /**
   * The PianoTrackingRepository provider is stored as fmmTrackingProvider and fills the third
   * constructor argument.
   */
  private final Provider<PianoTrackingRepository> fmmTrackingProvider;

  private final Provider<BatchTrackingRepository> batchTrackingProvider;

  /**
   * The FacebookTrack provider fills the fifth constructor argument, which newInstance names
   * facebookTrackingUseCase.
   */
  private final Provider<FacebookTrack> facebookTrackingUseCaseProvider;

  private final Provider<FmmInfo> appInfoProvider;

  private final Provider<Context> contextProvider;

  public PrivacyManagerImpl_Factory(Provider<Logger> loggerProvider,
      Provider<AppPreference> preferencesManagerProvider,
      Provider<PianoTrackingRepository> fmmTrackingProvider,
      Provider<BatchTrackingRepository> batchTrackingProvider,
      Provider<FacebookTrack> facebookTrackingUseCaseProvider, Provider<FmmInfo> appInfoProvider,
      Provider<Context> contextProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.batchTrackingProvider = batchTrackingProvider;
    this.facebookTrackingUseCaseProvider = facebookTrackingUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivacyManagerImpl get() {
    // Java evaluates arguments left to right, so the seven providers are called in declaration
    // order. If one throws, the later ones are not called and no PrivacyManagerImpl is built.
    return newInstance(loggerProvider.get(), preferencesManagerProvider.get(), fmmTrackingProvider.get(), batchTrackingProvider.get(), facebookTrackingUseCaseProvider.get(), appInfoProvider.get(), contextProvider.get());
  }

  public static PrivacyManagerImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<AppPreference> preferencesManagerProvider,
      Provider<PianoTrackingRepository> fmmTrackingProvider,
      Provider<BatchTrackingRepository> batchTrackingProvider,
      Provider<FacebookTrack> facebookTrackingUseCaseProvider, Provider<FmmInfo> appInfoProvider,
      Provider<Context> contextProvider) {
    return new PrivacyManagerImpl_Factory(loggerProvider, preferencesManagerProvider, fmmTrackingProvider, batchTrackingProvider, facebookTrackingUseCaseProvider, appInfoProvider, contextProvider);
  }

  /**
   * Argument positions must match the PrivacyManagerImpl constructor exactly: logger, preferences,
   * Piano, Batch, Facebook, app info, context.
   */
  public static PrivacyManagerImpl newInstance(Logger logger, AppPreference preferencesManager,
      PianoTrackingRepository fmmTracking, BatchTrackingRepository batchTracking,
      FacebookTrack facebookTrackingUseCase, FmmInfo appInfo, Context context) {
    return new PrivacyManagerImpl(logger, preferencesManager, fmmTracking, batchTracking, facebookTrackingUseCase, appInfo, context);
  }
}
