package com.intellij.ide.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for com.intellij.ide.presentation.Presentation: the class that presents an element. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Presentation {
  Class<?> provider() default Object.class;
}
