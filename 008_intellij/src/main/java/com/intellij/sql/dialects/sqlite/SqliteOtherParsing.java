package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * All members are static, so callers run a rule by passing the builder and their current nesting
 * level, and no instance is ever created.
 */
public class SqliteOtherParsing
{
  /**
   * Logger registered under a category string equal to this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteOtherParsing");

  static final GeneratedParserUtilBase.Parser pragma_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      // Adds one nesting level before delegating, the same way every other rule call in this class
      // passes level + 1 to its callee.
      return SqliteOtherParsing.pragma(builder, level + 1);
    }
  };

  /**
   * Parses ANALYZE with an optional object reference and completes an SQLITE_ANALYZE_STATEMENT
   * node. When the next token is not ANALYZE, the nextTokenIs check returns false before any
   * marker exists, so a failed probe from other_statement leaves nothing to undo.
   */
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    // A false guard result aborts the rule before a marker is opened or a token is consumed here,
    // so no rollback is needed on this path.
    if (!recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ANALYZE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The marker is opened before the keyword, so the finished node starts at ANALYZE and a
    // rollback returns the builder to the token before it.
    Marker marker_ = builder_.mark();
    // The error recording section is entered after marking and left only after the marker has been
    // settled, so it brackets everything this rule consumes.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ANALYZE);
    result_ = result_ && analyze_statement_1(builder_, level_ + 1);
    // The second element is optional and always yields true, so pinned_ simply records whether
    // ANALYZE was consumed. Once the keyword is read, the node is committed even if no reference
    // follows.
    pinned_ = result_; // pin = 2
    // Only an unpinned failure rolls back. A pinned failure still closes the node, so a partial
    // statement stays in the tree as this statement type.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_ANALYZE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure also returns true, which tells other_statement that the input belongs to
    // this rule, so no further alternatives are tried.
    return result_ || pinned_;
  }

