/*
 * Dialog around an AddServerForm that builds a new web server configuration. The OK button starts
 * disabled, and a form listener enables it whenever the entered name is non-empty.
 * showAndReturnResult shows the dialog and returns the form's result only on OK, otherwise null.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.Component;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class AddServerDialog extends DialogWrapper {
  private AddServerForm myForm;
  private final boolean myRemoteServersOnly;

  public AddServerDialog(Component parent, boolean remoteServersOnly) {
    super(parent, false);
    myRemoteServersOnly = remoteServersOnly;
    setTitle(WDBundle.message("add.server.dialog.title"));
    setSize(330, 180);
    // init() builds the centre panel and creates myForm, so the OK button can only be disabled
    // after it.
    init();
    getOKAction().setEnabled(false);
  }

  protected String getDimensionServiceKey() {
    // Key under which the dialog's stored size and position are kept.
    return "WebDeployment.AddServerDialog.v.1";
  }

  protected JComponent createCenterPanel() {
    myForm = new AddServerForm(myRemoteServersOnly);
    myForm.addListener(new AddServerForm.Listener() {
      public void nameChanged() {
        getOKAction().setEnabled(StringUtil.isNotEmpty(myForm.getName()));
      }
    });
    return myForm.getContentPane();
  }

  public WebServerConfig getResult() {
    return myForm.getResult();
  }

  @Nullable
  public WebServerConfig showAndReturnResult() {
    show();
    // getResult alone reads the form even after Cancel, so callers should use this method.
    return isOK() ? getResult() : null;
  }

  public JComponent getPreferredFocusedComponent() {
    return myForm.getPreferredFocusedComponent();
  }

}
