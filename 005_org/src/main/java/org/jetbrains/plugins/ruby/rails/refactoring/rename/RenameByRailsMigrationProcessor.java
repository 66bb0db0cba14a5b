/*
 * Renames a migration file along with the class declared at its top level. The part of the file
 * name before the underscored class name is kept, and only the class-name part is replaced.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.psi.PsiElement;

import java.util.Map;

import org.jetbrains.plugins.ruby.rails.model.RailsMigration;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.rename.RenameProcessor;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class RenameByRailsMigrationProcessor extends RenameProcessor {
  @Override
  public boolean canProcessElement(final PsiElement element) {
    // Only a class whose parent container is an RFile that RailsMigration accepts qualifies. A
    // class nested in another container or declared in a file that is not a migration is rejected.
    if (element instanceof RClass) {
      final RClass clazz = (RClass)element;
      final RContainer parentContainer = clazz.getParentContainer();
      if (parentContainer instanceof RFile) {
        final RailsMigration migration = RailsMigration.fromFile((RFile)parentContainer);
        if (migration != null) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void prepareRenaming(final PsiElement element, final String newFileName, final Map<PsiElement, String> elements) {
    final RClass migrationClass = (RClass)element;
    final RFile classFile = (RFile)migrationClass.getParentContainer();
    assert RailsMigration.fromFile(classFile) != null : "Migration cannot be null here";
    final String oldFileName = classFile.getName();
    // The ending is searched from the right. If class 'CreateUsers' underscores to 'create_users',
    // file '001_create_users.rb' keeps prefix '001_' and new name 'AddPosts' yields
    // '001_add_posts.rb'. If the ending is not in the file name, the file is not added.
    String ending = NamingConventions.toUnderscoreCase(migrationClass.getName()) + "." + "rb";
    final int lastIndexOf = oldFileName.lastIndexOf(ending);
    if (lastIndexOf != -1) {
      elements.put(classFile, oldFileName.substring(0, lastIndexOf) + NamingConventions.toUnderscoreCase(newFileName) + "." + "rb");
    }
  }
}
