// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.settings;

import com.intellij.openapi.diff.DiffContent;

/** Stand-in for com.intellij.openapi.diff.impl.settings.DiffPreviewProvider: only what this project calls, see stubs/README.md. */
public class DiffPreviewProvider {
  /**
   * Null here instead of the preview contents.
   */
  public DiffContent[] createContents() { return null; }
}
