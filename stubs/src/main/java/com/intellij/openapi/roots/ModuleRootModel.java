package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.roots.ModuleRootModel: a module's content roots and order entries. */
public interface ModuleRootModel {
  Module getModule();
  VirtualFile[] getContentRoots();
  OrderEntry[] getOrderEntries();
}
