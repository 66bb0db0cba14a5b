/*
 * Gathers helpers for documentation comments, most of which return a fixed null, false or nothing.
 * The real work is in doCapitalizeCommentTypeIfNeeded and processDocumentationTextFromComment. The
 * reader strips the comment's delimiters and splits the text into lines. It then maps each leading
 * @word through tagType and drives a JSDocumentationProcessor with the result.
 */
package com.intellij.lang.javascript.documentation;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntObjectHashMap;
import java.util.Collection;

/** Written from its callers in this project: only the members that they use. */
public class JSDocumentationUtils {
  public static boolean isDeprecated(PsiElement p0) { return false; }
  public static JSFunction findFunctionAppliedTo(JSDocComment p0) { return null; }
  public static com.intellij.openapi.util.Pair<java.util.Set<String>, TIntObjectHashMap<String>> checkDocCommentMatchesFunctionSignature(JSDocComment p0, JSFunction p1) { return null; }
  public static JSNamedElement findNamedElementAppliedTo(JSDocComment p0) { return null; }
  public static void createOrUpdateTagsInDocComment(PsiElement p0, Document p1, Collection p2, TIntObjectHashMap p3, TIntHashSet p4) { }
  public static String findReturnType(PsiElement p0) { return null; }
  public static String findType(PsiElement p0) { return null; }
  public static <R> R resolveDocElements(PsiElement p0) { return null; }
  public static String findContextType(JSNamedElement p0) { return null; }
  /** A built-in type written in lower case in a comment ("string", "number", ...) under its class name; other names as they are. */
  public static String doCapitalizeCommentTypeIfNeeded(String type) {
    // Matching is case-sensitive: "string" gives "String", while "String" and "date" come back
    // unchanged. A null type is not in the list and comes back null, and an empty one comes back
    // before charAt is reached.
    return java.util.Arrays.asList("string", "number", "boolean", "object", "function", "array").contains(type)
           ? Character.toUpperCase(type.charAt(0)) + type.substring(1) : type;
  }
  public static com.intellij.psi.PsiComment findDocComment(PsiElement p0) { return null; }
  public static String getPropertyName(String p0) { return null; }
  public static <R> R findFunctionComment(JSFunction p0) { return null; }
  public static <R> R getDocTag(Object p0) { return null; }
  public static class DocTag {
    public Object type;
  }
  /**
   * Reads a documentation comment line by line: each "@tag {Type} name rest" line goes to onPatternMatch with its kind,
   * the type (or, without braces, the first word) as name and the word after it as value; other lines go to onCommentLine.
   */
  public static void processDocumentationTextFromComment(com.intellij.lang.ASTNode comment, JSDocumentationProcessor processor) {
    String text = comment == null ? null : comment.getText();
    if (text == null) return;
    text = text.replaceFirst("^/\\*+", "").replaceFirst("\\*+/$", "");
    for (String rawLine : text.split("\r?\n")) {
      // Trimming first brings a middle line's leading stars to the front. They go along with one
      // following whitespace, so " * @param x" becomes "@param x".
      String line = rawLine.trim().replaceFirst("^\\*+\\s?", "");
      // Group 1 is the tag word, 2 the text inside optional braces, 3 the next word and 4 the
      // rest. For "@param {String} id the key" they are param, String, id and "the key".
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("^@(\\w+)\\s*(?:\\{([^}]*)\\})?\\s*(\\S+)?\\s*(.*)$").matcher(line);
      if (m.matches()) {
        JSDocumentationProcessor.MetaDocType type = tagType(m.group(1));
        if (type != null) {
          // With braces, the braced type is the name and the next word the value. Without them, as
          // in "@return the count", the name is "the", the value is null and the rest is "count".
          String name = m.group(2) != null ? m.group(2) : m.group(3);
          String value = m.group(2) != null ? m.group(3) : null;
          if (!processor.onPatternMatch(type, name, value, m.group(4), line, m.group(1))) break;
          // Keeps a recognized tag line from also reaching onCommentLine.
          continue;
        }
      }
      // Plain lines come here whole, as do tags whose word tagType does not know, such as "@see".
      if (!processor.onCommentLine(line)) break;
    }
    // Runs after an early stop as well, but not when the comment or its text is null.
    processor.postProcess();
  }

  /**
   * Maps each tag word and its synonyms to a kind. Matching is case-sensitive, so "Param" or any
   * unknown word gives null.
   */
  private static JSDocumentationProcessor.MetaDocType tagType(String tag) {
    switch (tag) {
      case "return": case "returns": return JSDocumentationProcessor.MetaDocType.RETURN;
      case "type": return JSDocumentationProcessor.MetaDocType.TYPE;
      case "throws": case "exception": return JSDocumentationProcessor.MetaDocType.THROWS;
      case "param": case "arg": case "argument": return JSDocumentationProcessor.MetaDocType.PARAMETER;
      case "deprecated": return JSDocumentationProcessor.MetaDocType.DEPRECATED;
      case "private": return JSDocumentationProcessor.MetaDocType.PRIVATE;
      case "protected": return JSDocumentationProcessor.MetaDocType.PROTECTED;
      case "public": return JSDocumentationProcessor.MetaDocType.PUBLIC;
      case "namespace": return JSDocumentationProcessor.MetaDocType.NAMESPACE;
      case "extends": case "augments": return JSDocumentationProcessor.MetaDocType.EXTENDS;
      case "constructor": return JSDocumentationProcessor.MetaDocType.CONSTRUCTOR;
      case "description": return JSDocumentationProcessor.MetaDocType.DESCRIPTION;
      default: return null;
    }
  }
}
