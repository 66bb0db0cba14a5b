/*
 * Adapts the resolve result sink for completion by returning its collected elements as a plain
 * object array.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Collects the candidates for completion: every element the walk offers, once each, in the order met. */
public class CompletionResultSink extends ResolveProcessor.ResultSink {
  public CompletionResultSink(PsiElement placeElement) {
    super(placeElement);
  }

  public Object[] getResultsAsObjects() {
    List<PsiElement> results = getResults();
    if (results == null) return new Object[0];
    // A linked set drops repeated elements and keeps their first-seen order. A null result list
    // gives an empty array rather than null.
    Set<PsiElement> unique = new LinkedHashSet<PsiElement>(results);
    return unique.toArray();
  }
}
