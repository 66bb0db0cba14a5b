package com.intellij.refactoring.ui;

/** Stand-in for com.intellij.refactoring.ui.CodeFragmentTableCellRenderer: only what this project calls, see stubs/README.md. */
public class CodeFragmentTableCellRenderer extends javax.swing.table.DefaultTableCellRenderer {
  protected final com.intellij.openapi.project.Project myProject;
  protected final com.intellij.openapi.fileTypes.FileType myFileType;

  public CodeFragmentTableCellRenderer(com.intellij.openapi.project.Project project, com.intellij.openapi.fileTypes.FileType fileType) {
    myProject = project;
    myFileType = fileType;
  }

  /** Shows the code fragment's text. */
  @Override
  protected void setValue(Object value) {
    // Plain label text, unlike IntelliJ's highlighted editor field; non-elements pass through
    // unchanged.
    super.setValue(value instanceof com.intellij.psi.PsiElement ? ((com.intellij.psi.PsiElement)value).getText() : value);
  }
}
