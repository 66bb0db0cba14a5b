/*
 * Static helpers that tell Test::Unit and MiniTest code apart. They check file names, check for
 * gems to switch support on per module, and walk up the PSI tree through enclosing block calls by
 * their command name ("it", "describe", "test"). The name helpers build what a run needs: the
 * test_... method that a test closure defines, and, for a MiniTest::Spec example, a full display
 * name plus a regex filter. The call-name sets are fixed when the class initializes; the walks
 * here and the structure view read them, the latter through the public aliases.
 */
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
    // Either pattern passes: "user_test.rb" by the suffix, and "test_user.rb" by the prefix plus
    // the extension. "test_helper.rb" passes too, while "usertest.rb" does not.
    return name.endsWith(TEST_FILE_SUFFIX) || (name.startsWith(TEST_FILE_PREFIX) && name.endsWith(RUBY_FILE_EXTENSION));
  }

  /** A MiniTest file: a Test::Unit style name, or a spec one ("user_spec.rb"). */
  public static boolean isFileWithValidMiniTestFileName(@Nullable final VirtualFile file) {
    // Spec names count only for real files, and a null file fails both checks.
    return isFileWithValidTestUnitFileName(file) || (file != null && !file.isDirectory() && file.getName().endsWith(SPEC_FILE_SUFFIX));
  }

  /** MiniTest support is on for a module that has the minitest gem. */
  public static boolean isMiniTestSupportEnabled(@Nullable final Module module) {
    // A null module means no support; otherwise support depends only on finding the gem.
    return module != null && GemSearchUtil.findGem(module, MINITEST_GEM_NAME) != null;
  }

  /** A "describe ... do ... end" call. */
  public static boolean isMiniTestExampleGroupCall(@Nullable final RBlockCall call) {
    // A null call, or any command other than describe, gives false.
    return call != null && MINITEST_GROUP_CALLS.contains(call.getPossibleCommand());
  }

  /**
   * The nearest example or hook block ("it", "before" ...) around element (element itself included), or null when
   * an example group block or none comes first.
   */
  @Nullable
  public static RPossibleCall getSimpleCoveringExampleOrBeforeAfterScope(@Nullable final PsiElement element) {
    // Non-strict lookup, so the element itself is checked first when it is a block call.
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, false);
    while (call != null) {
      final String command = call.getPossibleCommand();
      // The nearest match decides. For an it block inside a describe block, code inside the it
      // block returns the it call, while code sitting directly in the describe block returns null.
      if (MINITEST_EXAMPLE_OR_BEFORE_AFTER_CALLS.contains(command)) return call;
      if (MINITEST_GROUP_CALLS.contains(command)) return null;
      // Other block calls, such as "each", are stepped over as the walk moves outward one
      // enclosing block call at a time.
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return null;
  }

  /** The nearest "describe" block around element (element itself excluded), or null. */
  @Nullable
  public static RBlockCall getSimpleCoveringExampleGroupScope(@Nullable final PsiElement element) {
    // Strict lookup: a describe call passed in is not its own scope, so the result is the group
    // around it.
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, true);
    // Stops at the innermost describe, so nested groups give the inner one.
    while (call != null && !isMiniTestExampleGroupCall(call)) {
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return call;
  }
  /** Whether the module uses the test-unit gem (rather than the test/unit of Ruby's standard library). */
  public static boolean isTestUnitGemAttached(com.intellij.openapi.module.Module module) {
    // Looked up by the gem name "test-unit"; a null module gives false.
    return module != null && org.jetbrains.plugins.ruby.gem.util.GemSearchUtil.findGem(module, "test-unit") != null;
  }
  /** Test::Unit support is on for a module that has the test-unit gem or a Rails test/unit folder. */
  public static boolean isTestUnitSupportEnabled(com.intellij.openapi.module.Module module) {
    // Either the gem or a non-null RailsUtil.getTestsStdUnitRoot is enough to switch support on.
    return module != null && (isTestUnitGemAttached(module) || org.jetbrains.plugins.ruby.rails.RailsUtil.getTestsStdUnitRoot(module) != null);
  }

  /** A test closure of ActiveSupport::TestCase: test "name" do ... end. */
  public static boolean isTestClosureCall(@Nullable final RPossibleCall call) {
    // The instanceof check also turns a null call into false. Setup and teardown blocks don't
    // count as test closures.
    return call instanceof RBlockCall && "test".equals(call.getPossibleCommand());
  }

  /** Whether element lies in (or is) the block of a test closure call. */
  public static boolean isInActiveSupportTestClosureBlock(@Nullable final PsiElement element) {
    // Unlike the MiniTest walk, this one never stops early: any enclosing test call, however far
    // out, gives true.
    RBlockCall call = PsiTreeUtil.getParentOfType(element, RBlockCall.class, false);
    while (call != null) {
      if (isTestClosureCall(call)) return true;
      call = PsiTreeUtil.getParentOfType(call, RBlockCall.class, true);
    }
    return false;
  }

  /** A Test::Unit test file of the project: a Ruby file named like a test. */
  public static boolean isTestUnitFile(@Nullable final com.intellij.openapi.project.Project project, @Nullable final VirtualFile file) {
    // Checks only that a project is given and that the name fits; the file is not looked up in the
    // project.
    return project != null && isFileWithValidTestUnitFileName(file);
  }
  /** The ActiveSupport::TestCase calls whose blocks run in a test instance: tests and their hooks. */
  public static final Set<String> TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES = new HashSet<String>(Arrays.asList("test", "setup", "teardown"));
  /** The MiniTest::Spec calls that open an example group. */
  public static final Set<String> MINITEST_GROUP_CALL_SHORT_NAMES = MINITEST_GROUP_CALLS;
  /** The MiniTest::Spec calls whose blocks run in an example instance. */
  public static final Set<String> MINITEST_INSTANCE_CONTEXT_CALLS_SHORT_NAMES = MINITEST_EXAMPLE_OR_BEFORE_AFTER_CALLS;
  /** Whether element lies in a test closure call (test "name" do ... end), the call itself included. */
  public static boolean isInActiveSupportTestClosureRegion(@org.jetbrains.annotations.NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement element) {
    // Delegates to RubyPsiInterpreter.isInCallScope with the single name "test".
    return org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter.isInCallScope(element, ACTIVE_SUPPORT_TEST_CALLS, null);
  }

  /** The method that the test closure around element defines: test "adds numbers" gives "test_adds_numbers". */
  @Nullable
  public static String determineCurrentTestNameByTestClosure(@org.jetbrains.annotations.NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement element) {
    // The Ref receives the example name found by gatherGroupsAndExampleNames. The group list
    // passed in is not kept.
    final com.intellij.openapi.util.Ref<String> name = new com.intellij.openapi.util.Ref<String>();
    org.jetbrains.plugins.ruby.testing.BddTestsUtil.gatherGroupsAndExampleNames(element, ACTIVE_SUPPORT_TEST_CALLS.toArray(new String[0]),
                                                                             new String[0], new java.util.ArrayList<String>(), name, true, null);
    // Each run of whitespace becomes one underscore, so "adds  two numbers" gives
    // "test_adds_two_numbers". When no name is found, the result is null.
    return name.get() == null ? null : "test_" + name.get().replaceAll("\\s+", "_");
  }

  /** Whether element lies in a MiniTest::Spec example or group call (describe/it ... do ... end). */
  public static boolean isInMiniTestSpecExampleOrGroupRegion(@org.jetbrains.annotations.NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement element) {
    // The set holds describe, it and specify, so group bodies count as well as examples.
    return org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter.isInCallScope(element, MINITEST_GROUP_OR_EXAMPLE_CALLS, null);
  }

  /**
   * For an element in a MiniTest::Spec example: the example's full name ("Stack pops") and the filter that picks the
   * test method MiniTest makes of it ("/^test_\\d+_pops$/"). Null when element lies in no example.
   */
  @Nullable
  public static com.intellij.openapi.util.Pair<String, String> determineCurrentTestNameAndFilterByMiniTestClosure(@org.jetbrains.annotations.NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement element) {
    final java.util.List<String> groups = new java.util.ArrayList<String>();
    final com.intellij.openapi.util.Ref<String> example = new com.intellij.openapi.util.Ref<String>();
    // it and specify are passed as example calls and describe as the group call. A false result
    // and a missing example name both give null.
    if (!org.jetbrains.plugins.ruby.testing.BddTestsUtil.gatherGroupsAndExampleNames(element, MINITEST_EXAMPLE_CALLS.toArray(new String[0]),
                                                                                 MINITEST_GROUP_CALLS.toArray(new String[0]), groups, example, true, null)
        || example.get() == null) {
      return null;
    }
    final StringBuilder fullName = new StringBuilder();
    // Groups are joined from the last gathered to the first, each followed by a space: groups
    // ["empty", "Stack"] with example "pops" give "Stack empty pops".
    for (int i = groups.size() - 1; i >= 0; i--) fullName.append(groups.get(i)).append(' ');
    fullName.append(example.get());
    return com.intellij.openapi.util.Pair.create(fullName.toString(),
                                                 "/^test_\\d+_" + example.get().replaceAll("([^\\w\\s])", "\\\\$1") + "$/");
  }

  /**
   * These sets are declared below the methods that use them. Static fields are all set before any
   * of those methods can be called from outside the class.
   */
  @NonNls private static final Set<String> ACTIVE_SUPPORT_TEST_CALLS = new HashSet<String>(Arrays.asList("test"));
  @NonNls private static final Set<String> MINITEST_EXAMPLE_CALLS = new HashSet<String>(Arrays.asList("it", "specify"));
  @NonNls private static final Set<String> MINITEST_GROUP_OR_EXAMPLE_CALLS = new HashSet<String>(Arrays.asList("describe", "it", "specify"));
  /** The test closure (test "adds numbers" do ... end) in testClass's body that defines the method testMethodName. */
  @Nullable
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement findValidTestClosure(@org.jetbrains.annotations.NotNull final String testMethodName,
                                                                                         @org.jetbrains.annotations.NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass testClass) {
    // A class without a body has no closures to match.
    final org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement body = testClass.getCompoundStatement();
    if (body == null) return null;
    // Only direct statements of the body are scanned, so a closure nested inside another call is
    // not found. The first closure whose generated name equals testMethodName wins.
    for (Object statement : body.getStatements()) {
      if (statement instanceof RBlockCall && isTestClosureCall((RBlockCall)statement)
          && testMethodName.equals(determineCurrentTestNameByTestClosure((RBlockCall)statement))) {
        return (RBlockCall)statement;
      }
    }
    return null;
  }
  /** A Test::Unit file by its name; with includeMiniTestNames a MiniTest spec name ("user_spec.rb") counts too. */
  public static boolean isFileWithValidTestUnitFileName(@Nullable final VirtualFile file, final boolean includeMiniTestNames) {
    // With false, this is the plain Test::Unit name check.
    return includeMiniTestNames ? isFileWithValidMiniTestFileName(file) : isFileWithValidTestUnitFileName(file);
  }
}
