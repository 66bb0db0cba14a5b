package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.SimpleJavaSdkType: plain JDKs, given by their home. */
public class SimpleJavaSdkType extends SdkTypeId {
  public SimpleJavaSdkType() {
    super("JavaSDK");
  }

  public Sdk createJdk(String jdkName, String home) {
    // This stub sets only the home; IntelliJ also sets the version and the class roots.
    Sdk jdk = new Sdk(jdkName, this) {};
    jdk.setHomePath(home);
    return jdk;
  }
}
