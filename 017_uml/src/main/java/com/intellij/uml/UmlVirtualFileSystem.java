/*
 * Serves diagram files under the uml protocol: a path becomes a file object on demand, whose name
 * is the last path segment and whose URL is the protocol plus the path. Each file carries a plain
 * map of user data, in which a flag marks that its setup has been done, and a list of the builders
 * that show it. The file system stores nothing itself, so every lookup makes a new file object.
 */
package com.intellij.uml;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File system of diagram files: {@code uml://PROVIDER_ID/element}. A file keeps the builders that
 * show it and its own user data (the element, a change list).
 */
public class UmlVirtualFileSystem extends VirtualFileSystem {
  public static final String PROTOCOL = "uml";
  /**
   * Key of the flag that setInitialized writes; an absent entry, or any value but TRUE, reads as
   * not initialized.
   */
  private static final Key<Boolean> INITIALIZED = Key.create("uml.file.initialized");

  public String getProtocol() {
    return PROTOCOL;
  }

  public VirtualFile findFileByPath(String path) {
    // Each call gives a new file object, so user data and builders put on one are not seen on
    // another made from the same path.
    return path == null ? null : new UmlVirtualFile(this, path);
  }

  /** Marks the file's user data as set up by its action, so it is not filled again. */
  public static void setInitialized(UmlVirtualFile file) {
    file.putUserData(INITIALIZED, Boolean.TRUE);
  }

  public static boolean isInitialized(UmlVirtualFile file) {
    // Boolean.TRUE.equals is false for a missing entry, so a file never marked reads as not
    // initialized.
    return Boolean.TRUE.equals(file.getUserData(INITIALIZED));
  }

  public static class UmlVirtualFile extends VirtualFile {
    private final UmlVirtualFileSystem myFileSystem;
    private final String myPath;
    private String myPresentableName;
    /**
     * Backs getUserData and putUserData; any object can be a key, and a null value removes the
     * entry rather than storing null.
     */
    private final Map<Object, Object> myUserData = new HashMap<Object, Object>();
    private final List<UmlGraphBuilder> myBuilders = new ArrayList<UmlGraphBuilder>();

    public UmlVirtualFile(UmlVirtualFileSystem fileSystem, String path) {
      myFileSystem = fileSystem;
      myPath = path;
    }

    public String getName() {
      // For the path "P/a/b" the last slash is at index 3, so the name is "b"; a path with no
      // slash is returned whole.
      int slash = myPath.lastIndexOf('/');
      return slash < 0 ? myPath : myPath.substring(slash + 1);
    }

    public String getPresentableName() {
      // Falls back to the plain name until setPresentableName gives a non-null name; setting null
      // brings the fallback back.
      return myPresentableName != null ? myPresentableName : getName();
    }

    public void setPresentableName(String name) {
      myPresentableName = name;
    }

    public VirtualFileSystem getFileSystem() {
      return myFileSystem;
    }

    public String getPath() {
      return myPath;
    }

    public String getUrl() {
      return PROTOCOL + "://" + myPath;
    }

    public boolean isValid() {
      // Always valid: no backing storage exists that could go away.
      return true;
    }

    @SuppressWarnings("unchecked")
    public <R> R getUserData(Key key) {
      return (R)myUserData.get(key);
    }

    public void putUserData(Object key, Object value) {
      if (value == null) myUserData.remove(key); else myUserData.put(key, value);
    }

    public void addBuilder(UmlGraphBuilder builder) {
      // No duplicate check is made, so adding the same builder twice lists it twice.
      myBuilders.add(builder);
    }

    public List<UmlGraphBuilder> getBuilders() {
      // Returns the live list, so changes made by callers alter the file's own builders.
      return myBuilders;
    }
  }
}
