package com.intellij.psi.css.resolve;

import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

/** Finds the CSS declarations that apply to a markup tag. */
public interface CssResolver {
  /** The declarations that apply to the tag: one per property, the winning one, from the style sheets of the files. */
  CssDeclaration[] resolve(XmlTag tag, XmlFile[] xhtmlFiles);

  /**
   * The same, from the style sheets of the given name (the title of the alternate style sheets that the page links) and
   * those without a name; a null name takes the page's preferred style sheets.
   */
  CssDeclaration[] resolve(XmlTag tag, XmlFile[] xhtmlFiles, String styleSheet);

  /** The names of the style sheets that the file links. */
  String[] resolveStyleSheetNames(XmlFile file);
}
