package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.actionSystem.AnAction: only what this project calls, see stubs/README.md. */
public class AnAction {
  public Object SELECTED_PROPERTY;
  public static final AnAction[] EMPTY_ARRAY = null;
  public void show() { }
  public void update(AnActionEvent p0) { }
  public void actionPerformed(AnActionEvent p0) { }
  public <R> R getTemplatePresentation() { return null; }
  public boolean isOK() { return false; }
  public int getExitCode() { return 0; }
  public void generate() { }
  public <R> R getChildCount() { return null; }
  public JComponent createCustomComponent(Presentation p0) { return null; }
  public ShortcutSet getShortcut() { return null; }
  private ShortcutSet myShortcutSet;
  public ShortcutSet getShortcutSet() { return myShortcutSet; }
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component) { myShortcutSet = shortcutSet; }
  public <R> R getName() { return null; }
  public <R> R message(String p0, String p1) { return null; }
  public <R> R message(String p0) { return null; }
  public void setIcon(Icon p0) { }
  public <R> R getData(DataContext p0) { return null; }
  public <R> R getDefaultExtension() { return null; }
  public <R> R length() { return null; }
  public static class SqlLanguageDialect {
  }
}
