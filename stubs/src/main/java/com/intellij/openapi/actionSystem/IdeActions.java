package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.IdeActions: ids of the platform's actions. */
public class IdeActions {
  public static final String ACTION_TYPE_HIERARCHY = "TypeHierarchy";
  public static final String ACTION_EDITOR_ENTER = "EditorEnter";
}
