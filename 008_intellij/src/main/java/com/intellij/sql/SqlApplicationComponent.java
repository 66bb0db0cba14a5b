/*
 * Registers the SQL file type for the sql and ddl extensions. During that registration, it also
 * makes each parser definition contributed by the SQL plugin create a lexer, logging any failure.
 * The constructor runs the plugin verification before anything else.
 */
package com.intellij.sql;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.lang.LanguageExtensionPoint;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;

import org.jetbrains.annotations.NotNull;

public class SqlApplicationComponent extends FileTypeFactory {
  public SqlApplicationComponent(UltimateVerifier ignore) {
    PluginVerifier.verifyUltimatePlugin(ignore);
  }

  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    consumer.consume(SqlFileType.INSTANCE, "sql;ddl");
    initSqlDialects();
  }

  private static void initSqlDialects() {
    IdeaPluginDescriptor plugin = PluginManager.getPlugin(PluginId.getRegisteredIds().get("com.intellij.sql"));
    // Dialect setup is skipped when the SQL plugin's descriptor cannot be found.
    if (plugin == null) return;

    LanguageExtensionPoint[] languages = Extensions.getExtensions(new ExtensionPointName<LanguageExtensionPoint>("com.intellij.lang.parserDefinition"));
    for (LanguageExtensionPoint language : languages) {
      // Descriptors are compared by identity, so only parser definitions from the SQL plugin
      // itself are touched.
      if (language.getPluginDescriptor() == plugin) {
        try {
          ParserDefinition instance = (ParserDefinition)language.getInstance();
          // The lexer is discarded and is created only to force the definition to initialize; an
          // exception is logged, and the loop moves on to the next definition.
          instance.createLexer(null);
        }
        catch (Exception e) {
          SqlDialectImplUtil.LOG.error(e);
        }
      }
    }
  }
}
