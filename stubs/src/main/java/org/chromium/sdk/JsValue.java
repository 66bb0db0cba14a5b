package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.JsValue (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsValue {
  enum Type {
    TYPE_OBJECT, TYPE_NUMBER, TYPE_STRING, TYPE_FUNCTION, TYPE_BOOLEAN, TYPE_ERROR, TYPE_REGEXP, TYPE_DATE, TYPE_ARRAY, TYPE_UNDEFINED, TYPE_NULL;

    /** Whether values of the type are objects (with properties) rather than primitives. */
    public static boolean isObjectType(Type type) {
      return type == TYPE_OBJECT || type == TYPE_FUNCTION || type == TYPE_ERROR || type == TYPE_REGEXP || type == TYPE_DATE || type == TYPE_ARRAY;
    }
  }

  Type getType();
  String getValueString();
  /** Null when the value is not an object. */
  JsObject asObject();
  /** Whether only a part of a long string value was loaded. */
  boolean isTruncated();
  /** Loads the whole value; the callback runs when it has. */
  RelayOk reloadHeavyValue(ReloadBiggerCallback callback, SyncCallback syncCallback);

  interface ReloadBiggerCallback {
    void done();
  }
}
