/*
 * Keeps an ordered list of VirtualFile entries next to two flags fixed at construction that say
 * whether plain files and directories are acceptable. The flags are only reported through their
 * getters, and addFile does not consult them.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.model.toggle;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a list of chosen files and whether files and directories may be chosen.
 */
public class ToggleFileListModel {
  /**
   * Duplicates are kept, and entries stay in insertion order.
   */
  private final List<VirtualFile> files = new ArrayList<VirtualFile>();
  private final boolean allowFile;
  private final boolean allowDirectory;

  public ToggleFileListModel(final boolean allowFile, final boolean allowDirectory) {
    this.allowFile = allowFile;
    this.allowDirectory = allowDirectory;
  }
  
  @NotNull
  public VirtualFile[] getFileList() {
    // Each call copies the entries into a new array, so callers can change the result without
    // touching the model.
    final Object[] os = files.toArray();
    VirtualFile[] files = new VirtualFile[os.length];
    for (int i = 0; i < os.length; i++) {
      files[i] = (VirtualFile)os[i];
    }
    return files;
  }

  public void addFile(@NotNull final VirtualFile file) {
    files.add(file);
  }

  public void removeFile(@NotNull final VirtualFile file) {
    // List.remove drops only the first equal entry, so a file added twice is still contained after
    // one removal.
    files.remove(file);
  }

  public boolean isAllowFile() {
    return allowFile;
  }

  public boolean isAllowDirectory() {
    return allowDirectory;
  }

  public boolean contains(@NotNull final VirtualFile file) {
    return files.contains(file);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ToggleFileListModel model = (ToggleFileListModel)o;

    if (allowDirectory != model.allowDirectory) return false;
    if (allowFile != model.allowFile) return false;
    // List equality is order-sensitive, so the same files added in a different order make the
    // models unequal.
    if (files != null ? !files.equals(model.files) : model.files != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result;
    result = (files != null ? files.hashCode() : 0);
    // Each flag counts as 1 or 0 and is mixed in after multiplying the running value by 31,
    // matching the fields that equals compares.
    result = 31 * result + (allowFile ? 1 : 0);
    result = 31 * result + (allowDirectory ? 1 : 0);
    return result;
  }
}
