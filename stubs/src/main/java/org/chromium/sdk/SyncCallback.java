package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.SyncCallback (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface SyncCallback {
  /** Runs after the operation, whether it succeeded or not; e is what it threw, or null. */
  void callbackDone(RuntimeException e);
}
