package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.JsVariable (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsVariable {
  boolean isReadable();
  JsValue getValue();
  String getName();
  boolean isMutable();
  String getFullyQualifiedName();
}
