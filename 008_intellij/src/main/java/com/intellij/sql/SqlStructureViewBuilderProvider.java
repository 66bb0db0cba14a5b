/*
 * Builds the structure view for SQL files. The model's root wraps the file and is hidden, so the
 * top level of the tree shows the file's DDL. Each node lists the named SqlDefinition children of
 * its element, skipping parameter entries and unnamed definitions, and typed definitions are shown
 * as leaves that are never expanded. For procedure prototypes the node text is a signature built
 * from the parameter and return types, and that text also serves as the alphabetical sort key.
 */
package com.intellij.sql;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.ide.util.treeView.smartTree.SortableTreeElement;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlTypedDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlStructureViewBuilderProvider implements PsiStructureViewFactory {
  @Nullable
  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    // Returns null for any file that is not a SqlFile, so files in other languages get no builder
    // from this factory.
    return !(psiFile instanceof SqlFile) ? null : new TreeBasedStructureViewBuilder() {
      @NotNull
      public StructureViewModel createStructureViewModel() {
        return new MyModel((SqlFile)psiFile);
      }

      public boolean isRootNodeShown() {
        return false;
      }
    };
  }

  private static class MyModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {
    protected MyModel(@NotNull SqlFile psiFile) {
      super(psiFile, new MyElement(psiFile));
      // Restricts the element types the view can match to the editor position to the file and SQL
      // definitions.
      withSuitableClasses(SqlFile.class, SqlDefinition.class);
    }

    /**
     * Typed definitions are not entered, which agrees with isAlwaysLeaf reporting them as leaves.
     */
    public boolean shouldEnterElement(final Object element) {
      return !(element instanceof SqlTypedDefinition);
    }

    public boolean isAlwaysShowsPlus(final StructureViewTreeElement element) {
      return false;
    }

    public boolean isAlwaysLeaf(final StructureViewTreeElement element) {
        return element.getValue() instanceof SqlTypedDefinition;
    }
  }

  private static class MyElement extends PsiTreeElementBase<PsiNamedElement> implements SortableTreeElement {
    public MyElement(PsiNamedElement element) {
      super(element);
    }

    @NotNull
    public Collection<StructureViewTreeElement> getChildrenBase() {
      // The file node takes its children from the DDL list. Any other node uses only its direct
      // SqlDefinition children, not deeper descendants.
      PsiNamedElement element = getElement();
      List<? extends SqlElement> sql;
      if (element instanceof SqlFile)  {
        sql = ((SqlFile)element).getDdl();
      }
      else {
        sql = PsiTreeUtil.getChildrenOfTypeAsList(element, SqlDefinition.class);
      }
      ArrayList<StructureViewTreeElement> answer = new ArrayList<StructureViewTreeElement>(sql.size());

      for (SqlElement definition : sql) {
        // Parameter definitions are left out, so a procedure node shows its signature rather than
        // parameter children. Definitions with an empty or null name are dropped as well.
        if (definition instanceof DatabaseParameterInfo) continue;
        if (definition instanceof SqlDefinition && !StringUtil.isEmpty(((SqlDefinition)definition).getName())) {
          answer.add(new MyElement((SqlDefinition)definition));
        }
      }

      return answer;
    }

    public String getAlphaSortKey() {
      // Sorting uses the presentable text, so prototypes sort by their full signature string.
      return getPresentableText();
    }

    @NotNull
    public String getPresentableText() {
      PsiNamedElement element = getElement();
      // A missing element or a missing name gives an empty string rather than null.
      String name = StringUtil.notNullize(element == null ? null : element.getName());
      // For a prototype named f with INT and VARCHAR parameters returning INT, the text is "f(INT,
      // VARCHAR): INT". With no parameters it is "f()", and the return part is added only when a
      // return type exists.
      if (element instanceof DatabaseProcedureInfo.Prototype) {
        StringBuilder sb = new StringBuilder(name).append("(");
        boolean first = true;
        for (DatabaseParameterInfo info : ((DatabaseProcedureInfo.Prototype)element).getParameters()) {
          if (first) {
            first = false;
          }
          else {
            sb.append(", ");
          }
          sb.append(info.getSqlType());
        }

        sb.append(")");

        DatabaseTypedElementInfo returnType = ((DatabaseProcedureInfo.Prototype)element).getReturnType();
        if (returnType != null) sb.append(": ").append(returnType.getSqlType());

        return sb.toString();
      }
      return name;
    }

    @Nullable
    public String getLocationString() {
      return null;
    }

    @Nullable
    public Icon getIcon(boolean open) {
      PsiNamedElement element = getElement();
      // Only elements that provide presentable metadata get an icon, and all others show none.
      return element instanceof PsiPresentableMetaData ? ((PsiPresentableMetaData)element).getIcon() : null;
    }
  }
}
