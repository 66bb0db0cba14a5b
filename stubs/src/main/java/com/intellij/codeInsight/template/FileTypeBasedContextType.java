package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.template.FileTypeBasedContextType: live templates apply in files of one type. */
public class FileTypeBasedContextType {
  private final String myId;
  private final String myPresentableName;
  private final FileType myFileType;

  protected FileTypeBasedContextType(String id, String presentableName, FileType fileType) {
    myId = id;
    myPresentableName = presentableName;
    myFileType = fileType;
  }


  public String getPresentableName() {
    return myPresentableName;
  }

  public boolean isInContext(PsiFile file, int offset) {
    return file.getFileType() == myFileType;
  }
}
