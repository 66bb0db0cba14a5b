/*
 * Adds ActionScript import statements and decides when a short class name may be written.
 * importAndShortenReference and doImport both end in insertImportStatements. That method finds the
 * package block or file that holds imports and skips names already imported or from the place's
 * own package. It returns a FormatFixer over the added statements. Package names come from
 * packageOf, and the set of imported names from the text of existing import statements.
 */
package com.intellij.lang.javascript.flex;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSImportStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.resolve.JSImportHandlingUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.FormatFixer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Adds import statements to ActionScript code, and writes type names short where an import lets them. */
public class ImportUtils {
  /** Whether the function expression is a listener handed straight to an addEventListener-like call. */
  public static boolean isAnonymousEventHandler(JSFunctionExpression function) {
    PsiElement parent = function.getParent();
    // Only a direct argument counts; a function wrapped in parentheses or in another expression is
    // not seen as a handler.
    if (!(parent instanceof JSArgumentList)) return false;
    PsiElement call = parent.getParent();
    return call instanceof JSCallExpression && JSResolveUtil.isEventListenerCall((JSCallExpression)call);
  }

  /**
   * Whether the short name, written at context, would not name the class of qualified name fqn: that class is in
   * another package than the place and no import there gives the short name that class.
   */
  public static boolean shortReferenceIsAmbiguousOrUnequal(String shortName, PsiElement context, String fqn, boolean forType) {
    if (fqn == null || shortName == null) return false;
    if (fqn.equals(shortName)) return false;
    String packageName = packageOf(fqn);
    String placePackage = JSResolveUtil.getPackageNameFromPlace(context);
    // The same package needs no import: "a.b.C" written inside package "a.b" gives false. A place
    // without a package compares as "", which matches a class with no dot in its name.
    if (packageName.equals(placePackage != null ? placePackage : "")) return false;
    // Otherwise the short name is ambiguous unless it already resolves to fqn at context, for
    // instance through an existing import.
    return !fqn.equals(JSImportHandlingUtil.resolveTypeName(shortName, context));
  }

  /**
   * Imports the class of qualified name fqn where context stands (unless it is there already) and gives the name
   * to write: the short one, or fqn when the short one would name another class.
   */
  public static String importAndShortenReference(String fqn, JSExpression context, boolean forType, boolean quickFix) {
    // Names without a dot, and null, come back unchanged with nothing imported.
    if (fqn == null || fqn.indexOf('.') < 0) return fqn;
    String shortName = fqn.substring(fqn.lastIndexOf('.') + 1);
    String resolved = JSImportHandlingUtil.resolveTypeName(shortName, context);
    // When "C" for "a.b.C" resolves to some other class, the full name is kept and no import is
    // added. A result equal to "C" itself counts as free.
    if (!shortName.equals(resolved) && !fqn.equals(resolved)) return fqn;
    if (shortReferenceIsAmbiguousOrUnequal(shortName, context, fqn, forType)) {
      // The import is formatted right away, so this method leaves the caller nothing to run.
      FormatFixer fixer = insertImportStatements(context, Collections.singletonList(fqn));
      if (fixer != null) fixer.fixFormat();
    }
    return shortName;
  }

  /**
   * Adds "import fqn;" for each qualified name that is not in the package of place nor imported there yet, at the
   * start of the package block around place (else of its file). Gives the formatting to do afterwards, or null
   * when nothing was added.
   */
  public static FormatFixer insertImportStatements(PsiElement place, Collection<String> fqns) {
    if (place == null || fqns == null || fqns.isEmpty()) return null;
    PsiElement container = PsiTreeUtil.getParentOfType(place, JSPackageStatement.class, false);
    // Imports go just after the package block's '{'. A package statement without one falls back to
    // the file.
    PsiElement anchor = container != null ? findLBrace((JSElement)container) : null;
    if (anchor == null) {
      container = place instanceof PsiFile ? place : place.getContainingFile();
      anchor = null;
    }
    if (container == null) return null;
    String placePackage = JSResolveUtil.getPackageNameFromPlace(place);
    Set<String> imported = importedNames(container);
    PsiElement first = null;
    PsiElement last = null;
    // Duplicates in fqns are dropped while keeping their order, and each added name joins
    // imported, so no name is added twice in one call.
    for (String fqn : new LinkedHashSet<String>(fqns)) {
      if (fqn == null || fqn.indexOf('.') < 0 || imported.contains(fqn)) continue;
      if (packageOf(fqn).equals(placePackage != null ? placePackage : "")) continue;
      ASTNode statement = JSChangeUtil.createStatementFromText(place.getProject(), "import " + fqn + ";",
                                                              JavaScriptSupportLoader.ECMA_SCRIPT_L4);
      if (statement == null) continue;
      // Each statement goes after the previous one, which keeps the input order. Inside a package
      // the first goes after the brace; in a file it goes before the first child.
      PsiElement added = anchor != null ? container.addAfter(statement.getPsi(), last != null ? last : anchor)
                                        : container.addBefore(statement.getPsi(), last != null ? last.getNextSibling() : container.getFirstChild());
      imported.add(fqn);
      if (first == null) first = added;
      last = added;
    }
    // The fixer spans the first to the last added statement. Nothing is reformatted until the
    // caller calls fixFormat.
    return first != null ? FormatFixer.create(first, last, FormatFixer.Mode.Reformat) : null;
  }

  /** The '{' that opens the block of a package statement or class; null when there is none. */
  public static PsiElement findLBrace(JSElement element) {
    ASTNode node = element.getNode();
    if (node == null) return null;
    // Only direct children are scanned, so the brace of a nested block is never returned.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getElementType() == JSTokenTypes.LBRACE) return child.getPsi();
    }
    return null;
  }

  /** Imports the class of qualified name fqn where subject stands, then formats what was added. */
  public static void doImport(PsiElement subject, String fqn, boolean quickFix) {
    // Unlike importAndShortenReference, this does not first check what the short name resolves to.
    FormatFixer fixer = insertImportStatements(subject, Collections.singletonList(fqn));
    if (fixer != null) fixer.fixFormat();
  }

  private static Set<String> importedNames(PsiElement container) {
    Set<String> result = new LinkedHashSet<String>();
    // findChildrenOfType looks at all descendants, so imports anywhere inside container count.
    // Text is compared exactly: "import a.b.C;" yields "a.b.C", and "a.b.*" stays as written.
    for (JSImportStatement statement : PsiTreeUtil.findChildrenOfType(container, JSImportStatement.class)) {
      String text = statement.getText().trim();
      if (text.startsWith("import")) text = text.substring("import".length()).trim();
      if (text.endsWith(";")) text = text.substring(0, text.length() - 1).trim();
      result.add(text);
    }
    return result;
  }

  private static String packageOf(String fqn) {
    // Text before the last dot: "a.b.C" gives "a.b", and a name without a dot gives "".
    int dot = fqn.lastIndexOf('.');
    return dot < 0 ? "" : fqn.substring(0, dot);
  }
}
