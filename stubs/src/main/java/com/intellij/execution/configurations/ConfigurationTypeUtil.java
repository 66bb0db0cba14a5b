package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.Extensions;

/** Stand-in for com.intellij.execution.configurations.ConfigurationTypeUtil: finds the registered configuration type of a class. */
public class ConfigurationTypeUtil {
  public static <R> R findConfigurationType(Class p0) {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.configurationType")) {
      if (p0.isInstance(entry.instance)) return (R)entry.instance;
    }
    return null;
  }
}
