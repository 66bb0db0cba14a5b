/*
 * A single static check that ties Cucumber support to a gem lookup.
 */
package org.jetbrains.plugins.ruby.cucumber;

/** Written from its callers in this project: only the members that they use. */
public class RubyCucumberUtil {
  /** Cucumber support is on for a module that has the cucumber gem. */
  public static boolean isCucumberSupportEnabled(com.intellij.openapi.module.Module module) {
    // A null module short-circuits to false before the gem lookup runs.
    return module != null && org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(module, "cucumber") != null;
  }
}
