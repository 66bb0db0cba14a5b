// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

/** Written from its callers in this project: only the members that they use. */
public interface GeneratorActionConfigurator {
}
