package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.vcs.changes.Change: a file's revision before and after (either may be null). */
public class Change {
  public enum Type { MODIFICATION, NEW, DELETED, MOVED }

  private final ContentRevision myBefore;
  private final ContentRevision myAfter;
  private final FileStatus myStatus;

  public Change(ContentRevision before, ContentRevision after) {
    this(before, after, before == null ? FileStatus.ADDED : after == null ? FileStatus.DELETED : FileStatus.MODIFIED);
  }

  public Change(ContentRevision before, ContentRevision after, FileStatus status) {
    myBefore = before;
    myAfter = after;
    myStatus = status;
  }

  public ContentRevision getBeforeRevision() { return myBefore; }
  public ContentRevision getAfterRevision() { return myAfter; }
  public FileStatus getFileStatus() { return myStatus; }

  public Type getType() {
    if (myBefore == null) return Type.NEW;
    if (myAfter == null) return Type.DELETED;
    return myBefore.getFile().getPath().equals(myAfter.getFile().getPath()) ? Type.MODIFICATION : Type.MOVED;
  }

  /** The local file of the after revision, or of the before one for a deletion. */
  public VirtualFile getVirtualFile() {
    // Falls back to the before revision, where the platform's Change gives null when there is no
    // after revision.
    ContentRevision revision = myAfter != null ? myAfter : myBefore;
    return revision == null ? null : revision.getFile().getVirtualFile();
  }
}
