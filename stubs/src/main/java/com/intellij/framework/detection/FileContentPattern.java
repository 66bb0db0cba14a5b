package com.intellij.framework.detection;

import com.intellij.patterns.ObjectPattern;
import com.intellij.util.indexing.FileContent;

/** Stand-in for com.intellij.framework.detection.FileContentPattern: only what this project calls, see stubs/README.md. */
public class FileContentPattern extends ObjectPattern<FileContent, FileContentPattern> {
  private FileContentPattern() {
    super(FileContent.class);
  }

  /** Any file content; conditions narrow it. */
  public static FileContentPattern fileContent() {
    return new FileContentPattern();
  }

  /** Only the contents of files of this name. */
  public FileContentPattern withName(final String name) {
    return with(new com.intellij.patterns.PatternCondition<FileContent>("withName") {
      @Override
      public boolean accepts(FileContent fileContent, com.intellij.util.ProcessingContext context) {
        return fileContent.getFile() != null && name.equals(fileContent.getFile().getName());
      }
    });
  }
}
