package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.util.messages.MessageBus;

/** Stand-in for com.intellij.openapi.module.Module: only what this project calls, see stubs/README.md. */
public interface Module {
  Module[] EMPTY_ARRAY = new Module[0];
  default Project getProject() { return null; }
  default boolean isDisposed() { return false; }
  default <R> R getModuleFile() { return null; }
  default String getModuleFilePath() { return null; }
  default MessageBus getMessageBus() { return null; }
  default com.intellij.psi.search.GlobalSearchScope getModuleContentWithDependenciesScope() { return com.intellij.psi.search.GlobalSearchScope.allScope(getProject()); }
  default <R> R getName() { return null; }
}
