package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.util.messages.MessageBus;

/** Stand-in for com.intellij.openapi.module.Module: only what this project calls, see stubs/README.md. */
public interface Module extends com.intellij.openapi.Disposable {
  Module[] EMPTY_ARRAY = new Module[0];
  /**
   * Null here unless an implementation overrides it; an IDE module always has its project.
   */
  default Project getProject() { return null; }
  default boolean isDisposed() { return false; }
  default <R> R getModuleFile() { return null; }
  default String getModuleFilePath() { return null; }
  default MessageBus getMessageBus() { return null; }
  default com.intellij.psi.search.GlobalSearchScope getModuleContentWithDependenciesScope() { return com.intellij.psi.search.GlobalSearchScope.allScope(getProject()); }
  default String getName() { return null; }
  /** The stand-in keeps a module's user data beside it, as modules are light objects here. */
  java.util.Map<Module, java.util.Map<com.intellij.openapi.util.Key<?>, Object>> USER_DATA = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
  default <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    java.util.Map<com.intellij.openapi.util.Key<?>, Object> data = USER_DATA.get(this);
    return data == null ? null : (T)data.get(key);
  }
  default <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    java.util.Map<com.intellij.openapi.util.Key<?>, Object> data = USER_DATA.computeIfAbsent(this, m -> new java.util.concurrent.ConcurrentHashMap<>());
    if (value == null) data.remove(key); else data.put(key, value);
  }
}
