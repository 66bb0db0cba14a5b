// Stand-in for the host's com.intellij.openapi.options.ex.SingleConfigurableEditor.
package com.intellij.openapi.options.ex;

/** Stand-in for com.intellij.openapi.options.ex.SingleConfigurableEditor: the dialog of one settings page; the stand-in shows none. */
public class SingleConfigurableEditor extends com.intellij.openapi.ui.DialogWrapper {
  private final com.intellij.openapi.options.Configurable myConfigurable;

  public SingleConfigurableEditor(com.intellij.openapi.project.Project project, com.intellij.openapi.options.Configurable configurable) {
    super(project, true);
    myConfigurable = configurable;
  }

}
