/*
 * Supplies SQL syntax highlighters to the editor and chooses the dialect whose lexer they use. The
 * base factory works out the dialect from the file itself, then passes it and the project to a new
 * SqlSyntaxHighlighter. Each nested subclass overrides only getDialect, pinning one fixed dialect
 * instance and ignoring the file. Because getSyntaxHighlighter goes through getDialect, such an
 * override changes the dialect with no other code.
 */
package com.intellij.sql.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.db2.Db2Dialect;
import com.intellij.sql.dialects.derby.DerbyDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.hsqldb.HsqldbDialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.oracle.OracleDialect;
import com.intellij.sql.dialects.oracle.plus.OrapDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.dialects.sqlite.SqliteDialect;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import com.intellij.sql.psi.SqlFile;

import org.jetbrains.annotations.NotNull;

public class SqlSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    // Each call builds a new highlighter. The dialect is resolved at this point and stays fixed
    // for as long as that highlighter lives.
    return new SqlSyntaxHighlighter(getDialect(project, virtualFile), project);
  }

  /**
   * Resolves the dialect in two steps. When both a project and a file are given, the PSI file is
   * looked up; if it is a SqlFile, its own SQL language is used. In every other case, including a
   * null project or file, the choice goes to SqlDialectMappings.getMapping with the same
   * arguments, which may then receive nulls.
   */
  protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
    // findFile can return null. A null fails the instanceof test below, so the mapping lookup is
    // used instead.
    PsiFile file = (project == null || virtualFile == null) ? null : PsiManager.getInstance(project).findFile(virtualFile);
    return file instanceof SqlFile ? ((SqlFile) file).getSqlLanguage() : SqlDialectMappings.getMapping(project, virtualFile);
  }

  /**
   * Fixed-dialect variants. Each returns a singleton INSTANCE no matter which project and file are
   * passed. The project still reaches the highlighter and is used to create the lexer.
   */
  public static class Sql92 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return Sql92Dialect.INSTANCE;
    }
  }

  public static class Generic extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return GenericDialect.INSTANCE;
    }
  }

  public static class Mysql extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return MysqlDialect.INSTANCE;
    }
  }

  public static class Sqlite extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return SqliteDialect.INSTANCE;
    }
  }

  public static class Oracle extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return OracleDialect.INSTANCE;
    }
  }

  /**
   * Follows the same pattern as the other variants, pinned to OrapDialect.INSTANCE.
   */
  public static class Orap extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return OrapDialect.INSTANCE;
    }
  }

  public static class Derby extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return DerbyDialect.INSTANCE;
    }
  }

  public static class Postgres extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return PostgresqlDialect.INSTANCE;
    }
  }

  public static class Hsqldb extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return HsqldbDialect.INSTANCE;
    }
  }

  public static class Tsql extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return TsqlDialect.INSTANCE;
    }
  }

  public static class H2 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return H2Dialect.INSTANCE;
    }
  }

  public static class Db2 extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return Db2Dialect.INSTANCE;
    }
  }

  /**
   * Last of the fixed-dialect variants. Like the others, it overrides only getDialect, so
   * highlighter creation is inherited unchanged from the base factory.
   */
  public static class Sybase extends SqlSyntaxHighlighterFactory {
    @Override
    protected SqlLanguageDialect getDialect(Project project, VirtualFile virtualFile) {
      return SybaseDialect.INSTANCE;
    }
  }
}
