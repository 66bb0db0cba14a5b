package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Console filter for file references in a Ruby process's output; relative paths are taken from the
 * given folder, and files are looked up in the module.
 */
public class RFileLinksFilter implements Filter {
  private static final Pattern FILE_REFERENCE = Pattern.compile("((?:[A-Za-z]:)?[^\\s:'\"`()\\[\\]]+\\.(?:rb|rake|erb|rhtml|haml|builder|rxml|rjs|gemspec)|Rakefile|Gemfile)(?::(\\d+))?");

  @Nullable private final Module myModule;
  @Nullable private final String myBasePath;

  public RFileLinksFilter() {
    this(null, null);
  }

  public RFileLinksFilter(@Nullable final Module module) {
    this(module, null);
  }

  public RFileLinksFilter(@Nullable final Module module, @Nullable final String basePath) {
    myModule = module;
    myBasePath = basePath;
  }

  @Nullable
  public Module getModule() {
    return myModule;
  }

  @Nullable
  public String getBasePath() {
    return myBasePath;
  }

  @Override
  public Result applyFilter(final String line, final int entireLength) {
    if (myModule == null) return null;
    final Matcher matcher = FILE_REFERENCE.matcher(line);
    while (matcher.find()) {
      final VirtualFile file = findFile(matcher.group(1));
      if (file == null) continue;
      final int lineStart = entireLength - line.length();
      final int lineNumber = matcher.group(2) != null ? Math.max(0, Integer.parseInt(matcher.group(2)) - 1) : 0;
      return new Result(lineStart + matcher.start(), lineStart + matcher.end(),
                        new OpenSrcFileHyperlinkInfo(myModule.getProject(), file, lineNumber));
    }
    return null;
  }

  /** An absolute path's file, or the file at the relative path (from the base folder) under one of the module's content roots. */
  @Nullable
  private VirtualFile findFile(final String path) {
    final File file = myBasePath != null && !new File(path).isAbsolute() ? new File(myBasePath, path) : new File(path);
    if (file.isAbsolute()) return file.isFile() ? LocalFileSystem.getInstance().findFileByIoFile(file) : null;
    for (VirtualFile root : ModuleRootManager.getInstance(myModule).getContentRoots()) {
      final VirtualFile found = root.findFileByRelativePath(file.getPath().replace(File.separatorChar, '/'));
      if (found != null && !found.isDirectory()) return found;
    }
    return null;
  }
}
