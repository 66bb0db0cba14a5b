/*
 * Fills in the settings the base generator takes: a display name, a GitHub owner and repository
 * name, and an HTML description with a clickable link.
 */
package com.intellij.lang.javascript.boilerplate;

import org.jetbrains.annotations.NotNull;

public class FoundationProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  /**
   * Public so other code can refer to this template by name; getDisplayName returns this same
   * constant.
   */
  public static final String NAME = "Foundation";
  @NotNull
  protected String getDisplayName() {
    return NAME;
  }

  @NotNull
  protected String getGithubUserName() {
    return "zurb";
  }

  @NotNull
  protected String getGithubRepositoryName() {
    return "foundation";
  }

  @NotNull
  public String getDescription() {
    return "<html>Responsive front-end framework <a href='http://foundation.zurb.com'>http://foundation.zurb.com</a></html>";
  }
}
