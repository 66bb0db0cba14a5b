/*
 * Two static readers turn an untyped option value into an Integer or a String, returning null
 * rather than throwing when the value has another type.
 */
package com.intellij.lang.javascript.linter.jshint;

import org.jetbrains.annotations.Nullable;

/** Reads option values, which are stored untyped, as the type their option has. */
public class JSHintUtil {
  /** The value as an integer: an integer itself, a whole number, or null for anything else. */
  @Nullable
  public static Integer castToInteger(@Nullable Object obj) {
    if (obj instanceof Integer) return (Integer)obj;
    if (obj instanceof Number) {
      Number number = (Number)obj;
      // A Double 3.0 gives 3, while 3.5 gives null. A Long beyond the int range also gives null,
      // because intValue wraps and no longer equals the double value.
      if (number.doubleValue() == number.intValue()) return number.intValue();
    }
    return null;
  }

  /** The value as a string, or null when it is none. */
  @Nullable
  public static String castToString(@Nullable Object obj) {
    return obj instanceof String ? (String)obj : null;
  }
}
