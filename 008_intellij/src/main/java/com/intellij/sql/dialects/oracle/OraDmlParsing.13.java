package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DML and TRUNCATE statements. Each method parses one grammar
 * element, shown in the comment above it, at the builder's current position. A method returns
 * false only after restoring that position, unless part of the rule was pinned.
 */
public class OraDmlParsing {
  /* ********************************************************** */
  // insert_into_clause (values_expression returning_clause? | query_expression) error_logging_clause?
  public static boolean single_table_insert_dml_instruction(PsiBuilder builder_, int level_) {
    // This guard fails the rule once level_ gets too deep, which bounds recursion on deeply nested
    // input.
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction")) return false;
    // This is a cheap first-token check, so inputs not starting with INTO return before any marker
    // or error section is created.
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ passes the body's result on and lets the missing VALUES/query part be recorded
    // as an error inside the section opened above.
    result_ = result_ && report_error_(builder_, single_table_insert_dml_instruction_1(builder_, level_ + 1));
    // Once INTO is parsed, the error-logging tail is still tried even if the VALUES/query part
    // failed. result_ comes last in the chain so that failure cannot short-circuit the call.
    result_ = pinned_ && single_table_insert_dml_instruction_2(builder_, level_ + 1) && result_;
    // The marker is rolled back only when insert_into_clause itself failed. After that, even an
    // incomplete statement is closed as ORA_DML_INSTRUCTION so the tree keeps the partial insert.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still reports success. The caller then keeps the consumed
    // tokens instead of trying other alternatives at this position.
    return result_ || pinned_;
  }

  // values_expression returning_clause? | query_expression
  private static boolean single_table_insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = single_table_insert_dml_instruction_1_0(builder_, level_ + 1);
    // VALUES is tried first. The query alternative starts from the restored position because the
    // failed branch rolled back its own marker.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // values_expression returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    // The optional RETURNING part always yields true, so this branch succeeds exactly when
    // values_expression does.
    result_ = result_ && single_table_insert_dml_instruction_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // returning_clause?
  private static boolean single_table_insert_dml_instruction_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_1_0_1")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean single_table_insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_table_insert_dml_instruction_2")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH (READ ONLY | CHECK OPTION) constraint_name
  public static boolean subquery_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WITH alone does not pin. The rule only commits after READ ONLY or CHECK OPTION, so a WITH
    // that begins something else is rolled back and left for other rules.
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && subquery_constraint_definition_1(builder_, level_ + 1);
    pinned_ = result_;
    // Once pinned, a missing constraint name still produces an ORA_SUBQUERY_CONSTRAINT_DEFINITION
    // node, and the rule returns true.
    result_ = result_ && OraDdlParsing.constraint_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_SUBQUERY_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // READ ONLY | CHECK OPTION
  private static boolean subquery_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subquery_constraint_definition_1_0(builder_, level_ + 1);
    if (!result_) result_ = subquery_constraint_definition_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ ONLY
  private static boolean subquery_constraint_definition_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_READ, ORA_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK OPTION
  private static boolean subquery_constraint_definition_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_constraint_definition_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CHECK, ORA_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // from_clause where_clause? hierarchical_query_clause? group_by_and_having model_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // This rule has no pin. If any required part fails, the whole FROM ... sequence is rolled back
    // and false is returned.
    if (!nextTokenIs(builder_, ORA_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    // group_by_and_having is called directly rather than through an optional wrapper, so its own
    // result decides whether the table expression succeeds.
    result_ = result_ && group_by_and_having(builder_, level_ + 1);
    result_ = result_ && table_expression_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // hierarchical_query_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    hierarchical_query_clause(builder_, level_ + 1);
    return true;
  }

  // model_clause?
  private static boolean table_expression_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_4")) return false;
    model_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?) flashback_query_clause?
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary_0(builder_, level_ + 1);
    // The flashback clause is optional, so table_primary succeeds whenever the first part does.
    result_ = result_ && table_primary_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // only_table_expression | query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ONLY (...) is tried before a plain query table expression. Only the latter may take a PIVOT
    // or UNPIVOT clause.
    result_ = only_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_primary_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // query_table_expression (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (pivot_clause | unpivot_clause)?
  private static boolean table_primary_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1")) return false;
    // The result is ignored. A failed PIVOT/UNPIVOT attempt has already rolled back, so the query
    // table expression stands alone.
    table_primary_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // pivot_clause | unpivot_clause
  private static boolean table_primary_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_clause(builder_, level_ + 1);
    if (!result_) result_ = unpivot_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // flashback_query_clause?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    flashback_query_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Suppose parseReference already closed a node starting at this same offset whose type is or
    // extends ORA_TABLE_REFERENCE. Then the wrapper marker is dropped, so the reference is not
    // nested twice.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is never pinned, so a failed reference returns false after the rollback above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE CLUSTER cluster_reference ((DROP | REUSE) STORAGE)?
  public static boolean truncate_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // TRUNCATE CLUSTER and TRUNCATE TABLE both start with TRUNCATE. The pin only takes hold when
    // both keywords match, so a different second keyword rolls back and lets the other statement
    // be tried.
    result_ = consumeTokens(builder_, 2, ORA_TRUNCATE, ORA_CLUSTER);
    pinned_ = result_;
    // A missing cluster reference is reported, but the optional STORAGE part is still parsed below
    // because the statement is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && truncate_cluster_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_TRUNCATE_CLUSTER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((DROP | REUSE) STORAGE)?
  private static boolean truncate_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (DROP | REUSE) STORAGE
  private static boolean truncate_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_cluster_statement_3_0_0(builder_, level_ + 1);
    // DROP or REUSE without a following STORAGE rolls back the whole group, and the optional
    // wrapper still returns true.
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP | REUSE
  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_cluster_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // TRUNCATE TABLE table_reference ((PRESERVE | PURGE) MATERIALIZED VIEW LOG)? ((DROP ALL? | REUSE) STORAGE)?
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // TRUNCATE is shared with truncate_cluster_statement. Only TRUNCATE followed by TABLE pins
    // this rule.
    result_ = consumeTokens(builder_, 2, ORA_TRUNCATE, ORA_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Each optional group after the pin is tried even when an earlier part failed, so a bad table
    // reference still lets MATERIALIZED VIEW LOG and STORAGE be parsed.
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_table_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORA_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((PRESERVE | PURGE) MATERIALIZED VIEW LOG)?
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (PRESERVE | PURGE) MATERIALIZED VIEW LOG
  private static boolean truncate_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_statement_3_0_0(builder_, level_ + 1);
    // PRESERVE or PURGE must be followed by all of MATERIALIZED VIEW LOG. Otherwise nothing from
    // the group is kept.
    result_ = result_ && consumeTokens(builder_, 0, ORA_MATERIALIZED, ORA_VIEW, ORA_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRESERVE | PURGE
  private static boolean truncate_table_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) result_ = consumeToken(builder_, ORA_PURGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((DROP ALL? | REUSE) STORAGE)?
  private static boolean truncate_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (DROP ALL? | REUSE) STORAGE
  private static boolean truncate_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_STORAGE);
    if (!result_) {
      // If STORAGE does not follow DROP [ALL] or REUSE, those keywords are un-consumed. They are
      // then left for whatever follows the statement.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ALL? | REUSE
  private static boolean truncate_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DROP with an optional ALL is tried before REUSE. The ALL wrapper always succeeds, so DROP
    // alone is enough for this branch.
    result_ = truncate_table_statement_4_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP ALL?
  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && truncate_table_statement_4_0_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_0_0_1")) return false;
    consumeToken(builder_, ORA_ALL);
    return true;
  }

}
