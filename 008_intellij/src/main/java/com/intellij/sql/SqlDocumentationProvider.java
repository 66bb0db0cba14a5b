/*
 * Supplies hover and quick-documentation text for SQL definitions and function calls. Definitions
 * get a type title plus qualified name, and full documentation adds the definition's source text,
 * or that of its enclosing ALTER TABLE instruction, as preformatted HTML. A function call resolves
 * to a function definition, whose help page path is built from the aliased name and the
 * best-matching prototype and then loaded from the dialect's help resources. A function offered in
 * completion is turned into a synthetic call expression, so generateDoc can serve it through the
 * same function-call branch.
 */
package com.intellij.sql;

import com.intellij.lang.Language;
import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.sql.util.SqlUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDocumentationProvider implements DocumentationProvider {
  public String getQuickNavigateInfo(PsiElement obj, PsiElement element) {
    if (obj instanceof SqlDefinition) {
      SqlDefinition def = (SqlDefinition)obj;
      // Tables exposing DatabaseTableLongInfo use the title of their table type; every other
      // definition uses its definition type name as the prefix.
      String type = def instanceof DatabaseTableLongInfo ? ((DatabaseTableLongInfo)def).getTableType().getTitle(): def.getDefinitionType().getName();
      return type + " " + SqlUtil.getQualifiedName(def);
    }
    else if (obj instanceof SqlFunctionCallExpression) {
      SqlFunctionDefinition f = ((SqlFunctionCallExpression)obj).getFunctionDefinition();
      if (f != null) {
        return f.getName();
      }
    }
    // Null means no quick info, also for a function call whose definition does not resolve.
    return null;
  }

  public List<String> getUrlFor(PsiElement element, PsiElement element1) {
    return null;
  }

  public String generateDoc(PsiElement obj, PsiElement element) {
    if (obj instanceof SqlDefinition) {
      // When the definition's parent is an ALTER TABLE instruction, the whole instruction's text
      // is shown instead of the definition's own.
      PsiElement e = obj.getParent() instanceof SqlAlterTableInstruction ? obj.getParent(): obj;
      SqlDefinition d = (SqlDefinition)obj;
      String t = d instanceof DatabaseTableLongInfo ? ((DatabaseTableLongInfo)d).getTableType().getTitle() : d.getDefinitionType().getName();
      String text = e.getText();
      // Result: the type, the qualified name in bold, a line break, then the source text inside
      // pre/code tags.
      return t + " <b>" + SqlUtil.getQualifiedName(d) + "</b><br><pre><code>" + text + "</code></pre>";
    }
    else if (obj instanceof SqlFunctionCallExpression) {
      // The language class of the containing file selects which dialect's help resources are
      // searched.
      Class<? extends Language> dialectClass = obj.getContainingFile().getLanguage().getClass();
      SqlFunctionCallExpression fc = (SqlFunctionCallExpression)obj;
      SqlFunctionDefinition fd = fc.getFunctionDefinition();
      if (fd != null) {
        // chooseTheBestPrototype picks the overload for this call; a null prototype is accepted
        // and yields the unnumbered page.
        return getDocumentation(fd, SqlFunctionsUtil.chooseTheBestPrototype(fc), dialectClass);
      }
    }
    return null;
  }

  @Nullable
  public static String getDocumentation(@NotNull SqlFunctionDefinition fd,
                                        @Nullable SqlFunctionDefinition.Prototype prototype,
                                        @NotNull Class<? extends Language> dialectClass) {
    int prototypeId = prototype == null ? 0 : prototype.getPrototypeId();
    String aliased = fd.getAliasedFunction();
    // Every '@' becomes '_', and only a positive prototype id adds a suffix: aliased name "a@b"
    // with id 2 gives "functions/a_b-2.html", while a null prototype or id 0 gives
    // "functions/a_b.html".
    String path = "functions/" + aliased.replace('@', '_') + (prototypeId > 0 ? "-" + prototypeId : "") + ".html";
    return getDocumentation(path, dialectClass);
  }

  @Nullable
  public static String getDocumentation(@Nullable String path, @NotNull Class dialectClass) {
    // Only paths ending in ".html" are looked up as dialect help resources; null or any other
    // string is returned unchanged.
    return path == null || !path.endsWith(".html") ? path : SqlDialectImplUtil.getDialectHelpResource(dialectClass, path);
  }

  @SuppressWarnings({"RefusedBequest"})
  public PsiElement getDocumentationElementForLookupItem(PsiManager psiManager, Object object, PsiElement element) {
    // retrieve documentation from our own documentation storage
    if (object instanceof SqlFunctionDefinition && element != null) {
      final SqlFunctionDefinition d = (SqlFunctionDefinition)object;
      // The name plus "()" is parsed in the element's SQL language into a call expression, which
      // generateDoc then handles in its function-call branch.
      return SqlPsiElementFactory.createExpressionFromText(d.getName() + "()", SqlImplUtil.getSqlLanguage(element),
                                                           psiManager.getProject(), null);
    }
    return null;
  }

  public PsiElement getDocumentationElementForLink(PsiManager psiManager, String link, PsiElement context) {
    return null;
  }
}
