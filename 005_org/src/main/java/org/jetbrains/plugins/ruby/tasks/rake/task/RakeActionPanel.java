/*
 * Base for the panels a rake task can show before it runs. Every method is a no-op or returns
 * null, so a subclass overrides only the parts its panel has.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task;

import com.intellij.execution.RunnerAndConfigurationSettings;

import javax.swing.JComponent;

import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/**
 * The panel that asks for a task's settings before it runs and puts them into its run configuration. This base
 * panel asks nothing: it has no content and changes no configuration; the task-specific panels extend it.
 */
public class RakeActionPanel {
  /** Fills the panel from the configuration the task ran with before (null when there is none). */
  public void initBeforeShow(RunnerAndConfigurationSettings settings) { }

  public JComponent getContentPane() { return null; }

  public void applyToConfiguration(AbstractRubyRunConfiguration configuration) { }

  /**
   * Null here because the base panel has no field that should take focus first.
   */
  public JComponent getPreferredFocusedComponent() { return null; }
}
