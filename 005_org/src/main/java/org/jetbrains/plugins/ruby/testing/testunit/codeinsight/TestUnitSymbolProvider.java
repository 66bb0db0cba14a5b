/*
 * Gives instance-private access context to code in classes that descend from the unit test case
 * class. Four checks must all pass first: a covering Ruby element, a containing class, an
 * ActiveSupport test closure block and a test-unit file. Any failed check returns null.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.testing.testunit.RTestUnitUtil;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class TestUnitSymbolProvider extends RubySymbolProviderBase {
  @Override
  public Context getAccessContext(@NotNull PsiElement element) {

    RPsiElement coveringRPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringRPsiElement == null) return null;

    // We shouldn't infect not RClass elements
    RClass containingRClass = RubyPsiUtil.getContainingRClass(coveringRPsiElement);
    if (containingRClass == null) return null;

    if (!TestUnitUtil.isInActiveSupportTestClosureBlock(element)) return null;

    VirtualFile virtualFile = coveringRPsiElement.getContainingFile().getVirtualFile();

    if (!TestUnitUtil.isTestUnitFile(coveringRPsiElement.getProject(), virtualFile)) {
      return null;
    }

    // The class is looked up again from the raw element rather than the covering element, then
    // checked for unit test case ancestry.
    RClass rClass = RubyPsiUtil.getContainingRClass(element);
    if (rClass != null && RTestUnitUtil.isUnitTestCaseDescendant(rClass)) {
      return Context.INSTANCE_PRIVATE;
    }

    return null;
  }
}
