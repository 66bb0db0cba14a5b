package com.intellij.patterns;

import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.intellij.patterns.ObjectPattern: accepts instances of a class that pass every condition added
 * by the builder methods; each builder method returns this pattern, typed as its own subclass.
 */
public abstract class ObjectPattern<T, Self extends ObjectPattern<T, Self>> implements ElementPattern<T> {
  private final Class<T> myAcceptedClass;
  private final List<PatternCondition<? super T>> myConditions = new ArrayList<PatternCondition<? super T>>();

  protected ObjectPattern(Class<T> aClass) {
    myAcceptedClass = aClass;
  }

  @Override
  public boolean accepts(Object o) {
    return accepts(o, new ProcessingContext());
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean accepts(Object o, ProcessingContext context) {
    if (!myAcceptedClass.isInstance(o)) return false;
    for (PatternCondition<? super T> condition : myConditions) {
      if (!((PatternCondition<Object>)condition).accepts(o, context)) return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public Self with(PatternCondition<? super T> condition) {
    // Adds the condition to this pattern and returns it, whereas the platform leaves the receiver
    // unchanged and returns a new pattern; so here extending a shared pattern changes it for every
    // holder, e.g. p.equalTo("a") then p.equalTo("b") leaves p accepting nothing.
    myConditions.add(condition);
    return (Self)this;
  }

  public Self and(final ElementPattern pattern) {
    return with(new PatternCondition<T>("and") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return pattern.accepts(t, context);
      }
    });
  }

  public Self andNot(final ElementPattern pattern) {
    return with(new PatternCondition<T>("andNot") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return !pattern.accepts(t, context);
      }
    });
  }

  public Self andOr(final ElementPattern... patterns) {
    return with(new PatternCondition<T>("andOr") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        for (ElementPattern pattern : patterns) {
          if (pattern.accepts(t, context)) return true;
        }
        return false;
      }
    });
  }

  public Self equalTo(final T o) {
    return with(new PatternCondition<T>("equalTo") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return t.equals(o);
      }
    });
  }

  public Self oneOf(final T... values) {
    final List<T> list = Arrays.asList(values);
    return with(new PatternCondition<T>("oneOf") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return list.contains(t);
      }
    });
  }

  /** Puts the accepted object into the processing context under key. */
  public Self save(final String key) {
    return with(new PatternCondition<T>("save") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        context.put(key, t);
        return true;
      }
    });
  }

  public static class Capture<T> extends ObjectPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
