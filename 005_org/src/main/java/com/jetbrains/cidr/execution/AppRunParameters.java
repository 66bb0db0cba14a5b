/*
 * A mutable holder for a program and its working directory; both start null and setters accept
 * null. OCDebugProcess.start loads getExecutable into GDB, so set it before then.
 */
package com.jetbrains.cidr.execution;

/** Parameters an application is run with. */
public class AppRunParameters {
  private String myWorkingDirectory;
  private String myExecutable;

  /** The program that is run. */
  public String getExecutable() {
    return myExecutable;
  }

  public void setExecutable(String executable) {
    myExecutable = executable;
  }

  public String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  public void setWorkingDirectory(String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }
}
