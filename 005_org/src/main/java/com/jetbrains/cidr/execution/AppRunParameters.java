package com.jetbrains.cidr.execution;

/** Parameters an application is run with. */
public class AppRunParameters {
  private String myWorkingDirectory;

  public String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  public void setWorkingDirectory(String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }
}
