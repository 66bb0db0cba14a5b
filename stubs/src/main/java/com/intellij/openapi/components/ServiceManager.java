package com.intellij.openapi.components;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.extensions.Extensions;

/** Stand-in for com.intellij.openapi.components.ServiceManager: only what this project calls, see stubs/README.md. */
public class ServiceManager {
  /** The application service of the class, as the start registered it from an applicationService descriptor entry. */
  @SuppressWarnings("unchecked")
  public static <R> R getService(Class p0) {
    // Matches by isInstance in registration order, so a supertype gets the first entry that
    // implements it; the host looks services up by the interface they were declared under.
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.applicationService")) {
      if (p0.isInstance(entry.instance)) return (R)entry.instance;
    }
    return null;
  }

  private static final java.util.Map<Project, java.util.Map<Class<?>, Object>> ourProjectServices = new java.util.WeakHashMap<>();

  /**
   * The project service of the class, as the start registered it from a projectService descriptor entry: one instance
   * per project, as the host keeps them. The registered instance serves the project it was made for; another project
   * gets its own, made with the implementation's (Project) or no-argument constructor.
   */
  public static <T> T getService(Project project, Class<T> serviceClass) {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.projectService")) {
      if (!serviceClass.isInstance(entry.instance)) continue;
      if (project == null) return serviceClass.cast(entry.instance);
      synchronized (ourProjectServices) {
        java.util.Map<Class<?>, Object> services = ourProjectServices.computeIfAbsent(project, p -> new java.util.HashMap<>());
        Object service = services.get(entry.instance.getClass());
        if (service == null) {
          service = isMadeFor(entry.instance, project) ? entry.instance : create(entry.instance, project);
          services.put(entry.instance.getClass(), service);
        }
        return serviceClass.cast(service);
      }
    }
    return null;
  }

  /** Whether the instance holds the project in a field of its own or of a superclass (the start made it with that project). */
  private static boolean isMadeFor(Object instance, Project project) {
    for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (java.lang.reflect.Field field : c.getDeclaredFields()) {
        if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || !Project.class.isAssignableFrom(field.getType())) continue;
        try {
          field.setAccessible(true);
          if (field.get(instance) == project) return true;
        }
        catch (ReflectiveOperationException | RuntimeException ignored) {
        }
      }
    }
    return false;
  }

  /** A new instance of the registered one's class for the project; the registered one when none can be made. */
  private static Object create(Object registered, Project project) {
    Class<?> c = registered.getClass();
    try {
      java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor(Project.class);
      constructor.setAccessible(true);
      return constructor.newInstance(project);
    }
    catch (ReflectiveOperationException | RuntimeException e) {
      try {
        java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
      catch (ReflectiveOperationException | RuntimeException e2) {
        // Projects then share one instance, unlike the host, which keeps one per project.
        return registered;
      }
    }
  }
}
