/*
 * The template-language PSI file of an ERb view provider, built in the RHTML language and
 * reporting the ERb file type; toString gives debug names such as ERbFile:index.html.erb.
 */
package org.jetbrains.plugins.ruby.erb.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.jetbrains.plugins.ruby.erb.ERbFileType;
import org.jetbrains.plugins.ruby.erb.ERbLanguage;
import org.jetbrains.plugins.ruby.erb.psi.ERbFile;

/** The template tree of an ERb file: its text and its tags. */
public class ERbFileImpl extends PsiFileBase implements ERbFile {
  public ERbFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, ERbLanguage.RHTML);
  }

  public FileType getFileType() {
    return ERbFileType.ERB;
  }

  public String toString() {
    return "ERbFile:" + getName();
  }
}
