/*
 * String helpers for '/'-separated paths, plus commons-vfs helpers for deployment. join,
 * getPathRemainder and the name and parent helpers work on text alone. getLocalPath and
 * getLocalFile translate between vfs names and this machine's paths. processIncoming walks a local
 * tree through the project's exclusions and mappings, fills a list of upload operations, and
 * collects what it refused or skipped in an ErrorsAndExclusions.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.util.io.FileUtil;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;
import org.apache.commons.vfs2.provider.local.LocalFileName;
import org.jetbrains.annotations.Nullable;

/** Paths of deployment: remote paths (always '/'), local paths of this machine, and web paths under a server's URL. */
public class DeploymentPathUtils {
  /**
   * A shared empty array; having no elements, it can be handed to any caller.
   */
  public static final FileObject[] NO_CHILDREN = new FileObject[0];

  /** "a" and "b" give "a/b"; an empty or root part adds no separator twice. */
  public static String join(String parent, String child) {
    // The separator is always '/', whatever the platform.
    return join(parent, child, '/');
  }

  public static String join(String parent, String child, char separator) {
    // An empty or null side returns the other side unchanged: join("", "b") is "b" and join("a",
    // null) is "a".
    if (parent == null || parent.isEmpty()) return child;
    if (child == null || child.isEmpty()) return parent;
    // One trailing separator of parent and one leading separator of child are dropped before a
    // single one goes between them. "a/" and "/b" give "a/b"; since only one is stripped, "a//"
    // and "b" give "a//b".
    String p = parent.charAt(parent.length() - 1) == separator ? parent.substring(0, parent.length() - 1) : parent;
    String c = child.charAt(0) == separator ? child.substring(1) : child;
    // A child that was only the separator leaves the parent as given: join("a/", "/") is "a/".
    return c.isEmpty() ? parent : p + separator + c;
  }

  /**
   * The part of path under ancestor: "" for the ancestor itself, "b/c" for "/a/b/c" under "/a", null where path is not
   * under ancestor. Either separator counts.
   */
  @Nullable
  public static String getPathRemainder(String ancestor, String path, boolean caseSensitive) {
    if (ancestor == null || path == null) return null;
    // Both sides go to '/' form and lose one trailing '/', so "/a/" and "/a" compare equal, and
    // "/" becomes "", the root.
    String a = trimEnd(FileUtil.toSystemIndependentName(ancestor));
    String p = trimEnd(FileUtil.toSystemIndependentName(path));
    if (!caseSensitive) {
      a = a.toLowerCase();
    }
    // Only the compared copies are lowered; the remainder is cut from p, so it keeps its case.
    String cmp = caseSensitive ? p : p.toLowerCase();
    if (cmp.equals(a)) return "";
    // Requiring the '/' after the ancestor stops "/ab" from counting as under "/a". An empty
    // ancestor, the root, holds every path: "/x/y" gives "x/y" once its leading slash is dropped.
    if (a.isEmpty() || cmp.startsWith(a + "/")) {
      // For ancestor "/a" and path "/a/b/c", a.length() + 1 is 3 and the result is "b/c".
      return p.substring(a.isEmpty() ? (p.startsWith("/") ? 1 : 0) : a.length() + 1);
    }
    return null;
  }

  private static String trimEnd(String path) {
    return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
  }

  public static boolean isAncestor(String ancestor, String path, boolean caseSensitive) {
    // A path counts as its own ancestor here, because "" is not null.
    return getPathRemainder(ancestor, path, caseSensitive) != null;
  }

  public static String getFileName(WebServerConfig.RemotePath path) {
    // "/a/b/" gives "b"; a path with no '/' is returned whole.
    String p = trimEnd(FileUtil.toSystemIndependentName(path.path));
    return p.substring(p.lastIndexOf('/') + 1);
  }

  public static String getParentPath(String path) {
    String p = trimEnd(FileUtil.toSystemIndependentName(path));
    int slash = p.lastIndexOf('/');
    // "/a/b" gives "/a". "/a" (slash at index 0) and "a" (no slash) both give "/".
    return slash <= 0 ? "/" : p.substring(0, slash);
  }

  public static String getParentPath(WebServerConfig.RemotePath path) {
    return getParentPath(path.path);
  }

  /** The path of a local file name in this machine's form. */
  public static String getLocalPath(FileName name) {
    // Only a LocalFileName has a root file; any other name uses an empty root and so gives just
    // its path.
    String root = name instanceof LocalFileName ? ((LocalFileName)name).getRootFile() : "";
    // A "/" root is already the start of the path and is not added again; any other root is put in
    // front. The result then gets the platform's separators.
    return FileUtil.toSystemDependentName(root.equals("/") ? name.getPath() : root + name.getPath());
  }

