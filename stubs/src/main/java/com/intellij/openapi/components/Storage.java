package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for com.intellij.openapi.components.Storage: where a component's state is saved. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
  String id() default "default";
  String file() default "";
  StorageScheme scheme() default StorageScheme.DEFAULT;
}
