/*
 * Lays out a remote interpreter's connection fields as label and field rows, and converts between
 * those fields and SDK data. init copies existing data into the fields. createSdkData builds new
 * data from them through the subclass's doCreateSdkData. Labels are looked up once, in the
 * constructor, through the bundle passed in.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.remotesdk.RemoteSdkAdditionalData;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;

/**
 * The fields of a remote interpreter: host, port, user, password and the interpreter's path on the host; their labels
 * come from the plug-in's bundle.
 */
public abstract class CreateRemoteSdkForm<T extends RemoteSdkAdditionalData> {
  /** Reads the plug-in's messages. */
  public interface BundleAccessor {
    @NotNull
    String message(@NotNull String key, Object... params);
  }

  private final CreateRemoteSdkDialog<T> myDialog;
  /**
   * Zero rows and two columns: the grid grows by one row per add, with the label on the left and
   * the field on the right, in the order of the add calls.
   */
  private final JPanel myPanel = new JPanel(new GridLayout(0, 2));
  private final JTextField myHostField = new JTextField();
  /**
   * The port shows 22, the usual SSH port, until init sets it.
   */
  private final JTextField myPortField = new JTextField("22");
  private final JTextField myUserNameField = new JTextField();
  private final JPasswordField myPasswordField = new JPasswordField();
  private final JCheckBox myStorePasswordCheckBox = new JCheckBox();
  private final JTextField myInterpreterPathField = new JTextField();

  protected CreateRemoteSdkForm(@NotNull CreateRemoteSdkDialog<T> dialog, @NotNull BundleAccessor bundle) {
    myDialog = dialog;
    add(bundle.message("remote.interpreter.host"), myHostField);
    add(bundle.message("remote.interpreter.port"), myPortField);
    add(bundle.message("remote.interpreter.user.name"), myUserNameField);
    add(bundle.message("remote.interpreter.password"), myPasswordField);
    add(bundle.message("remote.interpreter.store.password"), myStorePasswordCheckBox);
    add(bundle.message("remote.interpreter.path"), myInterpreterPathField);
  }

  private void add(String label, javax.swing.JComponent field) {
    myPanel.add(new JLabel(label));
    myPanel.add(field);
  }

  public JPanel getPanel() {
    return myPanel;
  }

  /** Fills the fields from the settings of an interpreter. */
  public void init(@NotNull T data) {
    myHostField.setText(data.getHost());
    myPortField.setText(String.valueOf(data.getPort()));
    myUserNameField.setText(data.getUserName());
    myPasswordField.setText(data.getPassword());
    myStorePasswordCheckBox.setSelected(data.isStorePassword());
    myInterpreterPathField.setText(data.getInterpreterPath());
  }

  /** The SDK data of the fields' settings. */
  @NotNull
  public T createSdkData() {
    // The subclass builds the data from the trimmed path first; the other settings are then set on
    // the object it returns.
    T data = doCreateSdkData(myInterpreterPathField.getText().trim());
    data.setHost(myHostField.getText().trim());
    // Port text that is blank or not a whole number makes parseInt throw NumberFormatException; "
    // 2222 " gives 2222 after the trim.
    data.setPort(Integer.parseInt(myPortField.getText().trim()));
    data.setUserName(myUserNameField.getText().trim());
    // Unlike the other fields, the password is not trimmed, so leading and trailing spaces stay
    // part of it.
    data.setPassword(new String(myPasswordField.getPassword()));
    data.setStorePassword(myStorePasswordCheckBox.isSelected());
    return data;
  }

  @NotNull
  protected abstract T doCreateSdkData(@NotNull String interpreterPath);
}
