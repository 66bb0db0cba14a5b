/*
 * Exposes the parameters of a SQL file's single statement as a name-to-element map, and wraps each
 * parameter usage in a renameable fake element. getParameters returns null when the file holds no
 * statement, holds more than one, or holds any other composite instruction. Otherwise it walks the
 * statement tree recursively and passes each SQL element to a visitor that records parameters. A
 * Parameter's identity rests only on its wrapped usage, and isValid re-runs getParameters to check
 * that the wrapper is still among the current results.
 */
package com.intellij.sql;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.QueryParametersProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.util.PlatformIcons;

import gnu.trove.THashMap;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlQueryParametersProvider extends QueryParametersProvider<SqlFile> {
  @Override
  @Nullable
  public Map<String, PsiElement> getParameters(@NotNull SqlFile file) {

    SqlStatement statement = null;

    // Only direct children of the file are inspected, and children that are neither statements nor
    // composite elements are ignored.
    for (PsiElement element : file.getChildren()) {
      if (element instanceof SqlStatement) {
        if (statement != null) return null; // multiple statements not supported
        statement = (SqlStatement)element;
      }
      else if (element instanceof SqlCompositeElement) {
        return null; // any other instructions not supported
      }
    }

    if (statement == null) return null;

    final Map<String, PsiElement> map = new THashMap<String, PsiElement>();
    final SqlVisitor visitor = new SqlVisitor() {
      @Override
      public void visitSqlParameter(SqlParameter parameter) {
        final String name = parameter.getName();
        // Unnamed parameters are keyed by the map's current size plus one, so for "?, :x, ?" the
        // keys become "1", "x" and "3". A name met again overwrites the earlier entry without
        // growing the map, so the last usage of that name wins.
        String realName = StringUtil.isEmpty(name) ? String.valueOf(map.size() + 1) : name;
        map.put(realName, new Parameter(file, parameter));
      }
    };

    statement.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(final PsiElement element) {
        // The recursive walker reaches every descendant, and handing each SQL element to the
        // visitor lets visitSqlParameter fire wherever a parameter sits.
        if (element instanceof SqlElement) {
          ((SqlElement)element).accept(visitor);
        }
        // Without this call the walk would not descend into children, so nested parameters would
        // be missed.
        super.visitElement(element);
      }
    });

    return map;
  }

  public static class Parameter extends RenameableFakePsiElement {
    private final SqlFile myContainingFile;
    private final SqlParameter myUsage;

    public Parameter(SqlFile containingFile, SqlParameter usage) {
      super(containingFile);
      myContainingFile = containingFile;
      myUsage = usage;
    }

    @Override
    public String getName() {
      return myUsage.getName();
    }

    @Override
    @Nullable
    public TextRange getTextRange() {
      return myUsage.getTextRange();
    }

    @Override
    public PsiElement getNavigationElement() {
      return myUsage;
    }

    @Override
    public PsiElement getParent() {
      return getContainingFile();
    }

    @Override
    public String getTypeName() {
      return "Query Parameter";
    }

    @Nullable
    @Override
    public Icon getIcon() {
      return PlatformIcons.PARAMETER_ICON;
    }

    /**
     * Equality and hashCode use only the usage, so a fresh wrapper built for the same usage
     * compares equal, and isValid depends on this.
     */
    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      final Parameter that = (Parameter)o;
      if (!myUsage.equals(that.myUsage)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return myUsage.hashCode();
    }

    @Override
    public boolean isValid() {
      if (!super.isValid()) {
        return false;
      }

      // Recomputes the whole map on every call. The wrapper stays valid only while the file still
      // yields one statement and its usage is still the value stored for its key, so the earlier
      // usage of a duplicated name reports invalid.
      Map<String, PsiElement> params = new SqlQueryParametersProvider().getParameters(myContainingFile);
      return params != null && params.containsValue(this);
    }
  }
}
