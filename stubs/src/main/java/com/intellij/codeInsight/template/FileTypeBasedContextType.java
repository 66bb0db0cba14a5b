package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.template.FileTypeBasedContextType: live templates apply in files of one type. */
public class FileTypeBasedContextType extends TemplateContextType {
  private final FileType myFileType;

  protected FileTypeBasedContextType(String id, String presentableName, FileType fileType) {
    super(id, presentableName);
    myFileType = fileType;
  }



  public boolean isInContext(PsiFile file, int offset) {
    return file.getFileType() == myFileType;
  }
}
