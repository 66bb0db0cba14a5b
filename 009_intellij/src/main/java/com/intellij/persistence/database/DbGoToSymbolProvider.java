/*
 * Feeds database element names into the go-to-symbol popup. Both lookups resolve every data source
 * configured for the project to its model element through DbPsiFacade. They then walk that element
 * and all its descendants depth first, using a processor that never stops early. getNames gathers
 * the distinct names offered for matching, and getItemsByName returns the elements whose name
 * equals the chosen one.
 */
package com.intellij.persistence.database;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.navigation.ChooseByNameContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DbGoToSymbolProvider implements ChooseByNameContributor {
  @NotNull
  public String[] getNames(Project project, boolean includeNonProjectItems) {
    // A set, so a name shared by several elements, such as two columns both named ID, is listed
    // once.
    final Set<String> result = new HashSet<String>();
    Processor<DbElement> processor = new Processor<DbElement>() {
      public boolean process(DbElement dbElement) {
        String name = dbElement.getName();
        // Null and empty names are not offered.
        if (StringUtil.isNotEmpty(name)) {
          result.add(name);
        }
        return true;
      }
    };
    DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(project);
    for (DataSource dataSource : DataSourceManager.getInstance(project).getDataSources()) {
      // Data sources that have no model element are skipped.
      DbDataSourceElement element = dbPsiFacade.findDataSource(dataSource.getUniqueId());
      if (element != null) {
        processDbElementsRecursively(element, processor);
      }
    }
    final String[] array = ArrayUtil.toStringArray(result);
    if (array == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbGoToSymbolProvider.getNames must not return null");
    }
    return array;
  }

  @NotNull
  public NavigationItem[] getItemsByName(final String name, String pattern, Project project, boolean includeNonProjectItems) {
    final List<NavigationItem> result = new ArrayList<NavigationItem>();
    Processor<DbElement> processor = new Processor<DbElement>() {
      public boolean process(DbElement dbElement) {
        String elementName = dbElement.getName();
        // The match is exact and case-sensitive, and neither pattern nor includeNonProjectItems is
        // used, so every element with that name in any data source is returned.
        if (name.equals(elementName)) {        
          // Each DbElement is added as it is, because it is itself a navigation item.
          result.add(dbElement);
        }
        return true;
      }
    };
    DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(project);
    for (DataSource dataSource : DataSourceManager.getInstance(project).getDataSources()) {
      DbDataSourceElement element = dbPsiFacade.findDataSource(dataSource.getUniqueId());
      if (element != null) {
        processDbElementsRecursively(element, processor);
      }
    }
    final NavigationItem[] items = result.toArray(new NavigationItem[result.size()]);
    if (items == null) {
      throw new IllegalStateException("@NotNull method com/intellij/persistence/database/DbGoToSymbolProvider.getItemsByName must not return null");
    }
    return items;
  }

  /**
   * Pre-order walk: the root is processed before its children, and a false from the processor at
   * any depth ends the whole walk and is returned.
   */
  private static boolean processDbElementsRecursively(DbElement root, Processor<DbElement> processor) {
    if (!processor.process(root)) {
      return false;
    }
    for (DbElement child : root.getDbChildren()) {
      if (!processDbElementsRecursively(child, processor)) {
        return false;
      }
    }
    return true;
  }

}
