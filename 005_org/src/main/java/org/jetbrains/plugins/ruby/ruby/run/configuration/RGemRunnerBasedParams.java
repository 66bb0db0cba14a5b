/*
 * By default no runner gem version is reported (null) and a version that is set is dropped, unless
 * an implementer overrides both methods.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

/** Written from its callers in this project: only the members that they use. */
public interface RGemRunnerBasedParams {
  default String getRunnerGemVersion() { return null; }
  default void setRunnerGemVersion(String runnerGemVersion) { }
}
