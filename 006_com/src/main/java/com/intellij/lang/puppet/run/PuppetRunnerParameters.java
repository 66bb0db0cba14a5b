/*
 * Mutable holder for the manifest path that a run uses. The path stays null until set.
 */
package com.intellij.lang.puppet.run;

public class PuppetRunnerParameters {

  private String myFilePath = null;

  public String getFilePath()  {
    return myFilePath;
  }

  public void setFilePath(String filePath) {
    myFilePath = filePath;
  }

}
