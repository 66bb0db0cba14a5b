/*
 * Builds an IntelliJ PSI tree for HSQL dialect SQL by driving a PsiBuilder through a set of rule
 * methods. `parse` looks at the requested root element type. Four root types start directly at a
 * matching rule, and any other root parses a whole script of statements through `parseScript` with
 * `statement_parser_`. Each rule method follows the same pattern: check the recursion guard, open
 * a marker, try its parts in order, then roll back on failure or drop or complete the marker on
 * success. Pinned rules keep a partial match once their first part has matched. Statement bodies
 * are handed to the DDL, DML, other and PL parsing classes, and `statement_recover` acts as the
 * lookahead that decides where a broken statement ends. The only state shared between calls is the
 * builder passed through every one of them.
 */
package com.intellij.sql.dialects.hsqldb;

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

import static com.intellij.psi.tree.TokenSet.create;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Stateless apart from the builder it is given: every rule is a static method, so the two parser
 * adapters at the bottom can be shared static instances.
 */
public class HsqlGeneratedParser implements PsiParser {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser");

  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth counter that starts at zero. Every nested rule call receives `level_ + 1`, and each
    // rule passes its level to `recursion_guard_` before doing any work.
    int level_ = 0;
    // Every later call must use the builder returned by `adapt_builder_`, not the one passed in,
    // because the local variable is reassigned here.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // For these four roots no wrapping marker is opened here, so the node for the root comes only
    // from whatever the called rule itself completes.
    if (root_ == HSQL_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == HSQL_SEQUENCE_VALUE_EXPRESSION) {
      sequence_value_expression(builder_, level_ + 1);
    }
    else if (root_ == HSQL_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == HSQL_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // Fallback for any other root type: a single marker of the root type wraps the whole script.
      PsiBuilder.Marker marker_ = builder_.mark();
      // The boolean result is ignored. Success or failure of the script only shows up as nodes and
      // errors inside the tree.
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    // `getTreeBuilt` can only be called once all markers are closed. Each branch above closes its
    // own markers before reaching this point.
    ASTNode treeBuilt = builder_.getTreeBuilt();
    // Enforces the `@NotNull` contract at run time: a missing tree becomes an
    // IllegalStateException instead of a null return.
    if (treeBuilt == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/hsqldb/HsqlGeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  /**
   * Ignores `root_` and always parses a sequence of statements through `statement_parser_`.
   * Because it is protected and non-static, a subclass can supply a different top-level rule.
   */
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Groups of element types treated as compatible by `type_extends_`. The first group holds the
   * CREATE statements, the second query-like expressions and alias definitions, the third only the
   * query and table expressions, and the fourth every statement type including HSQL_STATEMENT
   * itself. A type may appear in several groups; for example, HSQL_CREATE_TABLE_STATEMENT is in
   * both the first and the fourth.
   */
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
      create(HSQL_CREATE_ALIAS_STATEMENT, HSQL_CREATE_ASSERTION_STATEMENT, HSQL_CREATE_CAST_STATEMENT, 
        HSQL_CREATE_CHARSET_STATEMENT, HSQL_CREATE_COLLATION_STATEMENT, HSQL_CREATE_DOMAIN_STATEMENT, 
        HSQL_CREATE_FUNCTION_STATEMENT, HSQL_CREATE_INDEX_STATEMENT, HSQL_CREATE_PROCEDURE_STATEMENT, 
        HSQL_CREATE_ROLE_STATEMENT, HSQL_CREATE_SCHEMA_STATEMENT, HSQL_CREATE_SEQUENCE_STATEMENT, 
        HSQL_CREATE_STATEMENT, HSQL_CREATE_TABLE_STATEMENT, HSQL_CREATE_TRANSLATION_STATEMENT, 
        HSQL_CREATE_TRIGGER_STATEMENT, HSQL_CREATE_TYPE_STATEMENT, HSQL_CREATE_USER_STATEMENT, 
        HSQL_CREATE_VIEW_STATEMENT),
      create(HSQL_COLUMN_ALIAS_DEFINITION, HSQL_COMMA_EXPRESSION, HSQL_EXPLICIT_TABLE_EXPRESSION, 
        HSQL_EXPRESSION, HSQL_EXTENDED_QUERY_EXPRESSION, HSQL_FROM_ALIAS_DEFINITION, 
        HSQL_INTERSECT_EXPRESSION, HSQL_JOIN_EXPRESSION, HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION, 
        HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION, HSQL_QUERY_EXPRESSION, HSQL_SELECT_ALIAS_DEFINITION, 
        HSQL_SEQUENCE_VALUE_EXPRESSION, HSQL_SIMPLE_QUERY_EXPRESSION, HSQL_TABLE_ALIAS_DEFINITION, 
        HSQL_TABLE_EXPRESSION, HSQL_TABLE_REFERENCE, HSQL_UNION_EXPRESSION, 
        HSQL_UNNEST_LATERAL_QUERY_EXPRESSION, HSQL_VALUES_EXPRESSION),
      create(HSQL_EXPLICIT_TABLE_EXPRESSION, HSQL_EXTENDED_QUERY_EXPRESSION, HSQL_FROM_ALIAS_DEFINITION, 
        HSQL_INTERSECT_EXPRESSION, HSQL_JOIN_EXPRESSION, HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION, 
        HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION, HSQL_QUERY_EXPRESSION, HSQL_SIMPLE_QUERY_EXPRESSION, 
        HSQL_TABLE_REFERENCE, HSQL_UNION_EXPRESSION, HSQL_UNNEST_LATERAL_QUERY_EXPRESSION, 
        HSQL_VALUES_EXPRESSION),
      create(HSQL_ALTER_CATALOG_STATEMENT, HSQL_ALTER_CONSTRAINT_STATEMENT, HSQL_ALTER_DOMAIN_STATEMENT, 
        HSQL_ALTER_INDEX_STATEMENT, HSQL_ALTER_ROUTINE_STATEMENT, HSQL_ALTER_SCHEMA_STATEMENT, 
        HSQL_ALTER_SEQUENCE_STATEMENT, HSQL_ALTER_STATEMENT, HSQL_ALTER_TABLE_STATEMENT, 
        HSQL_ALTER_TYPE_STATEMENT, HSQL_ALTER_USER_STATEMENT, HSQL_BACKUP_DATABASE_STATEMENT, 
        HSQL_BLOCK_STATEMENT, HSQL_CALL_STATEMENT, HSQL_CASE_STATEMENT, 
        HSQL_CF_STATEMENT, HSQL_CHECKPOINT_STATEMENT, HSQL_COMMENT_STATEMENT, 
        HSQL_COMMIT_STATEMENT, HSQL_CONNECT_STATEMENT, HSQL_CREATE_ALIAS_STATEMENT, 
        HSQL_CREATE_ASSERTION_STATEMENT, HSQL_CREATE_CAST_STATEMENT, HSQL_CREATE_CHARSET_STATEMENT, 
        HSQL_CREATE_COLLATION_STATEMENT, HSQL_CREATE_DOMAIN_STATEMENT, HSQL_CREATE_FUNCTION_STATEMENT, 
        HSQL_CREATE_INDEX_STATEMENT, HSQL_CREATE_PROCEDURE_STATEMENT, HSQL_CREATE_ROLE_STATEMENT, 
        HSQL_CREATE_SCHEMA_STATEMENT, HSQL_CREATE_SEQUENCE_STATEMENT, HSQL_CREATE_STATEMENT, 
        HSQL_CREATE_TABLE_STATEMENT, HSQL_CREATE_TRANSLATION_STATEMENT, HSQL_CREATE_TRIGGER_STATEMENT, 
        HSQL_CREATE_TYPE_STATEMENT, HSQL_CREATE_USER_STATEMENT, HSQL_CREATE_VIEW_STATEMENT, 
        HSQL_DDL_STATEMENT, HSQL_DECLARE_NONPL_STATEMENT, HSQL_DECLARE_STATEMENT, 
        HSQL_DELETE_STATEMENT, HSQL_DISCONNECT_STATEMENT, HSQL_DML_STATEMENT, 
        HSQL_DROP_ASSERTION_STATEMENT, HSQL_DROP_CAST_STATEMENT, HSQL_DROP_CHARACTER_SET_STATEMENT, 
        HSQL_DROP_COLLATION_STATEMENT, HSQL_DROP_DOMAIN_STATEMENT, HSQL_DROP_INDEX_STATEMENT, 
        HSQL_DROP_ROLE_STATEMENT, HSQL_DROP_ROUTINE_STATEMENT, HSQL_DROP_SCHEMA_STATEMENT, 
        HSQL_DROP_SEQUENCE_STATEMENT, HSQL_DROP_STATEMENT, HSQL_DROP_TABLE_STATEMENT, 
        HSQL_DROP_TRANSLATION_STATEMENT, HSQL_DROP_TRIGGER_STATEMENT, HSQL_DROP_VIEW_STATEMENT, 
        HSQL_EXPLAIN_PLAN_STATEMENT, HSQL_FOR_LOOP_STATEMENT, HSQL_GENERAL_PL_STATEMENT, 
        HSQL_GET_DIAGNOSTICS_STATEMENT, HSQL_GRANT_STATEMENT, HSQL_IF_STATEMENT, 
        HSQL_INSERT_STATEMENT, HSQL_ITERATE_STATEMENT, HSQL_LEAVE_STATEMENT, 
        HSQL_LOOP_STATEMENT, HSQL_MERGE_INTO_STATEMENT, HSQL_OTHER_STATEMENT, 
        HSQL_PL_SET_STATEMENT, HSQL_PL_STATEMENT, HSQL_REPEAT_LOOP_STATEMENT, 
        HSQL_RESIGNAL_STATEMENT, HSQL_RETURN_STATEMENT, HSQL_REVOKE_STATEMENT, 
        HSQL_ROLLBACK_STATEMENT, HSQL_SAVEPOINT_STATEMENT, HSQL_SCRIPT_STATEMENT, 
        HSQL_SELECT_STATEMENT, HSQL_SET_STATEMENT, HSQL_SHUTDOWN_STATEMENT, 
        HSQL_SIGNAL_STATEMENT, HSQL_STATEMENT, HSQL_TRUNCATE_SCHEMA_STATEMENT, 
        HSQL_TRUNCATE_TABLE_STATEMENT, HSQL_UPDATE_STATEMENT, HSQL_WHILE_LOOP_STATEMENT),
  };

  /**
   * Returns true when both types appear together in at least one set, checking the sets in order
   * and stopping at the first hit. For example, (HSQL_CREATE_TABLE_STATEMENT, HSQL_STATEMENT)
   * matches the fourth set. The test is symmetric, so swapping the arguments gives the same
   * answer. A type found in no set gives false even when paired with itself: (HSQL_REFERENCE_LIST,
   * HSQL_REFERENCE_LIST) is false.
   */
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  // column_reference ("," column_reference)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // Comma-separated column references with no wrapping node of its own; the caller's marker
    // supplies the node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    // `result_` tracks whether the whole rule matched, and `pinned_` whether its first element
    // did. After a pin, failure no longer rolls back.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // `column_list_1` returns true unless its recursion guard trips, so in practice `result_` is
    // false only when the first reference is missing.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // Rolls back only when nothing was pinned, so a list whose first reference parsed is kept as
    // it is even if its tail is broken.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete list still reports success to its caller, so parsing continues past
    // the damaged part.
    return result_ || pinned_;
  }

