package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.CompletionType: the kinds of completion. */
public enum CompletionType {
  BASIC, SMART, CLASS_NAME
}
