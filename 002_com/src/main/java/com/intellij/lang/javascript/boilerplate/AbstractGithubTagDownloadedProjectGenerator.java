package com.intellij.lang.javascript.boilerplate;

import com.intellij.platform.ProjectTemplate;
import org.jetbrains.annotations.NotNull;

/** A project template whose content is a tagged release of a GitHub repository, named by its user and repository. */
public abstract class AbstractGithubTagDownloadedProjectGenerator extends ProjectTemplate {
  @NotNull
  protected abstract String getDisplayName();

  @NotNull
  protected abstract String getGithubUserName();

  @NotNull
  protected abstract String getGithubRepositoryName();

  @NotNull
  public abstract String getDescription();

  /** The template's name as the wizard lists it. */
  @NotNull
  public String getName() {
    return getDisplayName();
  }

  /** Where the repository's tags are listed. */
  @NotNull
  public String getTagsUrl() {
    return "https://api.github.com/repos/" + getGithubUserName() + "/" + getGithubRepositoryName() + "/tags";
  }

  /** Where the zip archive of the tag is fetched from. */
  @NotNull
  public String getZipUrl(@NotNull String tagName) {
    return "https://github.com/" + getGithubUserName() + "/" + getGithubRepositoryName() + "/zipball/" + tagName;
  }
}
