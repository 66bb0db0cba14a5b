package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92DdlParsing {
  // SQL92_VARYING?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting gets too deep. Every rule here fails instead of
    // recursing without bound.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    // The result is ignored because VARYING is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VARYING);
    return true;
  }
  
  // SQL92_BIT SQL92_VARYING? length_definition
  private static boolean type_element_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_BIT);
    // Once BIT is consumed the rule is committed. A failure after this point is reported as an
    // error instead of undoing the consumed tokens.
    pinned_ = result_; // pin = 1
    // type_element_3_1 always returns true, so report_error_ here only passes that result through.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_3_1(builder_, level_ + 1));
    // pinned_ comes first so that length_definition still runs after a failed optional part, and
    // parsing goes on after an error. If result_ came first, the && would short-circuit and skip
    // the length.
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    // Rollback happens only when BIT itself was missing. Once pinned, the marker is dropped and
    // the partial input stays consumed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // exitErrorRecordingSection gets the final say on result_, so its return value replaces the
    // local result.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as matched even if its tail failed. This stops callers from trying
    // other alternatives on input that already began with BIT.
    return result_ || pinned_;
  }
  
  // SQL92_VARYING?
  private static boolean type_element_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_VARYING);
    return true;
  }
  
  // SQL92_NUMERIC scale_and_precision
  private static boolean type_element_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_NUMERIC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DECIMAL scale_and_precision
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DECIMAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DEC scale_and_precision
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_INTERVAL interval_type_tail
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_type_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_FLOAT length_definition
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_DOUBLE SQL92_PRECISION
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin index 1 is passed into consumeTokens, so a DOUBLE not followed by PRECISION is
    // handled inside that call rather than through a separate step.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_DOUBLE, SQL92_PRECISION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // (SQL92_TIMESTAMP | SQL92_TIME) length_definition type_element_14_2_0?
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, length_definition(builder_, level_ + 1));
    // pinned_ comes first so the optional WITH TIME ZONE suffix is still tried after a length
    // error. Putting result_ first would skip it.
    result_ = pinned_ && type_element_14_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // SQL92_TIMESTAMP | SQL92_TIME
  private static boolean type_element_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TIMESTAMP);
    // TIMESTAMP and TIME are separate tokens, and only one of them is consumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TIME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // type_element_14_2_0?
  private static boolean type_element_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2")) return false;
    // The result is ignored because the suffix is optional, so this rule always succeeds once past
    // the guard.
    type_element_14_2_0(builder_, level_ + 1);
    return true;
  }
  
  // SQL92_WITH SQL92_TIME SQL92_ZONE
  private static boolean type_element_14_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_WITH, SQL92_TIME, SQL92_ZONE);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name SQL92_UNIQUE column_list_as_ref_list table_constraint_attribute?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // This is a fast exit when the next token is neither CONSTRAINT nor UNIQUE. No marker is
    // created, and replaceVariants is given "<constraint>" as the expectation to report.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_UNIQUE) &&
      SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UNIQUE);
    // Pin 2 means the rule commits only after both constraint_name and UNIQUE have matched. A
    // failure before that rolls back fully.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // table_constraint_attribute is optional, and this call only fails if the recursion guard
    // trips.
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // table_constraint_attribute?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }
  
  // FOR (updatability_clause_1_0 | updatability_clause_1_1)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    // FOR is checked up front so that no marker or error section is opened when the clause cannot
    // start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(SQL92_UPDATABILITY_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  
  // updatability_clause_1_0 | updatability_clause_1_1
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    // The alternatives are tried in order, READ ONLY before UPDATE. Each one rolls back on its own
    // failure, so the second starts from the same position.
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // SQL92_READ SQL92_ONLY
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means the pair must match as a whole. On a partial match the rollback below undoes
    // READ.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, SQL92_READ, SQL92_ONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // SQL92_UPDATE updatability_clause_1_1_1?
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_UPDATE);
    // The OF part is optional, so UPDATE on its own succeeds.
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // updatability_clause_1_1_1_0?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }
  
  // SQL92_OF Sql92GeneratedParser.column_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_OF);
    result_ = result_ && Sql92GeneratedParser.column_list(builder_, level_ + 1);
    // If OF is not followed by a column list, OF is also rolled back and left for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // !<<reservedKeywordCondition>> followed by a domain reference
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_type_0(builder_, level_ + 1);
    // The domain reference is parsed only when the lookahead has passed. Otherwise a reserved
    // keyword would be read as a type name.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    // Rollback on failure leaves the input untouched for the other type alternatives.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
  
  // !<<reservedKeywordCondition>>
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead: it succeeds only when the next input is not a reserved
    // keyword.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // The marker is always rolled back, so this check never consumes tokens, whatever the outcome.
    marker_.rollbackTo();
    // The check is passed as not pinned, so a failed lookahead never commits the caller.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }
  
  /**
   * This is a shared Parser instance for error recovery. It delegates to
   * comma_paren_semicolon_recover one level deeper, so the recursion guard counts it.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
