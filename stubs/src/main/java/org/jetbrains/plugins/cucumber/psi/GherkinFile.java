// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinFile.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;

/** Stand-in (Gherkin plug-in, not here): a .feature file. */
public class GherkinFile extends PsiFileBase {
  public GherkinFile(FileViewProvider viewProvider) {
    super(viewProvider, GherkinLanguage.INSTANCE);
  }

  public FileType getFileType() {
    return GherkinFileType.INSTANCE;
  }
}
