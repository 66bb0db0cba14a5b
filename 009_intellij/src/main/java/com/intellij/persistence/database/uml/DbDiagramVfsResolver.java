/*
 * Converts database elements to string names and resolves those names back to elements within a
 * project. A data source is named by its unique id alone. Any other element gets the id, a dot,
 * then its type name and qualified name.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

public class DbDiagramVfsResolver implements DiagramVfsResolver<DbElement> {

  public String getQualifiedName(DbElement element) {
    // For example, a data source with id "ds" gives "ds", and a child with type name "table" and
    // qualified name "s.t" gives "ds.table:s.t".
    return element.getDataSource().getUniqueId()
           + (element instanceof DbDataSourceElement ? "" : "." + element.getType().getName() + ":" + DbUtil.getQualifiedName(element));
  }

  // FQN is "<dataSourceId>" or "<dataSourceId>.<type>:<qualifiedName>"
  public DbElement resolveElementByFQN(String fqn, Project project) {
    DbDataSourceElement dataSource;
    {
      // Only the first dot separates the id, so everything after it is matched as the
      // type-and-name part, including any further dots.
      int idx = fqn.indexOf('.');
      dataSource = DbPsiFacade.getInstance(project).findDataSource(idx == -1 ? fqn : fqn.substring(0, idx));
      // An unknown id yields null, and a bare id with no dot yields the data source itself.
      if (dataSource == null || idx == -1) return dataSource;
      fqn = fqn.substring(idx + 1);
    }
    final String qname = fqn;
    final Ref<DbElement> elementRef = Ref.create(null);
    Processor<DbElement> processor = new Processor<DbElement>() {
      public boolean process(DbElement dbElement) {
        if (qname.equals(dbElement.getType().getName() + ":" + DbUtil.getQualifiedName(dbElement))) {
          elementRef.set(dbElement);
          // Returning false stops the walk, and that false passes up through each enclosing
          // process call.
          return false;
        }
        // Searches the children depth-first and returns false as soon as any descendant matches.
        return ContainerUtil.process(dbElement.getDbChildren(), this);
      }
    };
    ContainerUtil.process(dataSource.getDbChildren(), processor);
    // Still null if no element under the data source matched.
    return elementRef.get();
  }

}