  public static String getLocalPath(FileObject file) {
    return getLocalPath(file.getName());
  }

  /** The local file of the path, or null where it cannot be resolved. */
  @Nullable
  public static FileObject getLocalFile(String path) {
    try {
      // The manager resolves the path in '/' form; a path it cannot resolve gives null instead of
      // an exception.
      return PublishUtils.getManager().resolveFile(FileUtil.toSystemIndependentName(path));
    }
    catch (FileSystemException e) {
      return null;
    }
  }

  /** The server URL joined with a web path: "http://h/" and "/a" give "http://h/a". */
  public static String joinWebPath(String url, String webPath) {
    // Backslashes in the web path become '/'; a null web path adds nothing and leaves the URL as
    // it is.
    return join(url, webPath == null ? "" : webPath.replace('\\', '/'));
  }

  /** Forgets what is known of the file and of each folder above it, so the next look reads the server. */
  public static void refreshRemoteFile(FileObject file, ExecutionContext context) throws FileSystemException {
    // Walks up through getParent until it returns null, refreshing each level on the way.
    for (FileObject f = file; f != null; f = f.getParent()) {
      f.refresh();
    }
  }

  public static FileObject[] getChildren(FileObject file) throws FileSystemException {
    // Refreshing first makes the listing read the file system again rather than reuse what is
    // cached.
    file.refresh();
    return file.getChildren();
  }

  /** What listing the operations of a transfer refused (errors) and left out (excluded paths). */
  public static class ErrorsAndExclusions {
    /**
     * One bundle message for each refused item.
     */
    private final List<String> myErrors = new ArrayList<String>();
    /**
     * Local paths, or presentable remote paths, that exclusions left out.
     */
    private final List<String> myExcluded = new ArrayList<String>();

    public List<String> getErrors() {
      return myErrors;
    }

    public List<String> getExcluded() {
      return myExcluded;
    }

    public void addAll(ErrorsAndExclusions other) {
      // Appends the other object's lists to this one's; the other object is not changed.
      myErrors.addAll(other.myErrors);
      myExcluded.addAll(other.myExcluded);
    }
  }

  /**
   * The uploads of a local file or folder (each file under it, by the nearest mapping), leaving out names the exclude
   * mask matches and excluded local or remote paths; empty folders are created where the options say so.
   */
  public static ErrorsAndExclusions processIncoming(FileObject local, ExecutionContext context, List<TransferOperation> result)
    throws FileSystemException {
    // The recursion shares these lists and the result list, so a whole tree fills one set.
    ErrorsAndExclusions errors = new ErrorsAndExclusions();
    collectUploads(local, context, result, errors);
    return errors;
  }

  private static void collectUploads(FileObject local, ExecutionContext context, List<TransferOperation> result, ErrorsAndExclusions errors)
    throws FileSystemException {
    PublishConfig config = context.getConfig();
    WebServerConfig server = context.getServer();
    // Checks run in this order: existence, name and local exclusion, mapping, remote exclusion.
    // The first check that stops an item ends its handling, and for a folder this skips everything
    // below it.
    String localPath = getLocalPath(local);
    if (!local.exists()) {
      errors.getErrors().add(WDBundle.message("local.item.not.found", localPath));
      return;
    }
    if (config.isExcludedByName(localPath) || PublishConfig.isLocalPathExcluded(localPath, server, config)) {
      // An excluded folder's path is recorded once, not the paths of its children.
      errors.getExcluded().add(localPath);
      return;
    }
    // getFirst takes the mapping from the returned pair; null means no mapping covers the path.
    DeploymentPathMapping mapping = config.getNearestMappingForLocal(localPath, false, true, false, server).getFirst();
    if (mapping == null) {
      errors.getErrors().add(WDBundle.message("no.mapping.for.0", localPath));
      return;
    }
    // The remote path is worked out for folders too, so a remote exclusion can prune a whole
    // folder.
    WebServerConfig.RemotePath remotePath = mapping.mapToDeployPath(localPath, server);
    if (PublishConfig.isRemotePathExcluded(remotePath, server, config)) {
      errors.getExcluded().add(server.getPresentablePath(remotePath));
      return;
    }
    if (local.getType() == FileType.FOLDER) {
      FileObject[] children = local.getChildren();
      // A folder gets an operation of its own only when it is empty and the option is on; a
      // non-empty folder is left to the copies of its children.
      if (children.length == 0 && config.isCreateEmptyDirectories()) {
        result.add(new TransferOperation.CreateFolder(remotePath));
      }
      for (FileObject child : children) {
        collectUploads(child, context, result, errors);
      }
    }
    else {
      // Anything that is not a folder is copied as a file to its mapped remote path.
      result.add(new TransferOperation.Copy(local, remotePath));
    }
  }
}
