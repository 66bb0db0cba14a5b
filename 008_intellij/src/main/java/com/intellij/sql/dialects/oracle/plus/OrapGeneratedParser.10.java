package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  // Stateless and shared by every parse. It wraps non_separator so it can be passed as a callback
  // to consumeAllTokensUpTo, adding one to the nesting level like a direct call.
  final static GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  // Accepts either "!" or "$", matched by token text. On failure the marker rewinds the builder so
  // the caller sees untouched input.
  private static boolean os_command_statement_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. When nesting is too deep it reports no match instead of
    // recursing further.
    if (!recursion_guard_(builder_, level_, "os_command_statement_0")) return false;
    boolean result_ = false;
    // Rules use the same marker pattern throughout: rollbackTo on failure restores the position,
    // and drop on success keeps the consumed tokens without creating a tree node.
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "!");
    if (!result_) {
      result_ = consumeToken(builder_, "$");
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_NOPARALLEL | ORAP_PARALLEL NUMBER?
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // A fast pre-check that rejects without creating a marker unless one of the two keywords is
    // next.
    if (!nextTokenIs(builder_, ORAP_NOPARALLEL) && !nextTokenIs(builder_, ORAP_PARALLEL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOPARALLEL is tried first. The PARALLEL branch is reached only if it fails.
    result_ = consumeToken(builder_, ORAP_NOPARALLEL);
    if (!result_) {
      result_ = parallel_clause_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_PARALLEL NUMBER?
  private static boolean parallel_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PARALLEL);
    // Short-circuit: the optional number is tried only after PARALLEL has been consumed.
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER?
  private static boolean parallel_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The number is optional, so its result is ignored and this rule always succeeds.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*)
  //     | ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)* ) ORAP_UNTIL (ORAP_CONSISTENT ORAP_WITH)? ORAP_CONTROLFILE
  static boolean partial_database_recovery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice. The first alternative starts with TABLESPACE or DATAFILE and the second with
    // STANDBY, so at most one can match a given start.
    result_ = partial_database_recovery_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partial_database_recovery_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TABLESPACE);
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_0_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' file_name_or_number)*
  private static boolean partial_database_recovery_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more ", file" pairs. A failed pair rolls itself back, so a trailing comma is left
    // unconsumed for the caller.
    while (true) {
      if (!partial_database_recovery_0_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A match that consumed nothing would loop forever. empty_element_parsed_guard_ is called
      // and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partial_database_recovery_0_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    // A repetition never fails, even with zero matches.
    return true;
  }

  // ',' file_name_or_number
  private static boolean partial_database_recovery_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ",");
    result_ = result_ && file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_STANDBY (ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)* ) ORAP_UNTIL (ORAP_CONSISTENT ORAP_WITH)? ORAP_CONTROLFILE
  private static boolean partial_database_recovery_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All five parts must match in order. A failure anywhere, including a missing CONTROLFILE at
    // the end, rolls back to before STANDBY.
    result_ = consumeToken(builder_, ORAP_STANDBY);
    result_ = result_ && partial_database_recovery_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_UNTIL);
    result_ = result_ && partial_database_recovery_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORAP_CONTROLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list | ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partial_database_recovery_1_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = partial_database_recovery_1_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_TABLESPACE tablespace_list
  private static boolean partial_database_recovery_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TABLESPACE);
    result_ = result_ && tablespace_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_DATAFILE file_name_or_number (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_DATAFILE);
    result_ = result_ && partial_database_recovery_1_1_1_1(builder_, level_ + 1);
    result_ = result_ && partial_database_recovery_1_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // file_name_or_number
  private static boolean partial_database_recovery_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' file_name_or_number)*
  private static boolean partial_database_recovery_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same no-progress loop guard as the DATAFILE list in the first alternative.
    while (true) {
      if (!partial_database_recovery_1_1_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partial_database_recovery_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' file_name_or_number
  private static boolean partial_database_recovery_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ",");
    result_ = result_ && file_name_or_number(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ORAP_CONSISTENT ORAP_WITH)?
  private static boolean partial_database_recovery_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_3")) return false;
    // CONSISTENT WITH is optional, so this rule always succeeds.
    partial_database_recovery_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_CONSISTENT ORAP_WITH
  private static boolean partial_database_recovery_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partial_database_recovery_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens are needed in order. If either is missing the marker rewinds, so a lone
    // CONSISTENT is not consumed and CONTROLFILE is then checked at that spot.
    result_ = consumeTokens(builder_, 0, ORAP_CONSISTENT, ORAP_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('PASSWORD' | 'PASSW') identifier?
  static public boolean password_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement")) return false;
    // When neither keyword is next, replaceVariants decides whether to give up at once. If it
    // returns false, parsing goes on and the keyword match below fails.
    if (!nextTokenIs(builder_, ORAP_PASSW) && !nextTokenIs(builder_, ORAP_PASSWORD)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Opened before the first token and closed after the marker is finished, so the section covers
    // the whole statement.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = password_statement_0(builder_, level_ + 1);
    // Once the keyword matches, the statement is pinned. From then on a node is always produced
    // and the method reports success even if the tail fails.
    pinned_ = result_;
    result_ = result_ && password_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A pinned but partial statement still becomes an ORAP_PASSWORD_STATEMENT node, so later
      // statements keep their own structure.
      marker_.done(ORAP_PASSWORD_STATEMENT);
    }
    // The section's outcome replaces result_. The return below still succeeds whenever the keyword
    // was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PASSWORD' | 'PASSW'
  private static boolean password_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PASSWORD);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PASSW);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier?
  private static boolean password_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "password_statement_1")) return false;
    // The user name is optional. "PASSWORD" on its own is a complete statement.
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ('PAUSE' | 'PAU') followed by the tokens consumed with non_separator_parser_
  static public boolean pause_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement")) return false;
    // Same early exit through replaceVariants as in password_statement.
    if (!nextTokenIs(builder_, ORAP_PAU) && !nextTokenIs(builder_, ORAP_PAUSE)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = pause_statement_0(builder_, level_ + 1);
    // Pinned on the keyword, as in password_statement.
    pinned_ = result_;
    result_ = result_ && pause_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_PAUSE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PAUSE' | 'PAU'
  private static boolean pause_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PAUSE);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PAU);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tokens consumed with non_separator_parser_
  private static boolean pause_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pause_statement_1")) return false;
    // The result of consumeAllTokensUpTo is ignored. "PAUSE" with nothing after it still succeeds.
    consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  // ('PRINT' | 'PRI') SqlVariableReference*
  static public boolean print_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement")) return false;
    // Same early exit through replaceVariants as in password_statement.
    if (!nextTokenIs(builder_, ORAP_PRI) && !nextTokenIs(builder_, ORAP_PRINT)) {
      if (replaceVariants(builder_, 2, "<statement>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = print_statement_0(builder_, level_ + 1);
    // Pinned on the keyword, as in password_statement.
    pinned_ = result_;
    result_ = result_ && print_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORAP_PRINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'PRINT' | 'PRI'
  private static boolean print_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_PRI);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SqlVariableReference*
  private static boolean print_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "print_statement_1")) return false;
    // Zero or more variable references, so "PRINT" on its own is accepted. The offset check stops
    // the loop if a reference consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each reference becomes its own SQL_VARIABLE_REFERENCE node.
      if (!parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "print_statement_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // 'BOLD' | ('CENTER' | 'CE') | ('COL' NUMBER) | printspec_3 | printspec_4 | printspec_5 | printspec_6 | printspec_7
  static boolean printspec(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that matches wins and the rest are skipped. BOLD is
    // tried first, printspec_7 last.
    if (!recursion_guard_(builder_, level_, "printspec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_BOLD);
    if (!result_) {
      result_ = printspec_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = printspec_7(builder_, level_ + 1);
    }
    // Only reached when all eight alternatives fail. Each has already rewound its own input, so
    // this rollback leaves the position unchanged.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'CENTER' | 'CE'
  private static boolean printspec_1(PsiBuilder builder_, int level_) {
    // CENTER and its short form CE are both accepted.
    if (!recursion_guard_(builder_, level_, "printspec_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) {
      result_ = consumeToken(builder_, ORAP_CE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'COL' NUMBER
  private static boolean printspec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "printspec_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COL);
    // COL needs a number after it. Without one the marker rewinds past COL, and printspec goes on
    // to try printspec_3 from the same position.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
