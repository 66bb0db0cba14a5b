package com.intellij.openapi.projectRoots;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.projectRoots.ProjectJdkTable: the SDKs the host has set up. */
public class ProjectJdkTable {
  private static final ProjectJdkTable INSTANCE = new ProjectJdkTable();

  private final List<Sdk> mySdks = new ArrayList<Sdk>();

  public static ProjectJdkTable getInstance() { return INSTANCE; }

  public synchronized Sdk[] getAllJdks() { return mySdks.toArray(new Sdk[0]); }

  public synchronized void addJdk(Sdk sdk) { mySdks.add(sdk); }

  public synchronized Sdk findJdk(String name) {
    for (Sdk sdk : mySdks) {
      if (name != null && name.equals(sdk.getName())) return sdk;
    }
    return null;
  }

  public static class Listener {
  }
}
