package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import java.util.List;

/** Stand-in for com.intellij.openapi.vfs.newvfs.BulkFileListener: told of file system changes in batches. */
public interface BulkFileListener {
  void before(List<? extends VFileEvent> events);

  void after(List<? extends VFileEvent> events);

  /** Listens to nothing: subclasses take the calls they want. */
  class Adapter implements BulkFileListener {
    public void before(List<? extends VFileEvent> events) { }

    public void after(List<? extends VFileEvent> events) { }
  }
}
