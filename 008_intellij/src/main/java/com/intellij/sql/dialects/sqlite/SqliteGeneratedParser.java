/*
 * Parses SQLite scripts into a PSI tree on top of a PsiBuilder, using static rule methods that
 * each take the builder and a nesting level and return whether they matched. parse picks an entry
 * rule by the requested root type; for any other root it parses a whole script statement by
 * statement through statement_parser_, then skips leftover tokens under one root node. Most rules
 * follow one pattern: guard against deep recursion, open a marker, try sub-rules in order, then
 * either roll back, drop the marker, or close it as a typed node. Statement bodies come from the
 * DDL, DML and other-statement parsers, while this class holds column and index lists, table
 * column lists and recovery predicates. type_extends_ and EXTENDS_SETS_ tell statement when an
 * inner node already is a statement, so no extra wrapper is made.
 */
package com.intellij.sql.dialects.sqlite;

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

public class SqliteGeneratedParser implements PsiParser {
  /**
   * Logger registered under this class's fully qualified name; it is static, so one logger serves
   * the whole class.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(final IElementType root_, final PsiBuilder builder_) {
    // The level starts at zero here and rules call their sub-rules with one more, which is the
    // depth that recursion_guard_ checks.
    final int level_ = 0;
    // getTreeBuilt at the end is called on this adapted builder, the same one every rule below
    // receives.
    final PsiBuilder builder_1_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // Three root types get a direct entry rule, so a fragment of that kind can be parsed on its
    // own; any other root falls through to full-script parsing.
    if (root_ == SqliteTypes.SQLITE_EXPRESSION) {
      expression(builder_1_, level_ + 1);
    }
    else if (root_ == SqliteTypes.SQLITE_STATEMENT) {
      statement(builder_1_, level_ + 1);
    }
    else if (root_ == SqliteTypes.SQLITE_TABLE_COLUMN_LIST) {
      table_column_list(builder_1_, level_ + 1);
    }
    else {
      // The root marker is opened before any statement so that every node made by the script parse
      // nests inside it.
      final PsiBuilder.Marker marker_ = builder_1_.mark();
      parse_root_(root_, builder_1_, level_);
      // Tokens the script parse left unconsumed are skipped here, so the root node spans the whole
      // input before it is closed.
      while (builder_1_.getTokenType() != null) {
          builder_1_.advanceLexer();
      }
      marker_.done(root_);
    }
    return builder_1_.getTreeBuilt();
  }

  /**
   * Ignores root_ and parses a script, with statement_parser_ as the per-statement rule; level_
   * plus one keeps the depth counting up from parse.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
        return SqlGeneratedParserUtil.parseScript(builder_, level_+1, statement_parser_); 
  }

  /**
   * Groups of element types that count as one family; two types extend each other only when a
   * single group holds both. For example, SQLITE_SELECT_STATEMENT and SQLITE_STATEMENT share the
   * last group, while SQLITE_EXPRESSION and SQLITE_STATEMENT share none. The create-statement
   * types appear in both the first and the last group.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(SqliteTypes.SQLITE_CREATE_INDEX_STATEMENT, SqliteTypes.SQLITE_CREATE_SAVEPOINT_STATEMENT, SqliteTypes.SQLITE_CREATE_SCHEMA_STATEMENT, 
                SqliteTypes.SQLITE_CREATE_STATEMENT, SqliteTypes.SQLITE_CREATE_TABLE_STATEMENT, SqliteTypes.SQLITE_CREATE_TRIGGER_STATEMENT, 
                SqliteTypes.SQLITE_CREATE_VIEW_STATEMENT, SqliteTypes.SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT),
    TokenSet.create(SqliteTypes.SQLITE_EXPRESSION, SqliteTypes.SQLITE_SELECT_ALIAS_DEFINITION, SqliteTypes.SQLITE_TABLE_EXPRESSION),
    TokenSet.create(SqliteTypes.SQLITE_FROM_ALIAS_DEFINITION, SqliteTypes.SQLITE_INTERSECT_EXPRESSION, SqliteTypes.SQLITE_JOIN_EXPRESSION, 
                SqliteTypes.SQLITE_PARENTHESIZED_JOIN_EXPRESSION, SqliteTypes.SQLITE_PARENTHESIZED_QUERY_EXPRESSION, SqliteTypes.SQLITE_QUERY_EXPRESSION, 
                SqliteTypes.SQLITE_SIMPLE_QUERY_EXPRESSION, SqliteTypes.SQLITE_TABLE_REFERENCE, SqliteTypes.SQLITE_UNION_EXPRESSION, 
                SqliteTypes.SQLITE_VALUES_EXPRESSION),
    TokenSet.create(SqliteTypes.SQLITE_ALTER_STATEMENT, SqliteTypes.SQLITE_ALTER_TABLE_STATEMENT, SqliteTypes.SQLITE_ANALYZE_STATEMENT, 
                SqliteTypes.SQLITE_BEGIN_TRANSACTION_STATEMENT, SqliteTypes.SQLITE_COMMIT_TRANSACTION_STATEMENT, SqliteTypes.SQLITE_CREATE_INDEX_STATEMENT, 
                SqliteTypes.SQLITE_CREATE_SAVEPOINT_STATEMENT, SqliteTypes.SQLITE_CREATE_SCHEMA_STATEMENT, SqliteTypes.SQLITE_CREATE_STATEMENT, 
                SqliteTypes.SQLITE_CREATE_TABLE_STATEMENT, SqliteTypes.SQLITE_CREATE_TRIGGER_STATEMENT, SqliteTypes.SQLITE_CREATE_VIEW_STATEMENT, 
                SqliteTypes.SQLITE_CREATE_VIRTUAL_TABLE_STATEMENT, SqliteTypes.SQLITE_DDL_STATEMENT, SqliteTypes.SQLITE_DELETE_STATEMENT, 
                SqliteTypes.SQLITE_DETACH_DATABASE_STATEMENT, SqliteTypes.SQLITE_DML_STATEMENT, SqliteTypes.SQLITE_DROP_INDEX_STATEMENT, 
                SqliteTypes.SQLITE_DROP_STATEMENT, SqliteTypes.SQLITE_DROP_TABLE_STATEMENT, SqliteTypes.SQLITE_DROP_TRIGGER_STATEMENT, 
                SqliteTypes.SQLITE_DROP_VIEW_STATEMENT, SqliteTypes.SQLITE_EXPLAIN_STATEMENT, SqliteTypes.SQLITE_INSERT_STATEMENT, 
                SqliteTypes.SQLITE_OTHER_STATEMENT, SqliteTypes.SQLITE_PRAGMA_STATEMENT, SqliteTypes.SQLITE_RAISE_STATEMENT, SqliteTypes.SQLITE_REINDEX_STATEMENT, 
                SqliteTypes.SQLITE_RELEASE_SAVEPOINT_STATEMENT, SqliteTypes.SQLITE_ROLLBACK_TRANSACTION_STATEMENT, SqliteTypes.SQLITE_SELECT_STATEMENT, 
                SqliteTypes.SQLITE_STATEMENT, SqliteTypes.SQLITE_UPDATE_STATEMENT, SqliteTypes.SQLITE_VACUUM_STATEMENT)
  };

  /**
   * Linear scan over the groups that returns true as soon as one contains both types, so a type
   * found in no group does not even extend itself. statement uses it to decide whether its wrapper
   * marker is needed.
   */
  public static boolean type_extends_(final IElementType child_, final IElementType parent_) {
    for (final TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // YES | TRUE | ON | NO | FALSE | OFF | number
  static boolean boolean_literal(PsiBuilder builder_, int level_) {
    // Rules here begin with this check and fail without touching the builder when recursion_guard_
    // refuses the current level and rule name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "boolean_literal")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in the order written and the first token that matches wins.
    // parseNumber is reached only after all six keywords fail, so a value such as 1 goes to it,
    // while ON is taken as a keyword.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_YES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_FALSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_OFF);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The literal gets no node of its own. On success the marker is dropped, so the consumed token
    // sits directly in the caller's node; on failure the builder is reset to where it started.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_name (COMMA column_name)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section opened here is closed by the exitErrorRecordingSection call at
    // the end, with the same level and section name.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Pin at the first item: once a column reference has been read, the rule is committed and
    // reports success even if the rest fails, so errors stay inside this list instead of undoing
    // it.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // The marker is only dropped, never closed as a node, so the column references become children
    // of the caller's node, such as the reference list built in column_list_as_ref_list.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even with result_ false, so callers see a partial list as a
    // match.
    return result_ || pinned_;
  }

  // (COMMA column_name)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // Zero repetitions are allowed, so this always returns true. The loop stops only on a failed
    // repetition or on one that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      // A repetition that succeeded without moving the offset would loop forever, so the guard is
      // called and the loop ends instead.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA column_name
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    // Pinned on the comma. For input "a, )" the comma is consumed and the missing name fails, yet
    // this returns true with the marker dropped. column_list_1 sees progress and tries again; the
    // next attempt finds no comma before the parenthesis, rolls back and ends the loop.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Cheap look-ahead that fails before any marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ receives the column_list result; neither call happens when the left
    // parenthesis was not read.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // pinned_ comes first, not result_, so the closing parenthesis is still tried after a broken
    // column list. With input "(a, b" the list matches, but the missing RIGHT_PAREN makes result_
    // false while pinned_ keeps the node.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Closed as SQLITE_REFERENCE_LIST, holding the parentheses and the column references,
      // whenever the left parenthesis was read.
      marker_.done(SqliteTypes.SQLITE_REFERENCE_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(RIGHT_PAREN|COMMA|SEMICOLON)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Negative look-ahead: the inner match is inverted and the marker is always rolled back. This
    // rule therefore consumes no token and only answers whether the next token lies outside the
    // set.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    // Pinned is passed as false, since a predicate has nothing to commit to.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RIGHT_PAREN|COMMA|SEMICOLON
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Whatever consumeTokenFast takes here is undone by the rollback in
    // comma_paren_semicolon_recover.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // produces an empty expression node without consuming tokens
  public static boolean expression(PsiBuilder builder_, int level_) {
    // There is no recursion guard or error section, and the returned value never depends on the
    // input.
    builder_.mark().done(SqliteTypes.SQLITE_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref
  //                (COMMA index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinned shape as column_list, but each item is an index column reference that may carry
    // a collation and a sort direction.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than closed, so the index column items become children of the
      // SQLITE_REFERENCE_LIST made by index_column_list_as_ref_list.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Stops on the first failed repetition or on one that consumed nothing, and returns true
      // even with zero repetitions.
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_COMMA);
    // Comma pin as in column_list_1_0: a comma followed by a broken reference still counts as a
    // repetition that made progress.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN index_column_list RIGHT_PAREN
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SqliteTypes.SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // Same ordering as in column_list_as_ref_list: the closing parenthesis is tried even after
    // index_column_list failed, as long as the left one was read.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SqliteTypes.SQLITE_REFERENCE_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_name collate_clause? sort_dir?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // No pin here. Both optional parts always return true, so the result rests on the column
    // reference alone, and a missing name rolls back everything.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    result_ = result_ && index_column_ref_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // collate_clause?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The collate_clause result is ignored, which makes the clause optional.
    SqliteDdlParsing.collate_clause(builder_, level_+1);
    return true;
  }

  // sort_dir?
  private static boolean index_column_ref_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2")) return false;
    // Optional sort direction: "a DESC" consumes DESC, while "a" leaves the builder in place
    // because index_column_ref_2_0 rolled back.
    index_column_ref_2_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is tried before DESC, and at most one of them is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SqliteTypes.SQLITE_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The start offset is recorded so the check below can tell whether the last finished node
    // began exactly where this statement began.
    int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // The three statement families are tried in this order and the first match wins, so DDL takes
    // precedence over DML, and DML over other statements, for the same input.
    result_ = SqliteDdlParsing.ddl_statement(builder_, level_+1);
    if (!result_) result_ = SqliteDmlParsing.dml_statement(builder_, level_+1);
    if (!result_) result_ = SqliteOtherParsing.other_statement(builder_, level_+1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the inner parser already closed a node at the same start offset whose type is in the
    // statement family, that node is the statement and the wrapper is dropped. A
    // SQLITE_CREATE_TABLE_STATEMENT starting at start_ is kept as is, while a node of a type
    // outside that family, or one starting later, is wrapped in SQLITE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), SqliteTypes.SQLITE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SqliteTypes.SQLITE_STATEMENT);
    }
    else {
      // Nothing matched, so the builder is reset and the section exit below handles what follows.
      marker_.rollbackTo();
    }
    // statement_recover_parser_ is handed to the section exit as the recovery rule for
    // "<statement>"; statement_recover keeps returning true until one of its listed tokens is
    // next.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(SEMICOLON|SELECT|CREATE|DROP|ALTER|UPDATE|DELETE)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Negative look-ahead like comma_paren_semicolon_recover: it is always rolled back, consumes
    // nothing, and returns true while the next token is neither a semicolon nor one of the listed
    // keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // SEMICOLON|SELECT|CREATE|DROP|ALTER|UPDATE|DELETE
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Only these seven tokens make the look-ahead match. A token such as INSERT is not among them,
    // so statement_recover still returns true in front of it.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SqliteTypes.SQLITE_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_name column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    // Pinned on the table reference: once a table name is read, the node is closed as
    // SQLITE_TABLE_COLUMN_LIST and the rule succeeds even when the parenthesised column list is
    // missing or broken.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // column_list_as_ref_list fails without consuming anything unless LEFT_PAREN is next.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SqliteTypes.SQLITE_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_name index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    // Same shape as table_column_list, but the parenthesised part is an index column list; the
    // node type is still SQLITE_TABLE_COLUMN_LIST.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SqliteTypes.SQLITE_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_name column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    // pinned_ is never set in this rule, so the result rests only on the table reference, and a
    // missing table name rolls back everything.
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The column list is optional here, so "t" alone already yields a SQLITE_TABLE_COLUMN_LIST
    // node holding just the table reference.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SqliteTypes.SQLITE_TABLE_COLUMN_LIST);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // The result is discarded. A missing "(" leaves nothing consumed, and a broken list still
    // leaves its partial SQLITE_REFERENCE_LIST in place, since that rule is pinned.
    column_list_as_ref_list(builder_, level_+1);
    return true;
  }

  /**
   * Wraps statement as a Parser object so parseScript can call it for each statement; the added
   * level keeps the recursion depth growing.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement(builder_, level_+1);
    }
  };

  /**
   * Wraps statement_recover as a Parser object, for use as the recovery rule in statement.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement_recover(builder_, level_+1);
    }
  };

}
