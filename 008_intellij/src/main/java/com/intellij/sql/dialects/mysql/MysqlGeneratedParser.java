/*
 * Parses MySQL script text into a PSI tree through the IntelliJ PsiBuilder, either as a whole
 * script or, for three specific root types, as a single expression, statement or table column
 * list. Statement parsing tries the DDL, DML, other and PL parsing classes in turn, and the first
 * one that matches wins. Every rule follows one pattern: check the recursion guard, take a marker,
 * try the alternatives, then roll back on failure or drop or complete the marker on success.
 * Pinned rules keep a partial tree once their first element matches. The recover predicates look
 * ahead without consuming anything to decide where error recovery stops. Types that share a set in
 * EXTENDS_SETS_ count as related, so a node already typed as a kind of statement is not wrapped in
 * a second statement node.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

/**
 * Only parse and parse_root_ are instance methods. Every rule is static and receives just the
 * builder and a nesting depth, so all parsing state lives in the builder and its markers.
 */
public class MysqlGeneratedParser implements PsiParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlGeneratedParser");

  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth starts at zero, and each rule passes level_ + 1 to the rules it calls, so
    // recursion_guard_ always gets the current nesting depth.
    int level_ = 0;
    // From here on, all parsing goes through the adapted builder that adapt_builder_ returns, not
    // the one that was passed in.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // Expression, statement and table-column-list roots parse one construct directly, without the
    // enclosing root marker or the loop that skips leftover tokens.
    if (root_ == MysqlTypes.MYSQL_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == MysqlTypes.MYSQL_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == MysqlTypes.MYSQL_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // For any other root type the whole input is parsed as a script, and this marker becomes the
      // single root node around it.
      final PsiBuilder.Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      while(builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    // getTreeBuilt returns the finished tree. The null check turns a missing tree into an
    // IllegalStateException, so the @NotNull contract on the return value holds.
    final ASTNode treeBuilt = builder_.getTreeBuilt();
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/mysql/MysqlGeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    // The root type is not used here. parseScript gets statement_parser_, which calls statement()
    // once per statement in the script.
    return SqlGeneratedParserUtil.parseScript(builder_, level_+1, statement_parser_);
  }

  /**
   * Each set groups element types that type_extends_ treats as mutually related. The last set
   * holds MYSQL_STATEMENT with every concrete statement type, which lets statement() recognise a
   * node that is already a statement. The first set relates the CREATE variants to
   * MYSQL_CREATE_STATEMENT. One type may appear in several sets: MYSQL_JOIN_EXPRESSION is in the
   * second and third sets.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, MysqlTypes.MYSQL_CREATE_FUNCTION_STATEMENT, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT, MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT, MysqlTypes.MYSQL_CREATE_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_CREATE_SCHEMA_STATEMENT, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, MysqlTypes.MYSQL_CREATE_STATEMENT
      , MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT, MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT, MysqlTypes.MYSQL_CREATE_USER_STATEMENT, MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT),
    TokenSet.create(MysqlTypes.MYSQL_COLUMN_ALIAS_DEFINITION, MysqlTypes.MYSQL_COMMA_EXPRESSION, MysqlTypes.MYSQL_EXPRESSION, MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, MysqlTypes.MYSQL_HANDLER_ALIAS_DEFINITION, MysqlTypes.MYSQL_JOIN_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_TABLE_EXPRESSION, MysqlTypes.MYSQL_QUERY_EXPRESSION
      , MysqlTypes.MYSQL_SELECT_ALIAS_DEFINITION, MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION, MysqlTypes.MYSQL_TABLE_ALIAS_DEFINITION, MysqlTypes.MYSQL_TABLE_EXPRESSION, MysqlTypes.MYSQL_TABLE_REFERENCE, MysqlTypes.MYSQL_UNION_EXPRESSION, MysqlTypes.MYSQL_VALUES_EXPRESSION),
    TokenSet.create(MysqlTypes.MYSQL_FROM_ALIAS_DEFINITION, MysqlTypes.MYSQL_JOIN_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_TABLE_EXPRESSION, MysqlTypes.MYSQL_QUERY_EXPRESSION, MysqlTypes.MYSQL_SIMPLE_QUERY_EXPRESSION, MysqlTypes.MYSQL_TABLE_REFERENCE, MysqlTypes.MYSQL_UNION_EXPRESSION, MysqlTypes.MYSQL_VALUES_EXPRESSION),
    TokenSet.create(MysqlTypes.MYSQL_BETWEEN_EXPRESSION, MysqlTypes.MYSQL_BINARY_EXPRESSION, MysqlTypes.MYSQL_CASE_EXPRESSION, MysqlTypes.MYSQL_INTERVAL_LITERAL, MysqlTypes.MYSQL_PARENTHESIZED_EXPRESSION, MysqlTypes.MYSQL_PARENTHESIZED_QUERY_EXPRESSION, MysqlTypes.MYSQL_UNARY_EXPRESSION),
    TokenSet.create(MysqlTypes.MYSQL_ALTER_EVENT_STATEMENT, MysqlTypes.MYSQL_ALTER_FUNCTION_STATEMENT, MysqlTypes.MYSQL_ALTER_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_ALTER_SCHEMA_STATEMENT, MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT, MysqlTypes.MYSQL_ALTER_STATEMENT, MysqlTypes.MYSQL_ALTER_TABLE_STATEMENT, MysqlTypes.MYSQL_ALTER_USER_STATEMENT, MysqlTypes.MYSQL_ALTER_VIEW_STATEMENT, MysqlTypes.MYSQL_ANALYZE_TABLE_STATEMENT, MysqlTypes.MYSQL_BINLOG_STATEMENT, MysqlTypes.MYSQL_BLOCK_STATEMENT, MysqlTypes.MYSQL_CACHE_INDEX_STATEMENT, MysqlTypes.MYSQL_CALL_STATEMENT
      , MysqlTypes.MYSQL_CASE_STATEMENT, MysqlTypes.MYSQL_CF_STATEMENT, MysqlTypes.MYSQL_CHANGE_MASTER_TO_STATEMENT, MysqlTypes.MYSQL_CHECKSUM_TABLE_STATEMENT, MysqlTypes.MYSQL_CHECK_TABLE_STATEMENT, MysqlTypes.MYSQL_CLOSE_CURSOR_STATEMENT, MysqlTypes.MYSQL_COMMIT_STATEMENT, MysqlTypes.MYSQL_CREATE_EVENT_STATEMENT, MysqlTypes.MYSQL_CREATE_FUNCTION_STATEMENT, MysqlTypes.MYSQL_CREATE_INDEX_STATEMENT
      , MysqlTypes.MYSQL_CREATE_PREPARED_STATEMENT, MysqlTypes.MYSQL_CREATE_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_CREATE_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_CREATE_SCHEMA_STATEMENT, MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT, MysqlTypes.MYSQL_CREATE_STATEMENT, MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT, MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT, MysqlTypes.MYSQL_CREATE_USER_STATEMENT, MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT
      , MysqlTypes.MYSQL_CURSOR_STATEMENT, MysqlTypes.MYSQL_DDL_STATEMENT, MysqlTypes.MYSQL_DEALLOCATE_STATEMENT, MysqlTypes.MYSQL_DECLARE_NONPL_STATEMENT, MysqlTypes.MYSQL_DECLARE_STATEMENT, MysqlTypes.MYSQL_DELETE_STATEMENT, MysqlTypes.MYSQL_DESCRIBE_STATEMENT, MysqlTypes.MYSQL_DML_STATEMENT, MysqlTypes.MYSQL_DO_STATEMENT, MysqlTypes.MYSQL_DROP_EVENT_STATEMENT
      , MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT, MysqlTypes.MYSQL_DROP_INDEX_STATEMENT, MysqlTypes.MYSQL_DROP_PROCEDURE_STATEMENT, MysqlTypes.MYSQL_DROP_SAVEPOINT_STATEMENT, MysqlTypes.MYSQL_DROP_SCHEMA_STATEMENT, MysqlTypes.MYSQL_DROP_SERVER_STATEMENT, MysqlTypes.MYSQL_DROP_STATEMENT, MysqlTypes.MYSQL_DROP_TABLE_STATEMENT, MysqlTypes.MYSQL_DROP_TRIGGER_STATEMENT, MysqlTypes.MYSQL_DROP_USER_STATEMENT
      , MysqlTypes.MYSQL_DROP_VIEW_STATEMENT, MysqlTypes.MYSQL_EXECUTE_STATEMENT, MysqlTypes.MYSQL_EXPLAIN_STATEMENT, MysqlTypes.MYSQL_FETCH_CURSOR_STATEMENT, MysqlTypes.MYSQL_FLUSH_STATEMENT, MysqlTypes.MYSQL_GENERAL_PL_STATEMENT, MysqlTypes.MYSQL_GRANT_STATEMENT, MysqlTypes.MYSQL_HANDLER_STATEMENT, MysqlTypes.MYSQL_HELP_STATEMENT, MysqlTypes.MYSQL_IF_STATEMENT
      , MysqlTypes.MYSQL_INSERT_STATEMENT, MysqlTypes.MYSQL_INSTALL_PLUGIN_STATEMENT, MysqlTypes.MYSQL_ITERATE_STATEMENT, MysqlTypes.MYSQL_KILL_STATEMENT, MysqlTypes.MYSQL_LEAVE_STATEMENT, MysqlTypes.MYSQL_LOAD_DATA_STATEMENT, MysqlTypes.MYSQL_LOAD_INDEX_STATEMENT, MysqlTypes.MYSQL_LOAD_XML_STATEMENT, MysqlTypes.MYSQL_LOCK_TABLES_STATEMENT, MysqlTypes.MYSQL_LOOP_STATEMENT
      , MysqlTypes.MYSQL_OPEN_CURSOR_STATEMENT, MysqlTypes.MYSQL_OPTIMIZE_TABLE_STATEMENT, MysqlTypes.MYSQL_OTHER_ADMINISTRATION_STATEMENT, MysqlTypes.MYSQL_OTHER_HANDLER_STATEMENT, MysqlTypes.MYSQL_OTHER_STATEMENT, MysqlTypes.MYSQL_PL_STATEMENT, MysqlTypes.MYSQL_PREPARED_STATEMENT_STATEMENT, MysqlTypes.MYSQL_PURGE_BINARY_LOGS_STATEMENT, MysqlTypes.MYSQL_RENAME_STATEMENT, MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT
      , MysqlTypes.MYSQL_RENAME_USER_STATEMENT, MysqlTypes.MYSQL_REPAIR_TABLE_STATEMENT, MysqlTypes.MYSQL_REPLICATION_STATEMENT, MysqlTypes.MYSQL_RESET_STATEMENT, MysqlTypes.MYSQL_RESIGNAL_STATEMENT, MysqlTypes.MYSQL_RETURN_STATEMENT, MysqlTypes.MYSQL_REVOKE_STATEMENT, MysqlTypes.MYSQL_ROLLBACK_STATEMENT, MysqlTypes.MYSQL_SELECT_STATEMENT, MysqlTypes.MYSQL_SET_PASSWORD_STATEMENT
      , MysqlTypes.MYSQL_SET_STATEMENT, MysqlTypes.MYSQL_SHOW_STATEMENT, MysqlTypes.MYSQL_SIGNAL_STATEMENT, MysqlTypes.MYSQL_START_SLAVE_STATEMENT, MysqlTypes.MYSQL_START_TRANSACTION_STATEMENT, MysqlTypes.MYSQL_STATEMENT, MysqlTypes.MYSQL_STOP_SLAVE_STATEMENT, MysqlTypes.MYSQL_TRANSACTION_STATEMENT, MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT, MysqlTypes.MYSQL_UNINSTALL_PLUGIN_STATEMENT
      , MysqlTypes.MYSQL_UNLOCK_TABLES_STATEMENT, MysqlTypes.MYSQL_UPDATE_STATEMENT, MysqlTypes.MYSQL_USE_SCHEMA_STATEMENT, MysqlTypes.MYSQL_XA_STATEMENT),
  };

  /**
   * The check is symmetric and only asks whether some set contains both types. For example,
   * MYSQL_SELECT_STATEMENT and MYSQL_STATEMENT share the last set, so the call returns true in
   * either argument order. A type that appears in no set is unrelated even to itself.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /**
   * Accepts a charset written either as a reference, parsed into an SQL_CHARSET_REFERENCE node, or
   * as a string literal. The reference is tried first.
   */
  static boolean charset_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_ref")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // On failure, rolling back restores the builder to where this rule started, so the caller can
    // try another alternative from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Has the same shape as charset_ref: a reference parsed as SQL_COLLATION_REFERENCE, or otherwise
   * a string literal.
   */
  static boolean collation_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "collation_ref")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses one or more comma-separated column short references, with no node of its own. Once the
   * first reference matches, the rule is pinned: it reports success and keeps what it parsed, even
   * if a later part is malformed.
   */
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Pinning on the first reference means that later failures are recorded inside the error
    // section, not undone by a rollback.
    pinned_ = result_;
    result_ = result_ && column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells callers that this rule owned the tokens it consumed, even
    // though result_ may be false.
    return result_ || pinned_;
  }

  /**
   * Zero or more ", column" repetitions. The loop always returns true, so an empty tail is fine.
   * For "a, b, c" it consumes ", b" and ", c", then stops at the next non-comma token.
   */
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop stops here and reports
      // through the guard instead of looping forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Matches ", column". The comma pins, so for "a," followed by ")" the comma is kept and true is
   * returned even though no column follows it.
   */
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // The cheap look-ahead skips creating a marker and an error section when the list cannot start
    // here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // The ")" is attempted whenever "(" was consumed, even if the inner list failed, so that a
    // closing parenthesis still gets matched. It is tried before result_ is checked, so a failed
    // list does not stop it being consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    // A rollback happens only when "(" did not match. Otherwise the span is completed as
    // MYSQL_REFERENCE_LIST, even when it contains errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_REFERENCE_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * A look-ahead predicate that returns true while the next token is none of ")", ",", ";" or the
   * delimiter token. It never consumes input, because its marker is always rolled back.
   */
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The NOT section pairs with negating the inner result: a matched stop token means recovery
    // must stop here.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokenFast is tried for each stop token in turn. The first match ends the chain, and
    // only the truth value matters, because the caller discards the consumed token.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Works like comma_paren_semicolon_recover, but ")" is not a stop token, so recovery can run
   * past a closing parenthesis.
   */
  static boolean comma_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_semicolon_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean comma_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_semicolon_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // marks an empty expression node
  public static boolean expression(PsiBuilder builder_, int level_) {
    // mark is followed directly by done with no token consumed, so the node is zero-length at the
    // current offset. level_ is ignored, there is no recursion guard, and the result is always
    // true.
    final PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(MysqlTypes.MYSQL_EXPRESSION);
    return true;
  }

  // index_column_ref (comma index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Has the same pinned structure as column_list, but each element is an index_column_ref, so
    // each element may carry a length and a sort order.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Repeats ", index_column_ref" zero or more times. It stops on the first failed iteration, or at
   * the offset guard if an iteration consumed nothing.
   */
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * The comma pins, so a trailing comma is kept and reported as an error inside the section
   * instead of being rolled back.
   */
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '(' index_column_list ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Mirrors column_list_as_ref_list, but the inner list is index_column_list. It also completes
    // a MYSQL_REFERENCE_LIST node once "(" is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_REFERENCE_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_ref ('(' number ')')? (ASC | DESC)?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // For "name(10) DESC", the column reference matches, index_column_ref_1 takes "(10)" and
    // index_column_ref_2 takes "DESC". Only the column reference is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Both helpers return true whether or not their optional part is present, so this rule fails
    // only on a missing column reference or a recursion guard refusal.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    result_ = result_ && index_column_ref_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The inner result is ignored, which makes the parenthesised length optional.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The three parts must all match. For "(" followed by a non-number, the rollback returns "("
    // to the input, so the caller sees it untouched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean index_column_ref_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2")) return false;
    // The inner result is ignored, which makes the sort keyword optional.
    index_column_ref_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean index_column_ref_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Only ASC or DESC is accepted. When neither is present, the rollback leaves the builder
    // unchanged.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    // Wraps statement_inner in a MYSQL_STATEMENT node, unless the inner parser already produced a
    // statement-typed node at the same start. Failures are recovered using
    // statement_recover_parser_.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The start offset is recorded so that the latest finished node can be checked to see whether
    // it covers this statement from its first token.
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = statement_inner(builder_, level_ + 1);
    // getLatestDoneMarker is consulted only on success. On failure there is no inner node to
    // reuse.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the inner node begins at start_ and its type shares a set with MYSQL_STATEMENT, the
    // wrapper is dropped to avoid nesting one statement node inside another. For example, a
    // MYSQL_SELECT_STATEMENT at start_ stays as the top node.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_STATEMENT)) marker_.drop();
    else if (result_) marker_.done(MysqlTypes.MYSQL_STATEMENT);
    else marker_.rollbackTo();
    // The recover predicate goes to the error section, which gives it the means to skip input up
    // to a statement boundary. The pin flag is false, so the result depends on result_ alone.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  // ddl_statement
  //   | dml_statement
  //   | other_statement |general_pl_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters here: the first alternative that succeeds wins. Text that the DDL parser
    // accepts never reaches the DML, other or PL parsers.
    result_ = MysqlDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = MysqlPlParsing.general_pl_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Returns true while the next token is not a statement boundary or keyword from the list below.
   * Its marker is always rolled back, so checking never consumes input.
   */
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The stop set covers statement terminators and keywords that can begin or continue a
    // statement or block, such as CREATE, SELECT, BEGIN, END, ELSE and WHEN. Recovery does not
    // skip past any of them.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_UNTIL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_WHEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_ref '(' column_list ')'
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // For "t1 (a, b)", the table reference pins, and column_list_as_ref_list builds the
    // MYSQL_REFERENCE_LIST around "(a, b)". The whole span becomes MYSQL_TABLE_COLUMN_LIST.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    // After the table reference matches, the node is completed even if the parenthesised list is
    // missing or broken, so the reference stays in the tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // table_ref index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Same as table_column_list, except that the list elements may carry lengths and ASC or DESC.
    // It completes the same MYSQL_TABLE_COLUMN_LIST node type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Wraps statement() as a Parser object so that parseScript can call it repeatedly. As a static
   * final field, it is set during class initialisation, before parse can run.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Wraps statement_recover() as a Parser object, so that statement() can pass it to
   * exitErrorRecordingSection as its recovery predicate.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
