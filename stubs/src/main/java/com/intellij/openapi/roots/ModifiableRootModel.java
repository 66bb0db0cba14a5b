package com.intellij.openapi.roots;

import com.intellij.openapi.roots.libraries.Library;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.roots.ModifiableRootModel: a copy of a module's order entries, changed then committed. */
public class ModifiableRootModel implements ModuleRootModel {
  private final ModuleRootManager myManager;
  private final List<OrderEntry> myEntries;

  ModifiableRootModel(ModuleRootManager manager, List<OrderEntry> entries) {
    myManager = manager;
    myEntries = new ArrayList<>(entries);
  }

  public com.intellij.openapi.module.Module getModule() { return myManager.getModule(); }
  public com.intellij.openapi.vfs.VirtualFile[] getContentRoots() { return myManager.getContentRoots(); }
  /** The stand-in's modules have no content entries. */
  public ContentEntry[] getContentEntries() { return new ContentEntry[0]; }
  public void removeOrderEntry(OrderEntry entry) { myEntries.remove(entry); }
  public OrderEntry[] getOrderEntries() { return myEntries.toArray(new OrderEntry[0]); }

  public LibraryOrderEntry findLibraryOrderEntry(Library library) {
    for (OrderEntry entry : myEntries) {
      if (entry instanceof LibraryOrderEntry && ((LibraryOrderEntry)entry).getLibrary() == library) return (LibraryOrderEntry)entry;
    }
    return null;
  }

  public LibraryOrderEntry addLibraryEntry(Library library) {
    LibraryOrderEntry entry = new LibraryOrderEntry(library);
    myEntries.add(entry);
    return entry;
  }

  /** Makes the changes the module's own. */
  public void commit() { myManager.setOrderEntries(myEntries); }

  /** Drops the changes. */
  public void dispose() { myDisposed = true; }
  private boolean myDisposed;
  public boolean isDisposed() { return myDisposed; }
}
