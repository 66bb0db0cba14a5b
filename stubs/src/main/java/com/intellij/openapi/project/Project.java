package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.project.Project: only what this project calls, see stubs/README.md. */
public class Project implements com.intellij.openapi.Disposable {
  public String getName() { return "project"; }
  /** The project file; the stand-in's project has none. */
  public VirtualFile getProjectFile() { return null; }
  public <R> R getBasePath() { return null; }
  public boolean isDisposed() { return false; }
  public boolean isDefault() { return false; }
  public boolean isOpen() { return !isDisposed(); }
  public boolean isInitialized() { return true; }
  /** True once the project is disposed: what invokeLater calls get to skip runs for a closed project. */
  public com.intellij.openapi.util.Condition<Object> getDisposed() {
    return new com.intellij.openapi.util.Condition<Object>() {
      public boolean value(Object o) { return isDisposed(); }
    };
  }
  public <R> R getLocationHash() { return null; }
  public VirtualFile getBaseDir() { return null; }

  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return (T)myUserData.get(key);
  }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }
}
