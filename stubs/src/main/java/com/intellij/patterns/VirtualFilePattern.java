package com.intellij.patterns;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.patterns.VirtualFilePattern: conditions on a virtual file. */
public class VirtualFilePattern extends ObjectPattern<VirtualFile, VirtualFilePattern> {
  public VirtualFilePattern() {
    super(VirtualFile.class);
  }

  public VirtualFilePattern ofType(final FileType type) {
    return with(new PatternCondition<VirtualFile>("ofType") {
      @Override
      public boolean accepts(VirtualFile file, ProcessingContext context) {
        return file.getFileType() == type;
      }
    });
  }

  public VirtualFilePattern withName(final String name) {
    return with(new PatternCondition<VirtualFile>("withName") {
      @Override
      public boolean accepts(VirtualFile file, ProcessingContext context) {
        return name.equals(file.getName());
      }
    });
  }

  public VirtualFilePattern withExtension(final String... extensions) {
    return with(new PatternCondition<VirtualFile>("withExtension") {
      @Override
      public boolean accepts(VirtualFile file, ProcessingContext context) {
        for (String extension : extensions) {
          if (extension.equals(file.getExtension())) return true;
        }
        return false;
      }
    });
  }
}
