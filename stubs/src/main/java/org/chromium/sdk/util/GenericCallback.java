package org.chromium.sdk.util;

/** Stand-in for org.chromium.sdk.util.GenericCallback (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface GenericCallback<T> {
  void success(T value);
  void failure(Exception exception);
}
