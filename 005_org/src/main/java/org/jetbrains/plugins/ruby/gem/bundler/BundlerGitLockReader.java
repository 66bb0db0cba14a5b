/*
 * Parses a module's Bundler lock file into a map from gem name to dependency, covering the GEM,
 * GIT and PATH sections. The reader is a module service. getDependency rereads the file whenever
 * it was never loaded, is missing or invalid, or its timestamp changed. getDependencies and
 * isLocked only report the state left by the last read. Parsing is a single line-by-line pass
 * driven by section header flags.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.util.BundlerUtil;

public class BundlerGitLockReader {
  private final static Pattern REVISION_PATTERN = Pattern.compile("^  revision: (.*)$", Pattern.CASE_INSENSITIVE);
  private final static Pattern REMOTE_PATTERN = Pattern.compile("^  remote: (.*)$", Pattern.CASE_INSENSITIVE);
  /**
   * Matches a spec line indented exactly four spaces; the lookahead rejects deeper nested lines.
   * Group 1 is the name, group 2 the version and group 3 an optional platform after a hyphen. "
   * nokogiri (1.5.6-x86-mingw32)" gives nokogiri, 1.5.6 and x86-mingw32; "    rake" gives rake
   * with no version.
   */
  private final static Pattern GEM_SPEC_PATTERN = Pattern.compile("^    (?! )(.*?)(?: \\(([^-]*)(?:-(.*))?\\))?$", Pattern.CASE_INSENSITIVE);

  private Map<String, GemDependency> dependencies;
  private VirtualFile lockFile;
  /**
   * -1 marks that no lock file was found; the value is compared with the file's timestamp to
   * detect edits.
   */
  private long lockTimeStamp = -1;
  private final Module module;

  public BundlerGitLockReader(final Module module) {
    this.module = module;
  }

  public Map<String, GemDependency> getDependencies() {
    return Collections.unmodifiableMap(dependencies);
  }

  public static BundlerGitLockReader getInstance(final Module module) {
    return ModuleServiceManager.getService(module, BundlerGitLockReader.class);
  }

  @Nullable
  public GemDependency getDependency(String name) {
    reloadIfChanged();
    return dependencies.get(name);
  }

  public boolean isLocked() {
    return lockFile != null;
  }

  private void reloadIfChanged() {
    // With no lock file the read repeats on every call, so a newly created lock file is picked up.
    if (dependencies == null ||
        lockFile == null ||
        !lockFile.isValid() ||
        (lockFile.getTimeStamp() != lockTimeStamp)) {
      dependencies = readLockFile();
    }
  }

  private Map<String, GemDependency> readLockFile() {
    lockFile = BundlerUtil.getBundlerLockFile(module);
    // lockFile is updated even when the file is missing, and isLocked later reports that result.
    lockTimeStamp = lockFile != null ? lockFile.getTimeStamp() : -1;
    if (lockFile == null || !lockFile.isValid()) {
      return Collections.emptyMap();
    }
    try {
      return parseLock(VfsUtil.loadText(lockFile));
    }
    catch (IOException e) {
      // Read failures give an empty map rather than propagating.
      return Collections.emptyMap();
    }
  }

  static Map<String, GemDependency> parseLock(String lock) {
    Map<String, GemDependency> dependencies = new HashMap<String, GemDependency>();
    boolean inGitSection = false;
    boolean inGemSection = false;
    boolean inPathSection = false;
    String revision = null;
    String remote = null;
    // Lines are split on LF or CRLF. Headers must match exactly, with no surrounding whitespace.
    String[] lines = lock.split("\r?\n");
    for (String line : lines) {
      if ("GIT".equals(line)) {
        inGitSection = true;
        inGemSection = false;
        inPathSection = false;
        remote = null;
      }
      if ("GEM".equals(line)) {
        inGitSection = false;
        inGemSection = true;
        inPathSection = false;
        revision = null;
        remote = null;
      }
      if ("PATH".equals(line)) {
        inGitSection = false;
        inGemSection = false;
        inPathSection = true;
        revision = null;
        remote = null;
      }
      if (inGemSection) {
        final Matcher specMatcher = GEM_SPEC_PATTERN.matcher(line);
        // Only versioned entries are kept here. A later entry with the same name replaces an
        // earlier one, including across sections.
        if (specMatcher.matches() && specMatcher.group(2) != null) {
          final String name = specMatcher.group(1);
          final GemDependency gemDependency = GemDependency.create(name, specMatcher.group(2));
          if (gemDependency != null) {
            dependencies.put(name, gemDependency);
          }
        }
      } else if (inGitSection) {
        final Matcher revMatcher = REVISION_PATTERN.matcher(line);
        // A 40-character hash is cut to its first 12 characters; shorter values are kept whole.
        if (revMatcher.matches()) {
          String groupString = revMatcher.group(1);
          // use at most the first 12 chars of the revision
          revision = groupString.substring(0, Math.min(12, groupString.length()));
        } else {
          final Matcher gitDepMatcher = GEM_SPEC_PATTERN.matcher(line);
          if (gitDepMatcher.matches()) {
            final String name = gitDepMatcher.group(1);
            // Git specs are kept even without a version, in which case group 2 is null. They carry
            // the latest revision seen.
            final GemDependency gemDependency = GemDependency.create(name,
                new String[] {gitDepMatcher.group(2)}, null, null, true, revision, true, false,
                null);
            if (gemDependency != null) {
              dependencies.put(name, gemDependency);
            }
          }
        }
      } else if (inPathSection) {
        final Matcher remoteMatcher = REMOTE_PATTERN.matcher(line);
        if (remoteMatcher.matches()) {
          remote = remoteMatcher.group(1);
        } else {
          final Matcher gitDepMatcher = GEM_SPEC_PATTERN.matcher(line);
          if (gitDepMatcher.matches()) {
            final String name = gitDepMatcher.group(1);
            // Path specs carry the remote taken from the section's remote line; the PATH header
            // reset it to null.
            final GemDependency gemDependency = GemDependency.create(name,
                new String[] {gitDepMatcher.group(2)}, remote, null, false, null, true, true,
                null);
            if (gemDependency != null) {
              dependencies.put(name, gemDependency);
            }
          }
        }
      }
    }
    return dependencies;
  }
}
