// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.xml;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IFileElementType;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlFileImpl: only what this project calls, see stubs/README.md. */
public class XmlFileImpl {
  public XmlFileImpl() {}
  public XmlFileImpl(FileViewProvider p0, IFileElementType p1) {}
  public FileType getFileType() { return null; }
  public int getTextLength() { return 0; }
  public <R> R getViewProvider() { return null; }
  public void accept(PsiElementVisitor p0) { }
  public <R> R getName() { return null; }
  public <R> R getContents() { return null; }
}
