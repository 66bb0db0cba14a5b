package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for com.intellij.openapi.components.State: names a persistent component's state and its storages. */
@Retention(RetentionPolicy.RUNTIME)
public @interface State {
  String name();
  Storage[] storages() default {};
  RoamingType roamingType() default RoamingType.PER_USER;
}
