/*
 * Builds database data sources from each Rails module's config/database.yml. getDataSources walks
 * all project modules, and the public createDataSources finds the file through the module's Rails
 * app. The private overload parses the document text with the jvyamlb YAML loader and passes each
 * top-level mapping, usually one per environment, to createDataSource. createDataSource keeps an
 * entry only when its adapter maps to a known JDBC driver family; that mapping then adds the data
 * source to the shared result list. The same static entry point is reused by
 * RailsDataSourcesUpdater.
 */
package com.intellij.persistence.database.rails;

import com.intellij.diagnostic.LogMessageEx;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.database.autoconfig.DataSourceConfiguration;
import com.intellij.persistence.database.autoconfig.JdbcDriversMappings;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.ContainerUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jruby.embed.io.ReaderInputStream;
import org.jruby.util.ByteList;
import org.jvyamlb.YAML;
import org.jvyamlb.exceptions.YAMLException;

public class RailsDataSourceInfoProvider extends DataSourceInfoProvider {

  private static final Logger LOG = Logger.getInstance("#com.intellij.persistence.database.rails.RailsDataSourceInfoProvider");

  public Collection<Pair<PsiElement, DataSourceInfo>> getDataSources(Project project) {
    ArrayList<Pair<PsiElement, DataSourceInfo>> result = new ArrayList<Pair<PsiElement, DataSourceInfo>>();
    for (Module module : ModuleManager.getInstance(project).getModules()) {
      createDataSources(result, module);
    }
    return result;
  }

  public static void createDataSources(ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> result, @NotNull Module module) {
    // Modules that are not Rails apps, lack a config root, or have no database.yml contribute
    // nothing.
    RailsApp app = RailsApp.fromModule(module);
    final VirtualFile config = app != null ? app.getConfigRoot() : null;
    final VirtualFile databaseYml = config != null ? config.findChild("database.yml") : null;
    if (databaseYml != null) {
      createDataSources(module, result, databaseYml);
    }
  }

  private static void createDataSources(@NotNull Module module, ArrayList<Pair<PsiElement, DataSourceInfo>> result, VirtualFile databaseYml) {
    PsiFile file = PsiManager.getInstance(module.getProject()).findFile(databaseYml);
    // The file must be parsed as YAML by the IDE; its text is read from the document, so edits not
    // yet saved to disk are included.
    if (!(file instanceof YAMLFile)) return;
    Document document = FileDocumentManager.getInstance().getDocument(databaseYml);
    String text = document.getText();
    final StringReader reader = new StringReader(text);
    Map map = null;
    try {
      InputStream in = new ReaderInputStream(reader);
      try {
        Object load = YAML.load(in);
        // A top level that is not a mapping, such as a plain scalar, yields no data sources.
        if (!(load instanceof Map)) return;
        map = (Map)load;
      }
      finally {
        in.close();
      }
    }
    catch (YAMLException e) {return;}
    catch (Exception e) {
      LogMessageEx.error(LOG, "Error loading data sources from: " + e, text);
      return;
    }
    if (map == null)
      return;
    // For a file with development, test and production sections, each section whose value is a
    // mapping is handled separately; scalar top-level entries are skipped.
    for (Object name : map.keySet()) {
      if (map.get(name) instanceof Map) {
        createDataSource(module, name.toString(), (Map)map.get(name), result, (YAMLFile)file);
      }
    }
  }

  private static void createDataSource(@NotNull Module module,
                                       String name,
                                       Map value,
                                       ArrayList<Pair<PsiElement, DataSourceInfo>> result, YAMLFile file) {
    // Keys produced by the jvyamlb parser are ByteList objects, so the lookup key must be a
    // ByteList rather than a String.
    Object adapter = value.get(ByteList.create("adapter"));
    if (adapter != null) {
      final JdbcDriversMappings.JdbcMapping mapping = getMappingByAdapter(adapter.toString());
      if (mapping != null) {
        DataSourceConfiguration config = new YAMLDataSourceConfiguration(module, value);
        // For module "blog" and section "development" the name is "Rails blog: development";
        // NavigateToDatabaseProvider relies on the "Rails " prefix.
        final String dbName = "Rails " + module.getName() + ": " + name;
        mapping.createDataSource(file, "database.yml", dbName, config, result);
      }
    }
  }

  @Nullable
  private static JdbcDriversMappings.JdbcMapping getMappingByAdapter(String adapterName) {
    // A leading "jdbc" is stripped, so "jdbcmysql" maps like "mysql" and "jdbcsqlite3" like
    // "sqlite3"; any adapter absent from the table gives null and the section is ignored.
    if (adapterName.startsWith("jdbc")) {
      adapterName = adapterName.substring(4);
    }
    return ourAdapterMappings.get(adapterName);
  }
  
  /**
   * Both adapter spellings of MySQL and SQLite share one driver mapping.
   */
  private final static Map<String, JdbcDriversMappings.JdbcMapping> ourAdapterMappings =
    ContainerUtil.<String, JdbcDriversMappings.JdbcMapping>immutableMapBuilder()
    .put("postgresql", JdbcDriversMappings.POSTGRES)
    .put("mysql", JdbcDriversMappings.MYSQL)
    .put("mysql2", JdbcDriversMappings.MYSQL)
    .put("sqlite", JdbcDriversMappings.SQLITE)
    .put("sqlite3", JdbcDriversMappings.SQLITE)
    .build(); 
}
