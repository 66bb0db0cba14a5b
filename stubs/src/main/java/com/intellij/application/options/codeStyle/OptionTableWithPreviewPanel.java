// Stand-in for the host's com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel.
package com.intellij.application.options.codeStyle;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

/** Stand-in for com.intellij.application.options.codeStyle.OptionTableWithPreviewPanel: only what this project calls, see stubs/README.md. */
public class OptionTableWithPreviewPanel extends com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable {
  public OptionTableWithPreviewPanel() {}
  public OptionTableWithPreviewPanel(com.intellij.psi.codeStyle.CodeStyleSettings settings) {}
  /** Shows a field of the custom settings class as an option, in the group; options: names and values to choose from. */
  public void showCustomOption(Class settingsClass, String fieldName, String title, String groupName, Object... options) { }
  /** The text of a resource next to the class, or an empty text. */
  protected static String readFromFile(Class resourceContainerClass, String fileName) {
    try (java.io.InputStream in = resourceContainerClass.getResourceAsStream(fileName)) {
      return in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
    catch (java.io.IOException e) {
      return "";
    }
  }
  /**
   * This and the other hooks do nothing here, and showCustomOption adds nothing, so no option
   * table or preview is built, unlike the host.
   */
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
