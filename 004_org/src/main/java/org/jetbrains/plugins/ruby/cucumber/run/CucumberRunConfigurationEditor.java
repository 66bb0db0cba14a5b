/*
 * Builds the settings form for a Cucumber run configuration and also serves as its parameter
 * holder. The form's own widgets hold the custom runner, verbose, backtrace and DRb options.
 * Feature paths, filters, runner options and test type are forwarded to a
 * GeneralCucumberParamsEditor, the gem version to a GemRunnerBasedParamsEditor, and Ruby settings
 * to a RubyCommonRunParamsEditor. resetEditorFrom and applyEditorTo move values between a
 * configuration and this object through BaseCucumberRunConfigurationUtil.copyParams, and each also
 * calls into the sub-editors. The constructor must build the widgets first, because the
 * sub-editors are placed into panels created there.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.GemRunnerBasedParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;

public class CucumberRunConfigurationEditor extends SettingsEditor<CucumberRunConfiguration> implements CucumberRunConfigurationParams, PanelWithAnchor {
  /**
   * Placeholder shown in the runner path field when no path is set; getCustomCucumberRunnerPath
   * maps this exact text back to an empty string.
   */
  private static String DEFAULT_CUSTOM_CUCUMBER_RUNNER = RBundle.message("run.configuration.messages.not.specified");
  private JPanel myContentPanel;
  /**
   * Shared alignment anchor, taken from the common editor in the constructor and pushed to every
   * sub-editor by setAnchor.
   */
  private JComponent anchor;
  private JCheckBox myOptionVerboseCB;
  private JCheckBox myOptionBacktraceCB;
  private JPanel myCommonOptionsPanel;
  private JCheckBox myCBDrb;
  private JPanel myGemRunnerParamsPanel;
  private JCheckBox myCBUseCustomSpecRunner;
  private TextFieldWithBrowseButton myCustomSpecsRunnerTextField;
  private JPanel myGeneralCucumberParamsPanel;
  private final GemRunnerBasedParamsEditor myGemRunnerParamsEditor;
  private final GeneralCucumberParamsEditor myGeneralCucumberParamsEditor;
  private final Project myProject;
  /**
   * Assigned once in the constructor and then handed to the gem runner editor, so it has to exist
   * before that editor is created.
   */
  private RubyCommonRunParamsEditor myCommonEditor;

  public CucumberRunConfigurationEditor(Project project, final CucumberRunConfiguration configuration) {
    myProject = project;
    // Creates every panel and widget; the sub-editor calls below add their content into panels
    // made here, so this must run first.
    $$$setupUI$$$();
    myGeneralCucumberParamsEditor = createGeneralCucParamsEditor(project, myGeneralCucumberParamsPanel);
    myCommonEditor = RunConfigurationUIUtil.createRubyCommonRunParamsEditor(configuration, "cucumber", myCommonOptionsPanel);
    // Gem names passed to the gem runner editor along with the common editor it is given.
    List<String> gemNameList = new ArrayList<String>();
    gemNameList.add("cucumber");
    gemNameList.add("cuke4duke");
    myGemRunnerParamsEditor = RunConfigurationUIUtil.createGemRunnerBasedParamsEditor(myGemRunnerParamsPanel, gemNameList, null, myCommonEditor);
    // Runs after widget creation because it attaches a listener to the runner checkbox and changes
    // the path field's state.
    initComponents();
    // Called last: setAnchor forwards to all three sub-editors, which are assigned only from this
    // point on.
    setAnchor(myCommonEditor.getAnchor());
  }

  private void initComponents() {
    final String title = RBundle.message("cucumber.run.configuration.tests.dialog.components.select.custom.runner");
    RunConfigurationUIUtil.addFileChooser(title, myCustomSpecsRunnerTextField, myProject);

    // Keeps the path field enabled only while the checkbox is ticked, reading the checkbox state
    // after each click.
    myCBUseCustomSpecRunner.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean useCustomRunner = shouldUseCustomCucumberRunner();
        myCustomSpecsRunnerTextField.setEnabled(useCustomRunner);
      }
    });
    // Starts unticked, which also disables the path field that the layout code left enabled.
    setShouldUseCustomCucumberRunner(false);
  }

  public JComponent getPanel() {
    return myContentPanel;
  }

  /**
   * Serves only the deprecated interface method: the editor has no file mask widget, so it always
   * reports an empty mask and setTestFileMask discards its argument.
   */
  public String getTestFileMask() {
    return "";
  }

  public void setTestFileMask(String testFileMask) {
  }

  public boolean shouldUseCustomCucumberRunner() {
    return myCBUseCustomSpecRunner.isSelected();
  }

  /**
   * Sets the checkbox and the field together, because setSelected on a checkbox does not fire the
   * action listener installed in initComponents.
   */
  public void setShouldUseCustomCucumberRunner(boolean shouldUse) {
    myCBUseCustomSpecRunner.setSelected(shouldUse);
    myCustomSpecsRunnerTextField.setEnabled(shouldUse);
  }

  public String getCustomCucumberRunnerPath() {
    // Trims before comparing, so the placeholder with surrounding spaces still reads as empty; any
    // other text is converted to forward slashes, e.g. C:\runners\run.rb becomes
    // C:/runners/run.rb.
    final String path = myCustomSpecsRunnerTextField.getText().trim();
    if (DEFAULT_CUSTOM_CUCUMBER_RUNNER.equals(path)) {
      return "";
    }
    return FileUtil.toSystemIndependentName(path);
  }

  public void setCustomCucumberRunnerPath(String path) {
    // Null or empty shows the placeholder; any other path is shown with the platform's separator,
    // the reverse of the conversion in getCustomCucumberRunnerPath.
    if (StringUtil.isEmpty(path)) {
      myCustomSpecsRunnerTextField.setText(DEFAULT_CUSTOM_CUCUMBER_RUNNER);
    } else {
      myCustomSpecsRunnerTextField.setText(FileUtil.toSystemDependentName(path));
    }
  }

  public Project getProject() {
    return myProject;
  }

  /**
   * The feature, filter, runner option and test type accessors below only delegate to the general
   * Cucumber editor, which owns those widgets.
   */
  public String getFeaturesFolderPath() {
    return myGeneralCucumberParamsEditor.getFeaturesFolderPath();
  }

  public void setFeaturesFolderPath(String path) {
    myGeneralCucumberParamsEditor.setFeaturesFolderPath(path);
  }

  public String getFeaturesFilePath() {
    return myGeneralCucumberParamsEditor.getFeaturesFilePath();
  }

  public void setFeatureFilePath(String path) {
    myGeneralCucumberParamsEditor.setFeatureFilePath(path);
  }

  public String getTagsFilters() {
    return myGeneralCucumberParamsEditor.getTagsFilters();
  }

  public void setTagsFilter(String tagsLine) {
    myGeneralCucumberParamsEditor.setTagsFilter(tagsLine);
  }

  public String getFeatureElementNameFilter() {
    return myGeneralCucumberParamsEditor.getFeatureElementNameFilter();
  }

  public void setFeatureElementNameFilter(String namePart) {
    myGeneralCucumberParamsEditor.setFeatureElementNameFilter(namePart);
  }

  public String getRunnerOptions() {
    return myGeneralCucumberParamsEditor.getRunnerOptions();
  }

  public void setRunnerOptions(String specArgs) {
    myGeneralCucumberParamsEditor.setRunnerOptions(specArgs);
  }

  public boolean isBacktraceEnabled() {
    return myOptionBacktraceCB.isSelected();
  }

  public void setBacktraceEnabled(boolean isEnabled) {
    myOptionBacktraceCB.setSelected(isEnabled);
  }

  public boolean isVerboseEnabled() {
    return myOptionVerboseCB.isSelected();
  }

  public void setVerboseEnabled(boolean isEnabled) {
    myOptionVerboseCB.setSelected(isEnabled);
  }

  public TestType getTestType() {
    return myGeneralCucumberParamsEditor.getTestType();
  }

  public void setTestType(@NotNull TestType testType) {
    myGeneralCucumberParamsEditor.setTestType(testType);
  }

  /**
   * Passes the configuration first and this editor second to copyParams, the reverse of
   * applyEditorTo. It then lets the common editor reload its part and gives the gem runner editor
   * the configuration along with its SDK and module.
   */
  public void resetEditorFrom(CucumberRunConfiguration config) {
    BaseCucumberRunConfigurationUtil.copyParams(config, this);
    myCommonEditor.resetEditorFrom(config);
    myGemRunnerParamsEditor.resetEditorFrom(config, config.getSdk(), config.getModule());
  }

  /**
   * Calls copyParams with this editor first, then applies the common editor; unlike
   * resetEditorFrom, it makes no call on the gem runner editor.
   */
  public void applyEditorTo(CucumberRunConfiguration config) {
    BaseCucumberRunConfigurationUtil.copyParams(this, config);
    myCommonEditor.applyEditorTo(config);
  }

  /**
   * Returns the same panel as getPanel, so both accessors expose one component tree.
   */
  @NotNull
  protected JComponent createEditor() {
    return myContentPanel;
  }

  public boolean isDrbEnabled() {
    return myCBDrb.isSelected();
  }

  public void setDrbEnabled(boolean isEnabled) {
    myCBDrb.setSelected(isEnabled);
  }

  protected void disposeEditor() {
  }

  public String getRunnerGemVersion() {
    return myGemRunnerParamsEditor.getRunnerGemVersion();
  }

  public void setRunnerGemVersion(@Nullable String gemVersion) {
    myGemRunnerParamsEditor.setRunnerGemVersion(gemVersion);
  }

  public JComponent getAnchor() {
    return anchor;
  }

  /**
   * Stores the anchor and forwards it to each sub-editor so their labelled columns line up; all
   * three sub-editors must already be assigned.
   */
  public void setAnchor(final JComponent anchor) {
    this.anchor = anchor;
    myGeneralCucumberParamsEditor.setAnchor(anchor);
    myGemRunnerParamsEditor.setAnchor(anchor);
    myCommonEditor.setAnchor(anchor);
  }

  /**
   * Creates a general Cucumber editor and places its main panel in the centre of paramsPanel,
   * which therefore needs a BorderLayout, as the panel built in the layout code has.
   */
  public static GeneralCucumberParamsEditor createGeneralCucParamsEditor(@NotNull Project project, @NotNull JPanel paramsPanel) {
    GeneralCucumberParamsEditor commonEditor = new GeneralCucumberParamsEditor(project);
    paramsPanel.add(commonEditor.getMainPanel(), BorderLayout.CENTER);
    return commonEditor;
  }

  /** @noinspection ALL */
  private void $$$setupUI$$$() {
    // The content panel has three rows: the Cucumber options panel, a separator and the common
    // Ruby options panel. The options panel has four rows: general parameters, gem runner
    // parameters, the custom runner checkbox above its path field, and the backtrace, verbose and
    // DRb checkboxes in that order.
    myContentPanel = new JPanel();
    myContentPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
    myContentPanel.setEnabled(false);
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myContentPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
    panel1.add(panel2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myOptionVerboseCB = new JCheckBox();
    // Checkbox captions come from the RBundle resource bundle and pass through loadButtonText,
    // which turns an '&' marker into a mnemonic.
    loadButtonText(myOptionVerboseCB, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("cucumber.run.configuration.tests.verbose.checkbox"));
    panel2.add(myOptionVerboseCB, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myCBDrb = new JCheckBox();
    loadButtonText(myCBDrb, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.tests.drb.checkbox"));
    panel2.add(myCBDrb, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myOptionBacktraceCB = new JCheckBox();
    loadButtonText(myOptionBacktraceCB, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("cucumber.run.configuration.tests.backtrace.checkbox"));
    panel2.add(myOptionBacktraceCB, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myGemRunnerParamsPanel = new JPanel();
    myGemRunnerParamsPanel.setLayout(new BorderLayout(0, 0));
    panel1.add(myGemRunnerParamsPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, 0, false, false));
    panel1.add(panel3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myCBUseCustomSpecRunner = new JCheckBox();
    loadButtonText(myCBUseCustomSpecRunner, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("cucumber.run.configuration.tests.dialog.components.use.custom.runner"));
    myCBUseCustomSpecRunner.setSelected(false);
    panel3.add(myCBUseCustomSpecRunner, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myCustomSpecsRunnerTextField = new TextFieldWithBrowseButton();
    myCustomSpecsRunnerTextField.setText("");
    myCustomSpecsRunnerTextField.setEnabled(true);
    // The trailing 2 is the GridConstraints indent, which sets the path field in from the checkbox
    // above it.
    panel3.add(myCustomSpecsRunnerTextField, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 2));
    myGeneralCucumberParamsPanel = new JPanel();
    myGeneralCucumberParamsPanel.setLayout(new BorderLayout(0, 0));
    panel1.add(myGeneralCucumberParamsPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myCommonOptionsPanel = new JPanel();
    myCommonOptionsPanel.setLayout(new BorderLayout(0, 0));
    myContentPanel.add(myCommonOptionsPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    final JSeparator separator1 = new JSeparator();
    myContentPanel.add(separator1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final ButtonGroup buttonGroup;
    buttonGroup = new ButtonGroup();
    final ButtonGroup buttonGroup1;
    buttonGroup1 = new ButtonGroup();
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return myContentPanel;
  }

  // Strips '&' markers from the text and uses the first marked character as the mnemonic.
  private void loadButtonText(AbstractButton component, String text) {
    // Examples: "&Verbose" gives the text "Verbose" with mnemonic 'V' at index 0; "a&&b" gives
    // "a&b" with no mnemonic, since a doubled '&' is kept as a literal; a lone '&' at the end is
    // dropped.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is measured in the stripped text, so "x&a&b" yields "xab" with mnemonic 'a'
          // at index 1; later markers are removed but set nothing.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
