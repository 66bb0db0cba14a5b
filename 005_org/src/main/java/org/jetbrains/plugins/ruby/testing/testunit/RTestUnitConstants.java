/*
 * Holds Ruby class names and name parts that the test-unit helpers use to decide whether a class
 * is a test case. The two sets are matched against the literal superclass text of a class
 * declaration. The three single names are compared along a symbol's parent chain to recognise
 * Test::Unit::TestCase.
 */
package org.jetbrains.plugins.ruby.testing.testunit;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;

public class RTestUnitConstants {
  @NonNls public static final String TEST_UNIT_TESTCASE = "Test::Unit::TestCase";

  @NonNls
  public static final Set<String> STD_TESTUNIT_TESTCASES =
      new HashSet<String>(Arrays.asList(
          TEST_UNIT_TESTCASE,
          "ActionController::TestCase",
          "ActionController::IntegrationTest",
          "ActionController::PerformanceTest",
          "ActionView::TestCase",
          "ActiveSupport::TestCase",
          "ActionDispatch::PerformanceTest",
          "ActionMailer::TestCase"));
	
  /**
   * A superclass found in this set counts as a test case in the same way as one in
   * STD_TESTUNIT_TESTCASES.
   */
  @NonNls
  public static final Set<String> STD_MINITEST_TESTCASES =
      new HashSet<String>(Arrays.asList(
	          "MiniTest::Unit::TestCase",
	          "MiniTest::Spec",
	          "MiniTest::Rails::Model",
	          "MiniTest::Rails::Spec",
	          "MiniTest::Rails::Mailer",
	          "MiniTest::Rails::Helper",
	          "MiniTest::Rails::Controller"));

  @NonNls public static final String TEST_CASE_CLASS_NAME = "TestCase";
  @NonNls public static final String UNIT_MODULE_NAME = "Unit";

  @NonNls public static final String TEST_MODULE_NAME = "Test";

  // Prohibits instantiation
  private RTestUnitConstants() {
  }
}
