/*
 * Maps each adapter named in a database.yml to the gem that provides it and returns those gems
 * with any version allowed.
 */
package org.jetbrains.plugins.ruby.gem.detector;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.psi.PsiFile;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.plugins.ruby.gem.GemDependency;

/** Detects the database adapter gems that a Rails database.yml names in its "adapter:" entries. */
public class DatabaseGemDetector implements GemDetector<PsiFile> {
  /**
   * The pattern is multiline, so ^ and $ match per line: both "  adapter: postgresql" and adapter:
   * 'mysql2' match, capturing postgresql and mysql2.
   */
  private static final Pattern ADAPTER = Pattern.compile("^\\s*adapter\\s*:\\s*['\"]?([\\w-]+)['\"]?\\s*$", Pattern.MULTILINE);
  private static final Map<String, String> ADAPTER_GEMS = new HashMap<String, String>();

  static {
    ADAPTER_GEMS.put("sqlite3", "sqlite3");
    // Two adapter names can share a gem: sqlite and sqlite3 both give sqlite3.
    ADAPTER_GEMS.put("sqlite", "sqlite3");
    ADAPTER_GEMS.put("mysql", "mysql");
    ADAPTER_GEMS.put("mysql2", "mysql2");
    ADAPTER_GEMS.put("postgresql", "pg");
    ADAPTER_GEMS.put("jdbcsqlite3", "activerecord-jdbcsqlite3-adapter");
    ADAPTER_GEMS.put("jdbcmysql", "activerecord-jdbcmysql-adapter");
    ADAPTER_GEMS.put("jdbcpostgresql", "activerecord-jdbcpostgresql-adapter");
    ADAPTER_GEMS.put("jdbc", "activerecord-jdbc-adapter");
  }

  public Set<GemDependency> detect(Sdk sdk, PsiFile file) {
    // The set keeps insertion order, so gems appear in the order their adapters first occur; a
    // null file gives an empty set.
    Set<GemDependency> result = new LinkedHashSet<GemDependency>();
    if (file == null) return result;
    Matcher matcher = ADAPTER.matcher(file.getText());
    while (matcher.find()) {
      // postgresql becomes pg, while an adapter missing from the table adds nothing.
      String gem = ADAPTER_GEMS.get(matcher.group(1));
      if (gem != null) result.add(GemDependency.any(gem));
    }
    return result;
  }

  /** Only a database.yml is looked at. */
  public boolean accepts(Object object) {
    return object instanceof PsiFile && "database.yml".equals(((PsiFile)object).getName());
  }
}
