package org.chromium.sdk;

import java.util.SortedMap;

/** Stand-in for org.chromium.sdk.JsArray (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsArray extends JsObject {
  long length();
  JsVariable get(long index);
  SortedMap<Integer, ? extends JsVariable> toSparseArray();
}
