package com.intellij.openapi.util;

/** Stand-in for the host's null checks over several values. */
public class NullUtils {
  public static boolean notNull(Object... objects) {
    return !hasNull(objects);
  }

  public static boolean hasNull(Object... objects) {
    for (Object o : objects) {
      if (o == null) return true;
    }
    return false;
  }
}
