/*
 * Supplies the base generator with a display name, a GitHub owner and repository to fetch from,
 * and an HTML description for the wizard.
 */
package com.intellij.lang.javascript.boilerplate;

import org.jetbrains.annotations.NotNull;

public class Html5BoilerplateProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  @NotNull
  protected String getDisplayName() {
    return "HTML5 Boilerplate";
  }

  @NotNull
  protected String getGithubUserName() {
    return "h5bp";
  }

  @NotNull
  protected String getGithubRepositoryName() {
    return "html5-boilerplate";
  }

  @NotNull
  public String getDescription() {
    // The html wrapper makes the Swing label render the anchor as a link.
    return "<html>Front-end template <a href='http://html5boilerplate.com'>http://html5boilerplate.com</a></html>";
  }
}
