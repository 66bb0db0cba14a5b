package com.intellij.psi.impl.source.xml;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlFile;

/** Stand-in for com.intellij.psi.impl.source.xml.XmlFileImpl: a markup file whose tree root has the given type. */
public class XmlFileImpl extends PsiFileImpl implements XmlFile {
  public XmlFileImpl(FileViewProvider viewProvider, IElementType elementType) {
    super(elementType, elementType, viewProvider);
  }
}
