package com.intellij.util;

/** Stand-in for com.intellij.util.FunctionUtil: common functions. */
public class FunctionUtil {
  /** The function that gives its argument back. */
  public static <T> Function<T, T> id() {
    return t -> t;
  }
}
