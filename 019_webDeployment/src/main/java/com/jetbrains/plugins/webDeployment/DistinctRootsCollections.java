/*
 * Collections that hold only top-most items. Base keeps a list and asks the subclass's isAncestor
 * whether one item lies under another. Each add compares the new item with every held one, so its
 * cost grows with the size. Removal and iteration go through the list's own iterator.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.util.io.FileUtil;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.NotNull;

/** Collections that keep only roots: an item under one already held is dropped, an item above held ones replaces them. */
public class DistinctRootsCollections {
  public abstract static class Base<T> extends AbstractCollection<T> {
    private final List<T> myItems = new ArrayList<T>();

    protected Base() {
    }

    protected Base(T[] items) {
      for (T item : items) {
        // Goes through add, so the array is filtered just as later adds are.
        add(item);
      }
    }

    protected abstract boolean isAncestor(@NotNull T ancestor, @NotNull T item);

    @Override
    public boolean add(T item) {
      for (T held : myItems) {
        // An item equal to, or below, a held one is refused, and add returns false because the
        // collection did not change.
        if (held.equals(item) || isAncestor(held, item)) return false;
      }
      for (Iterator<T> it = myItems.iterator(); it.hasNext(); ) {
        // Held items below the new one are removed: holding "/a/b" and "/a/c", adding "/a" leaves
        // only "/a".
        if (isAncestor(item, it.next())) it.remove();
      }
      return myItems.add(item);
    }

    @Override
    public Iterator<T> iterator() {
      return myItems.iterator();
    }

    @Override
    public int size() {
      return myItems.size();
    }
  }

  public static class SystemIndependentPaths extends Base<String> {
    private final boolean myCaseSensitive;

    public SystemIndependentPaths(boolean caseSensitive) {
      myCaseSensitive = caseSensitive;
    }

    @Override
    public boolean add(String path) {
      // Stored in '/' form, so "a\\b" and "a/b" meet as equal.
      return super.add(FileUtil.toSystemIndependentName(path));
    }

    protected boolean isAncestor(@NotNull String ancestor, @NotNull String path) {
      String remainder = DeploymentPathUtils.getPathRemainder(ancestor, path, myCaseSensitive);
      // Equal paths give "" and do not count as ancestors; equality is left to equals in add.
      return remainder != null && !remainder.isEmpty();
    }
  }

  public static class RemotePaths extends Base<WebServerConfig.RemotePath> {
    private final boolean myCaseSensitive;

    public RemotePaths(boolean caseSensitive) {
      myCaseSensitive = caseSensitive;
    }

    protected boolean isAncestor(@NotNull WebServerConfig.RemotePath ancestor, @NotNull WebServerConfig.RemotePath path) {
      String remainder = DeploymentPathUtils.getPathRemainder(ancestor.path, path.path, myCaseSensitive);
      // The same rule, applied to the text of the remote paths.
      return remainder != null && !remainder.isEmpty();
    }
  }

  /**
   * Concrete subclasses supply how one file object lies under another.
   */
  public abstract static class FileObjects extends Base<FileObject> {
    protected FileObjects(FileObject[] files) {
      super(files);
    }
  }
}
