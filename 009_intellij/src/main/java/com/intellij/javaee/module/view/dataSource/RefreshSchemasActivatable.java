/*
 * Reloads the panel's schema list whenever the panel is shown; hiding it needs no action.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.util.ui.update.Activatable;

class RefreshSchemasActivatable implements Activatable {
  final DataSourceSchemasAndTablesPanel panel;

  RefreshSchemasActivatable(DataSourceSchemasAndTablesPanel panel) {
    this.panel = panel;
  }

  public void showNotify() {
    // Repeated shows reload only when the driver class or URL has changed since the last load.
    panel.refreshSchemas();
  }

  public void hideNotify() {
  }
}
