package org.jetbrains.plugins.ruby.jruby.warbler.utils;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.words.RAbstractWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RDotReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * A util functions to process PSI trees
 */
public class WarblerPsiUtil {
  private static final Logger log = Logger.getInstance(WarblerPsiUtil.class.getName());

  private WarblerPsiUtil() {
  }

  /**
   * Builds the name from RDotReference
   * @param reference the dot reference
   * @return identifiers of the reference joined with dots
   */
  @NotNull
  public static String getSimpleDotReferenceName(@NotNull RDotReference reference) {
    StringBuilder sb = new StringBuilder();
    // Only RIdentifier children are kept, so dots, calls and other parts are skipped. For a.b.c
    // the result is "a.b.c".
    for (int i = 0; i < reference.getChildren().length; i++) {
      if (reference.getChildren()[i] instanceof RIdentifier || reference.getChildren()[i] instanceof RFName) {
        sb.append(reference.getChildren()[i].getText()).append('.');
      }
    }
    // drop the trailing dot
    if (sb.length() > 0) {
      sb.deleteCharAt(sb.length() - 1);
    }
    return sb.toString();
  }

  /**
   * @param words %w{...} array
   * @return the words of the array
   */
  @NotNull
  public static String[] parseStringArray(@NotNull RAbstractWords words) {
    // The words text is taken as the sibling right after the opening token and split on single
    // spaces. Repeated spaces therefore yield empty strings, e.g. "a  b" gives ["a", "", "b"].
    final PsiElement firstChild = words.getFirstChild();
    final PsiElement lastChild = words.getLastChild();
    if (firstChild != null && firstChild.getNextSibling() != null && firstChild.getNextSibling() != lastChild) {
      // The lexer gives each word and each space its own token, so the text between the delimiters is split.
      String[] result = words.getText().substring(firstChild.getTextLength(), words.getTextLength() - lastChild.getTextLength()).split(" ");
      if (result != null) {
        return result;
      }
    } else {
      String[] empty = ArrayUtil.EMPTY_STRING_ARRAY;
      if (empty!= null) {
        return empty;
      }
    }
    throw new IllegalStateException();
  }

  @NotNull
  public static String[] parseStringArray(@NotNull RArrayIndexing indexing) {
    List<RPsiElement> indexes = indexing.getIndexes();
    // The result keeps one slot per index. A non-string index is logged and its slot stays null,
    // so callers can get null entries.
    String[] result = new String[indexes.size()];
    for (int i = 0; i < indexes.size(); i++) {
      RPsiElement index = indexes.get(i);
      if (index instanceof RBaseString) {
        // Takes only the first content part of each string, so an interpolated string returns just
        // its leading text.
        result[i] = ((RBaseString) index).getPsiContent().get(0).getText();
      } else {
        log.error("RArrayIndexing contains child that can't be casted to RBaseString");
      }
    }
    if (result != null) {
      return result;
    }
    throw new IllegalStateException();
  }

  /**
   * This function finds the PsiElement that is of the given type
   * @param where where to search
   * @param what what to search
   * @return the first matching element, or null if none is found
   */
  @Nullable
  public static PsiElement findElementInPsiTree(@NotNull PsiElement where, @NotNull Class what) {
    // Depth-first and pre-order: the element itself is tested before its children, and the first
    // match in child order wins. `what` may be a supertype or interface.
    if (what.isAssignableFrom(where.getClass())) {
      return where;
    } else {
      PsiElement[] children = where.getChildren();
      for (PsiElement child : children) {
        PsiElement found = findElementInPsiTree(child, what);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
