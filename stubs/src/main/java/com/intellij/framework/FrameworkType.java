// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.framework;

import javax.swing.Icon;

/** Stand-in for com.intellij.framework.FrameworkType: only what this project calls, see stubs/README.md. */
public class FrameworkType {
  public String getPresentableName() { return null; }
  public Icon getIcon() { return null; }
}
