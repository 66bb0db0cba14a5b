package com.intellij.openapi.projectRoots.impl;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkTypeId;

/** Stand-in for com.intellij.openapi.projectRoots.impl.ProjectJdkImpl: an SDK the host sets up. */
public class ProjectJdkImpl extends Sdk {
  public ProjectJdkImpl(String name, SdkTypeId sdkType) {
    super(name, sdkType);
  }
}
