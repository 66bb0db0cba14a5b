/*
 * A Swing settings form for the Spork server run configuration. It implements the same params
 * interface as the configuration, so copyParams moves the script path, arguments and framework
 * between the two in either direction. A RubyCommonRunParamsEditor handles the common Ruby
 * settings inside a nested panel. The form is laid out by hand on an eight-row, two-column grid:
 * script path, a framework label with three exclusive radio buttons, arguments, a separator, the
 * common panel and a vertical spacer. setAnchor passes one anchor component to every labeled row
 * so that their labels line up.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.support.ConfigurationUIUtil;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class SporkServerRunConfigurationEditor
    extends SettingsEditor<SporkServerRunConfiguration>
    implements SporkServerRunConfigurationParams, PanelWithAnchor {
  protected JPanel myContentPane;
  protected TextFieldWithBrowseButton myServerScriptPathTextField;
  protected LabeledComponent myServerScriptComponent;
  /**
   * Component that the labels of every row are aligned to; taken from the common editor in the
   * constructor.
   */
  private JComponent anchor;
  private RawCommandLineEditor scriptArgsEditor;
  protected LabeledComponent myServerArgsComponent;
  /**
   * Holder for the common params editor's panel, created in buildContentPane at grid row 6.
   */
  private JPanel panel;
  private JRadioButton testUnitButton;
  private JRadioButton rspecButton;
  private JRadioButton cucumberButton;
  private JBLabel frameworkLabel;
  /**
   * Used only to open the script file chooser.
   */
  private final Project project;
  private final RubyCommonRunParamsEditor commonParamsEditor;

  /**
   * The order of steps matters. buildContentPane must come first because it creates panel, the
   * script path field and the labeled components that the later steps use. setAnchor comes last
   * because it reaches into all of them and into the common editor.
   */
  public SporkServerRunConfigurationEditor(final Project project, final SporkServerRunConfiguration configuration) {
    this.project = project;
    buildContentPane();
    commonParamsEditor = new RubyCommonRunParamsEditor(configuration);
    panel.add(commonParamsEditor.getMainPanel(), BorderLayout.CENTER);
    initComponents();
    setAnchor(commonParamsEditor.getAnchor());
  }

  @Override
  protected void resetEditorFrom(final SporkServerRunConfiguration configuration) {
    // The Spork values reach the form first, then the common editor fills its own fields from the
    // same configuration.
    SporkServerRunConfiguration.copyParams(configuration, this);
    commonParamsEditor.resetEditorFrom(configuration);
  }

  @Override
  protected void applyEditorTo(final SporkServerRunConfiguration configuration) throws ConfigurationException {
    // Mirror of resetEditorFrom: the form's Spork values go into the configuration, then the
    // common editor applies its fields.
    SporkServerRunConfiguration.copyParams(this, configuration);
    commonParamsEditor.applyEditorTo(configuration);
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    return myContentPane;
  }

  @Override
  protected void disposeEditor() {
  }

  protected void initComponents() {
    // Attaches a file chooser to the script path field, which exists only once createComponents
    // has run.
    ConfigurationUIUtil.addFileChooser(RBundle.message("spork.server.run.configuration.messages.select.ruby.script.path"),
                                       myServerScriptPathTextField,
                                       project);
  }

  protected LabeledComponent createScriptArgsComponent() {
    final String title = RBundle.message("spork.server.run.configuration.messages.edit.script.args");
    final String label = RBundle.message("spork.server.run.configuration.messages.script.args");
    // The Ref acts as an out-parameter: the helper stores the raw editor it creates in it and
    // returns the labeled wrapper around it.
    final Ref<RawCommandLineEditor> editorRef = new Ref<RawCommandLineEditor>();
    final LabeledComponent component = RunConfigurationUIUtil.createRawEditorComponent(editorRef, title, label);
    scriptArgsEditor = editorRef.get();
    return component;
  }

  private void createComponents() {
    // Called from buildContentPane before any layout; it fills both labeled components and the two
    // editor fields they wrap.
    myServerArgsComponent = createScriptArgsComponent();
    final Ref<TextFieldWithBrowseButton> fileChooserRef = new Ref<TextFieldWithBrowseButton>();
    final String labelText = RBundle.message("spork.server.run.configuration.messages.script.path");
    myServerScriptComponent = RunConfigurationUIUtil.createScriptPathComponent(fileChooserRef, labelText);
    myServerScriptPathTextField = fileChooserRef.get();
  }

  @Override
  public String getScriptPath() {
    // The text is trimmed and converted to forward slashes, e.g. "  C:\app\spork " becomes
    // "C:/app/spork".
    return FileUtil.toSystemIndependentName(myServerScriptPathTextField.getText().trim());
  }

  @Override
  public String getScriptArgs() {
    // Surrounding whitespace is dropped, so an argument line of only spaces is stored as empty.
    return scriptArgsEditor.getText().trim();
  }

  @Override
  public void setScriptPath(final String path) {
    // Null becomes empty, then separators switch to the OS's own, the reverse of getScriptPath.
    myServerScriptPathTextField.setText(FileUtil.toSystemDependentName(StringUtil.notNullize(path)));
  }

  @Override
  public void setScriptArgs(final String scriptArgs) {
    scriptArgsEditor.setText(scriptArgs);
  }

  @Override
  public SupportedTestFramework getTestFramework() {
    // Buttons are checked in the order test-unit, cucumber, rspec. With none selected, as before
    // any reset, the result is RSPEC, the same as the configuration's default.
    if (testUnitButton.isSelected()) {
      return SupportedTestFramework.TEST_UNIT;
    }
    if (cucumberButton.isSelected()) {
      return SupportedTestFramework.CUCUMBER;
    }
    if (rspecButton.isSelected()) {
      return SupportedTestFramework.RSPEC;
    }
    return SupportedTestFramework.RSPEC;
  }

  @Override
  public void setTestFramework(@NotNull final SupportedTestFramework framework) {
    // A framework with this id leaves the current selection unchanged.
    if (":test_spec".equals(framework.getFrameworkId())) {
      return;
    }
    // Because the three buttons share a ButtonGroup, selecting one clears the others.
    switch (framework) {
      case RSPEC:
        rspecButton.setSelected(true);
        break;
      case TEST_UNIT:
        testUnitButton.setSelected(true);
        break;
      case CUCUMBER:
        cucumberButton.setSelected(true);
        break;
      default:
        // Any constant other than the three handled above is rejected here.
        throw new IllegalArgumentException("Unexpected option: " + framework.toString());
    }
  }

  @Override
  public JComponent getAnchor() {
    return anchor;
  }

  @Override
  public void setAnchor(final JComponent anchor) {
    this.anchor = anchor;

    // The same anchor goes to all four labeled parts and to the common editor, so their labels
    // share one alignment.
    myServerArgsComponent.setAnchor(anchor);
    myServerScriptComponent.setAnchor(anchor);
    commonParamsEditor.setAnchor(anchor);
    frameworkLabel.setAnchor(anchor);
  }

  /**
   * Builds the form layout.
   *
   * @noinspection ALL
   */
  private void buildContentPane() {
    // Must run first: the two labeled components placed at rows 0 and 4 are created there.
    createComponents();
    myContentPane = new JPanel();
    // Eight rows and two columns with no outer insets; every component below is placed by row and
    // column in this grid.
    myContentPane.setLayout(new GridLayoutManager(8, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JBLabel jBLabel1 = new JBLabel();
    frameworkLabel = jBLabel1;
    this.loadLabelText(jBLabel1,
                       ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.run.configuration.settings.framework"));
    // Row 1, column 0; the radio buttons sit in column 1 on rows 1 to 3, so the label lines up
    // with the first of them.
    myContentPane.add(jBLabel1,
                      new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JRadioButton jRadioButton1 = new JRadioButton();
    cucumberButton = jRadioButton1;
    this.loadButtonText(jRadioButton1,
                        ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.run.settings.cucumber"));
    myContentPane.add(jRadioButton1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                         GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JRadioButton jRadioButton2 = new JRadioButton();
    rspecButton = jRadioButton2;
    this.loadButtonText(jRadioButton2,
                        ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.run.settings.rspec"));
    myContentPane.add(jRadioButton2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                         GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JRadioButton jRadioButton3 = new JRadioButton();
    testUnitButton = jRadioButton3;
    this.loadButtonText(jRadioButton3,
                        ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.run.settings.testunit"));
    myContentPane.add(jRadioButton3, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                         GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                         GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final LabeledComponent labeledComponent1 = myServerScriptComponent;
    labeledComponent1.setLabelLocation(BorderLayout.WEST);
    labeledComponent1.setText(
      ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.server.run.configuration.messages.script.path"));
    // The script path row spans both columns at the top of the form.
    myContentPane.add(labeledComponent1,
                      new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final LabeledComponent labeledComponent2 = myServerArgsComponent;
    labeledComponent2.setLabelLocation(BorderLayout.WEST);
    labeledComponent2.setText(
      ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("spork.server.run.configuration.messages.script.args"));
    // The arguments row spans both columns on row 4, below the radio buttons.
    myContentPane.add(labeledComponent2,
                      new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JSeparator jSeparator1 = new JSeparator();
    myContentPane.add(jSeparator1,
                      new GridConstraints(5, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel = new JPanel();
    panel.setLayout(new BorderLayout(0, 0));
    // Row 6 fills both ways and can grow, giving the common editor the room left in the form.
    myContentPane.add(panel,
                      new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                          GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final Spacer spacer1 = new Spacer();
    // The spacer on the last row wants to grow, so extra height collects below the other rows
    // instead of stretching them.
    myContentPane.add(spacer1,
                      new GridConstraints(7, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                          GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final ButtonGroup buttonGroup1;
    // The group makes the three framework buttons mutually exclusive.
    buttonGroup1 = new ButtonGroup();
    buttonGroup1.add(jRadioButton3);
    buttonGroup1.add(jRadioButton1);
    buttonGroup1.add(jRadioButton2);
  }

  /**
   * @noinspection ALL
   */
  private void loadLabelText(JLabel component, String text) {
    // Strips '&' markers from the text and uses the first marked character as the mnemonic. For
    // example, "&Framework:" gives the text "Framework:" with mnemonic 'F' at index 0. A doubled
    // "&&" yields a literal '&', and a lone '&' at the end is dropped.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        // Only the first marker counts; any later one just loses its '&'.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // Position in the cleaned text, which is where the underlined character ends up.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void loadButtonText(AbstractButton component, String text) {
    // Same parsing as loadLabelText, but the mnemonic is set on the button itself, so pressing it
    // with the Alt key activates the button.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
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

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same root panel that createEditor hands out.
    return myContentPane;
  }
}
