package com.intellij.psi.search;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.Processor;

import java.util.Arrays;

/** Stand-in for com.intellij.psi.search.RequestResultProcessor: handles the text occurrences of a search request; equal when made from equal objects. */
public class RequestResultProcessor {
  private final Object[] myEquality;

  public RequestResultProcessor(Object... equality) {
    myEquality = equality;
  }

  /**
   * Fixed false with nothing processed, where IntelliJ's subclasses must implement it.
   */
  public boolean processTextOccurrence(PsiElement p0, int p1, Processor<PsiReference> p2) { return false; }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Arrays.equals(myEquality, ((RequestResultProcessor)o).myEquality);
  }

  @Override
  public int hashCode() { return Arrays.hashCode(myEquality); }
}
