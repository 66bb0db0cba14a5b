/*
 * A single query, answered per module by whatever implements it.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.openapi.module.Module;

/** Tells whether a module has Cucumber support (its features and step definitions) switched on. */
public interface CucumberInfoProvider {
  boolean isCucumberSupportEnabled(Module module);
}
