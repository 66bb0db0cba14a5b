/*
 * Project-level data source manager that hands every list, lookup, add, remove, update and
 * listener call to a DataSourceStorage chained to the application-wide storage, so results cover
 * both levels. It also keeps a map from data source id to run configuration name. getState writes
 * these as console-mapping children next to the storage's own state, and loadState restores them
 * after the storage has been read. importAndRefreshDataSources creates or finds data sources by
 * name, refreshes their metadata and reports failures as one exception.
 */
package com.intellij.j2ee.openapi.impl;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceProvider;
import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbPsiFacade;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Saved with the project, either in the project file or, for directory-based projects, in
 * dataSources.xml under the config directory.
 */
@State(name = "DataSourceManagerImpl", storages = {
  @Storage(file = "$PROJECT_FILE$"),
  @Storage(file = "$PROJECT_CONFIG_DIR$/dataSources.xml", scheme = StorageScheme.DIRECTORY_BASED)
})
public class DataSourceManagerImpl extends DataSourceManagerEx implements PersistentStateComponent<Element> {

  private final Project myProject;
  private final DataSourceStorage myStorage;

  //maps data source id to the name of run configuration
  private final Map<String, String> myDefaultRunConfigurations = new HashMap<String, String>();

  public DataSourceManagerImpl(Project project) {
    myProject = project;
    // The project storage takes the application storage as parent and subscribes to it with itself
    // as disposable; registering it under the project ties that subscription to the project's
    // lifetime.
    myStorage = new DataSourceStorage(DataSourceStorage.getStorage());
    Disposer.register(project, myStorage);
  }

  @Override
  public List<DataSource> getDataSources() {
    // Returns a fresh list with the project's own sources first, followed by the application-level
    // ones.
    return myStorage.getDataSources();
  }

  @Override
  public void addDataSource(DataSource source) {
    myStorage.addDataSource(source);
  }

  @Override
  @Nullable
  public DataSource getDataSourceByName(String name) {
    return myStorage.getDataSourceByName(name);
  }

  @Override
  @Nullable
  public DataSource getDataSourceByID(String uniqueId) {
    return myStorage.getDataSourceById(uniqueId);
  }

  @Override
  public void removeDataSource(DataSource source) {
    myStorage.removeDataSource(source);
  }

  public void addDataSourceListener(DataSourceListener listener) {
    myStorage.addDataSourceListener(listener);
  }

  @Override
  public void addDataSourceListener(DataSourceListener listener, Disposable disposable) {
    myStorage.addDataSourceListener(listener, disposable);
  }

  public void removeDataSourceListener(DataSourceListener listener) {
    myStorage.removeDataSourceListener(listener);
  }

  @Override
  public void updateDataSource(DataSource m) {
    myStorage.updateDataSource(m);
  }

  public void importAndRefreshDataSources(String[] configuredNames, DataSourceProvider dataSourceProvider, ServerInstance serverInstance) throws Exception {
    // A null name array does nothing and throws nothing.
    if (configuredNames != null) {
      Set<String> existingNames = DbUtil.getExistingDataSourceNames(myProject);

      // A set, so a name listed twice that resolves to the same existing source is refreshed only
      // once.
      Collection<DataSource> dataSourcestoRefresh = new THashSet<DataSource>();
      for (String configuredName : configuredNames) {
        DataSource m;

        // Names the project lacks are created through the provider and added, which fires
        // dataSourceAdded on the storage.
        if (!existingNames.contains(configuredName)) {
          m = dataSourceProvider.createNewDataInstance(myProject, configuredName);
          addDataSource(m);
        } else {
          m = getDataSourceByName(configuredName);
        }
        dataSourcestoRefresh.add(m);
      }

      // One handler collects errors from every refresh, so all sources are tried before anything
      // is thrown.
      final ErrorHandler errorHandler = new ErrorHandler();
      for (Iterator<DataSource> i = dataSourcestoRefresh.iterator(); i.hasNext(); ) {
        DataSource m = i.next();
        if (m.refreshMetaData(myProject, serverInstance, LoaderContext.loadAll(m).setErrorHandler(errorHandler))) {
          // A successful refresh is published through updateDataSource, which bumps the
          // modification count and notifies listeners.
          updateDataSource(m);
        } else {
          errorHandler.addError(m.getName() + " refresh failed", null);
        }
      }
      final String summary = errorHandler.getSummary();
      // Any collected error, from a loader or from a false refresh result, ends the call with one
      // Exception carrying the whole summary, after the successful sources have already been
      // updated.
      if (!summary.isEmpty()) {
        throw new Exception(summary);
      }
    }
  }

  public void manageDatasources() {
    DbPsiFacade.getInstance(myProject).getProjectElement().navigate(true);
  }

  public long getModificationCount() {
    return myStorage.getModificationCount();
  }

  @Override
  public Element getState() {
    final Element element = new Element("DataSourceManagerImpl");
    // The storage writes its disk file and attributes first; the console mappings are then
    // appended as children of the same element.
    myStorage.writeState(myProject, element);
    for (DataSource dataSource : getDataSources()) {
      if (dataSource instanceof LocalDataSource) {
        final String cfgName = myDefaultRunConfigurations.get(dataSource.getUniqueId());
        // A null or empty name produces no element; the name is escaped so special characters
        // survive the round trip through loadState.
        if (StringUtil.isNotEmpty(cfgName)) {
          final Element child = new Element("console-mapping");
          child.setAttribute("uuid", dataSource.getUniqueId());
          child.setAttribute("cfg", StringUtil.escapeStringCharacters(cfgName));
          element.addContent(child);
        }
      }
    }
    return element;
  }

  @Override
  public void loadState(final Element state) {
    // The storage must be read first, because the id lookup below resolves only against the
    // freshly loaded sources.
    myStorage.readState(myProject, state);
    final List<Element> children = state.getChildren("console-mapping");
    for (Element element : children) {
      final String uuid = element.getAttributeValue("uuid");
      final String cfgName = StringUtil.unescapeStringCharacters(element.getAttributeValue("cfg"));
      final DataSource dataSource = getDataSourceByID(uuid);
      // Mappings whose id no longer resolves, or resolves to a non-local source, are dropped.
      if (dataSource instanceof LocalDataSource) {
        myDefaultRunConfigurations.put(dataSource.getUniqueId(), cfgName);
      }
    }
  }

  public String getRunConfigurationName(LocalDataSource dataSource) {
    final String key = dataSource.getUniqueId();
    return myDefaultRunConfigurations.get(key);
  }

  public void setRunConfigurationName(LocalDataSource dataSource, String name) {
    final String key = dataSource.getUniqueId();
    // Passing null clears the mapping instead of storing a null name.
    if (name == null) {
      myDefaultRunConfigurations.remove(key);
    } else {
      myDefaultRunConfigurations.put(key, name);
    }
  }
}
