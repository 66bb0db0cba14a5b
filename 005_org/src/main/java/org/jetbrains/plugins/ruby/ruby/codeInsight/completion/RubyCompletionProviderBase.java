/*
 * Decides what Ruby completion offers in three ways: it builds lookup items only for symbols that
 * have a parameter definition, it picks the symbol filter for the element being completed, and it
 * says whether reserved words may be proposed there. getCompletionFilter and acceptReswords both
 * ask ReferenceCompletionUtil.getContextType about the element. A non-null context takes
 * precedence in the filter choice and rules out keywords.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiNamedElement;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilter;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolFilterFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RAliasStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyExpressionCodeFragmentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.RSymbolNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.variables.RConstantImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;

public class RubyCompletionProviderBase extends RubyCompletionProvider {
  /**
   * Insert-handler creator used when createLookupItem receives none.
   */
  private static final MethodInsertHandlerCreator noSignatureCreator = SymbolLookupUtil.createNoSignatureHanlderCreater();
  private static final SymbolFilter nameFilter = SymbolFilterFactory.createFilterByNamePattern(Pattern.compile("((\\$|@|@@).*)|([a-zA-Z_].*)"));

  @Override
  @Nullable
  public LookupElement createLookupItem(@NotNull Symbol symbol, String variantName, boolean doubleSemicolons, @Nullable Symbol useStatement, RType forType, boolean forbidArgs, MethodInsertHandlerCreator insertHandlerCreator, String fqn) {
    LookupElement lookupElement;
    // Dots become Ruby scope separators, so "Foo.bar" turns into "Foo::bar", the form used as the
    // ParamDefManager key. A null fqn throws here.
    String realName = fqn.replace(".", "::");
    // Only symbols with a parameter-definition expression get an item. Every other symbol yields
    // null.
    if (ParamDefManager.getInstance().getParamDefExpression(realName) != null) {
      lookupElement = SymbolLookupUtil.createLookupItemImpl(symbol, forType, variantName, doubleSemicolons, forbidArgs, (insertHandlerCreator != null) ? insertHandlerCreator : noSignatureCreator);
    } else {
      lookupElement = null;
    }
    return lookupElement;
  }

  @Nullable
  protected SymbolFilter getCompletionFilter(RPsiElement element) {
    CompletionResolveContext resolveContext = ReferenceCompletionUtil.getContextType(element);
    // Precedence: the resolve context's filter comes first. A dot reference gets the method-type
    // filter. Any other named element gets nameFilter. Everything else gets EMPTY_FILTER.
    SymbolFilter filter = (resolveContext != null) ? resolveContext.getFilter(element) : ((element instanceof RDotReference) ? SymbolUtil.getMethodTypes().getFilter() : ((element instanceof PsiNamedElement) ? nameFilter : SymbolFilterFactory.EMPTY_FILTER));
    return filter;
  }

  protected boolean acceptReswords(RPsiElement contextElement) {
    boolean bool;
    // Keywords are excluded in expression code fragments, in elements with a completion context,
    // in parameter declarations (identifiers or constants) and in class, module or method names.
    if (contextElement.getContainingFile() instanceof RubyExpressionCodeFragmentImpl || ReferenceCompletionUtil.getContextType(contextElement) != null || (contextElement instanceof RIdentifier && ((RIdentifier)contextElement).isParameterDeclaration()) || (contextElement instanceof RConstantImpl && ((RConstantImpl)contextElement).isParameter()) || RubyPsiUtil.isClassModuleOrMethodName(contextElement)) {
      bool = false;
    } else if (RSymbolNavigator.getSymbolByObject(contextElement) != null || (contextElement.getParent() instanceof RAliasStatement) || (contextElement.getReference() instanceof ParamDefReference)) {
      bool = false;
    } else {
      // Any remaining position may offer reserved words.
      bool = true;
    }
    return bool;
  }
}
