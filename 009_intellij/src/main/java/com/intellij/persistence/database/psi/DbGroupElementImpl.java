/*
 * Base for database elements whose children are procedures. The procedure list is built from the
 * data source's procedures, keeping those whose parent is this element.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.AtomicNotNullLazyValue;
import com.intellij.psi.PsiFile;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class DbGroupElementImpl extends DbElementImpl implements DbGroupElement {
  /**
   * Atomic lazy value, so concurrent first reads produce a single list. The list is never
   * refreshed, so later changes to the data source do not show up in this instance.
   */
  private final AtomicNotNullLazyValue<List<DbProcedureElement>> myProcedures = new AtomicNotNullLazyValue<List<DbProcedureElement>>() {
    @NotNull
    protected List<DbProcedureElement> compute() {
      return Arrays.asList(DbDataSourceElementImpl.<DbProcedureElement>getAllElementsWithParent(getDataSource().getProcedures(),
                                                                                      DbGroupElementImpl.this,
                                                                                      DbProcedureElement.class));
    }
  };

  protected DbGroupElementImpl(PsiFile root) {
    super(root);
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getProcedures();
  }

  public List<DbProcedureElement> getProcedures() {
    // Validity is checked on every call, even when the list is already cached.
    checkValid();
    return myProcedures.getValue();
  }
}
