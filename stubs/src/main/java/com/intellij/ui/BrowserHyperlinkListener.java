// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.event.HyperlinkEvent;

/** Stand-in for com.intellij.ui.BrowserHyperlinkListener: only what this project calls, see stubs/README.md. */
public class BrowserHyperlinkListener {
  protected void hyperlinkActivated(HyperlinkEvent p0) { }
}
