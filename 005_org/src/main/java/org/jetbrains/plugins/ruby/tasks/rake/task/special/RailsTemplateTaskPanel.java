/*
 * Provides the dialog panel for running a Rails template task. The constructor builds a fixed
 * Swing layout, fills the description from the task and prepares the template combo box. Before
 * the panel is shown, initBeforeShow copies the trace flag from an existing run configuration.
 * applyToConfiguration later writes the chosen template back as a LOCATION task argument, copies
 * the trace flag and stores the selector's settings. The root panel is what callers embed, and the
 * template selector receives the initial focus.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task.special;

import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.module.Module;
import com.intellij.ui.ComboboxWithBrowseButton;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.facet.ui.RailsUIUtil;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.OptionTraceConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.TaskRunConfigurationParams;
import org.jetbrains.plugins.ruby.tasks.rake.runConfigurations.RakeRunConfiguration;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeActionPanel;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

public class RailsTemplateTaskPanel extends RakeActionPanel {
  private JTextPane descriptionPane;
  private JCheckBox traceCheckBox;
  private JPanel rootPanel;
  private ComboboxWithBrowseButton templateSelector;

  public RailsTemplateTaskPanel(@NotNull RakeTask task, @NotNull Module module) {
    super();

    // The layout must be built first, because the next calls fill and size the description pane
    // and root panel that it creates.
    $$$setupUI$$$();
    TaskUIUtil.initTaskDescLabel_Component(task.getDescription(), descriptionPane);
    TaskUIUtil.setPanelSizeRestrictions(task.getDescription(), descriptionPane, rootPanel);
    RailsUIUtil.customizeTemplateSelector(templateSelector);
  }

  @Override
  public void initBeforeShow(@Nullable final RunnerAndConfigurationSettings forRunnerAndConfigurationSettings) {
    if (forRunnerAndConfigurationSettings != null) {
      // The cast assumes the settings hold a Rake run configuration. Null settings leave the check
      // box in its initial state.
      TaskUIUtil.setTraceOptionFromRunConfiguration((RakeRunConfiguration)forRunnerAndConfigurationSettings.getConfiguration(),
                                  traceCheckBox);
    }
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return templateSelector;
  }

  @Override
  public JComponent getContentPane() {
    return rootPanel;
  }

  @Override
  public void applyToConfiguration(@NotNull final AbstractRubyRunConfiguration configuration) {
    // Only configurations that accept task arguments receive the template. The argument uses the
    // selected item's string form, so selecting path/t.rb gives LOCATION=path/t.rb.
    if (configuration instanceof TaskRunConfigurationParams) {
      ((TaskRunConfigurationParams)configuration).setTaskArgs("LOCATION=" + templateSelector.getComboBox().getSelectedItem());
    }

    if (configuration instanceof OptionTraceConfigurationParams) {
      TaskUIUtil.applyTraceOptionInfo((OptionTraceConfigurationParams)configuration, traceCheckBox);
    }

    // Selector settings are saved on every apply, whether or not the configuration accepted the
    // template argument.
    RailsUIUtil.saveTemplateSettings(templateSelector);
  }

  /**
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    rootPanel = new JPanel();
    // Four rows in one column hold the description, the label-and-selector row, the trace check
    // box, and a spacer that takes the leftover height.
    rootPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    descriptionPane = new JTextPane();
    descriptionPane.setEditable(false);
    descriptionPane.setText("Text");
    descriptionPane.setEnabled(true);
    descriptionPane.setBackground(UIManager.getColor("Panel.background"));
    rootPanel.add(descriptionPane, new GridConstraints(0, 0, 1, 1, 8, 0, 3, 3, null, null, null));
    final JPanel panel1 = new JPanel();
    // A nested one-row, two-column panel keeps the location label beside the selector.
    panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootPanel.add(panel1, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    final JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rake.action.execute.template.location"));
    panel1.add(label1, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    templateSelector = new ComboboxWithBrowseButton();
    panel1.add(templateSelector, new GridConstraints(0, 1, 1, 1, 0, 0, 7, 3, null, null, null));
    traceCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(traceCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rake.action.execute.task.version.dialog.trace.cb"));
    traceCheckBox.setToolTipText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.rake.task.options.trace"));
    rootPanel.add(traceCheckBox, new GridConstraints(2, 0, 1, 1, 8, 0, 3, 0, null, null, null));
    final Spacer spacer1 = new Spacer();
    rootPanel.add(spacer1, new GridConstraints(3, 0, 1, 1, 0, 2, 1, 6, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    // Strips '&' markers from the text. The first '&' followed by another character makes that
    // character the mnemonic, at its index in the stripped text. '&&' yields a literal '&', and a
    // trailing '&' is dropped. For example, "&Location" shows "Location" with mnemonic L at index
    // 0.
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
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    // Uses the same '&' parsing as the label version but sets the button's own mnemonic key. For
    // example, "Tr&ace" shows "Trace" with mnemonic a at index 2.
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

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same root panel as getContentPane.
    return rootPanel;
  }
}
