/*
 * A single connectivity query, true when the implementation sees a connection.
 */
package com.fenneren.base.util;

/**
 * Connectivity is read through this interface so the platform check can be swapped out.
 * Declared in Java so callers may read it both as {@code isConnected} and {@code isConnected()}.
 */
public interface DeviceNetworkHandler {
    boolean isConnected();
}
