/*
 * Gives ActiveSupport::StringInquirer values a dynamic type in which any method name ending with a
 * question mark resolves to a synthetic instance method returning a boolean. Other names go
 * through the usual RDynamicType lookup.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.RTypedSyntheticSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.RDynamicType;

public class StringInquirerType extends RDynamicType {

  public StringInquirerType(@NotNull Symbol symbol, Context context) {
    super(symbol, context);
  }
  
  @Override
  public Symbol getMemberForName(@NotNull String name, @NotNull final SymbolFilter filter, PsiElement expression) {
    if (!name.endsWith("?")) return super.getMemberForName(name, filter, expression);

    Project project = getSymbol().getProject();
    // A new symbol is built for each lookup with the queried name, e.g. production? becomes a
    // boolean instance method.
    RTypedSyntheticSymbol typedSyntheticSymbol = new RTypedSyntheticSymbol(
        project, name, Type.INSTANCE_METHOD, getSymbol(),
        RTypeFactory.createBoolType(project),
        0
    );

    // The synthetic method is declared at StringInquirer's method_missing, so navigation lands
    // there; if that method cannot be found, no member is given.
    Symbol methodMissing = SymbolUtil.getMethodMissing(project, "ActiveSupport::StringInquirer", myContext);

    if (methodMissing != null){
      typedSyntheticSymbol.setLastDeclaration(methodMissing.getPsiElement());

      // The filter still decides, so a filter that rejects the synthetic symbol gives null.
      return filter.accept(typedSyntheticSymbol) ? typedSyntheticSymbol : null;
    }

    return null;
  }
}
