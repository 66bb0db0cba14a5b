/*
 * Root PSI element made for each CoffeeScript file; it binds the view provider to the CoffeeScript
 * language and reports the CoffeeScript file type.
 */
package org.bralarex.lang.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

import org.bralarex.CoffeeScriptLanguage;
import org.bralarex.file.CoffeeScriptFileType;

/** A CoffeeScript file: the root of its tree. */
public class CoffeeScriptFile extends PsiFileBase {
  public CoffeeScriptFile(FileViewProvider viewProvider) {
    super(viewProvider, CoffeeScriptLanguage.INSTANCE);
  }

  public FileType getFileType() {
    return CoffeeScriptFileType.COFFEE_SCRIPT_FILE_TYPE;
  }

  @Override
  public String toString() {
    // Debug text such as CoffeeScriptFile:a.coffee.
    return "CoffeeScriptFile:" + getName();
  }
}
