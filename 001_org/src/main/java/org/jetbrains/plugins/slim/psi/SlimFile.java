/*
 * Slim file as a PSI file that is also treated as an XmlFile and can report its single indentation
 * unit.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;

public interface SlimFile extends PsiFile, XmlFile {
  String getSingleIndent();
}
