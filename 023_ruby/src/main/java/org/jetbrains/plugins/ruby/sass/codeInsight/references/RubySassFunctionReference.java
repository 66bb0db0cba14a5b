/*
 * Resolves a Sass/SCSS function call to the Ruby instance method of the same name in
 * Sass::Script::Functions. For a call darken(...), multiResolve looks up
 * Sass::Script::Functions.darken and returns one result for that method's PSI element, or none. It
 * contributes no completion variants.
 */
package org.jetbrains.plugins.ruby.sass.codeInsight.references;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssFunction;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.scss.references.SassScssFunctionReference;

public class RubySassFunctionReference extends SassScssFunctionReference {
  @NonNls public static final String SASS_FUNCTIONS_MODULE = "Sass::Script::Functions";

  public RubySassFunctionReference(CssFunction element) {
    super(element);
  }

  @NotNull
  public ResolveResult[] multiResolve(final boolean incompleteCode) {
    final Project p = ((CssFunction)myElement).getProject();
    // The qualified name joins the module name and the function name with a dot.
    final Symbol s =
      SymbolUtil.findSymbol(p, Type.INSTANCE_METHOD, SASS_FUNCTIONS_MODULE + "." + ((CssFunction)myElement).getName(), null);
    final PsiElement e = s != null ? s.getPsiElement() : null;
    // No symbol, or a symbol without a PSI element, gives an empty result.
    return e != null ? new ResolveResult[]{new PsiElementResolveResult(e, true)} : ResolveResult.EMPTY_ARRAY;
  }

  @NotNull
  public Object[] getVariants() {
    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }
}
