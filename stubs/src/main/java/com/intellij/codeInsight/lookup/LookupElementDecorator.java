/*
 * Two decorators of one element are equal only when they are the same object here, while the
 * platform compares their delegates.
 */
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.psi.PsiElement;

import java.util.Set;

/** Stand-in for com.intellij.codeInsight.lookup.LookupElementDecorator: a lookup element wrapping another one. */
public abstract class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T myDelegate;

  protected LookupElementDecorator(T delegate) {
    myDelegate = delegate;
  }

  public T getDelegate() {
    return myDelegate;
  }

  @Override
  public String getLookupString() {
    return myDelegate.getLookupString();
  }

  @Override
  public Set<String> getAllLookupStrings() {
    return myDelegate.getAllLookupStrings();
  }

  @Override
  public Object getObject() {
    return myDelegate.getObject();
  }

  @Override
  public PsiElement getPsiElement() {
    return myDelegate.getPsiElement();
  }

  @Override
  public boolean isCaseSensitive() {
    return myDelegate.isCaseSensitive();
  }

  @Override
  public void handleInsert(InsertionContext context) {
    myDelegate.handleInsert(context);
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    myDelegate.renderElement(presentation);
  }

  /** The element with its insertion done by the handler instead. */
  public static <T extends LookupElement> LookupElementDecorator<T> withInsertHandler(T element, final InsertHandler<? super LookupElementDecorator<T>> handler) {
    return new LookupElementDecorator<T>(element) {
      @Override
      public void handleInsert(InsertionContext context) {
        handler.handleInsert(context, this);
      }
    };
  }
}
