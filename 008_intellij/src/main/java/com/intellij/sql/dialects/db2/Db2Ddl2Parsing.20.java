package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;

public class Db2Ddl2Parsing {
    /**
     * Created once and shared. with_options_clause calls it for each entry in the option list, so
     * every entry is parsed as one federated_column_options_0_0 alternative.
     */
    static final GeneratedParserUtilBase.Parser federated_column_options_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
      @Override
      public boolean parse(PsiBuilder builder_, int level_) {
        return federated_column_options_0_0(builder_, level_ + 1);
      }
    };

  /* ********************************************************** */
  // RESTRICT?
  private static boolean drop_workload_statement_3(PsiBuilder builder_, int level_) {
    // RESTRICT is optional, so this returns true whether or not the token is present. It returns
    // false only when the recursion guard trips.
    if (!recursion_guard_(builder_, level_, "drop_workload_statement_3")) return false;
    consumeToken(builder_, DB2_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // DROP WRAPPER wrapper_reference
  public static boolean drop_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_wrapper_statement")) return false;
    // This cheap look-ahead rejects the input before a marker or error section is opened. Other
    // DROP statements that share the leading DROP are then free to be tried.
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_WRAPPER);
    // The statement is committed only when both DROP and WRAPPER were consumed. A DROP followed by
    // any other keyword still rolls back, so other DROP rules can claim it.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_WRAPPER_REFERENCE);
    // Once pinned, a missing or bad wrapper reference still closes a DB2_DROP_WRAPPER_STATEMENT
    // node. The error is left to the error-recording section.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_WRAPPER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned failure is reported as success. Callers then stop trying alternatives, and the
    // partial statement keeps its node and its error.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP XSROBJECT xsrobject_reference
  public static boolean drop_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_xsrobject_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_XSROBJECT);
    // This mirrors drop_wrapper_statement. The statement is committed only after DROP XSROBJECT,
    // so a missing reference is reported as an error inside the node instead of causing a
    // rollback.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_XSROBJECT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DROP_XSROBJECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true when the statement is pinned even though the reference failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'db2lbacreadarray' | 'db2lbacreadset' | 'db2lbacreadtree' | exemption_privilege_3  | 'db2lbacwriteset' | 'db2lbacwritetree' | 'all'
  static boolean exemption_privilege(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and the first match wins. When no privilege matches,
    // the marker rolls back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "exemption_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2LBACREADARRAY);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACREADSET);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACREADTREE);
    // 'db2lbacwritearray' counts only together with 'writedown' or 'writeup'. If neither follows,
    // the sub-rule rolls back and the remaining keywords are tried from the same position.
    if (!result_) result_ = exemption_privilege_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACWRITESET);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2LBACWRITETREE);
    if (!result_) result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'db2lbacwritearray' exemption_privilege_3_1
  private static boolean exemption_privilege_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exemption_privilege_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2LBACWRITEARRAY);
    result_ = result_ && exemption_privilege_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'writedown' | 'writeup'
  private static boolean exemption_privilege_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exemption_privilege_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRITEDOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_WRITEUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // with_options_clause
  static boolean federated_column_options(PsiBuilder builder_, int level_) {
    // The per-option grammar is passed in as a Parser object, so the list syntax of
    // with_options_clause is reused and only the shape of a single option lives here.
    return Db2GeneratedParser.with_options_clause(builder_, level_ + 1, federated_column_options_0_0_parser_);
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0 | federated_column_options_0_0_1
  private static boolean federated_column_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ADD/SET/bare form, "[add|set] name 'string'", is tried first. If that sequence fails,
    // the rollback restores the position, and "DROP name", which takes no value, is tried next.
    result_ = federated_column_options_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = federated_column_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0_0 column_option_name string
  private static boolean federated_column_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ADD/SET prefix is optional and never fails. When it is absent, the option starts
    // directly at the option name.
    result_ = federated_column_options_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.column_option_name(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // federated_column_options_0_0_0_0_0?
  private static boolean federated_column_options_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0_0")) return false;
    // The result is ignored on purpose, because a missing prefix consumes nothing and is not an
    // error.
    federated_column_options_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'add' | 'set'
  private static boolean federated_column_options_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP column_option_name
  private static boolean federated_column_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "federated_column_options_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && Db2DdlParsing.column_option_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'for' (for_from_to_alter_clause_1_0 | for_from_to_alter_clause_1_1)
  static boolean for_from_to_alter_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause")) return false;
    // A fast rejection when the next token is not FOR, so no marker or error section is created.
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FOR);
    // pin = 1: everything after FOR is committed. A malformed tail is recorded as an error instead
    // of letting callers backtrack past FOR.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_from_to_alter_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, not done, so this clause adds no node of its own. Its tokens belong
      // to the caller's node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This is true whenever FOR was consumed, even if the rest failed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0 | for_from_to_alter_clause_1_1
  private static boolean for_from_to_alter_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example of the first form: "TIMERONCOST FROM 10 TO 100" or "CARDINALITY FROM 5". The second
    // form is "ALL UNITS UNBOUNDED".
    result_ = for_from_to_alter_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = for_from_to_alter_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0_0 'from' number for_from_to_alter_clause_1_0_3
  private static boolean for_from_to_alter_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = for_from_to_alter_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FROM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The upper bound is optional and this always succeeds, so "CARDINALITY FROM 5" is a complete
    // clause.
    result_ = result_ && for_from_to_alter_clause_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'timeroncost' | 'cardinality'
  private static boolean for_from_to_alter_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TIMERONCOST);
    if (!result_) result_ = consumeToken(builder_, DB2_CARDINALITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // for_from_to_alter_clause_1_0_3_0?
  private static boolean for_from_to_alter_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3")) return false;
    for_from_to_alter_clause_1_0_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( 'to' 'unbounded' ) | 'to' number
  private static boolean for_from_to_alter_clause_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // 'to' 'unbounded' is tried first. Its rollback returns the 'to' token, so "TO 100" can then
    // be matched by the numeric alternative.
    result_ = for_from_to_alter_clause_1_0_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = for_from_to_alter_clause_1_0_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'to' 'unbounded'
  private static boolean for_from_to_alter_clause_1_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // consumeTokens with pin 0 requires the whole sequence. A partial match fails, and the marker
    // rolls back.
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'to' number
  private static boolean for_from_to_alter_clause_1_0_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_0_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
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
  // 'all' 'units' 'unbounded'
  private static boolean for_from_to_alter_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_from_to_alter_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ALL, DB2_UNITS, DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' function_reference function_definition_tail
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    // A fast rejection when the next token is not FUNCTION.
    if (!nextTokenIs(builder_, DB2_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // pin = 2 is set only after the function reference, so a FUNCTION keyword without a valid
    // reference rolls back completely. Any failure in the tail after that point still yields a
    // DB2_FUNCTION_DEFINITION node.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.function_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_FUNCTION_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'function' function_reference argument_type_list? | ( 'specific' 'function' function_reference )
  static boolean function_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator")) return false;
    // Either keyword can start a designator. Checking both here avoids opening a marker for any
    // other token.
    if (!nextTokenIs(builder_, DB2_FUNCTION) && !nextTokenIs(builder_, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_designator_0(builder_, level_ + 1);
    if (!result_) result_ = function_designator_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' function_reference argument_type_list?
  private static boolean function_designator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    // The argument type list is optional and never fails. "FUNCTION f" alone is a complete
    // designator.
    result_ = result_ && function_designator_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // argument_type_list?
  private static boolean function_designator_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0_2")) return false;
    // The result is ignored, so a missing or unparsable list leaves the designator matched without
    // it.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'specific' 'function' function_reference
  private static boolean function_designator_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SPECIFIC FUNCTION takes a reference but never an argument type list.
    result_ = consumeTokens(builder_, 0, DB2_SPECIFIC, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // function_designator | grant_execute_target_1 | method_designator | grant_execute_target_3 | procedure_designator | grant_execute_target_5
  static boolean grant_execute_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order matters. A designator that fails rolls back its own marker, so the next
    // alternative sees the same FUNCTION, METHOD or PROCEDURE token again. The wildcard forms are
    // tried after the named ones.
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_1(builder_, level_ + 1);
    if (!result_) result_ = method_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_3(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'function' grant_execute_target_1_1 '*'
  private static boolean grant_execute_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The wildcard form is "FUNCTION [prefix] *". The prefix part is optional and always succeeds,
    // so the '*' decides the match.
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && grant_execute_target_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // grant_execute_target_1_1_0?
  private static boolean grant_execute_target_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1")) return false;
    // The optional part's result is ignored, and this always returns true unless the recursion
    // guard trips.
    grant_execute_target_1_1_0(builder_, level_ + 1);
    return true;
  }

}
