/*
 * Asks for the credentials of a server before connecting and reports the answer through an async
 * result. The password label and the save checkbox switch wording when the server uses a key pair.
 * The result is settled by close, or right after show when the dialog is no longer showing.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks for the user name and the password (the key's passphrase where the server logs in with a key pair) of a server
 * that has none saved; "save password" asks to keep them with the server.
 */
public class LoginDialog extends DialogWrapper {
  private final WebServerConfig myServer;
  private final JTextField myUsernameField = new JTextField(20);
  private final JPasswordField myPasswordField = new JPasswordField(20);
  private final JCheckBox mySavePasswordCheckBox = new JCheckBox();
  /**
   * This is settled with true for OK and false for any other exit code.
   */
  private final AsyncResult<Boolean> myResult = new AsyncResult<Boolean>();

  public LoginDialog(WebServerConfig server, Component parent, boolean modal) {
    super(parent, false);
    myServer = server;
    // The private init applies the title, modality and initial values before DialogWrapper's
    // init() builds the panel.
    init(modal);
  }

  public LoginDialog(WebServerConfig server, Project project, boolean modal) {
    super(project, false);
    myServer = server;
    init(modal);
  }

  private void init(boolean modal) {
    FileTransferConfig config = myServer.getFileTransferConfig();
    setTitle(WDBundle.message("login.dialog.title", myServer.getName(), config.getHost()));
    setModal(modal);
    // Only the user name is prefilled from the saved settings; the password field always starts
    // empty.
    myUsernameField.setText(config.getUserName());
    mySavePasswordCheckBox.setText(WDBundle.message(config.isUseKeyPair() ? "login.dialog.save.passphrase" : "login.dialog.save.password"));
    init();
  }

  protected JComponent createCenterPanel() {
    // The layout is a two-column grid: labels at gridx 0 and fields at gridx 1, with the checkbox
    // under the password field in row 2.
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    JLabel usernameLabel = new JLabel(WDBundle.message("login.dialog.user.name"));
    usernameLabel.setLabelFor(myUsernameField);
    panel.add(usernameLabel, c);
    c.gridx = 1;
    panel.add(myUsernameField, c);
    JLabel passwordLabel = new JLabel(WDBundle.message(myServer.getFileTransferConfig().isUseKeyPair() ? "login.dialog.passphrase" : "login.dialog.password"));
    passwordLabel.setLabelFor(myPasswordField);
    c.gridx = 0;
    c.gridy = 1;
    panel.add(passwordLabel, c);
    c.gridx = 1;
    panel.add(myPasswordField, c);
    c.gridy = 2;
    panel.add(mySavePasswordCheckBox, c);
    return panel;
  }

  public JComponent getPreferredFocusedComponent() {
    // Focus goes to the user name when it is empty, otherwise to the password, so a prefilled name
    // needs no extra tab.
    return StringUtil.isEmpty(myUsernameField.getText()) ? myUsernameField : myPasswordField;
  }

  /** Shows the dialog; the result is true when it was closed with OK, false when cancelled. */
  public AsyncResult<Boolean> showAndGetResult() {
    show();
    // a modal dialog is closed once shown; a dialog that shows nothing is left unanswered, as cancelled
    if (!isShowing()) {
      myResult.setDone(isOK());
    }
    return myResult;
  }

  public void close(int exitCode) {
    super.close(exitCode);
    // Any exit other than OK, including cancel or closing the window, gives false.
    myResult.setDone(exitCode == OK_EXIT_CODE);
  }

  public String getUsername() {
    return myUsernameField.getText();
  }

  public String getPassword() {
    // A new String is made from the field's char array on each call.
    return new String(myPasswordField.getPassword());
  }

  public boolean isSavePassword() {
    return mySavePasswordCheckBox.isSelected();
  }
}
