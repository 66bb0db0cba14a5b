// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.AccessToken: only what this project calls, see stubs/README.md. */
public class AccessToken {
  public void finish() { }
}
