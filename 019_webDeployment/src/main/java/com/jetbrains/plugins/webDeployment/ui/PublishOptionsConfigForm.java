/*
 * Builds and drives a Swing settings panel for a PublishConfig's transfer options: exclusion mask,
 * overwrite and timestamp flags, logging level, automatic upload mode, default file and folder
 * permission overrides, and prompting on remote overwrite. resetFrom copies a config into the
 * controls, isModified compares the controls with a config field by field, and applyTo writes them
 * back; all three cover the same settings. Listeners wired in the constructor keep dependent
 * controls in step: the permission fields follow their checkboxes and dialogs, the
 * external-changes checkbox follows the auto-upload combo, and the notify checkbox and message
 * label follow the remote-overwrite combo. Permissions live in int fields, with -1 meaning no
 * override. setShowMessage must be called before resetFrom for it to affect that call's messages.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.EnumComboBoxModel;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.UIUtil.ComponentStyle;
import com.intellij.util.ui.UIUtil.FontColor;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PublishOptionsConfigForm {
  private JPanel myContentPane;
  private JCheckBox myStopOnFirstError;
  private JCheckBox myOverwriteCheckBox;
  private JCheckBox myPreserveTimestamps;
  private JCheckBox myDeleteMissingItems;
  private JCheckBox myCreateEmptyDirectories;
  private JCheckBox myPromptOnLocalOverwrite;
  private JTextField myExcludeTextField;
  private JCheckBox myOverwriteFilesPermissionsCheckBox;
  private JCheckBox myOverwriteFoldersPermissionsCheckBox;
  private TextFieldWithBrowseButton myFilesPermissionsField;
  private TextFieldWithBrowseButton myFoldersPermissionsField;
  private JComboBox myAutoUploadComboBox;
  private ComboBox myTraceLevelCombo;
  private JLabel myTraceLevelLabel;
  private JCheckBox myAutoUploadExternalChangesCheckBox;
  private JCheckBox myNotifyRemoteChangesCheckBox;
  private JComboBox myPromptOnRemoteOverwriteCombo;
  /**
   * Shows an information or warning message when the remote-overwrite selection crosses to or from
   * NONE compared with the value captured at the last resetFrom or applyTo.
   */
  private JLabel myMessageLabel;
  private JBLabel myAutoUploadMessageLabel;
  /**
   * Explains why automatic upload will not work with the default server, or null when resetFrom
   * found no problem; the auto-upload combo listener reads it to decide whether the label is
   * visible.
   */
  private String myAutoUploadMessageLabelText;
  /**
   * Current file permission bits, or -1 when no override is set; isModified and applyTo use this
   * value, and the text field only displays it.
   */
  private int myFilePermissions;
  private int myFolderPermissions;
  /**
   * Remote-overwrite mode captured at the last resetFrom or applyTo; updateMessage compares the
   * current selection against it.
   */
  private PublishConfig.PromptOnRemoteOverwrite myPromptOnRemoteOverwriteOriginal;
  /**
   * When false, updateMessage keeps myMessageLabel hidden and resetFrom skips the
   * missing-default-server text, while the other auto-upload problems are still reported.
   */
  private boolean myShowMessage;

  public void setShowMessage(boolean showMessage) {
    myShowMessage = showMessage;
  }

  /**
   * Components must be created first, because every field used by the listeners below is assigned
   * only inside $$$setupUI$$$.
   */
  public PublishOptionsConfigForm() {
    $$$setupUI$$$();
    myOverwriteFilesPermissionsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Checking the box seeds the octal default 0644 so the field has a value to show and edit;
        // unchecking stores -1, which applyTo writes as no override.
        myFilePermissions = myOverwriteFilesPermissionsCheckBox.isSelected() ? 0644 : -1;
        updateFilesPermissionsControls();
      }
    });
    // The text field is not editable, so this dialog is the only way to pick other bits; it starts
    // from the current value and only an OK result replaces it, while cancelling leaves both the
    // value and the field unchanged.
    myFilesPermissionsField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PermissionsDialog.Single d = new PermissionsDialog.Single(myContentPane, WDBundle.message("change.default.file.permissions.dialog.title"), myFilePermissions);
        d.show();
        if (d.isOK()) {
          myFilePermissions = d.getPermissions();
          updateFilesPermissionsControls();
        }
      }
    });
    myOverwriteFoldersPermissionsCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Same rule as for files, but the folder default seeded on checking is 0755.
        myFolderPermissions = myOverwriteFoldersPermissionsCheckBox.isSelected() ? 0755 : -1;
        updateFoldersPermissionsControls();
      }
    });
    myFoldersPermissionsField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PermissionsDialog.Single d = new PermissionsDialog.Single(myContentPane, WDBundle.message("change.default.folder.permissions.dialog.title"), myFolderPermissions);
        d.show();
        if (d.isOK()) {
          myFolderPermissions = d.getPermissions();
          updateFoldersPermissionsControls();
        }
      }
    });

    // The enum model lists every TraceLevel constant; the renderer builds the resource key from
    // the constant name, so a constant X is shown as the bundle text for "trace.level.X", and any
    // value that is not a TraceLevel keeps the default text.
    myTraceLevelCombo.setModel(new EnumComboBoxModel(PublishConfig.TraceLevel.class));
    myTraceLevelCombo.setRenderer(new ListCellRendererWrapper() {
      public void customize(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        if (value instanceof PublishConfig.TraceLevel) setText(WDBundle.message("trace.level." + ((PublishConfig.TraceLevel)value).name()));
      }
    });
    myTraceLevelLabel.setLabelFor(myTraceLevelCombo);//mnemonic

    myAutoUploadComboBox.setModel(new EnumComboBoxModel(PublishConfig.AutoUploadState.class));
    myAutoUploadComboBox.setRenderer(new ListCellRendererWrapper() {
      public void customize(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        if (value instanceof PublishConfig.AutoUploadState) setText(((PublishConfig.AutoUploadState)value).getName());
      }
    });

    // On every selection change the external-changes checkbox is re-enabled or cleared, and the
    // warning appears only when the mode is not NEVER and resetFrom left a problem text.
    myAutoUploadComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateUploadExternalChangesCombo();
        myAutoUploadMessageLabel.setVisible(myAutoUploadComboBox.getSelectedItem() != PublishConfig.AutoUploadState.NEVER && myAutoUploadMessageLabelText != null);
      }
    });

    myPromptOnRemoteOverwriteCombo.setModel(new EnumComboBoxModel(PublishConfig.PromptOnRemoteOverwrite.class));
    myPromptOnRemoteOverwriteCombo.setRenderer(new ListCellRendererWrapper() {
      public void customize(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        // The key is the prefix as written here plus the value's string form, so each
        // PromptOnRemoteOverwrite constant needs a matching bundle entry.
        setText(WDBundle.message("propmt.on.remote.overwrite." + value));
      }
    });

    // Starting icons only; updateMessage switches myMessageLabel between the information and
    // warning icons depending on which way the selection changed.
    myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
    myAutoUploadMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());

    myPromptOnRemoteOverwriteCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateMessage();
      }
    });
  }

  /**
   * Runs on every remote-overwrite selection and after resetFrom and applyTo. Example: the
   * original is NONE and the user picks another mode, so the information text
   * "merge.on.upload.option.on" is shown; the original is another mode and the user picks NONE, so
   * the warning "merge.on.upload.option.off" is shown; with both on the same side of NONE the
   * label is hidden.
   */
  private void updateMessage() {
    if (myPromptOnRemoteOverwriteCombo.getSelectedItem() == PublishConfig.PromptOnRemoteOverwrite.NONE) {
      // Notifying about remote changes only applies while some prompting is on, so picking NONE
      // clears and locks the checkbox; applyTo also stores false in that case.
      myNotifyRemoteChangesCheckBox.setSelected(false);
      myNotifyRemoteChangesCheckBox.setEnabled(false);
    }
    else {
      myNotifyRemoteChangesCheckBox.setEnabled(true);
    }

    if (!myShowMessage) {
      myMessageLabel.setVisible(false);
    }
    else {
      if (myPromptOnRemoteOverwriteOriginal == PublishConfig.PromptOnRemoteOverwrite.NONE &&
          myPromptOnRemoteOverwriteCombo.getSelectedItem() != PublishConfig.PromptOnRemoteOverwrite.NONE) {
        myMessageLabel.setIcon(UIUtil.getBalloonInformationIcon());
        myMessageLabel.setText(WDBundle.message("merge.on.upload.option.on"));
        myMessageLabel.setVisible(true);
      }
      else if (myPromptOnRemoteOverwriteOriginal != PublishConfig.PromptOnRemoteOverwrite.NONE &&
               myPromptOnRemoteOverwriteCombo.getSelectedItem() == PublishConfig.PromptOnRemoteOverwrite.NONE) {
        myMessageLabel.setIcon(UIUtil.getBalloonWarningIcon());
        myMessageLabel.setText(WDBundle.message("merge.on.upload.option.off"));
        myMessageLabel.setVisible(true);
      }
      else {
        myMessageLabel.setVisible(false);
      }
    }
  }

  /**
   * When auto upload is NEVER the external-changes checkbox is disabled and cleared, so a
   * following applyTo stores false for it.
   */
  private void updateUploadExternalChangesCombo() {
    if (myAutoUploadComboBox.getSelectedItem() != PublishConfig.AutoUploadState.NEVER) {
      myAutoUploadExternalChangesCheckBox.setEnabled(true);
    }
    else {
      myAutoUploadExternalChangesCheckBox.setEnabled(false);
      myAutoUploadExternalChangesCheckBox.setSelected(false);
    }
  }

  /**
   * The enabled state comes from the checkbox, so callers must set the checkbox and
   * myFilePermissions before calling; -1 shows the "permissions.none" text and any other value
   * goes through toString.
   */
  private void updateFilesPermissionsControls() {
    myFilesPermissionsField.setEnabled(myOverwriteFilesPermissionsCheckBox.isSelected());
    myFilesPermissionsField.setText(
      myFilePermissions == -1 ? WDBundle.message("permissions.none") : toString(myFilePermissions));
  }

  private void updateFoldersPermissionsControls() {
    myFoldersPermissionsField.setEnabled(myOverwriteFoldersPermissionsCheckBox.isSelected());
    myFoldersPermissionsField.setText(myFolderPermissions == -1 ? WDBundle.message("permissions.none") : toString(myFolderPermissions));
  }

  /**
   * Returns true at the first setting that differs. Enum selections are compared by identity,
   * which holds because enum constants are single instances, and permissions are compared through
   * the int fields, not the displayed text.
   */
  public boolean isModified(final PublishConfig config) {
    if (config.isStopOnFirstError() != myStopOnFirstError.isSelected()) return true;
    if (config.isOverwriteAll() != myOverwriteCheckBox.isSelected()) return true;
    if (config.isPreserveTimestamps() != myPreserveTimestamps.isSelected()) return true;
    if (config.isDeleteMissingItems() != myDeleteMissingItems.isSelected()) return true;
    if (config.isCreateEmptyDirectories() != myCreateEmptyDirectories.isSelected()) return true;
    if (config.getTraceLevel() != myTraceLevelCombo.getSelectedItem()) return true;
    if (config.isPromptOnLocalOverwrite() != myPromptOnLocalOverwrite.isSelected()) return true;
    if (!Comparing.strEqual(config.getExcludeMask(), myExcludeTextField.getText())) return true;
    if (config.getFilePermissions() != myFilePermissions) return true;
    if (config.getFolderPermissions() != myFolderPermissions) return true;
    if (config.getAutoUploadState() != myAutoUploadComboBox.getSelectedItem()) return true;
    if (config.isAutoUploadExternalChanges() != myAutoUploadExternalChangesCheckBox.isSelected()) return true;
    if (config.getPromptOnRemoteOverwrite() != myPromptOnRemoteOverwriteCombo.getSelectedItem()) return true;
    if (myNotifyRemoteChangesCheckBox.isSelected() != config.isNotifyRemoteChanges()) return true;
    return false;
  }

  /**
   * Copies each control into the config; a trace-level selection that is not a TraceLevel falls
   * back to DEFAULT_TRACE_LEVEL, and an auto-upload selection that is not an AutoUploadState falls
   * back to NEVER.
   */
  public void applyTo(final PublishConfig config) {
    config.setStopOnFirstError(myStopOnFirstError.isSelected());
    config.setOverwriteAll(myOverwriteCheckBox.isSelected());
    config.setPreserveTimestamps(myPreserveTimestamps.isSelected());
    config.setDeleteMissingItems(myDeleteMissingItems.isSelected());
    config.setCreateEmptyDirectories(myCreateEmptyDirectories.isSelected());
    final Object value = myTraceLevelCombo.getSelectedItem();
    config.setTraceLevel(value instanceof PublishConfig.TraceLevel? ((PublishConfig.TraceLevel)value) : PublishConfig.DEFAULT_TRACE_LEVEL);
    config.setPromptOnLocalOverwrite(myPromptOnLocalOverwrite.isSelected());
    config.setExcludeMask(myExcludeTextField.getText());
    config.setFilePermissions(myFilePermissions);
    config.setFolderPermissions(myFolderPermissions);
    final Object autoUploadState = myAutoUploadComboBox.getSelectedItem();
    config.setAutoUploadState(autoUploadState instanceof PublishConfig.AutoUploadState? ((PublishConfig.AutoUploadState)autoUploadState) : PublishConfig.AutoUploadState.NEVER);
    config.setAutoUploadExternalChanges(myAutoUploadExternalChangesCheckBox.isSelected());
    config.setPromptOnRemoteOverwrite((PublishConfig.PromptOnRemoteOverwrite)myPromptOnRemoteOverwriteCombo.getSelectedItem());
    // The applied mode becomes the new baseline, so the updateMessage call at the end sees no
    // change and hides the message.
    myPromptOnRemoteOverwriteOriginal = (PublishConfig.PromptOnRemoteOverwrite)myPromptOnRemoteOverwriteCombo.getSelectedItem();

    // Notification is stored as enabled only when prompting is not NONE, whatever the checkbox
    // shows.
    config.setNotifyRemoteChanges(myPromptOnRemoteOverwriteCombo.getSelectedItem() != PublishConfig.PromptOnRemoteOverwrite.NONE &&
                                  myNotifyRemoteChangesCheckBox.isSelected());
    updateMessage();
  }

  /**
   * Order matters here: each permissions checkbox is set before its update call because that call
   * reads the checkbox for the enabled state.
   */
  public void resetFrom(final PublishConfig config) {
    myStopOnFirstError.setSelected(config.isStopOnFirstError());
    myOverwriteCheckBox.setSelected(config.isOverwriteAll());
    myPreserveTimestamps.setSelected(config.isPreserveTimestamps());
    myDeleteMissingItems.setSelected(config.isDeleteMissingItems());
    myCreateEmptyDirectories.setSelected(config.isCreateEmptyDirectories());
    myTraceLevelCombo.setSelectedItem(config.getTraceLevel());
    myPromptOnLocalOverwrite.setSelected(config.isPromptOnLocalOverwrite());
    myExcludeTextField.setText(config.getExcludeMask());
    myOverwriteFilesPermissionsCheckBox.setSelected(config.getFilePermissions() != -1);
    myOverwriteFoldersPermissionsCheckBox.setSelected(config.getFolderPermissions() != -1);
    myFilePermissions = config.getFilePermissions();
    myFolderPermissions = config.getFolderPermissions();
    updateFilesPermissionsControls();
    updateFoldersPermissionsControls();
    // Changing the selection can fire the combo listener while myAutoUploadMessageLabelText still
    // holds the previous text, so the label's visibility is set again once the new text is known.
    myAutoUploadComboBox.setSelectedItem(config.getAutoUploadState());
    updateUploadExternalChangesCombo();
    final WebServerConfig server = config.findDefaultServer();
    // Cleared first so that a server without problems leaves it null; the checks below report only
    // the first problem found, in this order: no default server, a server that needs no transfer,
    // a failed fast validation, no usable mapping.
    myAutoUploadMessageLabelText = null;
    if (server == null) {
      if (myShowMessage) {
        myAutoUploadMessageLabelText = WDBundle.message("default.server.is.not.configured");
      }
    }
    else if (!server.needsTransfer()) {
      myAutoUploadMessageLabelText = WDBundle.message("default.server.0.does.n.t.need.automatic.upload", server.getName());
    }
    else {
      // A non-null result is a validation message, which is decapitalized to fit into the middle
      // of the bundle sentence.
      final String validationMessage = server.getFileTransferConfig().validateFast();
      if (validationMessage != null) {
        myAutoUploadMessageLabelText = WDBundle.message("automatic.upload.will.not.work.because.default.server.0.is.invalid.1", server.getName(),
                                                        StringUtil.decapitalize(validationMessage));
      }
      else {
        // found stays false when the server has no mappings (null or empty list), and the loop
        // stops at the first mapping whose local path and deploy path are both valid.
        final List<DeploymentPathMapping> mappings = config.getPathMappings(server.getId());
        boolean found = false;
        if (mappings != null && !mappings.isEmpty()) {
          // Computed once outside the loop and passed to each mapping's deploy-path check.
          final boolean isProtocolBased = server.getFileTransferConfig().getAccessType().isProtocolBased();
          for (DeploymentPathMapping mapping : mappings) {
            if (mapping.isLocalPathValid() && mapping.isDeployPathValid(isProtocolBased)) {
              found = true;
              break;
            }
          }
        }
        if (!found) {
          myAutoUploadMessageLabelText = WDBundle.message("automatic.upload.will.not.work.because.default.server.0.has.no.valid.mappings", server.getName());
        }
      }
    }
    myAutoUploadMessageLabel.setText(myAutoUploadMessageLabelText);
    myAutoUploadMessageLabel.setVisible(config.getAutoUploadState() != PublishConfig.AutoUploadState.NEVER && myAutoUploadMessageLabelText != null);
    // Set after updateUploadExternalChangesCombo, which clears the checkbox when the mode is
    // NEVER, so the config's stored value is what the checkbox shows.
    myAutoUploadExternalChangesCheckBox.setSelected(config.isAutoUploadExternalChanges());

    // Set before the combo, because selecting the combo fires updateMessage, which clears the
    // checkbox when the mode is NONE; masking with NONE here gives the same result.
    myNotifyRemoteChangesCheckBox.setSelected(config.getPromptOnRemoteOverwrite() != PublishConfig.PromptOnRemoteOverwrite.NONE &&
                                              config.isNotifyRemoteChanges());
    myPromptOnRemoteOverwriteCombo.setSelectedItem(config.getPromptOnRemoteOverwrite());
    // The baseline is updated only after the selection, so the listener call fired at the line
    // above may compare against the old baseline; the updateMessage call below runs against the
    // new one and hides the message, since the selection now equals the baseline.
    myPromptOnRemoteOverwriteOriginal = config.getPromptOnRemoteOverwrite();
    updateMessage();
  }

  /**
   * Formats the permissions as "{0} ({1})": the string form from Util.getPermissionsAsString
   * followed by the octal form from Util.toOctalString in parentheses.
   */
  private static String toString(int permissions) {
    return MessageFormat.format("{0} ({1})", Util.getPermissionsAsString(permissions), Util.toOctalString(permissions));
  }

  /**
   * The exclude-mask field gets the initial focus.
   */
  public JComponent getPreferredFocusedComponent() {
    return myExcludeTextField;
  }

  // Builds the form's components and layout (UI designer output).
  private void $$$setupUI$$$() {
    final JPanel panel = new JPanel();
    myContentPane = panel;
    // An 18-row, 3-column grid; in each GridConstraints below the first four arguments are row,
    // column, row span and column span, so the exclude area takes rows 0 to 1, the checkboxes and
    // combos take rows 2 to 14, and the two message labels take rows 16 and 17.
    panel.setLayout(new GridLayoutManager(18, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));

    final JCheckBox overwriteCheckBox = new JCheckBox();
    myOverwriteCheckBox = overwriteCheckBox;
    overwriteCheckBox.setText("Overwrite up-to-date files");
    overwriteCheckBox.setMnemonic('W');
    // The index chooses which letter is underlined: index 4 of "Overwrite" is the lowercase 'w'
    // that matches the 'W' mnemonic.
    overwriteCheckBox.setDisplayedMnemonicIndex(4);
    overwriteCheckBox.setMargin(new Insets(2, 0, 2, 3));
    panel.add(overwriteCheckBox, new GridConstraints(4, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JCheckBox preserveTimestamps = new JCheckBox();
    myPreserveTimestamps = preserveTimestamps;
    preserveTimestamps.setText("Preserve files timestamps");
    preserveTimestamps.setMnemonic('P');
    preserveTimestamps.setDisplayedMnemonicIndex(0);
    preserveTimestamps.setMargin(new Insets(2, 0, 2, 3));
    panel.add(preserveTimestamps, new GridConstraints(5, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JCheckBox deleteMissingItems = new JCheckBox();
    myDeleteMissingItems = deleteMissingItems;
    deleteMissingItems.setText("Delete target items when source ones do not exist (when transferring from Project view or Remote Host view)");
    deleteMissingItems.setMnemonic('D');
    deleteMissingItems.setDisplayedMnemonicIndex(0);
    deleteMissingItems.setMargin(new Insets(2, 0, 2, 3));
    panel.add(deleteMissingItems, new GridConstraints(6, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JCheckBox createEmptyDirectories = new JCheckBox();
    myCreateEmptyDirectories = createEmptyDirectories;
    createEmptyDirectories.setText("Create empty directories");
    createEmptyDirectories.setMnemonic('C');
    createEmptyDirectories.setDisplayedMnemonicIndex(0);
    createEmptyDirectories.setMargin(new Insets(2, 0, 2, 3));
    panel.add(createEmptyDirectories, new GridConstraints(7, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JCheckBox promptOnLocalOverwrite = new JCheckBox();
    myPromptOnLocalOverwrite = promptOnLocalOverwrite;
    promptOnLocalOverwrite.setText("Prompt when overwriting or deleting local items");
    promptOnLocalOverwrite.setMnemonic('R');
    promptOnLocalOverwrite.setDisplayedMnemonicIndex(1);
    promptOnLocalOverwrite.setMargin(new Insets(2, 0, 2, 3));
    panel.add(promptOnLocalOverwrite, new GridConstraints(8, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JCheckBox overwriteFilesPermissions = new JCheckBox();
    myOverwriteFilesPermissionsCheckBox = overwriteFilesPermissions;
    overwriteFilesPermissions.setText("Override default permissions on files:");
    overwriteFilesPermissions.setMnemonic('V');
    overwriteFilesPermissions.setDisplayedMnemonicIndex(1);
    overwriteFilesPermissions.setMargin(new Insets(2, 0, 2, 3));
    panel.add(overwriteFilesPermissions, new GridConstraints(11, 0, 1, 2, 8, 0, 3, 0, null, null, null));

    final JCheckBox overwriteFoldersPermissions = new JCheckBox();
    myOverwriteFoldersPermissionsCheckBox = overwriteFoldersPermissions;
    overwriteFoldersPermissions.setText("Override default permissions on folders:");
    overwriteFoldersPermissions.setMnemonic('I');
    overwriteFoldersPermissions.setDisplayedMnemonicIndex(5);
    overwriteFoldersPermissions.setMargin(new Insets(2, 0, 2, 3));
    panel.add(overwriteFoldersPermissions, new GridConstraints(12, 0, 1, 2, 8, 0, 3, 0, null, null, null));

    final TextFieldWithBrowseButton filesPermissionsField = new TextFieldWithBrowseButton();
    myFilesPermissionsField = filesPermissionsField;
    // Read-only, so the value changes only through the checkbox and the browse-button dialog wired
    // in the constructor.
    filesPermissionsField.setEditable(false);
    panel.add(filesPermissionsField, new GridConstraints(11, 2, 1, 1, 8, 0, 2, 0, null, new Dimension(180, -1), null));

    final TextFieldWithBrowseButton foldersPermissionsField = new TextFieldWithBrowseButton();
    myFoldersPermissionsField = foldersPermissionsField;
    foldersPermissionsField.setEditable(false);
    panel.add(foldersPermissionsField, new GridConstraints(12, 2, 1, 1, 8, 0, 6, 0, null, new Dimension(180, -1), null));

    final JLabel traceLevelLabel = new JLabel();
    myTraceLevelLabel = traceLevelLabel;
    traceLevelLabel.setText("Operations logging:");
    traceLevelLabel.setDisplayedMnemonic('O');
    traceLevelLabel.setDisplayedMnemonicIndex(0);
    panel.add(traceLevelLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));

    final JCheckBox stopOnFirstError = new JCheckBox();
    myStopOnFirstError = stopOnFirstError;
    stopOnFirstError.setText("Stop operation on the first error");
    stopOnFirstError.setMnemonic('S');
    stopOnFirstError.setDisplayedMnemonicIndex(0);
    stopOnFirstError.setMargin(new Insets(2, 0, 2, 3));
    panel.add(stopOnFirstError, new GridConstraints(3, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final ComboBox traceLevelCombo = new ComboBox();
    myTraceLevelCombo = traceLevelCombo;
    panel.add(traceLevelCombo, new GridConstraints(2, 1, 1, 1, 8, 0, 3, 3, null, new Dimension(100, 22), null));

    // The spacer in row 15 takes the spare vertical space, so the two message labels stay below it
    // at the bottom of the panel.
    panel.add(new Spacer(), new GridConstraints(15, 2, 1, 1, 0, 2, 5, 6, null, null, null));

    final JCheckBox autoUploadExternalChanges = new JCheckBox();
    myAutoUploadExternalChangesCheckBox = autoUploadExternalChanges;
    autoUploadExternalChanges.setVisible(true);
    autoUploadExternalChanges.setText("Upload external changes");
    autoUploadExternalChanges.setMnemonic('X');
    autoUploadExternalChanges.setDisplayedMnemonicIndex(8);
    // The left margin of 15 indents this checkbox under the auto-upload row it depends on.
    autoUploadExternalChanges.setMargin(new Insets(2, 15, 2, 3));
    panel.add(autoUploadExternalChanges, new GridConstraints(10, 0, 1, 3, 8, 0, 3, 0, null, null, null));

    final JLabel promptOnRemoteOverwriteLabel = new JLabel();
    promptOnRemoteOverwriteLabel.setText("Warn when uploading over newer file:");
    promptOnRemoteOverwriteLabel.setDisplayedMnemonic('N');
    // Index 25 of "Warn when uploading over newer file:" is the 'n' that starts "newer", matching
    // the 'N' mnemonic.
    promptOnRemoteOverwriteLabel.setDisplayedMnemonicIndex(25);
    panel.add(promptOnRemoteOverwriteLabel, new GridConstraints(13, 0, 1, 2, 8, 0, 0, 0, null, null, null));

    final JComboBox promptOnRemoteOverwriteCombo = new JComboBox<>();
    myPromptOnRemoteOverwriteCombo = promptOnRemoteOverwriteCombo;
    panel.add(promptOnRemoteOverwriteCombo, new GridConstraints(13, 2, 1, 1, 8, 0, 2, 0, null, null, null));

    final JLabel messageLabel = new JLabel();
    myMessageLabel = messageLabel;
    // The text set here is replaced by updateMessage before the label is made visible.
    messageLabel.setText("Label");
    panel.add(messageLabel, new GridConstraints(16, 0, 1, 3, 8, 0, 0, 0, null, null, null));

    final JCheckBox notifyRemoteChanges = new JCheckBox();
    myNotifyRemoteChangesCheckBox = notifyRemoteChanges;
    notifyRemoteChanges.setText("Notify about remote changes");
    notifyRemoteChanges.setMnemonic('H');
    notifyRemoteChanges.setDisplayedMnemonicIndex(21);
    panel.add(notifyRemoteChanges, new GridConstraints(14, 0, 1, 3, 8, 0, 3, 0, null, null, null, 1));

    final JBLabel autoUploadMessageLabel = new JBLabel();
    myAutoUploadMessageLabel = autoUploadMessageLabel;
    autoUploadMessageLabel.setText("Label");
    panel.add(autoUploadMessageLabel, new GridConstraints(17, 0, 1, 3, 8, 0, 0, 0, null, null, null));

    final JLabel excludeLabel = new JLabel();
    excludeLabel.setText("<html><u>E</u>xclude items by name:</html>");
    excludeLabel.setDisplayedMnemonic('E');
    excludeLabel.setDisplayedMnemonicIndex(9);
    panel.add(excludeLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));

    final Container excludePanel = new JPanel();
    // Nested two-row grid: the exclude text field in row 0 and the smaller hint label beneath it
    // in row 1.
    excludePanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 8, 0), -1, 0, false, false));
    panel.add(excludePanel, new GridConstraints(0, 1, 2, 2, 0, 3, 3, 3, null, null, null, 0, true));

    final JBLabel excludeHintLabel = new JBLabel();
    excludeHintLabel.setText("<html>use <b>;</b> as delimiter, <b>*</b> and <b>?</b> as wildcards</html>");
    excludeHintLabel.setFontColor(FontColor.BRIGHTER);
    excludeHintLabel.setComponentStyle(ComponentStyle.SMALL);
    excludePanel.add(excludeHintLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null, 1));

    final JTextField excludeTextField = new JTextField();
    myExcludeTextField = excludeTextField;
    excludePanel.add(excludeTextField, new GridConstraints(0, 0, 1, 1, 8, 1, 6, 0, null, new Dimension(150, -1), null));

    final JComboBox autoUploadComboBox = new JComboBox<>();
    myAutoUploadComboBox = autoUploadComboBox;
    panel.add(autoUploadComboBox, new GridConstraints(9, 2, 1, 1, 8, 0, 2, 0, null, null, null));

    final JLabel autoUploadLabel = new JLabel();
    // The bundle text goes through $$$loadLabelText$$$ so its '&' marker becomes the label's
    // mnemonic instead of literal text.
    $$$loadLabelText$$$(autoUploadLabel, ResourceBundle.getBundle("messages/WDBundle").getString("upload.changed.files.option.description"));
    panel.add(autoUploadLabel, new GridConstraints(9, 0, 1, 2, 8, 0, 0, 0, null, null, null));

    // Linking each label to its control lets the label's mnemonic move focus to that control.
    promptOnRemoteOverwriteLabel.setLabelFor(promptOnRemoteOverwriteCombo);
    excludeLabel.setLabelFor(excludeTextField);
    autoUploadLabel.setLabelFor(autoUploadComboBox);
  }

  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }

  // Sets the label text, treating the first single '&' as the mnemonic marker and "&&" as a literal '&'.
  private void $$$loadLabelText$$$(JLabel label, String text) {
    // Example: "Save &as" yields the text "Save as" with mnemonic 'a' at index 5, and "A&&B"
    // yields "A&B" with no mnemonic.
    final StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A lone '&' at the very end is dropped and adds no mnemonic.
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is taken from the output built so far, not from the input, because each
          // marker character removed before it would shift the position.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

}
