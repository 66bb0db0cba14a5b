package com.intellij.ide;

/** Stand-in for com.intellij.ide.IdeBundle: the host's messages; the stand-in gives the key itself. */
public class IdeBundle {
  public static String message(String key, Object... params) {
    return key;
  }
}
