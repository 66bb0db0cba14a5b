package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.RemoteValueMapping (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface RemoteValueMapping {
  void clearCaches();
}
