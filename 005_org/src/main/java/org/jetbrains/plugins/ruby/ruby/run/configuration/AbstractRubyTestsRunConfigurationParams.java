// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run.configuration;

/** Written from its callers in this project: only the members that they use. */
public interface AbstractRubyTestsRunConfigurationParams {
  public static class TestType {
  }
}
