// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationBundle: only what this project calls, see stubs/README.md. */
public class ApplicationBundle {
  /** The stand-in host has no bundle of its own texts: the key is the text. */
  public static String message(String key, Object... params) { return key; }
}
