// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.cucumber.inspections;

/** Written from its callers in this project: only the members that they use. */
public interface StepDefinitionsSnippetProvider {
  default String makeSnippet(String p0, String p1, MultilineArgClassStub p2) { return null; }
  public static class MultilineArgClassStub {
  }
}
