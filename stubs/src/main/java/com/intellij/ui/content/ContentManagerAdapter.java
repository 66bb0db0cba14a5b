// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.content;

/** Stand-in for com.intellij.ui.content.ContentManagerAdapter: only what this project calls, see stubs/README.md. */
public class ContentManagerAdapter {
  public void contentRemoved(ContentManagerEvent p0) { }
}
