package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.VfsUtilCore: only what this project calls, see stubs/README.md. */
public class VfsUtilCore {
  /** The file URL of a local path. */
  public static String pathToUrl(String path) { return "file://" + path; }
  /** The local file of the virtual file: its path as a file. */
  public static java.io.File virtualToIoFile(VirtualFile file) { return new java.io.File(file.getPath()); }
  public static VirtualFile[] toVirtualFileArray(java.util.Collection<? extends VirtualFile> files) { return files.toArray(new VirtualFile[0]); }
  /** The path of file under ancestor, its parts joined by separator ("" for ancestor itself), or null when not under it. */
  public static String getRelativePath(VirtualFile file, VirtualFile ancestor, char separator) {
    if (!isAncestor(ancestor, file, false)) return null;
    String path = file.getPath().substring(ancestor.getPath().length());
    if (path.startsWith("/")) path = path.substring(1);
    return path.replace('/', separator);
  }
  /** The path of a URL: what follows its protocol's "://" (the URL itself when it has none). */
  public static String urlToPath(String url) {
    if (url == null) return null;
    int i = url.indexOf("://");
    return i < 0 ? url : url.substring(i + 3);
  }
  /** Whether ancestor is a folder above file (or, when not strict, file itself), by their paths. */
  public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
    if (ancestor == null || file == null) return false;
    String path = ancestor.getPath(), filePath = file.getPath();
    if (filePath.equals(path)) return !strict;
    return filePath.startsWith(path.endsWith("/") ? path : path + "/");
  }
  /**
   * Always decodes as UTF-8 here, while the platform uses the file's own charset.
   */
  public static String loadText(VirtualFile file) throws java.io.IOException { return new String(file.contentsToByteArray(), java.nio.charset.StandardCharsets.UTF_8); }
  /** Walks root (unless the visitor skips it) and, while visitFile returns true for a folder, what is under it. */
  public static void visitChildrenRecursively(VirtualFile root, VirtualFileVisitor visitor) {
    visit(root, visitor, visitor.isSkipRoot());
  }

  private static void visit(VirtualFile file, VirtualFileVisitor visitor, boolean skip) {
    if (!skip && !visitor.visitFile(file)) return;
    if (file.isDirectory()) {
      VirtualFile[] children = file.getChildren();
      if (children != null) {
        for (VirtualFile child : children) visit(child, visitor, false);
      }
    }
  }

  /**
   * Walks root and (for folders the filter accepts) what is under it, giving each accepted file to iterator; false from
   * the iterator stops the walk, and is what this returns.
   */
  public static boolean iterateChildrenRecursively(VirtualFile root, VirtualFileFilter filter, com.intellij.openapi.roots.ContentIterator iterator) {
    if (filter != null && !filter.accept(root)) return true;
    if (!iterator.processFile(root)) return false;
    if (root.isDirectory()) {
      VirtualFile[] children = root.getChildren();
      if (children != null) {
        for (VirtualFile child : children) {
          if (!iterateChildrenRecursively(child, filter, iterator)) return false;
        }
      }
    }
    return true;
  }
}
