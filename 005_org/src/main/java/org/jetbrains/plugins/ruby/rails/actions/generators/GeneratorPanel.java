// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;

/** Written from its callers in this project: only the members that they use. */
public interface GeneratorPanel {
  default void initPanel(GeneratorOptions p0, Module p1) { }
}
