/*
 * Text and file edits behind moving class members into a new or existing Ruby container.
 * prepareContainerStatements builds the source of a new class or module, createTargetFile writes
 * it to disk and loads it as PSI, and findPrepared picks the container back out of it.
 * insertRequire links the source file to the new one. splitByAccess groups members by visibility
 * so that insertMethods can add each group after its access keyword, and removeMembers deletes the
 * originals. Members travel as text, so the new copies are parsed afresh.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Moves the members of Ruby classes and modules as text: new containers, removal, insertion, requires. */
public class RubyClassMembersPsiHelper {
  private RubyClassMembersPsiHelper() {
  }

  /**
   * The source of a new container holding the members: "class Name\n<members>\nend". With asStatic,
   * members written as "def self.foo" lose the "self." (they go into a module that is extended).
   */
  @NotNull
  public static String prepareContainerStatements(@NotNull final String name, @NotNull final Collection<RubyMemberInfo> members,
                                                  @NotNull final String keyword, final boolean asStatic) {
    final StringBuilder builder = new StringBuilder();
    // The keyword, such as "class" or "module", comes from the caller, and the name is used as
    // given.
    builder.append(keyword).append(' ').append(name).append('\n');
    for (RubyMemberInfo info : members) {
      String text = info.getText();
      if (asStatic && info.getMember() instanceof RSingletonMethod) {
        // Only a leading "def self." is rewritten, with any white space allowed after def: "def
        // self.foo(x)" becomes "def foo(x)", while other singleton forms stay as they are.
        text = text.replaceFirst("^def\\s+self\\.", "def ");
      }
      // A blank line separates the members.
      builder.append(text).append("\n\n");
    }
    builder.append("end\n");
    return builder.toString();
  }

  /** Writes a new file with the text into the directory and returns it as Ruby PSI. */
  @Nullable
  public static RFile createTargetFile(@NotNull final Project project, @NotNull final VirtualFile directory,
                                       @NotNull final String fileName, @NotNull final String text) throws IOException {
    final File file = new File(directory.getPath(), fileName);
    // An existing file is never overwritten; the caller gets an IOException instead.
    if (file.exists()) {
      throw new IOException("File " + file.getPath() + " already exists");
    }
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    // The file is written outside the IDE, so the virtual file system is refreshed to see it
    // before the PSI is looked up.
    final VirtualFile virtualFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(file);
    final PsiFile psiFile = virtualFile == null ? null : PsiManager.getInstance(project).findFile(virtualFile);
    // Null when the file is unknown to the virtual file system or is not parsed as Ruby.
    return psiFile instanceof RFile ? (RFile)psiFile : null;
  }

  /** Deletes the members from their containers. */
  public static void removeMembers(@NotNull final Collection<RubyMemberInfo> members) {
    for (RubyMemberInfo info : members) {
      final RPsiElement member = info.getMember();
      // Members that are already invalid or detached, for example deleted together with an earlier
      // member, are skipped.
      if (member != null && member.isValid() && member.getParent() != null) {
        member.delete();
      }
    }
  }

  /**
   * Makes the file require the other one: a "require 'name'" line (the other file's name without
   * ".rb") at the top. Nothing happens when the line is there already or a file is missing.
   */
  public static void insertRequire(@Nullable final PsiFile file, @Nullable final RFile required) {
    if (!(file instanceof RFile) || required == null) {
      return;
    }
    final String requiredName = required.getName();
    if (requiredName == null) {
      return;
    }
    // "my_class.rb" gives "require 'my_class'"; only the file name is used, not its directory.
    final String path = requiredName.endsWith(".rb") ? requiredName.substring(0, requiredName.length() - 3) : requiredName;
    final String text = "require '" + path + "'";
    // A plain text search: the line counts as present anywhere in the file, even inside a comment.
    if (file.getText().contains(text)) {
      return;
    }
    final List<RPsiElement> statements = ((RFile)file).getStatements();
    final RPsiElement require = RubyElementFactory.createElementFromText(file, text);
    // An empty file just gets the require; otherwise the require goes before the first statement.
    if (statements.isEmpty()) {
      file.add(require);
    }
    else {
      final PsiElement first = statements.get(0);
      first.getParent().addBefore(require, first);
    }
  }

  /** The class or module of the file named so (the one prepareContainerStatements wrote). */
  @Nullable
  public static RContainer findPrepared(@NotNull final RFile file, @NotNull final String name) {
    for (RPsiStructureElement element : file.getStructureElements()) {
      // The first container with exactly that name wins; only the file's own structure elements
      // are scanned.
      if (element instanceof RContainer && name.equals(((RContainer)element).getName())) {
        return (RContainer)element;
      }
    }
    return null;
  }

  /** Sorts the members by the visibility of methods; everything that is not a method counts as public. */
  public static void splitByAccess(@NotNull final Collection<RubyMemberInfo> members, @NotNull final List<RubyMemberInfo> publicMembers,
                                   @NotNull final List<RubyMemberInfo> protectedMembers, @NotNull final List<RubyMemberInfo> privateMembers) {
    for (RubyMemberInfo info : members) {
      final RPsiElement member = info.getMember();
      // Anything not private or protected ends up in publicMembers.
      final Visibility visibility = member instanceof RMethod ? ((RMethod)member).getVisibility() : Visibility.PUBLIC;
      if (visibility == Visibility.PRIVATE) {
        privateMembers.add(info);
      }
      else if (visibility == Visibility.PROTECTED) {
        protectedMembers.add(info);
      }
      else {
        publicMembers.add(info);
      }
    }
  }

  /**
   * Adds the members at the end of the container's body, after a line with the access keyword
   * ("private", "protected" or "public"); returns the first added member, or null when there are
   * none. With isStatic, "def self.foo" loses the "self." (the target is an extended module).
   */
  @Nullable
  public static PsiElement insertMethods(@NotNull final RContainer container, @NotNull final List<RubyMemberInfo> members,
                                         @NotNull final String access, final boolean isStatic) {
    if (members.isEmpty()) {
      return null;
    }
    final PsiElement body = container.getCompoundStatement();
    // The access keyword goes in before the members so that it governs them. It is added even when
    // the body already ends with that visibility.
    body.add(RubyElementFactory.createElementFromText(container, access));
    PsiElement first = null;
    for (RubyMemberInfo info : members) {
      String text = info.getText();
      if (isStatic && info.getMember() instanceof RSingletonMethod) {
        text = text.replaceFirst("^def\\s+self\\.", "def ");
      }
      // Each add appends at the end of the body, which keeps the list order. add returns the copy
      // in the tree, and the first such copy is the result.
      final PsiElement added = body.add(RubyElementFactory.createElementFromText(container, text));
      if (first == null) {
        first = added;
      }
    }
    return first;
  }
}
