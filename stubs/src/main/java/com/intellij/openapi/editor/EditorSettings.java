package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.EditorSettings: only what this project calls, see stubs/README.md. */
public class EditorSettings {
  /**
   * Every setter here is ignored; the platform changes the editor's look.
   */
  public void setLineMarkerAreaShown(boolean p0) { }
  public void setLineNumbersShown(boolean p0) { }
  public void setIndentGuidesShown(boolean p0) { }
  public void setWhitespacesShown(boolean p0) { }
  public void setFoldingOutlineShown(boolean p0) { }
  public void setAdditionalColumnsCount(int p0) { }
  public void setAdditionalLinesCount(int p0) { }
  public void setUseSoftWraps(boolean p0) { }
  /** The column of the right margin; the stand-in's default is 120. */
  public int getRightMargin(com.intellij.openapi.project.Project project) { return 120; }
  public boolean isVariableInplaceRenameEnabled() { return false; }
  public void setRightMarginShown(boolean shown) { }
}
