package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.EmptyRunnable: a runnable that does nothing. */
public class EmptyRunnable implements Runnable {
  public static final Runnable INSTANCE = new EmptyRunnable();

  public static Runnable getInstance() { return INSTANCE; }

  public void run() { }
}
