package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.openapi.roots.libraries.Library: a named set of root urls per root type. */
public class Library {
  private final String myName;
  private Map<OrderRootType, List<String>> myRoots = new LinkedHashMap<>();

  public Library(String name) {
    myName = name;
  }

  public String getName() { return myName; }

  public String[] getUrls(OrderRootType type) { return urls(myRoots, type).toArray(new String[0]); }

  /** The roots of the type that exist as files. */
  public VirtualFile[] getFiles(OrderRootType type) { return files(myRoots, type); }

  public Library.ModifiableModel getModifiableModel() { return new ModifiableModel(this); }

  private static List<String> urls(Map<OrderRootType, List<String>> roots, OrderRootType type) {
    List<String> urls = roots.get(type);
    return urls == null ? new ArrayList<>() : urls;
  }

  private static VirtualFile[] files(Map<OrderRootType, List<String>> roots, OrderRootType type) {
    List<VirtualFile> files = new ArrayList<>();
    for (String url : urls(roots, type)) {
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      if (file != null) files.add(file);
    }
    return files.toArray(new VirtualFile[0]);
  }

  public static class ModifiableModel {
    private final Library myLibrary;
    private final Map<OrderRootType, List<String>> myRoots = new LinkedHashMap<>();

    ModifiableModel(Library library) {
      myLibrary = library;
      for (Map.Entry<OrderRootType, List<String>> entry : library.myRoots.entrySet()) {
        myRoots.put(entry.getKey(), new ArrayList<>(entry.getValue()));
      }
    }

    public VirtualFile[] getFiles(OrderRootType type) { return files(myRoots, type); }

    public void addRoot(String url, OrderRootType type) { myRoots.computeIfAbsent(type, t -> new ArrayList<>()).add(url); }

    public void addRoot(VirtualFile file, OrderRootType type) { addRoot(file.getUrl(), type); }

    /**
     * Installs the model's own map without copying it, so roots added through the same model
     * afterwards still change the library.
     */
    public void commit() { myLibrary.myRoots = myRoots; }

    /** Moves the root one place towards the front of its kind's roots. */
    public void moveRootUp(String url, OrderRootType type) {
      List<String> roots = myRoots.get(type);
      int index = roots == null ? -1 : roots.indexOf(url);
      if (index > 0) java.util.Collections.swap(roots, index, index - 1);
    }
  }
}
