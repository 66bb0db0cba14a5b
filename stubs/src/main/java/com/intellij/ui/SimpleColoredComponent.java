// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.event.ChangeListener;

/** Stand-in for com.intellij.ui.SimpleColoredComponent: only what this project calls, see stubs/README.md. */
public class SimpleColoredComponent {
  public void addChangeListener(ChangeListener p0) { }
  public void removeChangeListener(ChangeListener p0) { }
}
