/*
 * Value kinds with numeric ids; byId scans all constants and throws an AssertionError carrying the
 * id when none matches, so byId(3) gives FUNCTION and byId(9) throws.
 */
package com.intellij.javascript.debugger.values;

public enum JSValueType {
  PRIMITIVE(0), STRING(1), OBJECT(2), FUNCTION(3), ARRAY(4);

  private final int myId;

  JSValueType(int id) {
    myId = id;
  }

  public static JSValueType byId(int id) {
    for (JSValueType type : values()) {
      if (type.myId == id) {
        return type;
      }
    }
    throw new AssertionError(id);
  }
}
