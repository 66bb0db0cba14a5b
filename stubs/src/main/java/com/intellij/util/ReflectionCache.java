package com.intellij.util;

/** Stand-in for com.intellij.util.ReflectionCache: plain reflection calls. */
public class ReflectionCache {
  public static boolean isInstance(Object object, Class<?> aClass) {
    return aClass.isInstance(object);
  }

  public static boolean isAssignable(Class<?> ancestor, Class<?> descendant) {
    return ancestor.isAssignableFrom(descendant);
  }
}
