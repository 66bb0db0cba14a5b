package com.intellij.util.xmlb;

import com.intellij.xdebugger.settings.XDebuggerSettings;

/** Stand-in for com.intellij.util.xmlb.XmlSerializerUtil: only what this project calls, see stubs/README.md. */
public class XmlSerializerUtil {
  /** Copies the public fields of one bean into another of the same class. */
  public static <T> void copyBean(T from, T to) {
    // Only public non-static, non-final fields are copied here, whereas IntelliJ's copyBean also
    // copies getter and setter properties.
    for (java.lang.reflect.Field field : from.getClass().getFields()) {
      if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || java.lang.reflect.Modifier.isFinal(field.getModifiers())) continue;
      try {
        field.set(to, field.get(from));
      }
      catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
  }
}
