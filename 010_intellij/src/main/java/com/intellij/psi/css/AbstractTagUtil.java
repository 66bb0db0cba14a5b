/*
 * Finds style-related tags in an XmlDocument by scanning direct children only, never deeper. The
 * html tag must be the root. Head and body are looked for among its children, or among the
 * document's top-level children when there is no html root. Style tags are looked for among the
 * head's children, or at the top level when there is no head. Every name match ignores case.
 */
package com.intellij.psi.css;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/** The tags of a markup document that carry style: html, head, body and style tags; names matched as HTML does. */
public class AbstractTagUtil {
  private static final String HTML_TAG = "html";
  private static final String HEAD_TAG = "head";
  private static final String BODY_TAG = "body";
  private static final String STYLE_TAG = "style";

  /** Names (tags, classes, ids) are case-insensitive in HTML files only. */
  public static boolean isCaseSensitive(FileType fileType) {
    // Only the exact HTML type returns false; every other type, null included, returns true.
    return fileType != StdFileTypes.HTML;
  }

  @Nullable
  public static XmlTag findGenericHtmlTag(XmlDocument document) {
    final XmlTag root = document.getRootTag();
    // Only the root tag is checked, so an html tag nested deeper is not found.
    return root != null && HTML_TAG.equalsIgnoreCase(root.getLocalName()) ? root : null;
  }

  /** The head tag: under the html tag, or at the top of a document without one. */
  @Nullable
  public static XmlTag findGenericHeadTag(XmlDocument document) {
    return findUnderHtml(document, HEAD_TAG);
  }

  @Nullable
  public static XmlTag findGenericBodyTag(XmlDocument document) {
    return findUnderHtml(document, BODY_TAG);
  }

  @Nullable
  public static XmlTag findStyleTag(XmlDocument document) {
    final List<XmlTag> tags = findStyleTags(document);
    // Returns the first style tag in document order.
    return tags.isEmpty() ? null : tags.get(0);
  }

  /** The style tags of the head (or of the top level when there is no head). */
  public static List<XmlTag> findStyleTags(XmlDocument document) {
    final List<XmlTag> result = new ArrayList<XmlTag>();
    final XmlTag head = findGenericHeadTag(document);
    // Only direct children are scanned, so a style tag inside the body or nested in another tag is
    // not returned. With no head, a top level of <style/><p/> yields that style tag.
    for (PsiElement child = head != null ? head.getFirstChild() : document.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlTag && STYLE_TAG.equalsIgnoreCase(((XmlTag)child).getLocalName())) result.add((XmlTag)child);
    }
    return result;
  }

  @Nullable
  private static XmlTag findUnderHtml(XmlDocument document, String name) {
    final XmlTag html = findGenericHtmlTag(document);
    for (PsiElement child = html != null ? html.getFirstChild() : document.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Returns the first match, so a second head or body is ignored.
      if (child instanceof XmlTag && name.equalsIgnoreCase(((XmlTag)child).getLocalName())) return (XmlTag)child;
    }
    return null;
  }
}
