package com.intellij.execution.ui.layout;

/** Stand-in for com.intellij.execution.ui.layout.ViewContext: only what this project calls, see stubs/README.md. */
public class ViewContext {
  public static final com.intellij.openapi.actionSystem.DataKey<com.intellij.ui.content.Content[]> CONTENT_KEY = com.intellij.openapi.actionSystem.DataKey.create("contentOfView");
}
