// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

import java.util.List;

/** Stand-in for com.intellij.ui.components.JBList: only what this project calls, see stubs/README.md. */
public class JBList {
  public JBList() {}
  public JBList(List p0) {}
}
