// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.DialogWrapperPeer: only what this project calls, see stubs/README.md. */
public class DialogWrapperPeer {
  public static final Object HAVE_INITIAL_SELECTION = null;
}
