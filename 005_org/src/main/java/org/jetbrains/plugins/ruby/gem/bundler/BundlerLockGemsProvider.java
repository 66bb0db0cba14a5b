/*
 * Parses the module's Gemfile.lock line by line into GemInfo entries. A spec line opens a pending
 * gem, and the dependency lines under it add to that gem's set. The first line that is not a
 * dependency closes the gem, so a gem is added only when a later line ends it.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.module.ModuleGemProvider;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;
import org.jetbrains.plugins.ruby.gem.util.GemSearchUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/** The module's gems as its Gemfile.lock names them: each spec with its version and the dependencies listed under it. */
public class BundlerLockGemsProvider implements ModuleGemProvider {
  /**
   * Matches a spec line: four spaces, a name, a space and the version in parentheses, e.g. "
   * rake (0.9.2)" gives rake and 0.9.2.
   */
  private static final Pattern SPEC = Pattern.compile("^    ([^ ]+) \\(([^)]*)\\)$");
  /**
   * Matches a dependency line: six spaces, a name and optional requirements in parentheses, e.g. "
   * rack (~> 1.2, >= 1.2.1)".
   */
  private static final Pattern DEPENDENCY = Pattern.compile("^      ([^ ]+)(?: \\(([^)]*)\\))?$");

  @NotNull
  public GemInfo[] getGems(@NotNull Module module) {
    VirtualFile lockFile = BundlerUtil.getBundlerLockFile(module);
    if (lockFile == null) return new GemInfo[0];
    String text;
    try {
      text = VfsUtil.loadText(lockFile);
    }
    catch (IOException e) {
      return new GemInfo[0];
    }
    List<GemInfo> gems = new ArrayList<GemInfo>();
    VirtualFile bundleDir = BundlerUtil.getBundlerGemsDirFromConfig(module);
    String name = null;
    String version = null;
    Set<GemDependency> dependencies = null;
    // The two blank lines appended make sure a line follows the last spec, so that spec is closed
    // and added; "\r?\n" also splits CRLF text.
    for (String line : (text + "\n\n").split("\r?\n")) {
      Matcher dependency = DEPENDENCY.matcher(line);
      if (name != null && dependency.matches()) {
        // Requirements are split on ", ", so "~> 1.2, >= 1.2.1" gives two strings. A bare name
        // accepts any version, and a null from create is skipped.
        GemDependency gemDependency = dependency.group(2) == null ? GemDependency.any(dependency.group(1))
                                                                  : GemDependency.create(dependency.group(1), dependency.group(2).split(", "));
        if (gemDependency != null) dependencies.add(gemDependency);
        continue;
      }
      // Any other line closes the pending spec with the dependencies gathered so far, and may then
      // open a new one.
      if (name != null) gems.add(new LockedGem(name, version, dependencies, module, installedUrl(module, bundleDir, name, version)));
      name = null;
      Matcher spec = SPEC.matcher(line);
      if (spec.matches()) {
        name = spec.group(1);
        version = spec.group(2);
        dependencies = new LinkedHashSet<GemDependency>();
      }
    }
    return gems.toArray(new GemInfo[gems.size()]);
  }

  /** The folder the locked gem is installed in: under the bundle's path (its .bundle/config), else the SDK's gem of that version. */
  private static String installedUrl(Module module, VirtualFile bundleDir, String name, String version) {
    // The bundle folder holds gems as gems/name-version, e.g. gems/rake-0.9.2. Failing that, the
    // SDK's gem of that exact version is used, and failing both, the URL is empty.
    VirtualFile folder = bundleDir != null ? bundleDir.findFileByRelativePath("gems/" + name + "-" + version) : null;
    if (folder != null) return folder.getUrl();
    GemInfo installed = GemSearchUtil.findGem(RubySdkType.findRubySdkForModule(module), name, version);
    return installed != null ? installed.getUrl() : "";
  }

  private static class LockedGem extends GemInfo {
    LockedGem(String name, String version, Set<GemDependency> dependencies, Module module, String url) {
      super(name, version, url, null, dependencies, RubySdkType.findRubySdkForModule(module), false, null, false, null, false);
    }
  }
}
