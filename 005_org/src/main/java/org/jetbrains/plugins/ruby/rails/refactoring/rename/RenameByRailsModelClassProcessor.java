/*
 * Extends the Ruby rename so that renaming a Rails model class also renames its related controller
 * and model items, then generates a migration that renames the table. prepareRenaming tags the
 * class with copyable user data (a renamed-model flag and the old class name) and adds related
 * renames to the shared map. getPostRenameCallback later reads those tags and returns a Runnable
 * that sets the migrationName field, registers a MigrationListener and runs the migration
 * generator. The listener uses migrationName to recognize the generated file, rewrites its two
 * methods into rename_table calls, and posts a notification whose link runs db:migrate.
 */
package org.jetbrains.plugins.ruby.rails.refactoring.rename;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import com.intellij.util.Alarm;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.actions.generators.GeneratorOptions;
import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.GenerateMigrationAction;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.ruby.lang.rename.RenameProcessor;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.settings.RProjectUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class RenameByRailsModelClassProcessor extends RenameProcessor {
  /**
   * Set on the class in prepareRenaming and checked in getPostRenameCallback; copyable user data
   * travels with the element when the PSI is copied.
   */
  public static final Key<Boolean> IS_RENAMED_MODEL = Key.create("IS_RENAMED_MODEL");
  /**
   * Class name taken before the rename happens; the callback later uses it both in the migration
   * name and to derive the old table name.
   */
  public static final Key<String> OLD_NAME = Key.create("OLD_NAME");

  /**
   * Written by the post-rename Runnable just before the generator runs, and read by
   * MigrationListener.fileCreated to recognize the generated migration file.
   */
  private String migrationName;

  private static final String NOTIFICATION_GROUP_NAME = "Rename Rails model";

  @Override
  public boolean canProcessElement(PsiElement element) {
    // Only classes that RailsModel recognizes as models are accepted; any other element is
    // declined.
    if (element instanceof RClass) {
      return RailsModel.fromClass((RClass) element) != null;
    }

    return false;
  }

  @Override
  public void prepareRenaming(PsiElement element, String newName, Map<PsiElement, String> allRenames) {
    // The double negation reduces to: element is a non-null RClass.
    if (!(element == null || !(element instanceof RClass))) {
      final RailsModel model = RailsModel.fromClass((RClass) element);
      if (model != null) {
        element.putCopyableUserData(IS_RENAMED_MODEL, true);
        element.putCopyableUserData(OLD_NAME, model.getClassName());

        final Module module = ModuleUtil.findModuleForPsiElement(element);
        final InflectorService inflector = InflectorService.getInstance(module);
        // Without an available inflector no pluralized names can be computed, so no controller or
        // model renames are added, although the class still carries both tags.
        if (inflector != null && inflector.isInflectorAvailable()) {
          final String newControllerName = inflector.pluralize(newName);
          final RailsController controller = model.getController();
          // The application controller is never renamed together with a model.
          if (controller != null && !controller.isApplicationController()) {
            RailsRenameUtil.renameControllerStuff(controller, newControllerName, allRenames);
          }

          RailsRenameUtil.renameModelStuff(model, newName, allRenames);
        }

      }
    }
  }

  @Nullable
  @Override
  public Runnable getPostRenameCallback(final PsiElement element, final String newName, final RefactoringElementListener elementListener) {
    // Finishes postponed operations on the document of the renamed class's file and unblocks it,
    // so the document and PSI agree before anything else runs.
    final PsiDocumentManager manager = PsiDocumentManager.getInstance(element.getProject());
    final Document document = manager.getDocument(element.getContainingFile());
    if (document != null) {
      manager.doPostponedOperationsAndUnblockDocument(document);
    }

    // A callback exists only for ActiveRecord classes tagged in prepareRenaming; every other case
    // returns null, so nothing runs after the rename.
    if (element instanceof RClass
            && ActiveRecordModel.isActiveRecordClass((RClass) element)
            && element.getCopyableUserData(IS_RENAMED_MODEL) != null) {

      final Module module = ModuleUtil.findModuleForPsiElement(element);
      if (module != null) {
        final Sdk sdk = RubySdkType.findRubySdkForModule(module);
        // With no Ruby SDK the Runnable is still returned but exits at once, so no migration is
        // generated.
        if (sdk == null) {
          final ProjectRootManager manager1 = ProjectRootManager.getInstance(module.getProject());
        }

        return new Runnable() {
          @Override
          public void run() {
            if (sdk == null) {
              return;
            }

            // Only modules that form a Rails application get a migration.
            if (RailsApp.fromModule(module) != null) {
              final String oldName = element.getCopyableUserData(OLD_NAME);
              migrationName = buildMigrationName(oldName, newName);
              MigrationListener listener = new MigrationListener(module, oldName, newName);
              // The listener is registered before the generator is invoked so that the creation
              // event of the generated file is not missed.
              VirtualFileManager.getInstance().addVirtualFileListener(listener);

              GenerateMigrationAction action = new GenerateMigrationAction("migration");
              GeneratorOptions options = RProjectUtil.getGeneratorsOptions(module.getProject());
              // Falls back to the development environment when no environment is configured.
              String env = StringUtil.isEmpty(options.ENVIRONMENT)
                      ? "development"
                      : options.ENVIRONMENT;

              action.invokeAction(migrationName, env, module);
              FileDocumentManager.getInstance().saveAllDocuments();
            }
          }

          // For example, old "Post" and new "Article" give "renamePostToArticle".
          private String buildMigrationName(String old, String newName) {
            StringBuilder builder = new StringBuilder();
            builder.append("rename").append(old)
                    .append("To").append(newName);

            return builder.toString();
          }


        };
      }
    }

    return null;
  }

  /**
   * Warning that asks the user to run the new migration; clicking its link runs the rake task
   * db:migrate for the module and then expires the notification.
   */
  private class MigrationNotification extends Notification {
    public MigrationNotification(final Module module) {
      super(NOTIFICATION_GROUP_NAME, RBundle.message("rails.run.migration.title"),
              RBundle.message("rails.run.migration.message"),
              NotificationType.WARNING,
              new NotificationListener() {
                @Override
                public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
                  RakeUtil.runRakeTask("db:migrate", module, null);
                  notification.expire();
                }
              });
    }
  }

  /**
   * Listens for the first file created anywhere in the virtual file system after registration, and
   * unregisters itself on that event or after the timeout, whichever comes first.
   */
  private final class MigrationListener extends VirtualFileAdapter {
    /**
     * Kept in a Ref so the module can be cleared once the event has been handled.
     */
    private Ref<Module> moduleRef = new Ref<Module>();
    private String oldModelName;
    private String newModelName;

    public MigrationListener(@NotNull Module module, String oldModelName, String newModelName) {
      super();
      moduleRef.set(module);
      this.oldModelName = oldModelName;
      this.newModelName = newModelName;
      
      // Removes the listener after 30000 ms on a shared thread if no file has been created by
      // then.
      final Alarm alarm = new Alarm(Alarm.ThreadToUse.SHARED_THREAD);
      alarm.addRequest(new Runnable() {
        @Override
        public void run() {
          VirtualFileManager.getInstance().removeVirtualFileListener(MigrationListener.this);
        }
      }, 30000);
    }

    @Override
    public void fileCreated(VirtualFileEvent event) {
      VirtualFile file = event.getFile();
      // Uses endsWith rather than equality, so any prefix before the underscored migration name in
      // the file name is accepted.
      if (file.getNameWithoutExtension().endsWith(NamingConventions.toUnderscoreCase(migrationName))) {
        rewriteMigrationFile(file);
        Notifications.Bus.notify(new MigrationNotification(moduleRef.get()));
      }

      // Unregisters on the first created file even when its name did not match, so later files are
      // never examined.
      VirtualFileManager.getInstance().removeVirtualFileListener(this);
      moduleRef.set(null);
    }

    private void rewriteMigrationFile(VirtualFile file) {
      Module module = moduleRef.get();
      PsiManager manager = PsiManager.getInstance(module.getProject());
      PsiFile psiFile = manager.findFile(file);
      // Any unexpected structure (no Ruby container, no class, no symbol) ends the rewrite
      // silently and leaves the file as generated.
      if (psiFile instanceof RContainer) {
        RClass rClass = RContainerUtil.getFirstClassInFile(psiFile);
        if (rClass == null) return;

        final Symbol classSymbol = SymbolUtil.getSymbolByContainer(rClass);
        if (classSymbol == null) return;

        final List<Symbol> children = classSymbol.getChildren(Types.METHODS, rClass);
        // Exactly two methods are expected; the second method symbol is treated as up and the
        // first as down.
        if (children.size() == 2) {
          final Symbol up = children.get(1);
          final Symbol down = children.get(0);

          if (up != null && down != null) {
            final PsiElement upElement = up.getPsiElement();
            final PsiElement downElement = down.getPsiElement();

            if (upElement != null && downElement != null) {
              final String upCode = upElement.getText();
              final String downCode = downElement.getText();

              InflectorService service = InflectorService.getInstance(module);
              // Table names come from the inflector's tableize of the old and new model names.
              String oldTableName = service.tableize(oldModelName);
              String newTableName = service.tableize(newModelName);

              final String upSource = buildRenameTableSource(upCode, oldTableName, newTableName);
              // down receives the names swapped, so rolling back renames the table back to the old
              // name.
              final String downSource = buildRenameTableSource(downCode, newTableName, oldTableName);

              Project project = module.getProject();
              RPsiElement upRenamedElement = RubyElementFactory.createElementFromText(psiFile, upSource);
              RPsiElement downRenamedElement = RubyElementFactory.createElementFromText(psiFile, downSource);

              // Each method's PSI is replaced by the parsed new text, and then the whole class is
              // reformatted.
              upElement.replace(upRenamedElement);
              downElement.replace(downRenamedElement);

              CodeStyleManager styleManager = CodeStyleManager.getInstance(project);
              styleManager.reformat(rClass);
            }
          }
        }
      }
    }

    /**
     * Without the DOTALL flag "." does not match a newline, so only text that is a single line
     * followed by a newline, indentation and a final "end" matches; for example, "def self.up\n
     * end" becomes "def self.up\nrename_table :old, :new\n  end".
     */
    private String buildRenameTableSource(String sourceCode, String oldTableName, String newTableName) {
      final String patternString = "(.*)(\\n\\s+end)$";
      final Pattern pattern = Pattern.compile(patternString);
      final Matcher matcher = pattern.matcher(sourceCode);
      final StringBuilder builder = new StringBuilder();
      // When the pattern does not match, the builder stays empty and an empty string is returned.
      if (matcher.matches()) {
        builder.append(matcher.group(1)).append("\n")
                .append("rename_table ").append(":").append(oldTableName)
                .append(", :").append(newTableName)
                .append(matcher.group(2));
      }

      return builder.toString();
    }
  }
}
