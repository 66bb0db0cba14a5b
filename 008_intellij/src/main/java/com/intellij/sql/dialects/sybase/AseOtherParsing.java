package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.lang.LighterASTNode;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.dialects.sybase.AseDmlParsing.isolation_value;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.string_id;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class AseOtherParsing {
/**
 * Parser rules for the DBCC statement's option tails, such as checkindex,
 * checkstorage, checktable and dbrepair arguments.
 */

/**
 * Hand-written DBCC command tails for the ASE dialect. Every rule marks the builder first and
 * rolls back to that mark on failure, so a rule that returns false leaves the token position where
 * it started. Each nested call gets level_ + 1 so that recursion_guard_ can stop deep nesting by
 * failing the rule.
 */

/**
 * Hand-written recursive-descent parse rules for several Sybase ASE statements and option lists.
 * Each rule takes the builder and the current nesting depth, passes level_ + 1 to sub-rules so the
 * recursion guard can count depth, and returns whether the input matched. A failed rule rolls the
 * builder back to where it started.
 */

// This file is an excerpt of the class AseOtherParsing. It holds the parser routines for the
// disk statements (init, mirror, refit, reinit, remirror) and their option rules.
// Members used here but declared in other parts of the class:
//   static boolean disk_init_option(PsiBuilder builder_, int level_)
//   static boolean true_false(PsiBuilder builder_, int level_)

/**
 * Grammar rules for the ASE DISK RESIZE, DISK UNMIRROR, DUMP DATABASE and DUMP TRANSACTION
 * statements. Each method takes level_ as its nesting depth and passes level_ + 1 to sub-rules. On
 * a match it leaves the tokens consumed. On a failed match it rolls its marker back, so the
 * builder stands where it started.
 */

/**
 * This file holds one section of a larger parser class for Sybase ASE. It covers
 * the JDBC options, KILL, LOAD DATABASE and LOAD TRANSACTION rules and their helpers.
 * Members it uses that are declared in other sections of the class:
 *   static boolean at_server_clause(PsiBuilder builder_, int level_)
 *   static boolean general_dump_option(PsiBuilder builder_, int level_)
 *   static boolean general_dump_option_list(PsiBuilder builder_, int level_)
 *   static boolean stripe_on_clause(PsiBuilder builder_, int level_)
 *   static boolean tran_or_transaction(PsiBuilder builder_, int level_)
 */

/**
 * Recursive-descent rules for miscellaneous ASE statements. Each rule returns true on a match and
 * leaves the input untouched on a plain mismatch, so a caller can try the next alternative.
 */

/**
 * This class holds parse rules for PREPARE, PRINT, QUIESCE DATABASE, RAISERROR, READTEXT and
 * RECONFIGURE statements. Each rule starts with a recursion guard and passes level_ + 1 to its
 * sub-rules. Optional parts return true whether or not they matched.
 */

/**
 * Hand-off point for the ASE SET statement rules. Every rule method follows one protocol: return
 * true only after consuming its whole form, otherwise roll the builder back to where it started,
 * so a caller can try its next alternative from the same position.
 */

/**
 * Each method here parses one piece of an ASE SET option as a branch of `standard_set`. Every rule
 * follows the same protocol: check the depth guard, mark, match, then roll back on failure or drop
 * the marker on success. No method here opens a PSI node. The enclosing rule owns the element
 * type.
 */

/*
 * Grammar rules for Sybase ASE SET options and statistics-related clauses.
 */

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseOtherParsing");

  /**
   * Parses one argument followed by any number of comma-separated ones. Pin 1 means that once the
   * first argument is read, the rule reports success even if the tail fails. In that case the
   * marker is dropped rather than rolled back, so tokens already consumed stay consumed.
   */
  static boolean arg_list(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list")) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = arg_list_0(b_, l_ + 1);
    p_ = r_; // pin = 1
    r_ = r_ && arg_list_1(b_, l_ + 1);
    // Rollback happens only when nothing was pinned. A pinned partial match keeps its tokens and
    // leaves the error to the recording section, which receives r_ false and p_ true.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    // True either on a full match or on a pinned partial one. Callers cannot tell the two apart
    // from the return value.
    return r_ || p_;
  }

  // variable reference | number | string
  private static boolean arg_list_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) r_ = AseGeneratedParserUtil.parseNumber(b_, l_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseString(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // arg_list_1_0*
  private static boolean arg_list_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1")) {
      return false;
    }
    // Remembers the offset so that an iteration consuming nothing ends the loop instead of
    // spinning forever.
    int c_ = b_.getCurrentOffset();
    while (true) {
      if (!arg_list_1_0(b_, l_ + 1)) break;
      int c2_ = b_.getCurrentOffset();
      if (c_ == c2_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "arg_list_1");
        break;
      }
      c_ = c2_;
    }
    // Always true, because zero trailing arguments is a valid tail.
    return true;
  }

  // ASE_COMMA (variable reference | number | string)
  private static boolean arg_list_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1_0")) {
      return false;
    }
    // Pin 1 on the comma: once a comma is consumed, a bad argument after it still counts as
    // success. The comma is kept, and the loop goes on to look for the next comma.
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMA);
    p_ = r_; // pin = 1
    r_ = r_ && arg_list_1_0_1(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // variable reference | number | string
  private static boolean arg_list_1_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "arg_list_1_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r_) r_ = AseGeneratedParserUtil.parseNumber(b_, l_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseString(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // (ASE_AS | ASE_OP_EQ) identifier
  public static boolean as_new_name_definition(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "as_new_name_definition")) {
      return false;
    }
    // replaceVariants runs only when neither ASE_OP_EQ nor ASE_AS is next, because of
    // short-circuiting. Its result alone decides whether this returns early.
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_OP_EQ)
        && !AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_AS)
        && AseGeneratedParserUtil.replaceVariants(b_, 2, "<as new name definition>")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", "<as new name definition>");
    r_ = as_new_name_definition_0(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseIdentifier(b_, l_ + 1);
    // There is no pin here. Without both the keyword and the identifier, everything rolls back and
    // no ASE_RENAME_TO_CLAUSE node is built.
    if (r_) m_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    else m_.rollbackTo();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // ASE_AS | ASE_OP_EQ
  private static boolean as_new_name_definition_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "as_new_name_definition_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_AS);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_OP_EQ);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_AT server reference
  static boolean at_server_clause(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "at_server_clause")) {
      return false;
    }
    // A cheap lookahead that skips marker and error-section setup when ASE_AT is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_AT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    // The marker is only dropped, never done, so the server reference ends up under whatever node
    // the caller is building.
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_AT);
    p_ = r_; // pin = 1
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ASE_BEGIN tran_or_transaction (tx_ref_condition transaction reference)?
  public static boolean begin_transaction_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_BEGIN)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_BEGIN);
    r_ = r_ && tran_or_transaction(b_, l_ + 1);
    // Pin 2: BEGIN without a following tran_or_transaction rolls back completely. Once both are
    // read, the statement node is built whatever follows.
    p_ = r_; // pin = 2
    r_ = r_ && begin_transaction_statement_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_BEGIN_TRANSACTION_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (tx_ref_condition transaction reference)?
  private static boolean begin_transaction_statement_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement_2")) {
      return false;
    }
    begin_transaction_statement_2_0(b_, l_ + 1);
    return true;
  }

  // tx_ref_condition transaction reference
  private static boolean begin_transaction_statement_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "begin_transaction_statement_2_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = tx_ref_condition(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CHECKPOINT (ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*)?
  public static boolean checkpoint_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CHECKPOINT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CHECKPOINT);
    r_ = r_ && checkpoint_statement_1(b_, l_ + 1);
    // Both checkpoint_statement_1 and the optional group always succeed once the guard passes. So
    // a bare CHECKPOINT already yields an ASE_CHECKPOINT_STATEMENT.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CHECKPOINT_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*)?
  private static boolean checkpoint_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1")) {
      return false;
    }
    checkpoint_statement_1_0(b_, l_ + 1);
    return true;
  }

  // ASE_ALL | statement_recover catalog reference (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // ASE_ALL is tried first. The catalog list is the alternative only when ALL is absent.
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_ALL);
    if (!r_) r_ = checkpoint_statement_1_0_1(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // statement_recover catalog reference (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // statement_recover must succeed before the first catalog reference is tried. If it fails,
    // this whole alternative rolls back.
    r_ = AseGeneratedParser.statement_recover(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r_ = r_ && checkpoint_statement_1_0_1_2(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (ASE_COMMA catalog reference)*
  private static boolean checkpoint_statement_1_0_1_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1_2")) {
      return false;
    }
    int c_ = b_.getCurrentOffset();
    while (true) {
      if (!checkpoint_statement_1_0_1_2_0(b_, l_ + 1)) break;
      int c2_ = b_.getCurrentOffset();
      if (c_ == c2_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b_, c_, "checkpoint_statement_1_0_1_2");
        break;
      }
      c_ = c2_;
    }
    return true;
  }

  // ASE_COMMA catalog reference
  private static boolean checkpoint_statement_1_0_1_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "checkpoint_statement_1_0_1_2_0")) {
      return false;
    }
    // There is no pin, so a trailing comma without a catalog reference is rolled back and left for
    // the caller.
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CLOSE cursor reference
  public static boolean close_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "close_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CLOSE)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CLOSE);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // The pin sits on the last element, so it acts like a plain sequence. Any failure before it
    // rolls back, and success builds ASE_CLOSE_STATEMENT.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CLOSE_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // ASE_COMMIT (ASE_TRANSACTION | ASE_TRAN | ASE_WORK)? (tx_ref_condition transaction reference)?
  public static boolean commit_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_COMMIT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_COMMIT);
    r_ = r_ && commit_statement_1(b_, l_ + 1);
    // Pin 2 falls after the optional keyword group, which always succeeds. Therefore COMMIT alone
    // is enough to build ASE_COMMIT_STATEMENT.
    p_ = r_; // pin = 2
    r_ = r_ && commit_statement_2(b_, l_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_COMMIT_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // commit_statement_1_0?
  private static boolean commit_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_1")) {
      return false;
    }
    // TRANSACTION, TRAN or WORK may be absent. The result is ignored so the sequence continues
    // either way.
    commit_statement_1_0(b_, l_ + 1);
    return true;
  }

  // ASE_TRANSACTION | ASE_TRAN | ASE_WORK
  private static boolean commit_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TRANSACTION);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TRAN);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_WORK);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // commit_statement_2_0?
  private static boolean commit_statement_2(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_2")) {
      return false;
    }
    commit_statement_2_0(b_, l_ + 1);
    return true;
  }

  // tx_ref_condition transaction reference
  private static boolean commit_statement_2_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "commit_statement_2_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = tx_ref_condition(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_TRANSACTION_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ASE_CONNECT connect_to_statement_1_0?
  public static boolean connect_to_statement(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(b_, AseTypes.ASE_CONNECT)) {
      return false;
    }
    boolean r_ = false;
    boolean p_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_GENERAL_", null);
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_CONNECT);
    r_ = r_ && connect_to_statement_1(b_, l_ + 1);
    // CONNECT with neither alternative after it is still accepted as a statement.
    p_ = r_; // pin = 2
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(AseTypes.ASE_CONNECT_TO_STATEMENT);
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // connect_to_statement_1_0?
  private static boolean connect_to_statement_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1")) {
      return false;
    }
    connect_to_statement_1_0(b_, l_ + 1);
    return true;
  }

  // connect_to_statement_1_0_0 | connect_to_statement_1_0_1
  private static boolean connect_to_statement_1_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    // The TO form is tried first. If it fails, its tokens are rolled back before
    // connect_to_statement_1_0_1 starts from the same position.
    r_ = connect_to_statement_1_0_0(b_, l_ + 1);
    if (!r_) r_ = connect_to_statement_1_0_1(b_, l_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ASE_TO !ASE_ASE server reference
  private static boolean connect_to_statement_1_0_0(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0_0")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_TO);
    // The negative lookahead keeps TO followed by ASE_ASE out of this alternative, so that input
    // falls through to connect_to_statement_1_0_1.
    r_ = r_ && connect_to_statement_1_0_0_1(b_, l_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(b_, l_ + 1, AseElementTypes.Extra.ASE_SERVER_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // !ASE_ASE
  private static boolean connect_to_statement_1_0_0_1(PsiBuilder b_, int l_) {
    if (!AseGeneratedParserUtil.recursion_guard_(b_, l_, "connect_to_statement_1_0_0_1")) {
      return false;
    }
    boolean r_ = false;
    PsiBuilder.Marker m_ = b_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b_, l_, "_SECTION_NOT_", null);
    // This is true only when ASE_ASE is not next. The consume is undone by the unconditional
    // rollback below, so this check never advances the input.
    r_ = !AseGeneratedParserUtil.consumeToken(b_, AseTypes.ASE_ASE);
    m_.rollbackTo();
    r_ = AseGeneratedParserUtil.exitErrorRecordingSection(b_, l_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  // jdbc_option+
  private static boolean connect_to_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Fails the rule once the nesting depth passed in level_ is too deep, so self-referencing
    // rules cannot recurse without bound.
    if (!recursion_guard_(builder_, level_, "connect_to_statement_1_0_1")) return false;
    boolean result_ = false;
    // One-or-more loop. The marker lets a failed first jdbc_option undo any partial input before
    // returning false.
    Marker marker_ = builder_.mark();
    result_ = jdbc_option(builder_, level_ + 1);
    // Records the position after the first match. Each later iteration must move past it, or the
    // loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!jdbc_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A jdbc_option that succeeds without consuming tokens would repeat forever. When the offset
      // has not moved, the guard reports it and the loop ends, keeping what was already parsed.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "connect_to_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Only the first jdbc_option decides the result. Later failures just end the loop and leave
    // earlier matches in place.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // catalog_reference as_new_name_definition?
  static boolean database_mapping(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping")) return false;
    boolean result_ = false;
    // The marker is only for backtracking. Drop creates no node, so the catalog reference and
    // alias attach to the caller's node.
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The catalog reference is required and the alias is optional. A bare reference is a complete
    // mapping.
    result_ = result_ && database_mapping_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_new_name_definition?
  private static boolean database_mapping_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_mapping_1")) return false;
    // The result is ignored on purpose. An absent alias is valid, and the inner rule undoes its
    // own partial input.
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  // MDY | DMY | YMD | YDM | MYD | DYM
  static boolean date_format(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "date_format")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice among six single tokens. Exactly one is consumed on success.
    result_ = consumeToken(builder_, ASE_MDY);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_DMY);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_YMD);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_YDM);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_MYD);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_DYM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FULL | OPTIMIZED | FAST | NULL) ("," (FIX | NOFIX | NULL) ("," partition_or_number)?)?
  static boolean dbcc_alloc_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first word is required. The FIX/NOFIX/NULL part and the trailing partition_or_number are
    // optional and nested, so the last one is only tried after the middle one. For example,
    // "FULL", "FAST, NOFIX" and "NULL, NULL" all match.
    result_ = dbcc_alloc_tail_0(builder_, level_ + 1);
    result_ = result_ && dbcc_alloc_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FULL | OPTIMIZED | FAST | NULL
  private static boolean dbcc_alloc_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FULL);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_OPTIMIZED);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_FAST);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NULL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," (FIX | NOFIX | NULL) ("," partition_or_number)?)?
  private static boolean dbcc_alloc_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1")) return false;
    // Always succeeds. A missing or malformed ", ..." part is undone inside and leaves the input
    // at the comma for the caller.
    dbcc_alloc_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // "," (FIX | NOFIX | NULL) ("," partition_or_number)?
  private static boolean dbcc_alloc_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The comma and a following option word must both be present. A lone trailing comma is rolled
    // back, not consumed.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_alloc_tail_1_0_1(builder_, level_ + 1);
    result_ = result_ && dbcc_alloc_tail_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIX | NOFIX | NULL
  private static boolean dbcc_alloc_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FIX);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NOFIX);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NULL);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," partition_or_number)?
  private static boolean dbcc_alloc_tail_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2")) return false;
    dbcc_alloc_tail_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," partition_or_number
  private static boolean dbcc_alloc_tail_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_alloc_tail_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBCC dbcc_tail
  public static boolean dbcc_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_statement")) return false;
    // Cheap check that exits before a marker or error section is created when the statement does
    // not start with DBCC.
    if (!nextTokenIs(builder_, ASE_DBCC)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DBCC);
    // Pin on the first token. Once DBCC is consumed, the statement is committed.
    pinned_ = result_; // pin = 1
    result_ = result_ && dbcc_tail(builder_, level_ + 1);
    // With the pin set, a failed or unknown tail still completes an ASE_DBCC_STATEMENT node. It
    // does not roll back, so the error stays inside this statement and alternative statements are
    // not retried.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DBCC_STATEMENT);
    }
    // Must run after the node is finished. It turns a pinned failure into a reported error and may
    // resync the input.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when the tail did not match.
    return result_ || pinned_;
  }

  // alternatives of the DBCC command tail, tried in order
  static boolean dbcc_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dbcc_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = dbcc_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_11(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_12(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_13(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_14(builder_, level_ + 1);
    }
    if (!result_) {
      // Keywords with no arguments are consumed directly, without a helper rule.
      result_ = consumeToken(builder_, ASE_PRAVAILABLETEMPDBS);
    }
    if (!result_) {
      result_ = dbcc_tail_16(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_17(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_SERVERLIMITS);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_STACKUSED);
    }
    if (!result_) {
      result_ = dbcc_tail_20(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_21(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_22(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_23(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = dbcc_tail_24(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, ASE_QUORUM);
    }
    if (!result_) {
      result_ = dbcc_tail_26(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADDTEMPDB "(" (number | catalog_reference) ")"
  private static boolean dbcc_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ADDTEMPDB);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number | catalog_reference
  private static boolean dbcc_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A number is tried before a catalog reference, so numeric input is always taken as a number
    // here.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKALLOC ("(" catalog_reference ("," ("FIX" | "NOFIX"))? ")")?
  private static boolean dbcc_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKALLOC);
    // The parenthesized part is optional, so CHECKALLOC alone succeeds. If "(" is present but
    // malformed, only the keyword is consumed and the "(" is left for the caller.
    result_ = result_ && dbcc_tail_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," ("FIX" | "NOFIX"))? ")")?
  private static boolean dbcc_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1")) return false;
    dbcc_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," ("FIX" | "NOFIX"))? ")"
  private static boolean dbcc_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // The FIX or NOFIX option goes inside the parentheses, after the catalog reference.
    result_ = result_ && dbcc_tail_1_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," ("FIX" | "NOFIX"))?
  private static boolean dbcc_tail_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2")) return false;
    dbcc_tail_1_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," ("FIX" | "NOFIX")
  private static boolean dbcc_tail_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_1_1_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "FIX" | "NOFIX"
  private static boolean dbcc_tail_1_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_1_1_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FIX);
    if (!result_) {
      result_ = consumeToken(builder_, ASE_NOFIX);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKCATALOG ("(" catalog_reference ("," "FIX")? ")")?
  private static boolean dbcc_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKCATALOG);
    // Same shape as CHECKALLOC, but only FIX is accepted after the comma, not NOFIX.
    result_ = result_ && dbcc_tail_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," "FIX")? ")")?
  private static boolean dbcc_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1")) return false;
    dbcc_tail_2_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," "FIX")? ")"
  private static boolean dbcc_tail_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_tail_2_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," "FIX")?
  private static boolean dbcc_tail_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2")) return false;
    dbcc_tail_2_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," "FIX"
  private static boolean dbcc_tail_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_FIX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKDB ("(" catalog_reference ("," "SKIP_NCINDEX")? ")")?
  private static boolean dbcc_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKDB);
    // Same shape again. The only allowed option inside the parentheses is SKIP_NCINDEX.
    result_ = result_ && dbcc_tail_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("(" catalog_reference ("," "SKIP_NCINDEX")? ")")?
  private static boolean dbcc_tail_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1")) return false;
    dbcc_tail_3_1_0(builder_, level_ + 1);
    return true;
  }

  // "(" catalog_reference ("," "SKIP_NCINDEX")? ")"
  private static boolean dbcc_tail_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_tail_3_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("," "SKIP_NCINDEX")?
  private static boolean dbcc_tail_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2")) return false;
    dbcc_tail_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // "," "SKIP_NCINDEX"
  private static boolean dbcc_tail_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_3_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma is rolled back unless SKIP_NCINDEX follows, so "(db,)" fails at the closing
    // parenthesis.
    result_ = result_ && consumeToken(builder_, ASE_SKIP_NCINDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKINDEX ('(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')')?
  private static boolean dbcc_tail_4(PsiBuilder builder_, int level_) {
    // When the guard fails, the rule returns false before any marker exists, so no tokens are
    // consumed.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKINDEX);
    // dbcc_tail_4_1 always returns true, so this rule fails only when CHECKINDEX is absent or the
    // recursion guard trips. For "CHECKINDEX (t, 1, )" only the keyword is consumed and the "(" is
    // left for the caller.
    result_ = result_ && dbcc_tail_4_1(builder_, level_ + 1);
    if (!result_) {
      // Rolling back returns the builder to where this rule began, so a failed tail never leaves
      // tokens consumed for the caller.
      marker_.rollbackTo();
    }
    else {
      // Dropping keeps the consumed tokens without creating a node of its own. They stay under
      // whatever node the caller is building.
      marker_.drop();
    }
    return result_;
  }

  // ('(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')')?
  private static boolean dbcc_tail_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1")) return false;
    // The result is ignored on purpose. The inner sequence rolls back its own marker on failure,
    // so a missing or malformed argument list consumes nothing and the optional part still counts
    // as matched.
    dbcc_tail_4_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' table_or_number ',' number (',' BOTTOM_UP (',' partition_or_number)? )? ')'
  private static boolean dbcc_tail_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // Input like ", BOTTOM_UP ," with no partition after it still passes here. The innermost
    // optional rolls back only its own comma, so the right paren check below meets that comma and
    // the whole list is rolled back.
    result_ = result_ && dbcc_tail_4_1_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' BOTTOM_UP (',' partition_or_number)? )?
  private static boolean dbcc_tail_4_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4")) return false;
    dbcc_tail_4_1_0_4_0(builder_, level_ + 1);
    return true;
  }

  // ',' BOTTOM_UP (',' partition_or_number)?
  private static boolean dbcc_tail_4_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_BOTTOM_UP);
    result_ = result_ && dbcc_tail_4_1_0_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partition_or_number)?
  private static boolean dbcc_tail_4_1_0_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0_2")) return false;
    dbcc_tail_4_1_0_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' partition_or_number
  private static boolean dbcc_tail_4_1_0_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_4_1_0_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKSTORAGE ('(' catalog_reference ')')?
  private static boolean dbcc_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKSTORAGE);
    result_ = result_ && dbcc_tail_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' catalog_reference ')')?
  private static boolean dbcc_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5_1")) return false;
    // Same optional pattern: a bad or absent "(catalog)" is rolled back and CHECKSTORAGE alone
    // still parses.
    dbcc_tail_5_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' catalog_reference ')'
  private static boolean dbcc_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKTABLE '(' table_or_number (',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)? )? ')'
  private static boolean dbcc_tail_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKTABLE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    // Unlike CHECKINDEX, these parentheses are mandatory. A missing paren or any malformed
    // argument rolls the rule back to before the CHECKTABLE keyword.
    result_ = result_ && table_or_number(builder_, level_ + 1);
    result_ = result_ && dbcc_tail_6_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)? )?
  private static boolean dbcc_tail_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3")) return false;
    dbcc_tail_6_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' (SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL ) (',' partition_or_number)?
  private static boolean dbcc_tail_6_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && dbcc_tail_6_3_0_1(builder_, level_ + 1);
    // The partition is optional, so "CHECKTABLE(t, SKIP_NCINDEX)" parses. A partition can appear
    // only after one of the options.
    result_ = result_ && dbcc_tail_6_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SKIP_NCINDEX | FIX_SPACEBITS | CHECK SPACEBITS | BOTTOM_UP | NULL
  private static boolean dbcc_tail_6_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins. Each one consumes only its own tokens, and on total
    // failure the marker returns the builder to just after the comma.
    result_ = consumeToken(builder_, ASE_SKIP_NCINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_FIX_SPACEBITS);
    if (!result_) result_ = dbcc_tail_6_3_0_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_BOTTOM_UP);
    // NULL fills the option slot, so a partition can still follow it, as in "CHECKTABLE(t, NULL,
    // 2)".
    if (!result_) result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK SPACEBITS
  private static boolean dbcc_tail_6_3_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must follow in order. If CHECK is present without SPACEBITS, the rollback below
    // undoes any consumed CHECK, so the next alternatives start from the same position.
    result_ = consumeTokens(builder_, 0, ASE_CHECK, ASE_SPACEBITS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partition_or_number)?
  private static boolean dbcc_tail_6_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_2")) return false;
    dbcc_tail_6_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' partition_or_number
  private static boolean dbcc_tail_6_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_6_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && partition_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECKVERIFY ('(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')')?
  private static boolean dbcc_tail_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKVERIFY);
    result_ = result_ && dbcc_tail_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')')?
  private static boolean dbcc_tail_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1")) return false;
    // Same optional pattern: CHECKVERIFY alone parses when the argument list is absent or
    // malformed.
    dbcc_tail_7_1_0(builder_, level_ + 1);
    return true;
  }

  // '(' catalog_reference (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )? ')'
  private static boolean dbcc_tail_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    // If the optional table part fails, only its own tokens are rolled back, and the right paren
    // must then follow the catalog reference directly.
    result_ = result_ && dbcc_tail_7_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' sql_table_reference (',' IGNORE_EXCLUSIONS)? )?
  private static boolean dbcc_tail_7_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2")) return false;
    dbcc_tail_7_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' sql_table_reference (',' IGNORE_EXCLUSIONS)?
  private static boolean dbcc_tail_7_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // IGNORE_EXCLUSIONS is reachable only after a table reference has been parsed.
    result_ = result_ && dbcc_tail_7_1_0_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' IGNORE_EXCLUSIONS)?
  private static boolean dbcc_tail_7_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0_2")) return false;
    dbcc_tail_7_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' IGNORE_EXCLUSIONS
  private static boolean dbcc_tail_7_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_7_1_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_IGNORE_EXCLUSIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPLETE_XACT '(' (S_STRING | transaction_reference) (',' S_STRING (',' S_STRING)? )? ')'
  private static boolean dbcc_tail_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPLETE_XACT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_8_2(builder_, level_ + 1);
    // Only the first argument may be a transaction reference. At most two more may follow, and
    // both must be strings, e.g. "COMPLETE_XACT(x, 'a', 'b')".
    result_ = result_ && dbcc_tail_8_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // S_STRING | transaction_reference
  private static boolean dbcc_tail_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string is tried first, and the transaction reference is tried only when parseString fails
    // at this position.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' S_STRING (',' S_STRING)? )?
  private static boolean dbcc_tail_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3")) return false;
    // A second argument that is not a string rolls back to before its comma, and the right paren
    // check in dbcc_tail_8 then fails.
    dbcc_tail_8_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' S_STRING (',' S_STRING)?
  private static boolean dbcc_tail_8_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    // A third string is accepted only after a second one.
    result_ = result_ && dbcc_tail_8_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' S_STRING)?
  private static boolean dbcc_tail_8_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0_2")) return false;
    dbcc_tail_8_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' S_STRING
  private static boolean dbcc_tail_8_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_8_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORGET_XACT '(' (S_STRING | transaction_reference) ')'
  private static boolean dbcc_tail_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FORGET_XACT);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_9_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // S_STRING | transaction_reference
  private static boolean dbcc_tail_9_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_9_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    // Same order as the first COMPLETE_XACT argument: the reference is tried only when no string
    // matches.
    if (!result_) result_ = parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBREPAIR '(' catalog_reference ',' DROPDB ')'
  private static boolean dbcc_tail_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every token here is mandatory. A missing piece rolls back to before DBREPAIR, so no partial
    // DBREPAIR tail is left consumed.
    result_ = consumeToken(builder_, ASE_DBREPAIR);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_COMMA);
    result_ = result_ && consumeToken(builder_, ASE_DROPDB);
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENGINE '(' (dbcc_tail_11_2_0 | S_STRING) ')'
  private static boolean dbcc_tail_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ENGINE);
    result_ = result_ && consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && dbcc_tail_11_2(builder_, level_ + 1);
    // The right paren must directly follow a single argument; ENGINE takes no comma-separated
    // list.
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dbcc_tail_11_2_0 | S_STRING
  private static boolean dbcc_tail_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_11_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // dbcc_tail_11_2_0 is tried first, and the string is used only when it fails.
    result_ = dbcc_tail_11_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // offline, [partition_number]
  private static boolean dbcc_tail_11_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFFLINE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_tail_11_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [partition_number]
  private static boolean dbcc_tail_11_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_11_2_0_2")) return false;
    // The result is ignored and true is always returned. A missing number does not fail the
    // enclosing sequence.
    AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // 12 FIX_TEXT (table)
  private static boolean dbcc_tail_12(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_12")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FIX_TEXT);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Only a table name or id is allowed here. A string argument, which REBUILD_TEXT accepts,
    // fails this rule.
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 13 INDEXALLOC ( { table_name | table_id }, index_id [, dbcc_alloc_tail ] )
  private static boolean dbcc_tail_13(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INDEXALLOC);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1); //table_name | table_id
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // index_id is required here. Only the alloc tail after it is optional.
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1); //index_id
    r_ = r_ && dbcc_tail_13_5(builder_, level_ + 1); //[, dbcc_alloc_tail ]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [optional after index_id]
  private static boolean dbcc_tail_13_5(PsiBuilder builder_, int level_) {
    // Always returns true. When the optional part is absent, the inner rule's rollback ensures
    // nothing is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_5")) return false;
    dbcc_tail_13_5_0(builder_, level_ + 1);
    return true;
  }

  //[, dbcc_alloc_tail ]
  private static boolean dbcc_tail_13_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_13_5_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_alloc_tail(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 14 MONITOR ( { INCREMENT | DECREMENT | RESET }, string )
  private static boolean dbcc_tail_14(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MONITOR);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tail_14_2(builder_, level_ + 1); // INCREMENT | DECREMENT | RESET
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The counter name is parsed as a string literal only.
    r_ = r_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //{ INCREMENT | DECREMENT | RESET }
  private static boolean dbcc_tail_14_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_14_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INCREMENT);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECREMENT);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RESET);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 16 REBUILD_TEXT ( { string | table_name | table_id } [, column_name [, number [, partition_expression ]]] )
  private static boolean dbcc_tail_16(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REBUILD_TEXT);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tail_16_2(builder_, level_ + 1); // string | table_name | table_id
    r_ = r_ && dbcc_tail_16_3(builder_, level_ + 1); // [, column_name [, number [, partition_expression ]]]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //{ string | table_name | table_id }
  private static boolean dbcc_tail_16_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The string alternative is tried first, and the first alternative that matches wins.
    // Reordering these calls changes which node a token becomes.
    r_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!r_) r_ = table_or_number(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // optional after first
  private static boolean dbcc_tail_16_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3")) return false;
    dbcc_tail_16_3_0(builder_, level_ + 1);
    return true;
  }

  // [, column_name [, number [, partition_expression ]]]
  private static boolean dbcc_tail_16_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    r_ = r_ && dbcc_tail_16_3_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // [, number [, partition_expression ]]
  private static boolean dbcc_tail_16_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2")) return false;
    dbcc_tail_16_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  //[, number [, partition_expression ]]
  private static boolean dbcc_tail_16_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_16_3_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //[, partition_expression ]
  private static boolean dbcc_tail_16_3_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2")) return false;
    dbcc_tail_16_3_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  //[, partition_expression ]
  private static boolean dbcc_tail_16_3_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_16_3_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The last position accepts either a partition or a number, as decided by partition_or_number.
    r_ = r_ && partition_or_number(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 17 REINDEX( { table_name | table_id })
  private static boolean dbcc_tail_17(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_17")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REINDEX);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 20 TABLEALLOC ( { table_name | table_id } [, dbcc_alloc_tail ] )
  private static boolean dbcc_tail_20(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLEALLOC);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && table_or_number(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_20_3(builder_, level_ + 1); // [, dbcc_alloc_tail ]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //optional after table
  private static boolean dbcc_tail_20_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20_3")) return false;
    dbcc_tail_20_3_0(builder_, level_ + 1);
    return true;
  }

  //[, dbcc_alloc_tail ]
  private static boolean dbcc_tail_20_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_20_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && dbcc_alloc_tail(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 21 TRACEON/OFF expression
  private static boolean dbcc_tail_21(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_21")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = dbcc_tail_21_0(builder_, level_ + 1); //TRACEON/OFF
    // The expression follows the keyword directly, with no parentheses. The literal 3 is passed
    // through to parseSimpleExpression unchanged.
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /**
   * Exactly one of TRACEON or TRACEOFF. The rollback ensures nothing is consumed when neither
   * matches.
   */
  private static boolean dbcc_tail_21_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_21_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRACEON);  //TRACEON/OFF
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRACEOFF);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //22 TUNE ( dbcc_tune_option )
  private static boolean dbcc_tail_22(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_22")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TUNE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    r_ = r_ && dbcc_tune_option(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 23 NODETRACEON/OFF (integer)
  private static boolean dbcc_tail_23(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_23")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = dbcc_tail_23_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // Only a numeric literal is accepted between the parentheses.
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //NODETRACEON/OFF
  private static boolean dbcc_tail_23_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_23_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODETRACEON);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODETRACEOFF);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 24 SET_SCOPE_IN_CLUSTER (cluster_instance_name)
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SET_SCOPE_IN_CLUSTER);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // The cluster instance name is accepted only as a string literal, not as an identifier.
    r_ = r_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 26 UPGRADE_OBJECT [ ( database_id | dbname [, component_id [, component_name ]] ) ]
  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPGRADE_OBJECT);
    // Always true, so UPGRADE_OBJECT alone is accepted. If '(' follows but the group inside fails,
    // the group is rolled back. UPGRADE_OBJECT still succeeds and leaves '(' for the caller.
    r_ = r_ && dbcc_tail_26_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // optional after option
  private static boolean dbcc_tail_26_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1")) return false;
    dbcc_tail_26_1_0(builder_, level_ + 1);
    return true;
  }

  //(database_id | dbname [, component_id [, component_name ]])
  private static boolean dbcc_tail_26_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // A number is tried before a catalog reference, so a numeric first argument is always taken as
    // database_id.
    r_ = r_ && dbcc_tail_26_1_0_1(builder_, level_ + 1); // (database_id | [dbname])
    r_ = r_ && dbcc_tail_26_1_0_2(builder_, level_ + 1); //[, component_id [, component_name ]]
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //(database_id | [dbname])
  private static boolean dbcc_tail_26_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!r_) r_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //[, component_id [, component_name ]]
  private static boolean dbcc_tail_26_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2")) return false;
    dbcc_tail_26_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Both components go through string_id. Only the first comma is needed to enter this branch. If
   * the comma is not followed by an id, the rollback puts the comma back. The enclosing rule then
   * sees ',' where it expects ')' and fails, which also drops the parenthesised group.
   */
  private static boolean dbcc_tail_26_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    r_ = r_ && dbcc_tail_26_1_0_2_0_2(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // , component_name
  private static boolean dbcc_tail_26_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2")) return false;
    dbcc_tail_26_1_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional ", component_name". It is reached only after component_id has matched.
   */
  private static boolean dbcc_tail_26_1_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tail_26_1_0_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    r_ = r_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // ascinserts ',' ('0'|'1') ',' table_reference
  //                | cleanup ',' ('0'|'1')
  //                | cpuaffinity ',' number_string ',' on_off
  //                | des_greedyalloc ',' number_string ',' IDENTIFIER ',' on_off
  //                | deviochar vdevno ',' string
  //                | doneinproc ('0'|'1')
  //                | maxwritedes ',' number_string
  static boolean dbcc_tune_option(PsiBuilder builder_, int level_) {
    // The depth guard runs before any marker is opened, so a rejected call leaves the builder
    // untouched.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option")) return false;
    boolean result_ = false;
    // Ordered choice: the first alternative that matches wins and the rest are not tried. The
    // marker is dropped rather than closed, so this rule adds no node of its own to the tree.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dbcc_tune_option_0(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_1(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_2(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_3(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_4(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_5(builder_, level_ + 1);
    if (!result_) result_ = dbcc_tune_option_6(builder_, level_ + 1);
    if (!result_) {
      // No alternative matched. Rewinding here undoes any tokens a partly matching branch
      // consumed, so the caller sees the input unchanged.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ascinserts ',' ('0'|'1') ',' table_reference
  private static boolean dbcc_tune_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The chain stops at the first failed step, so the table reference is parsed only after the
    // keyword, the flag and both commas have all matched.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ASCINSERTS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dbcc_tune_option_0_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The flag is matched by token text rather than by token type. Only the exact texts "0" and
    // "1" are accepted, so input such as "01" fails.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cleanup ',' ('0'|'1')
  private static boolean dbcc_tune_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEANUP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dbcc_tune_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cpuaffinity ',' number_string ',' on_off
  private static boolean dbcc_tune_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CPUAFFINITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The trailing ',' on_off is parsed as a separate group with its own marker. If on_off fails
    // there, that group rewinds first, and then this rule rewinds the rest.
    result_ = result_ && dbcc_tune_option_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ',' on_off
  private static boolean dbcc_tune_option_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // des_greedyalloc ',' number_string ',' IDENTIFIER ',' on_off
  private static boolean dbcc_tune_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DES_GREEDYALLOC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A bare identifier is consumed here, not a resolved reference, so no reference element is
    // created for it.
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // deviochar vdevno ',' string
  private static boolean dbcc_tune_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means both keywords must follow each other with no comma between them. If either is
    // missing, this branch fails outright rather than reporting an error.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DEVIOCHAR, AseTypes.ASE_VDEVNO);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // doneinproc ('0'|'1')
  private static boolean dbcc_tune_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DONEINPROC);
    // Unlike the other flag options, no comma separates the keyword from its 0/1 value.
    result_ = result_ && dbcc_tune_option_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'
  private static boolean dbcc_tune_option_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // maxwritedes ',' number_string
  private static boolean dbcc_tune_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_tune_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAXWRITEDES);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DEALLOCATE CURSOR? cursor_reference
  public static boolean deallocate_cursor_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement")) return false;
    // Cheap first-token check before any marker or error section is opened. Input not starting
    // with DEALLOCATE is rejected at no cost.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEALLOCATE);
    result_ = result_ && deallocate_cursor_statement_1(builder_, level_ + 1);
    // CURSOR is optional, so the rule is pinned as soon as DEALLOCATE is consumed. After that it
    // returns true and closes the statement node even if no cursor reference follows, and the
    // error is kept inside this node.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Rewinding happens only if DEALLOCATE itself was not consumed. Once pinned, a partial match
    // is kept as a statement with an error instead of being handed to another rule.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DEALLOCATE_CURSOR_STATEMENT);
    }
    // The section decides whether a pinned but incomplete match is reported as an error. The
    // return value below still counts a pinned match as success.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURSOR?
  private static boolean deallocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_cursor_statement_1")) return false;
    // The result is ignored on purpose: an absent CURSOR keyword is a valid match of an optional
    // element.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CURSOR);
    return true;
  }

  /* ********************************************************** */
  // DEALLOCATE LOCATOR number_string
  public static boolean deallocate_locator_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_locator_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DEALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 means the rule is pinned only after both DEALLOCATE and LOCATOR have matched.
    // DEALLOCATE followed by anything else rewinds and returns false, so other DEALLOCATE forms
    // can still be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DEALLOCATE, AseTypes.ASE_LOCATOR);
    pinned_ = result_;
    // A missing number after DEALLOCATE LOCATOR does not fail the rule. The pinned node is closed
    // with the number absent.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DEALLOCATE_LOCATOR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELETE SHARED? STATISTICS table_partition_opt_column_list
  public static boolean delete_statistics_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    result_ = result_ && delete_statistics_statement_1(builder_, level_ + 1);
    // The pin point comes after STATISTICS. So DELETE not followed by [SHARED] STATISTICS rewinds
    // and returns false, leaving other DELETE statements free to match.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.table_partition_opt_column_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DELETE_STATISTICS_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARED? STATISTICS
  private static boolean delete_statistics_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SHARED is optional and always succeeds, so the group fails only when STATISTICS is absent.
    // In that case SHARED, if present, is rewound too.
    result_ = delete_statistics_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SHARED?
  private static boolean delete_statistics_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statistics_statement_1_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHARED);
    return true;
  }

  /* ********************************************************** */
  // '800' | '1600' | '6250' | '6666' | '10000' | '38000'
  static boolean density_value(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "density_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each density is matched by exact token text, so the order of the checks does not affect
    // which value is accepted.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "800");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "1600");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "6250");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "6666");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "10000");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "38000");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // database_device_reference as_new_name_definition?
  static boolean device_mapping(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "device_mapping")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The device name is a reference element, and the optional new name after it never fails the
    // mapping.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && device_mapping_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // as_new_name_definition?
  private static boolean device_mapping_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "device_mapping_1")) return false;
    as_new_name_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DISCONNECT ((FROM ASE)|ALL|string)?
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISCONNECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    // The optional tail always returns true, so this rule is pinned whenever DISCONNECT is
    // present. DISCONNECT on its own forms a complete statement.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DISCONNECT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((FROM ASE)|ALL|string)?
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    disconnect_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // (FROM ASE)|ALL|string
  private static boolean disconnect_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FROM ASE is tried first as a pair. If FROM is followed by something other than ASE, the pair
    // rewinds and ALL and a string literal are tried next. If those fail too, nothing is consumed
    // and FROM is left for the caller.
    result_ = disconnect_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM ASE
  private static boolean disconnect_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both keywords are needed, and a lone FROM counts as no match.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FROM, AseTypes.ASE_ASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // vdevno '=' number_string
  //                       | skip_alloc '=' true_false
  //                       | disk_init_option_2
  //                       | disk_init_option_3
  //                       | disk_init_option_4
  //                       | disk_init_option_5
  //                       | disk_init_option_6
  //                       | disk_init_option_7
  //                       | disk_init_option_8
  static boolean disk_init_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice over disk init options. Each option begins with its own keyword, so an
    // alternative that fails on its keyword costs only a rewind to the same position.
    result_ = disk_init_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_1(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_2(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_3(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_4(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_5(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_6(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_7(builder_, level_ + 1);
    if (!result_) result_ = disk_init_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // vdevno '=' number_string
  private static boolean disk_init_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VDEVNO);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The value after '=' goes through the shared number_string rule rather than parseNumber, as
    // used elsewhere in this class.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // skip_alloc '=' true_false
  private static boolean disk_init_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_init_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SKIP_ALLOC);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // Only a true/false value is accepted after skip_alloc. Any other value fails this option, and
    // the remaining alternatives are tried.
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_2(PsiBuilder builder_, int level_) {
    // Every rule begins with this guard. When it refuses, the rule fails before marking or
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "disk_init_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SIZE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      // Undoing a partial match, such as SIZE with no following =, lets the next option
      // alternative start again from the same token.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TYPE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_VSTART);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_init_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The value after VSTART = may be a number or a string. The number is tried first, and the
    // string only after that attempt has rolled back.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CNTRLTYPE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DSYNC);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // DSYNC, DIRECTIO and CLEAR take their value from true_false, declared with the rest of the
    // class.
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DIRECTIO);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_init_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSTANCE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_init_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement")) return false;
    // All disk statements begin with DISK, so this cheap check rejects other input before any
    // marker or error section is created.
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path past this point reaches the matching exit call below; the early returns above
    // come before the section is entered, so enter and exit stay paired.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_INIT, ASE_NAME);
    // From here on the statement is committed: once DISK and the keyword have matched, the marker
    // is never rolled back and the rule reports success to its caller.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // The parse runs before result_ is tested, so after an earlier part is missing the remaining
    // parts are still consumed and reported, while the trailing && result_ keeps the earlier
    // failure.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PHYSNAME)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_: the option list may be empty and this rule returns true unless
    // the recursion guard refuses.
    result_ = pinned_ && disk_init_statement_9(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing pinned; a pinned but incomplete statement is still closed
    // as a node, so its errors attach to a disk init element.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_INIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops callers from trying other statements that also begin with
    // DISK after this one has claimed the input.
    return result_ || pinned_;
  }

  private static boolean disk_init_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Each pass takes one comma followed by an option. If a pass succeeds without moving the
    // offset, the loop stops, so a zero-width match cannot repeat forever.
    while (disk_init_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_init_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_init_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_init_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If the option after the comma fails, the rollback also returns the comma, leaving it in
    // place for the enclosing rule to report.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && disk_init_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean disk_mirror_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option")) return false;
    // Only WRITES or CLEAR can start a mirror option, so anything else fails without a marker.
    if (!nextTokenIs(builder_, ASE_CLEAR) && !nextTokenIs(builder_, ASE_WRITES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = disk_mirror_option_0(builder_, level_ + 1);
    // The two alternatives begin with different tokens, so their order changes no result.
    if (!result_) result_ = disk_mirror_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WRITES);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_mirror_option_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SERIAL);
    // SERIAL and NOSERIAL are the only values accepted after WRITES =.
    if (!result_) result_ = consumeToken(builder_, ASE_NOSERIAL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean disk_mirror_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLEAR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_mirror_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // As with disk init, the statement pins after DISK MIRROR. The mirror path comes after a
    // second MIRROR keyword, not after PHYSNAME.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_MIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_MIRROR)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // The mirror option loop, like the init option loop, may match nothing.
    result_ = pinned_ && disk_mirror_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_MIRROR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean disk_mirror_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (disk_mirror_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_mirror_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_mirror_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_mirror_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && disk_mirror_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_refit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_refit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Refit is just the two keywords. Pinning and success therefore coincide, and the rollback
    // branch runs only when DISK REFIT is absent.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REFIT);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REFIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean disk_reinit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Reinit has the same shape as disk init: the name, a device reference, then PHYSNAME = string
    // and optional options.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REINIT, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PHYSNAME)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && disk_reinit_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REINIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean disk_reinit_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (disk_reinit_statement_9_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "disk_reinit_statement_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean disk_reinit_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_reinit_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // Reinit accepts the same option set as disk init.
    result_ = result_ && disk_init_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean disk_remirror_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "disk_remirror_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Remirror takes only NAME = string, with no device reference and no option list.
    result_ = consumeTokens(builder_, 2, ASE_DISK, ASE_REMIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // Unlike the other statements, the trailing string is not passed through report_error_. If it
    // is missing, result_ becomes false, but the pinned node is still closed.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ASE_DISK_REMIRROR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string_id
  static boolean dump_device(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.string_id(builder_, level_ + 1);
  }


  /* ********************************************************** */
  // ASE_DISK ASE_RESIZE ASE_NAME ASE_OP_EQ database_device_reference ASE_COMMA ASE_SIZE ASE_OP_EQ number_string
  public static boolean disk_resize_statement(PsiBuilder builder_, int level_) {
    // Every rule first checks level_ against the recursion guard, so deep nesting ends in a plain
    // false instead of a stack overflow.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_resize_statement")) return false;
    // Cheap look-ahead: if the statement cannot start here, no marker or error section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Runs the leading keyword sequence with pin index 2. From here on, pinned_ decides whether
    // the statement is committed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DISK, ASE_RESIZE, ASE_NAME);
    pinned_ = result_;
    // This step only runs after the leading keywords matched. Its failure clears result_ but does
    // not undo the pin.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ));
    // pinned_ comes first and result_ last in this chain. So once pinned, each later part is still
    // attempted and reported even if an earlier part failed, and parsing goes on past the error.
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_SIZE)) && result_;
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ)) && result_;
    // The last element is not wrapped in report_error_. Its failure only clears result_.
    result_ = pinned_ && AseGeneratedParser.number_string(builder_, level_ + 1) && result_;
    // Rolls back only when nothing was pinned. A pinned statement with errors is still closed as
    // an ASE_DISK_RESIZE_STATEMENT node holding the error marks.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DISK_RESIZE_STATEMENT);
    }
    // The error section must be closed with the same name it was opened with. Its return value
    // replaces result_.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still returns true, so callers treat it as this statement and
    // do not try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY|ASE_SECONDARY)
  //                         |ASE_MODE ASE_OP_EQ (ASE_RETAIN|ASE_REMOVE)
  static boolean disk_unmirror_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option")) return false;
    // Both alternatives begin with ASE_SIDE or ASE_MODE. Any other token fails here without
    // creating a marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_MODE)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_SIDE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = disk_unmirror_option_0(builder_, level_ + 1);
    // SIDE and MODE options are tried in this order. Each sub-rule rolls itself back on failure,
    // so the second starts from the same position.
    if (!result_) result_ = disk_unmirror_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY|ASE_SECONDARY)
  private static boolean disk_unmirror_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SIDE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PRIMARY|ASE_SECONDARY
  private static boolean disk_unmirror_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SECONDARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_MODE ASE_OP_EQ (ASE_RETAIN|ASE_REMOVE)
  private static boolean disk_unmirror_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RETAIN|ASE_REMOVE
  private static boolean disk_unmirror_option_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETAIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REMOVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_DISK ASE_UNMIRROR ASE_NAME ASE_OP_EQ string (',' disk_unmirror_option)*
  public static boolean disk_unmirror_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DISK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DISK, ASE_UNMIRROR, ASE_NAME);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ));
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // The option list accepts zero items. This step only fails when the recursion guard trips.
    result_ = pinned_ && disk_unmirror_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Closed as a statement node even when result_ is false, as long as the leading keywords
      // were pinned.
      marker_.done(ASE_DISK_UNMIRROR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' disk_unmirror_option)*
  private static boolean disk_unmirror_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5")) return false;
    // Loop guard. If an iteration succeeds without moving the offset, the empty-match guard is
    // called and the loop stops, so a zero-width match cannot spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!disk_unmirror_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "disk_unmirror_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true once past the recursion guard.
    return true;
  }

  // ',' disk_unmirror_option
  private static boolean disk_unmirror_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // A comma followed by no valid option rolls back both. The loop stops before that comma and
    // leaves it to the caller.
    result_ = result_ && disk_unmirror_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // general_dump_option
  //                          |ASE_DISMOUNT
  //                          |ASE_NODISMOUNT
  //                          |ASE_NOUNLOAD
  //                          |ASE_UNLOAD
  //                          |(ASE_RETAINDAYS ASE_OP_EQ number_string)
  //                          |ASE_NOINIT
  //                          |ASE_INIT
  //                          |(ASE_NOTIFY ASE_OP_EQ (ASE_CLIENT|ASE_OPERATOR_CONSOLE))
  //                          |(ASE_PASSWD ASE_OP_EQ string)
  //                          |ASE_SHRINK_LOG
  //                          |(ASE_VERIFY (((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?) )
  static boolean dump_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Any token that general_dump_option
    // accepts never reaches the single-keyword branches below.
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNLOAD);
    if (!result_) result_ = dump_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOINIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INIT);
    if (!result_) result_ = dump_database_option_8(builder_, level_ + 1);
    if (!result_) result_ = dump_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SHRINK_LOG);
    // VERIFY comes last. Its tail is optional, so a bare VERIFY also matches.
    if (!result_) result_ = dump_database_option_11(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_RETAINDAYS ASE_OP_EQ number_string
  private static boolean dump_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RETAINDAYS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_NOTIFY ASE_OP_EQ (ASE_CLIENT|ASE_OPERATOR_CONSOLE)
  private static boolean dump_database_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && dump_database_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_CLIENT|ASE_OPERATOR_CONSOLE
  private static boolean dump_database_option_8_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OPERATOR_CONSOLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_PASSWD ASE_OP_EQ string
  private static boolean dump_database_option_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_VERIFY (((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?)
  private static boolean dump_database_option_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_VERIFY);
    result_ = result_ && dump_database_option_11_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((ASE_OP_EQ ASE_HEADER)|ASE_FULL)?
  private static boolean dump_database_option_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1")) return false;
    // The result is ignored on purpose: the group is optional. If neither "= HEADER" nor FULL
    // follows, nothing is consumed and true is still returned.
    dump_database_option_11_1_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_OP_EQ ASE_HEADER)|ASE_FULL
  private static boolean dump_database_option_11_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "= HEADER" is tried before FULL. A lone "=" not followed by HEADER is rolled back, so FULL
    // can still be tested from the same token.
    result_ = dump_database_option_11_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_OP_EQ ASE_HEADER
  private static boolean dump_database_option_11_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_HEADER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_DUMP ASE_DATABASE reference ASE_TO dump_device at_server_clause? general_dump_option_list? stripe_on_clause* with_options_clause?
  public static boolean dump_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DUMP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DUMP DATABASE is the pinned prefix. Everything after it is parsed with error recovery
    // instead of rolling back the whole statement.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DUMP, ASE_DATABASE);
    pinned_ = result_;
    // The database name is parsed as a catalog reference. It is only tried once the prefix
    // matched.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    result_ = pinned_ && report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_device(builder_, level_ + 1)) && result_;
    // These optional parts always return true unless the recursion guard trips. So report_error_
    // here can only fire on that guard.
    result_ = pinned_ && report_error_(builder_, dump_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, dump_database_statement_7(builder_, level_ + 1)) && result_;
    // The WITH clause is the last element and, like the other trailing parts, is optional.
    result_ = pinned_ && dump_database_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is closed as a DUMP DATABASE node even if later parts failed, because the
      // prefix was pinned.
      marker_.done(ASE_DUMP_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean dump_database_statement_5(PsiBuilder builder_, int level_) {
    // The result of at_server_clause is dropped because the clause may be absent.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean dump_database_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean dump_database_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each stripe_on_clause is parsed in turn until one fails. The offset check below stops the
      // loop if a clause matches without consuming input.
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dump_database_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean dump_database_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_8")) return false;
    // Passes the option parser so the WITH list accepts only dump_database_option items.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_database_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_DUMP tran_or_transaction reference (one of two alternatives)
  public static boolean dump_transaction_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement")) return false;
    // DUMP is also the first token of dump_database_statement. This rule only commits after
    // tran_or_transaction matches as well.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DUMP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMP);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // If tran_or_transaction does not match, pinned_ stays false and the marker rolls back. The
    // DUMP token is then left for other rules that start with it, such as dump_database_statement.
    pinned_ = result_; // pin = 2
    // The transaction log's database is parsed as a catalog reference and reported if missing, but
    // the statement stays pinned.
    result_ = result_ && report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // The trailing alternatives are still attempted after a missing reference, because pinned_
    // leads the chain.
    result_ = pinned_ && dump_transaction_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DUMP_TRANSACTION_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dump_transaction_statement_3_0 | dump_transaction_statement_3_1
  private static boolean dump_transaction_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two tails are tried in order. The first to match wins, and the second starts from the
    // same position because each rolls back on failure.
    result_ = dump_transaction_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

      /* ********************************************************** */
      // ( dump_database_option ) | 'STANDBY_ACCESS'
      static final GeneratedParserUtilBase.Parser dump_transaction_statement_3_1_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
        @Override
        public boolean parse(PsiBuilder builder_, int level_) {
          return dump_transaction_statement_3_1_5_0_0(builder_, level_ + 1);
        }
      };

  /* ********************************************************** */
  // 'WITH' ( 'TRUNCATE_ONLY' | 'NO_LOG' )
  private static boolean dump_transaction_statement_3_0(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. The rule name is passed so the report can identify
    // it.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WITH);
    result_ = result_ && dump_transaction_statement_3_0_1(builder_, level_ + 1);
    // On failure, rewind to the position where this rule started. Sibling alternatives can then
    // retry from the same token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // On success, keep the consumed tokens without building a node for this sequence.
      marker_.drop();
    }
    return result_;
  }

  // 'TRUNCATE_ONLY' | 'NO_LOG'
  private static boolean dump_transaction_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRUNCATE_ONLY);
    // 'NO_LOG' is tried only when 'TRUNCATE_ONLY' did not match. Each is a single token, so a
    // failed try consumes nothing.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NO_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'TO' dump_device ( at_server_clause )? ( general_dump_option_list )? ( stripe_on_clause )* ( with_options_clause )?
  private static boolean dump_transaction_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TO);
    result_ = result_ && dump_device(builder_, level_ + 1);
    // The next four parts are all optional and always return true. This sequence fails only if
    // 'TO' or dump_device fails.
    result_ = result_ && dump_transaction_statement_3_1_2(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_3(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_4(builder_, level_ + 1);
    result_ = result_ && dump_transaction_statement_3_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( at_server_clause )?
  private static boolean dump_transaction_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_2")) return false;
    // Optional part: the result is ignored, and a failed attempt leaves the position unchanged.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // ( general_dump_option_list )?
  private static boolean dump_transaction_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_3")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // ( stripe_on_clause )*
  private static boolean dump_transaction_statement_3_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_4")) return false;
    // Remembers the offset before each repetition so the loop can detect progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an endless loop if stripe_on_clause succeeds without consuming input. The guard
      // records the empty match and ends the repetition.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dump_transaction_statement_3_1_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ( with_options_clause )?
  private static boolean dump_transaction_statement_3_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5")) return false;
    // The WITH clause is optional. Its result is ignored and this part always succeeds.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_transaction_statement_3_1_5_0_0_parser_);
    return true;
  }

  // ( dump_database_option ) | 'STANDBY_ACCESS'
  private static boolean dump_transaction_statement_3_1_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_transaction_statement_3_1_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dump_database_option(builder_, level_ + 1);
    // dump_database_option is tried first. 'STANDBY_ACCESS' is consumed only if that rule fails.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STANDBY_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'INTO' variable_reference ( ',' variable_reference )*
  public static boolean fetch_into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause")) return false;
    // Same look-ahead guard as in fetch_statement. Without 'INTO' nothing is marked or recorded,
    // so the optional wrapper simply moves on.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    // Pin on 'INTO'. Once it is consumed, the clause is committed: it is never rolled back and it
    // reports success even if later parts are missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // The order is deliberate. The comma list is still tried after a failed variable reference,
    // because only pinned_ has to hold. If result_ were tested first, the tail would be skipped
    // after the reported error.
    result_ = pinned_ && fetch_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_FETCH_INTO_CLAUSE);
    }
    // The error section may change the outcome. Its returned value, not the local one, is what the
    // caller sees.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause returns true even when incomplete. The caller then treats the clause as
    // present, and the gaps appear as recorded errors rather than as a rewind.
    return result_ || pinned_;
  }

  // ( ',' variable_reference )*
  private static boolean fetch_into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!fetch_into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "fetch_into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean fetch_into_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Unlike the first reference, these are not wrapped in report_error_. A comma without a
    // variable rolls back both tokens.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'FETCH' ( ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ ) )? ( 'FROM' )? cursor_reference ( fetch_into_clause )?
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    // Cheap look-ahead. With no 'FETCH' it returns before creating a marker or entering an error
    // section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // Marked pin = 2, but fetch_statement_1 always returns true. So in practice the statement is
    // pinned as soon as 'FETCH' is consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, fetch_statement_2(builder_, level_ + 1));
    // The cursor reference is attempted whenever the statement is pinned, even if an earlier part
    // failed. This lets a missing cursor be reported on its own.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE)) && result_;
    // The trailing INTO clause is also parsed whenever pinned. A failure there still leaves the
    // statement node in place.
    result_ = pinned_ && fetch_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Reached either on full success or when pinned. A partial FETCH still becomes an
      // ASE_FETCH_STATEMENT node.
      marker_.done(ASE_FETCH_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ ) )?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // Optional direction: if none matches, nothing is consumed and parsing continues at 'FROM' or
    // the cursor.
    fetch_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ( 'NEXT' | 'PRIOR' | 'FIRST' | 'LAST' | 'ABSOLUTE' Number_ | 'RELATIVE' Number_ )
  private static boolean fetch_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIOR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FIRST);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LAST);
    // The keyword-plus-number forms come after the single keywords. 'ABSOLUTE' with no number
    // rolls back inside fetch_statement_1_0_4, leaving 'ABSOLUTE' unconsumed.
    if (!result_) result_ = fetch_statement_1_0_4(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement_1_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ABSOLUTE' Number_
  private static boolean fetch_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ABSOLUTE);
    // Both tokens are required. For example, 'ABSOLUTE 5' matches, while 'ABSOLUTE' followed by a
    // non-number rewinds to before 'ABSOLUTE'.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'RELATIVE' Number_
  private static boolean fetch_statement_1_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RELATIVE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( 'FROM' )?
  private static boolean fetch_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_2")) return false;
    // 'FROM' is optional. A missing token is ignored and this part always succeeds.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    return true;
  }

  // ( fetch_into_clause )?
  private static boolean fetch_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_4")) return false;
    fetch_into_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (
  //                 ( 'DENSITY' '=' density_value ) |
  //                 ( 'BLOCKSIZE' '=' number_string ) |
  //                 ( 'CAPACITY' '=' number_string ) |
  //                 ( 'DUMPVOLUME' '=' quoted_literal ) |
  //                 ( 'FILE' '=' quoted_literal ) |
  //                 ( 'COMPRESSION' '=' number_string )
  //             )
  static boolean general_dump_option(PsiBuilder builder_, int level_) {
    // Six keyword-led alternatives, tried in order. Each one rewinds fully when it fails, so the
    // next starts from the same token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general_dump_option_0(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_1(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_2(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_3(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_4(builder_, level_ + 1);
    if (!result_) result_ = general_dump_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DENSITY' '=' density_value
  private static boolean general_dump_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DENSITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // Keyword, '=' and value must all match. For example, 'DENSITY =' without a density_value
    // rewinds past both tokens.
    result_ = result_ && density_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'BLOCKSIZE' '=' number_string
  private static boolean general_dump_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BLOCKSIZE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CAPACITY' '=' number_string
  private static boolean general_dump_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CAPACITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'DUMPVOLUME' '=' quoted_literal
  private static boolean general_dump_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMPVOLUME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    // DUMPVOLUME and FILE take a quoted string. BLOCKSIZE, CAPACITY and COMPRESSION take
    // number_string instead.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'FILE' '=' quoted_literal
  private static boolean general_dump_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'COMPRESSION' '=' number_string
  private static boolean general_dump_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // general_dump_option ( ',' general_dump_option )*
  static boolean general_dump_option_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = general_dump_option(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The tail loop always returns true, so result_ here is true only when the first option
    // parsed.
    result_ = result_ && general_dump_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped rather than done. The list makes no node of its own, and its options attach to the
      // enclosing statement's node.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' general_dump_option )*
  private static boolean general_dump_option_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass consumes a comma and an option, or fails. The offset check guards against a pass
      // that consumes nothing.
      if (!general_dump_option_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "general_dump_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' general_dump_option
  private static boolean general_dump_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "general_dump_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // Pinned on the comma. A trailing comma with no option after it still returns true and
    // advances the offset, so the loop ends on the next pass when no comma is found.
    result_ = result_ && general_dump_option(builder_, level_ + 1);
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
  // jdbc_option_0 | jdbc_option_1 | jdbc_option_2 | jdbc_option_3 | jdbc_option_4
  static boolean jdbc_option(PsiBuilder builder_, int level_) {
    // Only the first alternative that matches is kept. A failure in all five rewinds to the
    // starting token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = jdbc_option_0(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_1(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_2(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_3(builder_, level_ + 1);
    if (!result_) result_ = jdbc_option_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'TO' 'ASE' quoted_literal
  private static boolean jdbc_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "jdbc_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // 'TO' and 'ASE' must both match in sequence before the string literal is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_TO, ASE_ASE);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // This adapter lets with_options_clause call load_database_option through the Parser interface.
  // The level is raised by one, as for a direct call.
  static final Parser load_database_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_database_option(builder_, level_ + 1);
    }
  };

  // This adapter exposes load_transaction_option as a Parser for with_options_clause. It raises
  // the level by one, as a direct call would.
  static final Parser load_transaction_option_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return load_transaction_option(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // ASE_DATABASE sql_catalog_reference
  private static boolean jdbc_option_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops the parse when nesting gets too deep, so each rule begins with it.
    if (!recursion_guard_(builder_, level_, "jdbc_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // A partial match, such as DATABASE without a reference, is rolled back so the option consumes
    // nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_AS string
  private static boolean jdbc_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_USER sql_user_reference
  private static boolean jdbc_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_IDENTIFIED ASE_BY string
  private static boolean jdbc_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "jdbc_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0, IDENTIFIED without BY fails, and the marker removes any consumed token.
    result_ = consumeTokens(builder_, 0, ASE_IDENTIFIED, ASE_BY);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_KILL number kill_statement_2
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    // This quick check on the first token skips marker and error-section setup for input that
    // cannot be a KILL.
    if (!nextTokenIs(builder_, ASE_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_KILL);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // From here on the statement is committed: "KILL 12" becomes an ASE_KILL_STATEMENT even if the
    // tail is bad. The tail is optional, so kill_statement_2 always returns true and never fails
    // the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && kill_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_KILL_STATEMENT);
    // Every enterErrorRecordingSection must be matched by this exit before returning. The value it
    // gives back is the final result.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // kill_statement_2_0?
  private static boolean kill_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_2")) return false;
    // The result is ignored because WITH STATUSONLY is optional.
    kill_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_STATUSONLY
  private static boolean kill_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0, a partial match such as WITH without STATUSONLY simply fails. The marker then
    // rolls back, leaving WITH unconsumed for whatever follows.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_STATUSONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // general_dump_option | ASE_DISMOUNT | ASE_NODISMOUNT | ASE_NOUNLOAD | ASE_UNLOAD | load_database_option_5 | ASE_HEADERONLY | load_database_option_7 | ASE_COMPRESSION | load_database_option_9 | ASE_OVERRIDE
  static boolean load_database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_DISMOUNT);
    if (!result_) result_ = consumeToken(builder_, ASE_NODISMOUNT);
    if (!result_) result_ = consumeToken(builder_, ASE_NOUNLOAD);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOAD);
    if (!result_) result_ = load_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HEADERONLY);
    if (!result_) result_ = load_database_option_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESSION);
    if (!result_) result_ = load_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_LISTONLY load_database_option_5_1
  private static boolean load_database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LISTONLY);
    // load_database_option_5_1 always returns true, so a bare ASE_LISTONLY is accepted, as is
    // "LISTONLY = FULL".
    result_ = result_ && load_database_option_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // load_database_option_5_1_0?
  private static boolean load_database_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5_1")) return false;
    load_database_option_5_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_OP_EQ ASE_FULL
  private static boolean load_database_option_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && consumeToken(builder_, ASE_FULL);
    // An ASE_OP_EQ not followed by ASE_FULL is rolled back, so LISTONLY still matches and the "="
    // stays in the input.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_NOTIFY ASE_OP_EQ load_database_option_7_2
  private static boolean load_database_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NOTIFY);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && load_database_option_7_2(builder_, level_ + 1);
    // NOTIFY must be followed by "=" and then CLIENT or OPERATOR_CONSOLE. Anything less rolls back
    // to before NOTIFY.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_CLIENT | ASE_OPERATOR_CONSOLE
  private static boolean load_database_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLIENT);
    if (!result_) result_ = consumeToken(builder_, ASE_OPERATOR_CONSOLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_PASSWD ASE_OP_EQ string
  private static boolean load_database_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_LOAD ASE_DATABASE sql_catalog_reference ASE_FROM string at_server_clause? general_dump_option_list? load_database_statement_7? stripe_on_clause* load_database_statement_9
  public static boolean load_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both LOAD statements start with ASE_LOAD, so the pin is set only after ASE_DATABASE also
    // matches. A LOAD followed by anything else rolls back fully, leaving the input for the
    // transaction rule.
    result_ = consumeTokens(builder_, 2, ASE_LOAD, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // The sub-parse is written before "&& result_" so it still runs after an earlier step has
    // failed. Each missing part is reported, and parsing keeps going instead of stopping at the
    // first error.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_database_statement_8(builder_, level_ + 1)) && result_;
    // There is no report_error_ here because load_database_statement_9 always returns true; the
    // with-options part is optional.
    result_ = pinned_ && load_database_statement_9(builder_, level_ + 1) && result_;
    // Once pinned, a broken statement is still closed as ASE_LOAD_DATABASE_STATEMENT with its
    // errors inside. Only an unpinned failure rolls back and consumes nothing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_LOAD_DATABASE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse counts as handled even when result_ is false, so callers do not try another
    // statement rule on the same tokens.
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_database_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_5")) return false;
    // The result is ignored because the AT-server clause is optional.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean load_database_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_6")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // load_database_statement_7_0?
  private static boolean load_database_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7")) return false;
    load_database_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_VERIFY ASE_ONLY load_database_statement_7_0_3?
  private static boolean load_database_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_VERIFY, ASE_ONLY);
    // The "= HEADER" or "= FULL" suffix is optional, so a bare "WITH VERIFY ONLY" is enough.
    result_ = result_ && load_database_statement_7_0_3(builder_, level_ + 1);
    // If WITH VERIFY ONLY does not fully match, the rollback puts WITH back for the later steps of
    // the statement.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // load_database_statement_7_0_3_0?
  private static boolean load_database_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3")) return false;
    load_database_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }

  // ASE_OP_EQ load_database_statement_7_0_3_0_1
  private static boolean load_database_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && load_database_statement_7_0_3_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_HEADER | ASE_FULL
  private static boolean load_database_statement_7_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_7_0_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_HEADER);
    if (!result_) result_ = consumeToken(builder_, ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // stripe_on_clause*
  private static boolean load_database_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_8")) return false;
    // Zero matches is allowed: the loop ends at the first failure, and the method returns true
    // either way.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If stripe_on_clause reports success without moving the offset, the loop would never end.
      // The guard records this and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "load_database_statement_8");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_database_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_database_statement_9")) return false;
    // Each option inside the with-options clause is parsed by load_database_option_parser_.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_database_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // load_database_option | load_transaction_option_1
  static boolean load_transaction_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Every LOAD DATABASE option is also valid for LOAD TRANSACTION and is tried first. UNTIL_TIME
    // is tried only when none of them matches.
    result_ = load_database_option(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_UNTIL_TIME ASE_OP_EQ simple expression
  private static boolean load_transaction_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_UNTIL_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The expression after "UNTIL_TIME =" is parsed with priority 0.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ASE_LOAD tran_or_transaction sql_catalog_reference ASE_FROM string at_server_clause? general_dump_option? stripe_on_clause* load_transaction_statement_8
  public static boolean load_transaction_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement")) return false;
    if (!nextTokenIs(builder_, ASE_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LOAD);
    result_ = result_ && tran_or_transaction(builder_, level_ + 1);
    // The pin is set after ASE_LOAD and tran_or_transaction both match. "LOAD DATABASE ..." fails
    // here and rolls back, so the database rule can take it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_5(builder_, level_ + 1)) && result_;
    // Only one general_dump_option is accepted here, while the database statement takes a
    // general_dump_option_list.
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_transaction_statement_7(builder_, level_ + 1)) && result_;
    // This step always succeeds, so "LOAD TRAN db FROM 'f'" with no options parses completely.
    result_ = pinned_ && load_transaction_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_LOAD_TRANSACTION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean load_transaction_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_5")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option?
  private static boolean load_transaction_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_6")) return false;
    // The result is ignored because a single general dump option is optional here.
    general_dump_option(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean load_transaction_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This guards against an endless loop when a stripe_on_clause succeeds without consuming
      // input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "load_transaction_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // with_options_clause?
  private static boolean load_transaction_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_transaction_statement_8")) return false;
    // Options inside the with-options clause are parsed by load_transaction_option_parser_, so
    // UNTIL_TIME is accepted here but not in LOAD DATABASE.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_transaction_option_parser_);
    return true;
  }

  // lock_table_statement
//  : ASE_LOCK ASE_TABLE table_reference ASE_IN (ASE_SHARE | ASE_EXCLUSIVE) ASE_MODE lock_table_statement_6
//  ;
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    // Every rule passes level_ + 1 to its children, so this guard sees the real nesting depth and
    // can stop runaway recursion.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // Cheap check of the first token before a marker and an error section are opened. Any input
    // not starting with LOCK fails here at no cost.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 matches the pin below. Once LOCK TABLE is read, the statement is committed: later gaps
    // become errors inside the node, not a reason to back out.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_LOCK, AseTypes.ASE_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // result_ is last in each conjunction, so after a failed part the later parts are still parsed
    // while result_ stays false. A missing IN does not stop MODE and the wait option from being
    // read.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IN)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODE)) && result_;
    // This part always returns true, which is why it is not wrapped in report_error_ like the
    // parts before it.
    result_ = pinned_ && lock_table_statement_6(builder_, level_ + 1) && result_;
    // The marker is rolled back only when the keywords were not matched. A pinned but broken
    // statement still gets its node so the tree covers the text read.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_LOCK_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even with errors inside. In other_statement that ends the
    // alternative list, so no other rule gets to claim input that starts with LOCK TABLE.
    return result_ || pinned_;
  }

  // (ASE_SHARE | ASE_EXCLUSIVE)
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lock_table_statement_6_0?
  private static boolean lock_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6")) return false;
    // The child's result is ignored on purpose: the clause is optional. On a mismatch the child
    // has already rolled back its own marker.
    lock_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_WAIT NUMBER?) | ASE_NOWAIT
  private static boolean lock_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WAIT is tried before NOWAIT. WAIT alone, without a number, is enough to match.
    result_ = lock_table_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_WAIT NUMBER?
  private static boolean lock_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
    result_ = result_ && lock_table_statement_6_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean lock_table_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_6_0_0_1")) return false;
    // The number is optional, so a missing number still counts as a match for WAIT.
    AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // mount_statement
