/*
 * Database package element: a procedure group inside a schema, named by its package name, whose
 * documentation loads the package source from the database in the background.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.util.Getter;
import com.intellij.persistence.database.DbImplUtil;

import icons.DatabaseIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbModuleElementImpl extends DbGroupElementImpl implements DbModuleElement {
  private final DbSchemaElement myParent;
  private final String myPackageName;

  protected DbModuleElementImpl(DbSchemaElement parent, String packageName) {
    // The element shares the containing file of its parent schema.
    super(parent.getContainingFile());
    myParent = parent;
    myPackageName = packageName;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getProcedures();
  }

  public String getName() {
    return myPackageName;
  }

  public String getSchema() {
    return myParent.getName();
  }

  public String getCatalog() {
    // Catalog is the name of the schema's parent, so the schema must have a database parent.
    return myParent.getDbParent().getName();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.MODULE;
  }

  public DbSchemaElement getDbParent() {
    return myParent;
  }

  public int getWeight() {
    // Weight is 150, which is 50 above the base value.
    return super.getWeight() + 50;
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.ProcGroup;
  }

  public StringBuilder getDocumentation() {
    final StringBuilder buffer = new StringBuilder();
    // When a connection is possible, the returned text is only a connecting placeholder, and
    // updateDocPopup later replaces the shown documentation with the loaded definition; otherwise
    // the result is empty.
    if (DbImplUtil.canConnectTo(this)) {
      final String prefix = buffer.toString();
      buffer.append("<br><b>Connecting to database...</b>");
      updateDocPopup(this, new Getter<String>() {
        public String get() {
          return getUpdatedDocumentation(prefix);
        }
      });
    }
    return buffer;
  }

  private String getUpdatedDocumentation(String prefix) {
    final StringBuilder buffer = new StringBuilder(prefix);
    buffer.append("<br>");
    // If loading or formatting the definition fails, the failure is rendered as an HTML error
    // message instead, so the popup still gets content.
    try {
      buffer.append("<b>Definition:</b><br><code><pre>");
      StringBuilder sql = new StringBuilder();
      DbImplUtil.tryLoadPackageDefinition(this, sql);
      buffer.append(DbImplUtil.sql2Html(getProject(), DbImplUtil.getSqlDialect(this), sql));
      buffer.append("</pre></code>");
    }
    catch (Exception e) {
      DbImplUtil.exceptionToHtml(e, "Unable to load " + getType().getName() + " definition", buffer);
    }
    return buffer.toString();
  }
}