  // sqlite_object_reference?
  private static boolean analyze_statement_1(PsiBuilder builder_, int level_) {
    // The reference is optional: parseReference's outcome is discarded and true is returned, so
    // 'ANALYZE' alone and 'ANALYZE main.t' both satisfy the sequence. A reference that is found
    // becomes an SQL_REFERENCE node.
    if (!recursion_guard_(builder_, level_, "analyze_statement_1")) return false;
    parseReference(builder_, level_+1, SQL_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // sqlite_begin [DEFERRED | IMMEDIATE | EXCLUSIVE]? [TRANSACTION]?
  public static boolean begin_transaction_statement(PsiBuilder builder_, int level_) {
    // Parses BEGIN with an optional DEFERRED, IMMEDIATE or EXCLUSIVE and an optional TRANSACTION.
    // For 'BEGIN EXCLUSIVE TRANSACTION', BEGIN is consumed, the mode choice fails on DEFERRED and
    // IMMEDIATE and then takes EXCLUSIVE, the rule pins, TRANSACTION is consumed, and an
    // SQLITE_BEGIN_TRANSACTION_STATEMENT node is completed.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_BEGIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_BEGIN);
    result_ = result_ && begin_transaction_statement_1(builder_, level_ + 1);
    // The pin follows the optional mode, which never fails, so the node is committed as soon as
    // BEGIN is read. 'BEGIN' on its own therefore yields a complete node.
    pinned_ = result_; // pin = 2
    // This runs only after pinning, and because TRANSACTION is optional it cannot turn result_
    // false here.
    result_ = result_ && begin_transaction_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_BEGIN_TRANSACTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [DEFERRED | IMMEDIATE | EXCLUSIVE]?
  private static boolean begin_transaction_statement_1(PsiBuilder builder_, int level_) {
    // Makes the mode optional: the outcome of the choice is ignored and true is returned, so a
    // missing mode never fails BEGIN.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_1")) return false;
    begin_transaction_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // DEFERRED | IMMEDIATE | EXCLUSIVE
  private static boolean begin_transaction_statement_1_0(PsiBuilder builder_, int level_) {
    // Ordered choice over the three modes: the first keyword that matches wins and the later ones
    // are not tried. The marker lets a total miss restore the position, and it is dropped on
    // success so the keyword attaches to the BEGIN node without a wrapper of its own.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TRANSACTION]?
  private static boolean begin_transaction_statement_2(PsiBuilder builder_, int level_) {
    // Optional TRANSACTION keyword. consumeToken's result is ignored, so 'BEGIN' and 'BEGIN
    // TRANSACTION' both pass.
    if (!recursion_guard_(builder_, level_, "begin_transaction_statement_2")) return false;
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  /* ********************************************************** */
  // (COMMIT | END) [TRANSACTION]?
  public static boolean commit_transaction_statement(PsiBuilder builder_, int level_) {
    // Parses COMMIT or END, optionally followed by TRANSACTION. Unlike the other statement rules,
    // it records its start offset and may drop its own marker instead of closing it, using the
    // same node-reuse check as other_statement.
    if (!recursion_guard_(builder_, level_, "commit_transaction_statement")) return false;
    // Returns early only when the next token is neither COMMIT nor END and replaceVariants, given
    // 2 and the statement label, returns true. If replaceVariants returns false the rule goes on,
    // commit_transaction_statement_0 then fails, and the marker is rolled back.
    if (!nextTokenIs(builder_, SQLITE_COMMIT) && !nextTokenIs(builder_, SQLITE_END)
        && replaceVariants(builder_, 2, "<commit transaction statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Offset of the statement's first token. It is compared below with the start offset of the
    // most recently completed node.
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // Unlike the other rules, this section is entered with the label '<commit transaction
    // statement>'. The exit call below still passes null.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<commit transaction statement>");
    result_ = commit_transaction_statement_0(builder_, level_ + 1);
    result_ = result_ && commit_transaction_statement_1(builder_, level_ + 1);
    // Both elements before the pin succeed once COMMIT or END is read, because the second one is
    // optional. So here pinned_ equals result_.
    pinned_ = result_; // pin = 2
    // The latest completed node is looked up only on success. On failure it stays null, so the
    // drop branch below cannot be taken.
    LighterASTNode latestDoneMarker = result_ ? builder_.getLatestDoneMarker() : null;
    // If a node whose type type_extends_ relates to SQLITE_COMMIT_TRANSACTION_STATEMENT already
    // starts at this statement's offset, this marker is dropped so the same span is not wrapped
    // twice. Otherwise an unpinned failure rolls back and anything else completes the node; for
    // example, 'END TRANSACTION' becomes one SQLITE_COMMIT_TRANSACTION_STATEMENT.
    if (latestDoneMarker != null && latestDoneMarker.getStartOffset() == offset_ && SqliteGeneratedParser.type_extends_(latestDoneMarker.getTokenType(), SQLITE_COMMIT_TRANSACTION_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_COMMIT_TRANSACTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMMIT | END
  private static boolean commit_transaction_statement_0(PsiBuilder builder_, int level_) {
    // COMMIT is tried before END. On a match the marker is dropped, so the keyword becomes a
    // direct child of the enclosing statement node.
    if (!recursion_guard_(builder_, level_, "commit_transaction_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_COMMIT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_END);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [TRANSACTION]?
  private static boolean commit_transaction_statement_1(PsiBuilder builder_, int level_) {
    // Optional TRANSACTION after COMMIT or END. Its outcome is ignored, so the sequence never
    // fails at this point.
    if (!recursion_guard_(builder_, level_, "commit_transaction_statement_1")) return false;
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  /* ********************************************************** */
  // sqlite_savepoint sqlite_savepoint_reference
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    // Parses SAVEPOINT followed by a savepoint name. The result is an
    // SQLITE_CREATE_SAVEPOINT_STATEMENT whose name is an SQL_SAVEPOINT_REFERENCE node.
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_SAVEPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    // The pin sits after the required reference, so pinned_ always equals result_. A SAVEPOINT
    // keyword with no usable name rolls back completely, including the keyword, and no node is
    // created.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_SAVEPOINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // sqlite_attach
  // [DATABASE]
  // sqlite_simple_expression
  // sqlite_as sqlite_schema_reference
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // Parses ATTACH [DATABASE] expression AS name. The expression is read by
    // parseSimpleExpression, called with a third argument of 0, and the alias becomes an
    // SQL_SCHEMA_REFERENCE inside an SQLITE_CREATE_SCHEMA_STATEMENT node.
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ATTACH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ATTACH);
    result_ = result_ && create_schema_statement_1(builder_, level_ + 1);
    // The && chain stops at the first element that fails. In 'ATTACH x main', with AS missing, the
    // AS check fails and the schema reference is never attempted.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, SQLITE_AS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // The pin is on the last of the five elements, so it is reached only when the whole statement
    // has matched. Any missing piece rolls the builder back to before ATTACH and no node is left.
    pinned_ = result_; // pin = 5
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_CREATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [DATABASE]
  private static boolean create_schema_statement_1(PsiBuilder builder_, int level_) {
    // DATABASE is optional after ATTACH. Its result is discarded so the expression parse runs
    // either way.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_1")) return false;
    consumeToken(builder_, SQLITE_DATABASE);
    return true;
  }

  /* ********************************************************** */
  // sqlite_detach [DATABASE]? sqlite_schema_reference
  public static boolean detach_database_statement(PsiBuilder builder_, int level_) {
    // Parses DETACH [DATABASE] name into an SQLITE_DETACH_DATABASE_STATEMENT, with the name as an
    // SQL_SCHEMA_REFERENCE.
    if (!recursion_guard_(builder_, level_, "detach_database_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_DETACH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_DETACH);
    result_ = result_ && detach_database_statement_1(builder_, level_ + 1);
    // The pin comes before the required name, so 'DETACH DATABASE' with nothing after it still
    // completes the node and returns true. In that case result_ is false when the error section is
    // left.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_DETACH_DATABASE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [DATABASE]?
  private static boolean detach_database_statement_1(PsiBuilder builder_, int level_) {
    // Optional DATABASE keyword. 'DETACH main' and 'DETACH DATABASE main' both reach the name
    // parse with the same result.
    if (!recursion_guard_(builder_, level_, "detach_database_statement_1")) return false;
    consumeToken(builder_, SQLITE_DATABASE);
    return true;
  }

  /* ********************************************************** */
  // sqlite_explain [QUERY PLAN]? statement
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    // Parses EXPLAIN [QUERY PLAN] followed by a whole statement. It recurses into
    // SqliteGeneratedParser.statement, so the nested statement shares the builder and continues
    // the level count that the recursion guard checks.
    if (!recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_EXPLAIN);
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    // Pinned after the optional QUERY PLAN, so once EXPLAIN is read an SQLITE_EXPLAIN_STATEMENT
    // node is completed even if the inner statement does not parse.
    pinned_ = result_; // pin = 2
    // The inner statement is parsed at level_ + 1 while this rule's marker is open, so its nodes
    // become children of the EXPLAIN node.
    result_ = result_ && SqliteGeneratedParser.statement(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_EXPLAIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [QUERY PLAN]?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    // Optional QUERY PLAN pair. A miss is ignored and true is returned.
    if (!recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    explain_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // QUERY PLAN
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    // QUERY and PLAN must appear together. For 'EXPLAIN QUERY SELECT 1' the pair does not match,
    // the marker rolls back to before QUERY, and the inner statement parse starts at QUERY
    // instead.
    if (!recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, SQLITE_QUERY, SQLITE_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [= boolean_literal]
  static boolean opt_eq_boolean(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_eq_boolean")) return false;
    opt_eq_boolean_0(builder_, level_ + 1);
    return true;
  }

  // = boolean_literal
  private static boolean opt_eq_boolean_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_eq_boolean_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    result_ = result_ && SqliteGeneratedParser.boolean_literal(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [= sqlite_signed_number]
  static boolean opt_eq_number(PsiBuilder builder_, int level_) {
    // Numeric counterpart of opt_eq_boolean. It serves cache_size, default_cache_size,
    // journal_size_limit, max_page_count, page_size, schema_version and user_version, and it
    // always returns true.
    if (!recursion_guard_(builder_, level_, "opt_eq_number")) return false;
    opt_eq_number_0(builder_, level_ + 1);
    return true;
  }

  // = sqlite_signed_number
  private static boolean opt_eq_number_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "opt_eq_number_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // any of the SQLite-specific statements below
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Ordered choice over the twelve statement rules of this class. Each rule tests its leading
    // keyword first, so a miss is cheap. The first rule that returns true ends the chain, and that
    // includes a pinned rule that failed partway.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // Start offset of the statement. It is used below to recognise a child node that already
    // covers exactly this statement.
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The section is entered with the label '<other statement>'. Like the commit rule's label, it
    // is passed only on entry and not on exit.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = detach_database_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = pragma_statement(builder_, level_ + 1);
    if (!result_) result_ = reindex_statement(builder_, level_ + 1);
    if (!result_) result_ = create_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = vacuum_statement(builder_, level_ + 1);
    // The latest completed node is fetched only on success, because only then can a child rule
    // have produced the statement's node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a child completed a node that starts at offset_ and whose type type_extends_ relates to
    // SQLITE_OTHER_STATEMENT, the wrapper is dropped and that node stands for the statement.
    // Otherwise a match is wrapped in an SQLITE_OTHER_STATEMENT node and a miss rolls back.
    if (last_ != null && last_.getStartOffset() == offset_ && SqliteGeneratedParser.type_extends_(last_.getTokenType(), SQLITE_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(SQLITE_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Because pinned is passed as false, other_statement never forces success itself. Its result
    // comes only from a child rule's true result as filtered by the exit call.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // [auto_vacuum [=0|NONE|1|FULL|2|INCREMENTAL]] |
  //    [automatic_index [= boolean_literal]] |
  //    [cache_size [= sqlite_signed_number]] |
  //    [checkpoint_fullfsync [= boolean_literal]] |
  //    [compile_options] |
  //    [count_changes [= boolean_literal]] |
  //    [database_list] |
  //    [default_cache_size [= sqlite_signed_number]] |
  //    [empty_result_callbacks [= boolean_literal]] |
  //    [encoding [= sqlite_string]] |
  //    [foreign_key_list (sqlite_reference)] |
  //    [foreign_keys [= boolean_literal]] |
  //    [freelist_count] |
  //    [full_column_names [= boolean_literal]] |
  //    [fullfsync [= boolean_literal]] |
  //    [ignore_check_constraints = boolean_literal] |
  //    [incremental_vacuum (sqlite_number)] |
  //    [index_info(sqlite_reference)] |
  //    [index_list(sqlite_reference)] |
  //    [integrity_check [(sqlite_number)]] |
  //    [journal_mode [= [DELETE | TRUNCATE | PERSIST | MEMORY | WAL | OFF]]] |
  //    [journal_size_limit [= sqlite_signed_number]] |
  //    [legacy_file_format [= boolean_literal]] |
  //    [locking_mode [= [NORMAL | EXCLUSIVE]]] |
  //    [max_page_count [= sqlite_signed_number]] |
  //    [page_count] |
  //    [page_size [= sqlite_signed_number]] |
  //    [parser_trace = boolean_literal] |
  //    [quick_check [( sqlite_number)]] |
  //    [read_uncommitted [= boolean_literal]] |
  //    [recursive_triggers [= boolean_literal]] |
  //    [reverse_unordered_selects [= boolean_literal]] |
  //    [schema_version [= sqlite_signed_number]] |
  //    [user_version [= sqlite_signed_number]] |
  //    [secure_delete[= boolean_literal]] |
  //    [short_column_names [= boolean_literal]] |
  //    [synchronous [= [0|OFF|1|NORMAL|2|FULL]]] |
  //    [table_info(sqlite_reference)] |
  //    [temp_store [= (0|DEFAULT|1|FILE|2|MEMORY)]] |
  //    [temp_store_directory [= directory-name]] |
  //    [vdbe_listing = boolean_literal] |
  //    [vdbe_trace = boolean_literal] |
  //    [wal_autocheckpoint = integer] |
  //    [wal_checkpoint (PASSIVE | FULL | RESTART)] |
  //    [writable_schema = boolean_literal]
  static boolean pragma(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = pragma_0(builder_, level_ + 1);
    if (!result_) result_ = pragma_1(builder_, level_ + 1);
    if (!result_) result_ = pragma_2(builder_, level_ + 1);
    if (!result_) result_ = pragma_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "compile_options");
    if (!result_) result_ = pragma_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "database_list");
    if (!result_) result_ = pragma_7(builder_, level_ + 1);
    if (!result_) result_ = pragma_8(builder_, level_ + 1);
    if (!result_) result_ = pragma_9(builder_, level_ + 1);
    if (!result_) result_ = pragma_10(builder_, level_ + 1);
    if (!result_) result_ = pragma_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "freelist_count");
    if (!result_) result_ = pragma_13(builder_, level_ + 1);
    if (!result_) result_ = pragma_14(builder_, level_ + 1);
    if (!result_) result_ = pragma_15(builder_, level_ + 1);
    if (!result_) result_ = pragma_16(builder_, level_ + 1);
    if (!result_) result_ = pragma_17(builder_, level_ + 1);
    if (!result_) result_ = pragma_18(builder_, level_ + 1);
    if (!result_) result_ = pragma_19(builder_, level_ + 1);
    if (!result_) result_ = pragma_20(builder_, level_ + 1);
    if (!result_) result_ = pragma_21(builder_, level_ + 1);
    if (!result_) result_ = pragma_22(builder_, level_ + 1);
    if (!result_) result_ = pragma_23(builder_, level_ + 1);
    if (!result_) result_ = pragma_24(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "page_count");
    if (!result_) result_ = pragma_26(builder_, level_ + 1);
    if (!result_) result_ = pragma_27(builder_, level_ + 1);
    if (!result_) result_ = pragma_28(builder_, level_ + 1);
    if (!result_) result_ = pragma_29(builder_, level_ + 1);
    if (!result_) result_ = pragma_30(builder_, level_ + 1);
    if (!result_) result_ = pragma_31(builder_, level_ + 1);
    if (!result_) result_ = pragma_32(builder_, level_ + 1);
    if (!result_) result_ = pragma_33(builder_, level_ + 1);
    if (!result_) result_ = pragma_34(builder_, level_ + 1);
    if (!result_) result_ = pragma_35(builder_, level_ + 1);
    if (!result_) result_ = pragma_36(builder_, level_ + 1);
    if (!result_) result_ = pragma_37(builder_, level_ + 1);
    if (!result_) result_ = pragma_38(builder_, level_ + 1);
    if (!result_) result_ = pragma_39(builder_, level_ + 1);
    if (!result_) result_ = pragma_40(builder_, level_ + 1);
    if (!result_) result_ = pragma_41(builder_, level_ + 1);
    if (!result_) result_ = pragma_42(builder_, level_ + 1);
    if (!result_) result_ = pragma_43(builder_, level_ + 1);
    if (!result_) result_ = pragma_44(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [auto_vacuum [=0|NONE|1|FULL|2|INCREMENTAL]]
  private static boolean pragma_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "auto_vacuum");
    pinned_ = result_; // pin = 1
    if (result_) pragma_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [=0|NONE|1|FULL|2|INCREMENTAL]
  private static boolean pragma_0_1(PsiBuilder builder_, int level_) {
    // Pinned on '=': once '=' is read, this helper drops its marker and returns true even if no
    // mode follows, so in 'auto_vacuum =' the '=' stays consumed.
    if (!recursion_guard_(builder_, level_, "pragma_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_0_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 0|NONE|1|FULL|2|INCREMENTAL
  private static boolean pragma_0_1_1(PsiBuilder builder_, int level_) {
    // Six alternatives tried in order, with the digits given as strings and the words as
    // SqliteTypes constants. For 'auto_vacuum = 2', "0", NONE, "1" and FULL fail before "2"
    // matches on the fifth try.
    if (!recursion_guard_(builder_, level_, "pragma_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_NONE);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_INCREMENTAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [automatic_index [= boolean_literal]]
  private static boolean pragma_1(PsiBuilder builder_, int level_) {
    // automatic_index pins on its name. opt_eq_boolean always returns true, so result_ ends equal
    // to pinned_ and the rule never rolls back once the name is read.
    if (!recursion_guard_(builder_, level_, "pragma_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "automatic_index");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [cache_size [= sqlite_signed_number]]
  private static boolean pragma_2(PsiBuilder builder_, int level_) {
    // cache_size with an optional number. For 'cache_size = 2000', the name pins, opt_eq_number
    // consumes '=' and the number, and the marker is dropped; 'cache_size' alone also succeeds.
    if (!recursion_guard_(builder_, level_, "pragma_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "cache_size");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [checkpoint_fullfsync [= boolean_literal]]
  private static boolean pragma_3(PsiBuilder builder_, int level_) {
    // checkpoint_fullfsync has the same shape as automatic_index: the name alone returns true, and
    // a trailing '= boolean' is taken when it parses.
    if (!recursion_guard_(builder_, level_, "pragma_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "checkpoint_fullfsync");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [count_changes [= boolean_literal]]
  private static boolean pragma_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "count_changes");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [default_cache_size [= sqlite_signed_number]]
  private static boolean pragma_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "default_cache_size");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [empty_result_callbacks [= boolean_literal]]
  private static boolean pragma_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "empty_result_callbacks");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [encoding [= sqlite_string]]
  private static boolean pragma_9(PsiBuilder builder_, int level_) {
    // encoding with an optional '= string'. Unlike opt_eq_boolean and opt_eq_number, its value
    // helper pins on '='.
    if (!recursion_guard_(builder_, level_, "pragma_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "encoding");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_9_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= sqlite_string]
  private static boolean pragma_9_1(PsiBuilder builder_, int level_) {
    // Makes the assignment optional: the inner result is ignored and true is returned, so
    // 'encoding' alone succeeds.
    if (!recursion_guard_(builder_, level_, "pragma_9_1")) return false;
    pragma_9_1_0(builder_, level_ + 1);
    return true;
  }

  // = sqlite_string
  private static boolean pragma_9_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '=' and parsed with parseString. For 'encoding = x' where parseString rejects x,
    // '=' is kept and the helper still returns true, unlike the number and boolean suffixes, which
    // give '=' back.
    if (!recursion_guard_(builder_, level_, "pragma_9_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [foreign_key_list (sqlite_reference)]
  private static boolean pragma_10(PsiBuilder builder_, int level_) {
    // foreign_key_list needs a parenthesised table reference. After the name pins, each later
    // element is written as 'pinned_ && element && result_', so it is still attempted after an
    // earlier element failed. For 'foreign_key_list t)', the missing '(' does not stop the
    // reference t and the ')' from being consumed, and the rule returns true through pinned_.
    if (!recursion_guard_(builder_, level_, "pragma_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "foreign_key_list");
    pinned_ = result_; // pin = 1
    // Only the '(' uses result_ as its guard, and result_ equals pinned_ at this point, so the
    // guard is the same either way.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [foreign_keys [= boolean_literal]]
  private static boolean pragma_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "foreign_keys");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [full_column_names [= boolean_literal]]
  private static boolean pragma_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "full_column_names");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [fullfsync [= boolean_literal]]
  private static boolean pragma_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "fullfsync");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ignore_check_constraints = boolean_literal]
  private static boolean pragma_15(PsiBuilder builder_, int level_) {
    // Here '=' and the boolean are required, not optional. '=' goes through report_error_, and
    // boolean_literal is attempted whenever the name has pinned, even if '=' was absent, so in
    // 'ignore_check_constraints 1' the value is still parsed.
    if (!recursion_guard_(builder_, level_, "pragma_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "ignore_check_constraints");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [incremental_vacuum (sqlite_number)]
  private static boolean pragma_16(PsiBuilder builder_, int level_) {
    // incremental_vacuum requires '(' number ')' after its name. It uses the same pinned_-guarded
    // chain as foreign_key_list, but parseNumber reads the argument instead of a reference parse.
    if (!recursion_guard_(builder_, level_, "pragma_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "incremental_vacuum");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_+1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [index_info(sqlite_reference)]
  private static boolean pragma_17(PsiBuilder builder_, int level_) {
    // The argument becomes an SQL_INDEX_REFERENCE, whereas index_list, foreign_key_list and
    // table_info create SQL_TABLE_REFERENCE nodes.
    if (!recursion_guard_(builder_, level_, "pragma_17")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "index_info");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_INDEX_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [index_list(sqlite_reference)]
  private static boolean pragma_18(PsiBuilder builder_, int level_) {
    // Same shape as index_info, except that the parenthesised reference is typed
    // SQL_TABLE_REFERENCE.
    if (!recursion_guard_(builder_, level_, "pragma_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "index_list");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [integrity_check [(sqlite_number)]]
  private static boolean pragma_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_19")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "integrity_check");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_19_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [(sqlite_number)]
  private static boolean pragma_19_1(PsiBuilder builder_, int level_) {
    // Makes the parenthesised count optional: the inner result is discarded and true is returned.
    if (!recursion_guard_(builder_, level_, "pragma_19_1")) return false;
    pragma_19_1_0(builder_, level_ + 1);
    return true;
  }

  // (sqlite_number)
  private static boolean pragma_19_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '('. Without '(' nothing is consumed and the optional wrapper ignores the miss.
    // With '(', the number and the ')' are both attempted, so 'integrity_check(' keeps its '(' and
    // returns true even with nothing after it.
    if (!recursion_guard_(builder_, level_, "pragma_19_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_+1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [journal_mode [= [DELETE | TRUNCATE | PERSIST | MEMORY | WAL | OFF]]]
  private static boolean pragma_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "journal_mode");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_20_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= [DELETE | TRUNCATE | PERSIST | MEMORY | WAL | OFF]]
  private static boolean pragma_20_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_20_1")) return false;
    pragma_20_1_0(builder_, level_ + 1);
    return true;
  }

  // = [DELETE | TRUNCATE | PERSIST | MEMORY | WAL | OFF]
  private static boolean pragma_20_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '=': in 'journal_mode =' with no mode after it, '=' stays consumed and the helper
    // returns true. opt_eq_boolean instead gives '=' back when its value fails.
    if (!recursion_guard_(builder_, level_, "pragma_20_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_20_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DELETE | TRUNCATE | PERSIST | MEMORY | WAL | OFF
  private static boolean pragma_20_1_0_1(PsiBuilder builder_, int level_) {
    // DELETE, TRUNCATE, PERSIST, MEMORY, WAL and OFF are tried in that order, all as SqliteTypes
    // constants. 'journal_mode = WAL' matches on the fifth try.
    if (!recursion_guard_(builder_, level_, "pragma_20_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_DELETE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_TRUNCATE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_PERSIST);
    if (!result_) result_ = consumeToken(builder_, SQLITE_MEMORY);
    if (!result_) result_ = consumeToken(builder_, SQLITE_WAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [journal_size_limit [= sqlite_signed_number]]
  private static boolean pragma_21(PsiBuilder builder_, int level_) {
    // journal_size_limit takes an optional number through opt_eq_number; 'journal_size_limit =
    // 1048576' consumes all three tokens.
    if (!recursion_guard_(builder_, level_, "pragma_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "journal_size_limit");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [legacy_file_format [= boolean_literal]]
  private static boolean pragma_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "legacy_file_format");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [locking_mode [= [NORMAL | EXCLUSIVE]]]
  private static boolean pragma_23(PsiBuilder builder_, int level_) {
    // locking_mode has the same structure as journal_mode: a pinned name, an optional wrapper, and
    // a '=' that pins before the mode choice.
    if (!recursion_guard_(builder_, level_, "pragma_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "locking_mode");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_23_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= [NORMAL | EXCLUSIVE]]
  private static boolean pragma_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_23_1")) return false;
    // Makes the assignment optional, so 'locking_mode' on its own succeeds.
    pragma_23_1_0(builder_, level_ + 1);
    return true;
  }

  // = [NORMAL | EXCLUSIVE]
  private static boolean pragma_23_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '='. A mode other than NORMAL or EXCLUSIVE leaves '=' consumed and the token after
    // it untouched.
    if (!recursion_guard_(builder_, level_, "pragma_23_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_23_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NORMAL | EXCLUSIVE
  private static boolean pragma_23_1_0_1(PsiBuilder builder_, int level_) {
    // NORMAL is tried before EXCLUSIVE. SQLITE_EXCLUSIVE is the same constant that BEGIN's mode
    // choice accepts.
    if (!recursion_guard_(builder_, level_, "pragma_23_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_NORMAL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [max_page_count [= sqlite_signed_number]]
  private static boolean pragma_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_24")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "max_page_count");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [page_size [= sqlite_signed_number]]
  private static boolean pragma_26(PsiBuilder builder_, int level_) {
    // page_size takes an optional number. An unparsable value gives '=' back because opt_eq_number
    // is not pinned.
    if (!recursion_guard_(builder_, level_, "pragma_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "page_size");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [parser_trace = boolean_literal]
  private static boolean pragma_27(PsiBuilder builder_, int level_) {
    // parser_trace needs '= boolean'. It has the same shape as ignore_check_constraints, so the
    // boolean is attempted whenever the name has pinned.
    if (!recursion_guard_(builder_, level_, "pragma_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "parser_trace");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [quick_check [( sqlite_number)]]
  private static boolean pragma_28(PsiBuilder builder_, int level_) {
    // quick_check has the same shape as integrity_check, with an optional parenthesised number
    // after the name.
    if (!recursion_guard_(builder_, level_, "pragma_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "quick_check");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_28_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [( sqlite_number)]
  private static boolean pragma_28_1(PsiBuilder builder_, int level_) {
    // Makes the parenthesised number optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "pragma_28_1")) return false;
    pragma_28_1_0(builder_, level_ + 1);
    return true;
  }

  // ( sqlite_number)
  private static boolean pragma_28_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_28_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_+1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [read_uncommitted [= boolean_literal]]
  private static boolean pragma_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "read_uncommitted");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [recursive_triggers [= boolean_literal]]
  private static boolean pragma_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "recursive_triggers");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [reverse_unordered_selects [= boolean_literal]]
  private static boolean pragma_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "reverse_unordered_selects");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [schema_version [= sqlite_signed_number]]
  private static boolean pragma_32(PsiBuilder builder_, int level_) {
    // schema_version takes an optional number. It is tried before user_version, which has the same
    // shape.
    if (!recursion_guard_(builder_, level_, "pragma_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "schema_version");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [user_version [= sqlite_signed_number]]
  private static boolean pragma_33(PsiBuilder builder_, int level_) {
    // user_version takes an optional number; for 'user_version = 7', opt_eq_number consumes '='
    // and 7.
    if (!recursion_guard_(builder_, level_, "pragma_33")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "user_version");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_number(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [secure_delete[= boolean_literal]]
  private static boolean pragma_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_34")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "secure_delete");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [short_column_names [= boolean_literal]]
  private static boolean pragma_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "short_column_names");
    pinned_ = result_; // pin = 1
    result_ = result_ && opt_eq_boolean(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [synchronous [= [0|OFF|1|NORMAL|2|FULL]]]
  private static boolean pragma_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "synchronous");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_36_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= [0|OFF|1|NORMAL|2|FULL]]
  private static boolean pragma_36_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_36_1")) return false;
    // The inner result is ignored, so 'synchronous' alone succeeds.
    pragma_36_1_0(builder_, level_ + 1);
    return true;
  }

  // = [0|OFF|1|NORMAL|2|FULL]
  private static boolean pragma_36_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '=', so an unrecognised level still keeps '=' and returns true.
    if (!recursion_guard_(builder_, level_, "pragma_36_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_36_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 0|OFF|1|NORMAL|2|FULL
  private static boolean pragma_36_1_0_1(PsiBuilder builder_, int level_) {
    // For 'synchronous = NORMAL', "0", OFF and "1" fail and NORMAL matches on the fourth try. The
    // digits are strings and the words are SqliteTypes constants.
    if (!recursion_guard_(builder_, level_, "pragma_36_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_OFF);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_NORMAL);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [table_info(sqlite_reference)]
  private static boolean pragma_37(PsiBuilder builder_, int level_) {
    // table_info needs a parenthesised table reference, typed SQL_TABLE_REFERENCE, using the
    // pinned_-guarded chain described at foreign_key_list.
    if (!recursion_guard_(builder_, level_, "pragma_37")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "table_info");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [temp_store [= (0|DEFAULT|1|FILE|2|MEMORY)]]
  private static boolean pragma_38(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_38")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "temp_store");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_38_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= (0|DEFAULT|1|FILE|2|MEMORY)]
  private static boolean pragma_38_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_38_1")) return false;
    // The optional wrapper discards the inner result and returns true.
    pragma_38_1_0(builder_, level_ + 1);
    return true;
  }

  // = (0|DEFAULT|1|FILE|2|MEMORY)
  private static boolean pragma_38_1_0(PsiBuilder builder_, int level_) {
    // Pinned on '='; after that, a failed location choice still drops the marker and returns true.
    if (!recursion_guard_(builder_, level_, "pragma_38_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_38_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 0|DEFAULT|1|FILE|2|MEMORY
  private static boolean pragma_38_1_0_1(PsiBuilder builder_, int level_) {
    // For 'temp_store = FILE', "0", DEFAULT and "1" fail and FILE matches on the fourth try.
    if (!recursion_guard_(builder_, level_, "pragma_38_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "0");
    if (!result_) result_ = consumeToken(builder_, SQLITE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, "1");
    if (!result_) result_ = consumeToken(builder_, SQLITE_FILE);
    if (!result_) result_ = consumeToken(builder_, "2");
    if (!result_) result_ = consumeToken(builder_, SQLITE_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [temp_store_directory [= directory-name]]
  private static boolean pragma_39(PsiBuilder builder_, int level_) {
    // temp_store_directory takes an optional assignment. Its value helper differs from the one
    // used by encoding.
    if (!recursion_guard_(builder_, level_, "pragma_39")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "temp_store_directory");
    pinned_ = result_; // pin = 1
    result_ = result_ && pragma_39_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= directory-name]
  private static boolean pragma_39_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_39_1")) return false;
    // Makes the assignment optional, so the name alone succeeds.
    pragma_39_1_0(builder_, level_ + 1);
    return true;
  }

  // = directory-name
  private static boolean pragma_39_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_39_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_OP_EQ);
    pinned_ = result_; // pin = 1
    result_ = result_ && consumeToken(builder_, "directory-name");
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [vdbe_listing = boolean_literal]
  private static boolean pragma_40(PsiBuilder builder_, int level_) {
    // vdbe_listing needs '= boolean'. The boolean is attempted once the name has pinned, whether
    // or not '=' was found.
    if (!recursion_guard_(builder_, level_, "pragma_40")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "vdbe_listing");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [vdbe_trace = boolean_literal]
  private static boolean pragma_41(PsiBuilder builder_, int level_) {
    // vdbe_trace has the same required '= boolean' form as vdbe_listing.
    if (!recursion_guard_(builder_, level_, "pragma_41")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "vdbe_trace");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [wal_autocheckpoint = integer]
  private static boolean pragma_42(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_42")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "wal_autocheckpoint");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [wal_checkpoint (PASSIVE | FULL | RESTART)]
  private static boolean pragma_43(PsiBuilder builder_, int level_) {
    // wal_checkpoint requires a parenthesised mode. The mode choice goes through report_error_,
    // just as the references do in table_info.
    if (!recursion_guard_(builder_, level_, "pragma_43")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "wal_checkpoint");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, pragma_43_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PASSIVE | FULL | RESTART
  private static boolean pragma_43_2(PsiBuilder builder_, int level_) {
    // PASSIVE, FULL and RESTART are tried in order. SQLITE_FULL is also accepted by the
    // auto_vacuum and synchronous choices.
    if (!recursion_guard_(builder_, level_, "pragma_43_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_PASSIVE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FULL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_RESTART);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [writable_schema = boolean_literal]
  private static boolean pragma_44(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_44")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, "writable_schema");
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteGeneratedParser.boolean_literal(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // sqlite_pragma [sqlite_schema_reference .]? pragma
  public static boolean pragma_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_PRAGMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_PRAGMA);
    result_ = result_ && parseOptReferenceDotTail(builder_, level_+1, SQL_SCHEMA_REFERENCE, pragma_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_PRAGMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // sqlite_reindex sqlite_reference
  public static boolean reindex_statement(PsiBuilder builder_, int level_) {
    // REINDEX needs a reference, and the pin follows it, so pinned_ equals result_ and 'REINDEX'
    // on its own rolls back completely.
    if (!recursion_guard_(builder_, level_, "reindex_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_REINDEX)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_REINDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_REFERENCE);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_REINDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // sqlite_release [sqlite_savepoint]? sqlite_savepoint_reference
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    // RELEASE [SAVEPOINT] name. The pin sits after the optional SAVEPOINT, so 'RELEASE' alone
    // still completes an SQLITE_RELEASE_SAVEPOINT_STATEMENT node.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_RELEASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_RELEASE_SAVEPOINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [sqlite_savepoint]?
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    // Optional SAVEPOINT keyword. In 'RELEASE SAVEPOINT s' it is consumed here; in 'RELEASE s' the
    // miss is ignored and s is read as the name.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    consumeToken(builder_, SQLITE_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // sqlite_rollback [TRANSACTION]?
  // [TO [SAVEPOINT]? sqlite_savepoint_reference]?
  public static boolean rollback_transaction_statement(PsiBuilder builder_, int level_) {
    // ROLLBACK [TRANSACTION] [TO [SAVEPOINT] name]. Both tails are optional, so after the pin
    // every input that starts with ROLLBACK produces an SQLITE_ROLLBACK_TRANSACTION_STATEMENT
    // node.
    if (!recursion_guard_(builder_, level_, "rollback_transaction_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    result_ = result_ && rollback_transaction_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_transaction_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_ROLLBACK_TRANSACTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [TRANSACTION]?
  private static boolean rollback_transaction_statement_1(PsiBuilder builder_, int level_) {
    // Optional TRANSACTION keyword. The miss is ignored so the pin can be reached.
    if (!recursion_guard_(builder_, level_, "rollback_transaction_statement_1")) return false;
    consumeToken(builder_, SQLITE_TRANSACTION);
    return true;
  }

  // [TO [SAVEPOINT]? sqlite_savepoint_reference]?
  private static boolean rollback_transaction_statement_2(PsiBuilder builder_, int level_) {
    // Optional TO clause. Its result is discarded, so the statement never fails at this point.
    if (!recursion_guard_(builder_, level_, "rollback_transaction_statement_2")) return false;
    rollback_transaction_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TO [SAVEPOINT]? sqlite_savepoint_reference
  private static boolean rollback_transaction_statement_2_0(PsiBuilder builder_, int level_) {
    // Not pinned: 'ROLLBACK TO' with no name rolls back past TO, so TO is left unconsumed after
    // the completed statement node. 'ROLLBACK TO SAVEPOINT sp' consumes all three parts.
    if (!recursion_guard_(builder_, level_, "rollback_transaction_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, SQLITE_TO);
    result_ = result_ && rollback_transaction_statement_2_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SAVEPOINT]?
  private static boolean rollback_transaction_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Optional SAVEPOINT between TO and the name. 'ROLLBACK TO sp' reaches the reference directly.
    if (!recursion_guard_(builder_, level_, "rollback_transaction_statement_2_0_1")) return false;
    consumeToken(builder_, SQLITE_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // sqlite_vacuum
  public static boolean vacuum_statement(PsiBuilder builder_, int level_) {
    // VACUUM takes no operand in this rule. The node covers only the keyword, and pinned_ stays
    // false, so the outcome depends only on consuming that token.
    if (!recursion_guard_(builder_, level_, "vacuum_statement")) return false;
    if (!nextTokenIs(builder_, SQLITE_VACUUM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, SQLITE_VACUUM);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(SQLITE_VACUUM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
