/*
 * Represents one catalog of a data source in the database PSI tree. Its children are the schemas
 * of the data source whose parent is this catalog. That list is computed lazily and atomically on
 * first access, and each access checks validity first. Declaration processing offers each schema
 * to the processor and also descends into schemas with empty names.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.AtomicNotNullLazyValue;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import icons.DatabaseIcons;

import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbCatalogElementImpl extends DbElementImpl implements DbCatalogElement {

  private final DbDataSourceElement myParent;
  private final String myCatalogName;
  private final AtomicNotNullLazyValue<List<DbSchemaElement>> mySchemas;

  protected DbCatalogElementImpl(DbDataSourceElement parent, String catalogName) {
    super(parent.getContainingFile());
    myParent = parent;

    myCatalogName = catalogName;

    // Keeps only the data source's schemas whose parent is this catalog; the list is computed once
    // and cached for the life of this element.
    mySchemas = new AtomicNotNullLazyValue<List<DbSchemaElement>>() {
      @NotNull
      protected List<DbSchemaElement> compute() {
        return Arrays.asList(DbDataSourceElementImpl.getAllElementsWithParent(myParent.getSchemas(), DbCatalogElementImpl.this, DbSchemaElement.class));
      }
    };
  }

  public String getName() {
    return myCatalogName;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.CATALOG;
  }

  public DbDataSourceElement getDbParent() {
    return myParent;
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.Catalog;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getSchemas();
  }

  @Override
  public List<DbSchemaElement> getSchemas() {
    checkValid();
    return mySchemas.getValue();
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    for (DbElement element : getDbChildren()) {
      // The element the lookup came from is skipped rather than offered; a false from the
      // processor stops the walk and returns false.
      if (!(lastParent == element || processor.execute(element, state))) return false;
      // A schema with an empty name is transparent: its own declarations are processed as if they
      // belonged to the catalog.
      if (StringUtil.isEmpty(element.getName())) {
        if (!element.processDeclarations(processor, state, lastParent, place)) return false;
      }
    }
    return true;
  }
}
