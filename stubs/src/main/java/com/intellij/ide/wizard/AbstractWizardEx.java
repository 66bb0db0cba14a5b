// Stand-in for the host's com.intellij.ide.wizard.AbstractWizardEx: a wizard dialog over steps found by their ids. The
// stand-in shows no window: show() presses the default button (Next, or Finish where the wizard can finish) from the
// step it is at until the wizard closes; a step that refuses to be left shows its message and the wizard is cancelled.
package com.intellij.ide.wizard;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardEx {
  private final String myTitle;
  private final Project myProject;
  private final List<AbstractWizardStepEx> mySteps;
  private AbstractWizardStepEx myCurrentStep;
  private boolean myClosed;
  private boolean myOK;

  public AbstractWizardEx(String title, Project project, List<? extends AbstractWizardStepEx> steps) {
    myTitle = title;
    myProject = project;
    mySteps = new ArrayList<AbstractWizardStepEx>(steps);
    for (AbstractWizardStepEx step : mySteps) {
      step.addStepListener(new AbstractWizardStepEx.Listener() {
        // Ignored here; the platform's wizard refreshes its buttons when the current step's state
        // changes.
        public void stateChanged() { }

        public void doNextAction() { AbstractWizardEx.this.doNextAction(); }
      });
    }
    if (!mySteps.isEmpty()) {
      myCurrentStep = mySteps.get(0);
      myCurrentStep._init();
    }
  }

  public String getTitle() { return myTitle; }

  public AbstractWizardStepEx getCurrentStepObject() { return myCurrentStep; }

  /** The step whose id is given, or null. */
  protected AbstractWizardStepEx findStep(Object id) {
    for (AbstractWizardStepEx step : mySteps) {
      if (step.getStepId().equals(id)) return step;
    }
    return null;
  }

  protected boolean canGoNext() { return myCurrentStep.isComplete() && myCurrentStep.getNextStepId() != null; }

  protected boolean canFinish() {
    for (AbstractWizardStepEx step : mySteps) {
      if (!step.isComplete()) return false;
    }
    return true;
  }

  /** Next: the step commits and the next one is shown; false where the step refuses. */
  public boolean doNextAction() {
    if (!canGoNext()) return false;
    if (!commit(AbstractWizardStepEx.CommitType.Next)) return false;
    myCurrentStep = findStep(myCurrentStep.getNextStepId());
    myCurrentStep._init();
    return true;
  }

  public boolean doPreviousAction() {
    Object previous = myCurrentStep.getPreviousStepId();
    if (previous == null || !commit(AbstractWizardStepEx.CommitType.Prev)) return false;
    myCurrentStep = findStep(previous);
    myCurrentStep._init();
    return true;
  }

  /** Finish: the step commits and the wizard closes with OK. */
  public boolean doOKAction() {
    if (!canFinish() || !commit(AbstractWizardStepEx.CommitType.Finish)) return false;
    close(true);
    return true;
  }

  public void doCancelAction() { close(false); }

  private boolean commit(AbstractWizardStepEx.CommitType type) {
    try {
      myCurrentStep.commit(type);
      return true;
    }
    catch (CommitStepException e) {
      if (e.getMessage() != null) Messages.showErrorDialog(e.getMessage(), myTitle);
      return false;
    }
  }

  private void close(boolean ok) {
    myClosed = true;
    myOK = ok;
    for (AbstractWizardStepEx step : mySteps) step.dispose();
  }

  public void show() {
    while (!myClosed) {
      if (canFinish()) {
        if (!doOKAction()) doCancelAction();
      }
      else if (!doNextAction()) doCancelAction();
    }
  }

  public boolean isOK() { return myOK; }
}
