/*
 * Parses SQL-92 text into a PsiBuilder tree. parse either runs one rule chosen by the requested
 * root type (expression, statement or table column list) or parses a whole script by applying
 * statement_parser_ repeatedly. Most rules share one pattern: a recursion guard, a marker that is
 * dropped, completed or rolled back, and an error-recording section entered before and exited
 * after the match. A rule whose first token matches is pinned and reports success even if later
 * parts fail, so errors are recorded instead of backtracking. statement tries DDL, DML, other and
 * PL alternatives in that order and recovers with statement_recover.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92GeneratedParser implements PsiParser {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92GeneratedParser");

    @Override
    @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth starts at 0 and each nested rule call passes level_ + 1; the recursion guards check
    // this depth.
    int level_ = 0;
    // The adapted builder replaces the incoming one, and every rule below works on that returned
    // instance.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    if (root_ == Sql92Types.SQL92_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == Sql92Types.SQL92_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == Sql92Types.SQL92_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // The root marker is opened before parsing so that done(root_) wraps every node the script
      // parser builds.
      Marker marker_ = builder_.mark();
      parse_root_(root_, builder_, level_);
      // Tokens the script parser left unconsumed are skipped here so they end up inside the root
      // node rather than after it.
      while (builder_.getTokenType() != null) {
        builder_.advanceLexer();
      }
      marker_.done(root_);
    }
    ASTNode treeBuilt = builder_.getTreeBuilt();
    // Enforces the @NotNull contract of parse: a missing tree is reported as an exception rather
    // than returned.
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/sql92/Sql92GeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  /**
   * Used for every root type not handled explicitly in parse; root_ itself is ignored and the
   * whole input is treated as a script of statements.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Each set groups element types that type_extends_ treats as related. For example,
   * SQL92_SELECT_STATEMENT and SQL92_STATEMENT are both in the last set, so a SELECT node counts
   * as a statement.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    TokenSet.create(Sql92Types.SQL92_CREATE_ASSERTION_STATEMENT, Sql92Types.SQL92_CREATE_CHARACTER_SET_STATEMENT, Sql92Types.SQL92_CREATE_COLLATION_STATEMENT, Sql92Types.SQL92_CREATE_DOMAIN_STATEMENT, Sql92Types.SQL92_CREATE_MODULE_STATEMENT, Sql92Types.SQL92_CREATE_SCHEMA_STATEMENT, Sql92Types.SQL92_CREATE_STATEMENT, Sql92Types.SQL92_CREATE_TABLE_STATEMENT, Sql92Types.SQL92_CREATE_TRANSACTION_STATEMENT, Sql92Types.SQL92_CREATE_VIEW_STATEMENT),
    TokenSet.create(Sql92Types.SQL92_COLUMN_ALIAS_DEFINITION, Sql92Types.SQL92_COMMA_EXPRESSION, Sql92Types.SQL92_EXPLICIT_TABLE_EXPRESSION, Sql92Types.SQL92_EXPRESSION, Sql92Types.SQL92_FROM_ALIAS_DEFINITION, Sql92Types.SQL92_INTERSECT_EXPRESSION, Sql92Types.SQL92_JOIN_EXPRESSION, Sql92Types.SQL92_PARENTHESIZED_QUERY_EXPRESSION, Sql92Types.SQL92_PARENTHESIZED_TABLE_EXPRESSION, Sql92Types.SQL92_QUERY_EXPRESSION, Sql92Types.SQL92_SELECT_ALIAS_DEFINITION, Sql92Types.SQL92_SIMPLE_QUERY_EXPRESSION, Sql92Types.SQL92_TABLE_ALIAS_DEFINITION, Sql92Types.SQL92_TABLE_EXPRESSION, Sql92Types.SQL92_TABLE_REFERENCE, Sql92Types.SQL92_UNION_EXPRESSION, Sql92Types.SQL92_VALUES_EXPRESSION),
    TokenSet.create(Sql92Types.SQL92_FROM_ALIAS_DEFINITION, Sql92Types.SQL92_INTERSECT_EXPRESSION, Sql92Types.SQL92_JOIN_EXPRESSION, Sql92Types.SQL92_PARENTHESIZED_TABLE_EXPRESSION, Sql92Types.SQL92_QUERY_EXPRESSION, Sql92Types.SQL92_SIMPLE_QUERY_EXPRESSION, Sql92Types.SQL92_TABLE_REFERENCE, Sql92Types.SQL92_UNION_EXPRESSION, Sql92Types.SQL92_VALUES_EXPRESSION),
    TokenSet.create(Sql92Types.SQL92_ALLOCATE_CURSOR_STATEMENT, Sql92Types.SQL92_ALLOCATE_DESCRIPTOR_STATEMENT, Sql92Types.SQL92_ALTER_DOMAIN_STATEMENT, Sql92Types.SQL92_ALTER_STATEMENT, Sql92Types.SQL92_ALTER_TABLE_STATEMENT, Sql92Types.SQL92_CLOSE_CURSOR_STATEMENT, Sql92Types.SQL92_COMMIT_STATEMENT, Sql92Types.SQL92_CONNECT_STATEMENT, Sql92Types.SQL92_CREATE_ASSERTION_STATEMENT, Sql92Types.SQL92_CREATE_CHARACTER_SET_STATEMENT, Sql92Types.SQL92_CREATE_COLLATION_STATEMENT, Sql92Types.SQL92_CREATE_DOMAIN_STATEMENT, Sql92Types.SQL92_CREATE_MODULE_STATEMENT, Sql92Types.SQL92_CREATE_SCHEMA_STATEMENT, Sql92Types.SQL92_CREATE_STATEMENT, Sql92Types.SQL92_CREATE_TABLE_STATEMENT, Sql92Types.SQL92_CREATE_TRANSACTION_STATEMENT, Sql92Types.SQL92_CREATE_VIEW_STATEMENT, Sql92Types.SQL92_DDL_STATEMENT, Sql92Types.SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT, Sql92Types.SQL92_DEALLOCATE_PREPARED_STATEMENT, Sql92Types.SQL92_DELETE_STATEMENT, Sql92Types.SQL92_DESCRIBE_STATEMENT, Sql92Types.SQL92_DISCONNECT_STATEMENT, Sql92Types.SQL92_DML_STATEMENT, Sql92Types.SQL92_DROP_ASSERTION_STATEMENT, Sql92Types.SQL92_DROP_CHARACTER_SET_STATEMENT, Sql92Types.SQL92_DROP_COLLATION_STATEMENT, Sql92Types.SQL92_DROP_DOMAIN_STATEMENT, Sql92Types.SQL92_DROP_SCHEMA_STATEMENT, Sql92Types.SQL92_DROP_STATEMENT, Sql92Types.SQL92_DROP_TABLE_STATEMENT, Sql92Types.SQL92_DROP_TRANSLATION_STATEMENT, Sql92Types.SQL92_DROP_VIEW_STATEMENT, Sql92Types.SQL92_EXECUTE_IMMEDIATE_STATEMENT, Sql92Types.SQL92_EXECUTE_STATEMENT, Sql92Types.SQL92_FETCH_CURSOR_STATEMENT, Sql92Types.SQL92_GENERAL_PL_STATEMENT, Sql92Types.SQL92_GET_DESCRIPTOR_STATEMENT, Sql92Types.SQL92_GET_DIAGNOSTICS_STATEMENT, Sql92Types.SQL92_GRANT_STATEMENT, Sql92Types.SQL92_INSERT_STATEMENT, Sql92Types.SQL92_OPEN_CURSOR_STATEMENT, Sql92Types.SQL92_OTHER_STATEMENT, Sql92Types.SQL92_PREPARE_STATEMENT, Sql92Types.SQL92_REVOKE_STATEMENT, Sql92Types.SQL92_ROLLBACK_STATEMENT, Sql92Types.SQL92_SELECT_STATEMENT, Sql92Types.SQL92_SET_STATEMENT, Sql92Types.SQL92_STATEMENT, Sql92Types.SQL92_UPDATE_STATEMENT)
  };

  /**
   * True only when both types appear in one common set, so the relation works both ways:
   * (STATEMENT, SELECT_STATEMENT) is also true. A type found in no set, such as
   * SQL92_REFERENCE_LIST, does not extend even itself.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /**
   * Parses one short column reference followed by any number of ", reference" pairs, e.g. "a, b,
   * c". The marker is dropped rather than completed, so the references attach directly to the
   * caller's node. The rule is pinned on the first reference, so it succeeds whenever that
   * reference matched.
   */
  static boolean column_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // The marker is rolled back only when not even the first reference matched; otherwise the
    // parsed tokens are kept.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero-or-more loop over ", reference" pairs that returns true even when no pair is present. It
   * also stops when an iteration succeeds without moving the offset, which prevents an endless
   * loop on an empty match.
   */
  private static boolean column_list_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Pinned on the comma: for input "a," with no reference after the comma, the pair still returns
   * true with an error recorded, and the outer loop then stops on the next token.
   */
  private static boolean column_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(final PsiBuilder builder_, final int level_) {
    // Parses "( column list )" into a SQL92_REFERENCE_LIST node, pinned on the opening
    // parenthesis.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Fast exit before any marker is created when the next token is not "(", so the optional form
    // in table_opt_column_list costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records an error when the column list fails but keeps going, because the rule
    // is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // Because pinned_ is checked first, the closing parenthesis is tried even when the column list
    // failed. For "()", pinned is true and the list fails, but ")" is still consumed; the rule
    // then returns true with a REFERENCE_LIST node containing an error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_REFERENCE_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(RIGHT_PAREN | COMMA | SEMICOLON)
  static boolean comma_paren_semicolon_recover(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Tries the three tokens in turn and stops at the first match; consumption here is undone by the
   * caller's rollback.
   */
  private static boolean comma_paren_semicolon_recover_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_RIGHT_PAREN);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_COMMA);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SEMICOLON);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Creates an empty SQL92_EXPRESSION node at the current position without consuming any token,
   * and always returns true.
   */
  public static boolean expression(final PsiBuilder builder_, final int level_) {
    Marker marker_ = builder_.mark();
    marker_.done(SQL92_EXPRESSION);
    return true;
  }

  // ddl_statement
  //                        | dml_statement
  //                        | other_statement
  //                        | general_pl_statement
  public static boolean statement(final PsiBuilder builder_, final int level_) {
    // Parses a statement by trying DDL, DML, other and PL statements in that order; the first
    // alternative that succeeds wins, so DDL takes priority when several could match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The start offset is kept so the check below can tell whether the latest completed node
    // begins exactly where this statement began.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = Sql92DdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = Sql92DmlParsing.dml_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = Sql92OtherParsing.other_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = Sql92PlParsing.general_pl_statement(builder_, level_ + 1);
    }
    // If the chosen alternative already completed a node of a statement type starting at this
    // offset, such as SQL92_SELECT_STATEMENT, the outer marker is dropped so that node is not
    // nested inside a generic SQL92_STATEMENT.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), Sql92Types.SQL92_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched tokens are wrapped in a generic SQL92_STATEMENT node.
      marker_.done(Sql92Types.SQL92_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // statement_recover_parser_ is passed as this section's recovery predicate; it holds true
    // until a semicolon or a statement-starting keyword is reached.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_",
                                                               statement_recover_parser_);
    return result_;
  }

  // !(SEMICOLON | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | BEGIN | END | DECLARE)
  static boolean statement_recover(final PsiBuilder builder_, final int level_) {
    // Lookahead predicate that is true when the next token is not one of the ten listed tokens. At
    // "FROM" it returns true; at "SELECT" or ";" it returns false. The rollback keeps the input
    // untouched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean statement_recover_0(final PsiBuilder builder_, final int level_) {
    // Checks the ten tokens in turn and stops at the first that matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SEMICOLON);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CREATE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DROP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ALTER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SELECT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UPDATE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DELETE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_BEGIN);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_END);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DECLARE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL_TABLE_REFERENCE column_list_as_ref_list
  public static boolean table_column_list(final PsiBuilder builder_, final int level_) {
    // Parses a table reference followed by a required parenthesized column list, e.g. "t (a, b)".
    // Nothing pins this rule, so if "(" is missing the whole rule is rolled back and returns
    // false. A broken list after "(" still succeeds, because column_list_as_ref_list is pinned.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQL_TABLE_REFERENCE column_list_as_ref_list?
  public static boolean table_opt_column_list(final PsiBuilder builder_, final int level_) {
    // Same as table_column_list, but the column list is optional: plain "t" also yields a
    // SQL92_TABLE_COLUMN_LIST node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // The result is ignored because the part is optional; the rule returns true whether or not a
    // list was present.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapter that lets parseScript call statement once per statement in the script.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Adapter that exposes statement_recover as the recovery predicate used when statement exits its
   * error section.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
