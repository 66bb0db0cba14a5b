/*
 * Maps a select-in request from a SQL file to the database element that best matches the
 * selection. The data source listing the file is found first, and the result is null if no data
 * source lists it. The definition enclosing the selected element is then looked up among the data
 * source's elements by depth-first search. The data source itself is returned when nothing
 * matches.
 */
package com.intellij.sql;

import com.intellij.ide.SelectInContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.util.NullableFunction;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class SqlSelectInDbView implements NullableFunction<SelectInContext, DbElement> {
  @Nullable
  private static DbDataSourceElement findDataSource(Project project, final VirtualFile vFile) {
    for (DbDataSourceElement dataSource : DbPsiFacade.getInstance(project).getDataSources()) {
      if (!(dataSource.getDelegate() instanceof SqlDataSource)) continue;
      SqlDataSource sqlDataSource = (SqlDataSource)dataSource.getDelegate();
      if (ContainerUtil.find(Arrays.asList(sqlDataSource.getFiles()), vFile) != null) return dataSource;
    }
    return null;
  }

  public DbElement fun(SelectInContext inContext) {
    final VirtualFile vFile = inContext.getVirtualFile();
    final DbDataSourceElement dataSource = findDataSource(inContext.getProject(), vFile);
    if (dataSource == null) return null;

    Object selector = inContext.getSelectorInFile();

    // The lookup is non-strict, so a selector that is itself a definition is used directly.
    // Selectors that are not PSI elements give no definition.
    SqlDefinition definition = selector instanceof PsiElement ? PsiTreeUtil.getParentOfType((PsiElement)selector, SqlDefinition.class, false) : null;

    if (definition != null) {
      final DbElementType type = definition.getDefinitionType();
      // Only table, column, procedure and function definitions are searched for. Other definition
      // types leave delegate null and fall back to the data source.
      final SqlElement delegate = type == DbElementType.TABLE ? definition :
                                  type == DbElementType.COLUMN ? definition :
                                  type == DbElementType.PROCEDURE || type == SqlDbElementType.FUNCTION ? definition :
                                  null;

      if (delegate != null) {
        final Ref<DbElement> result = Ref.create(null);
        Processor<DbElement> processor = new Processor<DbElement>() {
          // Returning false stops the traversal. Because the recursive call returns the result of
          // ContainerUtil.process, a stop deep in the tree also ends every enclosing loop.
          public boolean process(DbElement e) {
            if (e.getDelegate() == delegate) {
              result.set(e);
              return false;
            }
            return ContainerUtil.process(e.getDbChildren(), this);
          }
        };

        ContainerUtil.process(dataSource.getDbChildren(), processor);
        // An empty ref means no element delegates to the definition, so control falls back to the
        // data source.
        if (!result.isNull()) return result.get();
      }
    }

    return dataSource;
  }
}
