package com.intellij.remotesdk;

/**
 * Stand-in for com.intellij.remotesdk.RemoteFile: a path on a remote host, joined with that host's separator ('\' where
 * the path is a Windows one, else '/'), see stubs/README.md.
 */
public class RemoteFile {
  private final String myPath;

  public RemoteFile(String parent, String child) {
    this(parent, child, isWindowsPath(parent));
  }

  private RemoteFile(String parent, String child, boolean windows) {
    String separator = windows ? "\\" : "/";
    myPath = parent.endsWith(separator) ? parent + child : parent + separator + child;
  }

  private RemoteFile(String path) {
    myPath = path;
  }

  public String getPath() {
    return myPath;
  }

  public static RemoteFile createRemoteFile(String parent, String child) {
    return new RemoteFile(parent, child);
  }

  public static RemoteFile createRemoteFile(String parent, String child, boolean windows) {
    return new RemoteFile(parent, child, windows);
  }

  /** A drive letter ("C:") or a backslash marks a Windows path. */
  public static boolean isWindowsPath(String path) {
    return path != null && (path.length() > 1 && path.charAt(1) == ':' || path.contains("\\"));
  }

  public static Builder detectSystemByPath(String path) {
    return new Builder(isWindowsPath(path));
  }

  /** Makes remote files in the path form of one kind of host. */
  public static class Builder {
    private final boolean myWindows;

    Builder(boolean windows) {
      myWindows = windows;
    }

    public RemoteFile createRemoteFile(String path) {
      return new RemoteFile(myWindows ? path.replace('/', '\\') : path.replace('\\', '/'));
    }
  }

  @Override
  public String toString() {
    return myPath;
  }
}
