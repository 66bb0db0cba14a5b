// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.projectRoots.impl;

/** Stand-in for com.intellij.openapi.projectRoots.impl.SdkConfigurationUtil: only what this project calls, see stubs/README.md. */
public class SdkConfigurationUtil {
  /** Adds the SDK to the SDK table. */
  public static void addSdk(com.intellij.openapi.projectRoots.Sdk sdk) { com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().addJdk(sdk); }
  /** Removes the SDK from the SDK table. */
  public static void removeSdk(com.intellij.openapi.projectRoots.Sdk sdk) { com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().removeJdk(sdk); }
}
