/*
 * Builds and runs a Swing settings form for one deployment server entry: the access type, host,
 * port, credentials or key pair, remote root path, mounted folder and web URL. The form never
 * edits the stored item while the user types. getCurrentState clones myItem and writes the widgets
 * into the clone through applyTo, so validation, connection tests, server browsing and listeners
 * all see unsaved edits. apply is the only path that writes into myItem, and reset copies myItem
 * back into the widgets. Any user edit reaches fireChanged, which revalidates through updateUi and
 * sends the effective config to registered Listeners. Programmatic filling sets myMuted, which
 * keeps those listeners and the host-to-URL sync quiet.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.DataManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.HoverHyperlinkLabel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.UserActivityListener;
import com.intellij.ui.UserActivityWatcher;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ArrayUtil;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ui.UIUtil;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.PublishUtils;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.AdvancedOptionsConfig;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import icons.WebDeploymentIcons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.TimeoutException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

/**
 * Implements UnnamedConfigurable so a host settings page can drive it through createComponent,
 * isModified, apply and reset. Implements Iconable so the entry can show the selected access
 * type's icon, with a warning overlay while a warning is shown.
 */
public class WebServerConfigForm implements UnnamedConfigurable, Iconable {

  private static final Logger LOG = Logger.getInstance(WebServerConfigForm.class.getName());
  /**
   * Limit passed to validateSlow on routine updates. A forced revalidation passes -1 instead of
   * this value.
   */
  private static final long VALIDATE_TIMEOUT = 200L;
  /**
   * The auth combo holds exactly these two String instances, and the code compares the selection
   * with == against them. Any code that selects an auth mode must pass these constants, not equal
   * strings built elsewhere.
   */
  private static final String AUTH_PASSWORD = WDBundle.message("auth.password");
  private static final String AUTH_KEYPAIR = WDBundle.message("auth.keypair");
  private JPanel myContentPane;
  private JTextField myHostField;
  private JTextField myPortField;
  private JTextField myUsernameField;
  private JPasswordField myPasswordField;
  private JCheckBox mySavePasswordCheckBox;
  private JLabel myMessageLabel;
  private JButton myTestConnectionButton;
  private JCheckBox myAnonymousCheckBox;
  private JTextField myUrlField;
  private JLabel myPasswordLabel;

  private TextFieldWithBrowseButton myPrivateKeyFileField;
  private JLabel myPrivateKeyFileLabel;
  private JPasswordField myPassphraseField;
  private JLabel myPassphraseLabel;

  private JComboBox myAuthTypeCombo;
  private JLabel myAuthTypeLabel;
  private JCheckBox mySavePassphraseCheckbox;

  private JComboBox myAccessTypeCombo;
  private JButton myAdvancedOptionsButton;
  private JLabel myHostLabel;
  private JLabel myRootFolderLabel;
  private TextFieldWithBrowseButton.NoPathCompletion myRootFolderField;
  private JButton myAutodetectButton;
  private JButton myOpenUrlButton;
  private TextFieldWithBrowseButton myMountedFolderField;
  private JLabel myMountedFolderLabel;
  private JLabel myPortLabel;
  private JLabel myUsernameLabel;
  private JPanel mySpacer1;
  private JPanel mySpacer2;
  private JLabel myAccessTypeLabel;
  private JPanel myUploadPanel;
  private JPanel mySpacer3;
  private HoverHyperlinkLabel myFixLink;
  private JLabel myAccessTypeDescriptionLabel;
  private JRadioButton myExplicitFTPSRadioButton;
  private JRadioButton myImplicitFTPSRadioButton;
  private JPanel mySpacer4;

  /**
   * Set when a routine, non-forced slow validation times out. While it is true, routine
   * updateWarning calls return at once without validating. Only a forced revalidation, reset, or a
   * newly chosen mounted folder clears it.
   */
  private boolean mySlowValidationTimedOut;
  /**
   * The stored config that reset reads from and apply writes to. getCurrentState clones it and
   * never changes it.
   */
  private WebServerConfig myItem;
  /**
   * Only used to pick the modality state when a warning update is posted to the event dispatch
   * thread. It may be null, and then the content pane is used.
   */
  private final Component myParentComponent;
  /**
   * Passed as the second argument of setPassword in applyTo and compared in isModified. Emptying
   * the field clears it. reset, updatePassword and a successful connection test set it.
   */
  private boolean myPasswordIsSpecified;
  /**
   * Plays the same role for the passphrase that myPasswordIsSpecified plays for the password.
   */
  private boolean myPassphraseIsSpecified;
  /**
   * Port text shown right after reset. isModified compares the port field with this text, not with
   * the stored number, so a stored 0 shown as the default port does not count as a change.
   */
  private String myInitialPort;
  /**
   * Listeners get the effective config built by getCurrentState on each non-muted fireChanged.
   */
  private final EventDispatcher<Listener> myEventDispatcher = EventDispatcher.create(Listener.class);
  /**
   * Fired after every action on the access-type combo, once the dependent fields have been
   * updated.
   */
  private final EventDispatcher<AccessTypeChangeListener> myAccessTypeEventDispatcher = EventDispatcher.create(AccessTypeChangeListener.class);
  /**
   * Working copy of the advanced options. reset fills it with a clone of the stored options, and
   * the advanced dialog receives it. applyTo stores a clone of it, so configs never share this
   * instance with the form.
   */
  private AdvancedOptionsConfig myAdvancedOptions = new AdvancedOptionsConfig();
  /**
   * The type that was selected before the latest combo action. updateOnAccessTypeChange uses it to
   * tell whether the root folder still holds the old type's default and may be replaced.
   */
  private AccessType myPreviousAccessType;
  /**
   * When set, updateWarning flags a mounted folder that contains this path.
   */
  private String myForbiddenChildPath;
  private String myPreviousHostValue;
  /**
   * True while reset or updatePassword fill widgets from code. It suppresses fireChanged and the
   * host-to-URL sync, so loading values raises no change events.
   */
  private boolean myMuted;

