/*
 * A test configuration reads and sets its kind through getTestType and setTestType, always one of
 * the four TestType values and never null.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import org.jetbrains.annotations.NotNull;

/** The settings shared by test run configurations: what they run. */
public interface AbstractRubyTestsRunConfigurationParams {
  /** What a test configuration runs: one test script, one test class, one test method, or every test in a folder. */
  enum TestType {
    TEST_SCRIPT,
    TEST_CLASS,
    TEST_METHOD,
    ALL_IN_FOLDER
  }

  @NotNull
  TestType getTestType();

  void setTestType(@NotNull TestType testType);
}
