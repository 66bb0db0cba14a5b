package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.CodeInsightBundle: the host's code insight messages; the stand-in has no bundle, so a message is its key. */
public class CodeInsightBundle {
  public static String message(String key, Object... params) { return key; }
}
