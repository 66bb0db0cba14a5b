/*
 * Runs the new-project wizard from the command line. It prints every template of every registered
 * templates factory, group by group, and remembers the one whose name matches. It then creates the
 * target folder, generates the project into it through a reflective call, and prints the generated
 * files relative to that folder, sorted.
 */
package start;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.ProjectTemplate;
import com.intellij.platform.ProjectTemplatesFactory;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * The host's New Project wizard (--action NewProject=NAME DIR): the registered project templates factories' templates
 * are listed by group, and the one named NAME generates its project into DIR (created), whose files are then listed.
 */
final class ProjectTemplates {
  static final String ID = "NewProject=";

  private ProjectTemplates() {
  }

  static boolean perform(Host host, String id, String dir) throws Exception {
    // The template name follows the prefix, so the id NewProject=Foo asks for Foo; the id is
    // assumed to start with ID.
    String name = id.substring(ID.length());
    ProjectTemplate chosen = null;
    for (Object registered : Extensions.getExtensions("com.intellij.projectTemplatesFactory")) {
      ProjectTemplatesFactory factory = (ProjectTemplatesFactory)registered;
      for (String group : factory.getGroups()) {
        for (ProjectTemplate template : factory.createTemplates(group, null)) {
          host.getOut().println(group + ": " + template.getName());
          // Every template is printed even after a match is found, and a later template with the
          // same name replaces an earlier one.
          if (template.getName().equals(name)) chosen = template;
        }
      }
    }
    if (chosen == null || dir == null) {
      host.getOut().println(ID + name + ": no such template" + (dir == null ? " or no project folder" : ""));
      return false;
    }
    Path base = new File(dir).toPath().toAbsolutePath();
    Files.createDirectories(base);
    // The folder is created first and then refreshed into the virtual file system, so that
    // generation receives it as a VirtualFile.
    VirtualFile baseDir = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(base.toFile());
    // the host's web templates generate into the new project's folder, for its module
    try {
      // The method is looked up on the template's runtime class with exactly these four parameter
      // types. A template without it throws NoSuchMethodException, which propagates. A failure
      // inside generation is printed through its cause and gives false.
      chosen.getClass().getMethod("generateProject", com.intellij.openapi.project.Project.class, VirtualFile.class, Object.class,
                                  com.intellij.openapi.module.Module.class)
        .invoke(chosen, host.getProject(), baseDir, null, ModuleUtilCore.findModuleForFile(baseDir, host.getProject()));
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      host.getOut().println("-- project " + chosen.getName() + " not generated: " + e.getCause());
      return false;
    }
    host.getOut().println("-- project " + chosen.getName() + " in " + base);
    try (Stream<Path> files = Files.walk(base)) {
      files.filter(Files::isRegularFile).map(p -> base.relativize(p).toString()).sorted().forEach(host.getOut()::println);
    }
    return true;
  }
}
