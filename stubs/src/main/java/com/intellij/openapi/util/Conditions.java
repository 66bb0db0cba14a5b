package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Conditions: only what this project calls, see stubs/README.md. */
public class Conditions {
  @SuppressWarnings("unchecked")
  public static <T> Condition<T> alwaysTrue() { return (Condition<T>)Condition.TRUE; }
}
