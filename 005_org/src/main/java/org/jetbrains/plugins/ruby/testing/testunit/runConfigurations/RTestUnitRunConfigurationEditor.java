/*
 * Swing form that edits a Test::Unit run configuration by implementing the settings interface
 * itself. RTestUnitRunConfiguration.copyParams moves values between the configuration and this
 * form, and the shared Ruby settings go through a nested RubyCommonRunParamsEditor. Three radio
 * buttons pick the test type. Every change of type, whether from the user or from setTestType,
 * reruns updateEnabled so that only the fields this type uses stay editable. Getters trim the text
 * and return paths with '/' separators, and setters show paths in the platform's form and turn
 * null into an empty field.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.RawCommandLineEditor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;

/**
 * The editor of a Test::Unit run configuration: what to run (all tests of a folder matching a mask, a test script, or
 * one test method of a script), the runner options and DRb, and the settings common to Ruby runs.
 */
public class RTestUnitRunConfigurationEditor extends SettingsEditor<RTestUnitRunConfiguration> implements RTestUnitRunConfigurationParams {
  private final Project myProject;
  private final RubyCommonRunParamsEditor myCommonParamsEditor;
  /**
   * Holds the test-specific rows at the top and the common Ruby settings below them.
   */
  private final JPanel myMainPanel = new JPanel(new BorderLayout());

  private final JRadioButton myAllInFolderButton = new JRadioButton("All in folder");
  private final JRadioButton myScriptButton = new JRadioButton("Test script");
  private final JRadioButton myMethodButton = new JRadioButton("Test method");
  private final TextFieldWithBrowseButton myFolderField = new TextFieldWithBrowseButton();
  private final JTextField myFileMaskField = new JTextField();
  private final TextFieldWithBrowseButton myScriptField = new TextFieldWithBrowseButton();
  private final JTextField myMethodField = new JTextField();
  private final RawCommandLineEditor myRunnerOptionsEditor = new RawCommandLineEditor();
  private final JCheckBox myDrbCheckBox = new JCheckBox("Use DRb server");

