/*
 * Recomputes the parser's tableFields map for one module in three steps. First it takes the
 * migrations directory and schema.rb under parser.lock. Next, holding no lock, it reads the schema
 * version and collects the migrations newer than it. Finally, holding the parser's own monitor, it
 * replaces tableFields with a fresh map filled from the schema and then the sorted migrations. Any
 * file rejected by access$800 ends the run before tableFields is touched, so an aborted run leaves
 * the previous map in place.
 */
package org.jetbrains.plugins.ruby.rails.migrations;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.util.text.VersionComparatorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * Rebuilds tableFields from schema.rb plus every migration newer than the schema version.
 */
class TableFieldsRebuildTask implements Runnable {
    /**
     * This is the parser whose cached files, two locks and tableFields the task reads and writes.
     */
    final MigrationParser parser;

    TableFieldsRebuildTask(MigrationParser parser) {
        this.parser = parser;
    }

    @Override
    public void run() {
        // A disposed module is skipped without touching the cached directory, schema file or
        // fields.
        if (this.parser.module.isDisposed()) {
            return;
        }

          RFile schemaRbFile;
          PsiDirectory migrationsDir;
          // Cached directory and schema file are re-fetched under the lock when missing or
          // invalid, then copied to locals so the directory scan runs outside the lock.
          synchronized (this.parser.lock) {
              if (this.parser.migrationsDirectory == null || !this.parser.migrationsDirectory.isValid()) {
                  this.parser.migrationsDirectory = this.parser.getMigrationsDirectory();
              }
              if (this.parser.schemaFile == null || !this.parser.schemaFile.isValid()) {
                  this.parser.schemaFile = this.parser.getSchemaFile();
              }
              schemaRbFile = this.parser.schemaFile;
              migrationsDir = this.parser.migrationsDirectory;
          }

          String schemaVersion;
          if (schemaRbFile != null) {
              // If access$800 rejects the schema file, the reparse stops and tableFields keeps its
              // old contents.
              if (!MigrationParser.access$800(this.parser, schemaRbFile)) {
                  return;
              }
              // schemaVersion stays null when there is no schema file, and the locked block below
              // then skips the schema step.
              schemaVersion = MigrationParser.access$900(this.parser, schemaRbFile);
          } else {
              schemaVersion = null;
          }

          // migration files
          final List<RFile> migrations = new ArrayList<RFile>();
          if (migrationsDir != null) {
              // Only direct children are scanned. Subdirectories are PsiDirectory elements rather
              // than RFile, so files inside them are ignored.
              for (PsiElement migrationFileEl : migrationsDir.getChildren()) {
                  if (migrationFileEl instanceof RFile) {
                      final VirtualFile migrationFile = ((RFile) migrationFileEl).getVirtualFile();

                      // An RFile child of the directory is expected to be backed by a virtual
                      // file.
                      assert migrationFile != null;
                      // Files whose names don't fit the migration template, and files without a
                      // version, are left out of the rebuild.
                      if (MigrationParser.matchesToMigrationFileNameTemplate(migrationFile)) {
                          final String migrationVer = MigrationParser.getMigrationVersion(migrationFile);
                          // Keeps only migrations strictly newer than the schema version, and
                          // every versioned migration when there is no schema version. With schema
                          // version 20080101, version 20071231 is skipped and 20080102 kept.
                          if (migrationVer != null && (schemaVersion == null || VersionComparatorUtil.compare(schemaVersion, migrationVer)< 0)) {
                              // A rejected migration aborts the whole rebuild, not just that file.
                              // tableFields is reset only in the locked block below, so the
                              // previous map survives.
                              if (!MigrationParser.access$800(this.parser, migrationFileEl)) {
                                  return;
                              }
                              migrations.add((RFile) migrationFileEl);
                          }
                      }
                  }
              }
          }

          // Timing covers only the locked rebuild, not the directory scan above.
          long t1 = System.currentTimeMillis();
          // Reset, schema and migrations happen in one block locked on the parser, so the schema
          // is handled first and migrations follow oldest first.
          synchronized (this.parser) {
              // A new map is assigned instead of clearing the old one, so a reference taken
              // earlier still holds the previous contents.
              this.parser.tableFields = new HashMap<>();

              // sorting migrations
              Collections.sort(migrations, new MigrationFileNameComparator(this));

              // A non-null schemaVersion implies schemaRbFile was non-null.
              if (schemaVersion != null) {
                  // The schema is handled before any migration. The migrations then follow in the
                  // name order sorted just above, so 9_a.rb comes before 10_b.rb.
                  MigrationParser.access$1100(this.parser, schemaRbFile);
              }

              for (RFile migration : migrations) {
                  MigrationParser.access$1200(parser, migration);
              }
          }
          long t2 = System.currentTimeMillis();
          final long totalTimeInMs = t2 - t1;
          // The log counts only the migrations kept and shows the schema version only when one was
          // read. A run that returned early logs nothing.
          MigrationParser.LOG.debug("Reparsed " + migrations.size() + " migration files" + (schemaVersion != null ?
                  " and schema.rb " + "(vers." + schemaVersion + ")"
                  : "") + " in " + totalTimeInMs + " ms");
      }
  }
