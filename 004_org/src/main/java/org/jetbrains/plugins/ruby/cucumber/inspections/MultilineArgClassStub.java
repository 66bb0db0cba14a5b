// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.cucumber.inspections;

/** Written from its callers in this project: only the members that they use. */
public class MultilineArgClassStub extends StepDefinitionsSnippetProvider.MultilineArgClassStub {
  public static final Object Type = null;
  public <R> R defaultArgName() { return null; }
  public boolean isTable() { return false; }
}
