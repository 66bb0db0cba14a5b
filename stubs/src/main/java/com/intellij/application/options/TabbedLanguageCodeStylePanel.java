// Stand-in for the host's com.intellij.application.options.TabbedLanguageCodeStylePanel.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/**
 * Stand-in for com.intellij.application.options.TabbedLanguageCodeStylePanel: a language's code style page made of tabs;
 * each tab is a title, the indent tab holds the indent options' fields and a language's own panel its fields.
 */
public class TabbedLanguageCodeStylePanel extends CodeStyleAbstractPanel {
  private final javax.swing.JPanel myPanel = new javax.swing.JPanel();
  private final javax.swing.JCheckBox myUseTab = new javax.swing.JCheckBox("Use tab character");
  private final javax.swing.JSpinner myTabSize = new javax.swing.JSpinner();
  private final javax.swing.JSpinner myIndent = new javax.swing.JSpinner();
  private final javax.swing.JSpinner myContinuationIndent = new javax.swing.JSpinner();
  private boolean myHasIndentTab;
  private final java.util.List<CodeStyleAbstractPanel> myPanels = new java.util.ArrayList<CodeStyleAbstractPanel>();
  public TabbedLanguageCodeStylePanel() {}
  /**
   * The language and current settings are ignored, so getLanguage gives null, unlike the host's
   * panel, which keeps its language.
   */
  public TabbedLanguageCodeStylePanel(Language language, CodeStyleSettings currentSettings, CodeStyleSettings settings) {
    initTabs(settings);
  }
  /**
   * Adds no tabs here; the host's initTabs adds the tabs the language's code style provider asks
   * for.
   */
  protected void initTabs(CodeStyleSettings p0) { }
  /** A tab: the indent options of a wrapper, else a tab of the given kind under its title. */
  public void addTab(Object tab) {
    if (tab instanceof MyIndentOptionsWrapper) {
      addIndentOptionsTab(null);
      return;
    }
    String title = tab instanceof MySpacesPanel ? "Spaces" : tab instanceof MyBlankLinesPanel ? "Blank Lines"
      : tab instanceof MyWrappingAndBracesPanel ? "Wrapping and Braces" : tab.getClass().getSimpleName();
    // A label stands in for the tab; the host puts the panel into a tabbed pane under its title.
    myPanel.add(new javax.swing.JLabel("tab " + title));
    // a language's own panel: its fields, read from and written to the settings with the page's
    if (tab instanceof CodeStyleAbstractPanel) {
      myPanels.add((CodeStyleAbstractPanel)tab);
      if (((CodeStyleAbstractPanel)tab).getPanel() != null) myPanel.add(((CodeStyleAbstractPanel)tab).getPanel());
    }
  }
  /** The tab of the indent options: tab character, tab size, indent and continuation indent. */
  public void addIndentOptionsTab(CodeStyleSettings settings) {
    if (myHasIndentTab) return;
    myHasIndentTab = true;
    myPanel.add(new javax.swing.JLabel("tab Tabs and Indents"));
    myPanel.add(myUseTab);
    myPanel.add(new javax.swing.JLabel("Tab size:"));
    myPanel.add(myTabSize);
    myPanel.add(new javax.swing.JLabel("Indent:"));
    myPanel.add(myIndent);
    myPanel.add(new javax.swing.JLabel("Continuation indent:"));
    myPanel.add(myContinuationIndent);
  }
  @Override public javax.swing.JComponent getPanel() { return myPanel; }
  @Override public void reset(CodeStyleSettings settings) {
    com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions options = settings.getIndentOptions();
    myUseTab.setSelected(options.USE_TAB_CHARACTER);
    myTabSize.setValue(options.TAB_SIZE);
    myIndent.setValue(options.INDENT_SIZE);
    myContinuationIndent.setValue(options.CONTINUATION_INDENT_SIZE);
    for (CodeStyleAbstractPanel panel : myPanels) panel.reset(settings);
  }
  @Override public void apply(CodeStyleSettings settings) {
    for (CodeStyleAbstractPanel panel : myPanels) panel.apply(settings);
    if (!myHasIndentTab) return;
    com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions options = settings.getIndentOptions();
    options.USE_TAB_CHARACTER = myUseTab.isSelected();
    options.TAB_SIZE = (Integer)myTabSize.getValue();
    options.INDENT_SIZE = (Integer)myIndent.getValue();
    options.CONTINUATION_INDENT_SIZE = (Integer)myContinuationIndent.getValue();
  }
  @Override public boolean isModified(CodeStyleSettings settings) {
    com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions options = settings.getIndentOptions();
    for (CodeStyleAbstractPanel panel : myPanels) if (panel.isModified(settings)) return true;
    return myHasIndentTab && (options.USE_TAB_CHARACTER != myUseTab.isSelected() || options.TAB_SIZE != (Integer)myTabSize.getValue()
                              || options.INDENT_SIZE != (Integer)myIndent.getValue() || options.CONTINUATION_INDENT_SIZE != (Integer)myContinuationIndent.getValue());
  }
  /** Adds a tab with the settings of the provider. */
  protected void createTab(com.intellij.psi.codeStyle.CodeStyleSettingsProvider provider) { }
  public <R> R getLanguage() { return null; }
  /**
   * Unlike the host's, this and the other nested panels extend no panel class here, so addTab
   * gives them only a label and never resets or applies them.
   */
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
    /**
     * The settings, provider and editor are ignored here.
     */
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
