/*
 * Turns the token stream of a PsiBuilder into a tree of dialect element types by recursive
 * descent. parse picks an entry rule from the requested root type, and for a whole script it feeds
 * each statement to statement through statement_parser_. Every rule method takes the shared
 * builder and a nesting level and opens a marker. It tries its parts in order, then rolls the
 * marker back to undo a miss, or closes it as a node (done), or keeps the tokens without a node
 * (drop). Statement bodies go to the DDL, DML, other and PL parsing classes, while this class
 * holds the shared list helpers for columns, index columns, table column lists and WITH options.
 * Pinned rules report success once their first part matches, so partly typed text still yields a
 * node, and type_extends_ with EXTENDS_SETS_ lets statement avoid wrapping a node that is already
 * a statement kind.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import org.jetbrains.annotations.NotNull;

import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"ALL", "SpellCheckingInspection"})
public class AseGeneratedParser implements PsiParser {
  // Logger registered under this class's fully qualified name; being public and static, one
  // instance is shared by every parser object.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseGeneratedParser");

  // Chooses the entry rule by root_, then fetches the finished tree from the builder, which after
  // the first step is the adapted one rather than the argument.
  @Override
  @NotNull
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // Depth counter handed to every rule and raised by one on each nested call; each rule passes
    // it to recursion_guard_ before doing anything else.
    int level_ = 0;
    // The builder is replaced by whatever adapt_builder_ returns, and every later call in this
    // method works on that returned builder.
    builder_ = AseGeneratedParserUtil.adapt_builder_(root_, builder_, this);
    // Each of the three roots handled directly runs only its own rule at level 1: no marker for
    // root_ is opened here, and tokens after the construct are not skipped.
    if (root_ == ASE_EXPRESSION) {
      expression(builder_, level_ + 1);
    }
    else if (root_ == ASE_STATEMENT) {
      statement(builder_, level_ + 1);
    }
    else if (root_ == ASE_TABLE_COLUMN_LIST) {
      table_column_list(builder_, level_ + 1);
    }
    else {
      // For any other root the whole input is a script, and this marker, opened before any token
      // is consumed, becomes the root node.
      PsiBuilder.Marker marker_ = builder_.mark();
      // The boolean from parse_root_ is ignored, so the root node is produced whether or not the
      // script parsed cleanly.
      parse_root_(root_, builder_, level_);
      while (builder_.getTokenType() != null) builder_.advanceLexer();
      marker_.done(root_);
    }
    ASTNode treeBuilt = builder_.getTreeBuilt();
    // The method is declared @NotNull but getTreeBuilt may return null, so a null tree becomes an
    // IllegalStateException rather than a null return.
    if (treeBuilt == null) {
      //noinspection ConstantConditions
      throw new IllegalStateException("@NotNull method com/intellij/sql/dialects/sybase/AseGeneratedParser.parse must not return null");
    }
    return treeBuilt;
  }

  // Script-level entry used for every root other than the three handled directly in parse; it
  // parses a run of statements by giving parseScript statement_parser_ as the per-statement rule.
  // Being protected and non-static, it is the one rule here a subclass can replace.
  protected boolean parse_root_(IElementType root_, PsiBuilder builder_, int level_) {
    return AseGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  // Groups of element types that count as kinds of one another. The first holds the CREATE
  // statement types, the second and third hold expression, alias and query forms, and the fourth
  // holds every statement type listed together with ASE_STATEMENT itself. A type can sit in
  // several groups; ASE_QUERY_EXPRESSION, for example, is in both the second and the third.
  private static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    TokenSet.create(ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, ASE_CREATE_DATABASE_STATEMENT, ASE_CREATE_DEFAULT_STATEMENT, ASE_CREATE_ENCRYPTION_KEY_STATEMENT, ASE_CREATE_EXISTING_TABLE_STATEMENT, 
      ASE_CREATE_FUNCTION_STATEMENT, ASE_CREATE_INDEX_STATEMENT, ASE_CREATE_LOGIN_PROFILE_STATEMENT, ASE_CREATE_LOGIN_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT, 
      ASE_CREATE_PROXY_TABLE_STATEMENT, ASE_CREATE_ROLE_STATEMENT, ASE_CREATE_RULE_STATEMENT, ASE_CREATE_SCHEMA_STATEMENT, ASE_CREATE_SERVICE_STATEMENT, 
      ASE_CREATE_STATEMENT, ASE_CREATE_TABLE_STATEMENT, ASE_CREATE_THREAD_POOL_STATEMENT, ASE_CREATE_TRIGGER_STATEMENT, ASE_CREATE_VIEW_STATEMENT),
    TokenSet.create(ASE_COLUMN_ALIAS_DEFINITION, ASE_EXPRESSION, ASE_FROM_ALIAS_DEFINITION, ASE_JOIN_EXPRESSION, ASE_MERGE_ALIAS_DEFINITION, 
      ASE_MERGE_QUERY_ALIAS_DEFINITION, ASE_PARENTHESIZED_QUERY_EXPRESSION, ASE_PARENTHESIZED_TABLE_EXPRESSION, ASE_QUERY_EXPRESSION, ASE_RENAME_TO_CLAUSE, 
      ASE_SELECT_ALIAS_DEFINITION, ASE_SIMPLE_QUERY_EXPRESSION, ASE_TABLE_EXPRESSION, ASE_TABLE_REFERENCE, ASE_UNION_EXPRESSION, 
      ASE_VALUES_EXPRESSION),
    TokenSet.create(ASE_FROM_ALIAS_DEFINITION, ASE_JOIN_EXPRESSION, ASE_PARENTHESIZED_QUERY_EXPRESSION, ASE_PARENTHESIZED_TABLE_EXPRESSION, ASE_QUERY_EXPRESSION, 
      ASE_SIMPLE_QUERY_EXPRESSION, ASE_TABLE_REFERENCE, ASE_UNION_EXPRESSION, ASE_VALUES_EXPRESSION),
    TokenSet.create(ASE_ALTER_DATABASE_STATEMENT, ASE_ALTER_ENCRYPTION_KEY_STATEMENT, ASE_ALTER_LOGIN_PROFILE_STATEMENT, ASE_ALTER_LOGIN_STATEMENT, ASE_ALTER_MODIFY_OWNER_STATEMENT, 
      ASE_ALTER_ROLE_STATEMENT, ASE_ALTER_STATEMENT, ASE_ALTER_TABLE_STATEMENT, ASE_ALTER_THREAD_POOL_STATEMENT, ASE_BEGIN_TRANSACTION_STATEMENT, 
      ASE_BLOCK_STATEMENT, ASE_BREAK_STATEMENT, ASE_CASE_STATEMENT, ASE_CHECKPOINT_STATEMENT, ASE_CLOSE_STATEMENT, 
      ASE_COMMIT_STATEMENT, ASE_CONNECT_TO_STATEMENT, ASE_CONTINUE_STATEMENT, ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, ASE_CREATE_DATABASE_STATEMENT, 
      ASE_CREATE_DEFAULT_STATEMENT, ASE_CREATE_ENCRYPTION_KEY_STATEMENT, ASE_CREATE_EXISTING_TABLE_STATEMENT, ASE_CREATE_FUNCTION_STATEMENT, ASE_CREATE_INDEX_STATEMENT, 
      ASE_CREATE_LOGIN_PROFILE_STATEMENT, ASE_CREATE_LOGIN_STATEMENT, ASE_CREATE_PROCEDURE_STATEMENT, ASE_CREATE_PROXY_TABLE_STATEMENT, ASE_CREATE_ROLE_STATEMENT, 
      ASE_CREATE_RULE_STATEMENT, ASE_CREATE_SCHEMA_STATEMENT, ASE_CREATE_SERVICE_STATEMENT, ASE_CREATE_STATEMENT, ASE_CREATE_TABLE_STATEMENT, 
      ASE_CREATE_THREAD_POOL_STATEMENT, ASE_CREATE_TRIGGER_STATEMENT, ASE_CREATE_VIEW_STATEMENT, ASE_DBCC_STATEMENT, ASE_DDL_STATEMENT, 
      ASE_DEALLOCATE_CURSOR_STATEMENT, ASE_DEALLOCATE_LOCATOR_STATEMENT, ASE_DECLARE_STATEMENT, ASE_DELETE_STATEMENT, ASE_DELETE_STATISTICS_STATEMENT, 
      ASE_DISCONNECT_STATEMENT, ASE_DISK_INIT_STATEMENT, ASE_DISK_MIRROR_STATEMENT, ASE_DISK_REFIT_STATEMENT, ASE_DISK_REINIT_STATEMENT, 
      ASE_DISK_REMIRROR_STATEMENT, ASE_DISK_RESIZE_STATEMENT, ASE_DISK_UNMIRROR_STATEMENT, ASE_DML_STATEMENT, ASE_DROP_DATABASE_STATEMENT, 
      ASE_DROP_DEFAULT_STATEMENT, ASE_DROP_ENCRYPTION_KEY_STATEMENT, ASE_DROP_FUNCTION_STATEMENT, ASE_DROP_INDEX_STATEMENT, ASE_DROP_LOGIN_PROFILE_STATEMENT, 
      ASE_DROP_LOGIN_STATEMENT, ASE_DROP_PROCEDURE_STATEMENT, ASE_DROP_ROLE_STATEMENT, ASE_DROP_RULE_STATEMENT, ASE_DROP_SERVICE_STATEMENT, 
      ASE_DROP_STATEMENT, ASE_DROP_TABLE_STATEMENT, ASE_DROP_THREAD_POOL_STATEMENT, ASE_DROP_TRIGGER_STATEMENT, ASE_DROP_VIEW_STATEMENT, 
      ASE_DUMP_DATABASE_STATEMENT, ASE_DUMP_TRANSACTION_STATEMENT, ASE_EXECUTE_STATEMENT, ASE_FETCH_STATEMENT, ASE_GOTO_STATEMENT, 
      ASE_GRANT_STATEMENT, ASE_IF_STATEMENT, ASE_INSERT_STATEMENT, ASE_KILL_STATEMENT, ASE_LOAD_DATABASE_STATEMENT, 
      ASE_LOAD_TRANSACTION_STATEMENT, ASE_LOCK_TABLE_STATEMENT, ASE_MERGE_STATEMENT, ASE_MOUNT_STATEMENT, ASE_NODEF_CREATE_PLAN_STATEMENT, 
      ASE_ONLINE_DATABASE_STATEMENT, ASE_OPEN_STATEMENT, ASE_OTHER_STATEMENT, ASE_PL_STATEMENT, ASE_PREPARE_TRANSACTION_STATEMENT, 
      ASE_PRINT_STATEMENT, ASE_QUIESCE_DATABASE_STATEMENT, ASE_RAISERROR_STATEMENT, ASE_READTEXT_STATEMENT, ASE_RECONFIGURE_STATEMENT, 
      ASE_REMOVE_JAVA_STATEMENT, ASE_REORG_STATEMENT, ASE_RETURN_STATEMENT, ASE_REVOKE_STATEMENT, ASE_ROLLBACK_STATEMENT, 
      ASE_ROLLBACK_TRIGGER_STATEMENT, ASE_SAVE_TRANSACTION_STATEMENT, ASE_SELECT_STATEMENT, ASE_SETUSER_STATEMENT, ASE_SET_STATEMENT, 
      ASE_SHUTDOWN_STATEMENT, ASE_STATEMENT, ASE_TRANSFER_TABLE_STATEMENT, ASE_TRUNCATE_LOB_STATEMENT, ASE_TRUNCATE_TABLE_STATEMENT, 
      ASE_UNMOUNT_STATEMENT, ASE_UPDATE_STATEMENT, ASE_UPDATE_STATISTICS_STATEMENT, ASE_USE_CATALOG_STATEMENT, ASE_WAITFOR_STATEMENT, 
      ASE_WHILE_STATEMENT, ASE_WRITETEXT_STATEMENT),
  };

  // True when some group in EXTENDS_SETS_ contains both types, so the test is symmetric:
  // type_extends_(ASE_STATEMENT, ASE_SELECT_STATEMENT) gives the same answer as the reverse.
  // Example: ASE_SELECT_STATEMENT with ASE_STATEMENT both sit in the fourth group, giving true;
  // ASE_EXPRESSION with ASE_STATEMENT share no group, giving false; a type found in no group gives
  // false even when passed as both arguments.
  public static boolean type_extends_(IElementType child_, IElementType parent_) {
    // The groups are scanned in order and the first containing both ends the search; the order
    // only affects how soon a match is found, not the answer.
    for (TokenSet set : EXTENDS_SETS_) {
      if (set.contains(child_) && set.contains(parent_)) return true;
    }
    return false;
  }

  /* ********************************************************** */
  // column_short_ref (comma column_short_ref)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // A failed guard makes the rule fail before any marker or section is opened, so nothing is
    // consumed or marked.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every error-recording section opened in this class is closed by a matching
    // exitErrorRecordingSection under the same section name, with no early return in between.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first column reference decides the outcome: once it parses, the rule is pinned and
    // reports success even if the tail fails.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // With pinned_ set, a later failure keeps the consumed tokens by dropping the marker instead
    // of rolling back; for 'a, )' both 'a' and the comma stay consumed.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_1(builder_, level_ + 1);
    // Rollback happens only when not even the first reference matched. The list makes no node of
    // its own, so on success the marker is dropped and the references sit directly under the
    // caller's node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The section's verdict replaces result_, and the return also ORs in pinned_, so callers see
    // true for any input that starts with a column reference.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma column_short_ref)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // The offset before each repetition is remembered so that a repetition which succeeds without
    // consuming anything can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop ends at the first comma-reference pair that fails; because that pair is pinned on
      // the comma, it fails only when no comma is next. For 'a, b, c' after 'a' it succeeds twice
      // and the third attempt breaks out.
      if (!column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful step that consumed nothing would repeat forever, so the guard is called with
      // the stuck offset and the loop ends.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are acceptable, so past the guard this always returns true.
    return true;
  }

  // comma column_short_ref
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma: for ', )' the comma is consumed and kept and true is returned though no
    // reference follows, so the loop above advances one token and then stops at ')'.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // left_paren column_list right_paren
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // Cheap check before any marker or section exists, so input not starting with '(' fails after
    // a single token comparison and leaves no trace.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The column list is tried only after '(' matched, and the value report_error_ returns from
    // the list's result becomes result_.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // Because pinned_ is tested first and result_ last, ')' is attempted whenever '(' matched,
    // even when the list failed; for '( )' the list fails without consuming anything and both
    // parentheses are still consumed.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike column_list, this rule wraps its tokens in an ASE_REFERENCE_LIST node, and does so
      // even when only the '(' matched.
      marker_.done(ASE_REFERENCE_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_ref (comma column_ref)*
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same shape as column_list, but each item is parsed as SQL_COLUMN_REFERENCE rather than
    // SQL_COLUMN_SHORT_REFERENCE; the first item pins the rule.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma column_ref)*
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    // Same zero-or-more loop as column_list_1, with the same stop when a repetition consumes
    // nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_long_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma column_ref
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so a comma not followed by a column reference is still consumed and
    // counted as a successful repetition.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(right_paren | comma | semicolon | go)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The negation turns the four alternatives into a lookahead: true when the current token is
    // none of ')', ',', ';' or go, false at one of them.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    // The marker is rolled back on both outcomes, so whatever the alternatives consumed is undone
    // and this rule never moves the builder.
    marker_.rollbackTo();
    // pinned is passed as false because a lookahead has no pin.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // right_paren | comma | semicolon | go
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokenFast is tried for each token in turn and the first match wins, so at most one
    // token is consumed.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RIGHT_PAREN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_COMMA);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SEMICOLON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    // Rolled back on a miss and dropped on a hit; the enclosing lookahead rolls back either way.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // marks an empty expression node
  public static boolean expression(PsiBuilder builder_, int level_) {
    // Makes an ASE_EXPRESSION node that covers no tokens and always succeeds, so the
    // ASE_EXPRESSION root in parse yields just this empty node. Unlike the other rules it has no
    // recursion guard or error section and ignores level_.
    PsiBuilder.Marker marker_ = builder_.mark();
    marker_.done(ASE_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // (index_column_ref (comma index_column_ref)*)
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Items are index_column_ref, an expression with an optional ASC or DESC, so 'a desc, b' gives
    // two items; the first item pins the rule.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma index_column_ref)*
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    // Same zero-or-more loop shape as column_list_1, ending when a pair fails or consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on the comma, like the other list tails, so a dangling comma is kept and the loop
    // stops on the next pass.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // left_paren index_column_list right_paren
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    // Early '(' check as in column_list_as_ref_list, so absence costs one comparison and no
    // marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    // ')' is attempted whenever '(' matched, even if the index column list failed, because pinned_
    // comes first and result_ last.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Produces the same ASE_REFERENCE_LIST node type as column_list_as_ref_list, so callers get
      // one node kind for plain and index column lists.
      marker_.done(ASE_REFERENCE_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression (asc | desc)?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Priority 0 is passed to parseSimpleExpression; with no pin here, a failed expression makes
    // the rule fail and the marker rolls back what it consumed.
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The direction part returns true unless its recursion guard fails, so once the expression
    // parses the rule normally succeeds.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (asc | desc)?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // The outcome of the ASC/DESC attempt is ignored: a missing direction is allowed and consumes
    // nothing.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // asc | desc
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ASC is tried before DESC, and at most one of them is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ASC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // number | string
  static boolean number_string(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "number_string")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number is tried before a string; if neither parses, the marker restores the position.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // label_definition? statement_inner
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // Offset at which this statement begins, used below to tell whether the last completed node
    // covers the statement from its first token.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Recover section labelled '<statement>'; its closing call at the end of the method receives
    // statement_recover_parser_.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<statement>");
    // The optional label always returns true unless its guard fails, so the outcome normally rests
    // on statement_inner.
    result_ = statement_0(builder_, level_ + 1);
    result_ = result_ && statement_inner(builder_, level_ + 1);
    // The most recently completed marker is looked at only on success; on failure last_ stays null
    // and the rollback branch runs.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If that node starts at start_ and is a statement kind per type_extends_, it already is the
    // statement, so the wrapper is dropped instead of nesting ASE_STATEMENT around it. If the body
    // closed an ASE_SELECT_STATEMENT node starting at start_, no extra node is made; with a
    // leading label the body's node starts after the label, the test fails, and one ASE_STATEMENT
    // wraps label and body.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), ASE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise a successful parse gets its own ASE_STATEMENT node.
      marker_.done(ASE_STATEMENT);
    }
    else {
      // A failed statement leaves the builder where it started.
      marker_.rollbackTo();
    }
    // pinned is false because this rule has no pin, so the result depends only on result_ and on
    // what the recover section returns.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", statement_recover_parser_);
    return result_;
  }

  // label_definition?
  private static boolean statement_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_0")) return false;
    // Result ignored: the label is optional, and any tokens it consumed stay consumed.
    AsePlParsing.label_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | pl_statement
  static boolean statement_inner(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in a fixed order, DDL, DML, other, then PL, and the first to succeed
    // wins, so text accepted by two families is parsed by the earlier one.
    result_ = AseDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = AseDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = AseOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.pl_statement(builder_, level_ + 1);
    // The position is restored only when all four alternatives fail.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !statement_recover_0
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True while the current token can neither start nor close a statement; false at a separator,
    // a label, any keyword listed in statement_recover_0, or else, end or when.
    result_ = !statement_recover_0(builder_, level_ + 1);
    // Always rolled back, so checking the predicate never consumes input, even though the
    // alternatives inside may consume several tokens.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // semicolon | go |
  //   label_definition |
  //   alter | begin | break | case | checkpoint | close | commit | connect | continue |
  //     create | dbcc | deallocate | declare | delete | disconnect | disk | drop | dump | exec | execute |
  //     fetch | goto | grant | if | insert | kill | load | lock | merge | mount | online | open | prepare |
  //     print | quiesce | raiserror | readtext | reconfigure | remove | reorg | return | revoke | rollback | save |
  //     select | set | setuser | shutdown | transfer | truncate | unmount | update | use | waitfor | while | writetext |
  //   else | end | when
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Separators come first, then label_definition, which may consume more than one token; the
    // rollback in statement_recover undoes it either way.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SEMICOLON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    if (!result_) result_ = AsePlParsing.label_definition(builder_, level_ + 1);
    // Each keyword from here on is checked the same way, and any one of them makes the recover
    // predicate false.
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ALTER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_BEGIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_BREAK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CASE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CHECKPOINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CLOSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_COMMIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CONNECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CONTINUE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_CREATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DBCC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DEALLOCATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DECLARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DELETE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DISCONNECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DISK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DROP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_DUMP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_EXEC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_EXECUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_FETCH);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GOTO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GRANT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_IF);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_INSERT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_KILL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LOCK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_MERGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_MOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ONLINE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_OPEN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_PREPARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_PRINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_QUIESCE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RAISERROR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_READTEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RECONFIGURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REMOVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REORG);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_REVOKE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ROLLBACK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SAVE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SELECT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SET);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SETUSER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_TRANSFER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_TRUNCATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_UNMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_UPDATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_USE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WAITFOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WHILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WRITETEXT);
    // ELSE, END and WHEN are included as well, so the predicate is also false at tokens that can
    // follow a statement inside a branching or block construct.
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_WHEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // string | identifier
  static boolean string_id(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string literal is preferred over an identifier; only if the string fails is an identifier
    // consumed.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table column list>");
    // A table reference pins the rule, and a parenthesised column list is required after it, as in
    // 't (a, b)'. If only 't' is present, the list fails on its '(' check, but the rule still
    // returns true and still makes the node.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The ASE_TABLE_COLUMN_LIST node is made both on full success and on a pinned partial match.
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table index column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // Differs from table_column_list only in that the parenthesised items are index columns that
    // may carry ASC or DESC; it yields the same ASE_TABLE_COLUMN_LIST node type.
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table opt column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The column list is optional here, so 't' alone is a full success rather than a pinned
    // partial one.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // Result ignored, so a missing '(' is accepted and nothing is consumed.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause? column_list_as_ref_list?
  public static boolean table_partition_opt_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table partition opt column list>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // partition_clause is optional and its wrapper returns true, so report_error_ is normally
    // handed true here.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_partition_opt_column_list_1(builder_, level_ + 1));
    // The trailing column list is attempted whenever the table reference matched; with 't (a)' the
    // partition step consumes nothing and the list is parsed.
    result_ = pinned_ && table_partition_opt_column_list_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean table_partition_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list_1")) return false;
    AseOtherParsing.partition_clause(builder_, level_ + 1);
    return true;
  }

  // column_list_as_ref_list?
  private static boolean table_partition_opt_column_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_opt_column_list_2")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // with option (comma option)*
  static boolean with_options_clause(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause")) return false;
    // Early WITH check avoids creating a marker or section when the clause is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    pinned_ = result_; // pin = 1
    // The option rule comes from the caller, so one method serves every WITH clause; it is called
    // with level_ unchanged rather than level_ + 1.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, option.parse(builder_, level_));
    // Further comma-separated options are attempted whenever WITH matched, even if the first
    // option failed.
    result_ = pinned_ && with_options_clause_2(builder_, level_ + 1, option) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node of its own: WITH, the options and the commas become children of the caller's node.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma option)*
  private static boolean with_options_clause_2(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_2")) return false;
    // Same zero-or-more loop as the column lists, ending when a pair fails or consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_options_clause_2_0(builder_, level_ + 1, option)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "with_options_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma option
  private static boolean with_options_clause_2_0(PsiBuilder builder_, int level_, GeneratedParserUtilBase.Parser option) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "with_options_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the column lists this pair is not pinned: in 'with a, b,' followed by something that
    // is not an option, the trailing comma is rolled back for the caller and the loop ends.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && option.parse(builder_, level_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Wraps statement as a Parser object for parseScript in parse_root_; each call goes one level
  // deeper.
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  // Wraps statement_recover as a Parser so statement can pass it to exitErrorRecordingSection when
  // its recover section closes.
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
