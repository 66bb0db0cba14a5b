/*
 * Builds and fills a Swing form for running one Capistrano task, with a task-arguments field, a
 * stage combo box, a read-only description pane and a trace check box. The constructor first lays
 * the widgets out with initComponents. It then hands the task's description, name and module to
 * TaskUIUtil, which fills the description and the stage list and bounds the panel size.
 * initBeforeShow copies arguments, stage and trace flag from an existing run configuration into
 * the widgets. applyToConfiguration writes them back through whichever parameter interfaces the
 * target configuration implements.
 */
package org.jetbrains.plugins.ruby.tasks.capistrano.actions;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.capistrano.run.configuration.CapistranoRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.capistrano.run.configuration.CapistranoRunConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.capistrano.task.CapistranoTask;
import org.jetbrains.plugins.ruby.tasks.rake.task.CommonRakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.special.TaskUIUtil;

public class CapistranoStagedActionPanel extends RakeActionPanel {
  private JTextField myTaskArgsField;
  private JComboBox myStageComboBox;
  private JPanel contentPanel;
  private JTextPane myTaskDescLabel;
  private JCheckBox myTraceCheckBox;

  /**
   * Resolved from the resource bundle once, when the class loads.
   */
  public static final String DEFAULT_STAGE = RBundle.message("run.configuration.capistrano.stage.default");

  /**
   * initComponents must run first, because the TaskUIUtil calls below read the widget fields, and
   * those stay null until it runs; module may be null and is passed on as is to the stage setup.
   */
  public CapistranoStagedActionPanel(@NotNull final CapistranoTask task, @Nullable Module module) {
    super();
    initComponents();
    TaskUIUtil.initTaskDescLabel_Component(task.getDescription(), myTaskDescLabel);
    TaskUIUtil.initCapistranoStages_Component(task.getName(), myStageComboBox, module);
    TaskUIUtil.setPanelSizeRestrictions(task.getDescription(), myTaskDescLabel, contentPanel);
  }

  @Override
  public void initBeforeShow(@Nullable final RunnerAndConfigurationSettings settings) {
    // With null settings the widgets keep the values set by the constructor; otherwise the
    // configuration is cast unchecked, so any settings not holding a CapistranoRunConfiguration
    // fail with ClassCastException.
    if (settings != null) {
      final CapistranoRunConfiguration config = (CapistranoRunConfiguration)settings.getConfiguration();
      myTaskArgsField.setText(config.getTaskArgs());
      TaskUIUtil.setStageFromRunConfiguration(config, myStageComboBox);
      TaskUIUtil.setTraceOptionFromRunConfiguration(config, myTraceCheckBox);
    }
  }

  @Override
  public JComponent getContentPane() {
    return contentPanel;
  }

  @Override
  public void applyToConfiguration(@NotNull AbstractRubyRunConfiguration configuration) {
    // The three instanceof checks are independent: a configuration implementing several of these
    // interfaces receives every matching value, and one implementing none is left unchanged.
    if (configuration instanceof TaskRunConfigurationParams) {
      CommonRakeActionPanel.applyTaskArgs(((TaskRunConfigurationParams) configuration), myTaskArgsField);
    }
    if (configuration instanceof CapistranoRunConfigurationParams) {
      TaskUIUtil.applyTaskStageInfo(((CapistranoRunConfigurationParams) configuration), myStageComboBox);
    }
    if (configuration instanceof OptionTraceConfigurationParams) {
      TaskUIUtil.applyTraceOptionInfo((OptionTraceConfigurationParams)configuration, myTraceCheckBox);
    }
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myTaskArgsField;
  }

  /**
   * Builds a five-row, one-column grid: row 0 holds the description pane, row 1 a two-row sub-grid
   * with the arguments and stage rows, row 2 an empty panel, row 3 the trace check box, and row 4
   * a vertical spacer that takes spare height so the rows above stay packed at the top.
   */
  private void initComponents() {
    contentPanel = new JPanel();
    contentPanel.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    contentPanel.add(spacer1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                                  1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    contentPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JLabel label1 = new JLabel();
    // The bundle text may carry an '&' mnemonic marker, which setMnemonicLabelText strips and
    // turns into the label's mnemonic.
    setMnemonicLabelText(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rake.action.execute.task.dialog.task.args.label"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myTaskArgsField = new JTextField();
    // Spans columns 1 and 2 with a minimum width of 200 and a preferred width of 250; a height of
    // -1 leaves the height to the layout.
    panel1.add(myTaskArgsField, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(200, -1), new Dimension(250, -1), null));
    final JLabel label2 = new JLabel();
    // Unlike the other captions, this text is a literal rather than a bundle lookup.
    label2.setText("Stage:");
    panel1.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myStageComboBox = new JComboBox();
    panel1.add(myStageComboBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    final Spacer spacer2 = new Spacer();
    // Sits beside the combo box and takes the spare width, so the combo box is not stretched
    // across the whole row.
    panel1.add(spacer2, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    contentPanel.add(panel2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myTaskDescLabel = new JTextPane();
    // Placeholder only; the constructor replaces it with the task description through TaskUIUtil.
    myTaskDescLabel.setText("Text");
    myTaskDescLabel.setEnabled(true);
    myTaskDescLabel.setEditable(false);
    // A non-editable pane painted with the panel colour, so the description reads like a
    // multi-line label.
    myTaskDescLabel.setBackground(UIManager.getColor("Panel.background"));
    contentPanel.add(myTaskDescLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myTraceCheckBox = new JCheckBox();
    setMnemonicButtonText(myTraceCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rake.action.execute.task.version.dialog.trace.cb"));
    myTraceCheckBox.setToolTipText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.rake.task.options.trace"));
    contentPanel.add(myTraceCheckBox, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    return contentPanel;
  }

  /**
   * Strips '&' markers from str: the first '&' that is followed by another character besides '&'
   * marks the mnemonic, whose index is its position in the stripped text, and "&&" yields one
   * literal '&'. Example: "Task &args:" becomes "Task args:" with mnemonic 'a' at index 5, because
   * five characters have been appended before the 'a'.
   */
  private void setMnemonicLabelText(JLabel label, String str) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) == '&') {
        i++;
        // A lone '&' at the end of the string is dropped without being appended.
        if (i == str.length()) {
          break;
        }
        // Only the first marker counts; a later "&x" still drops the '&' but keeps the 'x' as
        // plain text.
        if (!haveMnemonic && str.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = str.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(str.charAt(i));
    }
    label.setText(result.toString());
    // Without a marker the label gets only its text, and no mnemonic is set.
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Same parsing rules as setMnemonicLabelText, but the result goes to the button through
   * setMnemonic instead of setDisplayedMnemonic.
   */
  private void setMnemonicButtonText(AbstractButton button, String str) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) == '&') {
        i++;
        if (i == str.length()) {
          break;
        }
        if (!haveMnemonic && str.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = str.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(str.charAt(i));
    }
    button.setText(result.toString());
    if (haveMnemonic) {
      button.setMnemonic(mnemonic);
      button.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
