package com.fenneren.app

/**
 * Counts down millisInFuture, calling onTick every countDownInterval and onFinish at the end, on
 * the thread (looper) that created it. Same use as android.os.CountDownTimer.
 */
abstract class CountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    android.os.CountDownTimer(millisInFuture, countDownInterval)
