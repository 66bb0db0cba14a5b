/*
 * Wraps the advanced-options form in a dialog that revalidates on every change in the form. It
 * shows the form's error, enables OK only when there is none, and writes the form to its settings
 * only on a valid OK.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.ui.DialogWrapper;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The advanced options of a server's connection (AdvancedOptionsForm), written to the options on OK. */
public class AdvancedOptionsDialog extends DialogWrapper {
  private final AdvancedOptionsForm myForm;

  public AdvancedOptionsDialog(JPanel parent, AdvancedOptionsConfig config, AccessType accessType) {
    super(parent, false);
    myForm = new AdvancedOptionsForm(config, accessType);
    setTitle(WDBundle.message("advanced.options.dialog.title"));
    myForm.addListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        updateMessage();
      }
    });
    init();
    // This runs after init() so that the OK action exists and the initial values are validated
    // before the dialog is shown.
    updateMessage();
  }

  /** An invalid value is shown and keeps OK disabled. */
  private void updateMessage() {
    String error = myForm.getErrorMessage();
    myForm.setMessage(error);
    // A null error message is the only state that enables OK.
    getOKAction().setEnabled(error == null);
  }

  protected JComponent createCenterPanel() {
    return myForm.getContentPane();
  }

  public JComponent getPreferredFocusedComponent() {
    return myForm.getPreferredFocusedComponent();
  }

  protected void doOKAction() {
    // The enabled state is checked again, so apply never writes values the form reports as invalid
    // even if OK is triggered while disabled.
    if (!getOKAction().isEnabled()) return;
    myForm.apply();
    super.doOKAction();
  }
}
