/*
 * Holds the Shoulda helpers for recognizing calls, finding enclosing blocks and matching test
 * names. Calls are classified by their command name: "should" is an example, "context" is a group,
 * and "setup"/"teardown" are hooks. determineExampleNameImpl builds an example's display name, or
 * its Test::Unit-style name, from the enclosing context names and the upper test class.
 * findValidTestClosure walks the class body through collectShouldClosures and collectExampleCalls
 * and returns the first should call whose computed name matches the given one. Shoulda counts as
 * loaded only when the gem or plugin is enabled and the Shoulda::ClassMethods module resolves in
 * the project.
 */
package org.jetbrains.plugins.ruby.testing.shoulda;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.testing.BddTestsUtil;
import org.jetbrains.plugins.ruby.testing.testunit.RTestUnitUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class ShouldaUtil {
    @NonNls public final static String SHOULDA_OLD_GEM_NAME = "thoughtbot-shoulda";
    @NonNls public final static String SHOULDA_GEM_NAME = "shoulda";
    /**
     * Both the current gem name and the old one enable support.
     */
    @NonNls public final static String [] SHOULDA_GEM_NAMES = { SHOULDA_GEM_NAME, SHOULDA_OLD_GEM_NAME };
    @NonNls public final static String [] SHOULDA_PLUGIN_NAMES = { SHOULDA_GEM_NAME };
    private static final String[] SHOULD_SHORT_NAMES_ARRAY = { "should" };
    public static final String[] GROUP_CALLS_SHORT_NAMES = { "context" };
    @NonNls private static final Set<String> SHOULD_CALL_NAMES = new HashSet<String>(Arrays.asList(SHOULD_SHORT_NAMES_ARRAY));
    @NonNls private static final Set<String> CONTEXT_CALL_NAMES = new HashSet<String>(Arrays.asList(GROUP_CALLS_SHORT_NAMES));
    @NonNls private static final Set<String> SETUP_TEARDOWN_NAMES = new HashSet<String>(Arrays.asList("setup", "teardown"));

    /**
     * Filled in the static block below. That works only because SHOULD_CALL_NAMES and
     * SETUP_TEARDOWN_NAMES are declared above it, so they are already initialized when the block
     * runs.
     */
    public static final Set<String> TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES = new HashSet<String>();
    static {
      TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES.addAll(SHOULD_CALL_NAMES);
      TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES.addAll(SETUP_TEARDOWN_NAMES);
    }

    public static final String SHOULDA_MACROS_METHOD_PREFIX = "should_";
    public static final String SHOULDA_ASSERTIONS_MODULE = "Assertions";
    public static final String SHOULDA_MATCHERS_MODULE = "Matchers";

    /**
     * The prefix that determineExampleNameImpl puts on Test::Unit-style names.
     * isShouldaTestMethodName checks for it and findValidTestClosure strips it.
     */
    private static final String TEST_METHOD_NAME_PREFIX = "test: ";

    private ShouldaUtil() {}

    @Nullable
    public static RBlockCall getSimpleCoveringExampleGroupScope(@NotNull final PsiElement element) {
      // The two name sets are passed in the opposite order to
      // getSimpleCoveringExampleOrSetupTeardownScope. A covering call that is not a block call
      // yields null.
      final RPossibleCall call = RubyPsiInterpreter.getSimpleCoveringCodeBlockScope(element,
              CONTEXT_CALL_NAMES,
              TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES);
      return call != null && call instanceof RBlockCall? (RBlockCall) call : null;
    }

    @Nullable
    public static RPossibleCall getSimpleCoveringExampleOrSetupTeardownScope(@NotNull final PsiElement element) {
      return RubyPsiInterpreter.getSimpleCoveringCodeBlockScope(element,
          TEST_SETUP_TEARDOWN_CALLS_SHORT_NAMES,
          CONTEXT_CALL_NAMES);
    }

    public static boolean isProbablyInCoveringTestScopeRegion(@NotNull final PsiElement element) {
        // Only "should" calls count here, not setup or teardown.
        return RubyPsiInterpreter.isInCallScope(element, SHOULD_CALL_NAMES, null);
    }

    public static boolean isShouldaTestFile(@Nullable VirtualFile file, @Nullable Module module) {
        // The cheap file-name check runs first, so the symbol lookup happens only for plausible
        // test files.
        if (!TestUnitUtil.isFileWithValidTestUnitFileName(file))
            return false;

        return isShouldaSupportLoaded(module);
    }

    public static boolean isShouldaSupportLoaded(@Nullable final Module module) {
        // Short-circuiting skips the project-wide symbol search when the module is null or the gem
        // is not enabled.
        return (module != null) && isShouldaSupportEnabled(module) &&
                SymbolUtil.findSymbol(module.getProject(), Type.MODULE, "Shoulda::ClassMethods", null)!=null;
    }

    public static boolean isExampleCall(@NotNull final RPossibleCall call) {
        final String className = call.getPossibleCommand();
        // A call with no command name never matches. The same rule holds for isExampleGroupCall
        // and isContextBeforeAfterCall.
        return className!=null && SHOULD_CALL_NAMES.contains(className);
    }

    public static boolean isExampleGroupCall(@NotNull final RPossibleCall call) {
        final String className = call.getPossibleCommand();
        return className!=null && CONTEXT_CALL_NAMES.contains(className);
    }

    public static boolean isContextBeforeAfterCall(@NotNull final RPossibleCall call) {
        final String className = call.getPossibleCommand();
        return className!=null && SETUP_TEARDOWN_NAMES.contains(className);
    }

    public static boolean isShouldaSupportEnabled(@NotNull final Module module) {
      return GemUtil.isGemOrRailsPluginSupportEnabled(module, SHOULDA_GEM_NAMES, SHOULDA_PLUGIN_NAMES);
    }

    public static boolean isShouldaTestMethodName(final String methodName) {
        // methodName must not be null, because startsWith is called on it directly.
        return methodName.startsWith(TEST_METHOD_NAME_PREFIX);
    }

    @Nullable
    public static String determineCurrentExampleName(@NotNull final PsiElement element) {
      return determineExampleNameImpl(element, false);
    }

    @Nullable
    public static String determineCurrentExampleTUnitName(@NotNull final PsiElement element) {
      return determineExampleNameImpl(element, true);
    }

    @Nullable
    private static String determineExampleNameImpl(@NotNull final PsiElement element, final boolean forTestUnit) {
        final List<String> groupNames = new ArrayList<String>();
        // example name
        final Ref<String> exampleNameRef = new Ref<String>();

        // Fills groupNames and exampleNameRef; a false result or a missing example name means the
        // element is not inside a recognizable should call.
        final boolean success = BddTestsUtil.gatherGroupsAndExampleNames(
                                                  element,
                                                  SHOULD_SHORT_NAMES_ARRAY,
                                                  GROUP_CALLS_SHORT_NAMES,
                                                  groupNames,
                                                  exampleNameRef,
                                                  true,
                                                  null);
        if (!success || exampleNameRef.get() == null) {
          return null;
        }
        final RContainer containerOrSelf = RubyPsiUtil.getParentContainerOrSelf(element);
        final RClass testClass = containerOrSelf!=null? RubyPsiUtil.getContainingUpperRClass(containerOrSelf) : null;
        // A name cannot be built without an enclosing upper class, because the class supplies the
        // fallback group name.
        if (testClass == null) {
          return null;
        }
        final String testClassQualifiedName = RTestUnitUtil.getSimpleTestClassQualifiedName(testClass);
        if (testClassQualifiedName == null) {
          return null;
        }
        String groupName = "";

        int groupNamesSize = groupNames.size();
        if (groupNamesSize == 0) {
          // With no contexts, every "Test" is removed from the class name, so "UserTest" becomes
          // "User".
          groupName = testClassQualifiedName.replaceAll("Test", "");
        }
        else {
          // The list is joined from last to first. For ["valid", "User"], the first step gives (""
          // + ' ' + "User").trim() = "User", and the second gives "User valid". The trim removes
          // the leading space added to the empty start.
          for(int i = groupNamesSize - 1; i >=0 ; i--) {
            groupName = (groupName + ' ' + groupNames.get(i)).trim();
          }
        }

        // With groupName "User" and example "save", the Test::Unit form is "test: User should
        // save." and the plain form is "User should save". Only the plain form trims the example
        // name.
        if (forTestUnit) {
          return TEST_METHOD_NAME_PREFIX + groupName + " should " + exampleNameRef.get() + '.';
        }
        else {
            return groupName.trim() + " should " + exampleNameRef.get().trim();
        }
    }

    @Nullable
    public static RPsiElement findValidTestClosure(@NotNull final String testMethodName,
                                             @NotNull final RClass testClass,
                                             final boolean fullTestName) {
        // collect all "should" calls:
        final List<RPsiElement> collectedShouldCalls = collectShouldClosures(testClass);
        // Matches are tried in collection order, so the first should call in source order whose
        // name matches wins.
        for (RPsiElement shouldaClosure : collectedShouldCalls) {
          String validTestName = determineCurrentExampleTUnitName(shouldaClosure);
          // If the computed name is "test: User should save.", then when fullTestName is false it
          // is cut to "User should save" before comparing. Names without both the prefix and the
          // trailing period are compared as they are.
          if (!fullTestName && validTestName!=null
              && validTestName.startsWith(TEST_METHOD_NAME_PREFIX)
              && validTestName.charAt(validTestName.length() - 1)=='.'
          ) {
            validTestName = validTestName.substring(TEST_METHOD_NAME_PREFIX.length(), validTestName.length() - 1);
          }
          if (testMethodName.equals(validTestName))
            return shouldaClosure;
        }
        return null;
    }

    @NotNull
    private static List<RPsiElement> collectShouldClosures(@NotNull final RClass testClass) {
        final List<RPsiElement> shouldClosures = new ArrayList<RPsiElement>();

        // 1. traverse RCompountStatement and other contained structures for script-like scoping:
        collectExampleCalls(testClass.getCompoundStatement(), shouldClosures);
        // When nothing is found, the shared empty list is returned instead of the new list.
        return shouldClosures.size() > 0 ? shouldClosures : Collections.<RPsiElement>emptyList();
    }

    private static void collectExampleCalls(final RCompoundStatement statement, final List<RPsiElement> collector) {
        if (statement == null)
          return;
        final List<RPsiElement> list = (List<RPsiElement>) (List) statement.getStatements();
        for (RPsiElement element : list) {
          if (element instanceof RPossibleCall) {
            final RPossibleCall call = (RPossibleCall) element;
            // Only direct statements of the body are examined. A should call is collected but not
            // descended into, and only context block calls are recursed into.
            if (isExampleCall(call)) {
              collector.add(element);
            }
            if (call instanceof RBlockCall && isExampleGroupCall(call)) {
              // The recursion is depth-first, so calls inside a context land in the collector at
              // that context's position in source order.
              collectExampleCalls(((RBlockCall)call).getBlock().getCompoundStatement(), collector);
            }
          }
        }
    }
}
