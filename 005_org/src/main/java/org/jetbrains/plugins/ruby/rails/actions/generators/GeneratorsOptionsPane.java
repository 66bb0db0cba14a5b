// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

/** Written from its callers in this project: only the members that they use. */
public class GeneratorsOptionsPane {
  public void initPanel(GeneratorOptions p0, Module p1) { }
  public <R> R getGeneratorArgs() { return null; }
  public void saveSettings(Project p0, GeneratorOptions p1) { }
  public <R> R getEnvironment() { return null; }
}
