package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.SdkTypeId: the named kind of an SDK. */
public class SdkTypeId {
  private final String myName;

  public SdkTypeId() {
    this(null);
  }

  public SdkTypeId(String name) {
    myName = name;
  }

  public String getName() { return myName; }
}
