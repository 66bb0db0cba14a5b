// Stand-in for the host's com.intellij.application.options.TabbedLanguageCodeStylePanel.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Stand-in for com.intellij.application.options.TabbedLanguageCodeStylePanel: only what this project calls, see stubs/README.md. */
public class TabbedLanguageCodeStylePanel extends CodeStyleAbstractPanel {
  public TabbedLanguageCodeStylePanel() {}
  public TabbedLanguageCodeStylePanel(Language p0, CodeStyleSettings p1, CodeStyleSettings p2) {}
  protected void initTabs(CodeStyleSettings p0) { }
  public void addTab(Object p0) { }
  public void addIndentOptionsTab(CodeStyleSettings p0) { }
  /** Adds a tab with the settings of the provider. */
  protected void createTab(com.intellij.psi.codeStyle.CodeStyleSettingsProvider provider) { }
  public <R> R getLanguage() { return null; }
  public static class MySpacesPanel {
    public MySpacesPanel() {}
    public MySpacesPanel(CodeStyleSettings settings) {}
    protected PsiFile createFileFromText(Project p0, String p1) { return null; }
    protected EditorHighlighter createHighlighter(EditorColorsScheme p0) { return null; }
  }
  public static class MyBlankLinesPanel {
    public MyBlankLinesPanel() {}
    public MyBlankLinesPanel(CodeStyleSettings settings) {}
    protected PsiFile createFileFromText(Project p0, String p1) { return null; }
    protected EditorHighlighter createHighlighter(EditorColorsScheme p0) { return null; }
  }
  public static class MyIndentOptionsWrapper {
    public MyIndentOptionsWrapper() {}
    protected MyIndentOptionsWrapper(CodeStyleSettings settings, com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider provider, IndentOptionsEditor editor) {}
    protected PsiFile createFileFromText(Project p0, String p1) { return null; }
    protected EditorHighlighter createHighlighter(EditorColorsScheme p0) { return null; }
  }
  public static class MyWrappingAndBracesPanel {
    public MyWrappingAndBracesPanel() {}
    public MyWrappingAndBracesPanel(CodeStyleSettings settings) {}
    protected PsiFile createFileFromText(Project p0, String p1) { return null; }
    protected EditorHighlighter createHighlighter(EditorColorsScheme p0) { return null; }
    protected String getTabTitle() { return null; }
  }
  public static class JSCodeStylePanel {
    public JSCodeStylePanel() {}
    public JSCodeStylePanel(CodeStyleSettings p0) {}
  }
}
