/*
 * Registers call types for the test DSL method names of Shoulda, Test::Unit/minitest and RSpec,
 * split into class-context and instance-context calls.
 */
package org.jetbrains.plugins.ruby.testing;

import java.util.Arrays;
import java.util.HashSet;

import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypeRegistry;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class TestsDSLCallTypeProvider implements RubyCallTypeProvider {
  /**
   * Both sets are filled once when the class loads; being sets, they merge names listed by more
   * than one framework within the same context.
   */
  private static HashSet<String> classContextCallNames = new HashSet<String>();
  private static HashSet<String> instanceContextCallNames = new HashSet<String>();

  static {
    classContextCallNames.addAll(Arrays.asList(ShouldaUtil.GROUP_CALLS_SHORT_NAMES));
    instanceContextCallNames.addAll(ShouldaUtil.TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES);
    instanceContextCallNames.addAll(TestUnitUtil.TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES);
    classContextCallNames.addAll(TestUnitUtil.MINITEST_GROUP_CALL_SHORT_NAMES);
    instanceContextCallNames.addAll(TestUnitUtil.MINITEST_INSTANCE_CONTEXT_CALLS_SHORT_NAMES);
    classContextCallNames.addAll(RSpecUtil.CLASS_CONTEXT_CALLS);
    instanceContextCallNames.addAll(RSpecUtil.INSTANCE_CONTEXT_CALLS);
  }

  /**
   * The two loops differ only in the last constructor argument: true for class-context names and
   * false for instance-context names. A name present in both sets is registered twice, once with
   * each value.
   */
  @Override
  public void registerCallTypes(RubyCallTypeRegistry registry) {
    for (String callName : classContextCallNames) {
      registry.registerCallType(new RubyCallType(callName, false, true));
    }
    for (String callName : instanceContextCallNames) {
      registry.registerCallType(new RubyCallType(callName, false, false));
    }
  }
}
