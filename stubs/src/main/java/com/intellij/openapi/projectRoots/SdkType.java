package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.SdkType: a kind of SDK that can find, check and set up its homes. */
public class SdkType extends SdkTypeId {
  public SdkType() {}

  public SdkType(String name) {
    super(name);
  }

  public String suggestHomePath() { return null; }

  /** The suggested home, if any, as the only candidate. */
  public String[] suggestHomePaths() {
    String path = suggestHomePath();
    return path == null ? new String[0] : new String[]{path};
  }

  /**
   * This stub rejects every path; in IntelliJ each SDK type implements its own check.
   */
  public boolean isValidSdkHome(String path) { return false; }
  /** The icon of SDKs of this kind (the stand-in has none). */
  public javax.swing.Icon getIcon() { return null; }

  /**
   * This stub ignores the arguments; IntelliJ leaves this to each SDK type.
   */
  public String suggestSdkName(String currentSdkName, String sdkHome) { return getName(); }

  public String getVersionString(String sdkHome) { return null; }
  /** The SDK's version, as its type reads it from the SDK's home. */
  public String getVersionString(Sdk sdk) { return getVersionString(sdk.getHomePath()); }

  public void setupSdkPaths(Sdk sdk) { }
  /** The SDK's additional data, read from its element of the SDK table (null: none). */
  public SdkAdditionalData loadAdditionalData(Sdk currentSdk, org.jdom.Element additional) { return null; }
  public void saveAdditionalData(SdkAdditionalData additionalData, org.jdom.Element additional) { }
}
