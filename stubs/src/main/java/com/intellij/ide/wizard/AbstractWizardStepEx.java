// Stand-in for the host's com.intellij.ide.wizard.AbstractWizardStepEx: a wizard step named by an id, leading to the
// step of its next or previous id; it tells its wizard when its state changes.
package com.intellij.ide.wizard;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;

public abstract class AbstractWizardStepEx implements Disposable {
  public enum CommitType {Prev, Next, Finish}

  /** What the wizard hears from its steps. */
  public interface Listener {
    void stateChanged();

    void doNextAction();
  }

  private String myTitle;
  private final List<Listener> myListeners = new ArrayList<Listener>();

  public AbstractWizardStepEx(String title) {
    myTitle = title;
  }

  public String getTitle() { return myTitle; }

  public void setTitle(String title) { myTitle = title; }

  public void addStepListener(Listener listener) { myListeners.add(listener); }

  protected void fireStateChanged() {
    for (Listener listener : myListeners) listener.stateChanged();
  }

  protected void fireGoNext() {
    for (Listener listener : myListeners) listener.doNextAction();
  }

  /** Called each time the wizard shows the step. */
  public void _init() { }

  public abstract Object getStepId();

  public abstract Object getNextStepId();

  public abstract Object getPreviousStepId();

  public abstract boolean isComplete();

  public abstract void commit(CommitType commitType) throws CommitStepException;

  public abstract JComponent getComponent();

  public JComponent getPreferredFocusedComponent() { return null; }

  public String getHelpId() { return null; }

  public void dispose() { }
}
