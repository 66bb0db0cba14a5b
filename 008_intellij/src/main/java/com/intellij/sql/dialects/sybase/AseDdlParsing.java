package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.dialects.sybase.AseDmlParsing.column_delimiter_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parses ALTER DATABASE and ALTER ENCRYPTION KEY. Each rule method returns true with the builder
 * moved past what it matched, or false with the builder back where it started. The level_ passed
 * down grows by one per call, so recursion_guard_ can stop runaway nesting.
 */
@SuppressWarnings({"ALL", "SimplifiableIfStatement", "UnusedAssignment", "SameParameterValue", "FeatureEnvy"})
public class AseDdlParsing {
/**
 * Each rule method below returns true only on a match. On failure the builder is put back where it
 * was, so a caller may try another branch from the same token.
 */

/**
 * Hand-off parsing routines for ASE ALTER KEY and ALTER LOGIN statements. Every routine checks the
 * recursion guard first and passes level_ + 1 to its children, so nesting depth grows by one per
 * call. A sequence marks the position first. On failure it rolls back so the caller's next
 * alternative starts at the same token, and on success it drops the marker so the tokens stay
 * consumed without an extra node.
 */

/**
 * These are recursive-descent rules for ASE DDL statements over a PsiBuilder. Every rule takes the
 * current nesting level and passes level_ + 1 to sub-rules, so recursion_guard_ can refuse to go
 * deeper than its limit; a refusal is returned as a plain failure. Sub-rules either drop their
 * marker, keeping the consumed tokens without making a node, or roll back to where they started,
 * so a failed alternative never leaves the builder moved.
 */

/**
 * Parses the clauses of ALTER TABLE instructions (drop, modify and replace).
 */

/**
 * result_ and pinned_ start as false and are overwritten before use, which the UnusedAssignment
 * warning flags.
 */

/**
 * Parsers for ASE DDL statements.
 */

/**
 * Parsing rules for CREATE TRIGGER, CREATE VIEW and the CREATE DATABASE options. Each rule takes
 * the builder and the current nesting level and returns whether it matched. A rule that fails
 * leaves the builder where it started. The two CREATE statements also return true once pinned,
 * even if later parts were missing.
 */

/**
 * Parsers for the Adaptive Server DROP statements. Each public rule follows one pattern: quick
 * first-token check, marker, error-recording section, pinned body, then either complete the node
 * or roll back.
 */

/**
 * Recursive-descent rules for the Sybase ASE DROP statements and encryption key options. Each rule
 * returns true on a match, and on a miss rolls the builder back so the caller can try its next
 * alternative.
 */

/**
 * Recursive descent rules for ASE DDL. Each method returns whether its rule matched; on failure
 * without a pin the builder goes back to where the rule began, so callers can try the next
 * alternative from the same position. level_ grows by one per nested call and feeds the recursion
 * guard.
 */

/**
 * Recursive-descent rules for ASE DDL fragments. Every rule returns false without consuming input
 * when it does not match. Once a pinned element has been consumed, a rule keeps its input and
 * returns true even if later parts fail.
 */

/**
 * Parsing rules of the Sybase ASE DDL parser.
 */

/**
 * Parses the ASE DDL rules for REVOKE, role options, role lists, round-robin partitions, schema
 * elements and securables. Each rule method returns true on a match. A rule that fails without a
 * pin rolls back to its start marker, so a caller can try its next alternative from the same
 * token.
 */

/*
 * Sybase ASE DDL parsing rules: table elements, table options, thread pool options and trigger bodies.
 */

/**
 * Parser rules for the Sybase ASE column type element and its helper rules,
 * which match the individual type keywords and their optional length or
 * precision clauses.
 */

/*
 * Parser rules for Sybase ASE DDL: type elements, constraints, user references,
 * WITH clauses and the parser handles used by the generated grammar.
 */


  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDdlParsing");

  // ALTER DATABASE instructions
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first that matches wins. Each one rolls back its own
    // tokens on failure, so the next one starts at the same token.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_database_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    // Rolling back on failure keeps a partly matched instruction from leaving consumed tokens
    // behind for the caller's loop.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON (DEFAULT | database_device_reference) size_or_from_to_opt_clause (COMMA ...)*
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    // Only the first device after ON may be DEFAULT; items after a comma must be device
    // references.
    result_ = result_ && alter_database_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT | database_device_reference
  private static boolean alter_database_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_instruction_0_3_0*
  private static boolean alter_database_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions is valid, so this loop always returns true. The offset check stops an
    // iteration that succeeds without consuming input; otherwise the loop would never end.
    while (alter_database_instruction_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA ASE_DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause
  private static boolean alter_database_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // DEFAULT is not accepted here, so "ON DEFAULT, DEFAULT" stops after the first item.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOG on_off database_device_reference size_or_from_to_opt_clause (COMMA ...)*
  private static boolean alter_database_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOG);
    // Unlike ON, LOG takes no DEFAULT: a device reference is required after on_off.
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_1_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_instruction_1_4_0*
  private static boolean alter_database_instruction_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-or-more loop as the ON list, with the same guard against non-advancing iterations.
    while (alter_database_instruction_1_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_1_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA ASE_DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause
  private static boolean alter_database_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_1_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH OVERRIDE
  private static boolean alter_database_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must match or neither is kept; WITH alone rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_OVERRIDE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOR (LOAD | PROXY_UPDATE)
  private static boolean alter_database_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && alter_database_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_LOAD | ASE_PROXY_UPDATE
  private static boolean alter_database_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET alter_database_option (COMMA alter_database_option)*
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    // SET needs at least one option; further options each need a leading comma.
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_instruction_4_2_0*
  private static boolean alter_database_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero-or-more tail of the SET option list; a trailing comma with no option is rolled back by
    // alter_database_instruction_4_2_0 and ends the loop.
    while (alter_database_instruction_4_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_instruction_4_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA alter_database_option
  private static boolean alter_database_instruction_4_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_instruction_4_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_database_option
  //   : DURABILITY OP_EQ (...)
  //   | dml_logging_option
  //   | TEMPLATE OP_EQ (...)
  //   | COMPRESSION OP_EQ (...)
  //   | LOB_COMPRESSION OP_EQ (...)
  //   | INROW_LOB_LENGTH OP_EQ number_string
  // ;
  static boolean alter_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first matching option wins, so a new option whose leading token overlaps an earlier
    // branch would never be reached if it were added after that branch.
    result_ = alter_database_option_0(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_4(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DURABILITY OP_EQ (NO_RECOVERY | AT_SHUTDOWN | FULL)
  private static boolean alter_database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DURABILITY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && alter_database_option_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_NO_RECOVERY | ASE_AT_SHUTDOWN | ASE_FULL
  private static boolean alter_database_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEMPLATE OP_EQ (SQL_CATALOG_REFERENCE | NULL)
  private static boolean alter_database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEMPLATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && alter_database_option_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL_CATALOG_REFERENCE | ASE_NULL
  private static boolean alter_database_option_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A catalog reference is tried before the NULL keyword.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION OP_EQ (NONE | ROW | PAGE)
  private static boolean alter_database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && alter_database_option_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_NONE | ASE_ROW | ASE_PAGE
  private static boolean alter_database_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION OP_EQ (OFF | number_string)
  private static boolean alter_database_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && alter_database_option_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_OFF | number_string
  private static boolean alter_database_option_4_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    // Either the OFF keyword or a number is accepted after LOB_COMPRESSION =.
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INROW_LOB_LENGTH OP_EQ number_string
  private static boolean alter_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INROW_LOB_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALTER DATABASE
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // Cheap early exit before a marker or an error section is created. ALTER DATABASE and ALTER
    // ENCRYPTION KEY both start with ALTER, so this check alone does not tell them apart.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path from here must reach exitErrorRecordingSection, so no early return may be added
    // between the enter and exit calls.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_DATABASE);
    // Once ALTER DATABASE has matched, the statement is pinned. Later failures are reported but no
    // longer roll the statement back.
    pinned_ = result_;
    // A missing database name is reported as an error and leaves result_ false, but parsing goes
    // on because the statement is already pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // pinned_ is checked instead of result_, so the instruction list is still parsed after a
    // missing name. The list itself always succeeds, even when empty.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned statement always becomes an
    // ASE_ALTER_DATABASE_STATEMENT node, even with errors inside.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_ALTER_DATABASE_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to the caller, so the caller does not try other ALTER
    // forms on the same tokens.
    return result_ || pinned_;
  }

  // alter_database_instruction*
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Instructions may follow in any order and number, including none. For example, "ALTER
    // DATABASE db" with no instructions still parses.
    while (alter_database_instruction(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops when an instruction reports success without advancing, which would otherwise loop
      // forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ALTER ENCRYPTION KEY
  public static boolean alter_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument 2 marks the point where the statement commits; with three tokens listed,
    // the commit can come before KEY is matched.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    // After pinning, a failing tail is reported inside a finished
    // ASE_ALTER_ENCRYPTION_KEY_STATEMENT node instead of being rolled back.
    pinned_ = result_;
    result_ = result_ && alter_encryption_key_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_ALTER_ENCRYPTION_KEY_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once pinned, even when the tail failed, as in alter_database_statement.
    return result_ || pinned_;
  }

  // alter_encryption_key_tail
  //   : alter_encryption_key_tail_0
  //   | alter_encryption_key_tail_1
  //   | alter_encryption_key_tail_2
  // ;
  static boolean alter_encryption_key_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_encryption_key_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Tail alternatives are tried in order; the first that matches wins, and the marker restores
    // the position when none does.
    result_ = alter_encryption_key_tail_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL] &"master" key_reference ASE_WITH password alter_master_key_instruction
  private static boolean alter_encryption_key_tail_0(PsiBuilder builder_, int level_) {
    // The depth check runs before any marker is opened, so failing it leaves the builder
    // untouched. level_ grows by one per nested call.
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional ASE_DUAL is read before the "master" lookahead, so the lookahead tests the
    // token after DUAL, if DUAL is there.
    result_ = alter_encryption_key_tail_0_0(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_0_1(builder_, level_ + 1);
    // The lookahead left "master" unconsumed, so the key reference itself reads that token.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_WITH);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction(builder_, level_ + 1);
    // Rolling back here also undoes an ASE_DUAL or reference already consumed, so a later tail
    // alternative sees the original position.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL]
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // The result of the optional token is ignored, so this wrapper never fails except on the depth
    // guard.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // &"master" (lookahead, consumes nothing)
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section is opened before the probe so its outcome is settled by the exit
    // call below, not by the raw token match.
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, "master");
    // The rollback is unconditional, even on success, so the lookahead never moves the builder.
    marker_.rollbackTo();
    // The returned value comes from the section exit, which receives the probe result and may
    // report an error for it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // &"syb_extpasswdkey" key_reference [with_static_master_key] (regenerate | modify)
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    // with_static_master_key may appear here and again after REGENERATE KEY or MODIFY ENCRYPTION,
    // since each slot is optional on its own.
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &"syb_extpasswdkey" (lookahead, consumes nothing)
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_REGENERATE ASE_KEY [with_static_master_key] | ASE_MODIFY ASE_ENCRYPTION [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
    // This is an ordered choice: MODIFY is tried only after the REGENERATE branch has failed and
    // rolled itself back.
    if (!result_) result_ = alter_encryption_key_tail_1_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_REGENERATE ASE_KEY [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow in order. If only REGENERATE matches, this method's rollback
    // restores it.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_MODIFY ASE_ENCRYPTION [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Package-visible entry point. It tries six alternatives in order and the first success wins, so
   * a later alternative never sees input an earlier one accepts.
   */
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    // A failing alternative has already rolled back, so each one starts from the same token.
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_AS [ASE_NOT] ASE_DEFAULT
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AS DEFAULT and AS NOT DEFAULT are both accepted, because NOT is optional between the two
    // required tokens.
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_NOT]
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // [ASE_DUAL] ASE_MASTER [with_static_master_key]
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DUAL is optional but MASTER is required. With input DUAL KEY, DUAL is consumed (position 0
    // to 1), MASTER fails, and the rollback in the inner rule returns to position 0.
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL] ASE_MASTER
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_DUAL]
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // [with_static_master_key]
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // ASE_REGENERATE ASE_KEY [ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])]
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    // The WITH clause is optional, so a bare REGENERATE KEY succeeds on its own.
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])]
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // If WITH is present but neither STATIC KEY nor MASTER KEY follows, the inner rule rolls back
    // WITH. REGENERATE KEY still succeeds, and WITH is left for the caller.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH (ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL])
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_STATIC ASE_KEY | ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_0(builder_, level_ + 1);
    // MASTER KEY is tried only after STATIC KEY fails. The two branches start with different
    // tokens, so their order does not change which one matches.
    if (!result_) result_ = alter_key_instruction_2_2_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_STATIC ASE_KEY
  private static boolean alter_key_instruction_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MASTER ASE_KEY [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    // The DUAL_CONTROL part is optional, so MASTER KEY alone completes this branch.
    result_ = result_ && alter_key_instruction_2_2_0_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [[ASE_NO] ASE_DUAL_CONTROL]
  private static boolean alter_key_instruction_2_2_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2")) return false;
    // Counted from alter_key_instruction at depth L, this optional part runs at L+7 and its ASE_NO
    // check at L+8. Deeper input nesting reaches the recursion limit sooner.
    alter_key_instruction_2_2_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [ASE_NO] ASE_DUAL_CONTROL
  private static boolean alter_key_instruction_2_2_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_2_2_0_1_1_2_0_0(builder_, level_ + 1);
    // A lone NO without DUAL_CONTROL fails this rule and is rolled back, leaving NO unconsumed.
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ASE_NO]
  private static boolean alter_key_instruction_2_2_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }

