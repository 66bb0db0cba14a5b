package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.patterns.ElementPattern: a condition on objects (PSI elements, files, strings...). */
public interface ElementPattern<T> {
  boolean accepts(Object o);

  boolean accepts(Object o, ProcessingContext context);
}
