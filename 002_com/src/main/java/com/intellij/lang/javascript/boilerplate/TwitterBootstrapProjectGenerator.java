/*
 * Supplies the base generator with a display name, the GitHub owner and repository to fetch, and
 * an HTML description for the wizard.
 */
package com.intellij.lang.javascript.boilerplate;

import org.jetbrains.annotations.NotNull;

public class TwitterBootstrapProjectGenerator extends AbstractGithubTagDownloadedProjectGenerator {
  @NotNull
  protected String getDisplayName() {
    return "Twitter Bootstrap";
  }

  @NotNull
  protected String getGithubUserName() {
    return "twitter";
  }

  @NotNull
  protected String getGithubRepositoryName() {
    return "bootstrap";
  }

  @NotNull
  public String getDescription() {
    // Wrapped in html tags so the description renders with a clickable link.
    return "<html>HTML, CSS, and JS toolkit from Twitter <a href='http://twitter.github.com/bootstrap'>http://twitter.github.com/bootstrap</a></html>";
  }
}
