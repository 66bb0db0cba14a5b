package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.TailType;

/** Stand-in for com.intellij.codeInsight.lookup.TailTypeDecorator: a lookup element that adds a tail when inserted. */
public abstract class TailTypeDecorator<T extends LookupElement> extends LookupElementDecorator<T> {
  protected TailTypeDecorator(T delegate) {
    super(delegate);
  }

  /**
   * Never used here, so no tail is inserted, while the platform inserts it.
   */
  protected abstract TailType computeTailType();


  public static <T extends LookupElement> TailTypeDecorator<T> withTail(T element, final TailType type) {
    return new TailTypeDecorator<T>(element) {
      @Override
      protected TailType computeTailType() {
        return type;
      }
    };
  }
}
