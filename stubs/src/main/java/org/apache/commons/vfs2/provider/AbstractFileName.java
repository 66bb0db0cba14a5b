package org.apache.commons.vfs2.provider;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.vfs2.FileName;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileType;

/** Stand-in (see stubs/README.md): a normalised absolute path under a root URI such as "sftp://user@host:22/". */
public class AbstractFileName implements FileName {
  private final String myRootURI;
  private final String myPath;

  public AbstractFileName(String rootURI, String path) {
    myRootURI = rootURI.endsWith("/") ? rootURI : rootURI + "/";
    myPath = normalize(path);
  }

  /** "a//b/./c/../d" under "/" becomes "/a/b/d"; ".." never climbs above the root. */
  public static String normalize(String path) {
    List<String> parts = new ArrayList<String>();
    for (String part : path.replace('\\', '/').split("/")) {
      if (part.isEmpty() || part.equals(".")) continue;
      if (part.equals("..")) {
        if (!parts.isEmpty()) parts.remove(parts.size() - 1);
        continue;
      }
      parts.add(part);
    }
    return "/" + String.join("/", parts);
  }

  /** A name of the same file system at another path. */
  public FileName createName(String path) {
    return new AbstractFileName(myRootURI, path);
  }

  public String getBaseName() {
    return myPath.substring(myPath.lastIndexOf('/') + 1);
  }

  public String getPath() {
    return myPath;
  }

  public String getPathDecoded() {
    // Returns the path unchanged here, while the library decodes percent escapes in the path.
    return myPath;
  }

  public String getExtension() {
    String name = getBaseName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  public String getScheme() {
    int colon = myRootURI.indexOf(':');
    return colon < 0 ? "file" : myRootURI.substring(0, colon);
  }

  public String getURI() {
    return myRootURI + myPath.substring(1);
  }

  public String getRootURI() {
    return myRootURI;
  }

  public FileName getParent() {
    if (myPath.equals(ROOT_PATH)) return null;
    return createName(myPath.substring(0, myPath.lastIndexOf('/')));
  }

  public String getRelativeName(FileName name) throws FileSystemException {
    String path = name.getPath();
    if (path.equals(myPath)) return ".";
    String base = myPath.equals(ROOT_PATH) ? "" : myPath;
    if (path.startsWith(base + "/")) return path.substring(base.length() + 1);
    StringBuilder up = new StringBuilder();
    String ancestor = myPath;
    while (!path.startsWith(ancestor.equals(ROOT_PATH) ? "/" : ancestor + "/")) {
      ancestor = ancestor.substring(0, ancestor.lastIndexOf('/'));
      if (ancestor.isEmpty()) ancestor = ROOT_PATH;
      up.append("../");
    }
    return up + path.substring(ancestor.equals(ROOT_PATH) ? 1 : ancestor.length() + 1);
  }

  /** Whether ancestor is a proper ancestor of this name (in the same file system). */
  public boolean isAncestor(FileName ancestor) {
    if (!myRootURI.equals(ancestor.getRootURI())) return false;
    String path = ancestor.getPath();
    if (path.equals(myPath)) return false;
    return path.equals(ROOT_PATH) || myPath.startsWith(path + "/");
  }

  public boolean isDescendent(FileName descendent) {
    return descendent.isAncestor(this);
  }

  public FileType getType() {
    // Always IMAGINARY in this stub, while the library's names carry the type they were created
    // with.
    return FileType.IMAGINARY;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FileName && getURI().equals(((FileName)o).getURI());
  }

  @Override
  public int hashCode() {
    return getURI().hashCode();
  }

  @Override
  public String toString() {
    return getURI();
  }
}
