package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationBundle: only what this project calls, see stubs/README.md. */
public class ApplicationBundle {
  /** The text of the key in the stand-in's bundle (messages/ApplicationBundle.properties). */
  public static String message(String key, Object... params) {
    return com.intellij.CommonBundle.message(java.util.ResourceBundle.getBundle("messages.ApplicationBundle"), key, params);
  }
}
