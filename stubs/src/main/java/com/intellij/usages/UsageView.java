package com.intellij.usages;

/** Stand-in for com.intellij.usages.UsageView: only what this project calls, see stubs/README.md. */
public class UsageView {
  public void addButtonToLowerPane(Runnable runnable, String text) { }
}
