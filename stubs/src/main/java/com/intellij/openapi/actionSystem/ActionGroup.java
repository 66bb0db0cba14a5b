package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionGroup: only what this project calls, see stubs/README.md. */
public class ActionGroup extends AnAction {
  /**
   * Returns null in this stub; the platform's is abstract.
   */
  public AnAction[] getChildren(AnActionEvent p0) { return null; }
  public void setPopup(boolean popup) { myPopup = popup; }
  public ActionGroup() { }
  public ActionGroup(String shortName, boolean popup) { super(shortName); setPopup(popup); }
  public ActionGroup(String text, String description, javax.swing.Icon icon) { super(text, description, icon); }
  private boolean myPopup;
  public boolean isPopup() { return myPopup; }
}