  // [with_passwd_clause] alter_key_instruction_3_1
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The password clause is optional and comes first. If no following alternative matches, this
    // rule's rollback also undoes any password clause already read.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    // The result is discarded because the clause is optional.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // alter_key_instruction_3_1_0 | alter_key_instruction_3_1_1 | alter_key_instruction_3_1_2
  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order from the same position, since each failed one rolls itself
    // back.
    result_ = alter_key_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MODIFY ASE_ENCRYPTION [ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...) | ...]
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY ENCRYPTION must come first, and anything after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_key_instruction_3_1_0_2_0]
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    // The result of the inner rule is ignored, so MODIFY ENCRYPTION with no suffix still succeeds.
    alter_key_instruction_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...) | alter_key_instruction_3_1_0_2_0_1
  private static boolean alter_key_instruction_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If WITH matches but neither option after it does, WITH is rolled back before the next
    // alternative is tried.
    result_ = alter_key_instruction_3_1_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_WITH (passwd_clause | ASE_MASTER ASE_KEY ...)
  private static boolean alter_key_instruction_3_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // passwd_clause | ASE_MASTER ASE_KEY ...
  private static boolean alter_key_instruction_3_1_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // passwd_clause is tried before MASTER KEY, so input that passwd_clause accepts never reaches
    // the MASTER KEY branch.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MASTER ASE_KEY [alter_key_instruction_3_1_0_2_0_0_1_1_2_0]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. A MASTER with no KEY fails this branch and is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [alter_key_instruction_3_1_0_2_0_0_1_1_2_0]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2")) return false;
    // The optional suffix cannot make MASTER KEY fail, because the wrapper returns true whatever
    // it finds.
    alter_key_instruction_3_1_0_2_0_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [NO] DUAL_CONTROL
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0(PsiBuilder builder_, int level_) {
    // Both DUAL_CONTROL and NO DUAL_CONTROL are accepted. The NO part always succeeds, so only a
    // missing DUAL_CONTROL makes this fail.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0")) return false;
    // The result of consumeToken is ignored because NO is optional. The method returns true
    // whether or not NO was present.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // FOR AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_0_2_0_1(PsiBuilder builder_, int level_) {
    // Both FOR and AUTOMATIC_STARTUP must match. A lone FOR rolls back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD ENCRYPTION [with_passwd_clause] FOR USER username [FOR (LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP)]
  private static boolean alter_key_instruction_3_1_1(PsiBuilder builder_, int level_) {
    // ADD ENCRYPTION, an optional password clause, FOR USER, and a user reference are all required
    // in that order. Only the trailing FOR clause may be absent.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_key_instruction_3_1_1_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_2")) return false;
    // The optional password clause is parsed, but its result is ignored. Absence never fails ADD
    // ENCRYPTION.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // [FOR (LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP)]
  private static boolean alter_key_instruction_3_1_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6")) return false;
    alter_key_instruction_3_1_1_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR [LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_1_6_0(PsiBuilder builder_, int level_) {
    // FOR is required here but what follows it is optional. A trailing bare FOR after the user
    // name is therefore accepted.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_1_6_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_1_6_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1")) return false;
    alter_key_instruction_3_1_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LOGIN ASSOCIATION|RECOVERY|AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_1_6_0_1_0(PsiBuilder builder_, int level_) {
    // Exactly one of the three keywords is consumed, and the first match wins. If none matches,
    // the rollback leaves the cursor after FOR and the optional wrapper still succeeds.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOGIN_ASSOCIATION);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTOMATIC_STARTUP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ENCRYPTION FOR (USER username|RECOVERY [FOR RECOVERY]|[FOR AUTOMATIC STARTUP]) [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2(PsiBuilder builder_, int level_) {
    // DROP ENCRYPTION FOR must all match before the target choice is tried. A partial match such
    // as DROP ENCRYPTION alone rolls back to DROP.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_DROP, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_2_3(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER username|RECOVERY [FOR RECOVERY]|[FOR AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_2_3(PsiBuilder builder_, int level_) {
    // The third alternative is optional and always returns true, so this choice never fails. If
    // neither USER nor RECOVERY matches, it succeeds without consuming anything. The FOR before
    // this choice is already consumed, so this branch only matches a second FOR AUTOMATIC STARTUP
    // or nothing at all.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_key_instruction_3_1_2_3_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_key_instruction_3_1_2_3_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_key_instruction_3_1_2_3_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER username
  private static boolean alter_key_instruction_3_1_2_3_0(PsiBuilder builder_, int level_) {
    // USER must be followed by a user reference. Otherwise this branch rolls back and RECOVERY is
    // tried next.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RECOVERY [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1(PsiBuilder builder_, int level_) {
    // This accepts RECOVERY or RECOVERY FOR RECOVERY. If the optional suffix only partly matches,
    // its own rollback leaves the cursor right after the first RECOVERY.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RECOVERY);
    result_ = result_ && alter_key_instruction_3_1_2_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1")) return false;
    alter_key_instruction_3_1_2_3_1_1_0(builder_, level_ + 1);
    return true;
  }

  // FOR RECOVERY
  private static boolean alter_key_instruction_3_1_2_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FOR AUTOMATIC STARTUP]
  private static boolean alter_key_instruction_3_1_2_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2")) return false;
    alter_key_instruction_3_1_2_3_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR AUTOMATIC STARTUP
  private static boolean alter_key_instruction_3_1_2_3_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and AUTOMATIC_STARTUP must both match. Otherwise the marker rollback restores the
    // position and the optional wrapper still returns true.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_4")) return false;
    // Same as the ADD form: the password clause is optional after DROP ENCRYPTION.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // RECOVER ENCRYPTION with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_RECOVER, AseTypes.ASE_ENCRYPTION);
    // Unlike ADD and DROP, RECOVER ENCRYPTION requires the password clause. Without it the whole
    // form rolls back.
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFY OWNER username
  private static boolean alter_key_instruction_5(PsiBuilder builder_, int level_) {
    // The owner is parsed as a user reference, so it is resolved like any other user name.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter login instruction
  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    // The four forms start with different keywords (MODIFY, ADD, DROP, WITH), so at most one of
    // them can consume the first token. A failed form has already rolled back before the next one
    // is tried.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFY login_option...
  private static boolean alter_login_instruction_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MODIFY must be followed by at least one login option, or the form rolls back to MODIFY.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_option...
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One or more login options. The first is required by the line above, and later ones repeat
    // until one fails. The offset check stops the loop when an option succeeds without moving the
    // cursor, which would otherwise loop forever. The guard call gets the stuck offset.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_0_1");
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

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must appear in sequence before the role list. The role list itself is
    // required.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ADD, AseTypes.ASE_AUTO, AseTypes.ASE_ACTIVATED, AseTypes.ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (AUTO ACTIVATED ROLES (ALL|role_ref_list)|login_option...)
  private static boolean alter_login_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP alone does not match. Either the auto-activated roles clause or at least one login
    // option must follow.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTO ACTIVATED ROLES (ALL|role_ref_list)|login_option...
  private static boolean alter_login_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTO ACTIVATED ROLES is tried before the login option list, so input starting with that
    // prefix is taken by the role branch first.
    result_ = alter_login_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_instruction_2_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTO ACTIVATED ROLES (ALL|role_ref_list)
  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AUTO, AseTypes.ASE_ACTIVATED, AseTypes.ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL|role_ref_list
  private static boolean alter_login_instruction_2_1_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is matched as a keyword before the role list is tried. For example, DROP AUTO ACTIVATED
    // ROLES ALL never reaches role_ref_list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    if (!result_) {
      result_ = role_ref_list(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_option...
  private static boolean alter_login_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same one-or-more loop as in the MODIFY form. A failing repeat only ends the loop, so the
    // result stays true from the first option.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_login_instruction_2_1_1");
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

  // WITH PASSWORD password MODIFY PASSWORD [IMMEDIATELY] password
  private static boolean alter_login_instruction_3(PsiBuilder builder_, int level_) {
    // The password is parsed twice: once after WITH PASSWORD and once after MODIFY PASSWORD.
    // IMMEDIATELY may sit only between MODIFY PASSWORD and the second password.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_PASSWORD);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_PASSWORD);
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [IMMEDIATELY]
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    // IMMEDIATELY is optional, so this returns true whether or not it was consumed.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IMMEDIATELY);
    return true;
  }

  // alter login profile instruction
  static boolean alter_login_profile_instruction(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and the first one that succeeds wins. A failed
    // alternative leaves the cursor where this method started.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) {
      result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS [NOT] DEFAULT
  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_, int level_) {
    // This accepts AS DEFAULT or AS NOT DEFAULT. DEFAULT is required after the optional NOT.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NOT]
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    // NOT is optional, and its consume result is discarded.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOT);
    return true;
  }

  // ASE_MODIFY login_profile_option+
  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option(builder_, level_ + 1);
    // This offset is taken after the first option, which is mandatory; each further option must
    // move the builder past it.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that matched without consuming anything would repeat forever. The guard reports
      // it at that offset and ends the list, keeping what was parsed so far.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_1_1");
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

  // ASE_ADD ASE_AUTO ASE_ACTIVATED ASE_ROLES role_ref_list
  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The flag 0 means no pin, so all four keywords must match in order or the sequence fails as a
    // whole and is rolled back by the marker.
    result_ = consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_DROP alter_login_profile_instruction_3_1
  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_AUTO ASE_ACTIVATED ASE_ROLES ((ASE_ALL|role_ref_list))
  //                                   | login_profile_option+
  private static boolean alter_login_profile_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This is an ordered choice: the AUTO ACTIVATED ROLES form is tried first, and the option list
    // is tried only after it has rolled back.
    result_ = alter_login_profile_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_AUTO ASE_ACTIVATED ASE_ROLES ((ASE_ALL|role_ref_list))
  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_profile_instruction_3_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASE_ALL|role_ref_list)
  private static boolean alter_login_profile_instruction_3_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is tried before role_ref_list, so a bare ALL never reaches the list rule.
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_instruction_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = login_profile_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This is the same no-progress guard as in alter_login_profile_instruction_1_1: an empty
      // match ends the loop instead of spinning.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_login_profile_instruction_3_1_1");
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

  /* ********************************************************** */
  // ASE_ALTER (ASE_LOGIN ASE_PROFILE) ASE_LOGIN_PROFILE_REFERENCE alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_statement")) return false;
    // This is a cheap lookahead: it fails before a marker or error section is opened when the
    // statement cannot start here.
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_ALTER);
    result_ = result_ && alter_login_profile_statement_1(builder_, level_ + 1);
    // Once ALTER LOGIN PROFILE has matched, the rule is committed: any later failure becomes a
    // reported error inside this node, and the input is never rolled back.
    pinned_ = result_; // pin = 2
    // report_error_ records an error if the reference is missing, but parsing goes on. result_
    // still turns false, which feeds the check below.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed even when the reference just failed, because pinned_ is checked
    // first and result_ comes last. A missing login profile name therefore still lets the
    // instruction after it be parsed and reported, and the error does not swallow the rest of the
    // statement.
    result_ = pinned_ && alter_login_profile_instruction(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned statement is always closed as
    // ASE_ALTER_LOGIN_PROFILE_STATEMENT, even if it is incomplete, so the editor keeps a node for
    // partly typed input.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even if it is broken. Callers trying alternative statements
    // then stop here instead of re-parsing ALTER under another rule.
    return result_ || pinned_;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean alter_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_profile_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASE_ALTER ASE_LOGIN ASE_LOGIN_REFERENCE alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 passed here is the pin count. Only after both ALTER and LOGIN are consumed does the
    // rule commit, matching the pin = 2 note below.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_LOGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // The same ordering as in alter_login_profile_statement applies: the instruction is still
    // parsed after a missing login reference.
    result_ = pinned_ && alter_login_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_ALTER_LOGIN_STATEMENT);
    }
    // The error section is closed for both success and failure, so it must stay paired with the
    // enter call above on every path.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // alter_master_key_instruction_0
  //                                    | alter_master_key_instruction_1
  //                                    | alter_master_key_instruction_2
  //                                    | alter_master_key_instruction_3
  //                                    | alter_master_key_instruction_4
  //                                    | alter_master_key_instruction_5
  static boolean alter_master_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each one rolls back on failure, so
    // the next always starts at the same token.
    result_ = alter_master_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_ADD ASE_ENCRYPTION alter_master_key_instruction_0_2
  private static boolean alter_master_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_0_2_0
  //                                                      | alter_master_key_instruction_0_2_1
  private static boolean alter_master_key_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The with_passwd_clause form is tried before the bare FOR AUTOMATIC_STARTUP form; both paths
    // end in FOR.
    result_ = alter_master_key_instruction_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause
  //                                                        ASE_FOR ASE_USER (SQL_USER_REFERENCE) alter_master_key_instruction_0_2_0_4
  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    // FOR USER must follow the password clause directly. If it is absent, the whole branch rolls
    // back and FOR AUTOMATIC_STARTUP gets a chance.
    result_ = result_ && consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && alter_master_key_instruction_0_2_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_0_2_0_4_0?
  private static boolean alter_master_key_instruction_0_2_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_4")) return false;
    // This is an optional part: the result is ignored and true is always returned. On failure the
    // inner marker has already rolled back, so nothing is consumed.
    alter_master_key_instruction_0_2_0_4_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_0_2_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_MODIFY ASE_ENCRYPTION alter_master_key_instruction_1_2
  private static boolean alter_master_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_1_2_0
  //                                                         | alter_master_key_instruction_1_2_1
  private static boolean alter_master_key_instruction_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_master_key_instruction_1_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_1_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause
  //                                                           alter_master_key_instruction_1_2_0_1
  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_passwd_clause(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction_1_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_1_2_0_1_0?
  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1")) return false;
    // This part is optional: an absent FOR RECOVERY still counts as success with no tokens
    // consumed.
    alter_master_key_instruction_1_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_DROP ASE_ENCRYPTION alter_master_key_instruction_2_2
  private static boolean alter_master_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION);
    result_ = result_ && alter_master_key_instruction_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_master_key_instruction_2_2_0
  //                                                       | alter_master_key_instruction_2_2_1
  //                                                       | alter_master_key_instruction_2_2_2
  private static boolean alter_master_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All three alternatives begin with FOR. Because each rolls back on failure, FOR is re-read by
    // the next one rather than lost.
    result_ = alter_master_key_instruction_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2_2_1(builder_, level_ + 1);
    if (!result_) result_ = alter_master_key_instruction_2_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_USER (SQL_USER_REFERENCE)
  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_RECOVERY
  private static boolean alter_master_key_instruction_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_FOR ASE_AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_2_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_2_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASE_REGENERATE ASE_KEY alter_master_key_instruction_3_2
  private static boolean alter_master_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_master_key_instruction_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_passwd_clause?
  private static boolean alter_master_key_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_master_key_instruction_3_2")) return false;
    // The password clause is optional, so REGENERATE KEY alone is accepted and the result of the
    // call is deliberately ignored.
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Shared by with_options_clause so each option is parsed as table_option one nesting level
   * deeper.
   */
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return AseDdlParsing.table_option(b, l + 1);
    }
  };

  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) {
      return false;
    }
    // Cheap lookahead on ALTER avoids creating a marker and trying every branch when the statement
    // cannot match.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) {
      return false;
    }

    boolean r = false;
    int offset = b.getCurrentOffset();
    PsiBuilder.Marker marker = b.mark();
    // Branches are tried in order and the first success wins, so reordering changes which rule
    // claims input that several of them accept.
    r = alter_database_statement(b, l + 1);
    if (!r) r = alter_encryption_key_statement(b, l + 1);
    if (!r) r = alter_login_profile_statement(b, l + 1);
    if (!r) r = alter_login_statement(b, l + 1);
    if (!r) r = alter_modify_owner_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_thread_pool_statement(b, l + 1);
    // Only a successful branch's latest done marker is examined; on failure the marker is rolled
    // back below.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the chosen branch already closed a node at this exact offset whose type extends
    // ASE_ALTER_STATEMENT, the wrapper is dropped so the tree does not nest two alter nodes over
    // the same text.
    if (last != null && last.getStartOffset() == offset &&
        AseGeneratedParser.type_extends_(last.getTokenType(), AseTypes.ASE_ALTER_STATEMENT)) {
      marker.drop();
    }
    else if (r) marker.done(AseTypes.ASE_ALTER_STATEMENT);
    else marker.rollbackTo();
    return r;
  }

  private static boolean alter_master_key_instruction_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_master_key_instruction_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_RECOVERY, AseTypes.ASE_ENCRYPTION);
    r = r && with_passwd_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_master_key_instruction_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_master_key_instruction_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_modify_owner_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_modify_owner_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ALTER);
    r = r && alter_target_clause(b, l + 1);
    // Pinned once ALTER and the target clause are consumed: from here on the rule reports errors
    // instead of backtracking, and the node is still completed.
    p = r; // pin = 2
    // A missing MODIFY is reported but does not stop parsing; modify_owner_clause is still
    // attempted below.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MODIFY));
    // Writing p first and r last makes modify_owner_clause run even when r is already false after
    // a reported error.
    r = p && modify_owner_clause(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_ALTER_MODIFY_OWNER_STATEMENT);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so the caller sees success even for an incomplete statement.
    return r || p;
  }

  public static boolean alter_role_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin index 2 makes ALTER ROLE the point of no return; p then records whether both were
    // consumed.
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_ALTER, AseTypes.ASE_ROLE);
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b,
        AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The instruction is parsed even if the role reference failed, for the same reason as in
    // alter_modify_owner_statement.
    r = p && alter_role_instruction(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_ALTER_ROLE_STATEMENT);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_role_instruction_0(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);
    if (!r) r = lock_unlock(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ADD);
    r = r && alter_role_instruction_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = passwd_clause(b, l + 1);
    r = r && alter_role_instruction_0_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Optional lock_unlock after the password clause; always succeeds, consuming nothing if absent.
   */
  private static boolean alter_role_instruction_0_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1_1_1")) return false;
    lock_unlock(b, l + 1);
    return true;
  }

  private static boolean alter_role_instruction_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DROP);
    r = r && alter_role_instruction_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PASSWD);
    r = r && alter_role_instruction_1_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Optional lock_unlock after PASSWD in the DROP form; always succeeds.
   */
  private static boolean alter_role_instruction_1_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1_1_1")) return false;
    lock_unlock(b, l + 1);
    return true;
  }

  /**
   * SET, one option keyword sequence, then a number, for example SET MAX FAILED_LOGINS 5; all
   * three parts must match or everything rolls back.
   */
  private static boolean alter_role_instruction_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_SET);
    r = r && alter_role_instruction_2_1(b, l + 1);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_role_instruction_2_1_0(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_1(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Pin 0 means every listed token must match; a partial match consumes nothing.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PASSWD, AseTypes.ASE_EXPIRATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The label is what an error message names as expected when no alternative matches here.
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<alter table instruction>");
    // alter_table_instruction_0 is pinned on ADD, so once ADD is seen it never falls through to
    // later alternatives.
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_table_instruction_1(b, l + 1);
    if (!r) r = alter_table_instruction_2(b, l + 1);
    if (!r) r = alter_table_instruction_3(b, l + 1);
    if (!r) r = alter_table_instruction_4(b, l + 1);
    if (!r) r = alter_table_instruction_5(b, l + 1);
    if (!r) r = AseGeneratedParser.with_options_clause(b, l + 1, table_option_parser_);
    if (!r) r = alter_table_partition_instruction(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UNPARTITION);
    if (!r) r = partitioning_clause(b, l + 1);
    if (r) m.done(AseTypes.ASE_ALTER_TABLE_INSTRUCTION);
    else m.rollbackTo();
    // Passed unpinned, so a failure here is left to the caller rather than reported as an error
    // inside this rule.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ADD);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Table constraint is tried before the PARTITION and column forms; the first success wins.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_table_instruction_0_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PARTITION);
    p = r; // pin = 1
    r = r && list_or_range_partition_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The first column definition is the pin; only then are further comma-separated definitions
    // read.
    r = column_definition(b, l + 1);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1_2_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1_2_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2_1")) return false;
    // Zero or more ", column_definition" items; the loop always returns true.
    int c = b.getCurrentOffset();
    while (alter_table_instruction_0_1_2_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // No progress means an item matched empty input; the guard reports it and the loop stops
      // instead of spinning forever.
      if (c == next) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_table_instruction_0_1_2_1");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean alter_table_instruction_0_1_2_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so a comma without a following column definition is reported as an
    // error but still consumed, and the loop moves on.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    p = r; // pin = 1
    r = r && column_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DROP ( CONSTRAINT constraint_name | PARTITION partition_name [, partition_name ]... | column_name [, column_name ]... )
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    // Every rule returns false before marking or entering an error section when the recursion
    // guard refuses, so nothing needs undoing on that path.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    // The enter call is paired with the exit call below on every path past this point. Returning
    // early between them would leave the section open.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DROP);
    // Pin = 1: once DROP is consumed the rule is committed. A later failure keeps the tokens, and
    // the caller still gets true.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    // This rolls back only when DROP itself was absent. After the pin, consumed tokens stay in the
    // tree even if the clause is incomplete.
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    // The exit call may change result_, so its return value replaces the local one.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller. A caller trying alternatives will therefore not
    // try another branch after a partial DROP clause.
    return result_ || pinned_;
  }

  /**
   * Ordered choice among the three DROP forms. The first alternative that returns true wins.
   * Because the CONSTRAINT and PARTITION forms pin on their keyword, they return true once that
   * keyword matches, and the column-list form is not tried after them.
   */
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_2(builder_, level_ + 1);
    // Nothing consumed by a failed alternative survives. The marker restores the position taken
    // before the first attempt.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT constraint_name
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Without a constraint reference, result_ is false but the rule still returns true because
    // CONSTRAINT was pinned.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PARTITION partition_name [, partition_name ]...
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // The repeat is evaluated before result_ is tested, so the rest of the list is still consumed
    // after a bad first name. result_ stays false in that case.
    result_ = pinned_ && alter_table_instruction_1_1_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, partition_name ]...
  private static boolean alter_table_instruction_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", name" pairs. For "DROP PARTITION p1, p2, p3", the first name is parsed by
    // the caller, and this loop succeeds twice on ", p2" and ", p3". It stops on the third attempt
    // when no comma follows.
    while (alter_table_instruction_1_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // reports it and leaves the loop.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    // An empty repetition is valid, so this always returns true.
    return true;
  }

  // , partition_name
  private static boolean alter_table_instruction_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_name [, column_name ]...
  private static boolean alter_table_instruction_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list starts with a column reference rather than a keyword, so the pin depends on that
    // reference parsing.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_1_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, column_name ]...
  private static boolean alter_table_instruction_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-or-more loop as the partition list. For "DROP a, b" it consumes ", b" once and
    // then stops.
    while (alter_table_instruction_1_1_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_1_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , column_name
  private static boolean alter_table_instruction_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MODIFY ( owner clause
  // | PARTITION partition_name [, partition_name ]... SET COMPRESSION [= (NONE | PAGE | ROW)]
  // | column_name column definition )
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODIFY);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Alternatives are tried in order: owner clause, then partition compression, then column
   * definition. The column form comes last because it starts with a plain reference and has no
   * keyword of its own.
   */
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = modify_owner_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION partition_name [, partition_name ]... SET COMPRESSION [= (NONE | PAGE | ROW)]
  private static boolean alter_table_instruction_2_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_; // pin = 1
    // After PARTITION is pinned, each later step runs even if an earlier one failed. Every missing
    // part then gets its own error report instead of the first one hiding the rest.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_1_2(builder_, level_ + 1)) && result_;
    // SET and COMPRESSION are required together and in this order after the partition list.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_SET, AseTypes.ASE_COMPRESSION)) && result_;
    // The "= level" tail is optional, so this step cannot turn result_ false on its own.
    result_ = pinned_ && alter_table_instruction_2_1_1_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, partition_name ]...
  private static boolean alter_table_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (alter_table_instruction_2_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , partition_name
  private static boolean alter_table_instruction_2_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= ( NONE | PAGE | ROW )]
  private static boolean alter_table_instruction_2_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5")) return false;
    // The outcome is ignored on purpose. An absent "= level" leaves the input untouched and still
    // counts as a match.
    alter_table_instruction_2_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // = ( NONE | PAGE | ROW )
  private static boolean alter_table_instruction_2_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    pinned_ = result_; // pin = 1
    // After "=" is pinned, a missing NONE, PAGE or ROW leaves result_ false, but the rule still
    // returns true.
    result_ = result_ && alter_table_instruction_2_1_1_5_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean alter_table_instruction_2_1_1_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the three keywords is accepted, checked in this order.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_name ( type_element | column_option | computed_column_option | DECRYPT )+
  private static boolean alter_table_instruction_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // A column name alone is not enough: at least one definition element must follow.
    result_ = result_ && alter_table_instruction_2_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // one or more column definition elements
  private static boolean alter_table_instruction_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first element is required. The offset below is taken after it, so the loop guard
    // measures progress of each extra element only.
    result_ = alter_table_instruction_2_1_2_1_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // The loop runs only when the first element matched. A failed first element leaves result_
    // false and rolls back the whole list.
    while (result_ && alter_table_instruction_2_1_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // This stops an element that matches without consuming input from looping forever. The
        // elements already parsed are kept.
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_2_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // type_element | column_option | computed_column_option | DECRYPT
  private static boolean alter_table_instruction_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching element kind wins, with DECRYPT checked last. Reordering changes which
    // rule claims a token that more than one could accept.
    result_ = type_element(builder_, level_ + 1);
    if (!result_) result_ = column_option(builder_, level_ + 1);
    if (!result_) result_ = computed_column_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REPLACE column_name ( default_constraint_definition | decrypt_default | DROP DECRYPT_DEFAULT )
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
        AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // The replacement part is attempted even when the column reference failed, for the same
    // error-reporting reason as the partition list.
    result_ = pinned_ && alter_table_instruction_3_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default_constraint_definition | decrypt_default | DROP DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A default definition is tried before decrypt_default and before the DROP form.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker alter_clause_marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // DROP and DECRYPT_DEFAULT must appear together and in this order.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_DROP, AseTypes.ASE_DECRYPT_DEFAULT);
    pinned_ = result_; // pin = 1
    // pinned_ always equals result_ here, so this rolls back exactly when the two-token sequence
    // was not matched.
    if (!result_ && !pinned_) alter_clause_marker_.rollbackTo();
    else alter_clause_marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ASE_LOCK alter_table_instruction_4_1
  private static boolean alter_table_instruction_4(PsiBuilder b, int l) {
    // Every rule starts by checking nesting depth l, and callees get l + 1, so deep nesting fails
    // here instead of overflowing the stack.
    if (!recursion_guard_(b, l, "alter_table_instruction_4")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_LOCK);
    // Once LOCK is consumed the rule is committed, so a missing lock mode is reported but the rule
    // still returns true.
    p = r;
    r = p && alter_table_instruction_4_1(b, l + 1);
    // Rolls back only when nothing was consumed at the pin; after LOCK the marker is kept so the
    // error stays in the tree.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES
  private static boolean alter_table_instruction_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_4_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_ALLPAGES);
    if (!r) r = consumeToken(b, ASE_DATAROWS);
    if (!r) r = consumeToken(b, ASE_DATAPAGES);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_SET table_option alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_SET);
    p = r;
    r = r && report_error_(b, table_option(b, l + 1));
    // The list parser is called before "&& r", so the remaining options are still parsed after a
    // bad first table option, which keeps recovery going.
    r = p && alter_table_instruction_5_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_5_2_0*
  private static boolean alter_table_instruction_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_5_2_0(b, l + 1)) break;
      int n = b.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever; the guard
      // reports it and stops.
      if (c == n) {
        empty_element_parsed_guard_(b, c, "alter_table_instruction_5_2");
        break;
      }
      c = n;
    }
    // Zero or more repetitions, so an empty list is a match.
    return true;
  }

  // ASE_COMMA table_option
  private static boolean alter_table_instruction_5_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_5_2_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && table_option(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean alter_table_partition_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_partition_instruction")) return false;
    // No pin: PARTITION without a number rolls back and returns false.
    if (!nextTokenIs(b, ASE_PARTITION)) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_PARTITION);
    r = r && parseNumber(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    // This cheap lookahead skips the marker and error section when the statement cannot start
    // here.
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, ASE_ALTER, ASE_TABLE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && alter_table_statement_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_ALTER_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_instruction(b, l + 1);
    // The offset is taken after the first instruction, which must match (one or more). Later
    // instructions only extend the list.
    int c = b.getCurrentOffset();
    while (r) {
      if (!alter_table_instruction(b, l + 1)) break;
      int n = b.getCurrentOffset();
      if (c == n) {
        empty_element_parsed_guard_(b, c, "alter_table_statement_3");
        break;
      }
      c = n;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Alternatives are tried in order and the first match wins. None is pinned, so a keyword
  // followed by a bad reference rolls back and the next alternative is tried.
  static boolean alter_target_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_target_clause_0(b, l + 1);
    if (!r) r = alter_target_clause_1(b, l + 1);
    if (!r) r = alter_target_clause_2(b, l + 1);
    if (!r) r = alter_target_clause_3(b, l + 1);
    if (!r) r = alter_target_clause_4(b, l + 1);
    if (!r) r = alter_target_clause_5(b, l + 1);
    if (!r) r = alter_target_clause_6(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_VIEW table_reference
  private static boolean alter_target_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_VIEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_PROCEDURE procedure_reference
  private static boolean alter_target_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_PROCEDURE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_FUNCTION function_reference
  private static boolean alter_target_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_FUNCTION);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_DEFAULT default_reference
  private static boolean alter_target_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_3")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_DEFAULT);
    r = r && parseReference(b, l + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_RULE rule_reference
  private static boolean alter_target_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_RULE);
    r = r && parseReference(b, l + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_TYPE type_reference
  private static boolean alter_target_clause_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_TYPE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_ALL reference
  private static boolean alter_target_clause_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_target_clause_6")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ASE_ALL);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_thread_pool_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin count 2 commits once ALTER THREAD are matched, so a missing POOL is reported as an error
    // instead of failing the rule. With pin 0 (as in the pool name branch), any missing token
    // fails it.
    r = consumeTokens(b, 2, ASE_ALTER, ASE_THREAD, ASE_POOL);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    r = p && AseGeneratedParser.with_options_clause(b, l + 1, alter_thread_pool_statement_4_0_parser_) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_ALTER_THREAD_POOL_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_thread_pool_statement_4_0_0 | thread_pool_option
  private static boolean alter_thread_pool_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement_4_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The pool name form is tried before the generic thread pool option.
    r = alter_thread_pool_statement_4_0_0(b, l + 1);
    if (!r) r = thread_pool_option(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ASE_POOL ASE_NAME ASE_OP_EQ string
  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_thread_pool_statement_4_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ASE_POOL, ASE_NAME);
    r = r && consumeToken(b, ASE_OP_EQ);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  static boolean as_predicate_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "as_predicate_clause")) return false;
    if (!nextTokenIs(b, ASE_AS)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_AS);
    p = r;
    // AS commits the rule; a missing identifier is reported but the rule still succeeds.
    r = r && consumeIdentifier(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ASE_AUTHORIZATION user_reference
  static boolean authorization_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "authorization_clause")) return false;
    if (!nextTokenIs(b, ASE_AUTHORIZATION)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_AUTHORIZATION);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean check_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_clause")) return false;
    if (!nextTokenIs(b, ASE_CHECK)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_CHECK);
    p = r;
    r = r && report_error_(b, consumeToken(b, ASE_LEFT_PAREN));
    // Runs even when the left paren was missing, so the expression and closing paren are still
    // consumed and checked after the error.
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  public static boolean check_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_constraint_definition")) return false;
    // Fails early only when neither CHECK nor CONSTRAINT is next. The expected tokens are then
    // shown as "<constraint>" in the error.
    if (!nextTokenIs(b, ASE_CHECK) && !nextTokenIs(b, ASE_CONSTRAINT)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && check_clause(b, l + 1);
    // p is set only after the whole sequence matched, so this rule never commits partway: a
    // missing check clause rolls back and returns false.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(ASE_CHECK_CONSTRAINT_DEFINITION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // This shared parser instance forwards to key_option one level deeper, so the recursion guard
  // keeps counting depth through the callback.
  static final Parser key_option_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // The start offset is captured before marking so that a node finished by parseIdentifier can
    // be recognised as beginning exactly here.
    final int start_ = builder_.getCurrentOffset();
    final Marker marker_ = builder_.mark();
    // <column alias definition>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");

    result_ = parseIdentifier(builder_, level_ + 1);
    // The latest done marker is only looked at on success. After a failed parse it could belong to
    // some earlier, unrelated node.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When parseIdentifier has already closed a node that starts at this same offset and whose
    // type extends ASE_COLUMN_ALIAS_DEFINITION, the outer marker is dropped. This keeps the alias
    // from being wrapped twice in the same node type.
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // "(" column_alias_definition (","column_alias_definition)* ")"
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // Cheap check on the next token before creating a marker or entering an error section.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // The list pins on "(". From here on, missing aliases or a missing ")" are reported as errors
    // instead of failing the rule.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // pinned_ is tested first, so the repeated part and the closing paren are still attempted
    // after a bad first alias. This lets parsing recover inside the parentheses.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    // Only an unpinned failure rolls back. Once "(" is consumed, the tokens stay consumed and the
    // marker is just dropped.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete list still returns true, so callers carry on as if it matched and
    // the errors stay recorded.
    return result_ || pinned_;
  }

  //(","column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", alias" items. The method always returns true, so an empty tail is fine.
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item succeeded without moving the offset, the loop stops here rather than spinning
      // forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //","column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma pins the item. A trailing comma with no alias after it is reported as an error,
    // but the item still counts as parsed.
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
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
  // default_constraint_definition
  //     | identity_constraint_definition
  //     | column_nullable_constraint_definition
  //     | column_not_null_constraint_definition
  //     | check_constraint_definition
  //     | column_unique_constraint_definition
  //     | column_primary_key_definition
  //     | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    // This is an ordered choice: the first alternative that succeeds wins, so the order of these
    // calls decides which node is built when more than one could match.
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = identity_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier (computed_column_clause | type_element column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <column definition>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");

    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // A computed column clause is tried before a plain type. If it fails, the marker is rolled
    // back and the type form starts from the identifier's end again.
    result_ = computed_column_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_definition_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Zero or more column options after the type. The method always returns true, so a bare "name
  // type" column is accepted.
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option matched without consuming input, the loop stops here to avoid looping without
      // end.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name foreign_key_references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // This fast exit happens when the next token is neither CONSTRAINT nor REFERENCES, and only if
    // replaceVariants returns true. "<constraint>" is the name passed for the expected item.
    // Accepting REFERENCES here implies constraint_name can succeed without consuming anything.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) &&
        !nextTokenIs(builder_, ASE_REFERENCES) &&
        replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <constraint>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");

    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // (clustered | nonclustered)?( asc | desc )? with_options_clause?
  static boolean column_key_definition_tail(PsiBuilder builder_, int level_) {
    // Every part of the tail is optional and each wrapper returns true, so in practice this rule
    // succeeds. For example, "primary key" followed by nothing still ends with an empty tail.
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = column_key_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //(clustered | nonclustered)?
  private static boolean column_key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0")) return false;
    // The result is ignored on purpose. "clustered" or "nonclustered" is optional, and a failed
    // attempt has already rolled itself back.
    column_key_definition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  //clustered | nonclustered
  private static boolean column_key_definition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_0_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //( asc | desc )?
  private static boolean column_key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1")) return false;
    // Same for asc or desc: at most one is consumed, and absence is not an error.
    column_key_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  //asc | desc
  private static boolean column_key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASC);
    if (!result_) result_ = consumeToken(builder_, ASE_DESC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //with_options_clause?
  private static boolean column_key_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_key_definition_tail_2")) return false;
    // key_option_parser_ is passed as the item parser, so each option inside the with clause is
    // parsed as a key_option.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ( ( encrypt (with <key>)? )
  // | ( off row )
  // | ( in row length_definition? )
  // | ( not compressed )
  // | ( compressed = integer ) )
  public static boolean column_limited_option(PsiBuilder builder_, int level_) {
    // These are alternatives tried in order. "not compressed" comes before "compressed =
    // <integer>", but the two never share a first token, so the order between them does not change
    // the result.
    if (!recursion_guard_(builder_, level_, "column_limited_option")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // <column limited option>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column limited option>");

    result_ = column_limited_option_0(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_1(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_2(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_3(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(ASE_COLUMN_LIMITED_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  //encrypt (with <key>)?
  private static boolean column_limited_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ENCRYPT);
    result_ = result_ && column_limited_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_limited_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1")) return false;
    // The "with <key>" suffix is optional, so encrypt alone is accepted. A "with" that has no key
    // reference after it is rolled back instead of consumed.
    column_limited_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean column_limited_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_0_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    // The key after WITH is parsed as a reference node of type ASE_KEY_REFERENCE rather than as a
    // plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //off row
  private static boolean column_limited_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_1")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_OFF, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //in row <length definition>?
  private static boolean column_limited_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_IN, ASE_ROW);
    result_ = result_ && column_limited_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean column_limited_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_2_2")) return false;
    // The length after "in row" is optional. This always returns true, so "in row" by itself is a
    // complete option.
    length_definition(builder_, level_ + 1);
    return true;
  }

  //not compressed
  private static boolean column_limited_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_3")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_NOT, ASE_COMPRESSED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //compressed = <integer>
  private static boolean column_limited_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_limited_option_4")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value after "compressed =" must be a number. Without one, the whole option is rolled
    // back, including the "compressed" and "=" tokens.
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
  // not null
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // NOT is checked up front so that input not starting with NOT leaves without building a
    // marker.
    if (!nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_NOT, ASE_NULL);
    // The rule pins only after both NOT and NULL are consumed. Input like "not compressed"
    // therefore fails here with nothing consumed, and column_limited_option can still match it
    // later.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // null
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    // The nullable form is a single NULL token, and it is checked separately from the NOT NULL
    // form above.
    if (!nextTokenIs(builder_, ASE_NULL)) return false;
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( column_constraint
  //     | decrypt_default
  //     | column_limited_option )
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Constraints are tried before decrypt_default and the limited options. So a leading NOT is
    // first offered to the NOT NULL constraint, and "not compressed" only reaches
    // column_limited_option after that attempt rolls back.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name primary key column_key_definition_tail
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Same up-front check for the primary key form, with PRIMARY as the alternative first token.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final Marker marker_ = builder_.mark();
    // <constraint>
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    // The definition pins once PRIMARY KEY is consumed. After that the node is completed even if
    // the tail fails.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * column_unique_constraint_definition
   * : constraint_name UNIQUE column_key_definition_tail
   * ;
   */
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1, and the guard returns false before any tokens are
    // touched.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    // Fast exit without creating a marker. The rule can start with CONSTRAINT or, because
    // constraint_name is optional, with UNIQUE. It returns false only when neither token is next
    // and replaceVariants reports true.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_UNIQUE) &&
      AseGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name always succeeds unless the recursion guard trips, so a bare UNIQUE works.
    // For example, "UNIQUE ..." and "CONSTRAINT uq UNIQUE ..." both reach the UNIQUE check.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    // Pin = 2: once UNIQUE is consumed the rule commits. A bad tail is reported and the node is
    // still built, so callers do not backtrack into other alternatives.
    pinned_ = result_; // pin = 2
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    // A pinned partial match still gets a node, so error highlighting has an element to attach to.
    if (result_ || pinned_) {
      marker_.done(AseTypes.ASE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      // Restores the token position and removes everything done since mark, so the caller can try
      // another alternative.
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so the caller treats the input as this
    // construct.
    return result_ || pinned_;
  }

  /**
   * command
   * : CREATE (DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
   *  (ENCRYPTION KEY))
   * | SET (PROXY | TRACING | SESSION AUTHORIZATION)
   * | DBCC dbcc_command dbcc_command_target_option?
   * ;
   */
  static boolean command(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives start with distinct keywords, and each one pins on that keyword. Once
    // CREATE is consumed, command_1 and command_2 are never tried, even if the rest of CREATE
    // fails.
    result_ = command_0(builder_, level_ + 1);
    if (!result_) result_ = command_1(builder_, level_ + 1);
    if (!result_) result_ = command_2(builder_, level_ + 1);
    if (result_) {
      // drop keeps the consumed tokens but adds no node, so command does not appear in the tree on
      // its own.
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // CREATE (DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
  //  (ENCRYPTION KEY))
  private static boolean command_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_0_1(builder_, level_ + 1);
    // With pin = 1, a CREATE followed by an unknown keyword is still consumed and reported here,
    // not handed to later alternatives.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE | DEFAULT | PROCEDURE | RULE | TABLE | VIEW |
  //  (ENCRYPTION KEY)
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // Tried last, but the order does not matter: every alternative starts with a different token.
    if (!result_) result_ = command_0_1_6(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ENCRYPTION KEY
  private static boolean command_0_1_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_0_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. Matching ENCRYPTION alone commits, and a missing KEY is reported
    // as an error instead of failing this alternative.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SET (PROXY | TRACING | SESSION AUTHORIZATION)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_1_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PROXY | TRACING | SESSION AUTHORIZATION
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRACING);
    // SESSION AUTHORIZATION is the only two-token choice. It pins on SESSION, so a lone SESSION is
    // reported rather than rolled back.
    if (!result_) result_ = command_1_1_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean command_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position. SESSION alone commits, and a missing AUTHORIZATION becomes a
    // reported error.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_SESSION, AseTypes.ASE_AUTHORIZATION);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DBCC dbcc_command dbcc_command_target_option?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBCC);
    pinned_ = result_; // pin = 1
    // report_error_ records a failed dbcc_command but lets parsing go on after DBCC.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // command_2_2 is always true. It is called before result_ is tested, so the optional target
    // option is still parsed after a bad dbcc_command.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dbcc_command_target_option?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_2_2")) return false;
    // The result is ignored, so an absent target option is not an error.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  /**
   * command_list
   * : command (COMMA command)*
   * ;
   */
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // command_list_1 is always true, so a single command with no commas is a full match.
    result_ = result_ && command_list_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA command)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // command_list_1_0 returns true once a COMMA is consumed, even if no command follows. With
      // "CREATE TABLE," the comma is consumed, the error is reported, and the next pass stops
      // because no comma is next.
      if (!command_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without moving the offset, which would otherwise
      // repeat forever. The helper reports the empty match.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "command_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA command
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && command(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * computed_column_clause
   * : (COMPUTE | AS) simple_expression computed_column_option*
   * ;
   */
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // Fast exit without a marker when the next token is neither AS nor COMPUTE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A bad expression is reported, but the option loop below still runs because pinned_ is
    // already set.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // computed_column_clause_2 never fails, so this line can only clear result_ when pinned_ is
    // false.
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMPUTE | AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // computed_column_option*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!computed_column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress guard as in command_list_1. An option that matched nothing would loop
      // forever.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "computed_column_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * computed_column_option
   * : MATERIALIZED
   * | NOT (COMPRESSED | MATERIALIZED)
   * ;
   */
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option")) return false;
    // Fast exit so the option loop ends cheaply on any other token.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MATERIALIZED) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // NOT (COMPRESSED | MATERIALIZED)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOT);
    // Not pinned. A NOT that is not followed by COMPRESSED or MATERIALIZED is rolled back and left
    // for whatever follows.
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // COMPRESSED | MATERIALIZED
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATERIALIZED);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * constraint_name
   * : (CONSTRAINT constraint_name_condition constraint_reference)?
   * ;
   */
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name")) return false;
    // The result is ignored: the optional group either matches or leaves no trace, so this rule
    // always returns true.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    // Negative lookahead before the reference, so in "CONSTRAINT UNIQUE" the keyword UNIQUE is not
    // read as the constraint's name.
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    // Runs only when CONSTRAINT was consumed and the lookahead passed. A failure here still
    // returns true because of the pin on CONSTRAINT.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * constraint_name_condition
   * : !(CHECK | FOREIGN | PRIMARY | REFERENCES | UNIQUE)
   * ;
   */
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Succeeds only when none of the five keywords is next. The section name marks this as a NOT
    // check for error recording.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    // Always rolled back, so this check never consumes tokens, whether it passes or fails.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // CHECK | FOREIGN | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any of these keywords right after CONSTRAINT makes the lookahead fail.
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_CHECK);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_FOREIGN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_REFERENCES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_UNIQUE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * create_archive_database_statement
   * : CREATE ARCHIVE DATABASE catalog_reference create_archive_database_statement_4_0? WITH SCRATCH_DATABASE = catalog_reference
   * ;
   */
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 0 means no commit here. CREATE ARCHIVE DATABASE must match completely, or the whole rule
    // rolls back and other CREATE statements can be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ARCHIVE, AseTypes.ASE_DATABASE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Pin = 4: the rule commits only once the catalog reference after DATABASE has parsed. From
    // then on it always yields a node and returns true.
    pinned_ = result_; // pin = 4
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each remaining step is written as pinned_ && step && result_, so after the name is pinned
    // every later part is still parsed even if an earlier one failed, and each failure is
    // reported. The -1 for WITH SCRATCH_DATABASE reports every missing token of the pair.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_WITH, AseTypes.ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(AseTypes.ASE_CREATE_ARCHIVE_DATABASE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // optional part after the archive database name
  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // The result is ignored. The optional part may be absent and this rule always returns true.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // ON device_ref opt_size_clause (',' device_ref opt_size_clause)*
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false past the depth limit, which makes this rule fail instead of
    // recursing further.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    // If any part fails, including the first device reference, the ON already consumed is rolled
    // back and the whole list is absent.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' device_ref opt_size_clause)*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This loop repeats the comma group until it fails. It stops early if an iteration succeeds
    // without moving the offset, which would otherwise loop forever.
    while (true) {
      if (create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // The offset is unchanged after a successful iteration, so the element matched empty
        // input. The guard reports this and the loop ends.
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_archive_database_statement_4_0_3");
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

  // ',' device_ref opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    // A trailing comma without a device reference rolls the comma back, which ends the repetition
    // in the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE database_flag* DATABASE catalog_ref database_option*
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // This cheap check on the first token skips creating a marker and error section when the
    // statement cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error section is opened before any token is consumed. exitErrorRecordingSection uses
    // result_ and pinned_ to decide how errors are reported for this statement.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    // Once the catalog reference has parsed, pinned_ is true. The marker is then completed even if
    // an option fails, so partial input still forms a create-database node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_DATABASE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even when its tail failed, so callers accept it rather than
    // backtracking to try other statements.
    return result_ || pinned_;
  }

  // database_flag* DATABASE
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_database_statement_1_0(builder_, level_ + 1);
    // Any number of flags may come first, but DATABASE is required. Without it the flags are
    // rolled back.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    // This loop works like the comma loop above. Zero flags is allowed, since the method returns
    // true when the first attempt fails.
    while (true) {
      if (database_flag(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_1_0");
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

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Options are optional, and zero options returns true. The guard against empty matches
    // prevents a non-consuming option from looping forever.
    while (true) {
      if (database_option(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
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

  // CREATE DEFAULT default_ref AS expression
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and DEFAULT are consumed together. The statement pins only after the default
    // reference, so CREATE DEFAULT alone still rolls back for other statements to try.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_AS));
    // AS is checked through report_error_, so a missing AS is reported while parsing continues;
    // because the statement is pinned, the expression is still parsed and the node still closes.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_DEFAULT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE ENCRYPTION KEY followed by one of three key forms
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement is not pinned anywhere, so CREATE ENCRYPTION KEY without a valid key form
    // leaves no node and consumes nothing.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_ENCRYPTION, ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    // pinned_ is never set here. The whole statement rolls back unless one of the three key forms
    // matches.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_ENCRYPTION_KEY_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // master key form | system key form | plain key form
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [DUAL] &master key_ref [FOR AES] with_passwd_clause
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [DUAL]
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) return false;
    // DUAL is optional; this method always returns true whether or not DUAL is present.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // lookahead for "master" without consuming it
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    // Succeeds only when the next token is the word master. Because the DUAL before it was
    // consumed by the caller's marker, a failed check rolls DUAL back too.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a lookahead: the token is matched and then always rolled back, so nothing is
    // consumed. "master" is matched by its text, not by a token type.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    // rollbackTo runs whether or not the match succeeded, so this check never moves the builder.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // [FOR AES]
  private static boolean create_encryption_key_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3")) return false;
    // FOR AES is optional. A lone FOR without AES is rolled back by the inner marker and left
    // unconsumed.
    create_encryption_key_statement_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR AES
  private static boolean create_encryption_key_statement_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_FOR, ASE_AES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &(syb_extpasswdkey | syb_syscommkey) key_ref [with_static_master_key]
  private static boolean create_encryption_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_encryption_key_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // lookahead for a system key name without consuming it
  private static boolean create_encryption_key_statement_3_1_0(PsiBuilder builder_, int level_) {
    // This predicate picks the system-key form from the key name without consuming it. The same
    // name is then parsed again as the key reference.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = create_encryption_key_statement_3_1_0_0(builder_, level_ + 1);
    // The marker rolls back in both outcomes, so only the boolean result of the check remains.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // syb_extpasswdkey | syb_syscommkey
  private static boolean create_encryption_key_statement_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [with_static_master_key]
  private static boolean create_encryption_key_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_2")) return false;
    // The trailing clause is optional, so the system-key form succeeds with just the key name.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_ref encryption_key_option*
  private static boolean create_encryption_key_statement_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero options is valid here, so a bare key reference is accepted as the plain key form.
    while (true) {
      if (encryption_key_option(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_encryption_key_statement_3_2_1");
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

  // CREATE EXISTING TABLE table_ref table_element_list [ON identifier] [[EXTERNAL kind] AT pathname] [column_delimiter_clause]
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning happens after the table reference. Before that point, another CREATE statement can
    // still be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CREATE, ASE_EXISTING, ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // After the pin, each remaining clause is attempted even if an earlier one failed. Every
    // failure is reported, and result_ stays false if any of them failed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // Nothing is reported for the delimiter clause. Its wrapper always returns true, so it can
    // only fail through the recursion guard.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_EXISTING_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ON identifier]
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) return false;
    // The ON group is optional. ON without a following identifier is rolled back and the wrapper
    // still returns true.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ON identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [[EXTERNAL kind] AT pathname]
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) return false;
    // The whole location clause is optional, and this wrapper never fails apart from the recursion
    // guard.
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // [EXTERNAL kind] AT pathname
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL kind is optional, but AT is required. Without AT, an EXTERNAL already consumed is
    // rolled back together with the rest.
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [EXTERNAL kind]
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) return false;
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL kind
  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTERNAL must be followed by one of the five kinds, or this group rolls back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXTERNAL);
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE | PROCEDURE | FILE | NON_TRANSACTIONAL | TRANSACTIONAL
  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The kinds are tried in order and the first one that matches wins. Each is a distinct single
    // token, so the order does not change what is accepted.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TRANSACTIONAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [column_delimiter_clause]
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapter that lets with_options_clause parse each option as index_option, one nesting level
   * deeper than the caller.
   */
  static final Parser index_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  /**
   * Same adapter for role options, passed to with_options_clause by create_role_statement_3.
   */
  static final Parser role_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };
  // create_index_statement ::= CREATE_ [UNIQUE] (CLUSTERED_|NONCLUSTERED_)? INDEX_ index_reference ON_ table_index_column_list with_options_clause_? on_segment_clause_? index_partition_clause_?
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep, so the rule fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    // Cheap lookahead before creating a marker: any statement not starting with CREATE is rejected
    // without touching the builder.
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Must stay paired with exitErrorRecordingSection below on every path after this point. Both
    // early returns above happen before it.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Once the index name is parsed the statement is committed. Later failures are reported but no
    // longer roll back, and callers stop trying other CREATE rules.
    pinned_ = result_; // pin = index_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_ON));
    // pinned_ comes first and result_ last so the column list is still parsed after a missing ON.
    // This recovers as much of the statement as possible while keeping the overall failure.
    result_ = pinned_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_ because create_index_statement_7 always returns true.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    // Roll back only when nothing was committed. A pinned statement keeps its node even if it
    // contains errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_INDEX_STATEMENT);
    }
    // The exit call may adjust the result, so its value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned but broken statement, so the caller treats the input as consumed.
    return result_ || pinned_;
  }

  // [UNIQUE] (CLUSTERED_|NONCLUSTERED_)? INDEX_
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [UNIQUE]
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    // Optional keyword: the result is ignored and the rule always succeeds.
    consumeToken(builder_, ASE_UNIQUE);
    return true;
  }

  // (CLUSTERED_|NONCLUSTERED_)?
  private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
    // Always succeeds; the alternatives below consume at most one token.
    create_index_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED_|NONCLUSTERED_
  private static boolean create_index_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_options_clause?
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    // Optional clause, so its result is ignored. index_option_parser_ decides which options are
    // accepted inside WITH.
    with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // index_partition_clause?
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  // create_login_profile_statement ::= CREATE_ LOGIN_ PROFILE_ login_profile_reference [AS_ DEFAULT_] [WITH_ (ATTRIBUTES_ FROM_ login_reference | login_profile_option*)]
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Committed after LOGIN PROFILE and the profile name. A bad AS DEFAULT or WITH part still
    // produces a CREATE_LOGIN_PROFILE_STATEMENT node.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN_ PROFILE_
  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required in this order; a partial match is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [AS_ DEFAULT_]
  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    create_login_profile_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // AS_ DEFAULT_
  private static boolean create_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AS, ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH_ (ATTRIBUTES_ FROM_ login_reference | login_profile_option*)]
  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    // Optional group: if WITH is absent or its body fails to parse, nothing is consumed and the
    // rule still succeeds.
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH_ create_login_profile_statement_4_0_1
  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    // create_login_profile_statement_4_0_1 always succeeds through its option-list branch, so a
    // bare WITH followed by no options is accepted.
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_login_profile_statement_4_0_1_0 | create_login_profile_statement_4_0_1_1
  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ATTRIBUTES FROM is tried first. The option list matches zero options, so if it came first it
    // would always win and the ATTRIBUTES form would never be tried.
    result_ = create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement_4_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES_ FROM_ login_reference
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ATTRIBUTES and FROM must both be present before the login reference.
    result_ = consumeTokens(builder_, 0, ASE_ATTRIBUTES, ASE_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_1")) return false;
    // The loop stops when an option succeeds without advancing the offset, which prevents an
    // endless loop on an empty match.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Records the zero-length match before leaving the loop.
        empty_element_parsed_guard_(builder_, offset_, "create_login_profile_statement_4_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is a valid match, so this always returns true.
    return true;
  }

  // create_login_statement ::= CREATE_ LOGIN_ login_reference WITH_ ENCRYPTED_? PASSWORD_ password login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE LOGIN is matched as a pair. The login-profile rule also starts with CREATE LOGIN, but
    // there PROFILE follows, which is not a login reference here.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_LOGIN);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_REFERENCE);
    // Committed once the login name parses. A missing WITH or PASSWORD is reported inside the
    // statement node.
    pinned_ = result_; // pin = login_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_WITH));
    result_ = pinned_ && report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PASSWORD)) && result_;
    result_ = pinned_ && report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // The trailing option loop always succeeds, so it needs no report_error_.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ENCRYPTED_?
  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    consumeToken(builder_, ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    // Same offset guard as the login profile option loop: a login_option that consumes nothing
    // ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_login_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // create_proxy_table_statement ::= CREATE_ PROXY_TABLE_ table_reference [EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?] AT_ pathname column_delimiter_clause_?
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and PROXY_TABLE must both match before the table reference is tried.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_PROXY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // EXTERNAL and its kind are optional, so this step alone never fails the statement.
    result_ = result_ && report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    // AT and pathname are still parsed after an earlier failure once pinned, so errors in them are
    // reported separately.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_AT)) && result_;
    result_ = pinned_ && report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_PROXY_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?]
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    create_proxy_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_EXTERNAL);
    // create_proxy_table_statement_3_0_1 always succeeds, so this fails only when EXTERNAL itself
    // is missing. EXTERNAL may appear without TABLE, DIRECTORY or FILE.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TABLE_|DIRECTORY_|FILE_)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLE_|DIRECTORY_|FILE_
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_DIRECTORY);
    if (!result_) result_ = consumeToken(builder_, ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    // The delimiter clause is optional; its result is ignored.
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  // create_role_statement ::= CREATE_ ROLE_ role_reference  with_options_clause?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // After the role name the statement is committed. The WITH clause is optional and always
    // succeeds, so result_ stays true from here.
    pinned_ = result_; // pin = role_reference
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_options_clause?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    // role_option_parser_ decides which options are accepted inside WITH.
    with_options_clause(builder_, level_ + 1, role_option_parser_);
    return true;
  }

  // create_rule_statement ::= CREATE_ create_rule_statement_1 rule_reference AS_ expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_RULE_REFERENCE);
    // Committed at the rule name. A missing AS is reported, but the expression is still parsed.
    pinned_ = result_; // pin = rule_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_AS));
    // The expression is parsed even after a missing AS, because pinned_ is checked before result_.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((AND | OR)? ACCESS)? RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    // Every rule method returns false at once when recursion_guard_ rejects level_, and each
    // nested call passes level_ + 1.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((AND | OR)? ACCESS)?
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    create_rule_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  // (AND | OR)? ACCESS
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_rule_statement_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND | OR)?
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // AND | OR
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // Quick check on the first token before any marker is created or any error section is entered.
    // Input not starting with CREATE costs nothing.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    // pinned_ is never set here, so a missing authorization clause rolls back the whole attempt,
    // including CREATE SCHEMA. The next alternative in create_statement then gets the same tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SCHEMA_STATEMENT);
    }
    // The value returned on exit replaces result_ and must be computed after the marker is closed
    // or rolled back. The enter and exit calls must stay paired on every path through this method.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse reports success even if result_ is false, so callers stop trying other
    // alternatives.
    return result_ || pinned_;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!schema_element(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A schema_element that succeeds without consuming input would loop forever. A zero-width
      // step is reported through empty_element_parsed_guard_ and ends the loop.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero schema elements is accepted, so "CREATE SCHEMA" followed by an authorization clause
    // alone is a complete statement.
    return true;
  }

  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // Once pinned, each later part runs even when an earlier one failed, because the call sits
    // before "&& result_". Errors are recorded through report_error_ and parsing continues instead
    // of giving up at the first gap.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    // Unlike the parts before it, the statement block is not passed through report_error_. Its
    // failure only clears result_, and the node is still closed because pinned_ holds.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_SERVICE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (service_option (',' service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    create_service_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // service_option (',' service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = service_option(builder_, level_ + 1);
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_service_statement_3_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same zero-width stop as in the schema loop. A comma that is matched always consumes input,
      // so normally each step advances.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_service_statement_3_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (XML | RAW | SOAP)
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    service_parameter_list(builder_, level_ + 1);
    return true;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // Start offset, compared with the latest closed node to decide whether the wrapper is
    // redundant.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first that returns true wins. All of them start
    // with CREATE, so earlier entries take priority. A pinned alternative returns true even on a
    // partial match, so once it pins, the later ones are never tried.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // If the chosen alternative already closed a node that starts where this one began and whose
    // type extends ASE_CREATE_STATEMENT, the wrapper marker is dropped so the tree has no doubled
    // create node. Otherwise a successful match is wrapped in ASE_CREATE_STATEMENT, and a failure
    // rolls back.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && AseGeneratedParser.type_extends_(last_.getTokenType(), AseTypes.ASE_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(AseTypes.ASE_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * LOCK on its own is rolled back. One of DATAROWS, DATAPAGES or ALLPAGES must follow.
   */
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    }
    if (!result_) {
      result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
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
   * The with clause is optional. Its result is ignored and this always returns true.
   */
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // (EXTERNAL TABLE)? AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EXTERNAL TABLE)?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    create_table_statement_8_0_0_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL TABLE
  private static boolean create_table_statement_8_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR LOAD)?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    create_table_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // FOR LOAD
  private static boolean create_table_statement_9_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinning after the table reference means input such as "CREATE TABLE t" with a broken element
    // list still yields an ASE_CREATE_TABLE_STATEMENT node with errors. It is not rolled back.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1)) && result_;
    // The FOR LOAD part always returns true, so it needs no report_error_ wrapper. It cannot make
    // result_ false.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This point is reached on full success or whenever pinned_ is set, so a partially parsed
      // statement still gets its node.
      marker_.done(AseTypes.ASE_CREATE_TABLE_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Passed to with_options_clause so that each option inside the clause is parsed as a
   * thread_pool_option.
   */
  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseDdlParsing.thread_pool_option(builder_, level_ + 1);
    }
  };

  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    pinned_ = result_;
    // result_ equals pinned_ here, so the options clause is tried only after the pool reference
    // has matched. A failure inside it still closes the node because pinned_ holds.
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE TRIGGER trigger_reference ON table_reference (FOR | INSTEAD OF) dml_action (',' dml_action)* AS trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses the depth, the rule fails before any marker exists, so nothing
    // has to be rolled back.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    // A token other than CREATE is rejected before a marker or error section is opened, so this
    // exit leaves the builder untouched.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 3
    // Here result_ still equals pinned_, so a missing ON is reported through report_error_ and
    // parsing goes on with the table reference.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // pinned_ is tested first and result_ last so that every remaining element is still attempted
    // after an earlier one failed. With result_ first, a missing ON would skip the table, the
    // trigger timing, the actions and the body, and leave them unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    // The marker is rolled back only when the statement failed before the pin. Once pinned, even
    // an incomplete statement becomes an ASE_CREATE_TRIGGER_STATEMENT node that carries the
    // reported errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_TRIGGER_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the method returns true even when later parts were missing. A caller choosing
    // between alternatives therefore sees a match for these tokens.
    return result_ || pinned_;
  }

  // FOR | INSTEAD OF
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    if (!result_) result_ = create_trigger_statement_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but adds no node; these alternatives produce no element
      // of their own.
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean create_trigger_statement_5_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    // If INSTEAD is read without OF, the rollback puts INSTEAD back, so the error for the missing
    // timing is reported at the original position.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' dml_action)*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_trigger_statement_7_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so the guard
      // reports it and stops. Zero iterations are allowed, so the method always returns true.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_trigger_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    // A comma with no dml_action after it is rolled back. A trailing comma is therefore left in
    // place, and the AS expected next in create_trigger_statement reports the error there.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE VIEW table_reference column_alias_list? AS query_expression (WITH CHECK OPTION)?
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // create_view_statement_3 always returns true, so result_ stays equal to pinned_ after this
    // line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The trailing WITH CHECK OPTION never fails, so after the pin result_ depends only on AS and
    // the query expression.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_CREATE_VIEW_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    // The result is ignored, so an absent alias list is not an error.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH CHECK OPTION)?
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // WITH CHECK OPTION
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must follow in order. WITH followed by anything else is rolled back in full
    // and left to the enclosing rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_CHECK, AseTypes.ASE_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INMEMORY | TEMPORARY | GLOBAL | SYSTEM
  static boolean database_flag(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_flag")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative is a single distinct keyword, so their order does not change which one
    // matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INMEMORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TEMPORARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GLOBAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SYSTEM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one of the CREATE DATABASE options, including a WITH options clause
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    // database_option_3 and database_option_5 both begin with FOR. database_option_3 is tried
    // first and rolls back when neither LOAD nor PROXY_UPDATE follows, which leaves FOR INSTANCE
    // for database_option_5.
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    // Each entry inside the WITH clause is parsed through database_with_option_parser_, which
    // delegates to database_with_option.
    if (!result_) result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, database_with_option_parser_);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE catalog_name AS TEMPLATE
  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_TEMPLATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (DEFAULT|database_device_reference) opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && database_option_1_1(builder_, level_ + 1);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    // The repetition always succeeds, so only ON, the first device and its opt_size_clause can
    // make this option fail.
    result_ = result_ && database_option_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT|database_device_reference
  private static boolean database_option_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before a device reference so the keyword is consumed as itself. Only this
    // first entry of the ON list may be DEFAULT; entries after a comma must be device references.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean database_option_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (database_option_1_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_option_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean database_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A comma not followed by a device reference and opt_size_clause is rolled back, so the list
    // ends before it.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOG ON database_device_reference opt_size_clause (',' database_device_reference opt_size_clause)*
  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike database_option_1, the LOG ON list has no DEFAULT alternative; its first entry must
    // be a device reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOG, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && database_option_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' database_device_reference opt_size_clause)*
  private static boolean database_option_2_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (database_option_2_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "database_option_2_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' database_device_reference opt_size_clause
  private static boolean database_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR (LOAD|PROXY_UPDATE)
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    result_ = result_ && database_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOAD|PROXY_UPDATE
  private static boolean database_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROXY_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR INSTANCE string_id
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR and INSTANCE must both be present before string_id; FOR alone fails here and is rolled
    // back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_INSTANCE);
    result_ = result_ && AseGeneratedParser.string_id(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // one option inside the WITH clause of CREATE DATABASE
  static boolean database_with_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_with_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_1(builder_, level_ + 1);
    // OVERRIDE stands alone, with no opt_eq or value after it.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OVERRIDE);
    if (!result_) result_ = database_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_with_option_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBID opt_eq NUMBER
  private static boolean database_with_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DBID);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // DBID takes a number, while DEFAULT_LOCATION in database_with_option_1 takes a string. Either
    // mismatch rolls back the whole option, keyword included.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT_LOCATION opt_eq STRING
  private static boolean database_with_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT_LOCATION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DURABILITY opt_eq (NO_RECOVERY|AT_SHUTDOWN|FULL)
  private static boolean database_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DURABILITY);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO_RECOVERY|AT_SHUTDOWN|FULL
  private static boolean database_with_option_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three durability values are single distinct keywords. Any other token after DURABILITY
    // and opt_eq makes the whole option fail.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT_SHUTDOWN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESSION opt_eq, then the compression setting
  private static boolean database_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "database_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This single shared instance adapts database_with_option to the Parser interface that
   * with_options_clause takes. It adds one to the level, so the recursion guard also counts this
   * call.
   */
  final static GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };

  // NONE | ROW | PAGE
  private static boolean database_with_option_4_2(PsiBuilder builder_, int level_) {
    // Every rule first checks nesting depth and fails instead of recursing past the limit.
    if (!recursion_guard_(builder_, level_, "database_with_option_4_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) {
      // On failure the builder is rewound to where this rule began, so callers can try another
      // alternative from the same position.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOB_COMPRESSION opt_eq (OFF | number)
  private static boolean database_with_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    // The '=' between the option name and its value may be left out.
    result_ = result_ && opt_eq(builder_, level_ + 1);
    result_ = result_ && database_with_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OFF | number
  private static boolean database_with_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_OFF);
    // OFF is tried before a number; either one completes the option.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INROW_LOB_LENGTH opt_eq number
  private static boolean database_with_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_with_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INROW_LOB_LENGTH);
    result_ = result_ && opt_eq(builder_, level_ + 1);
    // The value must be a number; no OFF form is accepted here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts exactly one of the listed DBCC keywords and builds no node.
   */
  static boolean dbcc_command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CHECKALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKCATALOG);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKDB);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKSTORAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKTABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_CHECKVERIFY);
    if (!result_) result_ = consumeToken(builder_, ASE_FIX_TEXT);
    if (!result_) result_ = consumeToken(builder_, ASE_INDEXALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_REINDEX);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLEALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_TEXTALLOC);
    if (!result_) result_ = consumeToken(builder_, ASE_TUNE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (ALL | catalogReference (',' !command catalogReference)*)
  static boolean dbcc_command_target_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option")) return false;
    // Cheap next-token check that returns before any marker is created when ON is absent.
    if (!nextTokenIs(builder_, ASE_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ON);
    result_ = result_ && dbcc_command_target_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL | catalogReference (',' !command catalogReference)*
  private static boolean dbcc_command_target_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    // ALL is tried first so it is not read as a catalog name.
    if (!result_) result_ = dbcc_command_target_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // catalogReference dbcc_command_target_option_1_1_1
  private static boolean dbcc_command_target_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dbcc_command_target_option_1_1_1_0*
  private static boolean dbcc_command_target_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (dbcc_command_target_option_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but consumed nothing would repeat forever; the guard reports it
      // and ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "dbcc_command_target_option_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so the list never fails.
    return true;
  }

  // ',' !command catalogReference
  private static boolean dbcc_command_target_option_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // A comma followed by the start of a new command fails this step and rolls back to before the
    // comma, leaving it for the next statement instead of treating the command as one more catalog
    // name.
    result_ = result_ && dbcc_command_target_option_1_1_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !command
  private static boolean dbcc_command_target_option_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Errors raised while trying command are recorded in this section rather than left in the
    // tree, because the trial parse is discarded either way.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !command(builder_, level_ + 1);
    // The marker is always rolled back, so this negative lookahead never consumes input; the
    // result is just the inverse of whether a command could start here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first match wins.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    // The latest done marker is read only after a match; on failure there is nothing to reuse.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node that starts at the same offset and whose
    // type extends ASE_DDL_STATEMENT, this marker is dropped so the statement is not wrapped
    // twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DECRYPT_DEFAULT simpleExpression
  static boolean decrypt_default(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "decrypt_default")) return false;
    // Returns before any marker is created when DECRYPT_DEFAULT is absent.
    if (!nextTokenIs(builder_, ASE_DECRYPT_DEFAULT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DECRYPT_DEFAULT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT (USER | simpleExpression)
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && default_constraint_definition_1(builder_, level_ + 1);
    // pinned_ is set only after both DEFAULT and its value matched, so a bare DEFAULT is rolled
    // back instead of kept as a partial node.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules, this rule closes its own ASE_DEFAULT_CONSTRAINT_DEFINITION node.
      marker_.done(ASE_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER | simpleExpression
  private static boolean default_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_constraint_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USER is tried before the general expression so it is taken as the keyword form.
    result_ = consumeToken(builder_, ASE_USER);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT PERMISSIONS ON SYSTEM TABLES
  static boolean default_permissions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_permissions_clause")) return false;
    if (!nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 1, matching DEFAULT alone is enough to commit to this clause; later missing words
    // become errors rather than a rollback.
    result_ = consumeTokens(builder_, 1, ASE_DEFAULT, ASE_PERMISSIONS, ASE_ON, ASE_SYSTEM, ASE_TABLES);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The clause only consumes tokens and does not produce a node of its own.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Accepts exactly one of INSERT, UPDATE or DELETE and builds no node.
   */
  static boolean dml_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_action")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INSERT);
    if (!result_) result_ = consumeToken(builder_, ASE_UPDATE);
    if (!result_) result_ = consumeToken(builder_, ASE_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean dml_logging_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_logging_option")) return false;
    if (!nextTokenIs(builder_, ASE_DML_LOGGING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DML_LOGGING);
    // An explicit '=' is required here, whereas the LOB options accept it as optional.
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && full_minimal(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP DATABASE catalogReference (',' catalogReference)*
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_DATABASE);
    pinned_ = result_;
    // A missing reference is reported as an error here instead of undoing the pinned DROP
    // DATABASE.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // result_ comes last in the conjunction, so once DROP DATABASE is pinned the comma list is
    // still parsed even when the first reference failed.
    result_ = pinned_ && drop_database_statement_3(builder_, level_ + 1) && result_;
    // After the pin, the marker is closed as a node and true is returned even on partial input, so
    // callers do not try other DROP forms.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_DATABASE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' catalogReference)*
  private static boolean drop_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (drop_database_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_database_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' catalogReference
  private static boolean drop_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP DEFAULT defaultReference (',' defaultReference)*
  public static boolean drop_default_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_DEFAULT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE));
    // result_ comes last so the comma list is parsed even when the first default reference failed.
    result_ = pinned_ && drop_default_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_DEFAULT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' defaultReference)*
  private static boolean drop_default_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (drop_default_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_default_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' defaultReference
  private static boolean drop_default_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_default_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_DEFAULT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ENCRYPTION KEY key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder builder_, int level_) {
    // This returns false when the nesting depth passed in level_ grows too large. Each nested call
    // passes level_ + 1 so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "drop_encryption_key_statement")) return false;
    // This cheap look-ahead runs before any marker or error section is opened. Rules that do not
    // start with DROP cost almost nothing.
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This section must be paired with exitErrorRecordingSection on every path. That is why
    // nothing returns between the two calls.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 means DROP ENCRYPTION is the commit point. A missing KEY after those two words is
    // treated as an error inside this statement, not as a non-match.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 2
    // The key reference is not wrapped in report_error_ and no list follows it. A missing
    // reference therefore only clears result_, and the node is still completed because of the pin.
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    // Rolling back only when nothing was pinned keeps input such as "DROP TABLE" free for other
    // rules. Past the pin the node is always completed, so errors stay inside this statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ENCRYPTION_KEY_STATEMENT);
    }
    // The result passed back can differ from result_ once the pin and the recorded errors are
    // taken into account. That is why it is reassigned here.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true whenever pinned tells the caller the input was consumed even if parts were
    // missing. That stops it from trying another DROP rule on text this one already claimed.
    return result_ || pinned_;
  }

  // DROP func_or_function function_reference (',' function_reference)*
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && func_or_function(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The missing-reference error is reported at this point. Parsing then carries on into the tail
    // because the guard that follows tests pinned_, not result_.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // result_ is placed last so the comma list is still parsed after a failed first reference.
    // Once pinned, an input like "DROP FUNCTION , f2" still yields one node instead of being cut
    // short.
    result_ = pinned_ && drop_function_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' function_reference)*
  private static boolean drop_function_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_function_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an item matched without moving the offset, the loop would spin forever. The guard
      // reports it and stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_function_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds. A stray trailing comma is left
    // unconsumed for the caller to handle.
    return true;
  }

  // ',' function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_function_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Rolling back puts back a comma that is not followed by a reference. "DROP INDEX i,"
    // therefore ends after i, not inside the list.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but adds no tree node. The reference nodes become direct
      // children of the statement.
      marker_.drop();
    }
    return result_;
  }

  // DROP INDEX index_reference (',' index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' index_reference)*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP LOGIN PROFILE login_profile_reference (',' login_profile_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    // The pin counts the LOGIN PROFILE pair as a single element. The statement commits only after
    // all three keywords, so "DROP LOGIN x" stays free for drop_login_statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A pin of 0 makes LOGIN PROFILE all-or-nothing. With a lone LOGIN, the enclosing rule fails
    // before its pin and rolls back.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' login_profile_reference)*
  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_profile_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' login_profile_reference
  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // The result is ignored because the clause is optional. The inner rollback makes sure a WITH
    // without OVERRIDE is not consumed.
    drop_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words are needed. With only WITH present, nothing is consumed and the statement ends
    // before it.
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP LOGIN login_reference (',' login_reference)* (WITH OVERRIDE)?
  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    // DROP LOGIN also opens DROP LOGIN PROFILE, and this rule commits as soon as both keywords
    // match. The two forms have to be told apart before this rule is reached.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    result_ = pinned_ && report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' login_reference)*
  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_login_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' login_reference
  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    drop_login_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_login_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_login_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP proc_or_procedure procedure_reference (',' procedure_reference)*
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' procedure_reference)*
  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' procedure_reference
  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ROLE role_reference (WITH OVERRIDE)?
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The tail here is the optional WITH OVERRIDE, not a list. A role statement names exactly one
    // role.
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH OVERRIDE)?
  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    drop_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH OVERRIDE
  private static boolean drop_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP RULE rule_reference (',' rule_reference)*
  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_DROP_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' rule_reference)*
  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_rule_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // The comma and the rule reference match together. A trailing comma is rolled back, not
  // consumed.
  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, ASE_RULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'service' service_reference
   */
  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_SERVICE);
    // Once the keywords are consumed the rule counts as matched. A missing reference then yields
    // an error inside ASE_DROP_SERVICE_STATEMENT rather than a rollback.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_+1, ASE_SERVICE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_SERVICE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even if the reference failed, so drop_statement stops at this
    // form.
    return result_ || pinned_;
  }

  // Tries each DROP form in a fixed order, and the first one that returns true wins. The forms
  // below are pinned after their leading keywords, so once those keywords match the form returns
  // true and no later alternative is tried. A form whose keywords are a prefix of another's must
  // therefore come after it.
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_database_statement(builder_, level_+1);
    if (!result_) result_ = drop_default_statement(builder_, level_+1);
    if (!result_) result_ = drop_encryption_key_statement(builder_, level_+1);
    if (!result_) result_ = drop_function_statement(builder_, level_+1);
    if (!result_) result_ = drop_index_statement(builder_, level_+1);
    if (!result_) result_ = drop_login_profile_statement(builder_, level_+1);
    if (!result_) result_ = drop_login_statement(builder_, level_+1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_+1);
    if (!result_) result_ = drop_role_statement(builder_, level_+1);
    if (!result_) result_ = drop_rule_statement(builder_, level_+1);
    if (!result_) result_ = drop_service_statement(builder_, level_+1);
    if (!result_) result_ = drop_thread_pool_statement(builder_, level_+1);
    if (!result_) result_ = drop_table_statement(builder_, level_+1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_+1);
    if (!result_) result_ = drop_view_statement(builder_, level_+1);
    // The latest done marker is only looked at on success. On failure there is nothing to wrap.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // an alternative that already produced a DROP_STATEMENT subtype at the same offset is not wrapped again
    if (last_ != null &&
          last_.getStartOffset() == offset_ &&
          AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * 'drop' 'table' table_reference (',' table_reference)*
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_TABLE);
    pinned_ = result_;
    // report_error_ records a missing reference while parsing goes on. result_ becomes false, but
    // the statement is still closed because pinned_ is set.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    // pinned_ comes first and result_ last, so the list of extra references is still parsed after
    // a missing first reference. Moving result_ to the front would skip it through
    // short-circuiting.
    result_ = pinned_ && drop_table_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more ", table_reference" tails, so it always returns true. The offset check ends the
  // loop if an iteration succeeds without consuming input, which would otherwise loop forever.
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // The comma and the reference match together or not at all. A comma with no reference after it
  // is rolled back and left for the enclosing rule.
  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'thread' 'pool' thread_pool_reference
   */
  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the whole result of consumeTokens, so the statement node is made only when
    // that call reports success.
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_THREAD, ASE_POOL);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_+1, ASE_THREAD_POOL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_THREAD_POOL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * 'drop' 'trigger' trigger_reference (',' trigger_reference)*
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_TRIGGER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Same zero-or-more tail as for tables. It always returns true and stops on an iteration that
  // consumes nothing.
  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_trigger_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // A comma without a following trigger reference is rolled back.
  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TRIGGER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'drop' 'view' table_reference (',' table_reference)*
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ASE_DROP, ASE_VIEW);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_view_statement_3(builder_, level_+1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_DROP_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero-or-more view tail. An empty iteration ends the loop.
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // A comma without a following reference is rolled back.
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_+1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * 'as' 'default'
   * |
   * 'for' 'aes'
   * |
   * 'with' encryption_key_with_option*
   */
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = encryption_key_option_0(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_option_1(builder_, level_ + 1);
    // The list after 'with' can be empty, so a bare 'with' is accepted.
    if (!result_) result_ = encryption_key_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If 'as' is not followed by 'default', the rollback also gives back the consumed 'as'.
    result_ = consumeTokens(builder_, 0, ASE_AS, ASE_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If 'for' is not followed by 'aes', both tokens are rolled back.
    result_ = consumeTokens(builder_, 0, ASE_FOR, ASE_AES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Zero or more options after 'with', so it always returns true. The offset check stops an option
  // that matches without consuming input.
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "encryption_key_option_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * passwd_clause
   * |
   * 'master' 'key'
   * |
   * 'keylength' number
   * |
   * 'init_vector' ('null' | 'random')
   * |
   * 'pad' ('null' | 'random')
   * |
   * ... 'dual_control'
   */
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_1(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_2(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_KEYLENGTH);
    // 'keylength' needs a number after it. Otherwise the keyword is rolled back and the next
    // alternative is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_INIT_VECTOR);
    // 'init_vector' must be followed by 'null' or 'random', or the keyword is given back.
    result_ = result_ && encryption_key_with_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The value is 'null' or 'random'. Anything else rolls back to the start of the value.
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) result_ = consumeToken(builder_, ASE_RANDOM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PAD);
    // 'pad' must be followed by 'null' or 'random', or the keyword is rolled back.
    result_ = result_ && encryption_key_with_option_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The value is 'null' or 'random'. Anything else fails.
    result_ = consumeToken(builder_, ASE_NULL);
    if (!result_) result_ = consumeToken(builder_, ASE_RANDOM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean encryption_key_with_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "encryption_key_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'dual_control' must follow whatever encryption_key_with_option_5_0 accepts. If it does not,
    // the rollback also undoes that prefix.
    result_ = encryption_key_with_option_5_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_NO?
  private static boolean encryption_key_with_option_5_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth guard, and callers pass level_ + 1. A false from the guard
    // fails the rule before any input is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5_0")) return false;
    // Optional token: the consume result is ignored, so past the guard this always succeeds,
    // matched or not.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NO);
    return true;
  }

  /**
   * ASE_EXCLUSIVE ((ASE_MEMBERSHIP|ASE_ACTIVATION) role_ref)
   */
  static boolean exclusive_membership(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership")) return false;
    // Rejects early, without making a marker, when the rule cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_EXCLUSIVE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXCLUSIVE);
    result_ = result_ && exclusive_membership_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // Restores the position so the caller can try another alternative. drop keeps the tokens
    // without making a node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ASE_MEMBERSHIP|ASE_ACTIVATION
  private static boolean exclusive_membership_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MEMBERSHIP);
    // ACTIVATION is tried only when MEMBERSHIP did not match, and either one alone satisfies the
    // group.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ACTIVATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * constraint_name ASE_FOREIGN ASE_KEY column_list_as_ref_list foreign_key_references_clause
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Cheap check before any marker is made. The early return needs neither CONSTRAINT nor FOREIGN
    // to be next, and replaceVariants is evaluated only in that case.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_CONSTRAINT) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FOREIGN) &&
        AseGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
                                                      "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_FOREIGN, ASE_KEY);
    // From here the rule is committed: the marker is never rolled back, and the method reports
    // success even if later parts fail.
    pinned_ = result_;
    // Uses result_ && so the column list is only tried when the earlier parts matched.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The pinned_ test comes first and result_ last, so the references clause is still parsed
    // after a bad column list, and parsing carries on past the first error instead of stopping
    // there.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but incomplete definition is still
    // closed as ASE_FOREIGN_KEY_DEFINITION, so the tree keeps the node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_FOREIGN_KEY_DEFINITION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    // Returning true when pinned stops the caller from trying other alternatives for this input.
    return result_ || pinned_;
  }

  /**
   * ASE_REFERENCES table_opt_column_list (ASE_MATCH ASE_FULL)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REFERENCES);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // Same ordering as in the definition rule, so MATCH FULL is still tried after a bad table or
    // column list.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ASE_MATCH ASE_FULL)?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // Result ignored, so an absent MATCH FULL is allowed.
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // (ASE_MATCH ASE_FULL)
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MATCH must be followed by FULL. On failure the rollback leaves MATCH unconsumed, and the
    // optional wrapper still succeeds.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MATCH, ASE_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ASE_FULL | ASE_MINIMAL
   */
  static boolean full_minimal(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "full_minimal")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FULL) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_MINIMAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MINIMAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * ASE_FUNCTION | ASE_FUNC
   */
  static boolean func_or_function(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "func_or_function")) return false;
    // The pre-check tests FUNC first while the consume below tries FUNCTION first. The order does
    // not matter, since each is a single token.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FUNC) && !AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FUNCTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FUNC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * GRANT (all privileges | permission list | command list | grant_statement_1_3 | default_permissions_clause)
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_GRANT);
    pinned_ = result_;
    // The body is only parsed once GRANT was consumed, and GRANT alone is enough to pin.
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_GRANT_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL PRIVILEGES? (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)? grant_to_clause (WITH GRANT OPTION)?
  // | permission_list securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE? grant_to_clause (WITH GRANT OPTION)?
  // | command_list grant_to_clause (RESTRICT ROLE role_ref_list | ALL | SYSTEM)? grant_statement_1_2_3_0?
  // | grant_statement_1_3
  // | default_permissions_clause
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_2(builder_, level_ + 1);
    // Alternatives are tried in this order and the first that returns true wins. Branches 1_0, 1_1
    // and 1_2 return true as soon as their leading part matched, even if the rest failed, so input
    // starting with ALL never reaches the later branches.
    if (!result_) result_ = grant_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL PRIVILEGES? (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)? grant_to_clause (WITH GRANT OPTION)?
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    // Committing on ALL means GRANT ALL never falls back to the permission list or command list
    // forms.
    pinned_ = result_;
    // PRIVILEGES is optional and that helper always returns true, so it never fails this branch.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_1(builder_, level_ + 1));
    // Each later part is still tried after an earlier one failed, because result_ is checked last.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean grant_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIVILEGES);
    return true;
  }

  // (securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?)?
  private static boolean grant_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2")) return false;
    grant_statement_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = securable(builder_, level_ + 1);
    // Pinned once a securable matched. The WHERE and AS parts after it return true themselves,
    // whether present or not.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && grant_statement_1_0_2_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE_CLAUSE?
  private static boolean grant_statement_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_1")) return false;
    // The WHERE clause rule comes from AseDmlParsing. It is optional here, so its result is
    // ignored.
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_2")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4")) return false;
    grant_statement_1_0_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_0_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three tokens are needed together. On a miss the marker rolls back, and the optional
    // wrapper above still returns true.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // permission_list securable WHERE_CLAUSE? AS_PREDICATE_CLAUSE? grant_to_clause (WITH GRANT OPTION)?
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = permission_list(builder_, level_ + 1);
    // Committed after the permission list, so the command list form is not tried for input the
    // permission list accepted.
    pinned_ = result_;
    // The securable is required here, unlike in the ALL branch where it is optional.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_1_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE_CLAUSE?
  private static boolean grant_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_2")) return false;
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // AS_PREDICATE_CLAUSE?
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH GRANT OPTION)?
  private static boolean grant_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_5")) return false;
    grant_statement_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH GRANT OPTION
  private static boolean grant_statement_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // command_list grant_to_clause (RESTRICT ROLE role_ref_list | ALL | SYSTEM)? grant_statement_1_2_3_0?
  private static boolean grant_statement_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command_list(builder_, level_ + 1);
    // Committed after the command list, so grant_statement_1_3 and the default permissions form
    // are only reached when no earlier branch matched its leading part.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_2_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (RESTRICT ROLE role_ref_list | ALL | SYSTEM)?
  private static boolean grant_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2")) return false;
    grant_statement_1_2_2_0(builder_, level_ + 1);
    return true;
  }

  // RESTRICT ROLE role_ref_list | ALL | SYSTEM
  private static boolean grant_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_statement_1_2_2_0_0(builder_, level_ + 1);
    // ALL here comes after the TO clause, so it cannot be taken for the ALL that opens the first
    // branch.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SYSTEM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTRICT ROLE role_ref_list
  private static boolean grant_statement_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_2_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_RESTRICT, ASE_ROLE);
    pinned_ = result_;
    // role_ref_list is only parsed after RESTRICT ROLE. A missing list still returns true, since
    // the rule is pinned by then.
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
                                                               "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_statement_1_2_3_0?
  private static boolean grant_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_3")) return false;
    // Optional trailing part, and its result is ignored.
    grant_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

	/**
	 * 'with' 'grant' 'option'
	 */
	private static boolean grant_statement_1_2_3_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_2_3_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT,
				AseTypes.ASE_OPTION);
		// The rule pins once consumeTokens reports success. From then on a failure no longer rolls
		// back: the marker is dropped and the method still returns true, so the caller will not
		// try another alternative over this text.
		pinned_ = result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		// A pinned rule counts as matched for the caller even when result_ is false, because its
		// tokens are already consumed and its errors already recorded.
		return result_ || pinned_;
	}

	/**
	 * 'role' role_ref_list 'to' role_ref_list
	 */
	private static boolean grant_statement_1_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_3"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
		pinned_ = result_;
		// report_error_ records a failure but lets parsing go on. A bad first role list therefore
		// does not stop 'to' and the second list from being read, so one mistake yields one error
		// instead of losing the rest of the statement.
		result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
		// pinned_ comes first in the conjunction, so every later part is still parsed whenever the
		// rule is pinned. result_ comes last, so an earlier failure still leaves the rule marked
		// as failed inside the error section.
		result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_,
				AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO)) && result_;
		// The last part is not wrapped in report_error_; its failure reaches
		// exitErrorRecordingSection only through result_.
		result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'to' ('public' | user_ref_list)
	 */
	static boolean grant_to_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_to_clause"))
		{
			return false;
		}
		// The first token is checked before any marker or error section is created, so input that
		// does not match leaves the builder untouched.
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_TO))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		pinned_ = result_;
		result_ = result_ && grant_to_clause_1(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'public'
	 * | user_ref_list
	 */
	private static boolean grant_to_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_to_clause_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Alternatives are tried in order and the first match wins, so 'public' is checked before
		// user_ref_list.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PUBLIC);
		if (!result_)
		{
			result_ = user_ref_list(builder_, level_ + 1);
		}
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * identifier [with_compression_clause] [on_segment_clause]
	 */
	public static boolean hash_partition_definition(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
				"<hash partition definition>");
		result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
		result_ = result_ && hash_partition_definition_1(builder_, level_ + 1);
		result_ = result_ && hash_partition_definition_2(builder_, level_ + 1);
		// This rule has no pin. The ASE_PARTITION_DEFINITION node is built only when the whole
		// sequence succeeds; otherwise all of it is rolled back. The two optional parts return
		// true unless the recursion guard fails, so a failure here normally comes from the
		// identifier.
		if (result_)
		{
			marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
		}
		else
		{
			marker_.rollbackTo();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
				"_SECTION_GENERAL_", null);
		return result_;
	}

	/**
	 * [with_compression_clause]
	 */
	private static boolean hash_partition_definition_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition_1"))
		{
			return false;
		}
		// The clause is optional: its result is ignored and true is returned, so its absence is
		// never a failure.
		with_compression_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * [on_segment_clause]
	 */
	private static boolean hash_partition_definition_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_definition_2"))
		{
			return false;
		}
		on_segment_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * '(' hash_partition_definition (',' hash_partition_definition)* ')'
	 */
	static boolean hash_partition_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_
				&& AseGeneratedParserUtil.report_error_(builder_, hash_partition_definition(builder_, level_ + 1));
		// After '(' is consumed, the remaining definitions and ')' are still attempted after a
		// failure, so parsing can resume within the list.
		result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, hash_partition_list_2(builder_, level_ + 1))
				&& result_;
		// ')' is required. Without it result_ is false, but the pinned rule still returns true.
		result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * (',' hash_partition_definition)*
	 */
	private static boolean hash_partition_list_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list_2"))
		{
			return false;
		}
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!hash_partition_list_2_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			// If an iteration succeeds without moving the offset, repeating it would never end.
			// The guard call reports the empty match and the loop stops. Zero iterations also
			// return true, because the repetition is optional.
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "hash_partition_list_2");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * ',' hash_partition_definition
	 */
	private static boolean hash_partition_list_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partition_list_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The comma pins. A ',' followed by a bad definition still counts as an iteration: the
		// offset has advanced, so the loop continues and the error is reported instead of the
		// comma being handed back.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		pinned_ = result_;
		result_ = result_ && hash_partition_definition(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * 'hash' column_list_as_ref_list (number on_segment_list_clause? | hash_partition_list)
	 */
	static boolean hash_partitions_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_HASH))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HASH);
		pinned_ = result_;
		result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
				AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
		result_ = pinned_ && hash_partitions_clause_2(builder_, level_ + 1) && result_;
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * number on_segment_list_clause? | hash_partition_list
	 */
	private static boolean hash_partitions_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A number is tried before the parenthesised list. hash_partitions_clause_2_0 rolls back
		// its own marker on failure, so hash_partition_list starts from the same token.
		result_ = hash_partitions_clause_2_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = hash_partition_list(builder_, level_ + 1);
		}
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * number on_segment_list_clause?
	 */
	private static boolean hash_partitions_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		result_ = result_ && hash_partitions_clause_2_0_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * on_segment_list_clause?
	 */
	private static boolean hash_partitions_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_1"))
		{
			return false;
		}
		on_segment_list_clause(builder_, level_ + 1);
		return true;
	}

	/**
	 * 'identity'
	 */
	static boolean identity_constraint_definition(PsiBuilder builder_, int level_)
	{
		// This rule is a single token, so no recursion guard and no marker are used.
		return AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY);
	}

	/**
	 * 'fillfactor' '=' number_string
	 * | 'max_rows_per_page' '=' number_string
	 * | 'reservepagegap' '=' number_string
	 * | 'consumers' '=' number_string
	 * | 'ignore_dup_key'
	 * | 'sorted_data'
	 * | 'ignore_dup_row'
	 * | 'allow_dup_row'
	 * | 'statistics' 'using' number 'values'
	 */
	static boolean index_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// The first alternative that matches wins. Each key '=' value form rolls back entirely
		// when '=' or the number is missing, so the next alternative sees the original keyword
		// again.
		result_ = index_option_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = index_option_1(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = index_option_2(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = index_option_3(builder_, level_ + 1);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IGNORE_DUP_KEY);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SORTED_DATA);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IGNORE_DUP_ROW);
		}
		if (!result_)
		{
			result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLOW_DUP_ROW);
		}
		if (!result_)
		{
			result_ = index_option_8(builder_, level_ + 1);
		}
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'fillfactor' '=' number_string
	 */
	private static boolean index_option_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILLFACTOR);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'max_rows_per_page' '=' number_string
	 */
	private static boolean index_option_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'reservepagegap' '=' number_string
	 */
	private static boolean index_option_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_2"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'consumers' '=' number_string
	 */
	private static boolean index_option_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_3"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CONSUMERS);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'statistics' 'using' number 'values'
	 */
	private static boolean index_option_8(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_8"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Pin 0 means no pin. A partial 'statistics using' without a number and 'values' is undone
		// by the marker below.
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_STATISTICS, AseTypes.ASE_USING);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * 'local' 'index' [index_partition_tail (',' index_partition_tail)*]
	 */
	static boolean index_partition_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause"))
		{
			return false;
		}
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LOCAL))
		{
			return false;
		}
		boolean result_ = false;
		boolean pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The rule pins once consumeTokens succeeds. The partition tails after the keywords are
		// optional and index_partition_clause_2 always returns true, so the outcome depends on the
		// keywords alone.
		result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_LOCAL, AseTypes.ASE_INDEX);
		pinned_ = result_;
		result_ = result_ && index_partition_clause_2(builder_, level_ + 1);
		if (!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
				"_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	/**
	 * [index_partition_tail (',' index_partition_tail)*]
	 */
	private static boolean index_partition_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2"))
		{
			return false;
		}
		// The result is ignored: a missing or malformed first tail is rolled back by
		// index_partition_clause_2_0 and leaves the clause as just 'local' 'index'.
		index_partition_clause_2_0(builder_, level_ + 1);
		return true;
	}

	/**
	 * index_partition_tail (',' index_partition_tail)*
	 */
	private static boolean index_partition_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail(builder_, level_ + 1);
		result_ = result_ && index_partition_clause_2_0_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * (',' index_partition_tail)*
	 */
	private static boolean index_partition_clause_2_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1"))
		{
			return false;
		}
		int offset_ = builder_.getCurrentOffset();
		while (true)
		{
			if (!index_partition_clause_2_0_1_0(builder_, level_ + 1))
			{
				break;
			}
			int next_offset_ = builder_.getCurrentOffset();
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_partition_clause_2_0_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	/**
	 * ',' index_partition_tail
	 */
	private static boolean index_partition_clause_2_0_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Unlike the comma in hash_partition_list_2_0, this one is not pinned. A ',' without a
		// valid tail is rolled back and ends the repetition, leaving the comma for the caller.
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		result_ = result_ && index_partition_tail(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * index_partition_tail_0 index_partition_tail_1
	 */
	static boolean index_partition_tail(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail_0(builder_, level_ + 1);
		result_ = result_ && index_partition_tail_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * index_partition_tail_0_0
	 * | index_partition_tail_0_1
	 */
	private static boolean index_partition_tail_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = index_partition_tail_0_0(builder_, level_ + 1);
		if (!result_)
		{
			result_ = index_partition_tail_0_1(builder_, level_ + 1);
		}
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * partition reference &'on'
	 */
	private static boolean index_partition_tail_0_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// A partition reference is accepted only when 'on' follows it. Otherwise the reference is
		// rolled back and index_partition_tail_0_1 starts from the same position.
		result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1,
				SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
		result_ = result_ && index_partition_tail_0_0_1(builder_, level_ + 1);
		if (!result_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		return result_;
	}

	/**
	 * &'on' (lookahead, nothing is consumed)
	 */
	private static boolean index_partition_tail_0_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_1"))
		{
			return false;
		}
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
		// The marker is always rolled back, whether or not 'on' matched, so the 'on' stays in
		// place for the following rule. result_ only reports whether it was present.
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_",
				null);
		return result_;
	}

  /* ********************************************************** */
  // statement_recover sql_index_reference
  private static boolean index_partition_tail_0_1(PsiBuilder builder_, int level_) {
    // Both parts are required. If the index reference fails after statement_recover succeeded, the
    // rollback also undoes whatever statement_recover consumed.
    if (!recursion_guard_(builder_, level_, "index_partition_tail_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // on_segment_clause?
  private static boolean index_partition_tail_1(PsiBuilder builder_, int level_) {
    // Optional part: the result of on_segment_clause is ignored, so this always succeeds,
    // including on empty input.
    if (!recursion_guard_(builder_, level_, "index_partition_tail_1")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (using clustered index_column_list_as_ref_list = simple_expression with max number key) | ((clustered | nonclustered)? index_column_list_as_ref_list with_options_clause(key_option)? on_segment_clause?)
  static boolean key_definition_tail(PsiBuilder builder_, int level_) {
    // The "using clustered ... with max N key" form is tried first. A partial match of it is
    // rolled back before the general form starts from the same token.
    if (!recursion_guard_(builder_, level_, "key_definition_tail")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_definition_tail_0(builder_, level_ + 1);
    if (!r_) r_ = key_definition_tail_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // using clustered index_column_list_as_ref_list = simple_expression with max number key
  private static boolean key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Every step from here on must match. One failure rolls the whole alternative back, so nothing
    // from this form is kept.
    r_ = consumeTokens(builder_, 0, ASE_USING, ASE_CLUSTERED);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && consumeTokens(builder_, 0, ASE_WITH, ASE_MAX);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_KEY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (clustered | nonclustered)? index_column_list_as_ref_list with_options_clause(key_option)? on_segment_clause?
  private static boolean key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_definition_tail_1_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_2(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_3(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (clustered | nonclustered)?
  private static boolean key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    // The clustered/nonclustered keyword is optional, so this always returns true. An absent
    // keyword leaves the position unchanged.
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_0")) return false;
    key_definition_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // clustered | nonclustered
  private static boolean key_definition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!r_) r_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // with_options_clause(key_option)?
  private static boolean key_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_2")) return false;
    // Each option in the clause is parsed by key_option. A missing clause is not an error.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean key_definition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_definition_tail_1_3")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // fillfactor_key_option | max_rows_per_page_key_option | reservepagegap_key_option | dml_logging_option
  static boolean key_option(PsiBuilder builder_, int level_) {
    // The first matching option wins. dml_logging_option is only tried after all three "name =
    // number" forms fail on the same input.
    if (!recursion_guard_(builder_, level_, "key_option")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = key_option_0(builder_, level_ + 1);
    if (!r_) r_ = key_option_1(builder_, level_ + 1);
    if (!r_) r_ = key_option_2(builder_, level_ + 1);
    if (!r_) r_ = dml_logging_option(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // fillfactor = number_string
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_FILLFACTOR);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // max_rows_per_page = number_string
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // reservepagegap = number_string
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    r_ = r_ && consumeToken(builder_, ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // left_paren number (comma number)? right_paren
  static boolean length_and_precision_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition")) return false;
    // Fails fast without creating a marker when no "(" is next.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // The "(" is the pin. Once it is consumed, p_ stays true and the rule returns true even for
    // input like "(10" with no ")". The marker is then kept instead of being rolled back.
    p_ = r_;
    r_ = r_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The element call sits before "&& r_", so it still runs after an earlier failure as long as
    // the "(" was consumed. For "(10, 2)" this takes ", 2"; for "(10)" it matches nothing and
    // still succeeds.
    r_ = p_ && report_error_(builder_, length_and_precision_definition_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    // Rolls back only when even the "(" was not matched. Any input after the pin is kept.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (comma number)?
  private static boolean length_and_precision_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition_2")) return false;
    length_and_precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // comma number
  private static boolean length_and_precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_and_precision_definition_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ASE_COMMA);
    r_ = r_ && parseNumber(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // left_paren number right_paren
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    // Same pin scheme as length_and_precision_definition, but only a single number is allowed
    // inside the parentheses.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // left_paren (list_partition_list | range_partition_definition) (comma (list_partition_list | range_partition_definition))* right_paren
  static boolean list_or_range_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    // The first element may be a parenthesised list_partition_list or a
    // range_partition_definition. The list form is tried first.
    r_ = r_ && report_error_(builder_, list_or_range_partition_list_1(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, list_or_range_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // (comma (list_partition_list | range_partition_definition))*
  private static boolean list_or_range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2")) return false;
    // Remembers the position so the loop can stop if an iteration reports success without
    // consuming any input. Without this, such an iteration would repeat forever.
    int offset_ = builder_.getCurrentOffset();
    while (list_or_range_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Reached only when an element succeeded without moving the position. The loop ends
        // instead of spinning on the same offset.
        empty_element_parsed_guard_(builder_, offset_, "list_or_range_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma (list_partition_list | range_partition_definition)
  private static boolean list_or_range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma is the pin. After a comma, a malformed element still returns true, so the comma is
    // kept and the surrounding loop goes on.
    r_ = consumeToken(builder_, ASE_COMMA);
    p_ = r_;
    r_ = r_ && list_or_range_partition_list_2_0_1(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  /* ********************************************************** */
  // (!values identifier)? values simple_expression with_compression_clause? on_segment_clause?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    // Builds an ASE_PARTITION_DEFINITION node only when every part matches. On any failure it
    // rolls back completely, because nothing here is pinned.
    if (!recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<list partition definition>");
    // The leading name is optional. For "p1 values (1)" it consumes "p1"; for "values (1)" it
    // consumes nothing.
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ASE_VALUES);
    r_ = r_ && parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    if (r_) m_.done(ASE_PARTITION_DEFINITION);
    else m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_GENERAL_", null);
    return r_;
  }

  // (!values identifier)?
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !values identifier
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // The lookahead keeps the VALUES keyword from being read as the partition name.
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    r_ = r_ && parseIdentifier(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // !values
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when VALUES is not next.
    r_ = !consumeToken(builder_, ASE_VALUES);
    // Always rolls back, so the lookahead never consumes input whatever its result.
    m_.rollbackTo();
    r_ = exitErrorRecordingSection(builder_, level_, r_, false, "_SECTION_NOT_", null);
    return r_;
  }

  // with_compression_clause?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // left_paren list_partition_definition (comma list_partition_definition)* right_paren
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list")) return false;
    // A list of list partitions must open with "(". Otherwise this returns false at once, and
    // list_or_range_partition_list falls back to range_partition_definition.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ASE_LEFT_PAREN);
    p_ = r_;
    // Requires at least one definition. Once "(" is consumed, a bad or missing first definition
    // still lets the rest of the list and the ")" be attempted.
    r_ = r_ && report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    r_ = p_ && report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && consumeToken(builder_, ASE_RIGHT_PAREN) && r_;
    if (!r_ && !p_) m_.rollbackTo();
    else m_.drop();
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // (comma list_partition_definition)*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (list_partition_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "list_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' list_partition_definition
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule without consuming input once the nesting depth is too great.
    // Every nested call passes level_ + 1, so the depth grows by one per rule.
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error-recording section wraps the pinned sequence. A failure after the pin is then
    // reported at this point instead of being silently backtracked.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // The comma is the pin, so once it is consumed the rule commits. For a comma followed by
    // something that is not a partition definition, result_ is false but pinned_ is true. The
    // marker is then dropped, the comma stays consumed and the method returns true, so an
    // incomplete item after a comma becomes an error rather than being undone.
    pinned_ = result_;
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    // Roll back only when nothing was committed. A failure before the comma leaves the input
    // exactly as it was.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // Once pinned, the section exit reports the failure. The return below still counts a pinned
    // failure as a match.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
    list_partitions_clause ::= 'list'
     column_list_as_ref_list
     list_partition_list
   */
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // Look-ahead check that fails before any marker is created when the clause cannot start with
    // 'list' here.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LIST);
    // The clause is pinned on 'list', so everything after it is parsed with error reporting
    // instead of backtracking.
    pinned_ = result_;
    // report_error_ records a missing or broken column list as an error, but parsing continues to
    // the partition list.
    result_ = result_ && report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first so the partition list is attempted even when the column list failed.
    // result_ comes last so that earlier failure still shows in the outcome.
    result_ = pinned_ && list_partition_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'lock' | 'unlock'
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // Look-ahead for either keyword, so a non-matching token costs no marker.
    if (!nextTokenIs(builder_, ASE_LOCK) && !nextTokenIs(builder_, ASE_UNLOCK)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOCK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /*
        login_option ::=
            'login' ('profile' ('ignore' | <login profile reference>) | 'script' string)
          | 'suid' uint
          | 'fullname' string
          | 'password' 'expiration' uint
          | 'min' 'password' 'length' uint
          | 'max' 'failed' 'attempts' uint
          | 'default' ('database' <catalog reference> | 'language' <identifier>)
          | 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
          | 'exempt' 'inactive' 'lock' true_false
   */
  static boolean login_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. Each failed alternative rolls
    // back its own marker, so the next one starts at the same token. They differ by leading
    // keyword: 'login', 'suid', 'fullname', 'password', 'min', 'max', 'default', 'authenticate',
    // 'exempt'.
    result_ = login_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_option_5(builder_, level_ + 1);
    if (!result_) result_ = login_option_6(builder_, level_ + 1);
    if (!result_) result_ = login_option_7(builder_, level_ + 1);
    if (!result_) result_ = login_option_8(builder_, level_ + 1);
    // When no alternative matched, the input is left unconsumed and false is returned. No error is
    // reported at this level.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'login' ('profile' ('ignore' | <login profile reference>) | 'script' string)
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LOGIN);
    // A sub-option is required after 'login'. A bare 'login' rolls back to before the keyword.
    result_ = result_ && login_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'profile' ('ignore' | <login profile reference>) | 'script' string
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'profile' is tried before 'script'. Both have distinct leading keywords, so the order does
    // not change which one matches.
    result_ = login_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'profile' ('ignore' | <login profile reference>)
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_PROFILE);
    result_ = result_ && login_option_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ignore' | <login profile reference>
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'ignore' is tried before the reference, so the keyword is not taken as a profile name.
    result_ = consumeToken(builder_, ASE_IGNORE);
    // The profile name becomes a login-profile reference element, not a plain identifier.
    if (!result_) result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'script' string
  private static boolean login_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'suid' uint
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SUID);
    // The grammar says uint, but only parseNumber is applied here.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'fullname' string
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_FULLNAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // password expiration uint
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With 0 as the pin argument, the whole keyword sequence must match. If 'password' is present
    // but 'expiration' is not, the rollback below undoes the consumed 'password'.
    result_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'min' 'password' 'length' uint
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This starts with 'min', so it never competes with the 'password' 'expiration' alternative
    // even though both contain 'password'.
    result_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'max' 'failed' 'attempts' uint
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_option_6_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' catalog_reference | 'language' identifier
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_6_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference>
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The database name becomes an SQL catalog reference. The 'language' branch takes a bare
    // identifier instead.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'language' identifier
  private static boolean login_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    // consumeIdentifier gives a plain identifier with no reference element, so no resolution is
    // attached to the language name.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ase' | 'ldap' | 'pam' | 'kerberos' | 'any'
  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each method name is a single token, so at most one of these calls succeeds.
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'exempt' 'inactive' 'lock' true_false
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The trailing 'lock' is consumed as part of this fixed sequence and is not parsed through
    // lock_unlock.
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    // true_false is parsed by AseOtherParsing, shared with the 'track' 'lastlogin' profile option.
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  //          | 'login' 'script' string
  //          | 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  //          | 'track' 'lastlogin' true_false
  //          | ...
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is the same ordered choice as login_option, but over the profile option set. Here
    // 'login' must be followed by 'script', whereas login_option also accepts 'login' 'profile'.
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    // No profile option matched, so nothing is consumed and the caller decides how to proceed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'default' ('database' <catalog reference> | 'language' <identifier>)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference> | 'language' <identifier>
  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = login_profile_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'database' <catalog reference>
  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'language' <identifier>
  private static boolean login_profile_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'login' 'script' string
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required. A lone 'login' is undone by the rollback, leaving the token for
    // the next alternative.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'authenticate' 'with' ('ase' | 'ldap' | 'pam' | 'kerberos' | 'any')
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'ase' | 'ldap' | 'pam' | 'kerberos' | 'any'
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'track' 'lastlogin' true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'track' and 'lastlogin' must both be present before the true/false value is read.
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && AseOtherParsing.true_false(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "stale" "period" number period_unit?
  private static boolean login_profile_option_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_STALE, AseTypes.ASE_PERIOD);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    // The unit step always succeeds, so overall success here depends only on the keywords and the
    // number.
    r = r && login_profile_option_4_3(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // period_unit?
  private static boolean login_profile_option_4_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3")) return false;
    // The result is ignored because the unit is optional. On failure the inner rule rolls back, so
    // "stale period 30" parses as well as "stale period 30 d".
    login_profile_option_4_3_0(b, l + 1);
    return true;
  }

  // "d" | "D" | "w" | "W" | "m" | "M" | "y" | "Y"
  private static boolean login_profile_option_4_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The letters are tried in order and the first match wins. If none match, the marker rewinds
    // and nothing is consumed.
    r = AseGeneratedParserUtil.consumeToken(b, "d");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "D");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "w");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "W");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "m");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "y");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "Y");
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "profile" "id" number
  private static boolean login_profile_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PROFILE, AseTypes.ASE_ID);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "owner" ("loginame" "only" login_reference | user_reference) ("preserve" "permissions")?
  static boolean modify_owner_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause")) return false;
    // Cheap rejection before any marker or error section is created; nothing is consumed on this
    // path.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_OWNER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OWNER);
    p = r; // pin = 1
    // report_error_ wraps the result so a missing owner target is flagged while parsing goes on.
    r = r && AseGeneratedParserUtil.report_error_(b, modify_owner_clause_1(b, l + 1));
    // Because the call comes before "&& r", the optional "preserve permissions" part is still
    // parsed after a failed owner target. Moving r to the front would skip it.
    r = p && modify_owner_clause_2(b, l + 1) && r;
    // Once "owner" is consumed (p true), the consumed tokens are kept even if later parts failed.
    // Only an unmatched first keyword rewinds the builder.
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when incomplete, so callers stop trying
    // other alternatives after "owner".
    return r || p;
  }

  // "loginame" "only" login_reference
  //           | user_reference
  private static boolean modify_owner_clause_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = modify_owner_clause_1_0(b, l + 1);
    // Tried only after the "loginame only" form fails and rolls back, so "loginame x" without
    // "only" is re-read from "loginame" as a user reference.
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "loginame" "only" login_reference
  private static boolean modify_owner_clause_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_LOGINAME, AseTypes.ASE_ONLY);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // ("preserve" "permissions")?
  private static boolean modify_owner_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2")) return false;
    modify_owner_clause_2_0(b, l + 1);
    return true;
  }

  // "preserve" "permissions"
  private static boolean modify_owner_clause_2_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PRESERVE, AseTypes.ASE_PERMISSIONS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "create" "plan" string string ("into" identifier)? ("and" "set" variable_reference)?
  public static boolean nodef_create_plan_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_CREATE, AseTypes.ASE_PLAN);
    // Once both keywords are consumed, the statement node at 161 is always produced, even if the
    // strings or tails are missing.
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseString(b, l + 1));
    // Each step checks p rather than r, so a missing first string still lets the second string and
    // the optional tails be parsed. Example: "create plan 'q' 'p' into g and set @v".
    r = p && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.parseString(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, nodef_create_plan_statement_4(b, l + 1)) && r;
    r = p && nodef_create_plan_statement_5(b, l + 1) && r;
    if (r || p) {
      // done() creates an ASE_NODEF_CREATE_PLAN_STATEMENT node covering everything consumed,
      // including a partial parse.
      m.done(AseTypes.ASE_NODEF_CREATE_PLAN_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    // The returned r is replaced by the exit call's result. The caller still sees true whenever
    // the statement was pinned.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ("into" identifier)?
  private static boolean nodef_create_plan_statement_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4")) return false;
    nodef_create_plan_statement_4_0(b, l + 1);
    return true;
  }

  // "into" identifier
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INTO);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // ("and" "set" variable_reference)?
  private static boolean nodef_create_plan_statement_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5")) return false;
    nodef_create_plan_statement_5_0(b, l + 1);
    return true;
  }

  // "and" "set" variable_reference
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_AND, AseTypes.ASE_SET);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "on" identifier
  static boolean on_segment_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ON);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean on_segment_list_clause(PsiBuilder b, int l) { // "on" "(" identifier (, identifier)* ")" ;
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ON);
    p = r; // pin = 1
    // After "on" is pinned, a missing "(" is flagged but the identifier and the list are still
    // attempted.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_LEFT_PAREN));
    r = p && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeIdentifier(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.report_error_(b, on_segment_list_clause_3(b, l + 1)) && r;
    // The closing paren is not wrapped in report_error_, so its absence only clears r. The clause
    // still returns true through p.
    r = p && AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_RIGHT_PAREN) && r;
    if (r || p) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (, identifier)*
  private static boolean on_segment_list_clause_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3")) return false;
    int c = b.getCurrentOffset();
    while (on_segment_list_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // stop when an element consumed nothing, to avoid looping forever
      if (c == next) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, c, "on_segment_list_clause_3");
        break;
      }
      c = next;
    }
    // Zero repetitions are valid, so "on (seg1)" succeeds with the loop never entering.
    return true;
  }

  // , identifier
  private static boolean on_segment_list_clause_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    // A comma without a following identifier rolls back to before the comma, leaving it for the
    // caller.
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "="?
  static boolean opt_eq(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_eq")) return false;
    // Always true whether or not "=" is present. The token is consumed only when it is there.
    AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_OP_EQ);
    return true;
  }

  // size_clause?
  static boolean opt_size_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_size_clause")) return false;
    // Always true; an absent size clause is not an error.
    size_clause(b, l + 1);
    return true;
  }

  // "partition" "by" (range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause)
  public static boolean partitioning_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Success requires both "partition" and "by". Only then does p pin the clause and a node get
    // created at 318.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, AseTypes.ASE_PARTITION, AseTypes.ASE_BY);
    p = r; // pin = 1
    r = r && partitioning_clause_2(b, l + 1);
    if (r || p) {
      m.done(AseTypes.ASE_PARTITIONING_CLAUSE);
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause
  private static boolean partitioning_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in this order and the first success wins. A later kind is reached
    // only if every earlier one returned false.
    r = range_partitions_clause(b, l + 1);
    if (!r) r = hash_partitions_clause(b, l + 1);
    if (!r) r = list_partitions_clause(b, l + 1);
    if (!r) r = roundrobin_partitions_clause(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "passwd" password
  static boolean passwd_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_PASSWD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PASSWD);
    p = r; // pin = 1
    r = r && password(b, l + 1);
    if (r || p) {
      // drop() creates no node of its own, so the keyword and password stay children of the
      // enclosing node.
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // password = identifier | string
  static boolean password(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "password")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // An identifier is tried first. A string is accepted only when the token is not an identifier.
    r = AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // reference
  static boolean pathname(PsiBuilder b, int l) {
    // There is no recursion guard or marker here; the depth is passed on as l + 1.
    return AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  // "update" "statistics" | "delete" "statistics"
  // | "select" | "insert" | "delete" | "update" | "references"
  // | "truncate" "table" | "decrypt" | "execute"
  // | permission_10
  static boolean permission(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The two-word forms must be tried before the bare "update" and "delete" at 399-400. Otherwise
    // "update statistics" would match "update" alone and leave "statistics" unconsumed.
    r = permission_0(b, l + 1);
    if (!r) r = permission_1(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_SELECT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_INSERT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DELETE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UPDATE);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_REFERENCES);
    if (!r) r = permission_7(b, l + 1);
    // The single-token alternatives need no marker of their own. A failed consumeToken leaves the
    // position unchanged for the next try.
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DECRYPT);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_EXECUTE);
    if (!r) r = permission_10(b, l + 1);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "update" "statistics"
  private static boolean permission_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_UPDATE, AseTypes.ASE_STATISTICS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "delete" "statistics"
  private static boolean permission_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_DELETE, AseTypes.ASE_STATISTICS);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // "truncate" "table"
  private static boolean permission_7(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "permission_7")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_TRUNCATE, AseTypes.ASE_TABLE);
    if (r) {
      m.drop();
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  // TRANSFER TABLE
  private static boolean permission_10(PsiBuilder b, int l) {
    // Every rule first checks the nesting depth l, which each nested call raises by one. Too deep
    // a nesting fails the rule at once.
    if (!recursion_guard_(b, l, "permission_10")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ASE_TRANSFER, ASE_TABLE);
    if (!r) {
      // Rolls back so that a TRANSFER without a following TABLE consumes nothing.
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // permission (',' permission)*
  static boolean permission_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = permission(b, l + 1);
    // Pin: once the first permission is parsed, the list counts as matched. A later failure keeps
    // the consumed tokens and lets the error section report it instead of rolling back.
    p = r;
    r = r && permission_list_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' permission)*
  private static boolean permission_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list_1")) return false;
    int c = b.getCurrentOffset();
    while (permission_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would never end. The guard
      // reports the empty match and stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "permission_list_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' permission
  private static boolean permission_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && permission(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p means a comma followed by a bad or missing permission still reports
    // success. The comma stays consumed and the error is recorded, so a trailing comma is not
    // silently rolled back.
    return r || p;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY key_definition_tail
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_key_definition")) return false;
    // Fast exit when the next token is neither CONSTRAINT nor PRIMARY; "<constraint>" is what the
    // expected-token message shows.
    if (!nextTokenIs(b, ASE_CONSTRAINT) && !nextTokenIs(b, ASE_PRIMARY) && replaceVariants(b, 2, "<constraint>"))
      return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, ASE_PRIMARY, ASE_KEY);
    // The pin is set only after both PRIMARY and KEY are consumed. From then on,
    // ASE_PRIMARY_KEY_DEFINITION is completed even if the key tail fails.
    p = r;
    r = r && key_definition_tail(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ASE_PRIMARY_KEY_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // PROCEDURE | PROC
  static boolean proc_or_procedure(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "proc_or_procedure")) return false;
    // Quick check before marking. PROC and PROCEDURE are distinct tokens, so the order of the two
    // tries does not change the result.
    if (!nextTokenIs(b, ASE_PROC) && !nextTokenIs(b, ASE_PROCEDURE)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_PROCEDURE);
    if (!r) r = consumeToken(b, ASE_PROC);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // [!VALUES name] VALUES '<=' '(' (MAX | expression) (',' (MAX | values_expression))* ')'
  //     [with_compression_clause] [on_segment_clause]
  public static boolean range_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<range partition definition>");
    r = range_partition_definition_0(b, l + 1);
    r = r && consumeToken(b, ASE_VALUES);
    // "<=" is matched by its text, not by a token type.
    r = r && consumeToken(b, "<=");
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && range_partition_definition_4(b, l + 1);
    r = r && range_partition_definition_5(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    r = r && range_partition_definition_7(b, l + 1);
    r = r && range_partition_definition_8(b, l + 1);
    // No pin here: any failed part rolls back the whole definition, so the caller sees a clean
    // false with nothing consumed.
    if (r) {
      m.done(ASE_PARTITION_DEFINITION);
    } else {
      m.rollbackTo();
    }
    // The pin is false because this rule never commits on a partial match.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [!VALUES name]
  private static boolean range_partition_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0")) return false;
    range_partition_definition_0_0(b, l + 1);
    return true;
  }

  // !VALUES name
  private static boolean range_partition_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = range_partition_definition_0_0_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // !VALUES
  private static boolean range_partition_definition_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: this succeeds only when the next token is not VALUES, and the marker is
    // always rolled back, so nothing is consumed either way. The optional partition name is
    // therefore parsed only when the definition does not start with VALUES.
    r = !consumeToken(b, ASE_VALUES);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // MAX | expression
  private static boolean range_partition_definition_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_MAX);
    // The first bound goes through parseSimpleExpression at priority 0, while later bounds use
    // values_expression. Changing one does not change the other.
    if (!r) r = parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // (',' (MAX | values_expression))*
  private static boolean range_partition_definition_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5")) return false;
    int c = b.getCurrentOffset();
    while (range_partition_definition_5_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "range_partition_definition_5");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' (MAX | values_expression)
  private static boolean range_partition_definition_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_COMMA);
    r = r && range_partition_definition_5_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_MAX);
    if (!r) r = AseDmlParsing.values_expression(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // [with_compression_clause]
  private static boolean range_partition_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_7")) return false;
    with_compression_clause(b, l + 1);
    return true;
  }

  // [on_segment_clause]
  private static boolean range_partition_definition_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_8")) return false;
    on_segment_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' range_partition_definition (',' range_partition_definition)*  ')'
  static boolean range_partition_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, range_partition_definition(b, l + 1));
    // The p && ... && r order runs the remaining parts whenever '(' was consumed, even after an
    // earlier part failed. This lets parsing recover up to ')', while r still records any earlier
    // failure.
    r = p && report_error_(b, range_partition_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' range_partition_definition)*
  private static boolean range_partition_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list_2")) return false;
    int c = b.getCurrentOffset();
    while (range_partition_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "range_partition_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && range_partition_definition(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_clause")) return false;
    // Returns false without consuming anything unless the clause starts with RANGE. After RANGE is
    // consumed, the clause is pinned.
    if (!nextTokenIs(b, ASE_RANGE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_RANGE);
    p = r;
    // The partition list is still attempted when the column list fails, so errors in both parts
    // are reported.
    r = r && report_error_(b, AseGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && range_partition_list(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // FROM (PUBLIC | user_ref_list)
  static boolean revoke_from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_from_clause")) return false;
    if (!nextTokenIs(b, ASE_FROM)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_FROM);
    p = r;
    r = r && revoke_from_clause_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_from_clause_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_PUBLIC);
    // PUBLIC is tried before the user list. Either one completes the FROM clause.
    if (!r) r = user_ref_list(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // REVOKE [GRANT OPTION FOR] (ALL ... revoke_from_clause ... | ... | default_permissions_clause)
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, ASE_REVOKE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_REVOKE);
    p = r;
    r = r && report_error_(b, revoke_statement_1(b, l + 1));
    // The action part is parsed even if the optional GRANT OPTION FOR part reported an error, as
    // long as REVOKE was consumed.
    r = p && revoke_statement_2(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ASE_REVOKE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ GRANT OPTION FOR]
  private static boolean revoke_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1")) return false;
    revoke_statement_1_0(b, l + 1);
    return true;
  }

  //  GRANT OPTION FOR
  private static boolean revoke_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_GRANT, ASE_OPTION, ASE_FOR);
    p = r;
    // Since p equals r, this rolls back exactly when GRANT OPTION FOR did not match, leaving the
    // optional part empty.
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALL ... revoke_from_clause ...
  //     | ...
  //     | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Alternatives are tried in order and the first success wins. A failed alternative must leave
    // the position unchanged for the next one to start at the same token.
    r = revoke_statement_2_0(b, l + 1);
    if (!r) r = revoke_statement_2_1(b, l + 1);
    if (!r) r = revoke_statement_2_2(b, l + 1);
    if (!r) r = revoke_statement_2_3(b, l + 1);
    if (!r) r = default_permissions_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ALL ... revoke_from_clause ...
  private static boolean revoke_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_ALL);
    p = r;
    r = r && report_error_(b, revoke_statement_2_0_1(b, l + 1));
    r = p && report_error_(b, revoke_statement_2_0_2(b, l + 1)) && r;
    r = p && report_error_(b, revoke_from_clause(b, l + 1)) && r;
    // Once ALL is consumed, this alternative returns true even if the rest fails.
    // revoke_statement_2 then never tries its later alternatives for input starting with ALL.
    r = p && revoke_statement_2_0_4(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PRIVILEGES?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so the guard sees how deep the current chain of rules
    // is.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    // Optional keyword: the result of consumeToken is ignored, so the method succeeds whether or
    // not PRIVILEGES is present.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // securable?
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // (permission_list securable with_predicates_clause? revoke_from_clause CASCADE?)
  private static boolean revoke_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = permission_list(builder_, level_ + 1);
    // The pin is taken only from the first element. From here on the marker is dropped instead of
    // rolled back, even if the rest is broken.
    pinned_ = result_;
    // For the second element pinned_ equals result_, so result_ && is the same test as pinned_ &&.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so this element is still parsed after an earlier
    // element failed. It is skipped only when nothing was pinned.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    // The last element is not wrapped in report_error_. Its failure reaches
    // exitErrorRecordingSection only through result_.
    result_ = pinned_ && revoke_statement_2_1_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete branch still returns true, so the caller does not try another
    // alternative.
    return result_ || pinned_;
  }

  // with_predicates_clause?
  private static boolean revoke_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CASCADE);
    return true;
  }

  // (command_list revoke_from_clause)
  private static boolean revoke_statement_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    // Plain result_ && means revoke_from_clause is parsed only after command_list matched. It is
    // not wrapped in report_error_.
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ROLE role_ref_list FROM role_ref_list)
  private static boolean revoke_statement_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // ROLE alone pins this branch. A later missing FROM or role list is reported, not rolled back.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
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
  // PASSWD '\'password\' | PASSWD EXPIRATION days | MIN PASSWD LENGTH min-length | MAX FAILED_LOGINS max-attempts
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PASSWD '\'password\' | PASSWD EXPIRATION days
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '\'password\' | EXPIRATION days
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The string form is tried before EXPIRATION. PASSWD followed by neither fails, and
    // role_option_0 rolls back the PASSWD too.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPIRATION days
  private static boolean role_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXPIRATION);
    // EXPIRATION without a number fails this alternative and restores the position before
    // EXPIRATION.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MIN PASSWD LENGTH min-length
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin position 0, all three keywords must match in sequence. For example, MIN PASSWD
    // without LENGTH fails and rolls back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX FAILED_LOGINS max-attempts
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    // A number is required after MAX FAILED_LOGINS. Otherwise the whole option rolls back.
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
  // role_ref (COMMA role_ref)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first role reference pins the list. A trailing part that fails is reported, and the
    // references already parsed are kept.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA role_ref)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    // The start offset is recorded so that an iteration that succeeds without consuming input can
    // be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but did not advance would loop forever. The guard reports it and
      // the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "role_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true unless the recursion guard
    // fails.
    return true;
  }

  // COMMA role_ref
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A COMMA pins the item. A comma with no following role reference is kept and returned as
    // true, so the loop continues to the next offset check.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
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
  // id with_compression_clause? on_segment_clause?
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label names this rule in error messages. The rule has no pin, so any missing part rolls
    // the whole definition back.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    if (result_) {
      // The ASE_PARTITION_DEFINITION node is only created on a full match. On failure nothing is
      // left in the tree.
      marker_.done(AseTypes.ASE_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_compression_clause?
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LPAREN roundrobin_partition_definition (COMMA roundrobin_partition_definition)* RPAREN
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // This is a cheap look-ahead. If the next token is not '(', the method returns without
    // creating a marker or an error section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_;
    // After '(' is consumed, a missing first definition or comma list is reported, and the parser
    // still looks for ')'.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // A missing ')' leaves result_ false, but the pinned list is still kept and returned as true.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "roundrobin_partition_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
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
  // ROUNDROBIN ((number on_segment_list_clause? | roundrobin_partition_list))
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    // ROUNDROBIN must be the next token. Once it is consumed, the clause is pinned.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    pinned_ = result_;
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (number on_segment_list_clause? | roundrobin_partition_list)
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The count form is tried first. It fails at once on '(', and then the parenthesised list is
    // tried from the same position.
    result_ = roundrobin_partitions_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number with no segment clause is still a full match, because the segment part is optional.
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_segment_list_clause?
  private static boolean roundrobin_partitions_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_1")) return false;
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first statement that matches wins, so the order of these calls sets the priority when
    // statement prefixes overlap.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Only '(' or ON can start either form. Any other token fails fast, without a marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)
        && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column-list form is tried first. If it fails without a pin, it rolls back, and
    // securable_clause starts from the same token.
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON table_ref
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // A parsed column list pins this form. A later missing ON or table reference is reported
    // instead of falling back to securable_clause.
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The ASE_TABLE_COLUMN_LIST node is also created for a pinned but incomplete match, so
      // partial input still gets its node.
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON securable_clause_1, pinned after ON
  static boolean securable_clause(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause"))
      return false;
    // This cheap check on the next token skips the marker and the error section when the clause
    // cannot start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    pinned_ = result_;
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    // Once ON is consumed the clause is committed. Tokens already read stay consumed and the
    // marker is dropped, so the error is reported here and the caller does not backtrack to try
    // another branch.
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure still returns true, so the caller moves on after ON even when nothing valid
    // follows it.
    return result_ || pinned_;
  }

	// BUILTIN function reference
	//   | reference !LeftParenthesis
	//   | table_column_list
	private static boolean securable_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = securable_clause_1_0(builder_, level_ + 1);
		// Order matters. BUILTIN is tried first so "BUILTIN f" becomes a function reference rather
		// than a plain reference.
		if (!result_) result_ = securable_clause_1_1(builder_, level_ + 1);
		// A name followed by "(" is refused by the previous branch and only reaches this
		// alternative.
		if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// BUILTIN function reference
	private static boolean securable_clause_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
		result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// reference !LeftParenthesis
	private static boolean securable_clause_1_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
		// This succeeds only when the reference is not followed by "(". The check consumes
		// nothing.
		result_ = result_ && securable_clause_1_1_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// !LeftParenthesis
	private static boolean securable_clause_1_1_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		// The marker is always rolled back, so the negative lookahead never consumes input,
		// whether or not "(" was there.
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

  public static boolean service_alias_definition(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition"))
      return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both ALIAS and an identifier are required. If either is missing, the rollback removes the
    // node.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS)
      && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if(result_)
    {
      marker_.done(AseTypes.ASE_RENAME_TO_CLAUSE);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

	// SECURE LeftParenthesis service_security_option service_security_option? RightParenthesis
	//   | USERPATH String
	//   | service_alias_definition
	static boolean service_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = service_option_0(builder_, level_ + 1);
		if (!result_) result_ = service_option_1(builder_, level_ + 1);
		// The alias form is tried last. It consumes nothing unless the next token is ALIAS.
		if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// SECURE LeftParenthesis service_security_option service_security_option? RightParenthesis
	private static boolean service_option_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		result_ = result_ && service_security_option(builder_, level_ + 1);
		result_ = result_ && service_option_0_3(builder_, level_ + 1);
		// The closing parenthesis is required. Without it the whole SECURE option rolls back and
		// the next alternative is tried.
		result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// service_security_option?
	private static boolean service_option_0_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
		// The second security option is optional, so this always returns true, e.g. both "SECURE
		// (SSL)" and "SECURE (CLEAR SSL)" are accepted.
		service_security_option(builder_, level_ + 1);
		return true;
	}

	// USERPATH String
	private static boolean service_option_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
		result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// service_parameter_definition (Comma service_parameter_definition)*
	static boolean service_param_definition_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = service_parameter_definition(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && service_param_definition_list_1(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// (Comma service_parameter_definition)*
	private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
		int offset_ = builder_.getCurrentOffset();
		// A pinned element returns true after a comma even if the definition after it failed. The
		// comma has moved the offset, so the loop keeps going.
		while (service_param_definition_list_1_0(builder_, level_ + 1))
		{
			int next_offset_ = builder_.getCurrentOffset();
			// stop when an element matched without consuming input
			if (offset_ == next_offset_)
			{
				AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "service_param_definition_list_1");
				break;
			}
			offset_ = next_offset_;
		}
		return true;
	}

	// Comma service_parameter_definition
	private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
		pinned_ = result_;
		result_ = result_ && service_parameter_definition(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	public static boolean service_parameter_definition(PsiBuilder builder_, int level_)
	{
		if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition"))
			return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<service parameter definition>");
		// The order is fixed: name, type, optional "= expr", optional OUTPUT, e.g. "p int = 5
		// OUTPUT". The last two always succeed, so only a missing name or type fails.
		result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1)
      && type_element(builder_, level_ + 1)
      && service_parameter_definition_2(builder_, level_ + 1)
      && service_parameter_definition_3(builder_, level_ + 1);
		if(result_)
		{
			marker_.done(AseTypes.ASE_PARAMETER_DEFINITION);
		}
		else
		{
			// On failure everything is rolled back, so no partial ASE_PARAMETER_DEFINITION node is
			// left behind.
			marker_.rollbackTo();
		}
		// Nothing is pinned here, so a failure goes back to the caller unchanged.
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
		return result_;
	}

	// (= simple expression)?
	private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
		// The result is ignored on purpose. An absent or broken "= expr" is rolled back inside and
		// the optional part still succeeds.
		service_parameter_definition_2_0(builder_, level_ + 1);
		return true;
	}

	// = simple expression
	private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// OUTPUT?
	private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
		// OUTPUT is optional. A missing token is not an error, so the result is not checked.
		AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTPUT);
		return true;
	}

	// LeftParenthesis service_param_definition_list RightParenthesis
	//    | !AS service_param_definition_list
	static boolean service_parameter_list(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = service_parameter_list_0(builder_, level_ + 1);
		if (!result_) result_ = service_parameter_list_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// LeftParenthesis service_param_definition_list RightParenthesis
	private static boolean service_parameter_list_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
		pinned_ = result_;
		result_ = result_
      && AseGeneratedParserUtil.report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
		// The pinned_ test comes first so the closing parenthesis is still consumed when the list
		// inside failed. The && result_ at the end keeps that failure in the result.
		result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		// After "(" this branch always returns true, so service_parameter_list does not fall
		// through to the unparenthesized form.
		return result_ || pinned_;
	}

	// !AS service_param_definition_list
	private static boolean service_parameter_list_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
		boolean result_ = false, pinned_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
		// The !AS check consumes nothing but still pins. Any next token other than AS commits to
		// this branch, and it returns true even if the list fails.
		result_ = service_parameter_list_1_0(builder_, level_ + 1);
		pinned_ = result_;
		result_ = result_ && service_param_definition_list(builder_, level_ + 1);
		if(!result_ && !pinned_)
		{
			marker_.rollbackTo();
		}
		else
		{
			marker_.drop();
		}
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
		return result_ || pinned_;
	}

	// !AS
	private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
		// The lookahead is rolled back below. The only effect is that this branch refuses input
		// that starts with AS.
		result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
		marker_.rollbackTo();
		result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
		return result_;
	}

	// CLEAR
	//   | SSL
	static boolean service_security_option(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_security_option")) return false;
		// Only CLEAR or SSL can start this rule. Any other token fails before a marker is created.
		if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CLEAR) && !AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_SSL)) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLEAR);
		if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SSL);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

  // = number_string, pinned after =
  static boolean size_clause(PsiBuilder builder_, int level_)
  {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_clause"))
      return false;
    // Returns false without consuming anything when the next token is not "=".
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_OP_EQ)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The clause is committed after "=". A missing number_string is reported but the method still
    // returns true.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

	// = (Number | String)
	//    | FROM Number (TO Number)?
	//    | (TO Number)?
	static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = size_or_from_to_opt_clause_0(builder_, level_ + 1);
		if (!result_) result_ = size_or_from_to_opt_clause_1(builder_, level_ + 1);
		// The last alternative always succeeds, so this rule never fails except through the
		// recursion guard. It may match no tokens at all.
		if (!result_) result_ = size_or_from_to_opt_clause_2(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// = (Number | String)
	private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
		result_ = result_ && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// Number | String
	private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		// Number is tried before String. Each attempt that fails is rolled back by the callee or
		// by this marker.
		result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// FROM Number (TO Number)?
	private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FROM);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		// The "TO n" part is optional, so "FROM 1" alone is enough. "FROM 1 TO" with no number
		// keeps only "FROM 1".
		result_ = result_ && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// (TO Number)?
	private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
		// The result is ignored. A lone TO with no number is rolled back and nothing is consumed.
		size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
		return true;
	}

	// TO Number
	private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

	// (TO Number)?
	private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
		// When no TO follows, this succeeds without consuming anything. That is why the whole
		// clause is optional.
		size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
		return true;
	}

	// TO Number
	private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_)
	{
		if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
		boolean result_ = false;
		PsiBuilder.Marker marker_ = builder_.mark();
		result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO);
		result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
		if (!result_) marker_.rollbackTo(); else marker_.drop();
		return result_;
	}

  // Alternatives are tried in order and the first match wins, so constraint forms are checked
  // before column_definition. recursion_guard_ fails the rule when the nesting level passed in
  // through level_ gets too deep.
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    // On failure the builder is reset to the marker, so a partly matched alternative leaves no
    // tokens consumed. On success the marker is dropped and no extra node is created.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // One element of a column/constraint list. A constraint is tried before a column definition.
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The recording section is closed at the exit call below with
    // comma_paren_semicolon_recover_parser_. A failed element is then recovered from there, so the
    // enclosing list can go on with the next element.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The result after recovery replaces the raw result. Callers see the value returned here, not
    // the one from the alternatives above.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // The rule takes the form LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    // This is a cheap early exit: without a leading LEFT_PAREN no marker or error section is
    // opened at all.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    // From here on the rule is pinned. Once the parenthesis is consumed, the rule reports success
    // even if the rest fails, and errors are reported in place instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    // The sub-parse comes before "&& result_", so the remaining elements are still parsed after
    // the first element fails. Only the combined result carries the failure.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    // RIGHT_PAREN is still attempted after earlier failures, for the same reason.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    // A pinned rule never rolls back. Consumed tokens stay in the tree together with any reported
    // errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned_ is true the rule counts as matched, even if result_ is false.
    return result_ || pinned_;
  }

  // (COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    // Zero or more "COMMA table_element" pairs. The rule returns true however many match,
    // including none.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma. After a comma the pair counts as matched even when table_element fails,
    // so the list loop keeps going. The offset has already moved past the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MAX_ROWS_PER_PAGE OP_EQ number_string|EXP_ROW_SIZE OP_EQ number_string|
  //     RESERVEPAGEGAP OP_EQ number_string|IDENTITY_GAP OP_EQ simple_expression|
  //  	TRANSFER TABLE on_off|dml_logging_option|COMPRESSION OP_EQ (NONE|PAGE|ROW)|
  //     LOB_COMPRESSION OP_EQ (OFF|number_string)
  static boolean table_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in this order, and the first complete match is kept.
    // dml_logging_option sits in the fifth slot, between TRANSFER TABLE and COMPRESSION.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_3(builder_, level_ + 1);
    if (!result_) result_ = table_option_4(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX_ROWS_PER_PAGE OP_EQ number_string
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    // Any missing keyword, OP_EQ or number resets to the marker, so the next alternative starts
    // from the option's first token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXP_ROW_SIZE OP_EQ number_string
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXP_ROW_SIZE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESERVEPAGEGAP OP_EQ number_string
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTITY_GAP OP_EQ simple_expression
  private static boolean table_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_IDENTITY_GAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The value is a simple expression here, not just a number as in the options above. It is
    // parsed from priority 0.
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRANSFER TABLE on_off
  private static boolean table_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRANSFER and TABLE must both appear, in this order. A partial match falls through to the
    // rollback below.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_TRANSFER, AseTypes.ASE_TABLE);
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPRESSION OP_EQ (NONE|PAGE|ROW)
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE|PAGE|ROW
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the three keywords NONE, PAGE and ROW are accepted. Anything else fails the whole
    // COMPRESSION option.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB_COMPRESSION OP_EQ (OFF|number_string)
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOB_COMPRESSION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && table_option_7_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OFF|number_string
  private static boolean table_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is tried before number_string.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // THREAD COUNT OP_EQ number_string|POOL DESCRIPTION OP_EQ string|IDLE TIMEOUT OP_EQ number_string
  static boolean thread_pool_option(PsiBuilder builder_, int level_) {
    // The options are THREAD COUNT, POOL DESCRIPTION and IDLE TIMEOUT. Each takes OP_EQ and a
    // value, and exactly one of them is parsed per call.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = thread_pool_option_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_1(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // THREAD COUNT OP_EQ number_string
  private static boolean thread_pool_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_THREAD, AseTypes.ASE_COUNT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // POOL DESCRIPTION OP_EQ string
  private static boolean thread_pool_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_DESCRIPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The description value must be a string, not a number_string.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDLE TIMEOUT OP_EQ number_string
  private static boolean thread_pool_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IDLE, AseTypes.ASE_TIMEOUT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement)+ | statement
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // One or more "IF UPDATE(column) ... statement" blocks. If no block matches, the body is a
    // single statement.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_body_0(builder_, level_ + 1);
    // trigger_body_0_0 is not pinned, so input that starts with IF UPDATE but is malformed is
    // fully rolled back and parsed again here as a plain statement.
    if (!result_) result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement)+
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first block is required. The loop below runs only if it matched.
    result_ = trigger_body_0_0(builder_, level_ + 1);
    // The offset is taken after the first block, so the empty-iteration check compares against the
    // position after it.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_body_0_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0");
        break;
      }
      offset_ = next_offset_;
    }
    // If the first block failed, the builder is reset. Extra blocks that fail only end the loop
    // and leave earlier blocks in place.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IF UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))* statement
  private static boolean trigger_body_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IF and UPDATE must appear together, followed by a parenthesized short column reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IF, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    // Any number of AND/OR conditions may follow, including none. This call never fails on its own
    // account.
    result_ = result_ && trigger_body_0_0_5(builder_, level_ + 1);
    // The guarded statement is required. Without it the whole block is rolled back.
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression))*
  private static boolean trigger_body_0_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5")) return false;
    // The loop runs the same way as table_element_list_2: it always returns true, and a
    // non-advancing iteration stops it.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!trigger_body_0_0_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_body_0_0_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (AND|OR) (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN|simple_expression)
  private static boolean trigger_body_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The operator and its operand must both match. A trailing AND or OR with no operand is rolled
    // back, so the loop stops before it.
    result_ = trigger_body_0_0_5_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_0_0_5_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND|OR
  private static boolean trigger_body_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN)|simple_expression
  private static boolean trigger_body_0_0_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The UPDATE(column) form is tried before a general simple expression, so it wins whenever it
    // matches completely.
    result_ = trigger_body_0_0_5_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE LEFT_PAREN short_column_reference RIGHT_PAREN
  private static boolean trigger_body_0_0_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // A single shared instance, passed to table_element as the recovery parser. It runs the recovery
  // rule one level deeper than the caller.
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  /**
   * Matches one column type: a built-in type keyword, possibly with a length or precision clause,
   * or else a user-defined type. Alternatives are tried in the order written and the first match
   * wins, so reordering them changes which rule claims a token sequence.
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    // A failed recursion guard counts as no match, and nothing has been consumed or marked yet.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // The marker is opened before any alternative runs, so a failed attempt can rewind the builder
    // to the start of the type.
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is labelled "<type>", so a failure here is recorded against the type element as
    // a whole.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Plain keyword types take no clause and consume exactly one token.
    result_ = consumeToken(builder_, ASE_BIGINT);
    if (!result_) result_ = consumeToken(builder_, ASE_INTEGER);
    if (!result_) result_ = consumeToken(builder_, ASE_INT);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, ASE_TINYINT);
    // From here most sub-rules are pinned at their first token. Once that token is consumed they
    // report success even if the rest does not follow, so the alternatives after them are not
    // tried.
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_REAL);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLMONEY);
    if (!result_) result_ = consumeToken(builder_, ASE_MONEY);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLDATETIME);
    if (!result_) result_ = consumeToken(builder_, ASE_DATETIME);
    if (!result_) result_ = consumeToken(builder_, ASE_DATE);
    if (!result_) result_ = consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = type_element_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_22(builder_, level_ + 1);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = type_element_24(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_UNICHAR);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_TEXT);
    if (!result_) result_ = consumeToken(builder_, ASE_UNITEXT);
    if (!result_) result_ = type_element_35(builder_, level_ + 1);
    if (!result_) result_ = type_element_36(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_IMAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_BIT);
    // user_type is tried last, so every keyword alternative above gets the first claim on the
    // token.
    if (!result_) result_ = user_type(builder_, level_ + 1);
    // Only a successful match becomes an ASE_TYPE_ELEMENT node. On failure the builder rewinds to
    // where the type began, so the caller sees no consumed tokens.
    if (result_) {
      marker_.done(ASE_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule passes false for pinned, so its final result is simply whether some alternative
    // matched.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

    /**
     * Matches the two-token sequence UNSIGNED BIGINT, with no length clause.
     */
    private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_UNSIGNED,ASE_BIGINT);
    pinned_=result_;
    // pinned_ mirrors result_ here, so the marker is rolled back exactly when the token pair did
    // not match and kept otherwise.
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    // Because pinned_ equals result_, this returns the match result unchanged.
    return result_||pinned_;
  }

    private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Same shape as type_element_5, with the ASE_INSIGNED token before ASE_INT.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_INSIGNED,ASE_INT);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_7(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_UNSIGNED,ASE_SMALLINT);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Once NUMERIC is consumed the rule is committed. The precision clause after it is optional.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NUMERIC);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_8_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_8_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8_1")) return false;
    // The clause's own result is ignored and true is returned, so NUMERIC matches both with and
    // without a precision clause.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Same as the NUMERIC rule: DECIMAL commits the rule and any precision clause is optional.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_DECIMAL);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_9_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // DEC follows the same pattern as NUMERIC and DECIMAL.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_DEC);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_10_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // FLOAT accepts only the optional single length clause, not the length-and-precision form.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_FLOAT);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_11_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_definition
    private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    // As with the precision clauses, the length clause's result is discarded, so FLOAT alone
    // matches.
    length_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // DOUBLE PRECISION is matched as a keyword pair with no length clause.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_DOUBLE,ASE_PRECISION);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_20(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_20")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Unlike the numeric rules, the length clause here is required. A missing clause makes result_
    // false, but the pin keeps CHARACTER consumed, drops the marker instead of rewinding, and the
    // rule still returns true.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_CHARACTER);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_21(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_21")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // CHAR behaves like CHARACTER: the length clause is required, but the pin keeps the keyword on
    // failure.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_CHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_22(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_22")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_VARCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_23(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_23")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Two keywords are consumed before the required length clause. If the clause is missing,
    // result_ is false while pinned_ stays true, so the rule still reports success.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_CHARACTER,ASE_VARYING);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_24(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_24")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_CHAR,ASE_VARYING);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_26(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_26")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_27(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_27")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // NATIONAL CHARACTER takes a required length clause and is handled like the single-keyword
    // character rules.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_NATIONAL,ASE_CHARACTER);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_28")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_NATIONAL,ASE_CHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_29")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // NVARCHAR follows the same pinned, required-length pattern as VARCHAR.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NVARCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // NCHAR VARYING length_definition
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    // Each type_element_N below pins on its leading keywords: once they match, a missing or bad
    // length still keeps the consumed tokens and returns true, so no other type alternative is
    // tried.
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_NCHAR, ASE_VARYING);
    // From here on a failure is reported inside the section and the partial parse is kept rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this alternative owns the input even if
    // length_definition failed.
    return result_ || pinned_;
  }

  // NATIONAL CHAR VARYING length_definition
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same as the NATIONAL CHARACTER form but with the short CHAR keyword; both must stay, or one
    // spelling stops parsing.
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHAR, ASE_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NATIONAL CHARACTER VARYING length_definition
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY length_definition
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_BINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARBINARY length_definition
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_VARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE key_definition_tail
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Cheap lookahead that returns false before any marker is made; the check accepts UNIQUE as
    // the first token, so the rule may begin without a CONSTRAINT clause.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_UNIQUE)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    // Pin is on the second element: only after UNIQUE is seen does a bad key_definition_tail stop
    // being a plain mismatch.
    pinned_ = result_; // pin = 2
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is closed with its element type even when the tail is incomplete, so
      // the tree always has a constraint node to attach errors to.
      marker_.done(ASE_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // user_reference (COMMA user_reference)*
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first user reference is required; an empty list fails here and rolls back.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA user_reference)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    // The loop stops when an iteration succeeds without moving the offset; without this check a
    // zero-width match would spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "user_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds; a single reference with no comma is a
    // full list.
    return true;
  }

  // COMMA user_reference
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // After a comma, a missing reference is an error inside this list rather than the end of it.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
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
  // !reserved_keyword user_type_reference length_and_precision_definition?
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // No pin: any failure rolls back the whole rule, so a reserved word is never taken as a user
    // type name.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !reserved_keyword
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead: the marker is always rolled back, so no tokens are consumed whatever the
    // result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when the next input is not a reserved keyword.
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_2")) return false;
    // Optional part: the result is ignored so a type with no length or precision still matches.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH COMPRESSION OP_EQ (NONE | PAGE | ROW)
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    // Cheap exit before a marker is made; the WITH clauses below share this check.
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_COMPRESSION);
    pinned_ = result_; // pin = 1
    // A missing '=' is recorded as an error but parsing goes on to the value, so "WITH COMPRESSION
    // PAGE" still yields a usable tree.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // pinned_ comes first so the value list is still tried after a missing '='; result_ is checked
    // last so that earlier error is kept.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NONE);
    // NONE, PAGE and ROW are exclusive keywords, so the order of the tries does not change the
    // result.
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH passwd_clause
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WITH);
    // After WITH the clause is committed; a bad password part is reported here instead of letting
    // another WITH clause try.
    pinned_ = result_; // pin = 1
    result_ = result_ && passwd_clause(builder_, level_ + 1);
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
  // WITH ((ALL | NO) PREDICATES | identifier)
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ALL/NO PREDICATES form is tried before a bare identifier, so those keyword sequences
    // take the keyword path first.
    result_ = with_predicates_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ALL | NO) PREDICATES
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_PREDICATES);
    // ALL or NO without PREDICATES fails as a whole and rolls back, and the identifier alternative
    // is tried next.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL | NO
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_NO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH (STATIC | MASTER) KEY
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    // No pin: WITH STATIC or WITH MASTER without KEY rolls back fully, leaving WITH for other
    // clauses to match.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_STATIC);
    if (!result_) result_ = consumeToken(builder_, ASE_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Shared static parser handles let the grammar pass these rules as values, for example to list
   * or recovery helpers; each adds one level so the recursion guard still counts depth.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };
}
