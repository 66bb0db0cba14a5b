// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.Sdk: only what this project calls, see stubs/README.md. */
public class Sdk {
  public <R> R getName() { return null; }
  public <R> R getSdkAdditionalData() { return null; }
  public String getVersionString() { return null; }
  public <R> R getSdkType() { return null; }
}