//  : ASE_MOUNT ASE_DATABASE (ASE_ALL | database_mapping (COMMA database_mapping)*) ASE_FROM STRING_LITERAL
//    (ASE_USING device_mapping (COMMA device_mapping)*)? mount_statement_6
//  ;
  public static boolean mount_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MOUNT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after MOUNT DATABASE, as in lock_table_statement. Parts that fail after this point
    // leave errors inside an ASE_MOUNT_STATEMENT node.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_MOUNT, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_2(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && mount_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_MOUNT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ASE_ALL | database_mapping (COMMA database_mapping)*
  private static boolean mount_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried first. Only if it is absent is the list of database mappings parsed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) result_ = mount_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_mapping (COMMA database_mapping)*
  private static boolean mount_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA database_mapping)*
  private static boolean mount_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1_1")) return false;
    // The offset check ends the loop if an iteration succeeds without consuming input, which would
    // otherwise loop forever. The guard call records that case.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!mount_statement_2_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mount_statement_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true and the first mapping alone
    // is enough.
    return true;
  }

  // COMMA database_mapping
  private static boolean mount_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && database_mapping(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_USING device_mapping (COMMA device_mapping)*)?
  private static boolean mount_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5")) return false;
    mount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_USING device_mapping (COMMA device_mapping)*
  private static boolean mount_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
    // USING must be followed by at least one device mapping. If the mapping is missing, the whole
    // clause rolls back, USING included, and parsing goes on at ASE_FROM's caller level.
    result_ = result_ && device_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_5_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA device_mapping)*
  private static boolean mount_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!mount_statement_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mount_statement_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA device_mapping
  private static boolean mount_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && device_mapping(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // mount_statement_6_0?
  private static boolean mount_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_6")) return false;
    mount_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH ASE_LISTONLY
  private static boolean mount_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "mount_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With 0 as the pin, WITH not followed by LISTONLY matches nothing and the rollback below
    // returns WITH to the input.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LISTONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_off
//  : ASE_ON|ASE_OFF
//  ;
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "on_off")) return false;
    // Fast reject before a marker is made. This rule opens no error section and builds no node of
    // its own; the token is left in the parent.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OFF) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // online_database_statement
