/*
 * Shows four flag checkboxes and an environment field in the panel's default layout, in the order
 * they were added. Generator panels embed it: initPanel loads the saved environment,
 * getGeneratorArgs turns the checked boxes into flags appended after the typed arguments, and
 * saveSettings writes the trimmed environment back into the options object.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The common options of a Rails generator run: pretend, force, skip, quiet, and the Rails environment. */
public class GeneratorsOptionsPane extends JPanel {
  private final JCheckBox myPretendCB = new JCheckBox("Pretend");
  private final JCheckBox myForceCB = new JCheckBox("Force");
  private final JCheckBox mySkipCB = new JCheckBox("Skip");
  private final JCheckBox myQuietCB = new JCheckBox("Quiet");
  private final JTextField myEnvironmentField = new JTextField(10);

  public GeneratorsOptionsPane() {
    add(myPretendCB);
    add(myForceCB);
    add(mySkipCB);
    add(myQuietCB);
    add(new JLabel("Environment:"));
    add(myEnvironmentField);
  }

  /** Shows the saved environment. */
  public void initPanel(GeneratorOptions options, Module module) {
    myEnvironmentField.setText(options.ENVIRONMENT);
  }

  /** The chosen options, each preceded by a space, e.g. " --pretend --force". */
  public String getGeneratorArgs() {
    final StringBuilder args = new StringBuilder();
    // Example: with Pretend and Quiet checked this gives " --pretend --quiet", and with nothing
    // checked it gives "". The leading spaces are needed because callers append this string
    // directly after the trimmed arguments.
    if (myPretendCB.isSelected()) args.append(" --pretend");
    if (myForceCB.isSelected()) args.append(" --force");
    if (mySkipCB.isSelected()) args.append(" --skip");
    if (myQuietCB.isSelected()) args.append(" --quiet");
    return args.toString();
  }

  /** Keeps the chosen environment in the project's options. */
  public void saveSettings(Project project, GeneratorOptions options) {
    // A null options object, as when saveSettings comes before initPanel, leaves nothing saved.
    if (options != null) options.ENVIRONMENT = getEnvironment();
  }

  /** The Rails environment typed in, or "" for the default one. */
  public String getEnvironment() {
    // Trimmed, so " development " is saved and used as "development", and a blank field gives "",
    // which sets no RAILS_ENV.
    return myEnvironmentField.getText().trim();
  }
}
