package com.intellij.openapi.projectRoots;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.RootProvider;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.openapi.projectRoots.Sdk: a named SDK of a type, with its home path, version and type's data. */
public class Sdk {
  private String myName;
  private SdkTypeId mySdkType;
  private String myHomePath;
  private String myVersionString;
  private SdkAdditionalData myAdditionalData;

  public Sdk() {}

  protected Sdk(String name, SdkTypeId sdkType) {
    myName = name;
    mySdkType = sdkType;
  }

  public String getName() { return myName; }
  public <R> R getSdkAdditionalData() { return (R)myAdditionalData; }
  public void setSdkAdditionalData(SdkAdditionalData data) { myAdditionalData = data; }
  public String getVersionString() { return myVersionString; }
  public void setVersionString(String versionString) { myVersionString = versionString; }
  public <R> R getSdkType() { return (R)mySdkType; }
  public String getHomePath() { return myHomePath; }
  public void setHomePath(String homePath) { myHomePath = homePath; }

  private final Map<OrderRootType, List<VirtualFile>> myRoots = new LinkedHashMap<OrderRootType, List<VirtualFile>>();

  private List<VirtualFile> roots(OrderRootType rootType) {
    List<VirtualFile> roots = myRoots.get(rootType);
    if (roots == null) myRoots.put(rootType, roots = new ArrayList<VirtualFile>());
    return roots;
  }

  /** The home as a file, or null when it is not on disk. */
  public VirtualFile getHomeDirectory() {
    return myHomePath == null ? null : LocalFileSystem.getInstance().findFileByIoFile(new java.io.File(myHomePath));
  }

  public RootProvider getRootProvider() {
    return new RootProvider() {
      public VirtualFile[] getFiles(OrderRootType rootType) { return roots(rootType).toArray(new VirtualFile[0]); }
      public String[] getUrls(OrderRootType rootType) {
        List<String> urls = new ArrayList<String>();
        for (VirtualFile file : roots(rootType)) urls.add(file.getUrl());
        return urls.toArray(new String[0]);
      }
    };
  }

  /** A modificator that changes this SDK directly; commitChanges has nothing left to apply. */
  public SdkModificator getSdkModificator() {
    return new SdkModificator() {
      public String getName() { return myName; }
      public String getHomePath() { return myHomePath; }
      public void setHomePath(String path) { myHomePath = path; }
      public String getVersionString() { return myVersionString; }
      public void setVersionString(String versionString) { myVersionString = versionString; }
      public SdkAdditionalData getSdkAdditionalData() { return myAdditionalData; }
      public void setSdkAdditionalData(SdkAdditionalData data) { myAdditionalData = data; }
      public VirtualFile[] getRoots(OrderRootType rootType) { return roots(rootType).toArray(new VirtualFile[0]); }
      public void addRoot(VirtualFile root, OrderRootType rootType) { if (!roots(rootType).contains(root)) roots(rootType).add(root); }
      public void removeRoot(VirtualFile root, OrderRootType rootType) { roots(rootType).remove(root); }
      public void removeRoots(OrderRootType rootType) { roots(rootType).clear(); }
      public void removeAllRoots() { myRoots.clear(); }
      public void commitChanges() { }
    };
  }
}
