// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.application.options.codeStyle;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

/** Stand-in for com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel: only what this project calls, see stubs/README.md. */
public class OptionTableWithPreviewPanel {
  public void init() { }
  protected void initTables() { }
  public LanguageCodeStyleSettingsProvider.SettingsType getSettingsType() { return null; }
  protected String getPreviewText() { return null; }
  protected void customizeSettings() { }
  public void resetDefaultNames() { }
  protected String getTabTitle() { return null; }
  protected PsiFile createFileFromText(Project p0, String p1) { return null; }
  protected EditorHighlighter createHighlighter(EditorColorsScheme p0) { return null; }
}
