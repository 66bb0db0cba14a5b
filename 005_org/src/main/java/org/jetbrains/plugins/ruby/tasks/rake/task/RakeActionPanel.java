// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.tasks.rake.task;

import com.intellij.execution.RunnerAndConfigurationSettings;
import javax.swing.JComponent;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

/** Written from its callers in this project: only the members that they use. */
public class RakeActionPanel {
  public void initBeforeShow(RunnerAndConfigurationSettings p0) { }
  public JComponent getContentPane() { return null; }
  public void applyToConfiguration(AbstractRubyRunConfiguration p0) { }
  public JComponent getPreferredFocusedComponent() { return null; }
}
