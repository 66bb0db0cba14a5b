/*
 * Modal dialog that asks for a Vagrant executable and a Vagrant environment folder, then runs the
 * ssh-config command through VagrantUtil to get a VagrantSshConfig. The constructor builds the UI
 * first, because later steps use its fields. It then fills in defaults: the platform executable
 * name, and the project base directory when it holds a Vagrantfile. Values from
 * VagrantInstanceProvider extensions overwrite these defaults before init(). Edits to either field
 * re-run validation, which checks only the folder. On OK the command runs in a modal progress
 * task, and the dialog closes only if it produced a config, which callers then read with
 * getSshConfig.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextComponentAccessor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.remotesdk.VagrantInstanceProvider;
import com.jetbrains.plugins.remotesdk.VagrantSshConfig;
import com.jetbrains.plugins.remotesdk.VagrantUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectVagrantFolderDialog extends DialogWrapper {
  private JPanel myMainPanel;
  private TextFieldWithBrowseButton myExecutableField;
  private TextFieldWithBrowseButton myFolderField;
  private JBLabel myExecutableLabel;
  private Project myProject;
  private VagrantSshConfig mySshConfig;
  /**
   * Read by the constructor to decide whether the executable row stays visible after a default
   * executable name is filled in.
   */
  private boolean myEditExecutable = false;

  protected SelectVagrantFolderDialog(@Nullable Project project) {
    super(project);
    setupUI();
    setTitle("Select Vagrant Environment Folder");
    myProject = project;

    // Lets the user pick a single file only; the folder chooser further down allows directories
    // only.
    FileChooserDescriptor executableDescriptor = new FileChooserDescriptor(true, false, false, false, false, false);
    myExecutableField.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(
      "Select Vagrant executable", "", myExecutableField, null, executableDescriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));
    String executable = detectVagrantExecutable();
    if (!StringUtil.isEmpty(executable)) {
      myExecutableField.setText(FileUtil.toSystemDependentName(executable));
      // With a default name filled in, the executable row is hidden unless editing is enabled;
      // createSshConfig shows it again when the program cannot be started.
      setExecutableVisible(myEditExecutable);
    } else {
      IdeFocusManager.findInstanceByComponent(myMainPanel).requestFocus(myFolderField, true);
    }

    // detect Vagrant folder
    if (myProject != null) {
      VirtualFile baseDir = myProject.getBaseDir();
      // The folder is prefilled only when the Vagrantfile sits directly in the project's base
      // directory.
      if (baseDir != null && baseDir.findChild("Vagrantfile") != null) {
        myFolderField.setText(FileUtil.toSystemDependentName(myProject.getBasePath()));
      }
    }

    FileChooserDescriptor descriptor = new FileChooserDescriptor(false, true, false, false, false, false);
    myFolderField.addActionListener(new ComponentWithBrowseButton.BrowseFolderActionListener<JTextField>(
      "Select Vagrant folder", "", myFolderField, null, descriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT));

    // Each edit restarts validation, so the doValidate message tracks what is typed in the folder
    // field.
    myFolderField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
        @Override
        protected void textChanged(DocumentEvent event) {
          initValidation();
        }
    });
    myExecutableField.getTextField().getDocument().addDocumentListener(new DocumentAdapter() {
        @Override
        protected void textChanged(DocumentEvent event) {
          initValidation();
        }
    });

    // Runs after the defaults so that stored provider values replace them, and before init() so
    // the dialog opens showing them.
    initFromSettings();
    init();
  }

  private void setExecutableVisible(boolean isVisible) {
    myExecutableField.setVisible(isVisible);
    myExecutableLabel.setVisible(isVisible);
    // Re-packs so the dialog size follows the hidden or shown row.
    pack();
  }

  public void setEditExecutable(boolean editExecutable) {
    this.myEditExecutable = editExecutable;
  }

  private void initFromSettings() {
    // Every provider returning a non-null pair overwrites both fields, so the last such provider
    // wins; first is the executable and second the folder.
    for (VagrantInstanceProvider provider : VagrantInstanceProvider.EP_NAME.getExtensions()) {
      Pair<String, String> instance = provider.getVagrantInstanceParameters(myProject);
      if (instance != null) {
        myExecutableField.setText(instance.first);
        myFolderField.setText(instance.second);
      }
    }
  }

  public JComponent getPreferredFocusedComponent() {
    return myFolderField;
  }

  private static String detectVagrantExecutable() {
    return SystemInfo.isWindows ? "vagrant.bat" : "vagrant";
  }

  @Override
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate() {
    // Only the folder is checked; a bad executable surfaces only when OK runs ssh-config.
    if (StringUtil.isEmpty(getFolder())) {
      return new ValidationInfo("Specify folder with Vagrant virtual environment");
    }
    if (!new File(getFolder()).exists()) {
      return new ValidationInfo("Folder " + getFolder() + " doesn't exist");
    }
    return null;
  }

  @Override
  protected void doOKAction() {
    // A null config leaves the dialog open so the user can correct the inputs; only success closes
    // it.
    mySshConfig = createSshConfig();
    if (mySshConfig != null) {
      super.doOKAction();
    }
  }

  @NotNull
  public VagrantSshConfig getSshConfig() {
    // Null until OK has succeeded; the @NotNull contract holds only after the dialog closed with
    // OK.
    return mySshConfig;
  }

  @Nullable
  public VagrantSshConfig createSshConfig() {
    // The Ref carries the result out of the task; it stays empty when the command throws, so the
    // method returns null.
    final Ref<VagrantSshConfig> result = Ref.create();

    // Modal and cancellable; the command runs off the event thread while a progress dialog blocks
    // the UI.
    Task.Modal task = new Task.Modal(myProject, "Running Vagrant ssh-config", true) {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        try {
          result.set(VagrantUtil.execSshConfigCommand(getExecutable(), getFolder()));
        }
        catch (final Exception e) {
          // Error UI must run on the event dispatch thread; invokeAndWaitIfNeeded also holds the
          // task until the message is dismissed.
          UIUtil.invokeAndWaitIfNeeded(new Runnable() {
            @Override
            public void run() {
              // Java's process launching reports an unstartable program with a message beginning
              // "Cannot run program", so this case reveals the executable field for correction.
              if (e.getMessage().startsWith("Cannot run program")) {
                setExecutableVisible(true);
              }
              Messages.showErrorDialog(e.getMessage(), "Error Getting Vagrant Ssh-Config");
            }
          });
        }
      }
    };
    // The modal task finishes before run returns, so the Ref is read only after the command has
    // completed or failed.
    ProgressManager.getInstance().run(task);
    return result.get();
  }

  private String getFolder() {
    return myFolderField.getText();
  }

  private String getExecutable() {
    return myExecutableField.getText();
  }

    /**
     * Builds the dialog layout.
     */
    private void setupUI() {
        myMainPanel = new JPanel();
        // Two-by-two grid: the top row holds the inner panel spanning both columns at a preferred
        // width of 400, and a vertical spacer in the bottom row absorbs extra height.
        myMainPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        // Inner grid with labels in column 0 and fields in column 1; row 0 is the executable, row
        // 1 the folder.
        panel1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        myMainPanel.add(panel1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(400, -1), null, null, 0, false));
        myExecutableLabel = new JBLabel();
        myExecutableLabel.setText("Vagrant executable");
        panel1.add(myExecutableLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label1 = new JBLabel();
        label1.setText("Vagrant instance folder");
        panel1.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        myExecutableField = new TextFieldWithBrowseButton();
        panel1.add(myExecutableField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        myFolderField = new TextFieldWithBrowseButton();
        panel1.add(myFolderField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        myMainPanel.add(spacer1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
    }

    /**
     * Exposes the same root panel that createCenterPanel returns.
     */
    public JComponent $$$getRootComponent$$$() {
        return myMainPanel;
    }
}
