// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/** Stand-in for com.intellij.openapi.actionSystem.Presentation: only what this project calls, see stubs/README.md. */
public class Presentation {
  public void setVisible(boolean p0) { }
  public void setEnabled(boolean p0) { }
  public void setIcon(Icon p0) { }
  public void setDescription(String p0) { }
}
