package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeIdentifier;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseIdentifier;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseSimpleExpression;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseString;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;
import static com.intellij.sql.dialects.db2.Db2Ddl2Parsing.argument_type_list;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.or_replace;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.type_element;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_ADD;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CASE_WHEN_CLAUSE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CASE_WHEN_THEN_CLAUSE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_COLUMN_DEFINITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CONDITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CONDITION_DEFINITION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_FUNCTION_MAPPING_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_FUNCTION_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_PROCEDURE_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_CREATE_TYPE_MAPPING_STATEMENT;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_FOR;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_FUNCTION;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_INFIX;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_MAPPING;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_PROCEDURE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_SPECIFIC;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_SQLSTATE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_TYPE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_VALUE;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_WHEN;
import static com.intellij.sql.dialects.db2.Db2Types.DB2_WITH;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE;

public class Db2PlParsing {

  /**
   * Parser passed to with_options_clause for each option entry; it parses one ADD? key value
   * triple, one level deeper.
   */
  static final GeneratedParserUtilBase.Parser create_function_mapping_statement_6_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return Db2PlParsing.create_function_mapping_statement_6_0_0(builder_, level_ + 1);
    }
  };

  // <case when then clause>+
  private static boolean case_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one WHEN ... THEN clause is required. With zero clauses result_ is false and the
    // marker rolls back.
    result_ = case_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!case_when_then_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If a clause succeeded without moving the offset, the loop would spin forever on the same
      // input, so the guard is called and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "case_statement_1_1");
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

  // <else clause>?
  private static boolean case_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_statement_1_2")) return false;
    // The ELSE clause is optional: its result is ignored and the step always succeeds.
    else_clause(builder_, level_ + 1);
    return true;
  }

  // WHEN <expression>
  public static boolean case_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_when_clause")) return false;
    // Same early exit as case_when_then_clause when the next token is not WHEN.
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHEN);
    // Once WHEN is consumed the clause is committed: a missing expression still yields a
    // DB2_CASE_WHEN_CLAUSE node, and true is returned so the caller does not backtrack to another
    // alternative.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CASE_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <case when clause> <then clause>
  public static boolean case_when_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_when_then_clause")) return false;
    // Cheap lookahead: without WHEN, fail before creating a marker or an error-recording section.
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = case_when_clause(builder_, level_ + 1);
    // Committed once the WHEN clause parses. A missing THEN clause still produces
    // DB2_CASE_WHEN_THEN_CLAUSE and returns true.
    pinned_ = result_;
    result_ = result_ && then_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CASE_WHEN_THEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // identifier <type element>
  public static boolean column_intype_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_intype_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column intype definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // There is no pin here, so an identifier without a type rolls back completely and returns
    // false. This lets callers try other alternatives.
    result_ = result_ && type_element(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // <condition reference> condition for (SQLSTATE value?)? <string literal>
  public static boolean condition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<condition definition>");
    result_ = parseReference(builder_, level_ + 1, DB2_CONDITION_REFERENCE);
    result_ = result_ && consumeTokens(builder_, 1, DB2_CONDITION, DB2_FOR);
    // The definition is committed once CONDITION FOR follows the reference. From here a missing
    // string literal keeps the DB2_CONDITION_DEFINITION node instead of rolling back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, condition_definition_3(builder_, level_ + 1));
    // parseString must still run after the optional SQLSTATE part, even when result_ is already
    // false. So pinned_ is tested first and result_ last, keeping the short-circuit from skipping
    // the string literal.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CONDITION_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (SQLSTATE value?)?
  private static boolean condition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition_3")) return false;
    // The whole SQLSTATE group is optional, so this step always returns true.
    condition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // (SQLSTATE value?)
  private static boolean condition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SQLSTATE must come first; VALUE after it is optional. A failure here consumes nothing
    // because of the rollback.
    result_ = consumeToken(builder_, DB2_SQLSTATE);
    result_ = result_ && condition_definition_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // value?
  private static boolean condition_definition_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_definition_3_0_1")) return false;
    // Optional VALUE keyword; its absence is not an error.
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  // CREATE FUNCTION MAPPING (!FOR <function mapping reference>)?
  //           FOR (SPECIFIC <function reference> | <function reference> <argument type list>)
  //           <remote server> <with options clause>? ( WITH INFIX )?
  public static boolean create_function_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement")) return false;
    // Lookahead on CREATE avoids a marker and an error section when another statement kind is
    // being tried.
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    // pinned_ is never set in this method, so any failed step rolls back the whole statement and
    // returns false. No partial DB2_CREATE_FUNCTION_MAPPING_STATEMENT node is ever left.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_function_mapping_statement_1(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    result_ = result_ && create_function_mapping_statement_4(builder_, level_ + 1);
    result_ = result_ && remote_server(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_6(builder_, level_ + 1);
    result_ = result_ && create_function_mapping_statement_7(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_FUNCTION_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FUNCTION MAPPING
  private static boolean create_function_mapping_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (!FOR <function mapping reference>)?
  private static boolean create_function_mapping_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2")) return false;
    create_function_mapping_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !FOR <function mapping reference>
  private static boolean create_function_mapping_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead must pass before the reference is parsed. If either fails, the optional
    // mapping name is skipped with nothing consumed.
    result_ = create_function_mapping_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !FOR
  private static boolean create_function_mapping_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: FOR is consumed only to test for it and is always rolled back below, so
    // nothing is eaten. Without this check the FOR keyword that follows could be read as a
    // function mapping name.
    result_ = !consumeToken(builder_, DB2_FOR);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // SPECIFIC <function reference> | <function reference> <argument type list>
  private static boolean create_function_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_function_mapping_statement_4_0(builder_, level_ + 1);
    // SPECIFIC is tried first. If it is absent, its alternative has already rolled back, so the
    // second alternative starts from the same token.
    if (!result_) result_ = create_function_mapping_statement_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFIC <function reference>
  private static boolean create_function_mapping_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    // A SPECIFIC name takes no argument type list, unlike the other alternative.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <function reference> <argument type list>
  private static boolean create_function_mapping_statement_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // Without SPECIFIC, the function reference must be followed by an argument type list. If the
    // list is missing, the reference is rolled back too.
    result_ = result_ && argument_type_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <with options clause>?
  private static boolean create_function_mapping_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6")) return false;
    // The options clause is optional; its result is ignored.
    with_options_clause(builder_, level_ + 1, create_function_mapping_statement_6_0_0_parser_);
    return true;
  }

  // ADD? <setting key> <setting value>
  private static boolean create_function_mapping_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD is optional and always succeeds. So a key identifier and a string value are both
    // required, or the entry rolls back.
    result_ = create_function_mapping_statement_6_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD?
  private static boolean create_function_mapping_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_6_0_0_0")) return false;
    consumeToken(builder_, DB2_ADD);
    return true;
  }

  // ( WITH INFIX )?
  private static boolean create_function_mapping_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_7")) return false;
    create_function_mapping_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // WITH INFIX
  private static boolean create_function_mapping_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_mapping_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH and INFIX must appear together; a lone WITH is rolled back and left for later rules.
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_INFIX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE <or replace> function <function name>
  //            <function definition tail>
  public static boolean create_function_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_function_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    // or_replace must succeed for parsing to continue; whether it may match nothing is decided
    // inside or_replace.
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // Pinned after the function name: once CREATE [OR REPLACE] FUNCTION name is read, the
    // statement node is kept even if the definition tail fails.
    pinned_ = result_;
    result_ = result_ && function_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_FUNCTION_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE <or replace> procedure <procedure reference>
  //              <procedure definition tail>
  public static boolean create_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_procedure_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // Pinned after the procedure reference, the same way as create_function_statement. A broken
    // tail still leaves a DB2_CREATE_PROCEDURE_STATEMENT node.
    pinned_ = result_;
    result_ = result_ && procedure_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CREATE TYPE MAPPING !<from to> <type mapping reference> <type mapping definition tail>
  public static boolean create_type_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE TYPE MAPPING must all be present; otherwise nothing is pinned and the marker rolls
    // back.
    result_ = consumeTokens(builder_, 0, DB2_CREATE, DB2_TYPE, DB2_MAPPING);
    result_ = result_ && create_type_mapping_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_TYPE_MAPPING_REFERENCE);
    // Pinned after the type mapping reference, so a failing definition tail still produces a
    // DB2_CREATE_TYPE_MAPPING_STATEMENT node.
    pinned_ = result_;
    result_ = result_ && type_mapping_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(DB2_CREATE_TYPE_MAPPING_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !<from to>
  private static boolean create_type_mapping_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_mapping_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: it succeeds only when from_to does not match here. The rollback below
    // discards anything from_to consumed, so the type mapping reference is parsed from the
    // original position.
    result_ = !from_to(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

}
