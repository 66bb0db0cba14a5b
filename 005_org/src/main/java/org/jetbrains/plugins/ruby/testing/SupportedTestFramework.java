/*
 * Enumerates the supported test frameworks, each with a colon-prefixed id used for persistence and
 * a localized display name. Lists of frameworks are converted to and from a space-separated string
 * of ids. Helper checks group the frameworks into BDD ones (RSpec, Cucumber) and Test::Unit-based
 * ones (Test::Unit, Shoulda).
 */
package org.jetbrains.plugins.ruby.testing;

import com.intellij.openapi.diagnostic.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public enum SupportedTestFramework {

  TEST_UNIT(":test_unit", RBundle.message("test.frameworks.names.testunit")),
  SHOULDA(":shoulda", RBundle.message("test.frameworks.names.shoulda")),
  RSPEC(":rspec", RBundle.message("test.frameworks.names.rspec")),
  CUCUMBER(":cucumber", RBundle.message("test.frameworks.names.cucumber"));

  private static final Logger LOG = Logger.getInstance(SupportedTestFramework.class.getName());
  private final String frameworkId;
  private final String presentableName;

  private SupportedTestFramework(@NonNls final String frameworkId, @NotNull final String name) {
    this.frameworkId = frameworkId;
    presentableName = name;
  }

  public String getFrameworkId() {
    return frameworkId;
  }

  public String getPresentableName() {
    return presentableName;
  }

  /**
   * Each id is followed by one space, so [RSPEC, CUCUMBER] becomes ":rspec :cucumber " with a
   * trailing space, and an empty list gives an empty string.
   */
  public static String serialize(List<SupportedTestFramework> frameworks) {
    final StringBuilder builder = new StringBuilder();
    for (SupportedTestFramework framework : frameworks) {
      builder.append(framework.getFrameworkId()).append(' ');
    }
    return builder.toString();
  }

  /**
   * The tokenizer drops empty tokens, so trailing or repeated spaces are harmless. Unknown ids are
   * logged and skipped, and repeated ids yield repeated entries in input order.
   */
  public static List<SupportedTestFramework> deserialize(String str) {
    final List<SupportedTestFramework> result = new ArrayList<SupportedTestFramework>();
    final StringTokenizer tokenizer = new StringTokenizer(str, " ");
    while (tokenizer.hasMoreTokens()) {
      final String frameworkId = tokenizer.nextToken();
      boolean unexpectedId = true;
      // Ids are compared exactly, including the leading colon, against each constant in
      // declaration order.
      for (SupportedTestFramework testFramework : values()) {
        if (testFramework.getFrameworkId().equals(frameworkId)) {
          result.add(testFramework);
          unexpectedId = false;
          break;
        }
      }
      if (unexpectedId) {
        LOG.warn("Unexpected test framework id - " + frameworkId);
      }
    }
    return result;
  }

  public static boolean containsBddFramework(@NotNull final List<SupportedTestFramework> frameworks) {
    for (SupportedTestFramework framework : frameworks) {
      if (framework == CUCUMBER || framework == RSPEC) {
        return true;
      }
    }
    return false;
  }

  public static boolean containsTestUnitBasedFramework(@NotNull final List<SupportedTestFramework> frameworks) {
    for (SupportedTestFramework framework : frameworks) {
      if (framework == TEST_UNIT || framework == SHOULDA) {
        return true;
      }
    }
    return false;
  }
}
