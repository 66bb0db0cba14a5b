package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.ObjectStubBase: a stub with its id, the number of the stub in its tree (root 0, then in order of building). */
public abstract class ObjectStubBase {
  public int id;
}
