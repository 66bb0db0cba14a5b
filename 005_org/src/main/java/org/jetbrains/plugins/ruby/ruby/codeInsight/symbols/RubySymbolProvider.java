package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Extension that contributes symbols, scopes and type sets to Ruby resolution. Implementations are
 * found through EP_NAME. RubySymbolProviderBase gives defaults that contribute nothing, so a
 * subclass overrides only what it adds.
 */
public interface RubySymbolProvider {

  /**
   * Id under which providers are registered. Callers iterate every provider registered here, so a
   * provider should answer null, empty or false for input it does not handle.
   */
  ExtensionPointName<RubySymbolProvider> EP_NAME = ExtensionPointName.create("org.jetbrains.plugins.ruby.symbolProvider");

  /**
   * Method for finding a symbol by name path and types restrictions.  
   * @param rootFile file from which symbol searching is started
   * @param namePath of finding symbol start with namespace 
   * @param typeSet restriction of root symbol such as module, method, class     
   * @return null if not found
   */
  @Nullable
  Symbol findSymbol(@NotNull Symbol rootFile, 
                    @NotNull List<String> namePath, 
                    TypeSet typeSet, 
                    PsiElement context);

  /**
   * Processes dynamic symbols, such as virtual RAttributeDefinition, RMethod or methods from DynamicDecorator.
   * Used at chain resolving to find RMethod symbol by name and parent symbol.
   * @param parentSymbol for one of dynamic symbols (after finding PSI element matching FQ name) 
   * @param processor for processing symbols   
   * @return true if processor should continue to work 
   */

  boolean processDynamicSymbols(Symbol parentSymbol, RPsiElement parent, String name, Processor<Symbol> processor);
  
  /**
   * Finds scope (i.e. class, module or top level) by element,
   * that is included to the scope.
   * @param element target element
   * @return symbol of searched scope
   */
  @Nullable
  Symbol getSymbolScope(@NotNull PsiElement element);
  

  /**
   * see {@link #acceptsSymbol(org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol, org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context)}
   * @param element target element
   * @return type context
   */
  @Nullable
  Context getAccessContext(@NotNull PsiElement element);
  
  /**
   * Makes filtering symbols by element scope
   * and context of context type.
   * @param symbol symbol for filtering   
   * @param elementContext context of element usage
   * @return true if symbol if applied for context and false otherwise
   */
  boolean acceptsSymbol(@NotNull Symbol symbol, @NotNull Context elementContext);
  
  /**
   * @return non qualified types of ruby symbols 
   * (e.g. if 'Object' class or 'Rake' module is defined)
   */
  @NotNull
  TypeSet getNonQualifiedTypes();

  /**
   * Deprecated. RubySymbolProviderBase returns an empty set here, so new providers should not rely
   * on it to contribute includes.
   */
  @Deprecated
  @NotNull
  Set<Symbol> getImplicitIncludes(Symbol scope);

  /**
   * @return class types of ruby symbols
   */
  @Nullable
  TypeSet getClassTypes();

  /**
   * @return method types of ruby symbols
   */
  @Nullable
  TypeSet getMethodTypes();

  
  /**
   * Creates a symbol for the given container.
   * @param container RContainer
   */
  @Nullable
  Symbol createSymbolByContainer(@NotNull final RContainer container,
                                 @NotNull final List<String> qNameParts,
                                 @Nullable final Symbol parentSymbol);
}
