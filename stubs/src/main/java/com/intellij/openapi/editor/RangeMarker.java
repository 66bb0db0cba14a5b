// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.RangeMarker: only what this project calls, see stubs/README.md. */
public class RangeMarker {
  public boolean isValid() { return false; }
  public int getStartOffset() { return 0; }
  public int getEndOffset() { return 0; }
}
