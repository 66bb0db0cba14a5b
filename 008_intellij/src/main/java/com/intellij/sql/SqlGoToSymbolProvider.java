/*
 * Feeds the go-to-symbol search from three stub indices: table names, column names and the general
 * name index. getNames merges all keys of the three indices without removing duplicates.
 * getItemsByName gathers the definitions stored under one name in each of them.
 */
package com.intellij.sql;

import com.intellij.navigation.ChooseByNameContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.Project;
import com.intellij.psi.stubs.StubIndex;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.stubs.SqlAllNameIndex;
import com.intellij.sql.psi.stubs.SqlColumnNameIndex;
import com.intellij.sql.psi.stubs.SqlTableNameIndex;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SqlGoToSymbolProvider implements ChooseByNameContributor {

  @NotNull
  public String[] getNames(Project project, boolean includeNonProjectItems) {
    ArrayList<String> names = new ArrayList<String>();
    names.addAll(StubIndex.getInstance().getAllKeys(SqlTableNameIndex.KEY, project));
    names.addAll(StubIndex.getInstance().getAllKeys(SqlColumnNameIndex.KEY, project));
    names.addAll(StubIndex.getInstance().getAllKeys(SqlAllNameIndex.KEY, project));
    return ArrayUtil.toStringArray(names);
  }

  @NotNull
  public NavigationItem[] getItemsByName(String name, String pattern, Project project, boolean includeNonProjectItems) {
    ArrayList<SqlDefinition> navs = new ArrayList<SqlDefinition>();
    navs.addAll(StubIndex.getInstance().get(SqlTableNameIndex.KEY, name, project, null));
    navs.addAll(StubIndex.getInstance().get(SqlColumnNameIndex.KEY, name, project, null));
    // Entries from the general index are filtered to SqlDefinition instances, while the table and
    // column results are added as they come.
    navs.addAll(ContainerUtil.findAll(StubIndex.getInstance().get(SqlAllNameIndex.KEY, name, project, null), SqlDefinition.class));
    // The array is typed SqlDefinition[], which the return statement uses as a NavigationItem[].
    NavigationItem[] items = ArrayUtil.toObjectArray(navs, SqlDefinition.class);
    return items;
  }
}
