/*
 * Wraps another SymbolProcessor and forwards every call to it; when the wrapped processor returns
 * false from process, meaning the walk should stop, the symbol and context it stopped on are
 * stored in RubySymbolsLookupCache. They are keyed by the scope symbol, element and context fixed
 * at construction. getOriginalProcessor returns the wrapped processor so callers can unwrap a
 * chain of delegates.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.rails.codeInsight.cache.RubySymbolsLookupCache;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolDelegateProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;

/**
 * Delegating processor that registers the symbol which stopped processing in RubySymbolsLookupCache
 */
class SymbolCachingProcessor implements SymbolDelegateProcessor {
  private static final Logger log = Logger.getInstance(SymbolCachingProcessor.class);
  private final SymbolProcessor delegate;
  /**
   * Scope symbol and context that key the cache entry; they are distinct from the matched symbol
   * and context passed to process.
   */
  private final Symbol symbol;
  private final PsiElement psiElement;
  private final RubySymbolsLookupCache lookupCache;
  private final Context context;

  public SymbolCachingProcessor(SymbolProcessor delegate, Symbol symbol, PsiElement psiElement, RubySymbolsLookupCache lookupCache, Context context) {
    this.delegate = delegate;
    this.symbol = symbol;
    this.psiElement = psiElement;
    this.lookupCache = lookupCache;
    this.context = context;
  }

  @Override
  public boolean process(Symbol symbol, Context context) {
    boolean process = delegate.process(symbol, context);
    if (!process) {
      if (log.isDebugEnabled()) {
        log.info("Cached symbol \"" + symbol.getName() + "\" for context " + this.symbol);
      }
      // Stores the pair under this.symbol and this.context, the scope being searched, with the
      // parameters as the match; a true result leaves the cache untouched.
      lookupCache.registerMatchedSymbol(psiElement, this.symbol, this.context, symbol, context);
    }
    return process;
  }

  @Override
  public String getName() {
    return delegate.getName();
  }

  @Override
  public PsiElement getInvocationPoint() {
    return delegate.getInvocationPoint();
  }

  @Override
  public SymbolProcessor getOriginalProcessor() {
    return delegate;
  }
}
