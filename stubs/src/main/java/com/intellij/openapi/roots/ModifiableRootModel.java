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
  private final List<ContentEntry> myAddedContentEntries = new ArrayList<>();
  /** The content entries added to this model (the stand-in keeps no others). */
  public ContentEntry[] getContentEntries() { return myAddedContentEntries.toArray(new ContentEntry[0]); }
  /** Adds a content root: the module's after commit. */
  public ContentEntry addContentEntry(com.intellij.openapi.vfs.VirtualFile file) {
    ContentEntry entry = new ContentEntry(file);
    myAddedContentEntries.add(entry);
    return entry;
  }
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
  public void commit() {
    // Runs with no write-action check, unlike IntelliJ, which requires a write action; here the
    // model also stays usable afterwards and can be committed again.
    myManager.setOrderEntries(myEntries);
    if (!myAddedContentEntries.isEmpty()) {
      List<com.intellij.openapi.vfs.VirtualFile> roots = new ArrayList<>(java.util.Arrays.asList(myManager.getContentRoots()));
      for (ContentEntry entry : myAddedContentEntries) {
        if (entry.getFile() != null && !roots.contains(entry.getFile())) roots.add(entry.getFile());
      }
      myManager.setContentRoots(roots);
    }
  }

  /** Drops the changes. */
  public void dispose() { myDisposed = true; }
  private boolean myDisposed;
  public boolean isDisposed() { return myDisposed; }
}
