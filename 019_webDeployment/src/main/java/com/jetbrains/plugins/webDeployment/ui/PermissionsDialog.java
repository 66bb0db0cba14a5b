/*
 * Holds the dialogs that edit Unix permission bits; each dialog wraps the permissions form and
 * exposes the edited value.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.Component;

import javax.swing.JComponent;

/** Dialogs that edit Unix permissions. */
public class PermissionsDialog {
  /** Edits one set of permissions, starting from the given ones. */
  public static class Single extends DialogWrapper {
    private final PermissionsEditorForm myForm = new PermissionsEditorForm();

    public Single(Component parent, String title, int permissions) {
      super(parent, false);
      setTitle(title);
      // The form is filled before init() builds the panel, so the dialog opens with these
      // permissions.
      myForm.setPermissions(permissions);
      init();
    }

    protected JComponent createCenterPanel() {
      return myForm.getContentPane();
    }

    public JComponent getPreferredFocusedComponent() {
      return myForm.getPreferredFocusedComponent();
    }

    /**
     * The value is read from the form on each call, so it reflects the last edit whether the
     * dialog was confirmed or not.
     */
    public int getPermissions() {
      return myForm.getPermissions();
    }
  }
}
