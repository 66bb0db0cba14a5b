package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Stand-in for com.intellij.openapi.ui.DialogBuilder: a dialog put together from a center panel and
 * actions. The stand-in shows nothing: show() closes at once with the cancel exit code.
 */
public class DialogBuilder implements Disposable {
  private final DialogWrapper myDialogWrapper;
  private final List<Action> myActions = new ArrayList<Action>();
  private String myTitle;
  private JComponent myCenterPanel;
  private JComponent myPreferredFocusComponent;
  private String myDimensionServiceKey;
  private String myHelpId;
  private Runnable myOkOperation;
  private boolean myOkActionEnabled = true;

  public DialogBuilder(Project project) {
    myDialogWrapper = new DialogWrapper(project, true);
  }

  public DialogBuilder(Component parent) {
    myDialogWrapper = new DialogWrapper(parent);
  }

  public DialogWrapper getDialogWrapper() { return myDialogWrapper; }

  public void setTitle(String title) { myTitle = title; }
  public String getTitle() { return myTitle; }
  public void setCenterPanel(JComponent centerPanel) { myCenterPanel = centerPanel; }
  public void setPreferedFocusComponent(JComponent component) { myPreferredFocusComponent = component; }
  public void setDimensionServiceKey(String key) { myDimensionServiceKey = key; }
  public void setHelpId(String helpId) { myHelpId = helpId; }
  public void setOkOperation(Runnable runnable) { myOkOperation = runnable; }
  public void setOkActionEnabled(boolean enabled) { myOkActionEnabled = enabled; }

  /**
   * No buttons are added here; IntelliJ adds OK, Cancel or Close buttons to the dialog.
   */
  public void addOkAction() { }
  public void addCancelAction() { }
  public void addCloseButton() { }
  public void addAction(Action action) { myActions.add(action); }

  public void addDisposable(Disposable disposable) { Disposer.register(this, disposable); }

  /** Shows the dialog modally; the exit code. */
  public int show() {
    // Title, center panel and OK operation are never used here: nothing is shown and the OK
    // operation never runs.
    myDialogWrapper.close(DialogWrapper.CANCEL_EXIT_CODE);
    return DialogWrapper.CANCEL_EXIT_CODE;
  }

  public void showModal(boolean modal) { show(); }

  @Override
  public void dispose() { }
}
