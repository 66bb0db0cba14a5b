package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parse rules for DB2 routine clauses. Each rule returns true on a match, and on failure rolls
 * back to its start marker so no tokens are consumed. Helper rules drop their marker and so build
 * no tree node of their own.
 */
public class Db2PlParsing {

  // AS LOCATOR
  private static boolean returns_ex_clause_1_1_2_0(PsiBuilder builder_, int level_) {
    // A false from the depth guard makes the rule fail without consuming input; every nested call
    // passes level_ + 1 so the guard can track depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returns_ex_clause_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_AS, Db2Types.DB2_LOCATOR);
    if (!result_) {
      // Restores "AS" when "LOCATOR" does not follow it, so a lone AS stays available to other
      // rules.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier server_type_1
  static boolean server_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && server_type_1(builder_, level_ + 1);
    // Both parts must succeed, but the second is optional and always returns true, so this fails
    // only when no identifier is present.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // server_type_1_0?
  private static boolean server_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type_1")) return false;
    // The result is ignored on purpose: the suffix is optional, so absence is still a match.
    server_type_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '/'
  //           identifier
  private static boolean server_type_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_type_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "/");
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // With "X/" followed by a non-identifier, the "/" is rolled back too, and server_type then
    // matches only "X", leaving "/" for the caller.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // string | DOT_INTS_TOKEN | float | number
  static boolean server_version(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_version")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins; each failed attempt consumes
    // nothing, so the next one starts at the same token.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT_INTS_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.parseFloat(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier
  public static boolean simple_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error section named "<simple variable definition>" so a missing identifier is
    // reported under that name.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<simple variable definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      // Only a successful identifier produces a DB2_VARIABLE_DEFINITION node; on failure nothing
      // is built and the position is restored.
      marker_.done(Db2Types.DB2_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Passes false for pinned, so a failed parse here counts as a plain non-match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // SOURCE procedure_reference source_procedure_clause_2 source_procedure_clause_3 FOR SERVER server_reference
  public static boolean source_procedure_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause")) return false;
    // A cheap look-ahead that leaves before a marker or error section is opened, so a non-matching
    // token costs nothing and records no error.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SOURCE)) return false;
    boolean result_ = false, pinned_ = false;
    // Pin point: after SOURCE is consumed the clause is committed and will not roll back, whatever
    // follows.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SOURCE);
    pinned_ = result_;
    // The procedure reference runs only if SOURCE matched; report_error_ records a failure here
    // instead of aborting, so parsing continues to the tokens after it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // Once SOURCE is pinned, each later part is parsed even if an earlier one failed, because
    // result_ is tested last; this keeps recovery going so one bad part does not hide the rest of
    // the clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, source_procedure_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, source_procedure_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_FOR, Db2Types.DB2_SERVER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
    // Rollback happens only when nothing was pinned, and with the nextTokenIs check above that
    // means only when SOURCE itself did not match.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is closed even after a partial failure past SOURCE, so broken input such as
      // "SOURCE p FOR" still yields a DB2_SOURCE_PROCEDURE_CLAUSE node covering what was read.
      marker_.done(Db2Types.DB2_SOURCE_PROCEDURE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when later parts failed, so callers do
    // not retry other alternatives over text already claimed here.
    return result_ || pinned_;
  }

  // source_procedure_clause_2_0?
  private static boolean source_procedure_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2")) return false;
    source_procedure_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' ')' | NUMBER OF PARAMETERS number
  private static boolean source_procedure_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For "( 3 )" the first alternative fails at "3" and rolls back the "(", so the second
    // alternative starts from the same "(".
    result_ = source_procedure_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = source_procedure_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' ')'
  private static boolean source_procedure_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NUMBER OF PARAMETERS number
  private static boolean source_procedure_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three words must follow in order, and a number must come after them, or the whole phrase
    // rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NUMBER, Db2Types.DB2_OF,
        Db2Types.DB2_PARAMETERS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // source_procedure_clause_3_0?
  private static boolean source_procedure_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_3")) return false;
    source_procedure_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // UNIQUE ID string
  private static boolean source_procedure_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "source_procedure_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_UNIQUE, Db2Types.DB2_ID);
    // "UNIQUE ID" with no string after it rolls back both keywords.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // specific_synonym_definition
  //               | WITH RETURN TO (CALLER ALL | CLIENT (ALL | '(' number (',' number)* ')'))
  //               | SQL
  //               | CONTAINS SQL
  //               | (MODIFIES | READS) SQL DATA
  //               | DETERMINISTIC
  //               | EXTERNAL ACTION
  //               | NO (SQL | EXTERNAL ACTION)
  //               | NOT DETERMINISTIC
  static boolean sourced_procedure_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried top to bottom and the first match wins; the single-keyword forms SQL
    // and DETERMINISTIC begin with tokens other than CONTAINS, MODIFIES, READS, NO and NOT, so
    // this order does not shadow the longer forms.
    result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) result_ = sourced_procedure_option_3(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
    if (!result_) result_ = sourced_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_7(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH RETURN TO sourced_procedure_option_1_3
  private static boolean sourced_procedure_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_RETURN,
        Db2Types.DB2_TO);
    // "WITH RETURN TO" alone is not enough; without CALLER ALL or a CLIENT form after it, all
    // three keywords are restored.
    result_ = result_ && sourced_procedure_option_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLER ALL | CLIENT sourced_procedure_option_1_3_1_1
  private static boolean sourced_procedure_option_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sourced_procedure_option_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = sourced_procedure_option_1_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CALLER ALL
  private static boolean sourced_procedure_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CALLER, Db2Types.DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CLIENT sourced_procedure_option_1_3_1_1
  private static boolean sourced_procedure_option_1_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CLIENT);
    result_ = result_ && sourced_procedure_option_1_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL
  //                 | '(' number (',' number)* ')'
  private static boolean sourced_procedure_option_1_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    // The list form is tried only when ALL is absent; for example "CLIENT (1, 2, 3)".
    if (!result_) result_ = sourced_procedure_option_1_3_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' number (',' number)* ')'
  private static boolean sourced_procedure_option_1_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // The repetition always succeeds, so "(1)" is accepted with zero extra numbers.
    result_ = result_ && sourced_procedure_option_1_3_1_1_1_2(builder_, level_ + 1);
    // With "(1,)" the loop rolls back the trailing ",", the ")" check then fails on it, and the
    // whole list rolls back, making the CLIENT form fail as well.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' number)*
  private static boolean sourced_procedure_option_1_3_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2")) return false;
    // Guards the loop against an iteration that succeeds without moving the offset; without this
    // check the loop would never end.
    int offset_ = builder_.getCurrentOffset();
    while (sourced_procedure_option_1_3_1_1_1_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Reports an element that matched empty input, then stops the loop and still returns true,
        // since zero repetitions are allowed.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_,
            "sourced_procedure_option_1_3_1_1_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' number
  private static boolean sourced_procedure_option_1_3_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_1_3_1_1_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTAINS SQL
  private static boolean sourced_procedure_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CONTAINS, Db2Types.DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (MODIFIES|READS) SQL DATA
  private static boolean sourced_procedure_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sourced_procedure_option_4_0(builder_, level_ + 1);
    // "READS SQL" without DATA fails here and rolls back the READS or MODIFIES token as well.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SQL, Db2Types.DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODIFIES|READS
  private static boolean sourced_procedure_option_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MODIFIES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean sourced_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO sourced_procedure_option_7_1
  private static boolean sourced_procedure_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
    // "NO" must be followed by SQL or EXTERNAL ACTION; "NO EXTERNAL" alone rolls back, NO
    // included.
    result_ = result_ && sourced_procedure_option_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL
  //                 | EXTERNAL ACTION
  private static boolean sourced_procedure_option_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) result_ = sourced_procedure_option_7_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTERNAL ACTION
  private static boolean sourced_procedure_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_7_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT DETERMINISTIC
  private static boolean sourced_procedure_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sourced_procedure_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_DETERMINISTIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // sqlstate_or_condition specific_condition_compiled_value_1
  static boolean specific_condition_compiled_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_compiled_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sqlstate_or_condition(builder_, level_ + 1);
    // Both parts must match; otherwise the position is restored to before the first part.
    result_ = result_ && specific_condition_compiled_value_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
