package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionStub: a registered action not loaded yet, known by its class name. */
public class ActionStub extends AnAction {
  private final String myClassName;

  public ActionStub(String className) { myClassName = className; }

  public String getClassName() { return myClassName; }
}
