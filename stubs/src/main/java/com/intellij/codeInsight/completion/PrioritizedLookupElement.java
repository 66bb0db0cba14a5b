package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

/**
 * Stand-in for com.intellij.codeInsight.completion.PrioritizedLookupElement: a lookup element with a priority and a
 * group; higher values sort first. It shows and inserts as the element it wraps.
 */
public class PrioritizedLookupElement extends LookupElement {
  private final LookupElement myDelegate;
  private final double myPriority;
  private final int myGrouping;

  private PrioritizedLookupElement(LookupElement delegate, double priority, int grouping) {
    myDelegate = delegate;
    myPriority = priority;
    myGrouping = grouping;
  }

  /**
   * For an element already prioritized, both factories here wrap that wrapper, so getDelegate
   * gives it; IntelliJ wraps its delegate instead.
   */
  public static LookupElement withPriority(LookupElement element, double priority) {
    final int grouping = element instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement)element).myGrouping : 0;
    return new PrioritizedLookupElement(element, priority, grouping);
  }

  public static LookupElement withGrouping(LookupElement element, int grouping) {
    final double priority = element instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement)element).myPriority : 0;
    return new PrioritizedLookupElement(element, priority, grouping);
  }

  public LookupElement getDelegate() { return myDelegate; }

  public double getPriority() { return myPriority; }


  public String getLookupString() { return myDelegate.getLookupString(); }

  public Object getObject() { return myDelegate.getObject(); }

  public PsiElement getPsiElement() { return myDelegate.getPsiElement(); }

  public void handleInsert(InsertionContext context) { myDelegate.handleInsert(context); }

  public void renderElement(LookupElementPresentation presentation) { myDelegate.renderElement(presentation); }
}
