package com.intellij.openapi.application.impl;

/** Stand-in for com.intellij.openapi.application.impl.LaterInvocator: only what this project calls, see stubs/README.md. */
public class LaterInvocator {
  public static void invokeLater(Runnable runnable) {
    // Runs at once, not queued.
    com.intellij.openapi.application.ApplicationManager.getApplication().invokeLater(runnable);
  }
}
