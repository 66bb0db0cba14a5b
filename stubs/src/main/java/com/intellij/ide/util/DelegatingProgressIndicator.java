// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util;

/** Stand-in for com.intellij.ide.util.DelegatingProgressIndicator: only what this project calls, see stubs/README.md. */
public class DelegatingProgressIndicator {
  public void setText(String p0) { }
}
