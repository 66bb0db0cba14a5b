package org.chromium.sdk;

import java.util.Collection;

/** Stand-in for org.chromium.sdk.JsObject (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsObject extends JsValue {
  String getClassName();
  Collection<? extends JsVariable> getProperties();
  Collection<? extends JsVariable> getInternalProperties();
  JsVariable getProperty(String name);
  /** Null when the object is not an array. */
  JsArray asArray();
  /** Null when the object is not a function. */
  JsFunction asFunction();
  String getRefId();
}
