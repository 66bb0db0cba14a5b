package com.intellij.usages.impl;

/** Stand-in for com.intellij.usages.impl.UsageViewImpl: only what this project calls, see stubs/README.md. */
public class UsageViewImpl extends com.intellij.usages.UsageView {
  public Runnable newPerformOperationRunnable(Runnable processRunnable, String commandName, String cannotMakeString, boolean checkReadOnlyStatus) { return processRunnable; }
}
