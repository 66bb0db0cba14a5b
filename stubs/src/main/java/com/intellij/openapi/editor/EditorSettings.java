// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.EditorSettings: only what this project calls, see stubs/README.md. */
public class EditorSettings {
  public void setLineMarkerAreaShown(boolean p0) { }
  public void setLineNumbersShown(boolean p0) { }
  public void setIndentGuidesShown(boolean p0) { }
  public void setWhitespacesShown(boolean p0) { }
  public void setFoldingOutlineShown(boolean p0) { }
  public void setAdditionalColumnsCount(int p0) { }
  public void setAdditionalLinesCount(int p0) { }
  public void setUseSoftWraps(boolean p0) { }
}
