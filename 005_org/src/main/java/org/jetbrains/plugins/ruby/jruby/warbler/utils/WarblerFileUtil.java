package org.jetbrains.plugins.ruby.jruby.warbler.utils;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * File utility class of Warbler plugin
 */
public class WarblerFileUtil {

  private WarblerFileUtil() {
  }

  /**
   * Determines if file name is valid
   * @param filename the file name
   * @return true if file name is valid
   */
  public static boolean isValidFileName(@NotNull String filename) {
    // Besides the platform rule, '*' and '?' are refused, so a name cannot act as a wildcard
    // pattern.
    return VirtualFile.isValidName(filename) && !filename.contains("*") && !filename.contains("?");
  }

  /**
   * Determines if directory exists
   * @param dir the directory
   * @return true if directory exists
   */
  public static boolean isDirectoryExists(final VirtualFile dir) {
    // A null directory counts as absent rather than throwing, and an existing plain file also
    // yields false.
    return dir != null && dir.exists() && dir.isDirectory();
  }

  /**
   * Checks if it is possible to create a file with this name
   * @param dir the parent dir
   * @param name the child name
   * @return true if it possible
   */
  public static boolean canCreateFile(@NotNull VirtualFile dir, @NotNull String name) {
    // A name is free when nothing by it exists or the existing entry is a plain file, which is
    // then overwritten. Only an existing directory blocks it.
    VirtualFile child = dir.findChild(name);
    return child == null || !child.isDirectory();
  }
}
