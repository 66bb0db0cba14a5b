package com.intellij.psi.impl.source.html;

import com.intellij.lang.html.HTMLParserDefinition;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.xml.XmlFileImpl;

/** Host behaviour (stand-in for com.intellij.psi.impl.source.html.HtmlFileImpl): an HTML file, its tree the XML one. */
public class HtmlFileImpl extends XmlFileImpl {
  public HtmlFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, HTMLParserDefinition.HTML_FILE);
  }

  @Override
  public String toString() {
    return "HtmlFile:" + getName();
  }
}
