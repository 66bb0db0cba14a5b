/*
 * Supplies the resolution context and the scope symbol for code inside minitest spec blocks. Both
 * public lookups first find the covering Ruby element and pass it through
 * shouldUseMiniTestSupportFor. That check requires that the module has not disabled minitest
 * support and that the file has a minitest file name. getAccessContext then reports
 * instance-private access inside an example or a before/after block, and class-private access
 * elsewhere in an example group. getSymbolScope returns a context symbol built on MiniTest::Spec,
 * or on MiniTest::Spec::Rails for files under a Rails app's unit tests root. The expectation
 * constants are also read by the call type provider, and the class names by the context symbol
 * factories.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class MinitestSymbolProvider extends RubySymbolProviderBase {
  static final String EXPECTATIONS_MODULE_SHORT_NAME = "Expectations";
  static final String EXPECTATIONS_MODULE_FQN = "MiniTest::Expectations";

  private static final String ASSERTIONS_MODULE_FQN = "MiniTest::Assertions";

  public static final String DEFAULT_EXAMPLE_GROUP_CLASS_FQN = "MiniTest::Spec";
  public static final String DEFAULT_RAILS_EXAMPLE_GROUP_CLASS_FQN = "MiniTest::Spec::Rails";


  @Override
  public Context getAccessContext(@NotNull PsiElement element) {
    RPsiElement coveringRPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringRPsiElement == null) {
      return null;
    }
    if (!shouldUseMiniTestSupportFor(coveringRPsiElement)) {
      return null;
    }

    // Checked first, so an element lying both in an example and in a group gets the instance
    // context rather than the class context.
    if (TestUnitUtil.getSimpleCoveringExampleOrBeforeAfterScope(element) != null) {
      return Context.INSTANCE_PRIVATE;
    }


    if (TestUnitUtil.getSimpleCoveringExampleGroupScope(element) != null) {
      return Context.CLASS_PRIVATE;
    }

    return null;
  }

  @Override
  public Symbol getSymbolScope(@NotNull PsiElement element) {
    RPsiElement coveringRPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringRPsiElement == null) {
      return null;
    }


    if (!shouldUseMiniTestSupportFor(coveringRPsiElement)) {
      return null;
    }

    VirtualFile virtualFile = coveringRPsiElement.getContainingFile().getVirtualFile();
    // Holds because shouldUseMiniTestSupportFor returns true only for a file that is not null.
    assert virtualFile != null;

    // Inside an example, the group is looked up from the example call rather than from the element
    // itself.
    RPossibleCall simpleExampleOrBeforeAfter = TestUnitUtil.getSimpleCoveringExampleOrBeforeAfterScope(element);
    if (simpleExampleOrBeforeAfter != null) {
      RBlockCall simpleCoveringExampleGroupScope =
              TestUnitUtil.getSimpleCoveringExampleGroupScope(simpleExampleOrBeforeAfter);
      return findCorrespondingExampleGroup(virtualFile, simpleCoveringExampleGroupScope, coveringRPsiElement);
    }

    RBlockCall simpleCoveringExampleGroupScope = TestUnitUtil.getSimpleCoveringExampleGroupScope(element);
    if (simpleCoveringExampleGroupScope != null) {
      return findCorrespondingExampleGroup(virtualFile, simpleCoveringExampleGroupScope, coveringRPsiElement);
    }

    return null;
  }

  @Nullable
  private MinitestExampleGroupContextSymbol findCorrespondingExampleGroup(@NotNull final VirtualFile virtualFile,
                                                                       @Nullable final RBlockCall exampleGroup,
                                                                       @NotNull final RPsiElement contextElement) {
    // At the moment doesn't use nesting and analyses base declaration
    Project project = contextElement.getProject();
    Module module = ModuleUtil.findModuleForPsiElement(contextElement);
    RailsApp railsApp = module != null ? RailsApp.fromModule(module) : null;
    VirtualFile testsRoot = railsApp != null ? railsApp.getUTestsRoot() : null;
    
    // With strict set to false, isAncestor also accepts the tests root itself. Under that root the
    // Rails spec class is tried first, and plain MiniTest::Spec is the fallback when the project
    // lacks it.
    if (testsRoot != null && VfsUtilCore.isAncestor(testsRoot, virtualFile, false)) {
      MinitestExampleGroupContextSymbol tg = MinitestExampleGroupContextSymbol.createRailsDefaultExampleGroupContext(project);
      return tg != null ? tg : MinitestExampleGroupContextSymbol.createDefaultExampleGroupContext(project);
    }

    return MinitestExampleGroupContextSymbol.createDefaultExampleGroupContext(project);
  }

  public static boolean shouldUseMiniTestSupportFor(@NotNull RPsiElement element) {
    Module module = ModuleUtil.findModuleForPsiElement(element);
    // With no module, the enabled check is skipped and only the file name decides. A file that
    // exists only in memory has no virtual file and gets false.
    if (module != null && !TestUnitUtil.isMiniTestSupportEnabled(module)) {
      return false;
    }

    VirtualFile file = element.getContainingFile().getVirtualFile();
    if (file != null && TestUnitUtil.isFileWithValidMiniTestFileName(file)) {
      return true;
    }
    return false;
  }
}
