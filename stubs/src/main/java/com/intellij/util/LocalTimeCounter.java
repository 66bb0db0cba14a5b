package com.intellij.util;

/** Stand-in for com.intellij.util.LocalTimeCounter: a counter that grows with each call, used as a modification stamp. */
public class LocalTimeCounter {
  private static long ourCurrentTime;

  public static synchronized long currentTime() {
    return ++ourCurrentTime;
  }
}
