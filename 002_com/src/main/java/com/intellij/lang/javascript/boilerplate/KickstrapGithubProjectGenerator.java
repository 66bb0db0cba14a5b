/*
 * Gives the base generator a display name, a GitHub owner and repository name, and an HTML
 * description shown in the wizard.
 */
package com.intellij.lang.javascript.boilerplate;

import org.jetbrains.annotations.NotNull;

public class KickstrapGithubProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  @NotNull
  protected String getDisplayName() {
    return "Kickstrap";
  }

  @NotNull
  protected String getGithubUserName() {
    return "sampleuser";
  }

  @NotNull
  protected String getGithubRepositoryName() {
    return "kickstrap";
  }

  @NotNull
  public String getDescription() {
    return "<html><a href='http://sampleuser.example/Kickstrap'>http://sampleuser.example/Kickstrap</a><html>";
  }
}
