package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.extensions.Extensions;

/** Stand-in for com.intellij.openapi.components.ServiceManager: only what this project calls, see stubs/README.md. */
public class ServiceManager {
  /** The application service of the class, as the start registered it from an applicationService descriptor entry. */
  @SuppressWarnings("unchecked")
  public static <R> R getService(Class p0) {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.applicationService")) {
      if (p0.isInstance(entry.instance)) return (R)entry.instance;
    }
    return null;
  }

  /** The project service of the class, as the start registered it from a projectService descriptor entry. */
  public static <T> T getService(Project project, Class<T> serviceClass) {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.projectService")) {
      if (serviceClass.isInstance(entry.instance)) return serviceClass.cast(entry.instance);
    }
    return null;
  }
}
