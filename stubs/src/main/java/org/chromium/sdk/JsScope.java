package org.chromium.sdk;

import java.util.List;

/** Stand-in for org.chromium.sdk.JsScope (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsScope {
  enum Type { GLOBAL, LOCAL, WITH, CLOSURE, CATCH, UNKNOWN }

  Type getType();
  List<? extends JsVariable> getVariables();
}
