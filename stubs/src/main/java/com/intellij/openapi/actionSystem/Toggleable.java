package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.Toggleable: only what this project calls, see stubs/README.md. */
public interface Toggleable {
  String SELECTED_PROPERTY = "selected";
}