  public RTestUnitRunConfigurationEditor(final Project project, final RTestUnitRunConfiguration configuration) {
    myProject = project;
    myCommonParamsEditor = new RubyCommonRunParamsEditor(configuration);

    // The group keeps exactly one type button selected at a time.
    final ButtonGroup group = new ButtonGroup();
    group.add(myAllInFolderButton);
    group.add(myScriptButton);
    group.add(myMethodButton);
    // Each type button reruns updateEnabled, so the field states follow the user's choice.
    final ActionListener typeListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateEnabled();
      }
    };
    myAllInFolderButton.addActionListener(typeListener);
    myScriptButton.addActionListener(typeListener);
    myMethodButton.addActionListener(typeListener);

    RunConfigurationUIUtil.addFolderChooser("Select tests folder", myFolderField, project);
    RunConfigurationUIUtil.addFileChooser("Select test script", myScriptField, project);

    final JPanel testPanel = new JPanel(new GridBagLayout());
    final JPanel typePanel = new JPanel();
    typePanel.add(myAllInFolderButton);
    typePanel.add(myScriptButton);
    typePanel.add(myMethodButton);
    addRow(testPanel, 0, "Test:", typePanel);
    addRow(testPanel, 1, "Tests folder:", myFolderField);
    addRow(testPanel, 2, "File mask:", myFileMaskField);
    addRow(testPanel, 3, "Test script:", myScriptField);
    addRow(testPanel, 4, "Test method:", myMethodField);
    addRow(testPanel, 5, "Runner options:", myRunnerOptionsEditor);
    // An empty label keeps the checkbox in the field column, lined up with the fields above it.
    addRow(testPanel, 6, "", myDrbCheckBox);
    myMainPanel.add(testPanel, BorderLayout.NORTH);
    myMainPanel.add(myCommonParamsEditor.getMainPanel(), BorderLayout.CENTER);
    // Starts on the script type, which is also what getTestType falls back to when no other button
    // is selected.
    myScriptButton.setSelected(true);
    // This call is needed because setSelected fires no action event, so the listener above has not
    // run yet.
    updateEnabled();
  }

  /**
   * Puts the label in the first column and the component in the second column. The component
   * stretches horizontally and takes all the extra width, and both cells get a 2-pixel inset on
   * every side.
   */
  private static void addRow(final JPanel panel, final int row, final String label, final JComponent component) {
    final GridBagConstraints c = new GridBagConstraints();
    c.gridy = row;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    panel.add(new JLabel(label), c);
    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    panel.add(component, c);
  }

  /**
   * Folder and mask apply only to ALL_IN_FOLDER. The script is needed for both TEST_SCRIPT and
   * TEST_METHOD, since a method is run from its script, and the method name applies only to
   * TEST_METHOD.
   */
  private void updateEnabled() {
    final TestType type = getTestType();
    myFolderField.setEnabled(type == TestType.ALL_IN_FOLDER);
    myFileMaskField.setEnabled(type == TestType.ALL_IN_FOLDER);
    myScriptField.setEnabled(type != TestType.ALL_IN_FOLDER);
    myMethodField.setEnabled(type == TestType.TEST_METHOD);
  }

  /**
   * The form's own fields are filled first, then the shared Ruby settings.
   */
  protected void resetEditorFrom(final RTestUnitRunConfiguration configuration) {
    RTestUnitRunConfiguration.copyParams(configuration, this);
    myCommonParamsEditor.resetEditorFrom(configuration);
  }

  /**
   * The same order as reset: if the shared editor throws ConfigurationException, the test settings
   * have already been copied into the configuration.
   */
  protected void applyEditorTo(final RTestUnitRunConfiguration configuration) throws ConfigurationException {
    RTestUnitRunConfiguration.copyParams(this, configuration);
    myCommonParamsEditor.applyEditorTo(configuration);
  }

  @NotNull
  protected JComponent createEditor() {
    return myMainPanel;
  }

  protected void disposeEditor() {
  }

  @NotNull
  public TestType getTestType() {
    // Falls through to TEST_SCRIPT whenever neither the folder button nor the method button is
    // selected.
    if (myAllInFolderButton.isSelected()) return TestType.ALL_IN_FOLDER;
    if (myMethodButton.isSelected()) return TestType.TEST_METHOD;
    return TestType.TEST_SCRIPT;
  }

  public void setTestType(@NotNull final TestType testType) {
    (testType == TestType.ALL_IN_FOLDER ? myAllInFolderButton : testType == TestType.TEST_METHOD ? myMethodButton : myScriptButton)
      .setSelected(true);
    // setSelected fires no action event, so the field states are updated here by hand.
    updateEnabled();
  }

  public String getTestsFolderPath() {
    // Trimmed and converted to '/' separators, so a typed "C:\proj\test " comes back as
    // "C:/proj/test".
    return FileUtil.toSystemIndependentName(myFolderField.getText().trim());
  }

  public String getTestScriptPath() {
    return FileUtil.toSystemIndependentName(myScriptField.getText().trim());
  }

  public String getTestMethodName() {
    return myMethodField.getText().trim();
  }

  public String getTestFileMask() {
    return myFileMaskField.getText().trim();
  }

  public String getRunnerOptions() {
    return myRunnerOptionsEditor.getText().trim();
  }

  public void setTestsFolderPath(final String path) {
    // A null path shows as an empty field, and separators are converted to the platform's form for
    // display.
    myFolderField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
  }

  public void setTestScriptPath(final String path) {
    myScriptField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
  }

  public void setTestMethodName(final String name) {
    myMethodField.setText(StringUtil.notNullize(name));
  }

  public void setTestFileMask(final String mask) {
    myFileMaskField.setText(StringUtil.notNullize(mask));
  }

  public void setRunnerOptions(final String options) {
    myRunnerOptionsEditor.setText(StringUtil.notNullize(options));
  }

  public boolean isDrbEnabled() {
    return myDrbCheckBox.isSelected();
  }

  public void setDrbEnabled(final boolean enabled) {
    myDrbCheckBox.setSelected(enabled);
  }
}
