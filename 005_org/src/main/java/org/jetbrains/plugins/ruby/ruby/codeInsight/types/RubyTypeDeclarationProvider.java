/*
 * Resolves the declarations of an expression's inferred type for type-declaration navigation: when
 * an RExpression's type is backed by a Symbol, all of that symbol's declarations are returned, and
 * otherwise null.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.codeInsight.navigation.actions.TypeDeclarationProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

public class RubyTypeDeclarationProvider implements TypeDeclarationProvider {
  @Override
  public PsiElement[] getSymbolTypeDeclarations(PsiElement element) {
    if (element instanceof RExpression) {
      RType type = ((RExpression) element).getType();
      if (type instanceof RSymbolType) {

        Symbol symbol = ((RSymbolType) type).getSymbol();
        // Declarations are looked up relative to element, the expression being navigated from.
        PsiElement[] declarations = PsiUtilCore.toPsiElementArray(symbol.getAllDeclarations(element));

        for (PsiElement declaration : declarations) {
          // With assertions enabled, a null entry fails and reports the originating element.
          assert declaration != null : element;
        }

        return declarations;
      }
    }

    // Null is returned both for non-Ruby elements and for types without a symbol.
    return null;
  }
}
