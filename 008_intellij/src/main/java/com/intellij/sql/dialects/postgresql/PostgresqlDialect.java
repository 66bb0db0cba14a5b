/*
 * Describes the PostgreSQL SQL dialect and its PL variant: which keywords, operators and built-in
 * functions they accept, and how implicit names get types or targets. Token sets and function
 * definitions sit in a holder class that loads on first use. To type NEW/OLD, TG_* variables and
 * $n parameters, getReservedEntityType and addReservedEntityTargets climb from the element's
 * injection host to the enclosing CREATE FUNCTION. From there getReservedEntityType checks the
 * RETURNS clause and looks for a CREATE TRIGGER in the same file that refers to that function.
 * isImportedAtPlace extends the base visibility check with the public schema and a schema matching
 * the user name.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.postgresql.psi.PgCreateRuleStatement;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReturnsClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl;
import com.intellij.sql.util.SqlTokenRegistry;

import gnu.trove.THashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PostgresqlDialect extends SqlLanguageDialect {
  /**
   * Shared instance; getReservedEntityType compares `this` by identity against PlDialect.INSTANCE,
   * so which instance is in use changes how FOUND resolves.
   */
  public final static PostgresqlDialect INSTANCE = new PostgresqlDialect();

  /**
   * PL variant under its own language id; besides everything inherited, it types FOUND as boolean.
   */
  public static class PlDialect extends PostgresqlDialect implements InjectableLanguage {
    public final static PlDialect INSTANCE = new PlDialect();
    public PlDialect() {
      super("PostgresPLSQL");
    }
  }

  /**
   * Holder whose static fields are set by JVM class initialization on first access, so function
   * definitions and token sets load on the first query rather than when a dialect object is built.
   */
  private static class LazyData {
    private static final Map<String, SqlFunctionDefinition> ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(PostgresqlDialect.class, new THashMap<>());
    private static final TokenSet ourReservedTokens = SqlTokenRegistry.getTokenSet(PostgresqlReservedKeywords.class);
    /**
     * Operators accepted in expressions; besides symbolic operators this holds keyword tokens such
     * as PG_ILIKE, PG_SIMILAR and PG_ISNULL, plus brackets and colon.
     */
    private static final TokenSet ourSupportedOperators = TokenSet.create(
      SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV, SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LE,
      SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_CONCAT,
      SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE, SqlTokens.SQL_IN,
      SqlTokens.SQL_OVERLAPS, SqlTokens.SQL_OP_INVERT, SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR,
      SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_EQEQ,
      SqlTokens.PG_OP_TYPE_CAST, SqlTokens.PG_OP_REGEXP_LIKE, SqlTokens.PG_OP_REGEXP_ILIKE,
      PostgresqlReservedKeywords.PG_ILIKE, PostgresqlReservedKeywords.PG_SIMILAR, SqlTokens.PG_OP_BITWISE_XOR, SqlTokens.PG_OP_EXP,
      SqlTokens.PG_OP_SQRT, SqlTokens.PG_OP_CBRT, SqlTokens.PG_OP_FACTORIAL, SqlTokens.PG_OP_FACTORIAL2, SqlTokens.PG_OP_ABS,
      SqlTokens.PG_OP_BITWISE_NOT, SqlTokens.SQL_OP_ASSIGN, SqlTokens.SQL_LEFT_BRACKET, SqlTokens.PG_OP_CONTAINS, SqlTokens.PG_OP_CONTAINED,
      SqlTokens.PG_OP_OVERLAP, SqlTokens.PG_OP_CUSTOM, PostgresqlReservedKeywords.PG_ISNULL, SqlTokens.SQL_COLON);
  }

  /**
   * For subclasses that need a different language id; PlDialect passes "PostgresPLSQL".
   */
  protected PostgresqlDialect(@NotNull @NonNls String id) {
    super(id);
  }
  public PostgresqlDialect() {
    super("PostgreSQL");
  }

  @NotNull
  @Override
  public DatabaseDialect getDatabaseDialect() {
    return com.intellij.persistence.database.dialects.PostgresqlDialect.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    return LazyData.ourReservedTokens.contains(tokenType);
  }

  @NotNull
  @Override
  public Map<String, SqlFunctionDefinition> getSupportedFunctions() {
    // Read-only view, so callers cannot change the static map shared by every instance.
    return Collections.unmodifiableMap(LazyData.ourFunctionMap);
  }

  @Override
  public boolean isOperatorSupported(IElementType tokenType) {
    return LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    // Keywords come from PostgresqlTokens, a separate set from the reserved tokens used by
    // isReservedKeyword.
    return SqlTokenRegistry.getTokens(PostgresqlTokens.class);
  }

  @Override
  @NotNull
  public SqlType getReservedEntityType(String name, Set<DbElementType> types, SqlElement element) {
    // NEW and OLD are matched case-insensitively and resolve to the row type of the table named by
    // a rule or trigger.
    if (Comparing.strEqual(name, "new", false) || Comparing.strEqual(name, "old", false)) {
      // An enclosing CREATE RULE takes priority; the function and trigger lookup runs only outside
      // a rule.
      SqlTargetContextProvider trigger = PsiTreeUtil.getParentOfType(element, PgCreateRuleStatement.class);
      boolean triggerFunction = false;
      if (trigger == null) {
        // Remember RETURNS trigger separately, because the function may have no CREATE TRIGGER in
        // this file.
        SqlCreateFunctionStatementImpl function = getEnclosingFunction(element);
        triggerFunction = isTriggerFunction(function);
        trigger = findCreateTriggerStatement(function);
      }

      if (trigger != null) {
        SqlReferenceExpression contextExpression = trigger.getTargetContextExpression();
        SqlType type = contextExpression == null ? SqlType.UNKNOWN : contextExpression.getSqlType_2();
        // An unresolved target table still gives NEW/OLD a table type, just an empty one, instead
        // of UNKNOWN.
        if (type == SqlType.UNKNOWN) type = SqlTableType.EMPTY_TABLE;
        return type;
      }
      // Trigger function with no matching CREATE TRIGGER in the file: NEW/OLD are tables with no
      // known columns.
      if (triggerFunction) {
        return SqlTableType.EMPTY_TABLE;
      }
      return SqlType.UNKNOWN;
    }
    // FOUND is typed only for the PL singleton; the plain PostgreSQL dialect falls through to the
    // checks below.
    if (this == PlDialect.INSTANCE) {
      if (name.equalsIgnoreCase("FOUND")) {
        return SqlType.BOOLEAN;
      }
    }

    // Names of these operator classes resolve as references, whatever context they appear in.
    if (name.equalsIgnoreCase("INTEGER_OPS") || name.equalsIgnoreCase("TEXT_PATTERN_OPS")) {
      return SqlType.REFERENCE;
    } else if(name.equalsIgnoreCase("INT8_OPS") || name.equalsIgnoreCase("INT4_OPS") || name.equalsIgnoreCase("INT2_OPS") ||
      name.equalsIgnoreCase("VARCHAR_PATTERN_OPS") || name.equalsIgnoreCase("BPCHAR_PATTERN_OPS")) {
      return SqlType.REFERENCE;
    }

    // TG_* variables are typed only inside a function that returns trigger or that some CREATE
    // TRIGGER in the same file refers to.
    SqlCreateFunctionStatementImpl function = getEnclosingFunction(element);
    if (isTriggerFunction(function) || findCreateTriggerStatement(function) != null) {
      if (Comparing.strEqual(name, "TG_NAME", false)
          || Comparing.strEqual(name, "TG_WHEN", false)
          || Comparing.strEqual(name, "TG_LEVEL", false)
          || Comparing.strEqual(name, "TG_OP", false)
          || Comparing.strEqual(name, "TG_RELID", false)
          || Comparing.strEqual(name, "TG_RELNAME", false)
          || Comparing.strEqual(name, "TG_TABLE_NAME", false)
          || Comparing.strEqual(name, "TG_TABLE_SCHEMA", false)
        ) {
        return SqlType.STRING;
      }
      else if (Comparing.strEqual(name, "TG_NARGS", false)) {
        return SqlType.INTEGER;
      }
      else if (Comparing.strEqual(name, "TG_ARGV", false)) {
        return SqlType.ARRAY;
      }
    }
    return SqlType.UNKNOWN;
  }

  /**
   * Plain text test on the RETURNS clause, ignoring case: "RETURNS TRIGGER" matches, and so does
   * any RETURNS text containing "trigger"; a function without a RETURNS clause gives false.
   */
  private static boolean isTriggerFunction(@Nullable SqlCreateFunctionStatementImpl function) {
    if (function == null) return false;
    PsiElement returns = PsiTreeUtil.getChildOfType(function, SqlReturnsClause.class);
    if (returns != null && StringUtil.containsIgnoreCase(returns.getText(), "trigger")) return true;
    return false;
  }

  /**
   * Result is cached per function and recomputed after any PSI modification; a null result (no
   * trigger found) is cached as well.
   */
  private static SqlCreateTriggerStatement findCreateTriggerStatement(@Nullable SqlCreateFunctionStatementImpl function) {
    if (function == null) return null;
    return CachedValuesManager.getManager(function.getProject()).getCachedValue(function, new CachedValueProvider<SqlCreateTriggerStatement>() {
      @Nullable
      @Override
      public Result<SqlCreateTriggerStatement> compute() {
        SqlCreateTriggerStatement statement = null;
        // The search is limited to the function's own file, so triggers defined in other files are
        // not found.
        for (PsiReference reference : ReferencesSearch.search(function, new LocalSearchScope(function.getContainingFile()))) {
          statement = PsiTreeUtil.getParentOfType(reference.getElement(), SqlCreateTriggerStatement.class);
          // The first reference that sits inside a CREATE TRIGGER wins; remaining references are
          // not examined.
          if (statement != null) break;
        }

        return Result.createSingleDependency(statement, PsiModificationTracker.MODIFICATION_COUNT);
      }
    });
  }

  @Override
  public void addReservedEntityTargets(String name, Collection<PsiElement> result, SqlElement element) {
    // $1, $2, ... refer to the parameters of the enclosing function
    int i;
    // Example: "$2" parses to 2, so i = 1, the second parameter. "$0" gives i = -1 and a
    // non-numeric suffix falls back to 0 and also gives -1, so both add nothing.
    if (StringUtil.startsWithChar(name, '$') && (i = StringUtil.parseInt(name.substring(1), 0) - 1) > -1) {
      SqlCreateFunctionStatementImpl function = getEnclosingFunction(element);
      if (function != null) {
        List<SqlParameterDefinition> parameters = function.getParameters();
        // Indexes beyond the declared parameters add nothing rather than failing.
        if (i < parameters.size()) {
          result.add(parameters.get(i));
        }
      }
    }
  }

  @Nullable
  private static SqlCreateFunctionStatementImpl getEnclosingFunction(SqlElement element) {
    // Starts from the injection host, so SQL injected into a function body string finds the CREATE
    // FUNCTION around that string in the outer file.
    return PsiTreeUtil.getParentOfType(InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element), SqlCreateFunctionStatementImpl.class);
  }

  @Override
  public boolean isImportedAtPlace(@NotNull SqlFile sqlFile,
                                   @NotNull DbElementType defintionType,
                                   @NotNull String qName,
                                   @Nullable PsiElement place) {
    // The base dialect's rules are checked first; the PostgreSQL cases below only widen the
    // result.
    if (super.isImportedAtPlace(sqlFile, defintionType, qName, place)) return true;

    // The public schema is always visible; the name is compared case-insensitively.
    if (Comparing.equal(qName, "public", false)) return true;

    // Also visible when the helper, given the jdbc:postgresql: URL prefix, reports a user name
    // matching this schema name.
    if (SqlDialectImplUtil.hasUserNameMatchingSchema(sqlFile, qName, "jdbc:postgresql:")) return true;
    return false;
  }
}