  public WebServerConfigForm(WebServerConfig item, Component parentComponent) {
    // Must run first, because every widget field is null until this builds the component tree.
    $$$setupUI$$$();
    myItem = item;
    myParentComponent = parentComponent;
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    // With no arguments this installs every AccessType and sets the initial visibility. It runs
    // before the combo's action listener is added below.
    updateAccessTypes();
    myAccessTypeCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Runs before myPreviousAccessType is overwritten, so the update can still compare the
        // root folder with the old type's default.
        updateOnAccessTypeChange();
        myPreviousAccessType = (AccessType)myAccessTypeCombo.getSelectedItem();
        myAccessTypeEventDispatcher.getMulticaster().changed();
      }
    });
    myAccessTypeCombo.setRenderer(new AccessTypeComboRenderer(myAccessTypeCombo.getRenderer()));

    myAnonymousCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateOnAnonymousChange();
      }
    });

    // The watcher covers every child of the content pane, so any user edit anywhere in the form
    // reaches fireChanged and, through it, the listeners.
    UserActivityWatcher watcher = new UserActivityWatcher();
    watcher.register(myContentPane);
    watcher.addUserActivityListener(new UserActivityListener() {
      @Override
      public void stateChanged() {
        fireChanged();
      }
    });

    myPasswordField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        // Only emptying the field drops the specified flag. Typing a new value does not set it
        // back.
        if (myPasswordField.getPassword().length == 0) {
          myPasswordIsSpecified = false;
        }
      }
    });

    myTestConnectionButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The title comes from getCurrentState, so it names the type selected in the combo, not
        // the saved one.
        String title = WDBundle.message("test.connection", getCurrentState().getFileTransferConfig().getAccessType().getTitle());
        testConnection(title, false);
      }
    });

    myPrivateKeyFileLabel.setLabelFor(myPrivateKeyFileField.getTextField());
    // Each edit of the key path reloads the file to decide whether a passphrase is needed and
    // whether its field stays enabled.
    myPrivateKeyFileField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(DocumentEvent e) {
        updateNeedsPassphrase();
      }
    });

    // Lets the user pick a single file, with jars treated as plain files, for the private key.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, true, false, false);
    myPrivateKeyFileField.addActionListener(
      new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(WDBundle.message("choose.private.key"),
                                                                           "", myPrivateKeyFileField, null,
                                                                           descriptor,
                                                                           TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    myPassphraseField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        if (myPassphraseField.getPassword().length == 0) {
          myPassphraseIsSpecified = false;
        }
      }
    });


    // The model holds the two constant instances, which keeps the == checks against AUTH_PASSWORD
    // and AUTH_KEYPAIR valid. Password is the initial selection.
    myAuthTypeCombo.setModel(new CollectionComboBoxModel(Arrays.asList(AUTH_PASSWORD, AUTH_KEYPAIR), AUTH_PASSWORD));

    myAuthTypeCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateOnAuthTypeChange();
        // After a switch, focus moves to the field the new mode needs: the password field, or the
        // key file's inner text field.
        JTextField focus = myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD ? myPasswordField : myPrivateKeyFileField.getTextField();
        IdeFocusManager.findInstanceByComponent(focus).requestFocus(focus, false);
      }
    });

    myAdvancedOptionsButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The dialog receives the working copy myAdvancedOptions and the currently selected type.
        // Whatever it changes reaches a config only when applyTo runs.
        AdvancedOptionsDialog d = new AdvancedOptionsDialog(myContentPane, myAdvancedOptions, (AccessType)myAccessTypeCombo.getSelectedItem());
        d.show();
      }
    });

    myRootFolderLabel.setLabelFor(myRootFolderField.getTextField());
    myRootFolderField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Browses the server with the unsaved state, so a host or credentials that were just typed
        // are used.
        WebServerConfig server = getCurrentState();
        String title = WDBundle.message("choose.root.path", server.getName(), server.getFileTransferConfig().getHost());
        ServerBrowserDialog d;
        WebServerConfig.RemotePath initialPath = new WebServerConfig.RemotePath(myRootFolderField.getText());
        // A project found in the field's data context selects the project-bound dialog
        // constructor. Otherwise the dialog is parented to the field itself.
        Project project = PlatformDataKeys.PROJECT.getData(DataManager.getInstance().getDataContext(myRootFolderField));
        if (project != null) {
          d = new ServerBrowserDialog(project, server, title, true, FileTransferConfig.Origin.ForceRoot, initialPath);
        }
        else {
          d = new ServerBrowserDialog(myRootFolderField, server, title, true, FileTransferConfig.Origin.ForceRoot, initialPath);
        }
        d.show();
        // Copies back any password or passphrase now held in the browsed config, even when the
        // dialog was cancelled. updatePassword mutes change events while it writes.
        updatePassword(server);
        if (d.isOK()) {
          WebServerConfig.RemotePath path = d.getPath();
          // The root field changes only on OK with a non-null path.
          if (path != null) {
            myRootFolderField.setText(path.path);
          }
        }
      }
    });


    myAutodetectButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Reuses testConnection with detectHomePath set, which skips the success message and
        // returns the server's home path. On failure or cancel it returns null, and the field is
        // left unchanged.
        String homePath = testConnection(WDBundle.message("autodetect.root.path"), true);
        if (homePath != null) {
          myRootFolderField.setText(homePath);
        }
      }
    });

    myOpenUrlButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // Opens the URL field's text exactly as typed.
        BrowserUtil.launchBrowser(myUrlField.getText());
      }
    });

    FileChooserDescriptor mountedFolderDescriptor = new FileChooserDescriptor(false, true, false, true, false, false);
    myMountedFolderField
      .addActionListener(new BrowseMountedFolderActionListener<JTextField>(null, null, myMountedFolderField, null,
                                                                           mountedFolderDescriptor,
                                                                           TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT) {
        @Override
        protected void onFileChoosen(VirtualFile chosenFile) {
          super.onFileChoosen(chosenFile);
          // A newly chosen folder may respond in time, so the timeout latch is cleared and the
          // next update validates again.
          mySlowValidationTimedOut = false;
        }
      });

    myHostField.getDocument().addDocumentListener(new DocumentAdapter() {
      @Override
      protected void textChanged(DocumentEvent e) {
        String url = StringUtil.trimStart(StringUtil.notNullize(myUrlField.getText()), "http://");
        String newHost = myHostField.getText();
        if (!myMuted && Comparing.equal(url, myPreviousHostValue)) {
          String urlFieldContent;
          if (newHost.startsWith("http://")) {
            urlFieldContent = newHost;
          }
          else if (newHost.startsWith("https://")) {
            urlFieldContent = newHost;
          }
          else {
            urlFieldContent = "http://" + newHost;
          }
          myUrlField.setText(urlFieldContent);
        }
        // Updated even while muted, so the next comparison uses the latest host text.
        myPreviousHostValue = newHost;
      }
    });

    getFixLink().addHyperlinkListener(new HyperlinkListener() {
      @Override
      public void hyperlinkUpdate(HyperlinkEvent e) {
        // The revalidate link runs a forced updateWarning with no time limit under a modal,
        // non-cancellable progress. That work may run off the event dispatch thread, and
        // updateWarning then posts its label changes with invokeLater.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
            @Override
            public void run() {
              ProgressManager.getInstance().getProgressIndicator().setIndeterminate(true);
              updateWarning(true);
            }
          }, WDBundle.message("validating.server"), false, null, myContentPane);
        }
      }
    });
    // Grouping makes the explicit and implicit FTPS choices mutually exclusive.
    ButtonGroup sftpButtonGroup = new ButtonGroup();
    sftpButtonGroup.add(myExplicitFTPSRadioButton);
    sftpButtonGroup.add(myImplicitFTPSRadioButton);
  }

  /**
   * Pulls the credential that a connection dialog may have stored in the given server back into
   * the form. For SFTP with a key pair that is the passphrase; for other protocol types it is the
   * password; for other types nothing changes. A state other than Unspecified counts as specified.
   * myMuted is restored in finally, even if a getter throws.
   */
  public void updatePassword(WebServerConfig server) {
    myMuted = true;
    try {
      if (server.getFileTransferConfig().getAccessType() == AccessType.SFTP && server.getFileTransferConfig().isUseKeyPair()) {
        myPassphraseField.setText(server.getFileTransferConfig().getPassphrase());
        myPassphraseIsSpecified = server.getFileTransferConfig().getPassphraseState() != FileTransferConfig.PasswordState.Unspecified;
      }
      else if (server.getFileTransferConfig().getAccessType().isProtocolBased()) {
        myPasswordField.setText(server.getFileTransferConfig().getPassword());
        myPasswordIsSpecified = server.getFileTransferConfig().getPasswordState() != FileTransferConfig.PasswordState.Unspecified;
      }
    }
    finally {
      myMuted = false;
    }
  }

  /**
   * While muted this does nothing. Otherwise it refreshes warnings and button states, then passes
   * the same effective config that updateUi computed to every listener.
   */
  public void fireChanged() {
    if (!myMuted) {
      WebServerConfig effective = updateUi();
      myEventDispatcher.getMulticaster().changed(effective);
    }
  }

  /**
   * With no arguments the combo offers every AccessType. Otherwise it offers only the given types,
   * in enum declaration order whatever the argument order, and selects the first of them. With one
   * choice the combo and its label are hidden. The two update calls then apply the new selection's
   * visibility rules.
   */
  public void updateAccessTypes(AccessType... accessTypes) {
    ComboBoxModel comboModel;
    if (accessTypes.length == 0) {
      comboModel = new EnumComboBoxModel<AccessType>(AccessType.class);
    }
    else {
      List<AccessType> list = new ArrayList<AccessType>();
      for (AccessType accessType : AccessType.values()) {
        if (ArrayUtil.contains(accessType, accessTypes)) {
          list.add(accessType);
        }
      }
      comboModel = new CollectionComboBoxModel(list, list.get(0));
    }
    myAccessTypeCombo.setVisible(comboModel.getSize() > 1);
    myAccessTypeLabel.setVisible(comboModel.getSize() > 1);
    myAccessTypeCombo.setModel(comboModel);
    updateOnAccessTypeChange();
    updateOnAuthTypeChange();
  }

  /**
   * Replaces the edited item and reloads every widget from it.
   */
  public void setItem(WebServerConfig item) {
    myItem = item;
    reset();
  }

  /**
   * Returns the remote home path on success, or null when auth is not specified, the connection
   * fails, or the user cancels. It tests a clone built from the unsaved form.
   */
  @Nullable
  private String testConnection(String title, boolean detectHomePath) {
    WebServerConfig serverConfig = getCurrentState();
    FileTransferConfig fileTransferConfig = serverConfig.getFileTransferConfig();
    if (!PublishUtils.ensureAuthSpecified(serverConfig, myContentPane, true)) {
      return null;
    }
    try {
      String homePath = PublishUtils.testConnection(serverConfig, myContentPane, title, false);
      // Autodetect runs quietly on success. A plain test shows a confirmation naming the host.
      if (!detectHomePath) {
        Messages.showInfoMessage(WDBundle.message("connection.to.successful", fileTransferConfig.getHost()), title);
      }
      // Writes the tested clone's passphrase or password back into the form and marks it
      // specified, so the credential that just worked is kept when the form is applied.
      if (fileTransferConfig.getAccessType() == AccessType.SFTP && fileTransferConfig.isUseKeyPair()) {
        myPassphraseField.setText(fileTransferConfig.getPassphrase());
        myPassphraseIsSpecified = true;
      }
      else {
        myPasswordField.setText(fileTransferConfig.getPassword());
        myPasswordIsSpecified = true;
      }
      return homePath;
    }
    catch (FileSystemException e) {
      // The failure is logged and shown with the host and a capitalized message from PublishUtils.
      // Control then falls through to return null.
      LOG.warn(e);
      Messages.showErrorDialog(WDBundle.message("connection.to.failed",
                                                fileTransferConfig.getHost(),
                                                StringUtil.capitalize(PublishUtils.getMessage(e, false))), title);
    }
    catch (ProcessCanceledException e) {
      return null;
    }
    return null;
  }

  /**
   * For a non-empty key path, a passphrase is needed unless the file exists, is readable and JSch
   * loads it as an unencrypted key. A missing, unreadable or unparsable file, or a null load
   * result, leaves the passphrase field enabled. With an empty path, only the password field and
   * its save box are re-enabled.
   */
  private void updateNeedsPassphrase() {
    if (StringUtil.isNotEmpty(myPrivateKeyFileField.getText())) {
      boolean needsPassphrase = true;
      File file = new File(myPrivateKeyFileField.getText());
      if (file.isFile() && file.canRead()) {
        try {
          KeyPair keyPair = KeyPair.load(new JSch(), file.getAbsolutePath());
          needsPassphrase = (keyPair == null || keyPair.isEncrypted());
        }
        catch (JSchException ignore) {
        }
      }
      if (needsPassphrase) {
        // The field is cleared only when it was disabled before. If it is already enabled, a
        // passphrase the user typed survives re-checks while the path is being edited.
        if (!myPassphraseField.isEnabled()) {
          myPassphraseField.setText(null);
          myPassphraseField.setEnabled(true);
          mySavePassphraseCheckbox.setEnabled(true);
        }
      }
      else {
        // An unencrypted key needs no passphrase, so the field is cleared and disabled and saving
        // it is turned off.
        myPassphraseField.setText(null);
        myPassphraseField.setEnabled(false);
        mySavePassphraseCheckbox.setSelected(false);
        mySavePassphraseCheckbox.setEnabled(false);
      }
    }
    else {
      myPasswordField.setEnabled(true);
      mySavePasswordCheckBox.setEnabled(true);
    }
  }

  /**
   * Does nothing for types that are not protocol based, so their layout stays as
   * updateOnAccessTypeChange left it. Otherwise the widgets of the mode not selected are hidden
   * and their values cleared, so applyTo never reads stale credentials from a hidden field.
   */
  private void updateOnAuthTypeChange() {
    if (!((AccessType)myAccessTypeCombo.getSelectedItem()).isProtocolBased()) {
      return;
    }
    if (myAuthTypeCombo.getSelectedItem() == AUTH_PASSWORD) {
      myPasswordLabel.setVisible(true);
      myPasswordField.setVisible(true);
      mySavePasswordCheckBox.setVisible(true);
      myPrivateKeyFileLabel.setVisible(false);
      myPrivateKeyFileField.setText(null);
      // Gives the password label a minimum width equal to the key-file label's preferred width, so
      // the field column does not shift when the mode switches.
      int width = myPrivateKeyFileLabel.getPreferredSize().width;
      myPasswordLabel.setMinimumSize(new Dimension(width, myPasswordLabel.getMinimumSize().height));
      myPrivateKeyFileField.setVisible(false);
      myPassphraseLabel.setVisible(false);
      myPassphraseField.setText(null);
      myPassphraseField.setVisible(false);
      mySavePassphraseCheckbox.setVisible(false);
      mySavePassphraseCheckbox.setSelected(false);
    }
    else {
      myPasswordLabel.setVisible(false);
      myPasswordField.setText(null);
      myPasswordField.setVisible(false);
      mySavePasswordCheckBox.setSelected(false);
      mySavePasswordCheckBox.setVisible(false);
      myPrivateKeyFileLabel.setVisible(true);
      myPrivateKeyFileField.setVisible(true);
      myPassphraseLabel.setVisible(true);
      myPassphraseField.setVisible(true);
      mySavePassphraseCheckbox.setVisible(true);
      myPassphraseField.setEnabled(true);
      mySavePassphraseCheckbox.setEnabled(true);
    }
  }

  private void updateOnAnonymousChange() {
    // Anonymous login fixes the user name to "anonymous", clears and locks the password, and turns
    // off saving it.
    if (myAnonymousCheckBox.isSelected()) {
      myUsernameField.setText("anonymous");
      myPasswordField.setText(null);
      myUsernameField.setEnabled(false);
      myPasswordField.setEnabled(false);
      mySavePasswordCheckBox.setSelected(false);
      mySavePasswordCheckBox.setEnabled(false);
    }
    else {
      // Leaving anonymous mode clears the user name and the specified flag, and moves focus to the
      // user name. reset calls this and then writes the stored user name back.
      myUsernameField.setEnabled(true);
      myUsernameField.setText(null);
      myPasswordField.setEnabled(true);
      mySavePasswordCheckBox.setEnabled(true);
      myPasswordIsSpecified = false;
      IdeFocusManager.findInstanceByComponent(myContentPane).requestFocus(myUsernameField, false);
    }
  }

  /**
   * Each branch sets the widgets specific to one type and decides ftpSftp, which is true for FTP,
   * SFTP and FTPS. The shared block below then shows or hides the common fields from that flag.
   * The final updateOnAuthTypeChange hides either the password or the key widgets again, because
   * the shared block made both visible.
   */
  private void updateOnAccessTypeChange() {
    AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();
    boolean ftpSftp;
    if (accessType == AccessType.FTP) {
      myHostLabel.setText(WDBundle.message("host.ftp"));
      myAnonymousCheckBox.setVisible(true);
      myAuthTypeLabel.setVisible(false);
      myAuthTypeCombo.setVisible(false);
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
      myPrivateKeyFileField.setText(null);
      myPassphraseField.setText(null);
      mySavePassphraseCheckbox.setSelected(false);
      ftpSftp = true;
      myUploadPanel.setVisible(true);
    }
    else if (accessType == AccessType.SFTP) {
      myHostLabel.setText(WDBundle.message("host.sftp"));
      // SFTP offers no anonymous login, so an anonymous setup is undone and its placeholder user
      // name cleared.
      if (myAnonymousCheckBox.isSelected()) {
        myAnonymousCheckBox.setSelected(false);
        myUsernameField.setText(null);
      }
      myUsernameField.setEnabled(true);
      myPasswordField.setEnabled(true);
      mySavePasswordCheckBox.setEnabled(true);
      myAnonymousCheckBox.setVisible(false);
      myAuthTypeLabel.setVisible(true);
      myAuthTypeCombo.setVisible(true);
      myUploadPanel.setVisible(true);
      mySpacer3.setVisible(true);
      ftpSftp = true;
    }
    else if (accessType == AccessType.FTPS) {
      myHostLabel.setText(WDBundle.message("host.ftps"));
      myAnonymousCheckBox.setVisible(true);
      myAuthTypeLabel.setVisible(false);
      myAuthTypeCombo.setVisible(false);
      myAuthTypeCombo.setSelectedItem(AUTH_PASSWORD);
      myPrivateKeyFileField.setText(null);
      // Hidden here, but shown again by the shared block, and then hidden once more by
      // updateOnAuthTypeChange, because the FTP and FTPS branches reset the auth combo to
      // password.
      myPrivateKeyFileField.setVisible(false);
      myPassphraseField.setText(null);
      mySavePassphraseCheckbox.setSelected(false);
      ftpSftp = true;
      myUploadPanel.setVisible(true);
    }
    else if (accessType == AccessType.MOUNT) {
      myAuthTypeLabel.setVisible(false);
      myAuthTypeCombo.setVisible(false);
      myUploadPanel.setVisible(true);
      mySpacer3.setVisible(true);
      ftpSftp = false;
    }
    else {
      myUploadPanel.setVisible(false);
      mySpacer3.setVisible(false);
      ftpSftp = false;
      String url = myUrlField.getText();
      if (StringUtil.isEmptyOrSpaces(url) || "http://".equalsIgnoreCase(url)) {
        myUrlField.setText("http://localhost");
      }
    }
    myTestConnectionButton.setVisible(ftpSftp);
    myHostLabel.setVisible(ftpSftp);
    myHostField.setVisible(ftpSftp);
    myPortLabel.setVisible(ftpSftp);
    myPortField.setVisible(ftpSftp);
    myRootFolderLabel.setVisible(ftpSftp);
    myRootFolderField.setVisible(ftpSftp);
    myAutodetectButton.setVisible(ftpSftp);
    myUsernameLabel.setVisible(ftpSftp);
    myUsernameField.setVisible(ftpSftp);
    // Anonymous login is offered for FTP and FTPS only.
    myAnonymousCheckBox.setVisible(ftpSftp && accessType != AccessType.SFTP);
    myPasswordLabel.setVisible(ftpSftp);
    myPasswordField.setVisible(ftpSftp);
    myPassphraseLabel.setVisible(accessType == AccessType.SFTP);
    myPassphraseField.setVisible(accessType == AccessType.SFTP);
    mySavePasswordCheckBox.setVisible(ftpSftp);
    mySavePassphraseCheckbox.setVisible(accessType == AccessType.SFTP);
    myAdvancedOptionsButton.setVisible(ftpSftp);
    myPrivateKeyFileLabel.setVisible(ftpSftp);
    myPrivateKeyFileField.setVisible(ftpSftp);
    myExplicitFTPSRadioButton.setVisible(accessType == AccessType.FTPS);
    myImplicitFTPSRadioButton.setVisible(accessType == AccessType.FTPS);
    mySpacer4.setVisible(accessType == AccessType.FTPS);
    mySpacer1.setVisible(ftpSftp);
    mySpacer2.setVisible(ftpSftp);
    myMountedFolderLabel.setVisible(!ftpSftp);
    myMountedFolderField.setVisible(!ftpSftp);
    if (ftpSftp) {
      // Always resets the port to the type's default. reset overwrites it afterwards with the
      // stored port.
      myPortField.setText(String.valueOf(accessType.getDefaultPort()));
      myTestConnectionButton.setText(WDBundle.message("test.connection.button.label", accessType.getTitle()));
      // The root folder is replaced only when it is empty or still equals the previous type's
      // default. Example: switching away from a type while the root still holds that type's
      // default loads the new type's default, but a custom path is kept.
      if (StringUtil.isEmpty(myRootFolderField.getText())
          || myPreviousAccessType != null && myPreviousAccessType.getDefaultRootFolder().equals(myRootFolderField.getText())) {
        myRootFolderField.setText(accessType.getDefaultRootFolder());
      }
      updateOnAuthTypeChange();
    }
    myAccessTypeDescriptionLabel.setText(accessType.getDescription());
  }

  @Override
  public JComponent createComponent() {
    return myContentPane;
  }

  /**
   * Compares the widgets field by field with the stored config and returns true at the first
   * difference. Host text is compared after trailing-slash trimming and null is treated as empty.
   * The credential checks run only when the stored config is not anonymous. The anonymous flags
   * already match at that point, so the form is not anonymous either.
   */
  @Override
  public boolean isModified() {
    if (!Comparing.equal(myItem.getUrl(), myUrlField.getText())) {
      return true;
    }
    FileTransferConfig config = myItem.getFileTransferConfig();
    if (config.getAccessType() != myAccessTypeCombo.getSelectedItem()) {
      return true;
    }
    if (!Comparing.equal(StringUtil.notNullize(config.getHost()), StringUtil.notNullize(getHost()))) {
      return true;
    }
    if (!Comparing.equal(myInitialPort, myPortField.getText())) {
      return true;
    }
    if (config.isAnonymous() != myAnonymousCheckBox.isSelected()) {
      return true;
    }
    if (!config.isAnonymous()) {
      String username = StringUtil.notNullize(myUsernameField.getText()).trim();
      if (!Comparing.equal(StringUtil.notNullize(config.getUserName()), username)) {
        return true;
      }
      if (config.isUseKeyPair() != (myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR)) {
        return true;
      }
      if (!Comparing.equal(StringUtil.notNullize(config.getPassword()), new String(myPasswordField.getPassword()))) {
        return true;
      }
      if ((config.getPasswordState() == FileTransferConfig.PasswordState.Store) != mySavePasswordCheckBox.isSelected()) {
        return true;
      }
      // The specified flag is compared only when the stored state is not Store, because for Store
      // the save-checkbox check above already covers it.
      if (config.getPasswordState() != FileTransferConfig.PasswordState.Store
          && ((config.getPasswordState() == FileTransferConfig.PasswordState.Specified) != myPasswordIsSpecified)) {
        return true;
      }
      if (!Comparing.equal(StringUtil.notNullize(config.getPassphrase()), new String(myPassphraseField.getPassword()))) {
        return true;
      }
      if ((config.getPassphraseState() == FileTransferConfig.PasswordState.Store) != mySavePassphraseCheckbox.isSelected()) {
        return true;
      }
      if (config.getPassphraseState() != FileTransferConfig.PasswordState.Store
          && ((config.getPassphraseState() == FileTransferConfig.PasswordState.Specified) != myPassphraseIsSpecified)) {
        return true;
      }
      if (!Comparing.equal(StringUtil.notNullize(config.getPrivateKeyFile()), myPrivateKeyFileField.getText())) {
        return true;
      }
    }
    if (!myAdvancedOptions.equals(config.getAdvancedOptions())) {
      return true;
    }
    if (!Comparing.equal(StringUtil.notNullize(config.getRootFolder()), myRootFolderField.getText())) {
      return true;
    }
    if (!Comparing.equal(StringUtil.notNullize(config.getMountedFolder()), StringUtil.notNullize(getMountedFolder()))) {
      return true;
    }
    if (config.isFtpsExplicit() != myExplicitFTPSRadioButton.isSelected()) {
      return true;
    }
    return false;
  }

  public void apply() throws ConfigurationException {
    applyTo(myItem);
  }

  /**
   * Trims one trailing slash. Example: "ftp.example.com/" becomes "ftp.example.com".
   */
  @Nullable
  private String getHost() {
    String host = myHostField.getText();
    if (host != null) {
      host = StringUtil.trimEnd(host, "/");
    }
    return host;
  }

  /**
   * Writes the form into the given config, which is myItem on apply or a clone in getCurrentState.
   * For protocol types, the auth branch in use fills its own fields and clears the other branch's,
   * so only one auth mode is ever stored. For other types every remote field is reset to a
   * default.
   */
  public void applyTo(WebServerConfig serverConfig) {
    serverConfig.setUrl(myUrlField.getText());
    FileTransferConfig config = serverConfig.getFileTransferConfig();
    AccessType accessType = (AccessType)myAccessTypeCombo.getSelectedItem();
    config.setAccessType(accessType);
    if (accessType.isProtocolBased()) {
      config.setHost(getHost());
      String port = myPortField.getText();
      // Only an all-digit port is parsed. Example: "21" gives 21, while "" or "21a" gives 0.
      config.setPort(StringUtil.isNotEmpty(port) && port.matches("\\d+") ? Integer.parseInt(port) : 0);
      if (myAnonymousCheckBox.isSelected()) {
        config.setAnonymous(true);
        config.setUserName(null);
        config.setPassword(null, false);
      }
      else {
        config.setAnonymous(false);
        String username = myUsernameField.getText();
        if (username != null) {
          username = username.trim();
        }
        config.setUserName(username);
        config.setUseKeyPair(myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR);
        if (myAuthTypeCombo.getSelectedItem() == AUTH_KEYPAIR) {
          config.setPassword(null, false);
          config.setStorePassword(false);
          config.setPassphrase(new String(myPassphraseField.getPassword()), myPassphraseIsSpecified);
          config.setStorePassphrase(mySavePassphraseCheckbox.isSelected());
          config.setPrivateKeyFile(myPrivateKeyFileField.getText());
        }
        else {
          config.setPassword(new String(myPasswordField.getPassword()), myPasswordIsSpecified);
          config.setStorePassword(mySavePasswordCheckBox.isSelected());
          config.setPassphrase(null, false);
          config.setStorePassphrase(false);
          config.setPrivateKeyFile(null);
        }
      }

      config.setAdvancedOptions(myAdvancedOptions.clone());
      config.setRootFolder(myRootFolderField.getText());
      config.setMountedFolder(null);
      config.setFtpsExplicit(myExplicitFTPSRadioButton.isSelected());
    }
    else {
      config.setHost(null);
      config.setPort(0);
      config.setAnonymous(false);
      config.setUserName(null);
      // The root folder is set to the default value of a freshly constructed FileTransferConfig,
      // not to the field's text.
      config.setRootFolder(new FileTransferConfig().getRootFolder());
      config.setPassword(null, false);
      config.setStorePassword(false);
      config.setUseKeyPair(false);
      config.setPassphrase(null, false);
      config.setStorePassphrase(false);
      config.setPrivateKeyFile(null);

      config.setAdvancedOptions(new AdvancedOptionsConfig());
      // Only MOUNT stores a mounted folder. Every other non-protocol type clears it.
      if (accessType == AccessType.MOUNT) {
        config.setMountedFolder(getMountedFolder());
      }
      else {
        config.setMountedFolder(null);
      }
    }
  }


  /**
   * Returns null or empty text unchanged. Otherwise it returns an absolute path resolved against
   * the working directory, so "site" becomes the working directory followed by "site".
   */
  public String getMountedFolder() {
    String path = myMountedFolderField.getText();
    if (StringUtil.isEmpty(path)) {
      return path;
    }
    return new File(path).getAbsolutePath();
  }

  /**
   * The order of steps matters here. The host is set before myPreviousHostValue is taken, so the
   * URL sync starts from a matching pair. The access type is applied before the port, because
   * updateOnAccessTypeChange overwrites the port with a default. The anonymous update runs before
   * the user name is restored, because it replaces the user name.
   */
  @Override
  public void reset() {
    myMuted = true;
    try {
      myUrlField.setText(myItem.getUrl());
      FileTransferConfig config = myItem.getFileTransferConfig();
      myRootFolderField.setText(config.getRootFolder());
      myHostField.setText(config.getHost());
      myPreviousHostValue = myHostField.getText();
      myAccessTypeCombo.setSelectedItem(config.getAccessType());
      updateOnAccessTypeChange();
      // A stored port of 0 or less shows the type's default. Example: an SFTP entry with port 0
      // shows the SFTP default, and that text becomes the isModified baseline.
      myInitialPort = String.valueOf(config.getPort() > 0 ? config.getPort() : config.getAccessType().getDefaultPort());
      myPortField.setText(myInitialPort);
      myAnonymousCheckBox.setSelected(config.isAnonymous());
      updateOnAnonymousChange();
      if (!config.isAnonymous()) {
        myUsernameField.setText(config.getUserName());
        myPasswordField.setText(config.getPassword());
        mySavePasswordCheckBox.setSelected(config.getPasswordState() == FileTransferConfig.PasswordState.Store);
      }
      // Set outside the non-anonymous block, so the flag always follows the stored state.
      myPasswordIsSpecified = config.getPasswordState() == FileTransferConfig.PasswordState.Specified;
      myPrivateKeyFileField.setText(config.getPrivateKeyFile());
      myPassphraseField.setText(config.getPassphrase());
      mySavePassphraseCheckbox.setSelected(config.getPassphraseState() == FileTransferConfig.PasswordState.Store);
      myPassphraseIsSpecified = config.getPassphraseState() == FileTransferConfig.PasswordState.Specified;
      myAuthTypeCombo.setSelectedItem(config.isUseKeyPair() ? AUTH_KEYPAIR : AUTH_PASSWORD);
      myAdvancedOptions = config.getAdvancedOptions().clone();
      myMountedFolderField.setText(config.getMountedFolder());
      // Called explicitly because setSelectedItem may leave the selection unchanged.
      // updateNeedsPassphrase then runs after the key path is in place.
      updateOnAuthTypeChange();
      updateNeedsPassphrase();
      if (config.isFtpsExplicit()) {
        myExplicitFTPSRadioButton.setSelected(true);
      }
      else {
        myImplicitFTPSRadioButton.setSelected(true);
      }
      // A reload starts fresh, so a timeout latched for an earlier entry no longer blocks
      // validation.
      mySlowValidationTimedOut = false;
      updateUi();

      IdeFocusManager.findInstanceByComponent(myContentPane).requestFocus(getPreferredFocusedComponent(), false);
    }
    finally {
      myMuted = false;
    }
  }


  public JComponent getPreferredFocusedComponent() {
    JComponent[] fields =
      {myHostField, myPortField, myRootFolderField, myUsernameField, myPasswordField, myPrivateKeyFileField, myPassphraseField,
        myMountedFolderField, myUrlField};
    for (JComponent field : fields) {
      String text =
        field instanceof TextFieldWithBrowseButton ? ((TextFieldWithBrowseButton)field).getText() : ((JTextField)field).getText();
      if (field == myUrlField && "http://".equals(text)) {
        text = null;
      }
      if (field.isVisible() && StringUtil.isEmpty(text)) {
        return field instanceof TextFieldWithBrowseButton ? ((TextFieldWithBrowseButton)field).getTextField() : field;
      }
    }
    for (JComponent field : fields) {
      if (field.isVisible()) {
        return field;
      }
    }
    return fields[0];
  }

  @Override
  public void disposeUIResources() {
  }


  /**
   * Refreshes the warning first, then enables Test, Autodetect and root browsing only when the
   * current state can connect. Open is enabled only when validateUrl reports no problem. The same
   * state object is returned so fireChanged can pass it on.
   */
  private WebServerConfig updateUi() {
    updateWarning(false);
    WebServerConfig serverConfig = getCurrentState();
    boolean canConnect = serverConfig.getFileTransferConfig().canConnect();
    myTestConnectionButton.setEnabled(canConnect);
    myAutodetectButton.setEnabled(canConnect);
    myRootFolderField.getButton().setEnabled(canConnect);
    myOpenUrlButton.setEnabled(serverConfig.validateUrl() == null);
    return serverConfig;
  }


  /**
   * Takes effect on the next updateWarning that gets past the timeout check.
   */
  public void setForbiddenChildPath(String forbiddenChildPath) {
    myForbiddenChildPath = forbiddenChildPath;
  }

  /**
   * A routine call is skipped while a timeout is latched. A forced call passes -1 to validateSlow,
   * and only a routine call can latch a timeout. The message comes from the first check that
   * reports one: the slow validation, the forbidden-path check, then the non-blocking warnings.
   * The label update runs directly on the event dispatch thread and is posted there otherwise.
   */
  public void updateWarning(boolean forceSlow) {
    if (!forceSlow && mySlowValidationTimedOut) {
      return;
    }
    WebServerConfig currentState = getCurrentState();
    String errorMessage;
    try {
      errorMessage = currentState.validateSlow(forceSlow ? -1 : VALIDATE_TIMEOUT);
      mySlowValidationTimedOut = false;
    }
    catch (TimeoutException e) {
      errorMessage = WDBundle.message("mounted.root.validation.timeout", currentState.getFileTransferConfig().getMountedFolder());
      // A forced call always clears the latch, even on timeout, so the Refresh link is hidden
      // afterwards.
      mySlowValidationTimedOut = !forceSlow;
    }
    if (StringUtil.isEmpty(errorMessage) && !StringUtil.isEmpty(myForbiddenChildPath)) {
      File mountedFolder = new File(getMountedFolder());
      File path = new File(myForbiddenChildPath);
      // Not strict, so a mounted folder equal to the forbidden path is flagged as well as one that
      // contains it.
      if (VfsUtil.isAncestor(mountedFolder, path, false)) {
        errorMessage = WDBundle.message("path.is.under.mounted.folder", mountedFolder);
      }
    }
    if (StringUtil.isEmpty(errorMessage)) {
      errorMessage = currentState.getNonBlockingWarnings();
    }
    final String finalErrorMessage = errorMessage;
    Runnable updateRunnable = new Runnable() {
      @Override
      public void run() {
        if (finalErrorMessage != null) {
          getMessageLabel().setText(finalErrorMessage);
          getMessageLabel().setVisible(true);
          // The Refresh link appears only beside a message caused by a routine timeout.
          getFixLink().setVisible(mySlowValidationTimedOut);
        }
        else {
          getMessageLabel().setText(null);
          getMessageLabel().setVisible(false);
          getFixLink().setVisible(false);
        }
      }
    };
    if (ApplicationManager.getApplication().isDispatchThread()) {
      updateRunnable.run();
    }
    else {
      ApplicationManager.getApplication()
        .invokeLater(updateRunnable, ModalityState.stateForComponent(myParentComponent != null ? myParentComponent : myContentPane));
    }
  }

  /**
   * Returns null when no warning is shown, because updateWarning sets the label text to null in
   * that case.
   */
  @Nullable
  public String getCurrentWarning() {
    return getMessageLabel().getText();
  }

  /**
   * Uses the selected type's icon and layers the warning decorator over it while a warning is
   * shown.
   */
  @Override
  public Icon getIcon(int flags) {
    Icon icon = ((AccessType)myAccessTypeCombo.getSelectedItem()).getIcon();
    if (getCurrentWarning() != null) {
      icon = new LayeredIcon(icon, WebDeploymentIcons.WarningDecorator);
    }
    return icon;
  }

  public void addListener(Listener listener, Disposable parentDisposable) {
    myEventDispatcher.addListener(listener, parentDisposable);
  }

  /**
   * Clones myItem and applies the form to the clone, so callers get the unsaved state without
   * touching the stored item. applyTo then sets the access type from the combo.
   */
  public WebServerConfig getCurrentState() {
    WebServerConfig currentState = myItem.clone();
    currentState.getFileTransferConfig().setAccessType(myItem.getFileTransferConfig().getAccessType());
    applyTo(currentState);
    return currentState;
  }

  /**
   * Shows each access type by its title and icon. A null item keeps the wrapper's default
   * rendering.
   */
  public static class AccessTypeComboRenderer extends ListCellRendererWrapper<AccessType> {
    public AccessTypeComboRenderer(ListCellRenderer listCellRenderer) {
    }

    @Override
    public void customize(JList list, AccessType accessType, int index, boolean selected, boolean hasFocus) {
      if (accessType != null) {
        setText(accessType.getTitle());
        setIcon(accessType.getIcon());
      }
    }
  }

  public interface AccessTypeChangeListener extends EventListener {
    void changed();
  }

  public interface Listener extends EventListener {
    void changed(WebServerConfig serverConfig);
  }

  /**
   * Runs at the start of $$$setupUI$$$, because the layout code adds myFixLink and needs it to
   * exist already.
   */
  private void createUIComponents() {
    myFixLink = new HoverHyperlinkLabel(WDBundle.message("revalidate"));
  }

  /**
   * updateWarning and getCurrentWarning reach the message label and the Refresh link only through
   * these two accessors.
   */
  protected JLabel getMessageLabel() {
    return myMessageLabel;
  }

  protected HoverHyperlinkLabel getFixLink() {
    return myFixLink;
  }

  /**
   * Builds the form's component tree (GUI Designer layout).
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    myContentPane = new JPanel();
    // Content rows: 0 type combo, 1 type description, 2 upload panel, 3 spacer, 4 URL panel, 5
    // vertical filler, 6 warning row.
    myContentPane.setLayout(new GridLayoutManager(7, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    myContentPane.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myUploadPanel = new JPanel();
    // Upload rows: 0 mounted folder, 1 host and test button, 2 port, 3 root path and autodetect, 5
    // user name and anonymous, 6 auth type, 7 password, 8 key file, 9 passphrase, 11 and 12 FTPS
    // mode, 14 advanced options. Rows 4, 10 and 13 hold spacer panels that can be hidden.
    myUploadPanel.setLayout(new GridLayoutManager(15, 4, new Insets(0, 5, 5, 5), -1, -1, false, false));
    myUploadPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myContentPane.add(myUploadPanel, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(-1, 40), null, null));
    myUploadPanel.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), "Upload/download project files", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myHostLabel = new JLabel();
    myHostLabel.setText("Host:");
    myHostLabel.setDisplayedMnemonic('O');
    myHostLabel.setDisplayedMnemonicIndex(1);
    myUploadPanel.add(myHostLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myHostField = new JTextField();
    myUploadPanel.add(myHostField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(200, -1), null));
    myPortLabel = new JLabel();
    myPortLabel.setText("Port:");
    myPortLabel.setDisplayedMnemonic('P');
    myPortLabel.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myPortLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPortField = new JTextField();
    myPortField.setText("");
    myUploadPanel.add(myPortField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, 22), null));
    myUsernameLabel = new JLabel();
    myUsernameLabel.setText("User name:");
    myUsernameLabel.setDisplayedMnemonic('U');
    myUsernameLabel.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myUsernameLabel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUsernameField = new JTextField();
    myUploadPanel.add(myUsernameField, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(200, -1), null));
    myAnonymousCheckBox = new JCheckBox();
    myAnonymousCheckBox.setText("Login as anonymous");
    myAnonymousCheckBox.setMnemonic('L');
    myAnonymousCheckBox.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myAnonymousCheckBox, new GridConstraints(5, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(122, 22), null));
    myAuthTypeLabel = new JLabel();
    myAuthTypeLabel.setText("Auth type:");
    myAuthTypeLabel.setDisplayedMnemonic('Y');
    myAuthTypeLabel.setDisplayedMnemonicIndex(6);
    myUploadPanel.add(myAuthTypeLabel, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPasswordLabel = new JLabel();
    myPasswordLabel.setText("Password:");
    myPasswordLabel.setDisplayedMnemonic('S');
    myPasswordLabel.setDisplayedMnemonicIndex(2);
    myUploadPanel.add(myPasswordLabel, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPasswordField = new JPasswordField();
    myUploadPanel.add(myPasswordField, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(200, 22), null));
    myPrivateKeyFileLabel = new JLabel();
    myPrivateKeyFileLabel.setText("Private key file:");
    myPrivateKeyFileLabel.setDisplayedMnemonic('K');
    myPrivateKeyFileLabel.setDisplayedMnemonicIndex(8);
    myUploadPanel.add(myPrivateKeyFileLabel, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPrivateKeyFileField = new TextFieldWithBrowseButton();
    myUploadPanel.add(myPrivateKeyFileField, new GridConstraints(8, 1, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPassphraseLabel = new JLabel();
    myPassphraseLabel.setText("Passphrase:");
    myPassphraseLabel.setDisplayedMnemonic('S');
    myPassphraseLabel.setDisplayedMnemonicIndex(2);
    myUploadPanel.add(myPassphraseLabel, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myPassphraseField = new JPasswordField();
    myUploadPanel.add(myPassphraseField, new GridConstraints(9, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(200, 22), null));
    myAdvancedOptionsButton = new JButton();
    myAdvancedOptionsButton.setText("Advanced options...");
    myAdvancedOptionsButton.setMnemonic('D');
    myAdvancedOptionsButton.setDisplayedMnemonicIndex(1);
    myUploadPanel.add(myAdvancedOptionsButton, new GridConstraints(14, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myAuthTypeCombo = new JComboBox();
    myUploadPanel.add(myAuthTypeCombo, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    mySavePassphraseCheckbox = new JCheckBox();
    mySavePassphraseCheckbox.setText("Save passphrase");
    mySavePassphraseCheckbox.setMnemonic('V');
    mySavePassphraseCheckbox.setDisplayedMnemonicIndex(2);
    myUploadPanel.add(mySavePassphraseCheckbox, new GridConstraints(9, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    mySavePasswordCheckBox = new JCheckBox();
    mySavePasswordCheckBox.setText("Save password");
    mySavePasswordCheckBox.setMnemonic('V');
    mySavePasswordCheckBox.setDisplayedMnemonicIndex(2);
    myUploadPanel.add(mySavePasswordCheckBox, new GridConstraints(7, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(122, 22), null));
    myRootFolderField = new TextFieldWithBrowseButton.NoPathCompletion();
    myUploadPanel.add(myRootFolderField, new GridConstraints(3, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myRootFolderLabel = new JLabel();
    myRootFolderLabel.setText("Root path:");
    myRootFolderLabel.setDisplayedMnemonic('R');
    myRootFolderLabel.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myRootFolderLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myAutodetectButton = new JButton();
    myAutodetectButton.setToolTipText("Configure root folder according to the user home folder on the server.");
    myAutodetectButton.setText("Autodetect");
    myUploadPanel.add(myAutodetectButton, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMountedFolderLabel = new JLabel();
    myMountedFolderLabel.setText("Folder:");
    myMountedFolderLabel.setDisplayedMnemonic('F');
    myMountedFolderLabel.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myMountedFolderLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myMountedFolderField = new TextFieldWithBrowseButton();
    myUploadPanel.add(myMountedFolderField, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    mySpacer2 = new JPanel();
    mySpacer2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myUploadPanel.add(mySpacer2, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(-1, 10), null));
    mySpacer1 = new JPanel();
    mySpacer1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myUploadPanel.add(mySpacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(-1, 10), null));
    myTestConnectionButton = new JButton();
    myTestConnectionButton.setText("Test connection...");
    myTestConnectionButton.setMnemonic('C');
    myTestConnectionButton.setDisplayedMnemonicIndex(5);
    myUploadPanel.add(myTestConnectionButton, new GridConstraints(1, 2, 1, 2, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer2 = new Spacer();
    myUploadPanel.add(spacer2, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myExplicitFTPSRadioButton = new JRadioButton();
    myExplicitFTPSRadioButton.setVisible(true);
    // Explicit FTPS is the initial choice. reset then selects whichever mode the stored config
    // holds.
    myExplicitFTPSRadioButton.setSelected(true);
    myExplicitFTPSRadioButton.setText("explicit");
    myExplicitFTPSRadioButton.setMnemonic('X');
    myExplicitFTPSRadioButton.setDisplayedMnemonicIndex(1);
    myUploadPanel.add(myExplicitFTPSRadioButton, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myImplicitFTPSRadioButton = new JRadioButton();
    myImplicitFTPSRadioButton.setVisible(true);
    myImplicitFTPSRadioButton.setText("implicit");
    myImplicitFTPSRadioButton.setMnemonic('I');
    myImplicitFTPSRadioButton.setDisplayedMnemonicIndex(0);
    myUploadPanel.add(myImplicitFTPSRadioButton, new GridConstraints(12, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    mySpacer4 = new JPanel();
    mySpacer4.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    mySpacer4.setVisible(true);
    myUploadPanel.add(mySpacer4, new GridConstraints(13, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(-1, 10), null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 3, new Insets(0, 5, 5, 5), -1, -1, false, false));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myContentPane.add(panel1, new GridConstraints(4, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel1.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), "Browse files on server", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JLabel label1 = new JLabel();
    label1.setText("Web server root URL:");
    label1.setDisplayedMnemonic('W');
    label1.setDisplayedMnemonicIndex(0);
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUrlField = new JTextField();
    myUrlField.setText("");
    panel1.add(myUrlField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    myOpenUrlButton = new JButton();
    myOpenUrlButton.setText("Open");
    myOpenUrlButton.setMnemonic('E');
    myOpenUrlButton.setDisplayedMnemonicIndex(2);
    panel1.add(myOpenUrlButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myAccessTypeLabel = new JLabel();
    myAccessTypeLabel.setText("Type:");
    myAccessTypeLabel.setDisplayedMnemonic('T');
    myAccessTypeLabel.setDisplayedMnemonicIndex(0);
    myContentPane.add(myAccessTypeLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myAccessTypeCombo = new JComboBox();
    myContentPane.add(myAccessTypeCombo, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, -1), null, null));
    final Spacer spacer3 = new Spacer();
    myContentPane.add(spacer3, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    mySpacer3 = new JPanel();
    mySpacer3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myContentPane.add(mySpacer3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(-1, 5), null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myContentPane.add(panel2, new GridConstraints(6, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    // Replaces the link text given in createUIComponents.
    myFixLink.setText("Refresh");
    myFixLink.setToolTipText("Force server revalidation");
    panel2.add(myFixLink, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myMessageLabel = new JLabel();
    // Placeholder text. The first updateWarning, run from reset, replaces or clears it and sets
    // the label's visibility.
    myMessageLabel.setText("Label");
    panel2.add(myMessageLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer4 = new Spacer();
    panel2.add(spacer4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myAccessTypeDescriptionLabel = new JLabel();
    myAccessTypeDescriptionLabel.setText("Description");
    myAccessTypeDescriptionLabel.setForeground(SystemColor.textInactiveText);
    myContentPane.add(myAccessTypeDescriptionLabel, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Links labels to fields, so each label's mnemonic moves focus to its field.
    myHostLabel.setLabelFor(myHostField);
    myPortLabel.setLabelFor(myPortField);
    myUsernameLabel.setLabelFor(myUsernameField);
    myAuthTypeLabel.setLabelFor(myAuthTypeCombo);
    myPasswordLabel.setLabelFor(myPasswordField);
    myPassphraseLabel.setLabelFor(myPassphraseField);
    label1.setLabelFor(myUrlField);
    myAccessTypeLabel.setLabelFor(myAccessTypeCombo);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same root panel that createComponent returns.
    return myContentPane;
  }

}
