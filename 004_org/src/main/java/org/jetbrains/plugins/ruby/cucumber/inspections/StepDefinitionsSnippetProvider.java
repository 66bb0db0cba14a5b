package org.jetbrains.plugins.ruby.cucumber.inspections;

/** Makes the text of a new step definition for a step. */
public interface StepDefinitionsSnippetProvider {
  /**
   * The step definition for a step with the given keyword and name; multilineArg is the step's doc string
   * or table, or null when it has neither.
   */
  String makeSnippet(String stepKeyword, String stepName, MultilineArgClassStub multilineArg);
}
