/*
 * Turns the first resolvable file:line place in each console line into a link that opens the file.
 * applyFilter scans the line with the pattern and resolves each candidate path through findFile.
 * It returns a result for the first candidate that exists on disk, and null when none does.
 */
package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Links the "file:line" places of a Ruby backtrace ("from /app/models/user.rb:12:in `save'") to the source: a relative
 * file is taken from the working directory.
 */
public class RStackTraceFilter implements Filter {
  /**
   * Group 1 is the path or a bare Rakefile or Gemfile. A path may start with a drive letter and
   * must end in a Ruby-related extension; spaces, colons, quotes and brackets cannot occur in it.
   * Group 2 is the line number.
   */
  private static final Pattern PLACE = Pattern.compile("((?:[A-Za-z]:)?[^\\s:'\"`()\\[\\]]+\\.(?:rb|rake|erb|rhtml|haml|builder|rxml|rjs|gemspec)|Rakefile|Gemfile):(\\d+)");

  private final Project myProject;
  @Nullable private final String myWorkDir;

  public RStackTraceFilter(Project project) {
    this(project, null);
  }

  public RStackTraceFilter(Project project, @Nullable String workDir) {
    myProject = project;
    myWorkDir = workDir;
  }

  public Result applyFilter(String line, int entireLength) {
    Matcher matcher = PLACE.matcher(line);
    while (matcher.find()) {
      VirtualFile file = findFile(matcher.group(1));
      // An unresolvable candidate is skipped and the scan goes on.
      if (file == null) continue;
      // entireLength counts the text up to the end of this line, so this gives the line's offset
      // in the whole output. For example, 100 and a 30-character line give 70.
      int lineStart = entireLength - line.length();
      int lineNumber = Math.max(0, Integer.parseInt(matcher.group(2)) - 1);
      // The link covers the whole path:line match, and only the first resolved place in a line is
      // linked.
      return new Result(lineStart + matcher.start(), lineStart + matcher.end(),
                        new OpenSrcFileHyperlinkInfo(myProject, file, lineNumber));
    }
    return null;
  }

  @Nullable
  private VirtualFile findFile(String path) {
    File file = new File(path);
    // Without a work dir, a relative path resolves against the IDE process's current directory.
    if (!file.isAbsolute() && myWorkDir != null) file = new File(myWorkDir, path);
    // Only existing regular files count; folders and missing paths give null.
    if (!file.isFile()) return null;
    return VirtualFileManager.getInstance().findFileByUrl(VfsUtilCore.pathToUrl(file.getAbsolutePath()));
  }
}
