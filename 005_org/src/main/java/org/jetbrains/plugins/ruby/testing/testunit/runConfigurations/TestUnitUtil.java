package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

/** Written from its callers in this project: only the members that they use. */
public class TestUnitUtil {
  @NonNls private static final String RUBY_FILE_EXTENSION = ".rb";
  @NonNls private static final String TEST_FILE_PREFIX = "test_";
  @NonNls private static final String TEST_FILE_SUFFIX = "_test" + RUBY_FILE_EXTENSION;
  @NonNls private static final String SPEC_FILE_SUFFIX = "_spec" + RUBY_FILE_EXTENSION;
  @NonNls private static final String MINITEST_GEM_NAME = "minitest";

  /** The MiniTest::Spec call that opens an example group. */
  @NonNls private static final Set<String> MINITEST_GROUP_CALLS = new HashSet<String>(Arrays.asList("describe"));
  /** The MiniTest::Spec calls whose blocks run in an example instance: examples and their hooks. */
  @NonNls private static final Set<String> MINITEST_EXAMPLE_OR_BEFORE_AFTER_CALLS =
    new HashSet<String>(Arrays.asList("it", "specify", "before", "after", "let", "subject"));

  /** A Test::Unit file: "test_user.rb" or "user_test.rb" (not a folder). */
  public static boolean isFileWithValidTestUnitFileName(@Nullable final VirtualFile file) {
    if (file == null || file.isDirectory()) return false;
    final String name = file.getName();
    return name.endsWith(TEST_FILE_SUFFIX) || (name.startsWith(TEST_FILE_PREFIX) && name.endsWith(RUBY_FILE_EXTENSION));
  }

  /** A MiniTest file: a Test::Unit style name, or a spec one ("user_spec.rb"). */
  public static boolean isFileWithValidMiniTestFileName(@Nullable final VirtualFile file) {
    return isFileWithValidTestUnitFileName(file) || (file != null && !file.isDirectory() && file.getName().endsWith(SPEC_FILE_SUFFIX));
  }

  /** MiniTest support is on for a module that has the minitest gem. */
  public static boolean isMiniTestSupportEnabled(@Nullable final Module module) {
    return module != null && GemSearchUtil.findGem(module, MINITEST_GEM_NAME) != null;
  }

  /** A "describe ... do ... end" call. */
  public static boolean isMiniTestExampleGroupCall(@Nullable final RBlockCall call) {
    return call != null && MINITEST_GROUP_CALLS.contains(call.getPossibleCommand());
  }

  /**
   * The nearest example or hook block ("it", "before" ...) around element (element itself included), or null when
   * an example group block or none comes first.
   */
  @Nullable
  public static RPossibleCall getSimpleCoveringExampleOrBeforeAfterScope(@Nullable final PsiElement element) {
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, false);
    while (call != null) {
      final String command = call.getPossibleCommand();
      if (MINITEST_EXAMPLE_OR_BEFORE_AFTER_CALLS.contains(command)) return call;
      if (MINITEST_GROUP_CALLS.contains(command)) return null;
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return null;
  }

  /** The nearest "describe" block around element (element itself excluded), or null. */
  @Nullable
  public static RBlockCall getSimpleCoveringExampleGroupScope(@Nullable final PsiElement element) {
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, true);
    while (call != null && !isMiniTestExampleGroupCall(call)) {
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return call;
  }
  /** Whether the module uses the test-unit gem (rather than the test/unit of Ruby's standard library). */
  public static boolean isTestUnitGemAttached(com.intellij.openapi.module.Module module) {
    return module != null && org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(module, "test-unit") != null;
  }
  /** Test::Unit support is on for a module that has the test-unit gem or a Rails test/unit folder. */
  public static boolean isTestUnitSupportEnabled(com.intellij.openapi.module.Module module) {
    return module != null && (isTestUnitGemAttached(module) || org.jetbrains.plugins.ruby.rails.RailsUtil.getTestsStdUnitRoot(module) != null);
  }

  /** A test closure of ActiveSupport::TestCase: test "name" do ... end. */
  public static boolean isTestClosureCall(@Nullable final RPossibleCall call) {
    return call instanceof RBlockCall && "test".equals(call.getPossibleCommand());
  }

  /** Whether element lies in (or is) the block of a test closure call. */
  public static boolean isInActiveSupportTestClosureBlock(@Nullable final PsiElement element) {
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, false);
    while (call != null) {
      if (isTestClosureCall(call)) return true;
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return false;
  }

  /** A Test::Unit test file of the project: a Ruby file named like a test. */
  public static boolean isTestUnitFile(@Nullable final com.intellij.openapi.project.Project project, @Nullable final VirtualFile file) {
    return project != null && isFileWithValidTestUnitFileName(file);
  }
}
