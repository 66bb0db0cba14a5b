/*
 * Supplies copy-reference support for database elements: their qualified name as text, and the
 * element found from such a name. Every method that receives an element returns null for elements
 * that are not database elements.
 */
package com.intellij.persistence.database;

import com.intellij.ide.actions.QualifiedNameProvider;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

public class DbQualifiedNameProvider implements QualifiedNameProvider {
  public PsiElement adjustElementToCopy(PsiElement element) {
    return element instanceof DbElement ? element : null;
  }

  public String getQualifiedName(PsiElement element) {
    return element instanceof DbElement ? DbUtil.getQualifiedName(((DbElement)element)) : null;
  }

  public PsiElement qualifiedNameToElement(final String fqn, Project project) {
    final Ref<DbElement> result = Ref.create(null);

    Processor<DbElement> processor = new Processor<DbElement>() {
      public boolean process(DbElement dbElement) {
        final String qName = DbUtil.getQualifiedName(dbElement);
        if (Comparing.equal(fqn, qName)) {
          // Returning false after storing the match stops ContainerUtil.process at every level, so
          // the search ends at the first match.
          result.set(dbElement);
          return false;
        }
        // The walk descends only into data sources and into elements whose qualified name is a
        // string prefix of fqn, which prunes branches that cannot hold the target.
        return dbElement instanceof DbDataSourceElement || fqn.startsWith(qName) ? ContainerUtil.process(dbElement.getDbChildren(), this) : true;
      }
    };

    ContainerUtil.process(DbPsiFacade.getInstance(project).getProjectElement().getDbChildren(), processor);
    // Null when no element's qualified name equals fqn.
    return result.get();
  }

  public void insertQualifiedName(final String fqn, PsiElement element, Editor editor, Project project) {
    // The given fqn is inserted unchanged at the caret; element and project are not used.
    EditorModificationUtil.insertStringAtCaret(editor, fqn);
  }
}
