/*
 * Gives any element inside a Bundler Gemfile the Bundler::Dsl class as its symbol scope, so calls
 * there resolve against that DSL; elements in other files, or with no covering Ruby element, get
 * null.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.RubySymbolProviderBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class GemSymbolProvider extends RubySymbolProviderBase {

  @Override
  public Symbol getSymbolScope(@NotNull PsiElement element) {
    RPsiElement expression = RubyPsiUtil.getCoveringRPsiElement(element);
    if (expression == null) {
      return null;
    }

    if (BundlerUtil.isBundlerGemfile(expression.getContainingFile().getVirtualFile())) {
      return SymbolUtil.findSymbol(element.getProject(), Type.CLASS, "Bundler::Dsl", null);
    }
    return null;
  }

}
