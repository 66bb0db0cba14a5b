// Stand-in for the host's com.intellij.openapi.options.ex.SingleConfigurableEditor.
package com.intellij.openapi.options.ex;

/**
 * Stand-in for com.intellij.openapi.options.ex.SingleConfigurableEditor: the dialog of one settings page; its center is
 * the page's component, reset from the settings, and OK applies the page.
 */
public class SingleConfigurableEditor extends com.intellij.openapi.ui.DialogWrapper {
  private final com.intellij.openapi.options.Configurable myConfigurable;

  public SingleConfigurableEditor(com.intellij.openapi.project.Project project, com.intellij.openapi.options.Configurable configurable) {
    // The IDE's constructor also calls init(); this one does not.
    super(project, true);
    myConfigurable = configurable;
    setTitle(configurable.getDisplayName());
  }

  protected javax.swing.JComponent createCenterPanel() {
    javax.swing.JComponent component = myConfigurable.createComponent();
    myConfigurable.reset();
    return component;
  }

  protected void doOKAction() {
    try {
      myConfigurable.apply();
    }
    catch (com.intellij.openapi.options.ConfigurationException e) {
      setErrorText(e.getMessage());
      return;
    }
    super.doOKAction();
  }
}
