/*
 * Wraps a built .gem file and orders such files by the version read from its name.
 */
package org.jetbrains.plugins.ruby.gem.application;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.VersionComparatorUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BuiltGem implements Comparable<BuiltGem> {
  private final VirtualFile gemFile;

  public BuiltGem(@NotNull final VirtualFile gemFile) {
    this.gemFile = gemFile;
  }

  public VirtualFile getBuiltGemFile() {
    return gemFile;
  }

  public int compareTo(BuiltGem builtGem) {
    return VersionComparatorUtil.compare(getVersion(), builtGem.getVersion());
  }

  /**
   * Takes the text after the last hyphen of the name without extension, e.g. foo-bar-1.2.3.gem
   * gives 1.2.3; a name with no hyphen is returned whole.
   */
  @Nullable
  public String getVersion() {
    String[] parts = gemFile.getNameWithoutExtension().split("-");
    return parts[parts.length - 1];
  }
}
