package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.project.Project: only what this project calls, see stubs/README.md. */
public class Project implements com.intellij.openapi.Disposable, com.intellij.openapi.components.ComponentManager, com.intellij.openapi.project.ex.ProjectEx {
  /** The project folder's name, as the host names a project it opens from a folder ("project" before one is opened), or the name it was given. */
  public String getName() { return myName != null ? myName : myBasePath == null ? "project" : new java.io.File(myBasePath).getName(); }
  private String myName;
  public void setProjectName(String name) { myName = name; }
  /** Writes the project's settings: the stand-in keeps them in memory. */
  public void save() { }
  /** The project file; the stand-in's project has none. */
  public VirtualFile getProjectFile() { return null; }
  private String myBasePath;
  /** The folder the project was opened from (the start's --project DIR), or null. */
  public String getBasePath() { return myBasePath; }
  public void setBasePath(String basePath) { myBasePath = basePath; }
  /**
   * This stub is always false, so getDisposed's condition never holds; IntelliJ reports true once
   * the project is disposed.
   */
  public boolean isDisposed() { return false; }
  /**
   * This stub is false even for ProjectManager's default project, unlike IntelliJ, where the
   * default project reports true.
   */
  public boolean isDefault() { return false; }
  public boolean isOpen() { return !isDisposed(); }
  public boolean isInitialized() { return true; }
  /** True once the project is disposed: what invokeLater calls get to skip runs for a closed project. */
  public com.intellij.openapi.util.Condition<Object> getDisposed() {
    return new com.intellij.openapi.util.Condition<Object>() {
      public boolean value(Object o) { return isDisposed(); }
    };
  }
  /**
   * This stub returns null, unlike IntelliJ, which gives a non-null string derived from the
   * project's location.
   */
  public <R> R getLocationHash() { return null; }
  public VirtualFile getBaseDir() { return myBasePath == null ? null : com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(myBasePath); }

  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return (T)myUserData.get(key);
  }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }

  private final com.intellij.util.messages.MessageBus myMessageBus = new com.intellij.util.messages.MessageBus();

  public com.intellij.util.messages.MessageBus getMessageBus() { return myMessageBus; }

  private final java.util.Map<Class<?>, Object> myComponents = new java.util.concurrent.ConcurrentHashMap<>();

  /**
   * The project component of the class: made on first request, as the host's container makes it: by the constructor whose
   * parameters it can give (the project, the project's PSI manager), then initComponent() is called if it has one.
   */
  public synchronized <T> T getComponent(Class<T> type) {
    Object component = myComponents.get(type);
    if (component == null) {
      for (Object existing : myComponents.values()) {
        if (type.isInstance(existing)) return type.cast(existing);
      }
      component = createComponent(type);
      if (component == null) return null;
      myComponents.put(type, component);
      try {
        component.getClass().getMethod("initComponent").invoke(component);
      }
      catch (NoSuchMethodException ignored) {
      }
      catch (ReflectiveOperationException e) {
        throw new RuntimeException("initComponent of " + type.getName() + " failed", e.getCause() != null ? e.getCause() : e);
      }
    }
    return type.cast(component);
  }

  private Object createComponent(Class<?> type) {
    if (type.isInterface() || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) return null;
    constructors:
    for (java.lang.reflect.Constructor<?> constructor : type.getDeclaredConstructors()) {
      Class<?>[] params = constructor.getParameterTypes();
      Object[] args = new Object[params.length];
      for (int i = 0; i < params.length; i++) {
        if (params[i].isInstance(this)) args[i] = this;
        else if (params[i].isInstance(com.intellij.psi.PsiManager.getInstance(this))) args[i] = com.intellij.psi.PsiManager.getInstance(this);
        else continue constructors;
      }
      try {
        constructor.setAccessible(true);
        return constructor.newInstance(args);
      }
      catch (ReflectiveOperationException e) {
        throw new RuntimeException("cannot create " + type.getName(), e.getCause() != null ? e.getCause() : e);
      }
    }
    return null;
  }
}
