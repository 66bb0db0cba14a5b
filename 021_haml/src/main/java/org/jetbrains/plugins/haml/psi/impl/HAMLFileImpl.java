/*
 * Root of the HAML tree: an XmlFileImpl typed with HAML_FILE that always reports the HAML file
 * type, whatever the file's extension.
 */
package org.jetbrains.plugins.haml.psi.impl;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.impl.source.xml.XmlFileImpl;

import org.jetbrains.plugins.haml.HAMLFileType;
import org.jetbrains.plugins.haml.psi.HAMLElementTypes;
import org.jetbrains.plugins.haml.psi.HAMLFile;

/** The HAML tree of a template: markup, so its class and id names resolve among the style sheets as HTML's do. */
public class HAMLFileImpl extends XmlFileImpl implements HAMLFile {
  public HAMLFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, HAMLElementTypes.HAML_FILE);
  }

  public FileType getFileType() {
    return HAMLFileType.HAML;
  }

  public String toString() {
    // Debug text such as 'HAMLFile:example.haml', since getName is the file's name.
    return "HAMLFile:" + getName();
  }
}
