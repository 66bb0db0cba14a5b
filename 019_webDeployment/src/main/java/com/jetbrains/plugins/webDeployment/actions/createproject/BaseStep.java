/*
 * Base of the create-project wizard's steps. Each step shares the wizard's model and builds its
 * panel once, as a summary label above the step's own component. The wizard's init call is routed
 * to the step's doInit.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.AbstractWizardStepEx;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/** A step of the create-project wizard: its summary above the step's own panel, over the wizard's model. */
public abstract class BaseStep extends AbstractWizardStepEx {
  protected final CreateProjectModel myModel;
  /**
   * Built on first request and reused afterwards.
   */
  private JComponent myComponent;

  public BaseStep(String title, CreateProjectModel model) {
    super(title);
    myModel = model;
  }

  @Nls
  @NotNull
  protected abstract String getSummaryText();

  /** Fills the step from the model, each time it is shown. */
  protected abstract void doInit();

  public abstract JComponent getInnerComponent();

  @Override
  public void _init() {
    // Delegates the wizard's init hook to the step's own doInit.
    doInit();
  }

  @Override
  public JComponent getComponent() {
    // getSummaryText and getInnerComponent are read only once, so a step's inner component must
    // stay the same object.
    if (myComponent == null) {
      myComponent = new JPanel(new BorderLayout(0, 10));
      myComponent.add(new JLabel(getSummaryText()), BorderLayout.NORTH);
      myComponent.add(getInnerComponent(), BorderLayout.CENTER);
    }
    return myComponent;
  }
}
