/*
 * Tells the Ruby symbol machinery which access context and which scope symbol to use for code
 * inside Shoulda test files. Both public methods run the same checks in the same order: the
 * element needs a covering Ruby PSI element, a containing class and a file that ShouldaUtil
 * recognises as a Shoulda test. Each returns null when any check fails. After that, an example or
 * setup/teardown block is checked before an example group. The first gets plain instance-private
 * resolution, and the second gets ShouldaContext or a scope that mixes in the Shoulda::Context
 * class.
 */
package org.jetbrains.plugins.ruby.testing.shoulda.codeInsight;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbolWithMixins;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.testing.shoulda.ShouldaUtil;

/**
 * Implements logic for {@code Shoulda::Context} mixin
 */
public class ShouldaSymbolProvider extends RubySymbolProviderBase {
  /**
   * Fully qualified name used to look up the Shoulda::Context class symbol in the project.
   */
  @NonNls
  private static final String SHOULDA_CONTEXT_CLASS_NAME = "Shoulda::Context";

  public Context getAccessContext(@NotNull PsiElement element) {
    RPsiElement coveringRPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringRPsiElement == null) {
      return null;
    }
    RClass containingRClass = RubyPsiUtil.getContainingRClass(coveringRPsiElement);
    if (containingRClass == null) {
      return null;
    }

    PsiFile containingFile = coveringRPsiElement.getContainingFile();
    Module module = ModuleUtil.findModuleForPsiElement(containingRClass);
    if (!ShouldaUtil.isShouldaTestFile(containingFile.getVirtualFile(), module)) {
      return null;
    }

    // This check comes before the group check, so an example nested inside an example group
    // resolves as a plain instance method body, not as group-level code.
    PsiElement coveringExampleScope = ShouldaUtil.getSimpleCoveringExampleOrSetupTeardownScope(element);
    if (coveringExampleScope != null) {
      return Context.INSTANCE_PRIVATE;
    }
    if (ShouldaUtil.getSimpleCoveringExampleGroupScope(element) != null) {
      // Only group-level code that is outside any example or setup/teardown block reaches this
      // point and gets the shared ShouldaContext.
      return ShouldaContext.getInstance();
    }
    return null;
  }

  public Symbol getSymbolScope(@NotNull PsiElement element) {
    RPsiElement coveringRPsiElement = RubyPsiUtil.getCoveringRPsiElement(element);
    if (coveringRPsiElement == null) {
      return null;
    }
    RClass containingRClass = RubyPsiUtil.getContainingRClass(coveringRPsiElement);
    if (containingRClass == null) {
      return null;
    }

    PsiFile containingFile = coveringRPsiElement.getContainingFile();
    Module module = ModuleUtil.findModuleForPsiElement(containingRClass);
    if (!ShouldaUtil.isShouldaTestFile(containingFile.getVirtualFile(), module)) {
      return null;
    }

    PsiElement coveringExampleScope = ShouldaUtil.getSimpleCoveringExampleOrSetupTeardownScope(element);
    if (coveringExampleScope != null) {
      // Inside an example or setup/teardown block, the scope is simply the symbol of the enclosing
      // context container.
      return SymbolUtil.getSymbolByContainer(SymbolUtil.getContextContainer(coveringRPsiElement));
    }
    if (ShouldaUtil.getSimpleCoveringExampleGroupScope(element) == null) {
      return null;
    }
    // Both lookups run before the null checks below. If Shoulda::Context is missing, null is
    // returned even when the container symbol exists.
    final Symbol shouldaContext = SymbolUtil
      .findSymbol(coveringRPsiElement.getProject(), Type.CLASS, SHOULDA_CONTEXT_CLASS_NAME, null);
    RContainer contextContainer = SymbolUtil.getContextContainer(coveringRPsiElement);
    Symbol clazzSymbol = SymbolUtil.getSymbolByContainer(contextContainer);
    if (shouldaContext == null) {
      return null;
    }
    if (clazzSymbol == null) {
      // With no symbol for the container, the Shoulda::Context class itself acts as the scope.
      return shouldaContext;
    }
    // Builds a symbol over the same container that reports Shoulda::Context as its only implicit
    // extend, so lookups from group code also reach that class's methods.
    return new ClassModuleSymbolWithMixins(contextContainer, null) {
      @NotNull
      public Collection<Symbol> getImplicitExtends() {
        return Collections.singleton(shouldaContext);
      }
    };
  }
}
