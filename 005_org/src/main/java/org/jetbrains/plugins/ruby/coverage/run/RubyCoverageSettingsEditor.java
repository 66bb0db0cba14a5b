/*
 * The editor panel for the coverage part of a Ruby run configuration: the pattern list fills the
 * centre and the rcovrt checkbox sits below it. Reset copies the configuration's coverage settings
 * into the two controls, and apply copies them back. Both get those settings through
 * RubyCoverageEnabledConfiguration.getFrom and do nothing when it returns null. So a configuration
 * without coverage settings leaves the editor as it was and is not changed.
 */
package org.jetbrains.plugins.ruby.coverage.run;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.coverage.RubyCoverageEnabledConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/**
 * The coverage tab of a Ruby run configuration: the list of include/exclude patterns, each with its enabled flag,
 * and whether rcov runs without its native extension (rcovrt).
 */
public class RubyCoverageSettingsEditor<T extends AbstractRubyRunConfiguration> extends SettingsEditor<T> {
  private final PatternsListComponent patternsList;
  private final JCheckBox ignoreRCovrtCheckBox = new JCheckBox("Don't use the native rcov extension (rcovrt)");
  /**
   * Built once in the constructor, and createEditor returns this same panel every time.
   */
  private final JPanel panel = new JPanel(new BorderLayout());

  public RubyCoverageSettingsEditor(@NotNull final Project project) {
    patternsList = new PatternsListComponent(project);
    panel.add(patternsList.getContentPane(), BorderLayout.CENTER);
    panel.add(ignoreRCovrtCheckBox, BorderLayout.SOUTH);
  }

  @Override
  protected void resetEditorFrom(final T configuration) {
    final RubyCoverageEnabledConfiguration coverage = RubyCoverageEnabledConfiguration.getFrom(configuration);
    if (coverage == null) return;
    patternsList.reset(coverage.getAllPatterns());
    ignoreRCovrtCheckBox.setSelected(coverage.shouldIgnoreRCovrt());
  }

  @Override
  protected void applyEditorTo(final T configuration) throws ConfigurationException {
    final RubyCoverageEnabledConfiguration coverage = RubyCoverageEnabledConfiguration.getFrom(configuration);
    if (coverage == null) return;
    // Each control writes only its own setting, so the pattern list and the rcovrt flag are
    // applied independently of each other.
    coverage.setAllPatterns(patternsList.getAllPatterns());
    coverage.setShouldIgnoreRCovrt(ignoreRCovrtCheckBox.isSelected());
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    return panel;
  }
}
