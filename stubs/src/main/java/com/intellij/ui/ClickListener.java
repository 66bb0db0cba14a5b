// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import java.awt.event.MouseEvent;

/** Stand-in for com.intellij.ui.ClickListener: only what this project calls, see stubs/README.md. */
public class ClickListener {
  public boolean onClick(MouseEvent p0, int p1) { return false; }
}
