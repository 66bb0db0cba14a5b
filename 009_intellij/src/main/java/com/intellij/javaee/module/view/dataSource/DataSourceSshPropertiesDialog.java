/*
 * Shows a modal dialog for editing an SSH tunnel setting (proxy host and port, user, password or
 * OpenSSH key pair, remote database host and port, local port) and turns the form back into a
 * DataSourceSshTunnelConfiguration. The constructor builds the Swing form, copies the incoming
 * configuration into the fields, attaches listeners and then syncs the UI once through
 * updateAllPanel. That method enables or disables the whole settings panel from the checkbox, then
 * shows the password or key-pair rows for the chosen auth type, then decides whether the
 * passphrase field is needed. doValidate only checks fields while the tunnel is enabled, and
 * getSshConfiguration reads the fields back, encoding both secrets with PasswordUtil.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.PasswordUtil;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.SystemProperties;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataSourceSshPropertiesDialog extends DialogWrapper {
  /**
   * These two strings are both the combo items and the values listeners compare against, sometimes
   * with ==. That works only because the combo model is built from these same constants.
   */
  private static final String AUTH_PASSWORD = "Password";
  private static final String AUTH_KEYPAIR = "Key pair (OpenSSH)";
  private JPanel myPanel;
  private JTextField myProxyHostField;
  private JTextField myProxyPortField;
  private JTextField myUserField;
  private JTextField myRemoteHostField;
  private JTextField myRemotePortField;
  private JPasswordField myPasswordField;
  private JTextField myLocalPortField;
  private JCheckBox myUseSshCheckBox;
  private JPanel mySettingContainerPanel;
  private ComboBox myAuthTypeCombo;
  private JPasswordField myPassphraseField;
  private JLabel myPrivateKeyFileLabel;
  private TextFieldWithBrowseButton myPrivateKeyFileField;
  private JBLabel myPasswordLabel;
  private JBLabel myPassphraseLabel;

  /**
   * A null configuration leaves the defaults from $$$setupUI$$$ in place, such as proxy port 22,
   * the password auth type and an unchecked tunnel box.
   */
  protected DataSourceSshPropertiesDialog(@Nullable Project project, @Nullable DataSourceSshTunnelConfiguration configuration) {
    super(project);
    // Must run before init(), because init() asks createCenterPanel for myPanel, which is only
    // assigned here.
    $$$setupUI$$$();
    setResizable(false);
    setTitle("Configure SSH Tunnel");
    init();
    // Fields are filled before any listener is attached, so loading values fires no updates; the
    // single updateAllPanel call at the end syncs the UI instead.
    setupFromSshConfiguration(configuration);
    myPrivateKeyFileLabel.setLabelFor(myPrivateKeyFileField.getTextField());
    myUseSshCheckBox.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        updateAllPanel();
      }});
    // Replacing the model drops the selection made in setupFromSshConfiguration, so the initial
    // selection is derived again from the configuration: a non-null configuration with
    // isUsePassword() false starts on the key-pair item, anything else on password.
    myAuthTypeCombo.setModel(new CollectionComboBoxModel(Arrays.asList(AUTH_PASSWORD, AUTH_KEYPAIR),
                                                         (configuration != null && !configuration.isUsePassword()) ? AUTH_KEYPAIR : AUTH_PASSWORD));
    myAuthTypeCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateOnAuthTypeChange();

        // After switching, focus moves to the first field of the newly shown group: the password
        // field, or the key file's text field.
        final JTextField focus = (myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD) ? myPasswordField : myPrivateKeyFileField.getTextField();
        IdeFocusManager.findInstanceByComponent(focus).requestFocus(focus, false);
      }});
    // Each edit of the key path reloads the file to decide whether a passphrase is needed.
    myPrivateKeyFileField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        updateNeedsPassphrase();
      }
    });
    // The arguments allow picking a single file but not a folder.
    final FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, true, false, false) {
      @Override
      public boolean isFileVisible(final VirtualFile file, boolean showHiddenFiles) {
        // show every file, hidden ones (such as .ssh) included
        return true;
      }};
    // On Linux and macOS an empty key path is pre-filled with the user's .ssh directory as a
    // starting point for browsing; getSshConfiguration stores that untouched default as an empty
    // path.
    if ((SystemInfo.isLinux || SystemInfo.isMac) && StringUtil.isEmptyOrSpaces(myPrivateKeyFileField.getText())) {
      myPrivateKeyFileField.setText(getSshDirectory());
    }
    myPrivateKeyFileField.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener<TextFieldWithBrowseButton>("Choose Private Key File", "",
                                                                                                                                 myPrivateKeyFileField, null,
                                                                                                                                 descriptor,
                                                                                                                                 TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));
    updateAllPanel();
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate() {
    if (myUseSshCheckBox.isSelected()) {
      for (JTextField field : new JTextField[]{myProxyHostField, myUserField, myRemoteHostField}) {
        if (StringUtil.isEmptyOrSpaces(field.getText())) {
          return new ValidationInfo("Field cannot be empty", field);
        }
      }
      for (JTextField field : new JTextField[]{myLocalPortField, myProxyPortField, myRemotePortField}) {
        // parseInt falls back to -1 on text that is not an integer, so "abc" or an empty field is
        // reported; any other integer passes this check.
        if (StringUtil.parseInt(field.getText(), -1) == -1) {
          return new ValidationInfo("Port number is invalid", field);
        }
      }
    }
    return super.doValidate();
  }

  @NotNull
  private static String getSshDirectory() {
    final String userHome = SystemProperties.getUserHome();
    String result = "";
    if (userHome != null) {
      result = userHome + "/.ssh/";
    }
    return result;
  }

  /**
   * Enables the passphrase field unless the key path names a readable file that JSch loads as an
   * unencrypted key. An empty path, a missing or unreadable file, a load failure or a null key
   * pair all leave it enabled.
   */
  private void updateNeedsPassphrase() {
    if (StringUtil.isNotEmpty(myPrivateKeyFileField.getText())) {
      boolean needsPassphrase = true;
      final File file = new File(myPrivateKeyFileField.getText());
      if (file.isFile() && file.canRead()) {
        try {
          // The JSch instance only serves as a context for loading the key; no connection is
          // opened.
          KeyPair keyPair = KeyPair.load(new JSch(), file.getAbsolutePath());
          needsPassphrase = (keyPair == null) || keyPair.isEncrypted();
        }
        catch (JSchException e) {
          // key could not be loaded: keep asking for a passphrase
        }
      }
      if (needsPassphrase) {
        if (!myPassphraseField.isEnabled()) {
          myPassphraseField.setEnabled(true);
        }
      } else {
        myPassphraseField.setEnabled(false);
      }
    } else {
      myPassphraseField.setEnabled(true);
    }
  }

  /**
   * Shows only the rows for the chosen auth type, then re-evaluates the passphrase field.
   */
  private void updateOnAuthTypeChange() {
    if (myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD) {
      // require password
      myPasswordLabel.setVisible(true);
      myPasswordField.setVisible(true);
      myPrivateKeyFileLabel.setVisible(false);
      // The password label takes the key-file label's preferred width as its minimum, so the label
      // column keeps its width when the key-file label is hidden.
      final int width = myPrivateKeyFileLabel.getPreferredSize().width;
      myPasswordLabel.setMinimumSize(new Dimension(width, myPasswordLabel.getMinimumSize().height));
      myPrivateKeyFileField.setVisible(false);
      myPassphraseLabel.setVisible(false);
      myPassphraseField.setVisible(false);
    } else {
      // require key pair
      myPasswordLabel.setVisible(false);
      myPasswordField.setVisible(false);
      myPrivateKeyFileLabel.setVisible(true);
      myPrivateKeyFileField.setVisible(true);
      myPassphraseLabel.setVisible(true);
      myPassphraseField.setVisible(true);
      // Enabled first so the key rows start usable; updateNeedsPassphrase below may disable it
      // again for an unencrypted key.
      myPassphraseField.setEnabled(true);
      // Resizes the dialog to fit the extra key and passphrase rows.
      pack();
    }
    updateNeedsPassphrase();
  }

  /**
   * Called at the end of construction and whenever the tunnel checkbox changes. The checkbox's
   * state is applied to every component inside the settings panel, recursively.
   */
  private void updateAllPanel() {
    UIUtil.setEnabled(mySettingContainerPanel, myUseSshCheckBox.isSelected(), true);
    updateOnAuthTypeChange();
    updateNeedsPassphrase();
  }

  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    // Returns the root panel assigned in $$$setupUI$$$, which includes the tunnel checkbox.
    return myPanel;
  }

  @NotNull
  public DataSourceSshTunnelConfiguration getSshConfiguration() {
    return new DataSourceSshTunnelConfiguration(myProxyHostField.getText().trim(), myProxyPortField.getText(),
                                                myUserField.getText().trim(),
                                                PasswordUtil.encodePassword(new String(myPasswordField.getPassword())),
                                                myPrivateKeyFileField.getText().equals(getSshDirectory()) ? "" : myPrivateKeyFileField.getText(),
                                                PasswordUtil.encodePassword(new String(myPassphraseField.getPassword())),
                                                myRemoteHostField.getText().trim(), myRemotePortField.getText(),
                                                myLocalPortField.getText(), myUseSshCheckBox.isSelected(),
                                                myAuthTypeCombo.getSelectedItem().equals(AUTH_PASSWORD));
  }

  /**
   * Mirror of getSshConfiguration: secrets are decoded with PasswordUtil.decodePassword before
   * they are shown, and a stored empty key path leaves the field empty.
   */
  private void setupFromSshConfiguration(@Nullable DataSourceSshTunnelConfiguration c) {
    if (c == null) return;
    myProxyHostField.setText(c.getProxyHost());
    myProxyPortField.setText(c.getProxyPort());
    myUserField.setText(c.getUser());
    myPasswordField.setText(PasswordUtil.decodePassword(c.getPassword()));
    myPrivateKeyFileField.setText(c.getPrivateKeyPath());
    myPassphraseField.setText(PasswordUtil.decodePassword(c.getPassphrase()));
    myRemoteHostField.setText(c.getRemoteHost());
    myRemotePortField.setText(c.getRemotePort());
    myLocalPortField.setText(c.getLocalPort());
    myUseSshCheckBox.setSelected(c.isEnabled());
    myAuthTypeCombo.setSelectedItem(c.isUsePassword() ? AUTH_PASSWORD : AUTH_KEYPAIR);
  }

  // builds the form layout
  private void $$$setupUI$$$() {
    // The root panel is a single column of three rows: the tunnel checkbox, the settings panel and
    // a trailing spacer.
    final JPanel rootPanel = new JPanel();
    myPanel = rootPanel;
    rootPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JPanel settingsPanel = new JPanel();
    mySettingContainerPanel = settingsPanel;
    // Settings grid rows, top to bottom: local port, proxy host and port, user, auth type,
    // password, key file, passphrase, remote host and port. The password row and the key-file and
    // passphrase rows are hidden in turn by updateOnAuthTypeChange rather than removed.
    settingsPanel.setLayout(new GridLayoutManager(8, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.add(settingsPanel, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    final JLabel proxyHostLabel = new JBLabel();
    proxyHostLabel.setText("Proxy host:");
    settingsPanel.add(proxyHostLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JTextField proxyHostField = new JTextField();
    myProxyHostField = proxyHostField;
    settingsPanel.add(proxyHostField, new GridConstraints(1, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JPanel proxyPortPanel = new JPanel();
    proxyPortPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    settingsPanel.add(proxyPortPanel, new GridConstraints(1, 2, 1, 1, 0, 3, 3, 3, null, null, null));
    final JLabel proxyPortLabel = new JBLabel();
    proxyPortLabel.setText("Port:");
    proxyPortPanel.add(proxyPortLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JTextField proxyPortField = new JTextField();
    myProxyPortField = proxyPortField;
    proxyPortField.setColumns(4);
    // Default proxy port, kept when no configuration is supplied.
    proxyPortField.setText("22");
    proxyPortPanel.add(proxyPortField, new GridConstraints(0, 1, 1, 1, 8, 1, 1, 0, null, null, null));
    final JLabel userLabel = new JBLabel();
    userLabel.setText("Proxy user:");
    settingsPanel.add(userLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JTextField userField = new JTextField();
    myUserField = userField;
    settingsPanel.add(userField, new GridConstraints(2, 1, 1, 2, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JLabel remoteHostLabel = new JBLabel();
    remoteHostLabel.setText("Remote DB host:");
    settingsPanel.add(remoteHostLabel, new GridConstraints(7, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JTextField remoteHostField = new JTextField();
    myRemoteHostField = remoteHostField;
    settingsPanel.add(remoteHostField, new GridConstraints(7, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JPanel remotePortPanel = new JPanel();
    remotePortPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    settingsPanel.add(remotePortPanel, new GridConstraints(7, 2, 1, 1, 0, 3, 3, 3, null, null, null));
    final JLabel remotePortLabel = new JBLabel();
    remotePortLabel.setText("Port:");
    remotePortPanel.add(remotePortLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JTextField remotePortField = new JTextField();
    myRemotePortField = remotePortField;
    remotePortField.setColumns(4);
    remotePortPanel.add(remotePortField, new GridConstraints(0, 1, 1, 1, 8, 1, 1, 0, null, null, null));
    final JBLabel passwordLabel = new JBLabel();
    myPasswordLabel = passwordLabel;
    passwordLabel.setText("Proxy password:");
    settingsPanel.add(passwordLabel, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JPasswordField passwordField = new JPasswordField();
    myPasswordField = passwordField;
    settingsPanel.add(passwordField, new GridConstraints(4, 1, 1, 2, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JPanel localPortPanel = new JPanel();
    localPortPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    settingsPanel.add(localPortPanel, new GridConstraints(0, 0, 1, 3, 0, 3, 3, 3, null, null, null));
    final JLabel localPortLabel = new JBLabel();
    localPortLabel.setText("SSH tunnel will be opened on localhost (127.0.0.1) and port:");
    localPortPanel.add(localPortLabel, new GridConstraints(0, 0, 1, 1, 4, 0, 0, 0, null, null, null));
    final JTextField localPortField = new JTextField();
    myLocalPortField = localPortField;
    localPortField.setColumns(4);
    localPortPanel.add(localPortField, new GridConstraints(0, 1, 1, 1, 8, 1, 1, 0, null, null, null));
    // The spacer takes up the remaining width so the local port label and field stay at the left.
    localPortPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
    final JPasswordField passphraseField = new JPasswordField();
    myPassphraseField = passphraseField;
    settingsPanel.add(passphraseField, new GridConstraints(6, 1, 1, 2, 8, 1, 6, 0, null, new Dimension(150, -1), null));
    final JBLabel passphraseLabel = new JBLabel();
    myPassphraseLabel = passphraseLabel;
    passphraseLabel.setText("Passphrase:");
    settingsPanel.add(passphraseLabel, new GridConstraints(6, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final TextFieldWithBrowseButton privateKeyFileField = new TextFieldWithBrowseButton();
    myPrivateKeyFileField = privateKeyFileField;
    settingsPanel.add(privateKeyFileField, new GridConstraints(5, 1, 1, 2, 0, 1, 6, 0, null, null, null));
    // A plain JLabel, unlike the other labels; the constructor links it to the key file's inner
    // text field, since this wrapper component is not a text field itself.
    final JLabel privateKeyFileLabel = new JLabel();
    myPrivateKeyFileLabel = privateKeyFileLabel;
    privateKeyFileLabel.setText("Private key file:");
    settingsPanel.add(privateKeyFileLabel, new GridConstraints(5, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final ComboBox authTypeCombo = new ComboBox();
    myAuthTypeCombo = authTypeCombo;
    // Uses a Swing popup for the combo list rather than a native one.
    authTypeCombo.setSwingPopup(true);
    settingsPanel.add(authTypeCombo, new GridConstraints(3, 1, 1, 1, 0, 1, 6, 0, null, null, null));
    final JLabel authTypeLabel = new JBLabel();
    authTypeLabel.setText("Auth type:");
    settingsPanel.add(authTypeLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    final JCheckBox useSshCheckBox = new JCheckBox();
    myUseSshCheckBox = useSshCheckBox;
    useSshCheckBox.setText("Use SSH tunnel");
    rootPanel.add(useSshCheckBox, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    // The bottom spacer takes up extra height so the form stays at the top when the dialog is
    // taller than its contents.
    rootPanel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    proxyHostLabel.setLabelFor(proxyHostField);
    userLabel.setLabelFor(userField);
    remoteHostLabel.setLabelFor(remoteHostField);
    remotePortLabel.setLabelFor(remotePortField);
    passwordLabel.setLabelFor(passwordField);
    passphraseLabel.setLabelFor(passphraseField);
    authTypeLabel.setLabelFor(authTypeCombo);
  }

  /**
   * Returns the same panel as createCenterPanel.
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
