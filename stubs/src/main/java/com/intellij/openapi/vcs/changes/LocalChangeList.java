package com.intellij.openapi.vcs.changes;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for com.intellij.openapi.vcs.changes.LocalChangeList: a named list of uncommitted changes. */
public class LocalChangeList implements ChangeList {
  private final String myName;
  private final Collection<Change> myChanges;

  public LocalChangeList(String name, Collection<Change> changes) {
    myName = name;
    myChanges = new ArrayList<Change>(changes);
  }

  public String getName() { return myName; }
  public Collection<Change> getChanges() { return myChanges; }
}