  // ("," column_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    // Zero or more ", reference" repetitions. Every exit after the guard returns true, so an empty
    // tail is fine.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // Offset before each iteration, used to detect an iteration that succeeded without consuming
    // anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Without this progress check, a repetition that matched an empty span would loop forever at
      // the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," column_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    // A single ", reference" pair, pinned on the comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A failed comma is not pinned and rolls back, which is how the enclosing loop learns there
    // are no more items.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma, a missing reference still returns true via the pin. For example, in "a, )"
    // the comma is consumed, the reference fails, the loop sees progress, and the next iteration
    // fails cleanly at ")".
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "(" column_list ")"
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesized column list, completed as an HSQL_REFERENCE_LIST node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Quick exit before any marker or error section is opened when the next token is not "(", so a
    // caller probing for an optional list pays almost nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = HSQL_LEFT_PAREN
    // The list's result goes through `report_error_` so a bad or empty list is reported while the
    // rule stays pinned on "(".
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // `pinned_` is tested before `result_`, so ")" is still consumed when the inner list failed.
    // For "()", "(" pins, the list fails, ")" is consumed, and the node is still completed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_REFERENCE_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(")"|","|";")
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead: true when the next token is not ")", "," or ";".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // The marker is always rolled back, so this check never consumes input whatever it returns.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ")"|","|";"
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    // Tries the three terminator tokens in order and stops at the first that matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SEMICOLON);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // marks an empty expression node and always succeeds
  public static boolean expression(PsiBuilder builder_, int level_) {
    // Consumes no tokens, checks no recursion guard and ignores `level_`, so it succeeds on any
    // input, including an empty one.
    builder_.mark().done(HSQL_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref ("," index_column_ref)*
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // Same shape as `column_list`, but each item is an index column that may carry ASC or DESC.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // As in `column_list`, the repeat helper returns true after its guard, so failure here comes
    // from the first item alone.
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // A pinned first item makes the rule succeed even when a later item is broken.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ("," index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    // Same progress-checked loop as `column_list_1`, applied to index column items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A guard against a successful item that consumed nothing, which would otherwise spin
      // forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, like `column_list_1_0`. A comma followed by something other than a
    // reference still counts as progress.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // "(" index_column_list ")"
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // Parenthesized index column list. It produces the same HSQL_REFERENCE_LIST node type as
    // `column_list_as_ref_list`.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Returns false at once without opening a marker when "(" is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = HSQL_LEFT_PAREN
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // The closing paren is attempted whenever "(" matched, even if the list inside failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_REFERENCE_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_reference ("ASC" | "DESC")?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // Not pinned: if the reference fails, everything rolls back and false is returned, which stops
    // the comma loop in the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // The optional suffix returns true after its guard, so "id", "id ASC" and "id DESC" all
    // succeed.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ("ASC" | "DESC")?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // Result ignored on purpose: the suffix is optional, and its own rollback leaves the builder
    // untouched when neither keyword is present.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // "ASC" | "DESC"
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is tried before DESC. At most one of them is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ("NEXT"|"CURRENT") "VALUE" "FOR" sequence_reference
  public static boolean sequence_value_expression(PsiBuilder builder_, int level_) {
    // Matches NEXT or CURRENT, then VALUE FOR, then a sequence reference, all or nothing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression")) return false;
    // `replaceVariants` runs only when the next token is neither CURRENT nor NEXT. The early false
    // return happens only if it returns true; otherwise the full attempt below still runs.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CURRENT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_NEXT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<sequence value expression>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame is labelled "<sequence value expression>" for the error-recording section. It is
    // not pinned, so `pinned_` is passed as false on exit.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence value expression>");
    result_ = sequence_value_expression_0(builder_, level_ + 1);
    // VALUE and FOR are consumed as a fixed pair after the leading keyword.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_VALUE, HSQL_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // The node is completed only on a full match. Input such as "NEXT VALUE x" rolls back to
    // before NEXT and returns false.
    if (result_) {
      marker_.done(HSQL_SEQUENCE_VALUE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // "NEXT"|"CURRENT"
  private static boolean sequence_value_expression_0(PsiBuilder builder_, int level_) {
    // NEXT is tried before CURRENT, and exactly one of them must be present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CURRENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // statement_inner <<statement_recover_parser()>>
  public static boolean statement(PsiBuilder builder_, int level_) {
    // Parses one statement and makes sure it ends up under a node compatible with HSQL_STATEMENT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // Start offset, compared below with the last completed node to find out whether the inner rule
    // already produced a statement node covering this position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    result_ = statement_inner(builder_, level_ + 1);
    // `getLatestDoneMarker` is consulted only on success. After a failure the last done marker
    // could belong to unrelated earlier input.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the inner rule already completed a statement-family node starting here, such as
    // HSQL_CREATE_TABLE_STATEMENT, the outer marker is dropped so the statement is not wrapped
    // twice.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), HSQL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise a successful inner parse is wrapped in a plain HSQL_STATEMENT node.
      marker_.done(HSQL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // `statement_recover_parser_` is handed to the helper as the recovery predicate for this
    // section. It marks which following tokens still belong to the current statement.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement |
  //     dml_statement |
  //     other_statement |
  //     general_pl_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    // Ordered choice where the first alternative that succeeds wins. Reordering these calls
    // changes which parser claims input that more than one of them could accept.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = HsqlDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.general_pl_statement(builder_, level_ + 1);
    // If all four alternatives fail, this rollback restores the position held before the first
    // attempt.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !(";"|label_definition|"ALTER"|"BACKUP"|"BEGIN"|"CASE"|"CHECKPOINT"|
  //       "COMMENT"|"COMMIT"|"CONNECT"|"CREATE"|
  //       "DECLARE"|"DELETE"|"DISCONNECT"|"DROP"|
  //       "EXPLAIN"|"FOR"|"GET"|"GRANT"|
  //       "IF"|"INSERT"|"ITERATE"|"LEAVE"|
  //       "LOOP"|"MERGE"|"REPEAT"|"RESIGNAL"|"RETURN"|
  //       "REVOKE"|"ROLLBACK"|"SAVEPOINT"|"SCRIPT"|"SELECT"|"SET"|
  //       "SHUTDOWN"|"SIGNAL"|"TABLE"|"TRUNCATE"|"UPDATE"|"VALUES"|
  //       "WHILE"|"WITH"|"ELSE"|"ELSEIF"|"END"|"UNTIL"|"WHEN")
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // Negative lookahead that stays true until the next token can start a statement or close a
    // block, or is ";". For "foo bar ; SELECT" it is true at foo and at bar and false at ";".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    // Always rolled back, so even a matched label definition or keyword is never consumed by the
    // recovery check.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // ";"|label_definition|"ALTER"|"BACKUP"|"BEGIN"|"CASE"|"CHECKPOINT"|
  //       "COMMENT"|"COMMIT"|"CONNECT"|"CREATE"|
  //       "DECLARE"|"DELETE"|"DISCONNECT"|"DROP"|
  //       "EXPLAIN"|"FOR"|"GET"|"GRANT"|
  //       "IF"|"INSERT"|"ITERATE"|"LEAVE"|
  //       "LOOP"|"MERGE"|"REPEAT"|"RESIGNAL"|"RETURN"|
  //       "REVOKE"|"ROLLBACK"|"SAVEPOINT"|"SCRIPT"|"SELECT"|"SET"|
  //       "SHUTDOWN"|"SIGNAL"|"TABLE"|"TRUNCATE"|"UPDATE"|"VALUES"|
  //       "WHILE"|"WITH"|"ELSE"|"ELSEIF"|"END"|"UNTIL"|"WHEN"
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    // The semicolon is checked first, then the `label_definition` rule, then single keywords. The
    // keywords include block enders such as ELSE, END, UNTIL and WHEN, so recovery inside a PL
    // block stops at the block boundary.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SEMICOLON);
    // `label_definition` is a full rule, not a single token, so it may build nodes. The caller's
    // rollback discards them.
    if (!result_) result_ = HsqlPlParsing.label_definition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_BACKUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_CASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_CHECKPOINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_COMMIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_CONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_DISCONNECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_EXPLAIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_GET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_IF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_INSERT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_ITERATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_LEAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_LOOP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_MERGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_REPEAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_RESIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_ROLLBACK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SAVEPOINT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SCRIPT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SHUTDOWN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_SIGNAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_WHILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_WITH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_UNTIL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, HSQL_WHEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // Table reference followed by a required parenthesized column list. For "t (a, b)" this yields
    // an HSQL_TABLE_COLUMN_LIST node holding the reference and an HSQL_REFERENCE_LIST.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference: "t" with no "(" still completes the node and returns true,
    // leaving the missing list to the error section.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    // Rolls back only when the table reference itself was missing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Same as `table_column_list`, but the list items accept ASC or DESC. It completes the same
    // HSQL_TABLE_COLUMN_LIST node type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // Uses the index list variant, so "t (a DESC, b)" is accepted here but not by
    // `table_column_list`.
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    // Like `table_column_list`, but the column list is optional, so a bare "t" is a full match
    // rather than a pinned partial one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The optional helper returns true after its guard, so the result here depends only on the
    // table reference.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_TABLE_COLUMN_LIST);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    // The result of `column_list_as_ref_list` is ignored because it returns false without side
    // effects when "(" is absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapter that lets `parseScript` call `statement` once per statement through the Parser
   * interface, adding one level of depth.
   */
  static final GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Adapter that exposes `statement_recover` as the recovery predicate that `statement` passes to
   * `exitErrorRecordingSection`.
   */
  static final GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
