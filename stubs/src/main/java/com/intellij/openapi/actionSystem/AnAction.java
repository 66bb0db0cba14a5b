package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.actionSystem.AnAction: only what this project calls, see stubs/README.md. */
public class AnAction {
  private final Presentation myTemplatePresentation = new Presentation();

  public AnAction() { }
  public AnAction(Icon icon) { this(null, null, icon); }
  public AnAction(String text) { this(text, null, null); }
  public AnAction(String text, String description, Icon icon) {
    myTemplatePresentation.setText(text);
    myTemplatePresentation.setDescription(description);
    myTemplatePresentation.setIcon(icon);
  }
  /**
   * Null in this stub, where the platform's is an empty array.
   */
  public static final AnAction[] EMPTY_ARRAY = null;
  public void show() { }
  public void update(AnActionEvent p0) { }
  /**
   * Does nothing here; abstract in the platform.
   */
  public void actionPerformed(AnActionEvent p0) { }
  public final Presentation getTemplatePresentation() { return myTemplatePresentation; }
  /** The project the event happened in, or null. */
  public static com.intellij.openapi.project.Project getEventProject(AnActionEvent e) {
    return e == null || e.getDataContext() == null ? null : e.getData(PlatformDataKeys.PROJECT);
  }
  public boolean isOK() { return false; }
  public int getExitCode() { return 0; }
  public void generate() { }
  public <R> R getChildCount() { return null; }
  public JComponent createCustomComponent(Presentation p0) { return null; }
  public ShortcutSet getShortcut() { return null; }
  private ShortcutSet myShortcutSet;
  public ShortcutSet getShortcutSet() { return myShortcutSet; }
  /**
   * Only stores the set; nothing is bound to the component.
   */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component) { myShortcutSet = shortcutSet; }
  /** The actions whose shortcuts a component answers, as the host keeps them on it. */
  public static final String ACTIONS_KEY = "AnAction.shortcutSet";
  @SuppressWarnings("unchecked")
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, JComponent component, com.intellij.openapi.Disposable parentDisposable) {
    myShortcutSet = shortcutSet;
    java.util.List<AnAction> actions = (java.util.List<AnAction>)component.getClientProperty(ACTIONS_KEY);
    if (actions == null) component.putClientProperty(ACTIONS_KEY, actions = new java.util.ArrayList<AnAction>());
    actions.add(this);
  }
  public final void setShortcutSet(ShortcutSet shortcutSet) { myShortcutSet = shortcutSet; }
  public <R> R getName() { return null; }
  public void setIcon(Icon icon) { myTemplatePresentation.setIcon(icon); }
  public <R> R getData(DataContext p0) { return null; }
  public <R> R getDefaultExtension() { return null; }
  public <R> R length() { return null; }
  /** Copies the presentation and shortcuts of the given action. */
  public final void copyFrom(AnAction sourceAction) { if (sourceAction == null) return; myTemplatePresentation.copyFrom(sourceAction.getTemplatePresentation()); copyShortcutFrom(sourceAction); }
  public final void copyShortcutFrom(AnAction sourceAction) { if (sourceAction != null) myShortcutSet = sourceAction.getShortcutSet(); }
  /** Updates the presentation for the event just before the action is performed: the same as update. */
  public void beforeActionPerformedUpdate(AnActionEvent e) { update(e); }
}
