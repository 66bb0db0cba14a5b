// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.cucumber.run;

import com.intellij.openapi.project.Project;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;

/** Written from its callers in this project: only the members that they use. */
public class CucumberRunConfigurationType {
  public static CucumberRunConfigurationType getInstance() { return null; }
  public static void setDrbOptionIfServerIsRunning(Project p0, AbstractRubyTestsRunConfigurationParams p1) { }
}
