/*
 * Builds a new project from a GitHub repository. fetchTagNames reads the repository's tag list as
 * JSON; generateProject takes the first name there, downloads that tag's zip archive and streams
 * its entries into the project folder. Subclasses only supply the display name, user, repository
 * and description. Any network, JSON or file error surfaces as an exception from generateProject.
 */
package com.intellij.lang.javascript.boilerplate;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.ProjectTemplate;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.jetbrains.annotations.NotNull;

/**
 * A project template whose content is a tagged release of a GitHub repository, named by its user and repository: the
 * newest tag's archive is downloaded and unpacked into the project's folder. GitHub's addresses are the settings
 * "github.url" and "github.api.url" (system properties), so a server of this machine can stand for it.
 */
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
    // When the system property is set, it replaces the public API host; the tag list lives under
    // /repos/user/repository/tags.
    return System.getProperty("github.api.url", "https://api.github.com") + "/repos/" + getGithubUserName() + "/"
           + getGithubRepositoryName() + "/tags";
  }

  /** Where the zip archive of the tag is fetched from. */
  @NotNull
  public String getZipUrl(@NotNull String tagName) {
    return System.getProperty("github.url", "https://github.com") + "/" + getGithubUserName() + "/" + getGithubRepositoryName()
           + "/zipball/" + tagName;
  }

  /** The names of the repository's tags, newest first, as its tags list gives them. */
  @NotNull
  public List<String> fetchTagNames() throws IOException {
    List<String> names = new ArrayList<String>();
    try (InputStream in = new URL(getTagsUrl()).openStream()) {
      // The reply must be a JSON array of objects, each with a string "name"; other shapes make
      // gson throw.
      for (JsonElement tag : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
        names.add(tag.getAsJsonObject().get("name").getAsString());
      }
    }
    return names;
  }

  /** Unpacks the newest tag's archive into the project's folder, without the archive's top folder. */
  public void generateProject(@NotNull Project project, @NotNull VirtualFile baseDir, Object settings, @NotNull Module module)
    throws IOException {
    List<String> tags = fetchTagNames();
    // With no tags there is nothing to download, so the project folder is not touched.
    if (tags.isEmpty()) throw new IOException("no release of " + getGithubUserName() + "/" + getGithubRepositoryName() + " is tagged");
    // Normalized once, so the prefix check below compares like with like.
    Path target = new File(baseDir.getPath()).toPath().toAbsolutePath().normalize();
    try (ZipInputStream zip = new ZipInputStream(new URL(getZipUrl(tags.get(0))).openStream())) {
      for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
        String name = entry.getName();
        int slash = name.indexOf('/');
        // Strips the archive's single top folder: "repo-abc/src/app.js" becomes "src/app.js",
        // while "repo-abc/" itself and names without a slash are skipped.
        if (slash < 0 || slash == name.length() - 1) continue;
        Path file = target.resolve(name.substring(slash + 1)).normalize();
        // An entry whose path, after resolving ".." parts, leaves the project folder stops the
        // whole generation with an error; files already written stay.
        if (!file.startsWith(target)) throw new IOException("archive entry lies outside the project folder: " + name);
        if (entry.isDirectory()) {
          Files.createDirectories(file);
        }
        else {
          // Parents are created first, since an archive need not list a directory before its
          // files.
          Files.createDirectories(file.getParent());
          // Copying from the zip stream reads only the current entry's bytes, and existing files
          // are overwritten.
          Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
