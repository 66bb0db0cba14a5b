package com.intellij;

import com.intellij.openapi.project.ModuleListener;
import com.intellij.openapi.roots.ModuleRootListener;
import com.intellij.util.messages.Topic;

/** Stand-in for com.intellij.ProjectTopics: the project message bus topics this project subscribes to. */
public class ProjectTopics {
  public static final Topic<ModuleRootListener> PROJECT_ROOTS = Topic.create("project root changes", ModuleRootListener.class);
  public static final Topic<ModuleListener> MODULES = Topic.create("modules added or removed from project", ModuleListener.class);

  private ProjectTopics() {
  }
}
