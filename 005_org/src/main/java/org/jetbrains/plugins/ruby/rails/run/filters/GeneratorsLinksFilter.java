/*
 * Console filter that turns the path in a Rails generator status line into a link to that file.
 * The file must be under one of the module's content roots, and the first root that holds it as a
 * regular file wins. Lines that do not match, and filters built without a module, yield no link.
 */
package org.jetbrains.plugins.ruby.rails.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Console filter for the output of Rails generators (generate, destroy): in a line such as "create  app/models/post.rb"
 * the path becomes a link to the file of the module's application, when it is there.
 */
public class GeneratorsLinksFilter implements Filter {
  /**
   * The whole line must be blank space, one status word, blank space and a single token with no
   * spaces, so a line with more words after the path does not match.
   */
  private static final Pattern GENERATOR_LINE =
    Pattern.compile("^\\s*(?:create|identical|exists|force|skip|conflict|remove|rm|notempty|missing|overwrite)\\s+(\\S+)\\s*$");

  @Nullable private final Module myModule;

  public GeneratorsLinksFilter(@Nullable final Module module) {
    myModule = module;
  }

  @Override
  public Result applyFilter(final String line, final int entireLength) {
    if (myModule == null || line == null) return null;
    // At most one trailing newline is cut off before matching. Offsets are still measured on the
    // original line.
    final String text = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
    final Matcher matcher = GENERATOR_LINE.matcher(text);
    if (!matcher.matches()) return null;
    final String path = matcher.group(1);
    for (VirtualFile root : ModuleRootManager.getInstance(myModule).getContentRoots()) {
      final VirtualFile file = root.findFileByRelativePath(path);
      // Directories are skipped, so "exists  app/models" gets no link.
      if (file != null && !file.isDirectory()) {
        // entireLength is where this line ends in the whole output. For entireLength 500 and the
        // 29-character line "  create  app/models/post.rb\n", the line starts at 471 and the link
        // covers 481 to 499.
        final int lineStart = entireLength - line.length();
        return new Result(lineStart + matcher.start(1), lineStart + matcher.end(1),
                          new OpenFileHyperlinkInfo(myModule.getProject(), file, 0, 0));
      }
    }
    return null;
  }
}
