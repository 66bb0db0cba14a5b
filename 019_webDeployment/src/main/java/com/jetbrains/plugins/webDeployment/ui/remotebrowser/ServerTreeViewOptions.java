/*
 * Lists the display switches the server browser consults for columns, highlighting and hiding
 * items by name.
 */
package com.jetbrains.plugins.webDeployment.ui.remotebrowser;

import org.apache.commons.vfs2.FileName;

/** What the server browser shows of its items. */
public interface ServerTreeViewOptions {
  boolean isShowSize();

  boolean isShowTimestamp();

  boolean isShowPermissions();

  boolean isShowPermissionsAsNumber();

  boolean isHighlightSymlinks();

  boolean isHighlightMappings();

  boolean isHidden(FileName name);
}