//  : ASE_ONLINE ASE_DATABASE catalog_reference online_database_statement_3
//  ;
  public static boolean online_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ONLINE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ONLINE, AseTypes.ASE_DATABASE);
    pinned_ = result_; // pin = 2
    // The first part after the pin uses result_, which equals pinned_ at this point. The FOR
    // STANDBY_ACCESS tail is still tried after a bad catalog reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && online_database_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_ONLINE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // online_database_statement_3_0?
  private static boolean online_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement_3")) return false;
    online_database_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_STANDBY_ACCESS
  private static boolean online_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "online_database_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. FOR alone is rolled back and left for the caller.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_STANDBY_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // open_statement
//  : ASE_OPEN cursor_reference
//  ;
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OPEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is set only after the cursor reference. OPEN without a reference therefore rolls
    // back and returns false, unlike the rules above, and the caller may try other alternatives.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPEN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_OPEN_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // other_statement
//  : begin_transaction_statement
//  | checkpoint_statement
//  | close_statement
//  | commit_statement
//  | connect_to_statement
//  | disconnect_statement
//  | dbcc_statement
//  | deallocate_locator_statement
//  | deallocate_cursor_statement
//  | delete_statistics_statement
//  | disk_init_statement
//  | disk_mirror_statement
//  | disk_refit_statement
//  | disk_reinit_statement
//  | disk_remirror_statement
//  | disk_resize_statement
//  | disk_unmirror_statement
//  | dump_database_statement
//  | dump_transaction_statement
//  | fetch_statement
//  | kill_statement
//  | load_database_statement
//  | load_transaction_statement
//  | lock_table_statement
//  | mount_statement
//  | unmount_statement
//  | online_database_statement
//  | open_statement
//  | prepare_transaction_statement
//  | print_statement
//  | quiesce_database_statement
//  | raiserror_statement
//  | readtext_statement
//  | reconfigure_statement
//  | reorg_statement
//  | rollback_trigger_statement
//  | rollback_statement
//  | save_transaction_statement
//  | set_statement
//  | setuser_statement
//  | shutdown_statement
//  | update_statistics_statement
//  | use_catalog_statement
//  | waitfor_statement
//  | writetext_statement
//  ;
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Tries each statement rule in order and takes the first that returns true. Because a pinned
    // rule returns true once its leading keywords match, order decides the winner when two rules
    // can start alike. Reordering these lines can change which node is built.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = dbcc_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_init_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_mirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_refit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_reinit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_remirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_resize_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_database_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    if (!result_) result_ = load_database_statement(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = mount_statement(builder_, level_ + 1);
    if (!result_) result_ = unmount_statement(builder_, level_ + 1);
    if (!result_) result_ = online_database_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = quiesce_database_statement(builder_, level_ + 1);
    if (!result_) result_ = raiserror_statement(builder_, level_ + 1);
    if (!result_) result_ = readtext_statement(builder_, level_ + 1);
    if (!result_) result_ = reconfigure_statement(builder_, level_ + 1);
    if (!result_) result_ = reorg_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = save_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = setuser_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = writetext_statement(builder_, level_ + 1);
    // getLatestDoneMarker is only looked at after a match; on failure there is no node to reuse.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the matched rule already built a node at the same start offset whose type extends
    // ASE_OTHER_STATEMENT, the wrapper is dropped instead of nesting one statement node inside
    // another.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // A match whose node does not extend ASE_OTHER_STATEMENT, or that built no node at this
      // offset, is wrapped in ASE_OTHER_STATEMENT.
      marker_.done(AseTypes.ASE_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin here: false is passed, so a total mismatch returns false and leaves the input as it
    // was.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // partition_clause
//  : ASE_PARTITION partition_reference
//  ;
  static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after PARTITION alone. A missing partition reference is an error, but the rule still
    // returns true.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, never done, even on success. The clause adds no node, and the
      // partition reference node sits directly in the parent.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    /**
     * This rule accepts a number or a partition reference, and a number is tried first. No node is
     * made for the rule itself: the marker is dropped on success and rewound on failure.
     */
    static boolean partition_or_number(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_or_number")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        // The reference is tried only when no number matched at this position.
        if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * PREPARE tran_or_transaction
     */
    public static boolean prepare_transaction_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_transaction_statement")) return false;
        // This is a cheap check on the first token, made before any marker or error section is
        // created. Input that does not start with PREPARE costs almost nothing.
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PREPARE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PREPARE);
        result_ = result_ && tran_or_transaction(builder_, level_ + 1);
        pinned_ = result_;
        // pinned_ equals result_ here, so this rolls back only when PREPARE or the transaction
        // word is missing. PREPARE alone leaves no node and consumes nothing.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_PREPARE_TRANSACTION_STATEMENT);
        }
        // This call pairs with the enter call above and is reached on every path after it. The
        // early returns come before the section is entered, so nothing is left unbalanced.
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Once pinned, the caller sees success even if a later part failed. It will not try other
        // statement rules on the same tokens.
        return result_ || pinned_;
    }

    /**
     * PRINT string (COMMA arg_list)?
     */
    public static boolean print_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PRINT)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRINT);
        result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
        // The pin falls after the string, so PRINT without a string rolls back entirely. With the
        // string present, a bad comma tail still yields a PRINT node.
        pinned_ = result_;
        result_ = result_ && print_statement_2(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_PRINT_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (COMMA arg_list)?
    private static boolean print_statement_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement_2")) return false;
        // The inner result is ignored, so the optional tail never fails the statement. A comma not
        // followed by an arg_list is rolled back and left for the caller.
        print_statement_2_0(builder_, level_ + 1);
        return true;
    }

    // COMMA arg_list
    private static boolean print_statement_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "print_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // COMMA and arg_list must both match. On failure the marker rewinds past the comma too.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && arg_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * QUIESCE DATABASE identifier (RELEASE | HOLD catalog_reference (COMMA catalog_reference)*)
     * (FOR EXTERNAL DUMP)? (TO dump_device (WITH OVERRIDE)?)?
     */
    public static boolean quiesce_database_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_QUIESCE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_QUIESCE, AseTypes.ASE_DATABASE);
        // The pin is set after the two leading keywords, not after the identifier. A missing
        // database name still produces a QUIESCE node with its later clauses.
        pinned_ = result_;
        // The identifier is attempted only when both keywords were consumed.
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
        // Because pinned_ comes first and result_ last, this clause is still parsed after an
        // earlier failure once QUIESCE DATABASE is matched. The statement keeps building its tree
        // past a bad identifier instead of stopping at the first error.
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, quiesce_database_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, quiesce_database_statement_4(builder_, level_ + 1)) && result_;
        result_ = pinned_ && quiesce_database_statement_5(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_QUIESCE_DATABASE_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // RELEASE | HOLD catalog_reference (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // RELEASE is tried first and HOLD with its list only if RELEASE is absent. One of the two
        // is required, unlike the later FOR and TO clauses.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RELEASE);
        if (!result_) result_ = quiesce_database_statement_3_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // HOLD catalog_reference (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HOLD);
        // HOLD needs at least one catalog reference. The comma-separated rest may be empty.
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
        result_ = result_ && quiesce_database_statement_3_1_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (COMMA catalog_reference)*
    private static boolean quiesce_database_statement_3_1_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        // This loop repeats COMMA catalog_reference zero or more times. It ends at the first
        // repetition that does not match, and it returns true even when none matched.
        while (true) {
            if (!quiesce_database_statement_3_1_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // If an iteration succeeds but the offset has not moved, the loop stops here. Without
            // this check, a match that consumes nothing would repeat forever.
            if (offset_ == next_offset_) {
 AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "quiesce_database_statement_3_1_2");
 break;
 }
            offset_ = next_offset_;
        }
        return true;
    }

    // COMMA catalog_reference
    private static boolean quiesce_database_statement_3_1_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_3_1_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (FOR EXTERNAL DUMP)?
    private static boolean quiesce_database_statement_4(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_4")) return false;
        quiesce_database_statement_4_0(builder_, level_ + 1);
        return true;
    }

    // FOR EXTERNAL DUMP
    private static boolean quiesce_database_statement_4_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // All three words must appear together. FOR EXTERNAL without DUMP rewinds to before FOR,
        // and the optional wrapper still succeeds.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_EXTERNAL, AseTypes.ASE_DUMP);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (TO dump_device (WITH OVERRIDE)?)?
    private static boolean quiesce_database_statement_5(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5")) return false;
        quiesce_database_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // TO dump_device (WITH OVERRIDE)?
    private static boolean quiesce_database_statement_5_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
        // If dump_device fails after TO, the rollback also undoes TO, so the whole TO clause
        // counts as absent.
        result_ = result_ && dump_device(builder_, level_ + 1);
        result_ = result_ && quiesce_database_statement_5_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (WITH OVERRIDE)?
    private static boolean quiesce_database_statement_5_0_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0_2")) return false;
        quiesce_database_statement_5_0_2_0(builder_, level_ + 1);
        return true;
    }

    // WITH OVERRIDE
    private static boolean quiesce_database_statement_5_0_2_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "quiesce_database_statement_5_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH without OVERRIDE is rolled back and leaves the TO clause intact.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_OVERRIDE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * RAISERROR number string? (COMMA arg_list)? (WITH ERRORDATA select_target_list)?
     */
    public static boolean raiserror_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RAISERROR)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAISERROR);
        result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        // The pin is set only after RAISERROR and its number. RAISERROR with no number leaves no
        // node.
        pinned_ = result_;
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, raiserror_statement_2(builder_, level_ + 1));
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, raiserror_statement_3(builder_, level_ + 1)) && result_;
        result_ = pinned_ && raiserror_statement_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_RAISERROR_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // string?
    private static boolean raiserror_statement_2(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_2")) return false;
        // The string is optional, so this always returns true and the string's own result is
        // dropped.
        AseGeneratedParserUtil.parseString(builder_, level_ + 1);
        return true;
    }

    // (COMMA arg_list)?
    private static boolean raiserror_statement_3(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_3")) return false;
        raiserror_statement_3_0(builder_, level_ + 1);
        return true;
    }

    // COMMA arg_list
    private static boolean raiserror_statement_3_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        result_ = result_ && arg_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // (WITH ERRORDATA select_target_list)?
    private static boolean raiserror_statement_4(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_4")) return false;
        raiserror_statement_4_0(builder_, level_ + 1);
        return true;
    }

    // WITH ERRORDATA select_target_list
    private static boolean raiserror_statement_4_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "raiserror_statement_4_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH and ERRORDATA must be followed by a select target list. Otherwise the whole clause
        // rewinds.
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_ERRORDATA);
        result_ = result_ && AseDmlParsing.select_target_list(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /**
     * READTEXT column_reference expression number number (HOLDLOCK | NOHOLDLOCK)? READPAST?
     * (USING (BYTES | CHARACTERS | CHARS))? isolation_clause?
     */
    public static boolean readtext_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_READTEXT)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READTEXT);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
        // The pin falls after the column reference. From there on every clause is attempted even
        // if an earlier one failed, so partial READTEXT input still forms a node.
        pinned_ = result_;
        // This is the expression that comes before the two numbers. It is parsed at priority 0.
        result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
        // Two numbers are required in a row, and each is parsed and checked separately.
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_5(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_6(builder_, level_ + 1)) && result_;
        result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, readtext_statement_7(builder_, level_ + 1)) && result_;
        result_ = pinned_ && readtext_statement_8(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_READTEXT_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (HOLDLOCK | NOHOLDLOCK)?
    private static boolean readtext_statement_5(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_5")) return false;
        readtext_statement_5_0(builder_, level_ + 1);
        return true;
    }

    // HOLDLOCK | NOHOLDLOCK
    private static boolean readtext_statement_5_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_5_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // HOLDLOCK is tried before NOHOLDLOCK, and at most one of them is taken.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HOLDLOCK);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOHOLDLOCK);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // READPAST?
    private static boolean readtext_statement_6(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_6")) return false;
        AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
        return true;
    }

    // (USING (BYTES | CHARACTERS | CHARS))?
    private static boolean readtext_statement_7(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7")) return false;
        readtext_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // USING (BYTES | CHARACTERS | CHARS)
    private static boolean readtext_statement_7_0(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
        // USING must be followed by BYTES, CHARACTERS or CHARS. If it is not, USING is given back
        // to the caller.
        result_ = result_ && readtext_statement_7_0_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // BYTES | CHARACTERS | CHARS
    private static boolean readtext_statement_7_0_1(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_7_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BYTES);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHARACTERS);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHARS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // isolation_clause?
    private static boolean readtext_statement_8(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "readtext_statement_8")) return false;
        // The result is ignored, so a missing isolation clause never fails the statement.
        AseDmlParsing.isolation_clause(builder_, level_ + 1);
        return true;
    }

    /**
     * RECONFIGURE
     */
    public static boolean reconfigure_statement(PsiBuilder builder_, int level_) {
        if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "reconfigure_statement")) return false;
        if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_RECONFIGURE)) return false;

        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECONFIGURE);
        // pinned_ is never set in this rule, so the outcome rests only on consuming RECONFIGURE.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(AseTypes.ASE_RECONFIGURE_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

  /**
   * Parses a REORG statement. The pin sits on REORG itself: once that keyword is consumed, the
   * node is always closed as ASE_REORG_STATEMENT and the method returns true, even if no tail
   * matches. A malformed tail therefore yields a statement node with errors, not a rollback that
   * lets the caller try other statements.
   */
  public static boolean reorg_statement(PsiBuilder builder_, int level_) {
    // Returns false past the nesting limit, so very deep input fails here instead of overflowing
    // the stack.
    if (!recursion_guard_(builder_, level_, "reorg_statement")) return false;
    // Cheap check on the first token, so the marker and error section are set up only when REORG
    // is actually next.
    if (!nextTokenIs(builder_, ASE_REORG)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_REORG);
    // Set before the tail is tried, so a failing tail still counts as pinned in the branches
    // below.
    pinned_ = result_; // pin = 1
    result_ = result_ && reorg_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_REORG_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Ordered choice between RECLAIM_SPACE, FORWARDED_ROWS, COMPACT and REBUILD; the first
   * alternative that succeeds wins. Each one starts with its own keyword and rolls itself back on
   * failure, so a miss leaves the input where it was.
   */
  static boolean reorg_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_1(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_2(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RECLAIM_SPACE table_reference reorg_tail_0_2 reorg_tail_0_3 reorg_with_options_tail
  private static boolean reorg_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RECLAIM_SPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_0_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_0_3(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reorg_tail_0_2_0?
  private static boolean reorg_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2")) return false;
    reorg_tail_0_2_0(builder_, level_ + 1);
    return true;
  }

  // reorg_tail_0_2_0_0 | reorg_tail_0_2_0_1
  private static boolean reorg_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_reference reorg_tail_0_2_0_0_1
  private static boolean reorg_tail_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &(WITH | PARTITION)
  private static boolean reorg_tail_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = reorg_tail_0_2_0_0_1_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // WITH | PARTITION
  private static boolean reorg_tail_0_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(partition) statement_recover index_reference
  private static boolean reorg_tail_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_0_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(partition)
  private static boolean reorg_tail_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, ASE_PARTITION);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_0_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // FORWARDED_ROWS table_reference partition_clause? reorg_with_options_tail
  private static boolean reorg_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FORWARDED_ROWS);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_1_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // COMPACT table_reference partition_clause? reorg_with_options_tail
  private static boolean reorg_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPACT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_2_2(builder_, level_ + 1);
    result_ = result_ && reorg_with_options_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_2_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // REBUILD table_reference reorg_tail_3_2 reorg_tail_3_3
  private static boolean reorg_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REBUILD);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && reorg_tail_3_2(builder_, level_ + 1);
    result_ = result_ && reorg_tail_3_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // reorg_tail_3_2_0?
  private static boolean reorg_tail_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2")) return false;
    reorg_tail_3_2_0(builder_, level_ + 1);
    return true;
  }

  // reorg_tail_3_2_0_0 | reorg_tail_3_2_0_1
  private static boolean reorg_tail_3_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reorg_tail_3_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = reorg_tail_3_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // index_reference reorg_tail_3_2_0_0_1
  private static boolean reorg_tail_3_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && reorg_tail_3_2_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &PARTITION
  private static boolean reorg_tail_3_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // statement_recover index_reference
  private static boolean reorg_tail_3_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statement_recover(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_clause?
  private static boolean reorg_tail_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_tail_3_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // with_options_clause<<reorg_with_options_tail_0_0>>?
  static boolean reorg_with_options_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail")) return false;
    with_options_clause(builder_, level_ + 1, reorg_with_options_tail_0_0_parser_);
    return true;
  }

  /* ********************************************************** */
  // RESUME | reorg_with_options_tail_0_0_1 | COMPRESS
  private static boolean reorg_with_options_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESUME);
    if (!result_) result_ = reorg_with_options_tail_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_COMPRESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIME '=' number_string
  private static boolean reorg_with_options_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reorg_with_options_tail_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TIME);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK (TRANSACTION | TRAN | WORK)? (tx_ref_condition transaction_reference)?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    // Because the optional keyword and the optional reference always succeed, any input starting
    // with ROLLBACK is claimed here and pinned. That includes ROLLBACK TRIGGER, which returns true
    // with TRIGGER still unconsumed.
    if (!recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    // The pin follows the optional TRANSACTION/TRAN/WORK. Since that step always succeeds,
    // consuming ROLLBACK alone is enough to pin.
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ROLLBACK_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (TRANSACTION | TRAN | WORK)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    rollback_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TRANSACTION | TRAN | WORK
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TRANSACTION);
    if (!result_) result_ = consumeToken(builder_, ASE_TRAN);
    if (!result_) result_ = consumeToken(builder_, ASE_WORK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (tx_ref_condition transaction_reference)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // tx_ref_condition transaction_reference
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    // The condition and the transaction reference must both match. Otherwise both are rolled back,
    // so a bare condition is never left consumed without its reference.
    if (!recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = tx_ref_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, ASE_TRANSACTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK TRIGGER (WITH raiserror_statement)?
  public static boolean rollback_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both ROLLBACK and TRIGGER must be matched before the pin is reached. If TRIGGER is absent,
    // the statement is rolled back and the caller can try other alternatives.
    result_ = consumeTokens(builder_, 2, ASE_ROLLBACK, ASE_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && rollback_trigger_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ROLLBACK_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH raiserror_statement)?
  private static boolean rollback_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2")) return false;
    rollback_trigger_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH raiserror_statement
  private static boolean rollback_trigger_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rollback_trigger_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH must be followed by a complete raiserror statement. Otherwise WITH is rolled back and
    // the optional part is treated as absent.
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && raiserror_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Adapter that lets with_options_clause call the private option rule. It adds one to the nesting
   * level like any other nested rule call.
   */
  final static GeneratedParserUtilBase.Parser reorg_with_options_tail_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return reorg_with_options_tail_0_0(builder_, level_ + 1);
    }
  };

    // save_transaction_statement(SAVE TRANSACTION savepoint_reference)
    public static boolean save_transaction_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "save_transaction_statement")) return false;
        // Checking the first token before creating a marker lets a mismatch fail without touching
        // the builder.
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SAVE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_SAVE, AseTypes.ASE_TRANSACTION);
        // The pin comes only after both SAVE and TRANSACTION. SAVE alone is rolled back, while
        // SAVE TRANSACTION without a savepoint still yields a save-transaction node with the error
        // recorded.
        pinned_ = result_;
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_+1,SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
        // Roll back only when nothing was pinned. A pinned but failed parse is still closed as a
        // node, so the error stays inside it.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SAVE_TRANSACTION_STATEMENT);
        }
        // This closes the section opened above. It runs after the node is finished or rolled back,
        // and its result replaces result_.
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned rule reports success to the caller even after a later error, so the caller does
        // not try other alternatives over the tokens already consumed.
        return result_ || pinned_;
    }


    //set_assignment_list(set_assignment (COMMA set_assignment)*)
    static boolean set_assignment_list(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseDmlParsing.set_assignment(builder_, level_+1);
        // The pin falls after the first assignment. A failure in the comma-separated tail is
        // reported, but the list still counts as parsed.
        pinned_ = result_;
        result_ = result_ && set_assignment_list_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    private static boolean set_assignment_list_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!set_assignment_list_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // A pass that succeeds without consuming anything would loop forever, so the offset
            // check reports it and stops.
            if (offset_ == next_offset_) {
                AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_assignment_list_1");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero further assignments is valid, so this always succeeds.
        return true;
    }
    private static boolean set_assignment_list_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment_list_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
        // Once the comma is consumed this pass is pinned. A comma with no assignment after it
        // still returns true, and the comma stays consumed instead of being handed back.
        pinned_ = result_;
        result_ = result_ && AseDmlParsing.set_assignment(builder_, level_+1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }


    // set_statement(SET set_statement_1)
    public static boolean set_statement(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "set_statement")) return false;
        if (!nextTokenIs(builder_, ASE_SET)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ASE_SET);
        pinned_ = result_; // pin = 1
        result_ = result_ && set_statement_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(ASE_SET_STATEMENT);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // standard_set | set_assignment_list
    private static boolean set_statement_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "set_statement_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Alternatives are tried in order and the first that succeeds wins, so standard_set takes
        // precedence over an assignment list.
        result_ = standard_set(builder_, level_ + 1);
        // Once set_assignment_list has matched one assignment it is pinned, and it returns true
        // even if later assignments fail.
        if (!result_) result_ = set_assignment_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // setuser_statement(SETUSER setuser_statement_1)
    public static boolean setuser_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement")) return false;
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SETUSER)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SETUSER);
        result_ = result_ && setuser_statement_1(builder_, level_+1);
        // setuser_statement_1 always returns true, so pinned_ equals whether SETUSER was consumed.
        // The statement node is kept even when no string follows.
        pinned_ = result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SETUSER_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // any_string?
    private static boolean setuser_statement_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "setuser_statement_1")) return false;
        // The string is optional and its result is ignored, so SETUSER with nothing after it is
        // accepted here.
        AseGeneratedParserUtil.parseString(builder_, level_+1);
        return true;
    }


    // shutdown_statement(SHUTDOWN shutdown_statement_1 shutdown_statement_2)
    public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
        if(!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SHUTDOWN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHUTDOWN);
        result_ = result_ && shutdown_statement_1(builder_, level_+1);
        // shutdown_statement_1 always returns true, so in effect the pin falls right after
        // SHUTDOWN. A bad WITH clause still leaves a SHUTDOWN statement node.
        pinned_ = result_;
        result_ = result_ && shutdown_statement_2(builder_, level_+1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(AseTypes.ASE_SHUTDOWN_STATEMENT);
        }
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    // shutdown_statement_1_0?
    private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
        // The result is ignored because the part after SHUTDOWN is optional.
        shutdown_statement_1_0(builder_, level_+1);
        return true;
    }
    // CLUSTER | shutdown_statement_1_0_1 | shutdown_statement_1_0_2
    private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first match wins: CLUSTER, then a server name followed by WITH, then the
        // statement_recover sequence.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTER);
        if (!result_) result_ = shutdown_statement_1_0_1(builder_, level_+1);
        if (!result_) result_ = shutdown_statement_1_0_2(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // server_reference shutdown_statement_1_0_1_1
    private static boolean shutdown_statement_1_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A server name is taken here only when WITH follows it. Otherwise the builder is restored
        // and the next alternative is tried.
        result_ = AseGeneratedParserUtil.parseReference(builder_, level_+1,AseElementTypes.Extra.ASE_SERVER_REFERENCE);
        result_ = result_ && shutdown_statement_1_0_1_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // &WITH
    private static boolean shutdown_statement_1_0_1_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_1_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
        // WITH is only looked at, never consumed. The marker is always rolled back, so this
        // succeeds without moving the builder and leaves WITH for shutdown_statement_2.
        marker_.rollbackTo();
        result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
        return result_;
    }
    // statement_recover server_reference
    private static boolean shutdown_statement_1_0_2(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Both parts must succeed. If either fails, everything this alternative consumed is rolled
        // back.
        result_ = AseGeneratedParser.statement_recover(builder_, level_+1);
        result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_+1,AseElementTypes.Extra.ASE_SERVER_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0?
    private static boolean shutdown_statement_2(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2")) return false;
        // This clause is optional too, so a statement without WITH stays valid.
        shutdown_statement_2_0(builder_, level_+1);
        return true;
    }
    // WITH shutdown_statement_2_0_1
    private static boolean shutdown_statement_2_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // WITH is consumed only when WAIT or NOWAIT follows it. Otherwise the builder returns to
        // before WITH and the clause is treated as absent.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
        result_ = result_ && shutdown_statement_2_0_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0_1_0 | NOWAIT
    private static boolean shutdown_statement_2_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = shutdown_statement_2_0_1_0(builder_, level_+1);
        if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // WAIT shutdown_statement_2_0_1_0_1
    private static boolean shutdown_statement_2_0_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
        result_ = result_ && shutdown_statement_2_0_1_0_1(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // shutdown_statement_2_0_1_0_1_0?
    private static boolean shutdown_statement_2_0_1_0_1(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1")) return false;
        shutdown_statement_2_0_1_0_1_0(builder_, level_+1);
        return true;
    }
    // OP_EQ any_string
    private static boolean shutdown_statement_2_0_1_0_1_0(PsiBuilder builder_, int level_) {
        if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_2_0_1_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // An '=' with no string after it is rolled back too. WAIT alone is still accepted, since
        // the enclosing part is optional.
        result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
        result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_+1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }


    // one of the standard ON/OFF property names
    static boolean standard_on_off_property(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first listed name that matches wins. When none matches, the builder is rolled back
        // and false is returned, so callers see no tokens consumed.
        result_ = consumeToken(builder_, ASE_ADVANCED_AGGREGATION);
        if (!result_) result_ = consumeToken(builder_, ASE_ANSINULL);
        if (!result_) result_ = consumeToken(builder_, ASE_ANSI_PERMISSIONS);
        if (!result_) result_ = standard_on_off_property_3(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_4(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_CHAINED);
        if (!result_) result_ = standard_on_off_property_6(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_DEFERRED_NAME_RESOLUTION);
        if (!result_) result_ = consumeToken(builder_, ASE_EXPORT_OPTIONS);
        if (!result_) result_ = consumeToken(builder_, ASE_FMTONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_INDEX_UNION);
        if (!result_) result_ = consumeToken(builder_, ASE_LITERAL_AUTOPARAM);
        if (!result_) result_ = consumeToken(builder_, ASE_METRICS_CAPTURE);
        if (!result_) result_ = consumeToken(builder_, ASE_NOCOUNT);
        if (!result_) result_ = consumeToken(builder_, ASE_NOEXEC);
        if (!result_) result_ = consumeToken(builder_, ASE_PARSEONLY);
        if (!result_) result_ = consumeToken(builder_, ASE_PROCID);
        if (!result_) result_ = consumeToken(builder_, ASE_PROC_OUTPUT_PARAMS);
        if (!result_) result_ = consumeToken(builder_, ASE_PROC_RETURN_STATUS);
        if (!result_) result_ = consumeToken(builder_, ASE_SELF_RECURSION);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOWPLAN);
        if (!result_) result_ = consumeToken(builder_, ASE_SORT_RESOURCES);
        if (!result_) result_ = consumeToken(builder_, ASE_CIS_RPC_HANDLING);
        if (!result_) result_ = consumeToken(builder_, ASE_FIPSFLAGGER);
        if (!result_) result_ = consumeToken(builder_, ASE_FLUSHMESSAGE);
        if (!result_) result_ = consumeToken(builder_, ASE_FORCEPLAN);
        if (!result_) result_ = standard_on_off_property_26(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_27(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_28(builder_, level_ + 1);
        if (!result_) result_ = standard_on_off_property_29(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_QUOTED_IDENTIFIER);
        if (!result_) result_ = standard_on_off_property_31(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_SEND_LOCATOR);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_EXEC_INFO);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_SQLTEXT);
        if (!result_) result_ = consumeToken(builder_, ASE_SHOW_TRANSFORMED_SQL);
        if (!result_) result_ = consumeToken(builder_, ASE_STATEMENT_CACHE);
        if (!result_) result_ = standard_on_off_property_37(builder_, level_ + 1);
        if (!result_) result_ = consumeToken(builder_, ASE_STRICT_DTM_ENFORCEMENT);
        if (!result_) result_ = consumeToken(builder_, ASE_STRING_RTRUNCATION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // ARITHABORT standard_on_off_property_3_1
    private static boolean standard_on_off_property_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ASE_ARITHABORT);
        // ARITHABORT on its own matches because the suffix is optional. With ARITH_OVERFLOW or
        // NUMERIC_TRUNCATION after it, that token is consumed too.
        result_ = result_ && standard_on_off_property_3_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }
    // standard_on_off_property_3_1_0?
    private static boolean standard_on_off_property_3_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3_1")) return false;
        standard_on_off_property_3_1_0(builder_, level_ + 1);
        return true;
    }
    // ARITH_OVERFLOW | NUMERIC_TRUNCATION
    private static boolean standard_on_off_property_3_1_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "standard_on_off_property_3_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ASE_ARITH_OVERFLOW);
        if (!result_) result_ = consumeToken(builder_, ASE_NUMERIC_TRUNCATION);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

  private static boolean standard_on_off_property_4(PsiBuilder builder_, int level_) {
    // recursion_guard_ reports failure when nesting gets too deep. Returning false here makes the
    // rule fail instead of overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ARITHIGNORE);
    result_ = result_ && standard_on_off_property_4_1(builder_, level_ + 1);
    // On failure, rewind to the mark so nothing consumed by a partial match stays in the tree. The
    // alternatives in standard_set rely on this.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4_1"))
      return false;
    // This token is optional. Its result is ignored and the rule always succeeds, so the first
    // token alone is accepted as well as both tokens together.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_ARITH_OVERFLOW);
    return true;
  }

  private static boolean standard_on_off_property_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_6"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must appear in this order. A partial sequence fails and is rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CLOSE, ASE_ON, ASE_ENDTRAN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_26(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_26"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IDENTITY_INSERT);
    // A table reference is required after the keyword. The keyword alone rolls back.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_27(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_27"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IDENTITY_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_28(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFFSETS);
    result_ = result_ && standard_on_off_property_28_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_28_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SELECT);
    // Ordered choice: the first token that matches wins, and the rest are not tried.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ORDER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STATEMENT_TOKEN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PARAM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXECUTE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PLAN);
    result_ = result_ && standard_on_off_property_29_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three forms are tried in order. First DUMP or LOAD with an optional name, then the EXISTS
    // CHECK pair, then REPLACE alone.
    result_ = standard_on_off_property_29_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_29_1_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property_29_1_0_0(builder_, level_ + 1);
    result_ = result_ && standard_on_off_property_29_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property_29_1_0_1_0(builder_, level_ + 1);
    // If no on_off match follows DUMP/LOAD, the next token must be an identifier, which is
    // consumed as the name.
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a pure lookahead. on_off is parsed only to see whether it matches, then the marker
    // is always rolled back, so no input is consumed. That leaves the on_off token for the
    // trailing on_off in standard_on_off_set. For example, with PLAN DUMP ON, DUMP is consumed
    // here, ON is only peeked, and the outer rule then consumes ON. Without the rollback, ON would
    // be eaten twice and the outer on_off would fail.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = on_off(builder_, level_ + 1);
    marker_.rollbackTo();
    // The lookahead's result decides success even though the marker was already rewound.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean standard_on_off_property_29_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXISTS, ASE_CHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ROLE);
    result_ = result_ && standard_on_off_property_31_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    // A role is given either as a string literal or as a role reference. The reference form may
    // carry a password clause.
    if (!result_) result_ = standard_on_off_property_31_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && standard_on_off_property_31_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1_1"))
      return false;
    // The password clause is optional. Its result is ignored and the rule always succeeds.
    AseDdlParsing.with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_on_off_property_37(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STATISTICS);
    result_ = result_ && standard_on_off_property_37_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_37_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SIMULATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SUBQUERYCACHE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PLANCOST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // standard_on_off_property (',' standard_on_off_property)* on_off
  static boolean standard_on_off_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property(builder_, level_ + 1);
    result_ = result_ && standard_on_off_set_1(builder_, level_ + 1);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1"))
      return false;
    // Zero-or-more loop over ", property" pairs. It always returns true, so an empty tail is fine.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (standard_on_off_set_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeded without advancing would loop forever. The guard reports it
        // and the loop stops.
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "standard_on_off_set_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  private static boolean standard_on_off_set_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // A comma with no valid property after it fails and is rolled back, so the comma is left
    // unconsumed for the enclosing rule.
    result_ = result_ && standard_on_off_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean standard_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice over every SET form, where the first success wins. standard_on_off_set is
    // tried first. Any form whose leading tokens overlap a later alternative must keep its place
    // ahead of it, or the later alternative would never be reached for that input.
    result_ = standard_on_off_set(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_14(builder_, level_ + 1);
    if (!result_) result_ = standard_set_15(builder_, level_ + 1);
    if (!result_) result_ = standard_set_16(builder_, level_ + 1);
    // These two options are bare keywords with no argument.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRINT_MINLOGGED_MODE_OVERRIDE);
    if (!result_) result_ = standard_set_19(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20(builder_, level_ + 1);
    if (!result_) result_ = standard_set_21(builder_, level_ + 1);
    if (!result_) result_ = standard_set_22(builder_, level_ + 1);
    if (!result_) result_ = standard_set_23(builder_, level_ + 1);
    if (!result_) result_ = standard_set_24(builder_, level_ + 1);
    if (!result_) result_ = standard_set_25(builder_, level_ + 1);
    if (!result_) result_ = standard_set_26(builder_, level_ + 1);
    if (!result_) result_ = standard_set_27(builder_, level_ + 1);
    if (!result_) result_ = standard_set_28(builder_, level_ + 1);
    if (!result_) result_ = standard_set_29(builder_, level_ + 1);
    if (!result_) result_ = standard_set_30(builder_, level_ + 1);
    if (!result_) result_ = standard_set_31(builder_, level_ + 1);
    if (!result_) result_ = standard_set_32(builder_, level_ + 1);
    if (!result_) result_ = standard_set_33(builder_, level_ + 1);
    if (!result_) result_ = standard_set_34(builder_, level_ + 1);
    if (!result_) result_ = standard_set_35(builder_, level_ + 1);
    if (!result_) result_ = standard_set_36(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Requires all four parts in order: BULK, then ARRAY or BATCH, then SIZE, then a number. For
    // example, BULK ARRAY SIZE 100 matches. Leaving out SIZE or the number rolls back the whole
    // form.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BULK);
    result_ = result_ && standard_set_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_SIZE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ARRAY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BATCH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BUILTIN_DATE_STRINGS);
    // The keyword must be followed by a number. The keyword alone does not match.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHAR_CONVERT);
    // The remainder after CHAR_CONVERT is delegated to standard_set_3_1. Failure there also undoes
    // the CHAR_CONVERT token.
    result_ = result_ && standard_set_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Matches OFF, or ON with an optional WITH clause, or CHARSET with an optional WITH clause.
   * Alternatives are tried in order and the first match wins.
   */
  static private boolean standard_set_3_1(PsiBuilder builder_, int level_) {
    // The guard returns false once nesting is too deep, so runaway recursion becomes a plain parse
    // failure instead of a stack overflow. Each child gets level_ + 1 so that depth grows by one
    // per rule.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = standard_set_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3_1_2(builder_, level_ + 1);
    if (!result_) {
      // Rolling back puts the lexer back where this rule started. The caller's next alternative
      // then sees the same tokens. Without it, a half-matched prefix such as ON would stay
      // consumed.
      marker_.rollbackTo();
    }
    else {
      // Dropping keeps the consumed tokens but adds no tree node, so success leaves only the
      // advanced position behind.
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_3_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && standard_set_3_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1")) return false;
    // The WITH clause is optional, so its result is ignored. For "ON WITH" with nothing valid
    // after it, the inner rule rolls WITH back. Only ON is consumed, and WITH is left for the
    // caller.
    standard_set_3_1_1_1_0(builder_, level_ + 1);
    // This returns false only when the depth guard trips. A missing clause never fails it.
    return true;
  }

  /**
   * Matches WITH followed by ERROR or NO_ERROR. A bare WITH fails here and is rolled back.
   */
  static private boolean standard_set_3_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && standard_set_3_1_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches exactly one of ERROR or NO_ERROR. Neither token leaves the position unchanged and
   * returns false.
   */
  static private boolean standard_set_3_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_ERROR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Same shape as the ON branch, but introduced by CHARSET.
   */
  static private boolean standard_set_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHARSET);
    result_ = result_ && standard_set_3_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_3_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_2_1")) return false;
    // Optional, like the clause after ON. The result is discarded and only a guard failure returns
    // false.
    standard_set_3_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  static private boolean standard_set_3_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && standard_set_3_1_2_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_3_1_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3_1_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROR);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_ERROR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches CLIENTNAME followed by a reference parsed as SQL_USER_REFERENCE.
   */
  static private boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENTNAME);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches CLIENTHOSTNAME followed by a single identifier.
   */
  static private boolean standard_set_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENTHOSTNAME);
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches CLIENTAPPLNAME followed by a single identifier.
   */
  static private boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENTAPPLNAME);
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches COMPRESSION followed by on_off or DEFAULT.
   */
  static private boolean standard_set_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && standard_set_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_7_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // on_off is tried before DEFAULT. Either one completes the option, and if neither matches,
    // COMPRESSION is rolled back as well.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches CURSOR ROWS, then a number, then FOR, then a cursor reference, e.g. "cursor rows 10
   * for c1". A missing part anywhere rolls back all four.
   */
  static private boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURSOR and ROWS must appear together and in this order. A lone CURSOR fails the whole rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CURSOR, AseTypes.ASE_ROWS);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches DATEFIRST followed by a number.
   */
  static private boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATEFIRST);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches DATEFORMAT followed by whatever date_format accepts.
   */
  static private boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATEFORMAT);
    result_ = result_ && date_format(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches DELAYED_COMMIT followed by on_off or DEFAULT, in that order of preference.
   */
  static private boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELAYED_COMMIT);
    result_ = result_ && standard_set_11_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches DML_LOGGING followed by MINIMAL or DEFAULT.
   */
  static private boolean standard_set_12(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DML_LOGGING);
    result_ = result_ && standard_set_12_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_12_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MINIMAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches ENCRYPTION, then a password clause, then FOR, then a KEY or COLUMN target. All four
   * are required.
   */
  static private boolean standard_set_13(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTION);
    // The password clause is parsed by AseDdlParsing.passwd_clause, so the grammar of that clause
    // is shared with the DDL rules.
    result_ = result_ && AseDdlParsing.passwd_clause(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && standard_set_13_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_13_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_13_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // KEY is tried before COLUMN. Their leading tokens differ, so at most one can match.
    result_ = standard_set_13_3_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The name after KEY is typed ASE_KEY_REFERENCE, so it resolves as a key rather than a column.
   */
  static private boolean standard_set_13_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_13_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The name after COLUMN is typed SQL_COLUMN_REFERENCE.
   */
  static private boolean standard_set_13_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_13_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COLUMN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches LANGUAGE followed by a single identifier.
   */
  static private boolean standard_set_14(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LANGUAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches LOCK followed by WAIT with an optional number, or by NOWAIT.
   */
  static private boolean standard_set_15(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && standard_set_15_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_15_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_15_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WAIT is tried before NOWAIT. Both "lock wait" and "lock wait 5" succeed through the first
    // branch.
    result_ = standard_set_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOWAIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_15_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_15_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAIT);
    result_ = result_ && standard_set_15_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_15_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_15_1_0_1")) return false;
    // The number is optional. Its result is ignored and the method reports success, so a bare WAIT
    // is accepted.
    AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  static private boolean standard_set_16(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPTION and SHOW must both be present and adjacent. The rule consumes nothing else.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_OPTION, AseTypes.ASE_SHOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches PARALLEL_DEGREE followed by a number.
   */
  static private boolean standard_set_19(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARALLEL_DEGREE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches PLAN followed by one of three forms in standard_set_20_1.
   */
  static private boolean standard_set_20(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PLAN);
    result_ = result_ && standard_set_20_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_20_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_20_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are FOR SHOW, OPTGOAL with its argument, then standard_set_20_1_2. The
    // first one to match is kept.
    result_ = standard_set_20_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static private boolean standard_set_20_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_20_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR must be followed directly by SHOW. Otherwise FOR is rolled back here.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_SHOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches OPTGOAL followed by standard_set_20_1_1_1. If that part fails, OPTGOAL is rolled back.
   */
  static private boolean standard_set_20_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_20_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPTGOAL);
    result_ = result_ && standard_set_20_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This rule is passed as a parser object into with_options_clause, which decides where each
   * option item sits. It adds one to the level, like a direct call would, so the recursion guard
   * still counts depth.
   */
  static final GeneratedParserUtilBase.Parser standard_set_31_5_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return standard_set_31_5_0_0(builder_, level_ + 1);
    }
  };

  private static boolean standard_set_20_1_1_1(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and returns false when it refuses, so deep
    // nesting ends as a failed match rather than a stack overflow.
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALLROWS_MIX);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLROWS_DSS);
    // On failure the rollback restores the builder to the marker, so the caller can try another
    // alternative from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_20_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_20_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    // Both parts are required. If no number follows, the rollback also undoes the keyword consumed
    // above.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PREFETCH);
    result_ = result_ && standard_set_21_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_21_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21_1")) return false;
    // ON/OFF is optional, so PREFETCH on its own is accepted. The result of the inner rule is
    // ignored on purpose.
    standard_set_21_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_21_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_21_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ON);
    if (!result_) result_ = consumeToken(builder_, ASE_OFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_22")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROCESS_LIMIT_ACTION);
    result_ = result_ && standard_set_22_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_22_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. With no match, nothing is
    // consumed.
    result_ = consumeToken(builder_, ASE_ABORT);
    if (!result_) result_ = consumeToken(builder_, ASE_QUIET);
    if (!result_) result_ = consumeToken(builder_, ASE_WARNING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_23")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROXY);
    result_ = result_ && string_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_24")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REPARTITION_DEGREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_25")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_REPTHRESHOLD);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_26")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_RESOURCE_GRANULARITY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_27")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ROWCOUNT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_28")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TEXTSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_29")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SCAN_PARALLEL_DEGREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_30")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SESSION and AUTHORIZATION must both appear in this order, followed by a string, or the whole
    // alternative is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_SESSION, ASE_AUTHORIZATION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * The form is SWITCH [SERVERWIDE] on_off trace_flag {, trace_flag} [with options]. At least one
   * trace flag is required. The other three trailing parts always return true, so only the
   * keyword, on_off and the first flag can make this fail.
   */
  private static boolean standard_set_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SWITCH);
    result_ = result_ && standard_set_31_1(builder_, level_ + 1);
    result_ = result_ && on_off(builder_, level_ + 1);
    result_ = result_ && trace_flag(builder_, level_ + 1);
    result_ = result_ && standard_set_31_4(builder_, level_ + 1);
    result_ = result_ && standard_set_31_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_31_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_1")) return false;
    // SERVERWIDE is optional, and this helper succeeds whether or not it is present.
    consumeToken(builder_, ASE_SERVERWIDE);
    return true;
  }

  private static boolean standard_set_31_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_4")) return false;
    // This loop matches zero or more ", trace_flag" pairs and always returns true. If a pass
    // succeeds without moving the offset, the guard reports it and the loop stops, so it can never
    // spin forever on an empty match.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!standard_set_31_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "standard_set_31_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean standard_set_31_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma with no trace flag after it is rolled back, so a trailing comma is left for the
    // caller instead of being swallowed here.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && trace_flag(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_31_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_5")) return false;
    // The WITH options clause is optional. Its result is dropped, and this always returns true.
    with_options_clause(builder_, level_ + 1, standard_set_31_5_0_0_parser_);
    return true;
  }

  private static boolean standard_set_31_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_31_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, ASE_NO_INFO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_32")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SYSTEM_VIEW);
    result_ = result_ && standard_set_32_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_32_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_32_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSTANCE);
    if (!result_) result_ = consumeToken(builder_, ASE_CLUSTER);
    if (!result_) result_ = consumeToken(builder_, ASE_CLEAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_33(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_33")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This accepts the same tokens as the TEXTSIZE rule above. The only difference is that the
    // number is parsed through its own marked helper.
    result_ = consumeToken(builder_, ASE_TEXTSIZE);
    result_ = result_ && standard_set_33_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_33_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_33_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The marker here only guards the single number parse. A failed parse leaves nothing consumed.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_34(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Only TRACEFILE is required. The string, OFF and "FOR number" parts are each optional but
    // must come in this order, so "TRACEFILE OFF" and "TRACEFILE FOR 5" both parse.
    result_ = consumeToken(builder_, ASE_TRACEFILE);
    result_ = result_ && standard_set_34_1(builder_, level_ + 1);
    result_ = result_ && standard_set_34_2(builder_, level_ + 1);
    result_ = result_ && standard_set_34_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_34_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_1")) return false;
    parseString(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_34_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_2")) return false;
    consumeToken(builder_, ASE_OFF);
    return true;
  }

  private static boolean standard_set_34_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_3")) return false;
    standard_set_34_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_set_34_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_34_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FOR);
    // FOR without a number is rolled back, so the FOR token is left unconsumed and
    // standard_set_34_3 still succeeds.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_35")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three keywords must match in order before the isolation value is tried.
    result_ = consumeTokens(builder_, 0, ASE_TRANSACTION, ASE_ISOLATION, ASE_LEVEL);
    result_ = result_ && isolation_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_36")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TRANSACTIONAL_RPC);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean statistics_index_ref_suffix(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = statistics_index_ref_suffix_0(builder_, level_ + 1);
    // The marker is rolled back even on success, so this rule only looks ahead and never consumes
    // input. A true result means the next token is USING, WITH or PARTITION, and the builder stays
    // where it was.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean statistics_index_ref_suffix_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_index_ref_suffix_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_USING);
    if (!result_) result_ = consumeToken(builder_, ASE_WITH);
    if (!result_) result_ = consumeToken(builder_, ASE_PARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean statistics_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The "<statistics target>" label gives the name used for this rule while errors are recorded
    // in this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statistics target>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && statistics_target_1(builder_, level_ + 1);
    // The table reference and its suffix are wrapped as one ASE_TABLE_COLUMN_LIST node only on
    // success. On failure the rollback leaves no partial node.
    if (result_) marker_.done(ASE_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean statistics_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statistics_target_1")) return false;
    // The part after the table reference is optional, so this always succeeds, even when nothing
    // follows the reference.
    statistics_target_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Ordered choice: the first alternative that succeeds wins, so the index-reference form is tried
   * before the plain column list. The statement_recover form is tried last.
   */
  private static boolean statistics_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = statistics_target_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) result_ = statistics_target_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = statistics_target_1_0_3(builder_, level_ + 1);
    if (!result_) {
      // No alternative matched, so the builder is rewound to where this rule started and the
      // caller can try something else.
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no tree node of its own.
      marker_.drop();
    }
    return result_;
  }

  /**
   * An index reference, then statistics_index_ref_suffix, then an optional partition clause. All
   * of it is rolled back if the reference or the suffix fails.
   */
  private static boolean statistics_target_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
    result_ = result_ && statistics_target_1_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional part: this always returns true, whether or not a partition clause was found.
   */
  private static boolean statistics_target_1_0_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_0_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * A partition clause followed by an optional column list. Without the partition clause the whole
   * alternative fails.
   */
  private static boolean statistics_target_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_clause(builder_, level_ + 1);
    result_ = result_ && statistics_target_1_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean statistics_target_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_2_1")) return false;
    AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * The index reference is only tried when statement_recover succeeds at this position. If either
   * fails, both are undone.
   */
  private static boolean statistics_target_1_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "statistics_target_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The lookahead check rejects anything not starting with STRIPE before a marker or error section
   * is opened.
   */
  static boolean stripe_on_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_STRIPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each enterErrorRecordingSection here has a matching exitErrorRecordingSection below, on
    // every path after the lookahead check.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_STRIPE, AseTypes.ASE_ON);
    // Once pinned_ is true, the clause is committed: the marker is kept and true is returned even
    // if later parts fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, dump_device(builder_, level_ + 1));
    // pinned_ is tested before result_, so the remaining parts are still parsed after an earlier
    // part failed. Testing result_ first would skip them.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, stripe_on_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && stripe_on_clause_4(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but broken clause keeps its tokens
    // so errors are reported in place.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The result from exitErrorRecordingSection replaces result_, but the return value still
    // counts a pinned parse as success.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional AT-server part; this always returns true.
   */
  private static boolean stripe_on_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause_3")) return false;
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional dump option list; this always returns true.
   */
  private static boolean stripe_on_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "stripe_on_clause_4")) return false;
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  /**
   * A number is tried before a table reference, so input that parses as a number never becomes a
   * table reference.
   */
  static boolean table_or_number(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_number")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * No recursion guard of its own; it delegates at level_ + 1 and the callee does the guarding.
   */
  static boolean trace_flag(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.number_string(builder_, level_ + 1);
  }

  /**
   * Lookahead accepts either keyword, so the two consumeToken calls below differ only in which
   * token is present.
   */
  static boolean tran_or_transaction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "tran_or_transaction")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TRAN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TRANSACTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Besides TRUE and FALSE, any identifier is accepted, so this rule also succeeds on words other
   * than these two.
   */
  static boolean true_false(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "true_false")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRUE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FALSE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A pure delegation: the condition holds exactly when statement_recover succeeds here.
   */
  static boolean tx_ref_condition(PsiBuilder builder_, int level_) {
    return AseGeneratedParser.statement_recover(builder_, level_ + 1);
  }

  /**
   * Shape: UNMOUNT DATABASE catalog [, catalog]* [TO string] [WITH OVERRIDE].
   */
  public static boolean unmount_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNMOUNT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_UNMOUNT, AseTypes.ASE_DATABASE);
    // With pin = 2, the statement commits only after both UNMOUNT and DATABASE have been consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, unmount_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, unmount_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && unmount_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the drop calls elsewhere, done builds an ASE_UNMOUNT_STATEMENT node. This also
      // happens for a pinned statement with errors.
      marker_.done(AseTypes.ASE_UNMOUNT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", catalog" items; this always returns true.
   */
  private static boolean unmount_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!unmount_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeded without moving the offset would loop forever. The guard records
      // this and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "unmount_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean unmount_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean unmount_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_4")) return false;
    unmount_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * TO and the string come as a pair. A TO without a string is rolled back and the optional part
   * counts as absent.
   */
  private static boolean unmount_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean unmount_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_5")) return false;
    unmount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean unmount_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "unmount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0, the WITH OVERRIDE pair is all or nothing: WITH alone is rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Ordered choice: options with an optional partition, then an index reference, then the
   * statement_recover form.
   */
  static boolean update_index_statistics_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_statistics_tail_0(builder_, level_ + 1);
    if (!result_) result_ = update_index_statistics_tail_1(builder_, level_ + 1);
    if (!result_) result_ = update_index_statistics_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * An optional partition clause must be followed by at least one option. If none follows, the
   * partition clause is rolled back too and the next alternative is tried.
   */
  private static boolean update_index_statistics_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_index_statistics_tail_0_0(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_index_statistics_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0_0")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * One or more options: the first call is required, and the loop collects the rest.
   */
  private static boolean update_index_statistics_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only when the first option matched. It stops on the first failure or on an
    // option that consumed nothing.
    while (result_) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_index_statistics_tail_0_1");
        break;
      }
      offset_ = next_offset_;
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
   * An index reference and its suffix, then an optional partition and zero or more options. Only
   * the reference and suffix can make this fail.
   */
  private static boolean update_index_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && statistics_index_ref_suffix(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_1_2(builder_, level_ + 1);
    result_ = result_ && update_index_statistics_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_index_statistics_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1_2")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Zero or more options; this always returns true, even when nothing is consumed.
   */
  private static boolean update_index_statistics_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_index_statistics_tail_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean update_index_statistics_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_index_statistics_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Options start with USING or WITH. The lookahead fails fast on any other token.
   */
  static boolean update_statistics_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USING)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WITH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option_0(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * USING number VALUES, all three required.
   */
  private static boolean update_statistics_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * WITH, followed by either CONSUMERS = n or SAMPLING = n PERCENT. A bare WITH is rolled back.
   */
  private static boolean update_statistics_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && update_statistics_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_statistics_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statistics_option_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean update_statistics_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSUMERS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PERCENT is required: "sampling = 10" without it fails and rolls back to before SAMPLING.
   */
  private static boolean update_statistics_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_option_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SAMPLING);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PERCENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // UPDATE update_tail
  public static boolean update_statistics_statement(PsiBuilder builder_, int level_) {
    // Fails the rule when the nesting depth in level_ is too deep, instead of recursing further.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statistics_statement")) return false;
    // This is a cheap look at the next token before any marker is created. Any other token means
    // this statement is not present, and nothing is consumed.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && update_tail(builder_, level_ + 1);
    // pinned_ is set only after the whole sequence, so it always equals result_ here. A failed
    // tail rolls back to before UPDATE, which lets other statement rules try the same tokens.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      // rollbackTo rewinds the input to where the marker was set, so a caller can try another rule
      // on the same tokens.
      marker_.rollbackTo();
    }
    else {
      // Wraps everything consumed from UPDATE onward in a single statistics statement node.
      marker_.done(AseTypes.ASE_UPDATE_STATISTICS_STATEMENT);
    }
    // exitErrorRecordingSection may still change result_. Success is reported when either the full
    // match or the pin held.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_reference partition_clause | statement_recover index_reference
  static boolean update_table_statistics_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_table_statistics_tail_0(builder_, level_ + 1);
    // Alternatives are tried in order. The statement_recover form is reached only when an index
    // reference followed by a partition clause does not match from the current position.
    if (!result_) result_ = update_table_statistics_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but creates no node of its own, because this rule only
      // groups alternatives.
      marker_.drop();
    }
    return result_;
  }

  // index_reference partition_clause
  private static boolean update_table_statistics_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    result_ = result_ && partition_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // statement_recover index_reference
  private static boolean update_table_statistics_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_table_statistics_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALL STATISTICS table_reference partition_clause? | TABLE STATISTICS table_reference partition_clause? update_table_statistics_tail | INDEX STATISTICS table_reference update_index_statistics_tail | STATISTICS statistics_target update_statistics_option*
  static boolean update_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first branch that succeeds wins, and the rest are not tried. Each branch starts with a
    // different keyword, so at most one can commit.
    result_ = update_tail_0(builder_, level_ + 1);
    if (!result_) result_ = update_tail_1(builder_, level_ + 1);
    if (!result_) result_ = update_tail_2(builder_, level_ + 1);
    if (!result_) result_ = update_tail_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL STATISTICS table_reference partition_clause?
  private static boolean update_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1 the keyword pair commits after its first token. From here a missing STATISTICS is
    // reported as an error, and update_tail does not go on to its other alternatives.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ALL, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // After ALL has committed the branch, the optional partition clause is still tried even if the
    // table reference failed. The marker is dropped rather than rolled back, so the consumed
    // tokens stay put.
    result_ = pinned_ && update_tail_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean update_tail_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_0_3")) return false;
    // The result is ignored because an absent partition clause is not an error. This optional step
    // always succeeds unless the recursion guard trips.
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // TABLE STATISTICS table_reference partition_clause? update_table_statistics_tail
  private static boolean update_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_TABLE, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Order matters here. pinned_ is tested and update_tail_1_3 is called before result_, so once
    // TABLE has matched, the optional partition clause and the tail are still parsed even after a
    // bad table reference. Putting result_ first would skip them and leave their tokens
    // unconsumed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, update_tail_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_table_statistics_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // partition_clause?
  private static boolean update_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_1_3")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  // INDEX STATISTICS table_reference update_index_statistics_tail
  private static boolean update_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_INDEX, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && update_index_statistics_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // STATISTICS statistics_target update_statistics_option*
  private static boolean update_tail_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_STATISTICS);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, statistics_target(builder_, level_ + 1));
    result_ = pinned_ && update_tail_3_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // update_statistics_option*
  private static boolean update_tail_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "update_tail_3_2")) return false;
    // The offset taken before the first option is the baseline for detecting an iteration that
    // consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_statistics_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without consuming input would make this loop spin forever. The
      // offset check stops it, and the guard call records the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_tail_3_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always returns true once past the recursion guard.
    return true;
  }

  /* ********************************************************** */
  // USE catalog_reference
  public static boolean use_catalog_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "use_catalog_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_USE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_USE_CATALOG_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DELAY simple_expression | TIME simple_expression | ERROREXIT | PROCESSEXIT | MIRROREXIT
  static boolean wait_for_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DELAY and TIME branches need an expression after the keyword, while the three exit
    // keywords stand alone.
    result_ = wait_for_tail_0(builder_, level_ + 1);
    if (!result_) result_ = wait_for_tail_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ERROREXIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCESSEXIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MIRROREXIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELAY simple_expression
  private static boolean wait_for_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELAY);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TIME simple_expression
  private static boolean wait_for_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "wait_for_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TIME);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WAITFOR wait_for_tail
  public static boolean waitfor_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "waitfor_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WAITFOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WAITFOR);
    result_ = result_ && wait_for_tail(builder_, level_ + 1);
    // As with UPDATE, the pin equals the full match. WAITFOR followed by an unknown tail rolls
    // back completely and returns false.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_WAITFOR_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WRITETEXT column_reference simple_expression READPAST? (WITH LOG)? string
  public static boolean writetext_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WRITETEXT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WRITETEXT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // The pin falls after the column reference. WRITETEXT with no valid column rolls back and
    // returns false, while any later gap still yields a WRITETEXT statement node with errors
    // recorded.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, writetext_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_WRITETEXT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // READPAST?
  private static boolean writetext_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_3")) return false;
    // READPAST is optional, so a missing token leaves the input untouched and still counts as
    // success.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_READPAST);
    return true;
  }

  // (WITH LOG)?
  private static boolean writetext_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4")) return false;
    // An incomplete WITH LOG pair is rolled back inside the helper, so this optional group never
    // fails because of it.
    writetext_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH LOG
  private static boolean writetext_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "writetext_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means WITH without LOG fails the group as a whole and is rolled back, so the WITH
    // token is left for the string parse that follows.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * These adapters expose a rule as a Parser object so it can be passed as an argument. Each adds
   * one to level_ just as a direct call does, keeping the recursion guard's depth count
   * consistent.
   */
  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };
}
