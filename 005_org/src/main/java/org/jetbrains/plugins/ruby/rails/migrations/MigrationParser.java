/*
 * Builds, for one module, a map from Rails table name to its column list by running a Ruby PSI
 * interpreter over the `define` block of the schema file and then over the `up` or `change` method
 * of each migration class. The schema gives the starting state; migrations newer than the schema's
 * `:version` are applied on top in file-name order, and each command (create_table, add_column,
 * t.string and the like) edits the map. A change watcher on the db directory debounces edits
 * through an alarm, reparses and then publishes on the message bus. Each pass builds a fresh map
 * under this object's monitor, and every query method goes through ensureTableFields, which parses
 * first when no map exists yet.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.util.Alarm;
import com.intellij.util.ArrayUtil;
import com.intellij.util.messages.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.ActiveRecordType;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.interpret.PsiCallable;
import org.jetbrains.plugins.ruby.ruby.interpret.RCallArguments;
import org.jetbrains.plugins.ruby.ruby.interpret.RubyPsiInterpreter;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class MigrationParser implements Disposable {
  static final Logger LOG = Logger.getInstance("#org.jetbrains.plugins.ruby.rails.migrations.MigrationParser");
  public static final String CREATE_TABLE = "create_table";

  /**
   * Guards migrationsDirectory and schemaFile, which are resolved lazily and replaced once their
   * PSI becomes invalid.
   */
  final Object lock = new Object();
  final Module module;
  PsiDirectory migrationsDirectory;
  RFile schemaFile;
  /**
   * Set only after the db directory was found and the watcher registered; ensureTableFields uses
   * it to choose between a plain reparse and the full setup.
   */
  private boolean initialized;

  /**
   * Matched against the whole name without extension: "20080101120000_create_users" matches, while
   * "schema" does not, since a name must start with digits followed by an underscore.
   */
  public static final Pattern MIGRATION_FILE_NAME_WITHOUT_EXT = Pattern.compile("\\d+_\\w+");

  /**
   * Runs reparses on a pooled thread; it is created with this parser as parent, so it is disposed
   * together with it.
   */
  private Alarm alarm = new Alarm(Alarm.ThreadToUse.POOLED_THREAD, this);

  public static boolean matchesToMigrationFileNameTemplate(@NotNull VirtualFile migrationFile) {
    return MIGRATION_FILE_NAME_WITHOUT_EXT.matcher(migrationFile.getNameWithoutExtension()).matches();
  }

  public static MigrationParser getInstance(final Module module) {
    return ModuleServiceManager.getService(module, MigrationParser.class);
  }

  /**
   * Receives the module after each reparse that scheduleReparse triggers.
   */
  public interface MigrationListener {
    void migrationsChanged(Module module);
  }

  public static Topic<MigrationListener> MIGRATIONS_CHANGED_TOPIC = Topic
      .create("migrations changed", MigrationListener.class, Topic.BroadcastDirection.TO_PARENT);

  /**
   * Registers with the module so this parser is disposed with it, and parses right away so the
   * first query usually finds a map.
   */
  public MigrationParser(final Module module) {
    this.module = module;
    Disposer.register(module, this);
    parseAllMigrations();
  }

  /**
   * Clears cached PSI and the map so the next query runs parseAllMigrations again and re-resolves
   * the directory and schema file.
   */
  public void cleanupForNextTest() {
    initialized = false;
    synchronized (lock) {
      migrationsDirectory = null;
      schemaFile = null;
    }
    synchronized (this) {
      tableFields = null;
    }
  }

  public void dispose() {
  }

  /**
   * With no db directory this returns before setting initialized, so every later query that finds
   * no map tries the full setup again and otherwise gets null.
   */
  public void parseAllMigrations() {
    final PsiDirectory migrationsDirectory = getDbDirectory();
    if (migrationsDirectory == null) return;
    registerChangeWatcher(migrationsDirectory);
    initialized = true;
    reparseInReadAction();
  }

  /**
   * The watcher sits on the db directory, so it sees both the schema file and the migration files
   * under it.
   */
  private void registerChangeWatcher(final PsiElement migrationsRootDir) {
    RubyPsiManager.getInstance(module.getProject()).addChangeWatcher(migrationsRootDir, new RubyPsiManager.ChangesWatcher() {
      public void onChange(final PsiElement element) {
        boolean reparseNeeded = false;
        // Any directory event triggers a reparse, since migration files may have been added, moved
        // or deleted.
        if (element instanceof PsiDirectory) {
          reparseNeeded = true;
        }
        else {
          final PsiFile containingFile = element.getContainingFile();
          final String fileName = containingFile.getName();
          if (containingFile instanceof RFile && RubyVirtualFileScanner.isRubyFile(fileName))
          {
            final VirtualFile changedFile = containingFile.getVirtualFile();
            // Only the schema file and files named like migrations matter; other Ruby files in the
            // tree are ignored.
            if ("schema.rb".equals(fileName) ||
                changedFile != null && matchesToMigrationFileNameTemplate(changedFile)
               )
            {
              reparseNeeded = true;
            }
          }
         }

        if (reparseNeeded) {
          scheduleReparse();
        }
      }
    });
  }

  /**
   * Cancelling pending requests first collapses a burst of edits into one pass that runs 500 ms
   * after the last change.
   */
  final void scheduleReparse() {
    alarm.cancelAllRequests();

    final Runnable reparse = new Runnable() {
      public void run() {
        if (module.isDisposed()) {
          return;
        }
        reparseInReadAction();
        if (ApplicationManager.getApplication().isUnitTestMode()) {
          // we are in unittests
          module.getMessageBus().syncPublisher(MIGRATIONS_CHANGED_TOPIC).migrationsChanged(module);
        }
        else {
          // otherwise the request runs on the alarm thread
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              // The module can be disposed between the reparse and the moment this queued runnable
              // runs, so disposal is checked a second time here.
              if (!module.isDisposed()) {
                module.getMessageBus().syncPublisher(MIGRATIONS_CHANGED_TOPIC).migrationsChanged(module);
              }
            }
          });
        }
      }
    };

    // Tests get the reparse and the notification synchronously, so results can be checked
    // immediately after a change.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      reparse.run();
    }
    else {
      alarm.addRequest(reparse, 500);
    }
  }

  /**
   * The read action lets the pooled alarm thread read PSI.
   */
  final void reparseInReadAction() {
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        // The fresh map is installed and filled under this parser's monitor, so ensureTableFields
        // waits for the whole pass: it neither starts a second parse nor gets the map half filled.
        // Every table definition from the previous pass is dropped.
        synchronized (MigrationParser.this) {
          tableFields = new HashMap<String, TableDefinitionAndFields>();
          final PsiDirectory migrations;
          final RFile schema;
          synchronized (lock) {
            // A cached directory or schema file is kept until its PSI becomes invalid, and then it
            // is looked up again through the Rails paths.
            if (migrationsDirectory == null || !migrationsDirectory.isValid()) {
              migrationsDirectory = getMigrationsDirectory();
            }
            if (schemaFile == null || !schemaFile.isValid()) {
              schemaFile = getSchemaFile();
            }
            // Copied into locals so the rest of the pass works on stable references without
            // holding lock.
            migrations = migrationsDirectory;
            schema = schemaFile;
          }

          // the schema gives the base state, later migrations are applied on top of it
          String schemaVersion = null;
          // A schema with uncommitted edits is skipped for this pass; schemaVersion then stays
          // null and every migration gets applied.
          if (schema != null && isDocumentCommitted(schema)) {
            parseDefineBlock(schema);
            schemaVersion = getSchemaVersion(schema);
          }

          if (migrations != null) {
            final PsiFile[] files = migrations.getFiles();
            // Migration names begin with their version digits, so among versions of equal length,
            // name order is the order in which they are applied.
            Arrays.sort(files, new Comparator<PsiFile>() {
              public int compare(PsiFile first, PsiFile second) {
                return first.getName().compareTo(second.getName());
              }
            });
            for (PsiFile file : files) {
              if (!(file instanceof RFile)) {
                continue;
              }
              final VirtualFile virtualFile = file.getVirtualFile();
              if (virtualFile == null || !matchesToMigrationFileNameTemplate(virtualFile)) {
                continue;
              }
              // Skips migrations already reflected in the schema. A shorter version counts as
              // older, and equal lengths compare as text: with schema version 20080101000000,
              // "001_init" and "20080101000000_x" are skipped and "20080102000000_x" is applied.
              if (schemaVersion != null) {
                final String version = getMigrationVersion(virtualFile);
                if (version != null &&
                    (version.length() < schemaVersion.length() ||
                     version.length() == schemaVersion.length() && version.compareTo(schemaVersion) <= 0)) {
                  continue;
                }
              }
              if (isDocumentCommitted(file)) {
                parseSchemaClasses((RFile)file);
              }
            }
          }
        }
      }
    });
  }

  @Nullable
  public static String getMigrationVersion(VirtualFile migrationFile) {
    final String fileName = migrationFile.getName();
    int ind = fileName.indexOf('_');
    if (ind > 0) {
      String version = fileName.substring(0, ind);
      if (version != null && TextUtil.isInteger(version)) {
        return version;
      }
    }
    return null;
  }

  /**
   * The cast needs an RFile, which is what both callers pass. An element with no cached document
   * counts as committed; one with uncommitted changes returns false, and outside tests a commit is
   * queued on the event thread.
   */
  private boolean isDocumentCommitted(final PsiElement element) {
    final PsiDocumentManager psiDocumentManager = PsiDocumentManager.getInstance(element.getProject());
    final Document document = psiDocumentManager.getCachedDocument((RFile)element);
    if (document != null) {
      if (psiDocumentManager.isUncommited(document)) {
        if (!ApplicationManager.getApplication().isUnitTestMode())
        {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              psiDocumentManager.commitDocument(document);
            }
          });
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Interprets each top-level class of a migration file in the order getStructureElements returns
   * them.
   */
  private void parseSchemaClasses(final RFile schemaFileClass) {
    for (RPsiStructureElement pseElement : schemaFileClass.getStructureElements()) {
      if (pseElement instanceof RClass) {
        parseMigrationClass((RClass)pseElement);
      }
    }
  }

  private void parseDefineBlock(final RFile schemaFileClass) {
    RBlockCall defineCall = findDefineCall(schemaFileClass);
    if (defineCall != null) {
      interpretDefineBlock(defineCall);
    }
  }

  /**
   * Reads `:version => N` from the define call's arguments; for
   * `ActiveRecord::Schema.define(:version => 20080101000000)` it returns "20080101000000". The
   * search stops at the first `:version` key, and a value that is not an integer is logged and
   * yields null.
   */
  @Nullable
  private String getSchemaVersion(final RFile schemaFileClass) {
    RBlockCall defineCall = findDefineCall(schemaFileClass);
    if (defineCall == null) {
      return null;
    }
    final RPossibleCall possCall = defineCall.getCall();
    if (possCall instanceof RCall) {
      final List<RPsiElement> arguments = ((RCall)possCall).getArguments();
      for (RPsiElement arg : arguments) {
        if (arg instanceof RAssoc) {
          final RPsiElement majorVersionNameElem = ((RAssoc)arg).getKey();
          if (majorVersionNameElem instanceof RSymbol && ":version".equals(majorVersionNameElem.getText())) {
            final RPsiElement majorVersionElem = ((RAssoc)arg).getValue();
            if (majorVersionElem != null) {
              final String majorVersionNumber = RubyPsiUtil.getElementText(majorVersionElem);
              if (TextUtil.isInteger(majorVersionNumber))
              {
                return majorVersionNumber;
              }
              else {
                LOG.warn("Schema version number expected but found: " + majorVersionNumber);
              }
            }
            return null;
          }
        }
      }
    }
    return null;
  }

  @Nullable
  private RBlockCall findDefineCall(final RFile schemaFileClass) {
    for (RPsiElement topExpr : schemaFileClass.getStatements()) {
      if (topExpr instanceof RBlockCall) {
        final RBlockCall defineCall = (RBlockCall)topExpr;
        final String cmdName = defineCall.getPossibleCommand();
        if (cmdName != null && cmdName.endsWith(".define")) {
          return defineCall;
        }
      }
    }
    return null;
  }

  /**
   * Each command inside the define block is handed to a fresh MigrationCallable, just as a
   * migration method is.
   */
  private void interpretDefineBlock(final RBlockCall defineCall) {
    final RCodeBlock defineCallBlock = defineCall.getBlock();
    new RubyPsiInterpreter().interpret(defineCallBlock, new MigrationCallable());
  }

  /**
   * A method found later under the same name replaces one found earlier.
   */
  private void parseMigrationClass(final RClass migrationClass) {
    final List<RPsiStructureElement> psiElements = migrationClass.getStructureElements();
    RMethod upMethod = null;
    RMethod downMethod = null;
    RMethod changeMethod = null;
    for (RPsiStructureElement migrationClassElem : psiElements) {
      if (migrationClassElem instanceof RMethod) {
        final RMethod theMethod = (RMethod)migrationClassElem;
        if ("up".equals(theMethod.getName())) {
          upMethod = theMethod;
        }
        else if ("down".equals(theMethod.getName())) {
          downMethod = theMethod;
        }
        if ("change".equals(theMethod.getName())) {
          changeMethod = theMethod;
        }
      }
    }
    // `up` is used only when `down` is also defined; otherwise `change` is used. A class with only
    // `up` and no `change` adds nothing.
    if (upMethod != null && downMethod != null) {
      interpretMethod(upMethod);
    } else if (changeMethod != null) {
      interpretMethod(changeMethod);
    }
  }

  /**
   * Interprets the transaction's block so that schema commands nested inside it still reach the
   * map.
   */
  private static void runTransactionBlock(final RCallArguments arguments) {
    arguments.interpretBlock();
  }

  /**
   * Dispatches top-level schema commands; any other command is ignored.
   */
  private class MigrationCallable implements PsiCallable {
    public void processCall(final RCallArguments arguments) {
      final String command = arguments.getCommand();
      if (command.equals(CREATE_TABLE)) {
        createTable(arguments);
      }
      else if(command.equals("change_table")) {
        changeTable(arguments);
      }
      else if (command.equals("rename_table")) {
        renameTable(arguments);
      }
      else if (command.equals("add_column")) {
        // No table name is preset, so the parser reads it from the first argument.
        addColumn(new ColumnCallParser(arguments));
      }
      else if (command.equals("rename_column")) {
        renameColumn(new ColumnCallParser(arguments));
      }
      else if (command.equals("remove_column") || command.equals("remove_columns")) {
        removeColumns(new ColumnCallParser(arguments));
      }
      else if (command.equals("change_column")) {
        changeColumn(new ColumnCallParser(arguments));
      }
      else if (command.equals("transaction")) {
        runTransactionBlock(arguments);
      }
    }
  }

  /**
   * Handles the commands inside a create_table block; the table name comes from the enclosing call
   * instead of from arguments.
   */
  private class TableCallable implements PsiCallable {
    private final String tableName;

    private TableCallable(final String tableName) {
      this.tableName = tableName;
    }

    public void processCall(final RCallArguments arguments) {
      final String command = arguments.getCommand();
      handleTableCommand(tableName, command, arguments);
    }
  }

  /**
   * Inside a change_table block, rename, remove and change act on existing columns; every other
   * command is treated the same way as in a create_table block.
   */
  private class ChangeTableCallable implements PsiCallable {
    private final String tableName;

    private ChangeTableCallable(String tableName) {
      this.tableName = tableName;
    }

    public void processCall(final RCallArguments arguments) {
      final String command = arguments.getCommand();
      if ("rename".equals(command)) {
        renameColumn(new ColumnCallParser(arguments).withTableName(tableName));
      }
      else if ("remove".equals(command)) {
        removeColumns(new ColumnCallParser(arguments).withTableName(tableName));
      }
      else if ("change".equals(command)) {
        changeColumn(new ColumnCallParser(arguments).withTableName(tableName));
      }
      else {
        handleTableCommand(tableName, command, arguments);
      }
    }
  }

  /**
   * tableFields is read here without taking the monitor; these methods run only from the
   * interpreter inside reparseInReadAction, which already holds it.
   */
  private void handleTableCommand(final String tableName, final String command, final RCallArguments arguments) {
    if ("timestamps".equals(command)) {
      final TableDefinitionAndFields tdef = tableFields.get(tableName);
      if (tdef != null) {
        tdef.addField(new MigrationField("created_at", "timestamp", arguments.getRCallElement()));
        tdef.addField(new MigrationField("updated_at", "timestamp", arguments.getRCallElement()));
      }
    }
    else if ("column".equals(command)) {
      addColumn(new ColumnCallParser(arguments).withTableName(tableName));
    }
    else if (ActiveRecordType.COLUMN_TYPES_SET.contains(command)) {
      // A command named after a column type, such as `t.string :title`, supplies the data type, so
      // the only argument read is the column name.
      addColumn(new ColumnCallParser(arguments).withTableName(tableName).withDataType(command));
    }
    else if ("belongs_to".equals(command) || "references".equals(command)) {
      // Leading symbol or string arguments each add a reference column, and the loop stops at the
      // first argument of another kind, such as an options hash. `t.references :user, :account,
      // :polymorphic => true` adds user_id, user_type, account_id and account_type.
      for (int ind = 0; ind < arguments.getArguments().size(); ind++) {
        final RPsiElement elemFromArgList = arguments.getArguments().get(ind);
        if (elemFromArgList instanceof RSymbol || elemFromArgList instanceof RBaseString) {
          String refName = arguments.evaluateArgument(ind);
          if (refName != null) {
            final TableDefinitionAndFields tdef = tableFields.get(tableName);
            if (tdef != null) {
              tdef.addField(new MigrationField(refName + "_id", "integer", arguments.getRCallElement()));
              // polymorphic is set if used with :polymorphic => true
              if (arguments.getOptionValue("polymorphic") != null) {
                tdef.addField(new MigrationField(refName + "_type", "string", arguments.getRCallElement()));
              }
            }
          }
        }
        else {
          break;
        }
      }
    }
  }

  private void interpretMethod(final RMethod migrationMethod) {
    new RubyPsiInterpreter().interpret(migrationMethod, new MigrationCallable());
  }

  /**
   * The table is registered before its block runs, so column commands in the block find it in the
   * map.
   */
  private void createTable(final RCallArguments arguments) {
    final String tableName = arguments.evaluateArgument(0);
    if (tableName != null) {
      registerTable(tableName, arguments);
      arguments.interpretBlock(new TableCallable(tableName));
    }
  }

  /**
   * `:id => false` suppresses the id column and `:primary_key` renames it: `create_table :users,
   * :primary_key => "user_id"` gives an integer user_id field. A table that is already in the map
   * is not replaced, so columns from a second create_table are appended to the first.
   */
  private void registerTable(String tableName, @NonNls RCallArguments arguments) {
    boolean suppressCreatingIdField = false;
    String idFieldName = "id";
    String idFieldType = "integer";
    final String idParamValue = arguments.getOptionValue("id");
    if ("false".equals(idParamValue)) {
      suppressCreatingIdField = true;
    }
    idFieldName = arguments.getOptionValue("primary_key", idFieldName);

    if (!tableFields.containsKey(tableName)) {
      TableDefinitionAndFields tdef = new TableDefinitionAndFields(arguments.getArguments().get(0));
      if (!suppressCreatingIdField) {
        tdef.addField(new MigrationField(idFieldName, idFieldType, arguments.getRCallElement()));
      }
      tableFields.put(tableName, tdef);
    }
  }


  /**
   * Moves the existing definition under the new key with its fields; the table definition pointer
   * still refers to the original create_table argument.
   */
  private void renameTable(final RCallArguments arguments) {
    final String oldTableName = arguments.evaluateArgument(0);
    final String newTableName = arguments.evaluateArgument(1);
    if (oldTableName != null && newTableName != null) {
      final TableDefinitionAndFields tdef = tableFields.get(oldTableName);
      if (tdef != null) {
        tableFields.remove(oldTableName);
        tableFields.put(newTableName, tdef);
      }
    }
  }

  private void changeTable(final RCallArguments arguments) {
    final String tableName = arguments.evaluateArgument(0);
    if (tableName != null) {
      arguments.interpretBlock(new ChangeTableCallable(tableName));
    }
  }

  /**
   * The order of the calls matters because each nextArgument advances the cursor. For `add_column
   * :users, :age, :integer`, arguments 0, 1 and 2 give table, column and type; for `t.string
   * :name` both table and type are preset, so argument 0 is the column. Columns for unknown tables
   * are dropped.
   */
  private void addColumn(ColumnCallParser columnCall) {
    final String tableName = columnCall.getTableName();
    TableDefinitionAndFields tdef = tableFields.get(tableName);
    if (tdef == null) return;
    final String columnName = columnCall.nextArgument();
    final String dataType = columnCall.getDataType();
    tdef.addField(new MigrationField(columnName, dataType, columnCall.getCall()));
  }

  /**
   * Handles both `rename_column :users, :a, :b` and `t.rename :a, :b`; the field keeps its earlier
   * declarations and gains this call as another one.
   */
  private void renameColumn(ColumnCallParser columnCall) {
    final String tableName = columnCall.getTableName();
    final String oldColumnName = columnCall.nextArgument();
    final String newColumnName = columnCall.nextArgument();
    final MigrationField columnDef = findField(tableName, oldColumnName);
    if (columnDef != null) {
      columnDef.setName(newColumnName);
      columnDef.addDeclaration(columnCall.getCall());
    }
  }

  /**
   * Every argument after the table name is read as a column name until one evaluates to null. For
   * each name only the first matching field is removed.
   */
  private void removeColumns(ColumnCallParser columnCall) {
    final String tableName = columnCall.getTableName();
    final TableDefinitionAndFields tdef = tableFields.get(tableName);
    final List<MigrationField> fields = tdef != null? tdef.getFields() : null;
    if (fields != null) {
      String columnName;
      while((columnName = columnCall.nextArgument()) != null) {
        for (Iterator<MigrationField> it = fields.iterator(); it.hasNext();) {
          final MigrationField field = it.next();
          if (Comparing.equal(field.getName(), columnName)) {
            it.remove();
            break;
          }
        }
      }
    } else {
      LOG.info("Could not find list of fields for table " + tableName);
    }
  }

  /**
   * `change_column :users, :age, :string` replaces the type of age and records this call as
   * another declaration.
   */
  private void changeColumn(ColumnCallParser columnCall) {
    final String tableName = columnCall.getTableName();
    final String columnName = columnCall.nextArgument();
    final String newType = columnCall.nextArgument();
    final MigrationField field = findField(tableName, columnName);
    if (field != null) {
      field.setDataType(newType);
      field.addDeclaration(columnCall.getCall());
    }
  }

  @Nullable
  private MigrationField findField(final String tableName, final String fieldName) {
    // A null name returns null before any lookup, so no message is logged for it.
    if (fieldName == null) {
      return null;
    }
    final TableDefinitionAndFields tdef = tableFields.get(tableName);
    if (tdef != null) {
      return tdef.findFieldByName(fieldName);
    }
    LOG.info("Could not find list of fields for table " + tableName);
    return null;
  }

  /**
   * Guarded by this object's monitor; null means no parse has produced a map yet. Each pass
   * replaces it wholesale instead of updating it.
   */
  private Map<String, TableDefinitionAndFields> tableFields;

  @Nullable
  public Collection<MigrationField> getFieldsByTableName(final String tableName)
  {
    // Returns a copy of the field list, so callers may change it freely; null for an unknown table
    // or when no map exists.
    return findFieldsInMap(tableName, ensureTableFields());
  }

  @Nullable
  public PsiElement getTableDef(@NotNull final String tableName)
  {
    // Resolves the smart pointer to the create_table name argument, which can give null once that
    // element is gone.
    return findTableDef(tableName, ensureTableFields());
  }

  @Nullable
  private static PsiElement findTableDef(final String tableName, final Map<String, TableDefinitionAndFields> table2FieldMap) {
    if (table2FieldMap == null) {
      return null;
    }
    final TableDefinitionAndFields tableDef = table2FieldMap.get(tableName);
    if (tableDef == null) {
      return null;
    }
    return tableDef.getTableDef();
  }

  @Nullable
  private static Collection<MigrationField> findFieldsInMap(final String tableName,
                                                            final Map<String, TableDefinitionAndFields> table2FieldMap) {
    if (table2FieldMap == null) {
      return null;
    }
    final TableDefinitionAndFields tableDef = table2FieldMap.get(tableName);
    if (tableDef == null) {
      return null;
    }
    return new ArrayList<MigrationField>(tableDef.getFields());
  }

  /**
   * The null check and the read of the result each take the monitor; the parse between them runs
   * outside it, and reparseInReadAction takes the monitor itself for the whole pass. The result is
   * still null when no db directory could be found.
   */
  private Map<String, TableDefinitionAndFields> ensureTableFields() {
    boolean needreparse;
    synchronized (this) {
      needreparse = tableFields == null;
    }
    if (needreparse) {
      if (initialized) {
        reparseInReadAction();
      }
      else {
        parseAllMigrations();
      }
    }
    Map<String, TableDefinitionAndFields> result;
    synchronized (this) {
      result = tableFields;
    }
    return result;
  }

  /**
   * Hands out the live map, not a copy.
   */
  public Map<String, TableDefinitionAndFields> getTable2FieldsMap() {
    return ensureTableFields();
  }

  /**
   * An empty array, never null, when there is no map.
   */
  @NotNull
  public String[] getAllTables() {
    final Map<String, TableDefinitionAndFields> table2fields = ensureTableFields();
    if (table2fields == null) {
      return ArrayUtil.EMPTY_STRING_ARRAY;
    }
    return ArrayUtil.toStringArray(table2fields.keySet());
  }

  public boolean containsTable(@Nullable final String tableName)
  {
    if (tableName == null) {
      return false;
    }
    final Map<String, TableDefinitionAndFields> table2fields = ensureTableFields();
    return table2fields != null && table2fields.keySet().contains(tableName);
  }

  /**
   * Builds a new map from name to field; if two fields share a name, the later one in the list
   * wins. An empty map is returned for a null name or an unknown table.
   */
  public Map<String, MigrationField> getFieldMap(final String tableName) {
    Map<String, MigrationField> result = new HashMap<String, MigrationField>();
    if (tableName != null) {
      Map<String, TableDefinitionAndFields> table2FieldsMap = ensureTableFields();
      TableDefinitionAndFields tdf = table2FieldsMap != null ? table2FieldsMap.get(tableName) : null;
      List<MigrationField> fields = tdf != null ? tdf.getFields() : null;
      if (fields != null) {
        for (MigrationField field : fields) {
          result.put(field.getName(), field);
        }
      }
    }
    return result;
  }

  @Nullable
  final PsiDirectory getMigrationsDirectory() {
    // No Rails paths for the module means no migrations directory.
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    if (railsAppPaths == null) {
      return null;
    }
    final String migrationsRootURL = railsAppPaths.getMigrationsRootURL();
    // refreshAndFindFileByUrl refreshes the virtual file system first, so a directory created on
    // disk since the last scan is found.
    final VirtualFile migrationsRoot = VirtualFileManager.getInstance().refreshAndFindFileByUrl(migrationsRootURL);
    if (migrationsRoot != null) {
      return PsiManager.getInstance(module.getProject()).findDirectory(migrationsRoot);
    }
    return null;
  }

  @Nullable
  final RFile getSchemaFile() {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    if (railsAppPaths == null) {
      return null;
    }
    final String schemaUrl = StandardRailsPaths.buildDBSchemaUrl(railsAppPaths.getRailsApplicationHomeURL());
    final VirtualFile schemaVirtualFile = VirtualFileManager.getInstance().refreshAndFindFileByUrl(schemaUrl);
    if (schemaVirtualFile != null) {
      final PsiFile schemaPsiFile = PsiManager.getInstance(module.getProject()).findFile(schemaVirtualFile);
      // Only a Ruby PSI file is returned; anything else makes the schema count as missing.
      if (schemaPsiFile instanceof RFile) {
        return (RFile)schemaPsiFile;
      }
    }
    return null;
  }

  @Nullable
  private PsiDirectory getDbDirectory() {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    if (railsAppPaths == null) {
      return null;
    }
    final String dbFolderUrl = StandardRailsPaths.buildDBFolderUrl(railsAppPaths.getRailsApplicationHomeURL());
    final VirtualFile dbFolder = VirtualFileManager.getInstance().refreshAndFindFileByUrl(dbFolderUrl);
    if (dbFolder != null) {
      return PsiManager.getInstance(module.getProject()).findDirectory(dbFolder);
    }
    return null;
  }

  /**
   * Keeps a table's fields in declaration order, together with a smart pointer to the name
   * argument of its create_table call, which stays usable across edits.
   */
  public static class TableDefinitionAndFields {
    private final List<MigrationField> fields;
    private final SmartPsiElementPointer tableDefPointer;

    public TableDefinitionAndFields(final @NotNull RPsiElement tableDef) {
      fields = new ArrayList<MigrationField>();
      tableDefPointer = MigrationField.createPointerFor(tableDef);
    }

    public void addField(@NotNull final MigrationField field) {
      fields.add(field);
    }

    @Nullable
    public MigrationField findFieldByName(@NotNull final String name) {
      if (fields != null) {
        for (final MigrationField field : fields) {
          final String fieldName = field.getName();
          if (name.equals(fieldName)) {
            return field;
          }
        }
      }
      return null;
    }

    @NotNull
    public List<MigrationField> getFields() {
      // Returns the live list; removeColumns deletes from it directly.
      return fields;
    }

    @Nullable
    public PsiElement getTableDef() {
      return tableDefPointer.getElement();
    }
  }

  /**
   * Reads a call's arguments through a cursor that moves one place per nextArgument. getTableName
   * and getDataType take an argument only when no value was preset, so the order of calls decides
   * which argument means what.
   */
  private static class ColumnCallParser
  {
    private int argumentIndex = 0;
    private final RCallArguments arguments;
    private String tableName;
    private String dataType;

    private ColumnCallParser(RCallArguments arguments) {
      this.arguments = arguments;
    }

    ColumnCallParser withTableName(String tableName) {
      this.tableName = tableName;
      return this;
    }

    ColumnCallParser withDataType(String dataType) {
      this.dataType = dataType;
      return this;
    }

    public PsiElement getCall()
    {
      return arguments.getRCallElement();
    }

    @Nullable
    String getTableName() {
      if (tableName != null) {
        return tableName;
      }
      return nextArgument();
    }

    @Nullable
    String getDataType() {
      if (dataType != null) {
        return dataType;
      }
      return nextArgument();
    }

    @Nullable
    private String nextArgument() {
      return arguments.evaluateArgument(argumentIndex++);
    }
  }

}
