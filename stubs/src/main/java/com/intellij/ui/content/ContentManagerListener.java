// Stand-in for the host's com.intellij.ui.content.ContentManagerListener: told of contents added, removed and selected.
package com.intellij.ui.content;

public interface ContentManagerListener {
  default void contentAdded(ContentManagerEvent event) { }
  default void contentRemoved(ContentManagerEvent event) { }
  default void contentRemoveQuery(ContentManagerEvent event) { }
  default void selectionChanged(ContentManagerEvent event) { }
}
