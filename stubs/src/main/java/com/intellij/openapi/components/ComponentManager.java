package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.ComponentManager: what the application and a project are (a holder of components). */
public interface ComponentManager {
}
