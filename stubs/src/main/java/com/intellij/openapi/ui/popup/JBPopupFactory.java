package com.intellij.openapi.ui.popup;

/** Stand-in for com.intellij.openapi.ui.popup.JBPopupFactory: only what this project calls, see stubs/README.md. */
public class JBPopupFactory {
  private static final JBPopupFactory ourInstance = new JBPopupFactory();
  public static JBPopupFactory getInstance() { return ourInstance; }
  /** The stand-in shows no popups. */
  public boolean isPopupActive() { return false; }
  /**
   * Always null here; the host gives a point to place the popup at.
   */
  public com.intellij.ui.awt.RelativePoint guessBestPopupLocation(com.intellij.openapi.actionSystem.DataContext context) { return null; }
  public enum ActionSelectionAid { NUMBERING, ALPHA_NUMBERING, SPEEDSEARCH, MNEMONICS }
  /**
   * These popups hold no step, so getListStep gives null, and list none of the group's actions,
   * which the host's popup shows.
   */
  public ListPopup createActionGroupPopup(String title, com.intellij.openapi.actionSystem.ActionGroup actionGroup, com.intellij.openapi.actionSystem.DataContext dataContext, ActionSelectionAid aid, boolean showDisabledActions) { return new ListPopup(); }
  public ListPopup createActionGroupPopup(String title, com.intellij.openapi.actionSystem.ActionGroup actionGroup, com.intellij.openapi.actionSystem.DataContext dataContext, boolean showNumbers, boolean showDisabledActions, boolean honorActionMnemonics, Runnable disposeCallback, int maxRowCount, com.intellij.openapi.util.Condition<com.intellij.openapi.actionSystem.AnAction> preselectActionCondition) { return new ListPopup(); }
  public ListPopup createListPopup(ListPopupStep step) { return new ListPopup(step); }
  public PopupChooserBuilder createListPopupBuilder(javax.swing.JList list) { return new PopupChooserBuilder(list); }
  public ComponentPopupBuilder createComponentPopupBuilder(javax.swing.JComponent content, javax.swing.JComponent preferableFocusComponent) { return new ComponentPopupBuilder(content, preferableFocusComponent); }
  public BalloonBuilder createBalloonBuilder(javax.swing.JComponent content) { return new BalloonBuilder(); }
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, com.intellij.openapi.ui.MessageType messageType, javax.swing.event.HyperlinkListener listener) { return new BalloonBuilder(); }
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, javax.swing.Icon icon, java.awt.Color fillColor, javax.swing.event.HyperlinkListener listener) { return new BalloonBuilder(); }
}
