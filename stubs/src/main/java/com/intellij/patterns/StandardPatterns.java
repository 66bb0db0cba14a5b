package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.patterns.StandardPatterns: patterns on plain objects and their combinations. */
public class StandardPatterns {
  public static StringPattern string() {
    return new StringPattern();
  }

  public static ObjectPattern.Capture<Object> object() {
    return new ObjectPattern.Capture<Object>(Object.class);
  }

  public static <T> ObjectPattern.Capture<T> object(T value) {
    @SuppressWarnings("unchecked")
    ObjectPattern.Capture<T> capture = new ObjectPattern.Capture<T>((Class<T>)Object.class);
    return capture.equalTo(value);
  }

  public static <T> ObjectPattern.Capture<T> instanceOf(Class<T> aClass) {
    return new ObjectPattern.Capture<T>(aClass);
  }

  public static <T> ElementPattern<T> or(final ElementPattern<? extends T>... patterns) {
    return new ElementPattern<T>() {
      @Override
      public boolean accepts(Object o) {
        return accepts(o, new ProcessingContext());
      }

      @Override
      public boolean accepts(Object o, ProcessingContext context) {
        for (ElementPattern<? extends T> pattern : patterns) {
          if (pattern.accepts(o, context)) return true;
        }
        return false;
      }
    };
  }

  public static <T> ElementPattern<T> and(final ElementPattern<? extends T>... patterns) {
    return new ElementPattern<T>() {
      @Override
      public boolean accepts(Object o) {
        return accepts(o, new ProcessingContext());
      }

      @Override
      public boolean accepts(Object o, ProcessingContext context) {
        for (ElementPattern<? extends T> pattern : patterns) {
          if (!pattern.accepts(o, context)) return false;
        }
        return true;
      }
    };
  }

  public static <T> ElementPattern<T> not(final ElementPattern<T> pattern) {
    return new ElementPattern<T>() {
      @Override
      public boolean accepts(Object o) {
        return accepts(o, new ProcessingContext());
      }

      @Override
      public boolean accepts(Object o, ProcessingContext context) {
        return !pattern.accepts(o, context);
      }
    };
  }
}
