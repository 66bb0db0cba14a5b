/*
 * Finds the database data sources that apply to one SQL file. A data source forced on the file
 * wins outright. Otherwise the result is the data sources whose SQL file list contains the file,
 * or all of the project's data sources if none lists it. The result is cached on the file and
 * recomputed when the database facade reports a change.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.psi.SqlFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.List;

public class SqlDataSourceMappings {
  /**
   * User-data key under which each SqlFile keeps its cached data-source array.
   */
  private static final Key<CachedValue<DbDataSourceElement[]>> CACHED_DATA_SOURCES_KEY = Key.create("CACHED_DATA_SOURCES_KEY");
  private final Project myProject;

  public static SqlDataSourceMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDataSourceMappings.class);
  }

  public SqlDataSourceMappings(Project project) {
    myProject = project;
  }


  /**
   * Returned lists are fixed-size views over arrays.
   */
  public List<DbDataSourceElement> getDataSources(final SqlFile sqlFile) {
    DbDataSourceElement element = DbImplUtil.getForcedDataSource(sqlFile);
    // A forced data source that is no longer valid yields an empty list rather than falling back
    // to the search below.
    if (element != null) return Arrays.asList(element.isValid() ?  new DbDataSourceElement[] {element} : DbDataSourceElement.EMPTY_ARRAY);
    final DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(myProject);
    if (dbPsiFacade != null) {
      CachedValue<DbDataSourceElement[]> cached = sqlFile.getUserData(CACHED_DATA_SOURCES_KEY);
      // The cached value is created once per file, and its provider keeps the facade and file from
      // that first call.
      if (cached == null) {
        cached = CachedValuesManager.getManager(sqlFile.getProject()).createCachedValue(
          new CachedValueProvider<DbDataSourceElement[]>() {
            public Result<DbDataSourceElement[]> compute() {
              final DbDataSourceElement[] allDataSources = dbPsiFacade.getDataSources();
              final List<DbDataSourceElement> selectedDataSources = ContainerUtil.findAll(allDataSources, new Condition<DbDataSourceElement>() {
                public boolean value(DbDataSourceElement path) {
                  if (path.getDelegate() instanceof SqlDataSource) {
                    final SqlDataSource dataSource = (SqlDataSource)path.getDelegate();
                    return Arrays.asList(dataSource.getFiles()).contains(sqlFile.getVirtualFile());
                  }
                  return false;
                }
              });
              // A file that no SQL data source lists gets every data source. With sources A and B
              // where only B lists the file the result is [B]; with neither listing it the result
              // is [A, B].
              DbDataSourceElement[] result = selectedDataSources.isEmpty() ? allDataSources
                                             : selectedDataSources.toArray(new DbDataSourceElement[selectedDataSources.size()]);
              // The facade is the dependency, so the array is recomputed after it changes.
              return new Result<DbDataSourceElement[]>(result, dbPsiFacade);
            }
            
          }, false);
        sqlFile.putUserData(CACHED_DATA_SOURCES_KEY, cached); 
      }
      return Arrays.asList(cached.getValue());
    }

    // Without a facade there are no data sources to offer.
    return Arrays.asList(DbDataSourceElement.EMPTY_ARRAY);
  }
}
