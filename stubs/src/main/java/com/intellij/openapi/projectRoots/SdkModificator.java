package com.intellij.openapi.projectRoots;

import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.projectRoots.SdkModificator: the changes to an SDK's home, version and roots. */
public interface SdkModificator {
  String getName();
  String getHomePath();
  void setHomePath(String path);
  String getVersionString();
  void setVersionString(String versionString);
  SdkAdditionalData getSdkAdditionalData();
  void setSdkAdditionalData(SdkAdditionalData data);
  VirtualFile[] getRoots(OrderRootType rootType);
  void addRoot(VirtualFile root, OrderRootType rootType);
  void removeRoot(VirtualFile root, OrderRootType rootType);
  void removeRoots(OrderRootType rootType);
  void removeAllRoots();
  void commitChanges();
}
