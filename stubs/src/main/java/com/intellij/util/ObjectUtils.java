package com.intellij.util;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.util.ObjectUtils: only what this project calls, see stubs/README.md. */
public class ObjectUtils {
  public static <T> T notNull(T value, T defaultValue) { return value == null ? defaultValue : value; }
  public static <T> T chooseNotNull(T first, T second) { return first != null ? first : second; }
  public static <T> T assertNotNull(T value) { if (value == null) throw new AssertionError("value is null"); return value; }
  public static <T> T tryCast(Object obj, Class<T> clazz) { return clazz.isInstance(obj) ? clazz.cast(obj) : null; }
}
