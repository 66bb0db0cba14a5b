package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for com.intellij.openapi.roots.ModuleRootManager: one per module, holding its order entries. */
public class ModuleRootManager implements ModuleRootModel {
  private static final Map<Module, ModuleRootManager> ourManagers = new WeakHashMap<>();

  private List<OrderEntry> myEntries = new ArrayList<>();

  public static ModuleRootManager getInstance(Module module) {
    synchronized (ourManagers) {
      // Made on the first request for a module and kept in a weak map, so entries and roots set
      // here are lost once the module is unreachable; IntelliJ keeps them in the module's stored
      // configuration.
      return ourManagers.computeIfAbsent(module, m -> new ModuleRootManager(m));
    }
  }

  private final Module myModule;

  private ModuleRootManager(Module module) { myModule = module; }

  public Module getModule() { return myModule; }

  public ModuleFileIndex getFileIndex() { return new ModuleFileIndex(this); }

  private List<VirtualFile> myContentRoots = new ArrayList<>();

  /** The module's content roots: the files of the content entries committed to it (none at first). */
  public VirtualFile[] getContentRoots() { return myContentRoots.toArray(new VirtualFile[0]); }

  void setContentRoots(List<VirtualFile> roots) { myContentRoots = new ArrayList<>(roots); }

  /** The module's SDK: the project's (see ProjectRootManager.getProjectSdk). */
  public com.intellij.openapi.projectRoots.Sdk getSdk() {
    return ProjectRootManager.getInstance(myModule.getProject()).getProjectSdk();
  }

  public OrderEntry[] getOrderEntries() { return myEntries.toArray(new OrderEntry[0]); }

  /** The modules this module depends on, from its module order entries. */
  public com.intellij.openapi.module.Module[] getDependencies() {
    List<com.intellij.openapi.module.Module> result = new ArrayList<>();
    for (OrderEntry entry : myEntries) {
      if (entry instanceof ModuleOrderEntry && ((ModuleOrderEntry)entry).getModule() != null) result.add(((ModuleOrderEntry)entry).getModule());
    }
    return result.toArray(new com.intellij.openapi.module.Module[0]);
  }

  public ModifiableRootModel getModifiableModel() { return new ModifiableRootModel(this, myEntries); }

  void setOrderEntries(List<OrderEntry> entries) { myEntries = new ArrayList<>(entries); }
  /** The module's source folders: the stand-in's modules have none. */
  public com.intellij.openapi.vfs.VirtualFile[] getSourceRoots() { return new com.intellij.openapi.vfs.VirtualFile[0]; }
}
