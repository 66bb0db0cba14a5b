/*
 * Supplies the Rails-specific hooks for a config file watcher: files named database.yml are
 * treated as relevant, and data sources for a module are rebuilt by delegating to
 * RailsDataSourceInfoProvider. It also provides the identifier, title and message of the
 * notification about missing database drivers.
 */
package com.intellij.persistence.database.rails;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.database.autoconfig.DatabaseConfigFileWatcher;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RailsDataSourcesUpdater extends DatabaseConfigFileWatcher {

  @NonNls
  private static final String NOTIFICATION_ID = "Rails Data Sources Detector";

  /**
   * The component name passed to the base class is the same class name that getComponentName
   * returns.
   */
  public RailsDataSourcesUpdater(Project p) {
    super(p, RailsDataSourcesUpdater.class.getName());
  }

  protected boolean isRelevantFile(PsiFile file) {
    // Only the file name is checked, so a database.yml anywhere in the project counts as relevant.
    return "database.yml".equals(file.getName());
  }

  @NotNull
  public String getComponentName() {
    return RailsDataSourcesUpdater.class.getName();
  }

  protected void createDataSources(Module module, ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> sources) {
    RailsDataSourceInfoProvider.createDataSources(sources, module);
  }

  protected String getNotificationId() {
    return NOTIFICATION_ID;
  }

  public String getNotificationTitle() {
    return RBundle.message("db.missing.drivers.notification.title");
  }

  public String getNotificationMessage() {
    return RBundle.message("db.missing.drivers.notification");
  }
}
