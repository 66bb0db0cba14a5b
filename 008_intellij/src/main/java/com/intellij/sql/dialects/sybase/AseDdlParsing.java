package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parses ALTER DATABASE and ALTER ENCRYPTION KEY. Each rule method returns true with the builder
 * moved past what it matched, or false with the builder back where it started. The level_ passed
 * down grows by one per call, so recursion_guard_ can stop runaway nesting.
 */
public class AseDdlParsing {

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
}
