/*
 * Wraps a Ruby class that inherits ActiveRecord::Base as a Rails model and finds the database
 * fields of the table it maps to. The factories taking a class, a file or a model name all end in
 * fromFile(RFile), which lets RailsModel.fromFile pick the model class and then keeps it only if
 * it is an ActiveRecord inheritor. The table name is resolved lazily and cached per instance.
 * Resolution climbs the superclass chain looking for an explicit table name that MigrationParser
 * has fields for, and otherwise derives a name from the topmost class below ActiveRecord::Base.
 * Fields are always fetched from MigrationParser by table name.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RNameUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class ActiveRecordModel extends RailsModel
{
    @SuppressWarnings({"UnusedDeclaration"})

    private static final Logger logger = Logger.getInstance("#org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel");

    /**
     * Used both for the inheritance check and as the point where the superclass walk in
     * resolveTableName stops.
     */
    public final static String ACTIVE_RECORD_BASE = "ActiveRecord::Base";

    /**
     * Table name of this model based
     */
    private String tableName;

    /**
     * Instances come only from the static factories, which check inheritance first.
     */
    protected ActiveRecordModel(@NotNull Module module, RClass rClass)
    {
        super(module, rClass);
    }

    @Nullable
    public static ActiveRecordModel fromFile(Module module, VirtualFile modelFile) {
        // The PsiFile found through the module's project goes to the PsiFile overload, so a
        // missing or non-Ruby file yields null.
        return fromFile(PsiManager.getInstance(module.getProject()).findFile(modelFile));
    }

    @Nullable
      public static ActiveRecordModel fromClass(RClass rClass) {
          if(rClass==null || !rClass.isValid())
              return null;

          // Для классов моделей размещение в именется обязательно
          final PsiFile psiFile = rClass.getContainingFile();
          if (psiFile != null) {
              final VirtualFile file = psiFile.getVirtualFile();
              if (file == null) return null;
              final String fileWithoutExtension = file.getNameWithoutExtension();

              // The class name must equal the file name without extension after
              // NamingConventions.toCamelCase, so a model class in a differently named file is
              // rejected.
              if (!rClass.getName().equals(NamingConventions.toCamelCase(fileWithoutExtension))) {
                  return null;
              }

              final ActiveRecordModel model = ActiveRecordModel.fromFile(psiFile);
              // Compares by identity: the file's model may be another class in the same file, and
              // then this class is not treated as the model.
              if (model!=null && rClass == model.getRClass()) {
                  return model;
              }
          }
          return null;
      }

    @Nullable
    public static ActiveRecordModel fromFile(final PsiFile modelFile) {
        if (!(modelFile instanceof RFile)) return null;
        return fromFile((RFile) modelFile);
    }

    @Nullable
    public static ActiveRecordModel fromFile(final RFile modelFile) {
        // RailsModel.fromFile chooses the candidate class and its app, and this method adds only
        // the ActiveRecord filter.
        final RailsModel baseModel = RailsModel.fromFile(modelFile);
        if (baseModel == null) {
            return null;
        }
        final RailsApp railsApp = baseModel.getApp();
        final RClass rClass     = baseModel.getRClass();

        if (isActiveRecordClass(rClass)) {
            return new ActiveRecordModel(railsApp.getModule(), rClass);
        }
        return null;
    }

    @Nullable
    public static ActiveRecordModel fromModelName(Module module, String modelName) {
        // No file for the name means no model.
        VirtualFile modelFile = getFileByModelName(module, modelName);
        
        return (modelFile == null) ? null : fromFile(module, modelFile);
    }

      /**
       * Get table fields by Model Name
       *
       * @param module    current module
       * @param modelName name of Ruby Model
       * @return corresponding table fields
       */
      @Nullable
      public static Collection<MigrationField> getFields(Module module, String modelName) {
          ActiveRecordModel model = fromModelName(module, modelName);
          // An unknown model gives an empty list, but a known model whose table cannot be resolved
          // still gives null through getDBFields.
          return model != null ? model.getDBFields() : Collections.<MigrationField>emptyList();
      }

    @Nullable
    public static Collection<MigrationField> getFields(Module module, RClass rClass) {
        ActiveRecordModel model = fromClass(rClass);
        return model != null ? model.getDBFields() : Collections.<MigrationField>emptyList();
    }

      /**
       * Метод для использования в кешируемых значениях. Не следует использовать его напрямую,
       * Используйте getFields(Module module, String modelName).
       *
       * @param module   Current module
       * @param rClass   RClass of this model
       * @return Corresponding fields fo current Model
       */
      @Nullable
     public static Collection<MigrationField> determineFieldsInternal(Module module, RClass rClass) {
         // Same lookup as getDBFields, but without the instance cache, so the table name is
         // resolved again on every call.
         String tableName = resolveTableName(module, rClass);
         return (tableName != null)
               ? MigrationParser.getInstance(module).getFieldsByTableName(tableName)
               : null;
     }


      /**
       * Only CLASS symbols backed by an RClass, inside a module with a Rails app and outside
       * vendor gem files, reach the inheritance check; all others are false.
       */
      public static boolean isActiveRecordClass(@Nullable final Symbol element) {
          if (element == null || element.getType() != Type.CLASS) {
              return false;
          }
   
      final PsiElement psiElement = element.getPsiElement();
      if (psiElement instanceof RClass) {
          // Отсекам модели из плагинов
          final Module activeModule = ModuleUtil.findModuleForPsiElement(psiElement);

          if (activeModule != null) {
              final RailsApp app = RailsApp.fromModule(activeModule);
              if (app != null && !app.isVendorGemFile(psiElement.getContainingFile())) {
                  return isActiveRecordClass((RClass) psiElement);
              }
          }
      }
      return false;
  }

    public static boolean isActiveRecordClass(final RClass rClass) {
        // Inheritance is judged by qualified name through RContainerUtil, not by resolving the
        // class itself.
        return RContainerUtil.isInheritor(rClass, ACTIVE_RECORD_BASE);
    }

    /**
     * Никогда не может вернуть undefined
     *
     * @return Table name
     */
    @Nullable
    public String getTableName() {
        // A null result is not cached, so an unresolved table name is looked up again on the next
        // call.
        if (tableName == null) {
            final RClass aClass = getRClass();
            tableName = resolveTableName(myModule, aClass);
        }
        return tableName;
    }

    @Nullable
    public Collection<MigrationField> getDBFields() {
        final String tableName = getTableName();

        // Fields are not cached here; each call queries MigrationParser with the cached table
        // name.
        return (tableName == null)
                ? null
                : MigrationParser.getInstance(myModule).getFieldsByTableName(tableName);
      }


    @Nullable
    private static String resolveTableName(Module module, RClass rClass) {
        // internal table name, used below
        String _tableName;

        // Example: Admin < User < ActiveRecord::Base with no explicit names. The Admin pass moves
        // to User; the User pass sees ActiveRecord::Base as its superclass and breaks, so
        // lastRClass is User and the fallback derives the name from User.
        RClass currentRClass = rClass;
        // class examined in the last iteration, used for the default table name
        RClass lastRClass;
        while (true) {
            lastRClass = currentRClass;
            // resolve table name by class name or defined table name
            _tableName = ModelsTableMappingUtil.getExplicitTableName(currentRClass);

            // An explicit name counts only if MigrationParser knows fields for that table;
            // otherwise the walk moves on to the parent.
            if (_tableName != null) {
                final Collection<MigrationField> fields = MigrationParser.getInstance(module).getFieldsByTableName(_tableName);
                if (fields != null) {
                    return _tableName;
                }
        }

            // The walk goes on only when the superclass is written as a qualified name other than
            // ActiveRecord::Base; any other superclass expression ends it at the current class.
            final Object qualifiedSuperClass = currentRClass.getSuperClassValue();
            if (qualifiedSuperClass instanceof RQualifiedName &&
                    !ACTIVE_RECORD_BASE.equals(
                            RNameUtil.getFullQualifiedNameByPath(((RQualifiedName)qualifiedSuperClass).getPath())
              )) 
              {

                currentRClass = ActiveRecordModel.getParentModel(currentRClass);
                // If the parent cannot be resolved, or it resolves to ActiveRecord::Base itself,
                // the loop breaks with lastRClass still set to the class just examined.
                if (currentRClass != null && !Comparing.strEqual(currentRClass.getQualifiedName(), ACTIVE_RECORD_BASE)) {
                    continue;
                }
            }

            break;
        }

        // Fallback when no explicit name matched migrations; it ignores inheritance and uses only
        // the last class examined.
        return ModelsTableMappingUtil.getTableNameIgnoringInheritance(lastRClass, module);
    }

    @Nullable 
    public static RClass getParentModel(RClass currentRClass) {
        List<?> parentElts = currentRClass.resolveSuperClass(currentRClass);
        // Takes the first resolved superclass element and casts it to RClass; an empty resolution
        // yields null.
        return parentElts.isEmpty() ? null : (RClass) parentElts.get(0);
    }
}
