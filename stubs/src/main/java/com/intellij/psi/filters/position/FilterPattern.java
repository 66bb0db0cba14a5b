package com.intellij.psi.filters.position;

import com.intellij.patterns.ObjectPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.psi.filters.position.FilterPattern: a pattern that asks an {@link ElementFilter}. */
public class FilterPattern extends ObjectPattern<Object, FilterPattern> {
  private final ElementFilter myFilter;

  public FilterPattern(final ElementFilter filter) {
    super(Object.class);
    myFilter = filter;
    with(new PatternCondition<Object>("filter") {
      @Override
      public boolean accepts(Object o, ProcessingContext context) {
        // A null filter accepts everything here; IntelliJ requires a filter.
        return filter == null
               || filter.isClassAcceptable(o.getClass()) && filter.isAcceptable(o, o instanceof PsiElement ? (PsiElement)o : null);
      }
    });
  }

  public ElementFilter getFilter() {
    return myFilter;
  }
}
