// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.MessageType: only what this project calls, see stubs/README.md. */
public class MessageType {
  public static final Object ERROR = null;
  public static final Object INFO = null;
  public <R> R getDefaultIcon() { return null; }
  public <R> R getPopupBackground() { return null; }
}
