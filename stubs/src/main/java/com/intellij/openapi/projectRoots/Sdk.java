package com.intellij.openapi.projectRoots;

/** Stand-in for com.intellij.openapi.projectRoots.Sdk: a named SDK of a type, with its home path, version and type's data. */
public class Sdk {
  private String myName;
  private SdkTypeId mySdkType;
  private String myHomePath;
  private String myVersionString;
  private SdkAdditionalData myAdditionalData;

  public Sdk() {}

  protected Sdk(String name, SdkTypeId sdkType) {
    myName = name;
    mySdkType = sdkType;
  }

  public <R> R getName() { return (R)myName; }
  public <R> R getSdkAdditionalData() { return (R)myAdditionalData; }
  public void setSdkAdditionalData(SdkAdditionalData data) { myAdditionalData = data; }
  public String getVersionString() { return myVersionString; }
  public void setVersionString(String versionString) { myVersionString = versionString; }
  public <R> R getSdkType() { return (R)mySdkType; }
  public String getHomePath() { return myHomePath; }
  public void setHomePath(String homePath) { myHomePath = homePath; }
}
