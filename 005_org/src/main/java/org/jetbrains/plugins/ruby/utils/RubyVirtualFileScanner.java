/*
 * Collects Ruby files by walking folders recursively, either through the virtual file system or
 * the PSI tree. It also lists the files and folders under a root, and derives require names by
 * cutting ".rb" from paths relative to a root. The private children helper turns a null child
 * array into an empty one, so those walks accept folders that report none. Which files count as
 * Ruby is decided by isRubyFile(String), but require names are made for ".rb" files only.
 */
package org.jetbrains.plugins.ruby.utils;

import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Walks folders for Ruby files, and names them as require does: by their path under a load path folder, without ".rb". */
public class RubyVirtualFileScanner {
  /**
   * Shared by isRubyFile and collectUrls. collectUrls accepts only this suffix, so a .rbw or .rake
   * file counts as Ruby yet gets no require name.
   */
  private static final String RB_SUFFIX = ".rb";

  /** Adds the Ruby files under dir (all levels) to list. */
  public static void addRubyFiles(@Nullable VirtualFile dir, List list) {
    // A null or invalid folder adds nothing. The children found below it are not checked for
    // validity.
    if (dir == null || !dir.isValid()) return;
    for (VirtualFile child : children(dir)) {
      if (child.isDirectory()) addRubyFiles(child, list);
      else if (isRubyFile(child)) list.add(child);
    }
  }

  /** Adds the Ruby files under dir (all levels) to files; a set keeps each file once. */
  public static void addRubyFiles(@Nullable VirtualFile dir, java.util.Set<VirtualFile> files) {
    // Collects into a list first because the recursive overload takes a raw List; the set then
    // drops duplicates by its own equality.
    final List<VirtualFile> list = new java.util.ArrayList<VirtualFile>();
    addRubyFiles(dir, list);
    files.addAll(list);
  }

  /** Adds the Ruby PSI files under item (all levels; item itself when it is a Ruby file) to list. */
  public static void addRubyFiles(@Nullable com.intellij.psi.PsiFileSystemItem item, List list) {
    if (item == null || !item.isValid()) return;
    // Folders recurse through their PSI children. A file is added only when it is an RFile, unlike
    // the VirtualFile overload, which goes by the file name.
    if (item instanceof com.intellij.psi.PsiDirectory) {
      for (com.intellij.psi.PsiElement child : item.getChildren()) {
        if (child instanceof com.intellij.psi.PsiFileSystemItem) addRubyFiles((com.intellij.psi.PsiFileSystemItem)child, list);
      }
    }
    else if (item instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.RFile) {
      list.add(item);
    }
  }

  public static boolean isRubyFile(@Nullable VirtualFile file) {
    // A folder named "x.rb" is rejected here, although isRubyFile(String) alone would accept its
    // name.
    return file != null && !file.isDirectory() && isRubyFile(file.getName());
  }

  /** A Ruby source by its name: .rb, .rbw, .rake, .gemspec, or a Rakefile/Gemfile. */
  public static boolean isRubyFile(@Nullable String fileName) {
    if (fileName == null) return false;
    // The suffix check is case-sensitive, so "A.RB" is not Ruby. "Rakefile" and "Gemfile" must
    // match the whole name exactly.
    return fileName.endsWith(RB_SUFFIX) || fileName.endsWith(".rbw") || fileName.endsWith(".rake") || fileName.endsWith(".gemspec")
           || "Rakefile".equals(fileName) || "Gemfile".equals(fileName);
  }

  /** The files (when withFiles) and folders (when withDirs) under root: its children, or all levels when recursive. */
  @NotNull
  public static List<VirtualFile> getRelativeFilesUnderRoot(@NotNull VirtualFile root, boolean recursive, boolean withFiles, boolean withDirs) {
    final List<VirtualFile> result = new ArrayList<VirtualFile>();
    collect(root, recursive, withFiles, withDirs, result);
    return result;
  }

