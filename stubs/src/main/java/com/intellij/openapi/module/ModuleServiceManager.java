package com.intellij.openapi.module;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

/** Stand-in for com.intellij.openapi.module.ModuleServiceManager: each module's services, made on first use. */
public class ModuleServiceManager {
  private static final Map<Module, Map<Class<?>, Object>> ourServices = new WeakHashMap<>();
  private static BiConsumer<Module, Object> ourStateLoader;

  /** What gives a new module service its state from the module's file, as the host loads it (the start sets it). */
  public static void setStateLoader(BiConsumer<Module, Object> loader) {
    ourStateLoader = loader;
  }

  /**
   * The module's service of the class. It is made once per module: its constructor gets the module, and for each
   * other parameter the instance its type's static getInstance(Module), getInstance(Project) or getInstance() gives.
   */
  public static <T> T getService(Module module, Class<T> serviceClass) {
    synchronized (ourServices) {
      Map<Class<?>, Object> services = ourServices.computeIfAbsent(module, m -> new HashMap<>());
      Object service = services.get(serviceClass);
      if (service == null) {
        service = create(module, serviceClass);
        services.put(serviceClass, service);
        if (ourStateLoader != null) ourStateLoader.accept(module, service);
      }
      return serviceClass.cast(service);
    }
  }

  private static final Map<String, Class<?>> ourImplementations = new HashMap<>();

  /** The implementation a descriptor's moduleService entry gives for a service interface. */
  public static void registerImplementation(String serviceInterface, String implementation, ClassLoader loader) {
    try {
      ourImplementations.put(serviceInterface, Class.forName(implementation, true, loader));
    }
    catch (ClassNotFoundException e) {
      throw new IllegalStateException("no module service implementation " + implementation, e);
    }
  }

  private static Object create(Module module, Class<?> serviceClass) {
    try {
      Class<?> implementation = ourImplementations.getOrDefault(serviceClass.getName(), serviceClass);
      Constructor<?> constructor = implementation.getDeclaredConstructors()[0];
      Class<?>[] types = constructor.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
        if (types[i] == Module.class) {
          args[i] = module;
          continue;
        }
        Method getInstance;
        try {
          getInstance = types[i].getMethod("getInstance", Module.class);
          args[i] = getInstance.invoke(null, module);
        }
        catch (NoSuchMethodException e) {
          try {
            args[i] = types[i].getMethod("getInstance", com.intellij.openapi.project.Project.class).invoke(null, module.getProject());
          }
          catch (NoSuchMethodException e2) {
            args[i] = types[i].getMethod("getInstance").invoke(null);
          }
        }
      }
      constructor.setAccessible(true);
      return constructor.newInstance(args);
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create module service " + serviceClass.getName(), e);
    }
  }
}
