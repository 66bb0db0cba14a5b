/*
 * Brings a JSDoc comment in line with the code it documents by collecting three kinds of edit and
 * applying them in one call: tag texts to add, tag indices whose text is replaced, and int keys of
 * tags to remove. For a function, param tags come from comparing the comment with the signature,
 * and a return tag comes from a type detected from usage. For anything else, the documented
 * variable, property or expression is evaluated to a type that feeds a type tag. The document is
 * unblocked before the PSI is read, and it is committed and unblocked again after the edits.
 */
package com.intellij.lang.javascript.documentation;

import com.intellij.codeInsight.documentation.DocCommentFixer;
import com.intellij.lang.javascript.inspections.actionscript.JSUntypedDeclarationInspection;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.jsdoc.JSDocComment;
import com.intellij.lang.javascript.psi.jsdoc.JSDocTag;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSDocCommentFixer implements DocCommentFixer {
  public void fixComment(@NotNull Project project, @NotNull Editor editor, @NotNull PsiComment comment) {
    if (!(comment instanceof JSDocComment)) return;

    JSDocComment docComment = (JSDocComment)comment;
    PsiDocumentManager psiDocumentManager = PsiDocumentManager.getInstance(project);
    Document document = editor.getDocument();
    // Postponed PSI operations are flushed first, so that the document text and the comment's PSI
    // agree before tags are read.
    psiDocumentManager.doPostponedOperationsAndUnblockDocument(document);
    PsiElement commentElement = null;

    Collection<String> tagsToAdd = new ArrayList<String>();
    TIntHashSet tagsToRemove = new TIntHashSet();
    // Keys are positions in docComment.getTags(), and values are the replacement text for that
    // tag.
    TIntObjectHashMap<String> tagsToUpdate = new TIntObjectHashMap<String>();
    JSFunction function = JSDocumentationUtils.findFunctionAppliedTo(docComment);

    if (function != null) {
      commentElement = function;
      Pair<Set<String>, TIntObjectHashMap<String>> pair = JSDocumentationUtils.checkDocCommentMatchesFunctionSignature(docComment, function);
      // With no pair, a param tag is added for every parameter: for f(a, b) the list gets "param
      // a" and "param b".
      if (pair != null) {
        Set<String> paramsToAdd = pair.first;
        for (String s : paramsToAdd) {
          tagsToAdd.add("param " + s);
        }
        tagsToRemove.addAll(pair.second.keys());
      } else {
        for (JSParameter parameter : function.getParameters()) {
          tagsToAdd.add("param " + parameter.getName());
        }
      }

      String type = JSUntypedDeclarationInspection.detectTypeFromUsage(function, comment.getContainingFile());
      // A missing or void type leaves the return tag alone.
      if (type != null && !"void".equals(type)) {
        JSDocTag[] tags = docComment.getTags();
        boolean returnTagFound = false;
        // Only the first return tag is retargeted, and its new text is just the braced type, such
        // as "{Number}".
        for (int i = 0; i < tags.length; i++) {
          JSDocTag tag = tags[i];
          JSDocumentationUtils.DocTag docTag = JSDocumentationUtils.getDocTag(tag.getText());
          if (docTag != null && docTag.type == JSDocumentationProcessor.MetaDocType.RETURN) {
            tagsToUpdate.put(i, "{" + type + "}");
            returnTagFound = true;
            break;
          }
        }

        if (!returnTagFound) {
          // With no return tag present, a whole new tag such as "return {Number}" is appended
          // instead.
          tagsToAdd.add("return {" + type + "}");
        }
      }
    } else {
      // This can be null, and then commentElement stays null and no edits are applied.
      PsiElement element = JSDocumentationUtils.findNamedElementAppliedTo(docComment);
      commentElement = element;
      JSExpression exprForTypeEval = null;
      if (element instanceof JSVariable) {
        exprForTypeEval = ((JSVariable)element).getInitializer();
      }
      else if (element instanceof JSProperty) {
        exprForTypeEval = ((JSProperty)element).getValue();
      }
      else if (element instanceof JSExpression) {
        exprForTypeEval = (JSExpression)element;
      }

      if (exprForTypeEval != null) {
        JSType type = JSResolveUtil.getExpressionJSType(exprForTypeEval, comment.getContainingFile());
        // NO_TYPE means no type could be derived, so the type tag is neither updated nor added.
        if (type != JSType.NO_TYPE) {
          boolean typeTagFound = false;
          JSDocTag[] tags = docComment.getTags();
          for (int i = 0; i < tags.length; i++) {
            JSDocTag tag = tags[i];
            JSDocumentationUtils.DocTag docTag = JSDocumentationUtils.getDocTag(tag.getText());
            if (docTag != null && docTag.type == JSDocumentationProcessor.MetaDocType.TYPE) {
              // As with the return tag, only the first type tag gets the presentable type text.
              tagsToUpdate.put(i, "{" + type.getTypeText(JSType.TypeTextFormat.PRESENTABLE) + "}");
              typeTagFound = true;
              break;
            }
          }

          if (!typeTagFound) {
            tagsToAdd.add("type {" + type.getTypeText(JSType.TypeTextFormat.PRESENTABLE) + "}");
          }
        }
      }
    }

    // The commit and unblock after editing let later PSI reads see the new tag text.
    if (commentElement != null) {
      JSDocumentationUtils.createOrUpdateTagsInDocComment(commentElement, document, tagsToAdd, tagsToUpdate, tagsToRemove);
      psiDocumentManager.commitDocument(document);
      psiDocumentManager.doPostponedOperationsAndUnblockDocument(document);
    }
  }
}
