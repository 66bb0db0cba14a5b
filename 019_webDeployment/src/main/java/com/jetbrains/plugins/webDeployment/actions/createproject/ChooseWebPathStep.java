/*
 * Final wizard step, where the user types the project's web path. doInit fills the field from the
 * model and commit writes the trimmed text back. The step is always complete.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.wizard.CommitStepException;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/** The wizard's last step: the path of the project's root on the server's web site ("/" when left empty). */
public class ChooseWebPathStep extends BaseStep {
  public static final Object ID = ChooseWebPathStep.class;
  private final JPanel myContentPane = new JPanel(new BorderLayout(5, 0));
  private final JTextField myWebPathField = new JTextField();

  public ChooseWebPathStep(CreateProjectModel model) {
    super(WDBundle.message("create.web.project.choose.web.path.step.title"), model);
    JPanel row = new JPanel(new BorderLayout(5, 0));
    row.add(new JLabel("Web path:"), BorderLayout.WEST);
    row.add(myWebPathField, BorderLayout.CENTER);
    myContentPane.add(row, BorderLayout.NORTH);
  }

  @NotNull
  public Object getStepId() {
    return ID;
  }

  public Object getNextStepId() {
    // No next step makes this the wizard's last.
    return null;
  }

  public Object getPreviousStepId() {
    // Returns to whichever step led here: server choice for a local server, remote folder
    // otherwise.
    return myModel.scenario == CreateProjectModel.Scenario.LocalServer ? ChooseServerStep.ID : ChooseRemotePathStep.ID;
  }

  public boolean isComplete() {
    // Any text, empty included, is accepted.
    return true;
  }

  public void commit(CommitType commitType) throws CommitStepException {
    // Saved on every commit, Back included, so the text survives a return to this step; null text
    // is stored as empty.
    myModel.webPath = StringUtil.notNullize(myWebPathField.getText()).trim();
  }

  protected void doInit() {
    // Reloads from the model each time the step is shown.
    myWebPathField.setText(myModel.webPath);
  }

  public JComponent getInnerComponent() {
    return myContentPane;
  }

  public JComponent getPreferredFocusedComponent() {
    return myWebPathField;
  }

  @NotNull
  protected String getSummaryText() {
    return WDBundle.message("create.web.project.choose.web.path.step.summary");
  }
}
