package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.DebugEventListener (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface DebugEventListener {
  void suspended(DebugContext context);
  void resumed();
  void disconnected();
  void scriptLoaded(Script newScript);
  void scriptCollected(Script script);
  void scriptContentChanged(Script newScript);
}