  private static void collect(VirtualFile dir, boolean recursive, boolean withFiles, boolean withDirs, List<VirtualFile> result) {
    for (VirtualFile child : children(dir)) {
      if (child.isDirectory()) {
        // A folder is added before its contents, so the list is in pre-order. With withDirs and
        // without withFiles, only folders come back.
        if (withDirs) result.add(child);
        if (recursive) collect(child, true, withFiles, withDirs, result);
      }
      else if (withFiles) {
        result.add(child);
      }
    }
  }

  /** The "lib" folders of the given folders (e.g. of each gem or plugin folder). */
  @NotNull
  public static List<VirtualFile> findLibsSubDirectories(@Nullable VirtualFile[] dirs) {
    final List<VirtualFile> result = new ArrayList<VirtualFile>();
    if (dirs == null) return result;
    for (VirtualFile dir : dirs) {
      // Null entries and plain files in dirs are skipped, and a "lib" that is a file is not added.
      final VirtualFile lib = dir != null && dir.isDirectory() ? dir.findChild("lib") : null;
      if (lib != null && lib.isDirectory()) result.add(lib);
    }
    return result;
  }

  /** The require names of the Ruby files under root: "active_record/base" for root/active_record/base.rb. */
  @NotNull
  public static List<String> getRelativeUrls(@NotNull VirtualFile root) {
    final List<String> result = new ArrayList<String>();
    // The empty prefix means root adds no segment of its own: root/a/b.rb gives "a/b".
    collectUrls(root, "", result, null);
    return result;
  }

  /** The require names of the project's Ruby files under dir, relative to dir. */
  @NotNull
  public static List<String> getRelativeUrlsInProject(@NotNull ProjectFileIndex fileIndex, @NotNull VirtualFile dir) {
    final List<String> result = new ArrayList<String>();
    collectUrls(dir, "", result, fileIndex);
    return result;
  }

  private static void collectUrls(VirtualFile dir, String prefix, Collection<String> result, @Nullable ProjectFileIndex fileIndex) {
    for (VirtualFile child : children(dir)) {
      // With a file index, anything outside the project content is skipped before the folder test,
      // so excluded folders are never entered.
      if (fileIndex != null && !fileIndex.isInContent(child)) continue;
      if (child.isDirectory()) {
        // Each level appends its name and a '/', so a non-empty prefix always ends with '/'.
        collectUrls(child, prefix + child.getName() + "/", result, fileIndex);
      }
      else if (child.getName().endsWith(RB_SUFFIX)) {
        final String name = child.getName();
        // The prefix "active_record/" and the file "base.rb" give "active_record/base".
        result.add(prefix + name.substring(0, name.length() - RB_SUFFIX.length()));
      }
    }
  }

  private static VirtualFile[] children(VirtualFile dir) {
    final VirtualFile[] children = dir.getChildren();
    return children != null ? children : new VirtualFile[0];
  }

  /**
   * The files under dir, sorted by name: its children (folders too when includeDirectories), and with recursive the
   * files of all levels below.
   */
  @NotNull
  public static List<VirtualFile> searchFilesUnderDirectory(@Nullable com.intellij.openapi.module.Module module, @Nullable VirtualFile dir,
                                                            boolean includeDirectories, boolean recursive) {
    final List<VirtualFile> result = new java.util.ArrayList<VirtualFile>();
    if (dir == null || !dir.isValid() || !dir.isDirectory()) return result;
    // The child array is cloned before sorting. String.compareTo is case-sensitive, so "Zeta"
    // sorts before "alpha".
    final VirtualFile[] children = dir.getChildren().clone();
    java.util.Arrays.sort(children, new java.util.Comparator<VirtualFile>() {
      public int compare(VirtualFile f1, VirtualFile f2) { return f1.getName().compareTo(f2.getName()); }
    });
    for (VirtualFile child : children) {
      if (child.isDirectory()) {
        if (includeDirectories) result.add(child);
        // A subfolder's results are inserted right after the folder itself, giving a depth-first
        // list in which each level is sorted on its own.
        if (recursive) result.addAll(searchFilesUnderDirectory(module, child, includeDirectories, true));
      }
      else {
        result.add(child);
      }
    }
    return result;
  }
}
