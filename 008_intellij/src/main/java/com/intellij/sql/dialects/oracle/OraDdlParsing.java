package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeTokens;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.empty_element_parsed_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseString;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.grant_statement;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.password_value;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.restore_point_clause;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_PROFILE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.object_properties;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.xmlschema_spec;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.xmltype_storage;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_paren_semicolon_recover;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "unused", "SameParameterValue", "Duplicates"})
public class OraDdlParsing {
/**
 * DDL column constraints, column properties, and composite partition
 * definitions of the Oracle dialect.
 */

/**
 * Recursive-descent rules for Oracle DDL statements. Each method returns whether its rule matched
 * and is passed level_ + 1 for every nested call. On failure a rule rolls its marker back, so the
 * caller's next alternative starts from the same token.
 */

/**
 * Oracle DDL parser rules, here for the materialized view statement and its refresh clauses.
 */

/**
 * Parser rules for Oracle DDL statements.
 */

/**
 * Parsing rules for Oracle DDL statements.
 */

/**
 * Oracle DDL parser. This part holds the parsing rules for DROP statements,
 * from DROP DIMENSION through DROP MATERIALIZED VIEW LOG.
 */

/**
 * Parser rules for DROP statements of several object kinds (materialized views, operators, outlines,
 * packages, procedures, profiles, restore points, roles, rollback segments, sequences and synonyms),
 * plus the dispatcher that tries every DROP rule in turn.
 */

/**
 * Oracle DDL grammar rules for a recursive-descent parser. Each method returns true when its rule
 * matched, and level_ is the nesting depth checked by recursion_guard_. A rule that fails rolls
 * back its marker, so the builder ends up where it was before the call.
 */

/**
 * Oracle DDL grammar rules.
 */

// This file is an excerpt of a larger class. It holds parser rules for Oracle DDL
// fragments: LOB storage, local and partitioned index clauses, logfile clauses,
// logging options, object map/order methods, and materialized view column aliases.
// The members it relies on, declared elsewhere in the class:
//   static boolean encryption_spec(PsiBuilder builder_, int level_)
//   public static boolean function_spec(PsiBuilder builder_, int level_)
//   static boolean lob_parameter(PsiBuilder builder_, int level_)
//   static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_list_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean on_range_partitioned_table(PsiBuilder builder_, int level_)
//   static boolean partition_with_parameters(PsiBuilder builder_, int level_)
//   static boolean redo_log_file_spec(PsiBuilder builder_, int level_)
//   static boolean storage_clause(PsiBuilder builder_, int level_)

/**
 * Parse functions for Oracle DDL clauses. Each one returns true when its rule matched. On a failed
 * match it rolls the builder back so no tokens are consumed. A matched alternative leaves no node
 * of its own unless it calls marker_.done.
 */

/**
 * Recursive-descent rules for Oracle DDL fragments; every method returns whether its rule matched
 * and takes the nesting depth so recursion_guard_ can refuse to go deeper.
 */

/**
 * Oracle DDL grammar rules for a PsiBuilder parser. Each method reports whether its rule matched
 * at the current token. level_ is the nesting depth passed to the recursion guard and goes up by
 * one for each nested rule. A rule that fails rolls back to its marker, so the caller can try
 * another alternative from the same position.
 */

/**
 * Parse rules for Oracle DDL fragments. Each rule takes a level_ one deeper than its caller's and
 * returns false without consuming input when it does not match, except the pinned rules below.
 */

/**
 * Each rule takes the builder b and nesting depth l, and returns true when it matched. An unpinned
 * rule that fails rolls back to where it started. A pinned rule can return true after partial
 * input, with the errors already reported.
 */

/**
 * Every rule below starts by calling the recursion guard with its own name. If the guard refuses,
 * the rule fails before it places a marker, so no input is consumed. Every nested call passes
 * level_ + 1 so the guard can track depth.
 */

/**
 * Recursive-descent rules for Oracle DDL: tables, table properties, partitioning and tablespaces.
 * Each rule takes the builder and a nesting level, passes level_ + 1 to sub-rules, and returns
 * whether it matched; a rule that fails without pinning rolls its marker back so the caller can
 * try another alternative from the same position.
 */

/**
 * The initial false values are always overwritten before use, and several if chains follow the
 * same fixed pattern; these warnings are suppressed for that reason.
 */

/**
 * Parse rules of the Oracle DDL parser for type elements: the length-bearing type forms
 * and the other type variants with optional length, charset, interval and reference parts.
 */

    public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraDdlParsing");

    // SYS . (ANYDATASET | ANYTYPE | ANYDATA | XMLTYPE)
    static boolean any_data_type(PsiBuilder builder_, int level_) {
        // When the guard refuses this level, the rule fails before any marker is created or token
        // consumed. Each nested call passes level_ + 1.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "any_data_type"))
            return false;
        // Cheap lookahead: without SYS no marker is opened at all.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SYS)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SYS);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DOT);
        result_ = result_ && any_data_type_2(builder_, level_ + 1);
        // rollbackTo restores the position from before SYS, so a failed match leaves the input
        // untouched for other alternatives. drop keeps the tokens but adds no node of its own.
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    private static boolean any_data_type_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "any_data_type_2"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // These keywords are matched by token text rather than token type. They are tried in the
        // order written, and the first that matches wins.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ANYDATASET");
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ANYTYPE");
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ANYDATA");
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "XMLTYPE");
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // with_without? ARRAY DML [ ( type_element [, type_element] ) ( , ( type_element [, type_element] ) )* ]
    static boolean array_dml_clause_part(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = array_dml_clause_part_0(builder_, level_ + 1);
        // ARRAY and DML must both follow. If either is missing, the optional with_without prefix
        // is rolled back too.
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ARRAY, OraTypes.ORA_DML);
        result_ = result_ && array_dml_clause_part_3(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // with_without?
    private static boolean array_dml_clause_part_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_0"))
            return false;
        // Optional part: its result is ignored, so this always succeeds. It consumes nothing when
        // with_without does not match.
        with_without(builder_, level_ + 1);
        return true;
    }

    // [ ( type_element [, type_element] ) ( , ( type_element [, type_element] ) )* ]
    private static boolean array_dml_clause_part_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3"))
            return false;
        // The parenthesised list is optional. An incomplete group such as "(a," with no closing
        // paren rolls back inside, and the clause still succeeds without it.
        array_dml_clause_part_3_0(builder_, level_ + 1);
        return true;
    }

    // ( type_element [, type_element] ) ( , ( type_element [, type_element] ) )*
    private static boolean array_dml_clause_part_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && type_element(builder_, level_ + 1);
        result_ = result_ && array_dml_clause_part_3_0_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        // Further groups are only tried after the first group's closing paren has been consumed.
        result_ = result_ && array_dml_clause_part_3_0_4(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // [, type_element]
    private static boolean array_dml_clause_part_3_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_2"))
            return false;
        array_dml_clause_part_3_0_2_0(builder_, level_ + 1);
        return true;
    }

    private static boolean array_dml_clause_part_3_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_2_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The comma is kept only when a type_element follows it. Otherwise the comma is handed
        // back, for example to the closing-paren check.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && type_element(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // ( , ( type_element [, type_element] ) )*
    private static boolean array_dml_clause_part_3_0_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4"))
            return false;
        // Zero-or-more loop. It stops at the first iteration that fails, and that iteration has
        // already rolled itself back. The offset comparison ends the loop if an iteration reports
        // success without moving. For example, a pass that starts and ends at offset 40 is
        // reported through the guard rather than looping forever.
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!array_dml_clause_part_3_0_4_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "array_dml_clause_part_3_0_4");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // , ( type_element [, type_element] )
    private static boolean array_dml_clause_part_3_0_4_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Each extra group needs a leading comma, an opening paren, at least one type_element and
        // the closing paren. Anything short of that is rolled back whole.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        result_ = result_ && type_element(builder_, level_ + 1);
        result_ = result_ && array_dml_clause_part_3_0_4_0_3(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // [, type_element]
    private static boolean array_dml_clause_part_3_0_4_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0_3"))
            return false;
        array_dml_clause_part_3_0_4_0_3_0(builder_, level_ + 1);
        return true;
    }

    // , type_element
    private static boolean array_dml_clause_part_3_0_4_0_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "array_dml_clause_part_3_0_4_0_3_0"))
            return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && type_element(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /*
    attribute_definition
  ::=  identifier data_type sqlj_object_type_attr?
    */
    public static boolean attribute_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The error recording section opened here is closed on line 174 on every path. The value
        // returned is whatever exitErrorRecordingSection yields, not the raw match result.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<attribute definition>");
        result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
        result_ = result_ && attribute_definition_2(builder_, level_ + 1);
        // An attribute is stored as a column definition node. On failure the identifier and type
        // tokens are given back, so the caller sees nothing consumed.
        if (result_) marker_.done(OraTypes.ORA_COLUMN_DEFINITION);
        else marker_.rollbackTo();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }

    // sqlj_object_type_attr?
    private static boolean attribute_definition_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "attribute_definition_2")) return false;
        sqlj_object_type_attr(builder_, level_ + 1);
        return true;
    }

    /*
    binding_clause
  ::=  BINDING operator_binding ( , operator_binding )*
    */
    public static boolean binding_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "binding_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_BINDING)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BINDING);
        // Pin point: once BINDING is consumed the clause is committed. From here it is never
        // rolled back, the ORA_BINDING_CLAUSE node is always built, and the method returns true
        // even if the bindings that follow are malformed; report_error_ records those failures
        // instead.
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, operator_binding(builder_, level_ + 1));
        // pinned_ is tested first and result_ last, so the comma list is still parsed after a
        // failed first binding. This lets parsing resume past the error instead of stopping at it.
        result_ = pinned_ && binding_clause_2(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_BINDING_CLAUSE);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Returning true whenever pinned_ is set keeps the caller from trying other alternatives
        // once BINDING has been seen.
        return result_ || pinned_;
    }

    // ( , operator_binding )*
    private static boolean binding_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "binding_clause_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!binding_clause_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "binding_clause_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // , operator_binding
    private static boolean binding_clause_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "binding_clause_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A trailing comma with no binding after it is rolled back, ending the list in front of
        // that comma.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        result_ = result_ && operator_binding(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /*
    bitmap_index_from_clause
  ::=  FROM table_reference index_from_alias_definition? ( , table_reference index_from_alias_definition? )*
    */
    public static boolean bitmap_index_from_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_from_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FROM)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FROM);
        // Committed once FROM is consumed: the ORA_FROM_CLAUSE node is built and true is returned
        // even if the table reference is missing.
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
        // The optional alias always succeeds, so report_error_ here never adds an error. It is
        // still parsed after a failed table reference.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
                bitmap_index_from_clause_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && bitmap_index_from_clause_3(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_FROM_CLAUSE);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // index_from_alias_definition?
    private static boolean bitmap_index_from_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_from_clause_2")) return false;
        index_from_alias_definition(builder_, level_ + 1);
        return true;
    }

    // ( , table_reference index_from_alias_definition? )*
    private static boolean bitmap_index_from_clause_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_from_clause_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!bitmap_index_from_clause_3_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "bitmap_index_from_clause_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // , table_reference index_from_alias_definition?
    private static boolean bitmap_index_from_clause_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_from_clause_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
        // Later tables in the list are not pinned: a comma not followed by a table reference is
        // given back.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        result_ = result_ && bitmap_index_from_clause_3_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // index_from_alias_definition?
    private static boolean bitmap_index_from_clause_3_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_from_clause_3_0_2")) return false;
        index_from_alias_definition(builder_, level_ + 1);
        return true;
    }

    /*
    bitmap_index_table_expression
  ::=  bitmap_index_from_clause bitmap_index_where_clause
    */
    public static boolean bitmap_index_table_expression(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_table_expression")) return false;
        // If FROM parses but no WHERE follows, bitmap_index_where_clause fails its lookahead and
        // the whole FROM clause is rolled back with it. No ORA_TABLE_EXPRESSION node is left in
        // that case.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FROM)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = bitmap_index_from_clause(builder_, level_ + 1);
        result_ = result_ && bitmap_index_where_clause(builder_, level_ + 1);
        if (result_) marker_.done(OraTypes.ORA_TABLE_EXPRESSION);
        else marker_.rollbackTo();
        return result_;
    }

    /*
    bitmap_index_where_clause
  ::=  WHERE value_expression local_partitioned_index? index_attribute*
    */
    public static boolean bitmap_index_where_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_where_clause")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHERE)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WHERE);
        // Committed once WHERE is consumed. A bad condition is reported, but the optional
        // partitioning and the attribute list are still parsed.
        pinned_ = result_; // pin = 1
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, bitmap_index_where_clause_2(builder_, level_ + 1)) && result_;
        result_ = pinned_ && bitmap_index_where_clause_3(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_WHERE_CLAUSE);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // local_partitioned_index ?
    private static boolean bitmap_index_where_clause_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_where_clause_2")) return false;
        local_partitioned_index(builder_, level_ + 1);
        return true;
    }

    // index_attribute*
    private static boolean bitmap_index_where_clause_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bitmap_index_where_clause_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            // Attributes repeat until one fails to match; an empty list is accepted.
            if (!index_attribute(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "bitmap_index_where_clause_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    //build_clause
    //    : BUILD (IMMEDIATE | DEFERRED)
    //    ;
    static boolean build_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "build_clause")) {
            return false;
        }
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_BUILD)) {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BUILD);
        // BUILD commits the clause, but the marker is dropped, so no node is created for it.
        pinned_ = result_;
        result_ = result_ && build_clause_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // True after BUILD even when neither IMMEDIATE nor DEFERRED follows. The error section
        // carries the failure instead.
        return result_ || pinned_;
    }

    private static boolean build_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "build_clause_1")) {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // IMMEDIATE is tried before DEFERRED; only one of them is consumed.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
        if (!result_) {
            result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFERRED);
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * char_length_definition
     * ::=  ( number_or_star char_length_definition_2_0? )
     */
    static boolean char_length_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition")) return false;
        // The length definition must open with a left paren; otherwise nothing is marked.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
        // Committed at the paren: the inner parts and the closing paren are still attempted after
        // an earlier failure, and true is returned.
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, number_or_star(builder_, level_ + 1));
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, char_length_definition_2(builder_, level_ + 1)) && result_;
        // The closing paren is consumed even when the number or suffix failed, so the parse can
        // pick up again after the ")".
        result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.drop();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    private static boolean char_length_definition_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "char_length_definition_2")) return false;
        // The suffix is optional; its result is ignored and this always succeeds.
        char_length_definition_2_0(builder_, level_ + 1);
        return true;
    }

  // BYTE | CHAR
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth. Callees get level_ + 1, so deeply nested input
    // makes the rule fail instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_BYTE);
    if (!r) r = consumeToken(builder_, ORA_CHAR);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (CHARACTER SET charset_ref)
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CHARACTER)) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only when both CHARACTER and SET matched; a lone CHARACTER rolls back and returns
    // false.
    r = consumeTokens(builder_, 1, ORA_CHARACTER, ORA_SET);
    p = r;
    // After the pin, a bad charset_ref leaves an error but the clause still returns true, and the
    // marker is dropped rather than rolled back.
    r = r && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (CHARACTER SET ((variable_reference '%') CHARSET | charset_ref))?
  static boolean charset_option_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt")) return false;
    // The result is ignored on purpose: an absent clause is not an error, so this rule always
    // succeeds.
    charset_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTER SET ((variable_reference '%') CHARSET | charset_ref)
  private static boolean charset_option_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeTokens(builder_, 2, ORA_CHARACTER, ORA_SET);
    p = r;
    r = r && charset_option_opt_0_2(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (variable_reference '%') CHARSET | charset_ref
  private static boolean charset_option_opt_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0_2")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = charset_option_opt_0_2_0(builder_, level_ + 1);
    if (!r) r = OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (variable_reference '%') CHARSET
  private static boolean charset_option_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0_2_0")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    r = r && consumeToken(builder_, ORA_OP_MODULO);
    // Pins only after both the reference and '%' matched. Without '%' the rule rolls back fully,
    // so charset_option_opt_0_2 can still try charset_ref from the same position.
    p = r;
    r = r && consumeToken(builder_, ORA_CHARSET);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // If pinned but CHARSET is missing, this still returns true. charset_option_opt_0_2 then takes
    // this branch and never tries charset_ref.
    return r || p;
  }

  // constraint_name CHECK '(' value_expression ')' constraint_state?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Cheap pre-check before any marker is made. The replaceVariants call is reached only when
    // neither CHECK nor CONSTRAINT is next, and the rule bails out only if that call returns true.
    if (!nextTokenIs(builder_, ORA_CHECK) && !nextTokenIs(builder_, ORA_CONSTRAINT) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_CHECK);
    p = r;
    r = r && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each remaining part is tried even after an earlier one failed, because the `p &&` prefix
    // depends only on the pin. A missing '(' is reported, and the expression and ')' are still
    // parsed for recovery.
    r = p && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && r;
    r = p && check_constraint_definition_5(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      // Reached also when pinned but incomplete, so a partial CHECK constraint still becomes an
      // ORA_CHECK_CONSTRAINT_DEFINITION node with errors inside.
      m.done(ORA_CHECK_CONSTRAINT_DEFINITION);
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // Once CHECK is matched, the rule reports success to its caller even if later parts failed.
    // The caller then will not try another alternative at this position.
    return r || p;
  }

  // constraint_state?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // column_name type_element SORT?
  public static boolean cluster_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cluster element>");
    r = parseIdentifier(builder_, level_ + 1);
    r = r && type_element(builder_, level_ + 1);
    r = r && cluster_element_2(builder_, level_ + 1);
    // No pin here: any missing part rolls back to the column name, and the caller sees false with
    // no error node left behind.
    if (r) m.done(ORA_COLUMN_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // SORT?
  private static boolean cluster_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element_2")) return false;
    consumeToken(builder_, ORA_SORT);
    return true;
  }

  // CLUSTER cluster_name index_attribute*
  static boolean cluster_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CLUSTER)) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeToken(builder_, ORA_CLUSTER);
    p = r;
    // Pinned on CLUSTER: a missing cluster name is reported, but index attributes are still parsed
    // and the clause still returns true.
    r = r && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    r = p && cluster_index_clause_2(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // index_attribute*
  private static boolean cluster_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops on the first failed attribute or on an iteration that consumed nothing, which
    // the guard reports. Zero attributes is still success.
    while (index_attribute(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "cluster_index_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | SIZE size_with_measure | (TABLESPACE tablespace_ref) |
  // (INDEX | ((SINGLE TABLE)? HASHKEYS int (HASH IS value_expression)?)) |
  // parallel_clause | NOROWDEPENDENCIES | ROWDEPENDENCIES | CACHE | NOCACHE
  static boolean cluster_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    // Alternatives are tried in this order and the first match wins. Each failed branch restores
    // the position itself, so the next one starts at the same token.
    r = physical_attribute(builder_, level_ + 1);
    if (!r) r = cluster_property_1(builder_, level_ + 1);
    if (!r) r = cluster_property_2(builder_, level_ + 1);
    if (!r) r = cluster_property_3(builder_, level_ + 1);
    if (!r) r = parallel_clause(builder_, level_ + 1);
    if (!r) r = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!r) r = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!r) r = consumeToken(builder_, ORA_CACHE);
    if (!r) r = consumeToken(builder_, ORA_NOCACHE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SIZE size_with_measure
  private static boolean cluster_property_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_1")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_SIZE);
    r = r && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // TABLESPACE tablespace_ref
  private static boolean cluster_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_2")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_TABLESPACE);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // INDEX | cluster_property_3_1
  private static boolean cluster_property_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_INDEX);
    // SINGLE TABLE and HASH IS are both optional, so a bare "HASHKEYS n" is accepted. A number
    // must follow HASHKEYS or the whole branch rolls back.
    if (!r) r = cluster_property_3_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // cluster_property_3_1_0 HASHKEYS int cluster_property_3_1_3
  private static boolean cluster_property_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = cluster_property_3_1_0(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_HASHKEYS);
    r = r && parseNumber(builder_, level_ + 1);
    // An optional tail always returns true, so an incomplete HASH IS clause rolls back only itself
    // and leaves HASHKEYS n matched.
    r = r && cluster_property_3_1_3(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (SINGLE TABLE)?
  private static boolean cluster_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_0")) return false;
    cluster_property_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // SINGLE TABLE
  private static boolean cluster_property_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_0_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeTokens(builder_, 0, ORA_SINGLE, ORA_TABLE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // cluster_property_3_1_3_0?
  private static boolean cluster_property_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_3")) return false;
    cluster_property_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // HASH IS value_expression
  private static boolean cluster_property_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_3_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeTokens(builder_, 0, ORA_HASH, ORA_IS);
    r = r && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // column_name column_constraint*
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean r = false;
    // Offset taken before the marker, to compare with the start of the latest completed node
    // below.
    int sp = builder_.getCurrentOffset();
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    r = parseIdentifier(builder_, level_ + 1);
    r = r && column_alias_definition_1(builder_, level_ + 1);
    LighterASTNode last_ = r? builder_.getLatestDoneMarker() : null;
    // If a node starting at this same offset already has a type extending
    // ORA_COLUMN_ALIAS_DEFINITION, the marker is dropped. This keeps the node from being wrapped
    // in a second node of the same kind.
    if (last_ != null && last_.getStartOffset() == sp && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)) {
      m.drop();
    }
    else if (r) {
      m.done(ORA_COLUMN_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // column_constraint*
  private static boolean column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops when an iteration consumes nothing; otherwise a constraint that matched empty input
    // would loop forever at one offset.
    while (column_constraint(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_definition_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // column_not_null_constraint_definition | column_nullable_constraint_definition |
  // check_constraint_definition | column_unique_constraint_definition |
  // column_primary_key_definition | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!r) r = check_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_unique_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_primary_key_definition(builder_, level_ + 1);
    if (!r) r = column_foreign_key_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // column_ref_constraint_definition | column_constraint
  static boolean column_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint_ex")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    // The ref constraint is tried before the plain column constraints; the first match wins.
    r = column_ref_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_constraint(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // [constraint_name] references_clause constraint_state?
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // The definition has to start with CONSTRAINT or REFERENCES; anything else is rejected before
    // a marker is created.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_REFERENCES) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(builder_, level_ + 1);
    r = r && references_clause(builder_, level_ + 1);
    r = r && column_foreign_key_definition_2(builder_, level_ + 1);
    // Unpinned: a node is produced only when the whole definition matched. Otherwise everything is
    // rolled back, so column_constraint can fall through cleanly.
    if (r) m.done(ORA_COLUMN_FOREIGN_KEY_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // constraint_state?
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // The rule can only start with CONSTRAINT (a named constraint) or NOT, so any other token ends
    // it before a marker or error section is opened, but only when replaceVariants also returns
    // true.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NOT)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_NOT, ORA_NULL);
    // Pinned once NOT NULL is matched, so from here on the element is kept and the rule reports
    // success even if the trailing state fails.
    pinned_ = result_;
    result_ = result_ && column_not_null_constraint_definition_3(builder_, level_ + 1);
    // A pinned partial match is still completed as a node rather than rolled back, so the caller
    // does not try other alternatives over the same tokens.
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // The section exit may change result_, and the return still counts a pinned match as success.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional trailing constraint state, so this always succeeds once past the recursion guard.
   */
  private static boolean column_not_null_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_NULL)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULL);
    // As with NOT NULL, the node is pinned once the NULL keyword is consumed.
    pinned_ = result_;
    result_ = result_ && column_nullable_constraint_definition_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_nullable_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Ordered choice in which the first alternative to succeed wins, so a virtual column is tried
   * before a plain column definition gets a chance at the same tokens.
   */
  static boolean column_or_virtual_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_or_virtual_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdl2Parsing.virtual_column_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.column_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_PRIMARY)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    pinned_ = result_;
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Ordered choice over four property forms. The marker is rolled back only when all four fail, so
   * nothing is consumed on failure.
   */
  static boolean column_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_col_properties(builder_, level_ + 1);
    if (!result_) result_ = nested_table_definition(builder_, level_ + 1);
    if (!result_) result_ = column_property_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.xmltype_column_properties(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * VARRAY or LOB storage properties, each optionally followed by a parenthesised list of LOB
   * partitions.
   */
  private static boolean column_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_property_2_0(builder_, level_ + 1);
    result_ = result_ && column_property_2_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean column_property_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) result_ = lob_storage_clause(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The partition list is optional and its result is ignored, so this always succeeds.
   */
  private static boolean column_property_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1")) return false;
    column_property_2_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Needs at least one partition inside the parentheses, e.g. "( p1 , p2 )" gives one
   * lob_partition_definition and then one comma-led repeat. If the closing parenthesis is missing,
   * the whole group is rolled back.
   */
  private static boolean column_property_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    result_ = result_ && column_property_2_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Zero or more ", lob_partition_definition" repeats. Always succeeds, stopping at the first
   * repeat that does not match.
   */
  private static boolean column_property_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_property_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever, so the guard is
      // called and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_property_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_property_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_property_2_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lob_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Either "SCOPE IS table" or "WITH ROWID". Unlike the other constraint rules this one has no
   * pin, so a partial match is fully rolled back and no node is created here.
   */
  static boolean column_ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_SCOPE) && !nextTokenIs(builder_, ORA_WITH)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = column_ref_constraint_definition_0(builder_, level_ + 1);
    if (!result_) result_ = column_ref_constraint_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    // Passes false for pinned because this rule never pins.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_ref_constraint_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SCOPE, ORA_IS);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean column_ref_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_ref_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_ROWID);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_UNIQUE)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_UNIQUE);
    pinned_ = result_;
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * Shape: PARTITION BY HASH (columns), subpartition description, then either a list of individual
   * partitions or a partition count. Any missing part rolls back the whole clause.
   */
  static boolean composite_hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && subpartition_desc(builder_, level_ + 1);
    result_ = result_ && composite_hash_partitions_5(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Individual partitions are tried before the count form.
   */
  private static boolean composite_hash_partitions_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_hash_partitions_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Shape: PARTITION, optional name, list partition description. It builds the same
   * ORA_PARTITION_DEFINITION node as the range form below, so callers cannot tell them apart by
   * node type.
   */
  public static boolean composite_list_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_list_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.list_partition_desc(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The partition name is optional and its result is ignored.
   */
  private static boolean composite_list_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /**
   * Shape: PARTITION BY LIST (one column), a subpartitioning clause, then a parenthesised list of
   * at least one partition definition, e.g. "(PARTITION p1 ..., PARTITION p2 ...)". Only a single
   * column reference is accepted between the first parentheses.
   */
  static boolean composite_list_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && composite_list_partitions_6(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    result_ = result_ && composite_list_partitions_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * The subpartitioning clause is required here and is chosen in the order range, hash, list.
   */
  private static boolean composite_list_partitions_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_by_range(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_hash(builder_, level_ + 1);
    if (!result_) result_ = subpartition_by_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Zero or more ", partition" repeats after the first definition. The offset guard stops the loop
   * if a repeat consumes nothing.
   */
  private static boolean composite_list_partitions_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_list_partitions_9_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_list_partitions_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean composite_list_partitions_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_list_partitions_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && composite_list_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * Range counterpart of composite_list_partition_definition: PARTITION, optional name, range
   * partition description.
   */
  public static boolean composite_range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && composite_range_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.range_partition_desc(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // identifier?
  private static boolean composite_range_partition_definition_1(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check. The level passed on is always one more than this
    // rule's own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "composite_range_partition_definition_1")) return false;
    // The result is ignored. A missing identifier is accepted and consumes nothing.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /**
   * Composite partitions
   * : (PARTITION BY RANGE column_list_as_ref_list (INTERVAL '(' value_expression ')' store_in_clause?)? subpartition_desc '(' composite_range_partition_definition (',' composite_range_partition_definition)* ')')
   */
  static boolean composite_range_partitions(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions")) return false;
    // Cheap check on the first token, done before a marker is created. Input not starting with
    // PARTITION fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PARTITION)) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY, OraTypes.ORA_RANGE);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && composite_range_partitions_4(b, l + 1);
    r = r && subpartition_desc(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && composite_range_partition_definition(b, l + 1);
    r = r && composite_range_partitions_8(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    // All or nothing. On any failure the tokens consumed so far, such as PARTITION BY RANGE, are
    // given back to the caller.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (INTERVAL '(' value_expression ')' store_in_clause?)?
  private static boolean composite_range_partitions_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4")) return false;
    // The INTERVAL clause is optional. Its result is ignored, and a partial match has already been
    // rolled back inside.
    composite_range_partitions_4_0(b, l + 1);
    return true;
  }

  // INTERVAL '(' value_expression ')' store_in_clause?
  private static boolean composite_range_partitions_4_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTERVAL);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    r = r && composite_range_partitions_4_0_4(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // store_in_clause?
  private static boolean composite_range_partitions_4_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_4_0_4")) return false;
    store_in_clause(b, l + 1);
    return true;
  }

  // (',' composite_range_partition_definition)*
  private static boolean composite_range_partitions_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_8")) return false;
    int c = b.getCurrentOffset();
    while (composite_range_partitions_8_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // The loop stops when an iteration succeeds without moving the offset. Without this, an
      // element that matches empty input would loop forever.
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "composite_range_partitions_8");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' composite_range_partition_definition
  private static boolean composite_range_partitions_8_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "composite_range_partitions_8_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    // If a comma is not followed by a definition, the comma is rolled back. The loop then ends,
    // and the closing-paren check in the caller sees the comma and fails the whole rule.
    r = r && composite_range_partition_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * compound_trigger_block
   * : COMPOUND TRIGGER trigger_declare_section? compound_trigger_item_list END trigger_reference?
   * ;
   */
  static boolean compound_trigger_block(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COMPOUND)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_COMPOUND, OraTypes.ORA_TRIGGER);
    // Pin. Once COMPOUND TRIGGER is consumed, the marker is kept even if later parts fail, and "r
    // || p" makes the rule report success with errors recorded.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, compound_trigger_block_2(b, l + 1));
    // The sub-rule call sits before "&& r", so it still runs after an earlier part failed. Once
    // the tokens are pinned, later parts keep being parsed and reported instead of being skipped.
    r = p && SqlGeneratedParserUtil.report_error_(b, compound_trigger_item_list(b, l + 1)) && r;
    r = p && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_END)) && r;
    r = p && compound_trigger_block_5(b, l + 1) && r;
    // Rollback happens only when nothing was pinned. A partly valid block stays in the tree so
    // error recovery has something to attach to.
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // trigger_declare_section?
  private static boolean compound_trigger_block_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block_2")) return false;
    OraDdlParsing.trigger_declare_section(b, l + 1);
    return true;
  }

  // trigger_reference?
  private static boolean compound_trigger_block_5(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_block_5")) return false;
    // The trailing trigger reference is optional. Its result is ignored, so the block ends after
    // END even without a name.
    SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    return true;
  }

  /**
   * compound_trigger_item_list
   * : (timing_point_section ';')+
   * ;
   */
  static boolean compound_trigger_item_list(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list")) return false;
    // This fast path returns false without creating a marker unless the next token is AFTER or
    // BEFORE.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_AFTER)
        && !SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_BEFORE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = timing_point_section(b, l + 1);
    // Pinned on the first timing point section. A later missing semicolon or a bad following item
    // is reported, but the list still counts as present.
    p = r; // pin = 1
    r = r && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SEMICOLON));
    r = p && compound_trigger_item_list_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (timing_point_section ';')*
  private static boolean compound_trigger_item_list_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list_2")) return false;
    int c = b.getCurrentOffset();
    while (compound_trigger_item_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "compound_trigger_item_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // timing_point_section ';'
  private static boolean compound_trigger_item_list_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "compound_trigger_item_list_2_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = timing_point_section(b, l + 1);
    p = r; // pin = 1
    // The missing-semicolon case is not passed to report_error_ here. Because of the pin, the
    // section still counts as parsed and the loop goes on.
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SEMICOLON);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * constraint_attribute
   * : (constraint_attribute1 constraint_attribute1?)
   * | RELY
   * | NORELY
   * | using_index_clause
   * | (ENABLE | DISABLE)
   * | VALIDATE
   * | NOVALIDATE
   * | exceptions_clause
   * ;
   */
  static boolean constraint_attribute(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Alternatives are tried in order and the first match wins. Putting the deferral pair first
    // lets INITIALLY or NOT DEFERRABLE be consumed before any single keyword is tried.
    r = constraint_attribute_0(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RELY);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NORELY);
    if (!r) r = OraDdl2Parsing.using_index_clause(b, l + 1);
    if (!r) r = enable_disable(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_VALIDATE);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOVALIDATE);
    if (!r) r = OraDdl2Parsing.exceptions_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_attribute1 constraint_attribute1?
  private static boolean constraint_attribute_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // This accepts up to two attributes in a row, for example INITIALLY DEFERRED followed by
    // DEFERRABLE.
    r = constraint_attribute1(b, l + 1);
    r = r && constraint_attribute_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_attribute1?
  private static boolean constraint_attribute_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute_0_1")) return false;
    constraint_attribute1(b, l + 1);
    return true;
  }

  /**
   * constraint_attribute1
   * : (INITIALLY (DEFERRED | IMMEDIATE))
   * | NOT? DEFERRABLE
   * ;
   */
  static boolean constraint_attribute1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = constraint_attribute1_0(b, l + 1);
    if (!r) r = constraint_attribute1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INITIALLY);
    r = r && constraint_attribute1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFERRED | IMMEDIATE
  private static boolean constraint_attribute1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_0_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DEFERRED);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_IMMEDIATE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NOT? DEFERRABLE
  private static boolean constraint_attribute1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // NOT is optional and consumed eagerly. If DEFERRABLE does not follow, the rollback below
    // gives NOT back to the caller.
    r = constraint_attribute1_1_0(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DEFERRABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NOT?
  private static boolean constraint_attribute1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_attribute1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOT);
    return true;
  }

  /**
   * constraint_name
   * : (CONSTRAINT constraint_name_condition constraint_reference)?
   * ;
   */
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name")) return false;
    // The whole clause is optional, so this always returns true, including when CONSTRAINT is
    // absent.
    constraint_name_0(b, l + 1);
    return true;
  }

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CONSTRAINT);
    // After CONSTRAINT is consumed, a failure in the name check or the reference still returns
    // true with an error recorded, rather than backtracking.
    p = r; // pin = 1
    r = r && constraint_name_condition(b, l + 1);
    r = r && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // !(CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // The result is negated. This returns true only when none of the listed keywords comes next,
    // and also when the input ends here.
    r = !constraint_name_condition_0(b, l + 1);
    // The marker is always rolled back, so this check only looks ahead and never consumes input,
    // whatever the result. It exists so that a keyword such as CHECK or PRIMARY right after
    // CONSTRAINT is not taken as the constraint's name.
    m.rollbackTo();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_CHECK);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_FOREIGN);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NULL);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_PRIMARY);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_REFERENCES);
    if (!r) r = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_UNIQUE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * constraint_state
   * : constraint_attribute+
   * ;
   */
  static boolean constraint_state(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "constraint_state")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = constraint_attribute(b, l + 1);
    int c = b.getCurrentOffset();
    // "r &&" keeps the loop from running when the first attribute failed, so at least one
    // attribute is always required.
    while (r && constraint_attribute(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "constraint_state");
        break;
      }
      c = next;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * constructor_declaration
   * : FINAL? INSTANTIABLE? CONSTRUCTOR FUNCTION data_type (... procedure_prototype)? RETURN SELF AS RESULT is_as procedure_body
   * ;
   */
  static boolean constructor_declaration(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constructor_declaration_0(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_1(builder_, level_ + 1);
    // CONSTRUCTOR FUNCTION comes after the two optional modifiers, so a declaration may start with
    // FINAL, INSTANTIABLE or CONSTRUCTOR.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONSTRUCTOR, OraTypes.ORA_FUNCTION);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && constructor_declaration_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_RETURN, OraTypes.ORA_SELF,
        OraTypes.ORA_AS, OraTypes.ORA_RESULT);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.procedure_body(builder_, level_ + 1);
    // The rollback also restores any FINAL or INSTANTIABLE consumed earlier, so a failed
    // constructor leaves the input as it was.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL?
  private static boolean constructor_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINAL);
    return true;
  }

  // INSTANTIABLE?
  private static boolean constructor_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANTIABLE);
    return true;
  }

  // (... procedure_prototype)?
  private static boolean constructor_declaration_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_5")) return false;
    constructor_declaration_5_0(builder_, level_ + 1);
    return true;
  }

  // constructor_declaration_5_0_0 procedure_prototype
  private static boolean constructor_declaration_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constructor_declaration_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = constructor_declaration_5_0_0(builder_, level_ + 1);
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean constructor_declaration_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0")) return false;
    constructor_declaration_5_0_0_0(builder_, level_ + 1);
    return true;
  }

  // SELF IN OUT data_type COMMA
  private static boolean constructor_declaration_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_declaration_5_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ( FINAL )? ( INSTANTIABLE )? CONSTRUCTOR FUNCTION data_type ( LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN )?
  //        RETURN SELF AS RESULT ( is_as call_spec )?
  static boolean constructor_spec(PsiBuilder builder_, int level_) {
    // The recursion guard returns false past the depth limit, so very deep or cyclic input fails
    // this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "constructor_spec")) return false;
    boolean result_ = false;
    // The marker only groups the sequence for rollback. On success it is dropped, so
    // constructor_spec adds no node of its own.
    Marker marker_ = builder_.mark();
    result_ = constructor_spec_0(builder_, level_ + 1);
    result_ = result_ && constructor_spec_1(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONSTRUCTOR, ORA_FUNCTION);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && constructor_spec_5(builder_, level_ + 1);
    // RETURN SELF AS RESULT must come as one run. A partial match fails the whole spec and the
    // marker at the top rolls back every token read so far.
    result_ = result_ && consumeTokens(builder_, 0, ORA_RETURN, ORA_SELF, ORA_AS, ORA_RESULT);
    result_ = result_ && constructor_spec_10(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( FINAL )?
  private static boolean constructor_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_0")) return false;
    // Whether FINAL is present or not, this returns true, so a missing keyword never fails the
    // spec.
    consumeToken(builder_, ORA_FINAL);
    return true;
  }

  // ( INSTANTIABLE )?
  private static boolean constructor_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_1")) return false;
    consumeToken(builder_, ORA_INSTANTIABLE);
    return true;
  }

  // ( LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN )?
  private static boolean constructor_spec_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5")) return false;
    // An optional group always reports success. Its inner sequence restores the position when it
    // fails, so nothing is consumed.
    constructor_spec_5_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN ( SELF IN OUT data_type COMMA )? procedure_prototype RIGHT_PAREN
  private static boolean constructor_spec_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && constructor_spec_5_0_1(builder_, level_ + 1);
    // If procedure_prototype or the closing paren fails, the whole parenthesised group rolls back,
    // including any SELF IN OUT prefix already read. The spec then goes on as if there were no
    // parameter list.
    result_ = result_ && procedure_prototype(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( SELF IN OUT data_type COMMA )?
  private static boolean constructor_spec_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1")) return false;
    constructor_spec_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SELF IN OUT data_type COMMA
  private static boolean constructor_spec_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_5_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SELF IN OUT must come as three tokens together. Without the full prefix and its trailing
    // COMMA, the group rolls back and the list is parsed as a plain procedure_prototype.
    result_ = consumeTokens(builder_, 0, ORA_SELF, ORA_IN, ORA_OUT);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( is_as call_spec )?
  private static boolean constructor_spec_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10")) return false;
    constructor_spec_10_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean constructor_spec_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constructor_spec_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // is_as and call_spec succeed or fail together. A bare IS or AS with no call_spec after it is
    // left unconsumed.
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // WITH INDEX CONTEXT COMMA SCAN CONTEXT type_reference ( COMPUTE ANCILLARY DATA )? ( WITH COLUMN CONTEXT )? | WITH COLUMN CONTEXT
  public static boolean context_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause")) return false;
    // Both alternatives start with WITH, so a cheap look at the next token rejects everything else
    // before a marker is created.
    if (!nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The longer INDEX CONTEXT form is tried first. Its marker rolls back on failure, so
    // context_clause_1 starts again from the same WITH.
    result_ = context_clause_0(builder_, level_ + 1);
    if (!result_) result_ = context_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_CONTEXT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // WITH INDEX CONTEXT COMMA SCAN CONTEXT type_reference ( COMPUTE ANCILLARY DATA )? ( WITH COLUMN CONTEXT )?
  private static boolean context_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH INDEX CONTEXT and SCAN CONTEXT are two token runs split by COMMA, so a missing comma
    // fails the whole alternative and it rolls back.
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_INDEX, ORA_CONTEXT);
    result_ = result_ && consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeTokens(builder_, 0, ORA_SCAN, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && context_clause_0_7(builder_, level_ + 1);
    // A trailing WITH COLUMN CONTEXT is taken here as part of the first form, so the second
    // alternative only matches when it stands alone.
    result_ = result_ && context_clause_0_8(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( COMPUTE ANCILLARY DATA )?
  private static boolean context_clause_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7")) return false;
    context_clause_0_7_0(builder_, level_ + 1);
    return true;
  }

  // COMPUTE ANCILLARY DATA
  private static boolean context_clause_0_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_COMPUTE, ORA_ANCILLARY, ORA_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( WITH COLUMN CONTEXT )?
  private static boolean context_clause_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8")) return false;
    context_clause_0_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_0_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_0_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH COLUMN CONTEXT
  private static boolean context_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "context_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_WITH, ORA_COLUMN, ORA_CONTEXT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE CLUSTER cluster_reference LEFT_PAREN cluster_element ( COMMA cluster_element )* RIGHT_PAREN cluster_property*
  public static boolean create_cluster_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_CLUSTER);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE);
    // The pin counts grammar elements. CREATE and CLUSTER are two, and cluster_reference is the
    // third. Once the name is read, the statement is committed: later failures are reported as
    // errors instead of rolling back, so another statement rule does not get to try this text.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // The pinned_ test comes first and result_ last, so every element after the pin is still
    // parsed and reported even when an earlier one failed. Moving result_ to the front would
    // short-circuit and skip the rest of the statement.
    result_ = pinned_ && report_error_(builder_, cluster_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_cluster_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // This element has no report_error_ because a zero-or-more loop always returns true and can
    // never fail on its own.
    result_ = pinned_ && create_cluster_statement_7(builder_, level_ + 1) && result_;
    // When pinned, the node is completed even if result_ is false, so a partly written statement
    // still gets a CREATE CLUSTER node carrying the reported errors.
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CLUSTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // exitErrorRecordingSection may replace result_, so the value returned comes from this call
    // and not from the parse steps above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA cluster_element )*
  private static boolean create_cluster_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5")) return false;
    // The offset is sampled before each pass so that a successful but empty match can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_cluster_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration returns true but the offset has not moved, the element matched nothing.
      // Looping again would never end, so the guard reports it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA cluster_element
  private static boolean create_cluster_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && cluster_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cluster_property*
  private static boolean create_cluster_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_cluster_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cluster_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_cluster_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE or_replace CONTEXT namespace_reference USING package_reference (INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY))?
  public static boolean create_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    // The pin is the fourth element: CREATE, or_replace, CONTEXT and namespace_reference. A
    // missing USING or package name is then reported inside a CREATE CONTEXT node.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_USING));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE)) && result_;
    result_ = pinned_ && create_context_statement_6(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CONTEXT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY))?
  private static boolean create_context_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6")) return false;
    create_context_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // INITIALIZED (EXTERNALLY|GLOBALLY) | (ACCESSED GLOBALLY)
  private static boolean create_context_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INITIALIZED is tried before ACCESSED. The first alternative rolls back if the word after
    // INITIALIZED is neither EXTERNALLY nor GLOBALLY, so ACCESSED is checked from the same
    // position.
    result_ = create_context_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement_6_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INITIALIZED (EXTERNALLY|GLOBALLY)
  private static boolean create_context_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITIALIZED);
    result_ = result_ && create_context_statement_6_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNALLY|GLOBALLY
  private static boolean create_context_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCESSED GLOBALLY
  private static boolean create_context_statement_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_context_statement_6_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ACCESSED, ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE CONTROLFILE ( REUSE )? ( SET )? DATABASE database_reference, followed by the remaining controlfile options
  public static boolean create_controlfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_CONTROLFILE);
    result_ = result_ && create_controlfile_statement_2(builder_, level_ + 1);
    result_ = result_ && create_controlfile_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    // The pin is the sixth element: CREATE, CONTROLFILE, the optional REUSE and SET, DATABASE, and
    // database_reference. Optional elements count even when absent.
    pinned_ = result_; // pin = 6
    // Only this first step after the pin is gated on result_. It is always true at this point,
    // because pinned_ was just copied from it.
    result_ = result_ && report_error_(builder_, create_controlfile_statement_6(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_controlfile_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_controlfile_statement_10(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(ORA_CREATE_CONTROLFILE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( REUSE )?
  private static boolean create_controlfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement_2")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // ( SET )?
  private static boolean create_controlfile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_controlfile_statement_3")) return false;
    consumeToken(builder_, ORA_SET);
    return true;
  }

    // logfile_clause?
    private static boolean create_controlfile_statement_6(PsiBuilder builder_, int level_) {
        // Fails without consuming input when recursion_guard_ rejects the current depth.
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_6")) return false;
        // The result is ignored because the clause is optional, so this rule always succeeds.
        logfile_clause(builder_, level_ + 1);
        return true;
    }

    // RESETLOGS | NORESETLOGS
    private static boolean create_controlfile_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_7")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESETLOGS);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NORESETLOGS);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // datafile_spec_clause?
    private static boolean create_controlfile_statement_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_8")) return false;
        // Optional clause: the result is ignored and the rule always returns true.
        datafile_spec_clause(builder_, level_ + 1);
        return true;
    }

    // (MAXLOGFILES number | MAXLOGMEMBERS number | MAXLOGHISTORY number | MAXDATAFILES number | MAXINSTANCES number | ARCHIVELOG | NOARCHIVELOG | FORCE LOGGING)*
    private static boolean create_controlfile_statement_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!create_controlfile_statement_9_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Guards against an endless loop. If an iteration succeeds without moving the offset
            // (for example, still at 120 after the call), the guard is reported and the loop
            // stops.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_controlfile_statement_9");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero matches still return true, so the whole group is optional.
        return true;
    }

    // MAXLOGFILES number | MAXLOGMEMBERS number | MAXLOGHISTORY number | MAXDATAFILES number | MAXINSTANCES number | ARCHIVELOG | NOARCHIVELOG | FORCE LOGGING
    private static boolean create_controlfile_statement_9_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first matching alternative wins. Each one starts with a different keyword, so the
        // order does not change which one matches.
        result_ = create_controlfile_statement_9_0_0(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_1(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_2(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_3(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_4(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_5(builder_, level_ + 1);
        if (!result_) result_ = create_controlfile_statement_9_0_6(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGFILES number
    private static boolean create_controlfile_statement_9_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGFILES);
        // The number is only parsed after the keyword matched. If MAXLOGFILES has no number, the
        // rollback also returns the keyword, so it is not left consumed.
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGMEMBERS number
    private static boolean create_controlfile_statement_9_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGMEMBERS);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXLOGHISTORY number
    private static boolean create_controlfile_statement_9_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXLOGHISTORY);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXDATAFILES number
    private static boolean create_controlfile_statement_9_0_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXDATAFILES);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // MAXINSTANCES number
    private static boolean create_controlfile_statement_9_0_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_4")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXINSTANCES);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // ARCHIVELOG | NOARCHIVELOG
    private static boolean create_controlfile_statement_9_0_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVELOG);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOARCHIVELOG);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // FORCE LOGGING
    private static boolean create_controlfile_statement_9_0_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_9_0_6")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // FORCE must be followed by LOGGING. On failure the rollback below also undoes a lone
        // FORCE.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // character_set_clause?
    private static boolean create_controlfile_statement_10(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_controlfile_statement_10")) return false;
        // Optional clause, so a missing character set still returns true.
        character_set_clause(builder_, level_ + 1);
        return true;
    }

    /* ********************************************************** */
    // CREATE SHARED? PUBLIC? DATABASE LINK database_link_ref (CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication)* (USING string)?
    public static boolean create_database_link_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement")) return false;
        // Cheap first-token check, so no marker or error section is opened unless the text starts
        // with CREATE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Every exit from this method passes through exitErrorRecordingSection, which keeps this
        // enter balanced.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
        result_ = result_ && create_database_link_statement_1(builder_, level_ + 1);
        result_ = result_ && create_database_link_statement_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_DATABASE, ORA_LINK);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
        // The pin point is after the link name. From here on the marker is always completed as
        // ORA_CREATE_DATABASE_LINK_STATEMENT and the method returns true, even if the tail fails.
        pinned_ = result_;
        // The repetition always returns true, so this passes true to report_error_.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_database_link_statement_6(builder_, level_ + 1));
        // pinned_ comes first so the USING clause is never tried before the statement is pinned.
        // result_ comes last so that, once pinned, USING is still parsed even when the earlier
        // part reported an error.
        result_ = pinned_ && create_database_link_statement_7(builder_, level_ + 1) && result_;
        // Rolls back only when nothing matched before the pin. A pinned partial statement keeps
        // its node instead of handing the tokens back.
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // A pinned statement counts as matched even with errors, so callers do not retry other
        // statement rules over the same text.
        return result_ || pinned_;
    }

    // SHARED?
    private static boolean create_database_link_statement_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_1")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED);
        return true;
    }

    // PUBLIC?
    private static boolean create_database_link_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_2")) return false;
        SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
        return true;
    }

    // (CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication)*
    private static boolean create_database_link_statement_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!create_database_link_statement_6_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Same no-progress guard as the option loop. A successful iteration that consumes
            // nothing ends the repetition.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_link_statement_6");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?) | dblink_authentication
    private static boolean create_database_link_statement_6_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = create_database_link_statement_6_0_0(builder_, level_ + 1);
        // The CONNECT TO form is tried first. dblink_authentication alone is the fallback when
        // CONNECT TO does not match.
        if (!result_) result_ = OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // CONNECT TO (CURRENT_USER | user_ref identified_by_clause dblink_authentication?)
    private static boolean create_database_link_statement_6_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CONNECT, ORA_TO);
        result_ = result_ && create_database_link_statement_6_0_0_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // CURRENT_USER | user_ref identified_by_clause dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CURRENT_USER);
        // The CURRENT_USER keyword is checked before the user reference branch.
        if (!result_) result_ = create_database_link_statement_6_0_0_2_1(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // user_ref identified_by_clause dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
        result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
        // The trailing authentication is optional and always returns true. Only the user reference
        // and identified_by_clause can fail this branch.
        result_ = result_ && create_database_link_statement_6_0_0_2_1_2(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // dblink_authentication?
    private static boolean create_database_link_statement_6_0_0_2_1_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1_2")) return false;
        OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
        return true;
    }

    // (USING string)?
    private static boolean create_database_link_statement_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7")) return false;
        // The USING clause is optional, so this always returns true.
        create_database_link_statement_7_0(builder_, level_ + 1);
        return true;
    }

    // USING string
    private static boolean create_database_link_statement_7_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
        // USING without a string rolls back, leaving USING unconsumed.
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    /* ********************************************************** */
    // CREATE DATABASE (!database_option database_ref)? database_option*
    public static boolean create_database_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        // pinned_ is never set in this rule, so only CREATE DATABASE decides success. Both later
        // parts always return true.
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // CREATE and DATABASE must match in sequence. Failing either rolls the statement back,
        // since nothing is pinned.
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_DATABASE);
        result_ = result_ && create_database_statement_2(builder_, level_ + 1);
        result_ = result_ && create_database_statement_3(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DATABASE_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // (!database_option database_ref)?
    private static boolean create_database_statement_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2")) return false;
        create_database_statement_2_0(builder_, level_ + 1);
        return true;
    }

    // !database_option database_ref
    private static boolean create_database_statement_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = create_database_statement_2_0_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
        if (!result_) marker_.rollbackTo();
        else marker_.drop();
        return result_;
    }

    // !database_option
    private static boolean create_database_statement_2_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // This enter must stay paired with the exit two lines below, around the probe.
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
        // Negative lookahead keeps a leading option keyword from being parsed as the database
        // name. Example: if the text after CREATE DATABASE starts an option, no database_ref is
        // taken and parsing goes straight to the option loop.
        result_ = !database_option(builder_, level_ + 1);
        // The probe always rolls back, so it never consumes input whatever database_option
        // matched.
        marker_.rollbackTo();
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
        return result_;
    }

    // database_option*
    private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!database_option(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Stops when database_option succeeds without consuming input, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_database_statement_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    /* ********************************************************** */
    // CREATE DIMENSION dimension_ref dimension_option*
    public static boolean create_dimension_statement(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement")) return false;
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_DIMENSION);
        // The pin point is after the dimension name. From here the statement node is always
        // produced.
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
        pinned_ = result_;
        // The option loop always returns true, so success here depends only on the name having
        // parsed.
        result_ = result_ && create_dimension_statement_3(builder_, level_ + 1);
        if (!result_ && !pinned_) marker_.rollbackTo();
        else marker_.done(OraTypes.ORA_CREATE_DIMENSION_STATEMENT);
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // dimension_option*
    private static boolean create_dimension_statement_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!dimension_option(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // Stops when dimension_option succeeds without consuming input.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_dimension_statement_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

  // CREATE (AND create_java_statement_2_0_1)? create_java_statement_3 JAVA
  // create_java_statement_5 create_java_statement_6 create_java_statement_7 create_java_statement_8
  public static boolean create_java_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement")) return false;
    // This cheap lookahead on the first token lets the caller try many CREATE rules without
    // creating a marker or error section for each one.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && create_java_statement_2(b, l + 1);
    r = r && create_java_statement_3(b, l + 1);
    r = r && consumeToken(b, ORA_JAVA);
    r = r && create_java_statement_5(b, l + 1);
    r = r && create_java_statement_6(b, l + 1);
    r = r && create_java_statement_7(b, l + 1);
    r = r && create_java_statement_8(b, l + 1);
    // p is never set in this rule, so any failure, even after CREATE OR REPLACE, rolls back
    // everything and leaves no partial node.
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_JAVA_STATEMENT);
    // exitErrorRecordingSection may override r, so its result, not the raw sequence result,
    // decides what the caller sees.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (AND create_java_statement_2_0_1)?
  private static boolean create_java_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement_2")) return false;
    // The result is ignored because the group is optional. On failure the inner rule has already
    // rolled back, so this always succeeds.
    create_java_statement_2_0(b, l + 1);
    return true;
  }

  // AND create_java_statement_2_0_1
  private static boolean create_java_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_java_statement_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_AND);
    r = r && create_java_statement_2_0_1(b, l + 1);
    // The rollback undoes a consumed AND when the part after it fails, so the optional group
    // leaves the position unchanged.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // CREATE or_replace DIRECTORY <directory ref> AS <string>
  public static boolean create_directory_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_directory_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_DIRECTORY);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // Pin point: once the directory reference has parsed, the statement is committed. Later
    // failures are reported as errors, but the node is still completed and the method returns true
    // instead of rolling back.
    p = r;
    // report_error_ records a missing AS without stopping. The string after it is still attempted
    // because the next line evaluates it before the old r.
    r = r && report_error_(b, consumeToken(b, ORA_AS));
    // In the form p && X && r, X is evaluated even when an earlier part failed, so parsing
    // continues after a gap. X is skipped only when the pin was never reached.
    r = p && parseString(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_DIRECTORY_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CREATE DISKGROUP <diskgroup ref> ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)? disk_clause_part*
  public static boolean create_diskgroup_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_DISKGROUP);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    p = r;
    r = r && report_error_(b, create_diskgroup_statement_3(b, l + 1));
    // The disk clause list is zero-or-more and always returns true. This rule therefore fails
    // after the pin only when an earlier report_error_ step failed.
    r = p && create_diskgroup_statement_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_DISKGROUP_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)?
  private static boolean create_diskgroup_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3")) return false;
    create_diskgroup_statement_3_0(b, l + 1);
    return true;
  }

  // (HIGH | NORMAL | EXTERNAL) REDUNDANCY
  private static boolean create_diskgroup_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = create_diskgroup_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_REDUNDANCY);
    // Rolling back here means a lone HIGH, NORMAL or EXTERNAL without REDUNDANCY is not consumed,
    // and disk_clause_part parsing starts at that token instead.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // HIGH
  //                                        | NORMAL
  //                                        | EXTERNAL
  private static boolean create_diskgroup_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_3_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The alternatives are tried in order and the first match wins. No alternative can match more
    // than one token.
    r = consumeToken(b, ORA_HIGH);
    if (!r) r = consumeToken(b, ORA_NORMAL);
    if (!r) r = consumeToken(b, ORA_EXTERNAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // disk_clause_part*
  private static boolean create_diskgroup_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_diskgroup_statement_4")) return false;
    int c = b.getCurrentOffset();
    while (disk_clause_part(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If disk_clause_part succeeds without consuming input, the loop would spin forever. The
      // guard reports the empty match and breaks, and the zero-or-more rule still returns true.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_diskgroup_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // CREATE EDITION <edition ref> (AS CHILD OF <edition ref>)?
  public static boolean create_edition_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_EDITION);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    p = r;
    // The optional AS CHILD OF group always returns true, so after the pin r is true whenever p
    // is.
    r = r && create_edition_statement_3(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_EDITION_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (AS CHILD OF <edition ref>)?
  private static boolean create_edition_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement_3")) return false;
    create_edition_statement_3_0(b, l + 1);
    return true;
  }

  // AS CHILD OF <edition ref>
  private static boolean create_edition_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_edition_statement_3_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_AS, ORA_CHILD, ORA_OF);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // create_flashback_archive_statement
  // :  CREATE  FLASHBACK  ARCHIVE  DEFAULT?  <flashback archive ref> TABLESPACE <tablespace ref>
  //    flashback_archive_quota? flashback_archive_retention
  public static boolean create_flashback_archive_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_CREATE, ORA_FLASHBACK, ORA_ARCHIVE);
    // DEFAULT is optional and always succeeds, so the archive reference may follow ARCHIVE
    // directly.
    r = r && create_flashback_archive_statement_3(b, l + 1);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_TABLESPACE));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && r;
    r = p && report_error_(b, create_flashback_archive_statement_7(b, l + 1)) && r;
    // Retention is the only required part after TABLESPACE and the quota. A missing retention
    // still yields a completed node because p is already set.
    r = p && OraDdl2Parsing.flashback_archive_retention(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEFAULT?
  private static boolean create_flashback_archive_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement_3")) return false;
    consumeToken(b, ORA_DEFAULT);
    return true;
  }

  // flashback_archive_quota?
  private static boolean create_flashback_archive_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_flashback_archive_statement_7")) return false;
    OraDdl2Parsing.flashback_archive_quota(b, l + 1);
    return true;
  }

  // CREATE (UNIQUE | BITMAP)? INDEX <index ref> ON (cluster_index_clause | table_index_clause) UNUSABLE?
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && create_index_statement_1(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned after the index name. Everything up to here is needed to tell this statement apart
    // from other CREATE forms sharing the CREATE prefix.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_ON));
    r = p && report_error_(b, create_index_statement_4(b, l + 1)) && r;
    r = p && create_index_statement_5(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (UNIQUE | BITMAP)? INDEX
  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Because the UNIQUE/BITMAP step always succeeds, this sequence fails only when INDEX is
    // missing. A plain CREATE INDEX therefore parses.
    r = create_index_statement_1_0(b, l + 1);
    r = r && consumeToken(b, ORA_INDEX);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (UNIQUE | BITMAP)?
  private static boolean create_index_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1_0")) return false;
    create_index_statement_1_0_0(b, l + 1);
    return true;
  }

  // UNIQUE | BITMAP
  private static boolean create_index_statement_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_1_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_UNIQUE);
    if (!r) r = consumeToken(b, ORA_BITMAP);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // cluster_index_clause | table_index_clause
  private static boolean create_index_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The cluster form is tried first. Only if it fails is table_index_clause tried from the same
    // position.
    r = cluster_index_clause(b, l + 1);
    if (!r) r = table_index_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UNUSABLE?
  private static boolean create_index_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  // create_indextype_statement
  // :  CREATE or_replace INDEXTYPE <indextype ref> FOR operator_prototype_list using_type_clause
  // (WITH LOCAL RANGE? PARTITION)? storage_table_clause?
  public static boolean create_indextype_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_INDEXTYPE);
    r = r && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // Pinned after the indextype name. A missing FOR, prototype list or USING clause is reported,
    // while the remaining optional parts are still attempted.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_FOR));
    r = p && report_error_(b, operator_prototype_list(b, l + 1)) && r;
    r = p && report_error_(b, using_type_clause(b, l + 1)) && r;
    r = p && report_error_(b, create_indextype_statement_7(b, l + 1)) && r;
    r = p && create_indextype_statement_8(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_CREATE_INDEXTYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (WITH LOCAL RANGE? PARTITION)?
  private static boolean create_indextype_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7")) return false;
    create_indextype_statement_7_0(b, l + 1);
    return true;
  }

  // WITH LOCAL RANGE? PARTITION
  private static boolean create_indextype_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // WITH and LOCAL must both be present. If PARTITION is then missing, the rollback also
    // restores them.
    r = consumeTokens(b, 0, ORA_WITH, ORA_LOCAL);
    r = r && create_indextype_statement_7_0_2(b, l + 1);
    r = r && consumeToken(b, ORA_PARTITION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // RANGE?
  private static boolean create_indextype_statement_7_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_7_0_2")) return false;
    consumeToken(b, ORA_RANGE);
    return true;
  }

  // storage_table_clause?
  private static boolean create_indextype_statement_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_indextype_statement_8")) return false;
    storage_table_clause(b, l + 1);
    return true;
  }

  /**
   * Each helper starts with the recursion guard and fails at once if the guard refuses the nesting
   * level, so very deep or runaway nesting ends as a failed match rather than a stack overflow.
   */
  private static boolean create_java_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    // Rolling back restores the builder position, so a failed alternative consumes nothing and the
    // caller can try its next option.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_3")) return false;
    // NOFORCE is optional; this rule succeeds whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOFORCE);
    return true;
  }

  private static boolean create_java_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_5_0(builder_, level_ + 1);
    // The SOURCE/RESOURCE form is tried before the CLASS form; each form rolls itself back on
    // failure, so the second one starts from the same position.
    if (!result_) result_ = create_java_statement_5_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_5_0_0(builder_, level_ + 1);
    // SOURCE or RESOURCE must be followed by NAMED and a Java reference; if any piece is missing,
    // all three are undone together.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAMED);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLASS);
    result_ = result_ && create_java_statement_5_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_5_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1_1")) return false;
    // The SCHEMA clause after CLASS is optional, so its result is ignored.
    create_java_statement_5_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_5_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_5_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_6")) return false;
    // The invoker rights clause is optional, so its result is ignored and the rule always
    // succeeds.
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7")) return false;
    create_java_statement_7_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_java_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOLVER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    // The entry list may be empty, so "RESOLVER ()" is accepted.
    result_ = result_ && create_java_statement_7_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_7_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_java_statement_7_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without moving the offset, looping again would never end, so the
      // guard records the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_java_statement_7_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_java_statement_7_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && create_java_statement_7_0_2_0_2(builder_, level_ + 1);
    result_ = result_ && create_java_statement_7_0_2_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_7_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_2")) return false;
    // The comma between the pattern string and its target is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    return true;
  }

  private static boolean create_java_statement_7_0_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_7_0_2_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // A minus sign may stand in place of a schema reference as the target of a resolver entry.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_MINUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0(builder_, level_ + 1);
    // The body comes either from USING or from AS followed by a string.
    if (!result_) result_ = create_java_statement_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && create_java_statement_8_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement_8_0_1_1(builder_, level_ + 1);
    // This third alternative is matched by token text instead of by an element type.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "key_for_BLOB");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "BFILE (directory, string)" is tried before the BFILE-plus-query form below. If the
    // parenthesised form fails, it rolls back so that BFILE can be matched again in the next
    // alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_java_statement_8_0_1_1_0(builder_, level_ + 1);
    // The LOB keyword alone is not enough; a query expression must follow it.
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_java_statement_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_java_statement_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean create_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement")) return false;
    // This is a cheap rejection before any marker or error section is opened, so the early return
    // needs no cleanup.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Every path after this call reaches the matching exit call below. Any new early return added
    // here must keep that pairing.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LIBRARY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE);
    // Once CREATE, optional OR REPLACE, LIBRARY and the name have matched, the rule is committed.
    // Later failures are reported as errors instead of undoing the statement.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, is_as(builder_, level_ + 1));
    // "&& result_" comes after the call, so the string is still parsed after an earlier part
    // failed. Moving result_ to the front would skip the remaining parts during error recovery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // The AGENT clause is optional and always succeeds, so it never changes the result.
    result_ = pinned_ && create_library_statement_6(builder_, level_ + 1) && result_;
    // The marker is rolled back only when nothing was committed. A committed statement is always
    // closed as a library statement, even when it contains errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_LIBRARY_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A committed statement reports success to its caller, so the caller does not try other
    // statement kinds over the same text.
    return result_ || pinned_;
  }

  private static boolean create_library_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement_6")) return false;
    create_library_statement_6_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_library_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_library_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AGENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean create_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE MATERIALIZED VIEW must appear as three consecutive tokens, followed by the table
    // reference, before the statement is committed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_CREATE, ORA_MATERIALIZED, ORA_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    // This step is guarded by result_, while the steps after it are guarded by pinned_. Once
    // committed, each later clause is still attempted after an earlier failure.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_materialized_view_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS)) && result_;
    // The query expression is last and is not wrapped in error reporting. If it fails, result_
    // becomes false, but the statement node is still closed because it is committed.
    result_ = pinned_ && OraDmlParsing.query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_MATERIALIZED_VIEW_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean create_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4")) return false;
    // The parenthesised column list is optional, so its result is ignored.
    create_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean create_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    // At least one element is required inside the parentheses; the loop then accepts zero or more
    // further items.
    result_ = result_ && create_materialized_view_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_materialized_view_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_materialized_view_statement_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop on an iteration that consumed nothing, which would otherwise repeat
      // forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' materialized_view_element
  private static boolean create_materialized_view_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    // A false result from recursion_guard_ fails the rule before any marker is taken, so nothing
    // is consumed at a depth the guard rejects.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0")) return false;
    boolean result_ = false;
    // The marker is taken before the comma so that a comma not followed by a
    // materialized_view_element is given back, leaving it for whatever parses next.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no tree node for this sequence.
      marker_.drop();
    }
    return result_;
  }
  
  // [OF type_element]
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    // The inner result is ignored: on failure the inner rule has already rewound, so an absent
    // clause consumes nothing and this wrapper still succeeds.
    create_materialized_view_statement_5_0(builder_, level_ + 1);
    return true;
  }
  
  // OF type_element
  private static boolean create_materialized_view_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    // OF without a following type_element is rolled back, so the OF keyword stays unconsumed.
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ['(' scoped_table_ref_constraint ')']
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }
  
  // '(' scoped_table_ref_constraint ')'
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && scoped_table_ref_constraint(builder_, level_ + 1);
    // The closing parenthesis is required; an unclosed group is undone as a whole, including the
    // opening parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON PREBUILT TABLE [with_without REDUCED PRECISION] | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule always succeeds, because the repetition alternative accepts zero properties. ON
    // PREBUILT TABLE therefore has to be tried first; in the other order the empty repetition
    // would match and the prebuilt form would never be reached.
    result_ = create_materialized_view_statement_7_0(builder_, level_ + 1);
    if (!result_) {
      // If the prebuilt form fails part way, for example ON without PREBUILT, its own marker has
      // already rewound, so the property loop starts at the same token.
      result_ = create_materialized_view_statement_7_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON PREBUILT TABLE [with_without REDUCED PRECISION]
  private static boolean create_materialized_view_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must follow in order; if any is missing, the marker below undoes whatever
    // was consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ON, OraTypes.ORA_PREBUILT, OraTypes.ORA_TABLE);
    result_ = result_ && create_materialized_view_statement_7_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [with_without REDUCED PRECISION]
  private static boolean create_materialized_view_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3")) return false;
    // Same optional pattern: a missing precision clause leaves the input where it was.
    create_materialized_view_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }
  
  // with_without REDUCED PRECISION
  private static boolean create_materialized_view_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // with_without must match before REDUCED PRECISION is tried; if REDUCED PRECISION does not
    // follow, the whole optional group is rolled back.
    result_ = create_materialized_view_statement_7_0_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REDUCED, OraTypes.ORA_PRECISION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (with_without)
  private static boolean create_materialized_view_statement_7_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_without(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (physical_property|materialized_view_property)*
  private static boolean create_materialized_view_statement_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1")) return false;
    // The offset is recorded before each pass so that an iteration that succeeds without consuming
    // input can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (create_materialized_view_statement_7_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A zero-width success would repeat forever at the same offset, so the loop calls the guard
      // and stops. Zero iterations still return true.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_7_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // physical_property is tried before materialized_view_property; where both could match, the
    // first one wins.
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) {
      result_ = materialized_view_property(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [USING (INDEX ... | NO INDEX)]
  private static boolean create_materialized_view_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8")) return false;
    create_materialized_view_statement_8_0(builder_, level_ + 1);
    return true;
  }
  
  // USING (INDEX ... | NO INDEX)
  private static boolean create_materialized_view_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && create_materialized_view_statement_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // INDEX (physical_attribute | TABLESPACE tablespace_reference)* | NO INDEX
  private static boolean create_materialized_view_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INDEX and NO INDEX alternatives start with different keywords, so their order does not
    // change which input is accepted.
    result_ = create_materialized_view_statement_8_0_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_materialized_view_statement_8_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // INDEX (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean create_materialized_view_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX with nothing after it is accepted, because the repetition below accepts zero items.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    result_ = result_ && create_materialized_view_statement_8_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean create_materialized_view_statement_8_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-width guard as the property loop: the loop stops once an iteration leaves the
    // offset unchanged.
    while (create_materialized_view_statement_8_0_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_8_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) {
      result_ = create_materialized_view_statement_8_0_1_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // TABLESPACE tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // The tablespace name is parsed as a reference element of type SQL_TABLESPACE_REFERENCE rather
    // than as a plain token.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // NO INDEX
  private static boolean create_materialized_view_statement_8_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NO, OraTypes.ORA_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // create_mv_refresh?
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    // create_mv_refresh fails without consuming when neither NEVER nor REFRESH comes next, so an
    // absent refresh clause costs one look-ahead.
    create_mv_refresh(builder_, level_ + 1);
    return true;
  }
  
  // [FOR UPDATE]
  private static boolean create_materialized_view_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_10")) return false;
    create_materialized_view_statement_10_0(builder_, level_ + 1);
    return true;
  }
  
  // FOR UPDATE
  private static boolean create_materialized_view_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR must be followed by UPDATE; a lone FOR is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [(DISABLE | ENABLE) QUERY REWRITE]
  private static boolean create_materialized_view_statement_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11")) return false;
    create_materialized_view_statement_11_0(builder_, level_ + 1);
    return true;
  }
  
  // (DISABLE | ENABLE) QUERY REWRITE
  private static boolean create_materialized_view_statement_11_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either keyword must be followed by QUERY REWRITE; ENABLE or DISABLE alone is rolled back.
    result_ = create_materialized_view_statement_11_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_QUERY, OraTypes.ORA_REWRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // DISABLE | ENABLE
  private static boolean create_materialized_view_statement_11_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // REFRESH create_mv_refresh_item_clause* | NEVER REFRESH
  static boolean create_mv_refresh(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh")) return false;
    // Cheap look-ahead: unless the next token is NEVER or REFRESH, the rule fails at once, before
    // any marker or sub-rule runs.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NEVER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REFRESH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The REFRESH form is tried first; input starting with NEVER fails on its first token and
    // falls through to NEVER REFRESH.
    result_ = create_mv_refresh_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_mv_refresh_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // REFRESH create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFRESH);
    // The item list may be empty, so a bare REFRESH is a complete clause.
    result_ = result_ && create_mv_refresh_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop ends at the first token that starts no refresh option; that token is left for
    // whatever follows the refresh clause.
    while (create_mv_refresh_item_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // NEVER REFRESH
  private static boolean create_mv_refresh_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // one refresh option: FAST | COMPLETE | FORCE, ON (DEMAND | COMMIT), START WITH ..., NEXT ..., or the two further options
  static boolean create_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; each failed one has rewound
    // itself, so every alternative starts at the same token.
    result_ = create_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_mv_refresh_item_clause_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_5(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // FAST | COMPLETE | FORCE
  private static boolean create_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each of these options is a single keyword, so a success always advances the offset checked
    // by the caller's loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAST);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPLETE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON (DEMAND | COMMIT)
  private static boolean create_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON followed by anything other than DEMAND or COMMIT fails this option, and the ON is given
    // back for the next alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && create_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // DEMAND | COMMIT
  private static boolean create_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEMAND);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // START WITH value_expression
  private static boolean create_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START and WITH must both appear, followed by an expression; a missing expression rolls back
    // both keywords.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // NEXT value_expression
  private static boolean create_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    // NEXT without a value expression fails this option and the NEXT is given back.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_mv_refresh_item_clause_4(PsiBuilder builder_, int level_) {
    // A false result from the recursion guard ends this rule without consuming any token.
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_WITH);
    result_ = result_ && create_mv_refresh_item_clause_4_1(builder_, level_ + 1);
    // WITH is consumed only together with PRIMARY KEY or ROWID; otherwise the rollback gives WITH
    // back to the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY  |  ROWID
  private static boolean create_mv_refresh_item_clause_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_item_clause_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //PRIMARY KEY
  private static boolean create_mv_refresh_item_clause_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_4_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    // If PRIMARY matches but KEY does not, this rollback returns PRIMARY so the ROWID alternative
    // at 32 starts from the original token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean create_mv_refresh_item_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USING);
    result_ = result_ && create_mv_refresh_item_clause_5_1(builder_, level_ + 1);
    // USING is given back only if the item list fails, which never happens when the recursion
    // guard passes.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_mv_refresh_item_clause_5_1_0*
  private static boolean create_mv_refresh_item_clause_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1")) return false;
    // The offset before each pass is recorded so a pass that consumes nothing can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_mv_refresh_item_clause_5_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever; the guard
      // reports it and ends the loop instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_item_clause_5_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero items is a valid match, so USING followed by none of the options still succeeds.
    return true;
  }

  // (ENFORCED | TRUSTED) CONSTRAINTS
  // | DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  // | [MASTER | LOCAL] ROLLBACK SEGMENT rollback_segment
  private static boolean create_mv_refresh_item_clause_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each alternative starts at the same token because a failed branch rolls back its own marker;
    // the first one that succeeds wins.
    result_ = create_mv_refresh_item_clause_5_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_mv_refresh_item_clause_5_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //(ENFORCED | TRUSTED) CONSTRAINTS
  private static boolean create_mv_refresh_item_clause_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_mv_refresh_item_clause_5_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //ENFORCED | TRUSTED
  private static boolean create_mv_refresh_item_clause_5_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENFORCED);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUSTED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //DEFAULT [MASTER | LOCAL] ROLLBACK SEGMENT
  private static boolean create_mv_refresh_item_clause_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && create_mv_refresh_item_clause_5_1_0_1_1(builder_, level_ + 1);
    // Both ROLLBACK and SEGMENT must follow; if either is missing, DEFAULT and any MASTER or LOCAL
    // are rolled back.
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1")) return false;
    // The result is ignored so that a missing MASTER or LOCAL still counts as success.
    create_mv_refresh_item_clause_5_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  //MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MASTER);
    if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL] ROLLBACK SEGMENT rollback_segment
  private static boolean create_mv_refresh_item_clause_5_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Always true, so MASTER or LOCAL is optional; ROLLBACK SEGMENT and a segment name must
    // follow.
    result_ = create_mv_refresh_item_clause_5_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    // Unlike the DEFAULT form, this form requires a segment name, stored as a rollback-segment
    // reference.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [MASTER | LOCAL]
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0")) return false;
    create_mv_refresh_item_clause_5_1_0_2_0_0(builder_, level_ + 1);
    return true;
  }

  // MASTER | LOCAL
  private static boolean create_mv_refresh_item_clause_5_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_5_1_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MASTER);
    if (!result_) result_ = consumeToken(builder_, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  * create_operator_statement ::= CREATE or_replace OPERATOR operator_reference binding_clause
  */
  public static boolean create_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_operator_statement")) return false;
    // Cheap look-ahead: it rejects non-CREATE input before any marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    // This marker becomes the statement node on success and is rolled back on unpinned failure.
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OPERATOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    // Once the operator name is read, the statement is committed: even if binding_clause then
    // fails, the node is still completed as ORA_CREATE_OPERATOR_STATEMENT and the method returns
    // true, so callers stop trying other CREATE forms.
    pinned_ = result_;                                     // pin = 3
    result_ = result_ && binding_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_OPERATOR_STATEMENT);
    // The final result comes from exitErrorRecordingSection, so it may differ from the parse
    // outcome above; the return still reports true whenever the statement was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  * create_outline_statement ::= CREATE or_replace [PUBLIC | PRIVATE] OUTLINE [outline_name] [FROM [PUBLIC | PRIVATE] source_outline_name] [FOR CATEGORY category_name]
  * [ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)]
  */
  public static boolean create_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_OUTLINE);
    result_ = result_ && create_outline_statement_4(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_5(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_6(builder_, level_ + 1);
    result_ = result_ && create_outline_statement_7(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any failed step rolls back the whole statement and
    // reports false, letting other CREATE rules try the same tokens.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_OUTLINE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [PUBLIC | PRIVATE]
  private static boolean create_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_2")) return false;
    create_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [outline_name]
  private static boolean create_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_4")) return false;
    // The outline name is optional, and the rule succeeds whether or not a reference was parsed.
    parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    return true;
  }

  // [FROM [PUBLIC | PRIVATE] source_outline_name]
  private static boolean create_outline_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5")) return false;
    create_outline_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // FROM [PUBLIC | PRIVATE] source_outline_name
  private static boolean create_outline_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_outline_statement_5_0_1(builder_, level_ + 1);
    // The source outline name is required after FROM; without it FROM is given back and the
    // optional clause is skipped.
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [PUBLIC | PRIVATE]
  private static boolean create_outline_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1")) return false;
    create_outline_statement_5_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean create_outline_statement_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_5_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [FOR CATEGORY category_name]
  private static boolean create_outline_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_6")) return false;
    create_outline_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR CATEGORY category_name
  private static boolean create_outline_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_FOR, ORA_CATEGORY);
    // The category name is read as a plain identifier, not as a reference.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)]
  private static boolean create_outline_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7")) return false;
    create_outline_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // ON (select_statement | delete_statement | update_statement | insert_statement | create_table_statement)
  private static boolean create_outline_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ON);
    result_ = result_ && create_outline_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_statement | delete_statement | update_statement | insert_statement | create_table_statement
  private static boolean create_outline_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_outline_statement_7_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first statement kind that parses wins, so the order of these calls decides which node is
    // built when several could match.
    result_ = OraDmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    // Rolls back everything consumed here if none of the five statement kinds matched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  * create_pfile_statement ::= CREATE PFILE [= pfile_name] FROM (create_pfile_statement_4_0 | MEMORY)
  */
  public static boolean create_pfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and PFILE are read as one sequence; no pin is set, so any later failure rolls back
    // the statement.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PFILE);
    result_ = result_ && create_pfile_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_pfile_statement_4(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_CREATE_PFILE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [= pfile_name]
  private static boolean create_pfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_2")) return false;
    create_pfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // = pfile_name
  private static boolean create_pfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    // The file name must be a string literal; if it is not, "=" is given back, the optional clause
    // is skipped and FROM at 353 then fails.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // create_pfile_statement_4_0 | MEMORY
  private static boolean create_pfile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The composite alternative is tried before the single MEMORY keyword.
    result_ = create_pfile_statement_4_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_MEMORY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'SPFILE' ('=' <<parseString>>)?
  private static boolean create_pfile_statement_4_0(PsiBuilder builder_, int level_) {
    // Every rule first checks recursion_guard_ with its depth. A false result fails the rule
    // before any marker is created or any token is consumed.
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_SPFILE);
    r_ = r_ && create_pfile_statement_4_0_1(builder_, level_ + 1);
    // On failure the marker rewinds the builder to where this rule started. On success it is
    // dropped, because this sub-rule adds no tree node.
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ('=' <<parseString>>)?
  private static boolean create_pfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1")) return false;
    // The optional part's result is ignored. SPFILE alone is accepted, and a stray '=' without a
    // string is rolled back.
    create_pfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // '=' <<parseString>>
  private static boolean create_pfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_pfile_statement_4_0_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_OP_EQ);
    r_ = r_ && parseString(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_profile_statement: 'CREATE' 'PROFILE' <<profile_reference>> profile_options
  public static boolean create_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_profile_statement")) return false;
    // This cheap check rejects input before a marker or error section is opened. Without it every
    // create_* alternative would mark and roll back on non-CREATE input.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_PROFILE);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_PROFILE_REFERENCE);
    // Pin point: once the profile name is parsed, p_ stays true. A later failure in
    // profile_options still completes the statement node and returns true, so the error is
    // reported inside it and no other alternative is tried.
    p_ = r_; // pin = profile_reference
    r_ = r_ && profile_options(builder_, level_ + 1);
    // Roll back only when nothing was pinned. The builder then returns to the CREATE token and
    // another create_* rule can try the same input.
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_PROFILE_STATEMENT);
    // The error section receives both r_ and p_, and its result replaces r_. The value returned
    // below therefore reflects its recovery decision.
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    // Success means the rule either fully matched or got past its pin. A pinned partial match
    // returns true even though r_ may be false.
    return r_ || p_;
  }

  //  create_restore_point_statement: 'CREATE' restore_point_clause ('AS' 'OF' (TIMESTAMP | SCN) value_expression)? ('PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE')?
  public static boolean create_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement")) return false;
    // This rule has no pin, because p_ is never set. Any failure, including restore_point_clause
    // not matching after CREATE, rolls the whole statement back.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ORA_CREATE);
    r_ = r_ && restore_point_clause(builder_, level_ + 1);
    // Both trailing parts are optional wrappers that always return true. Only restore_point_clause
    // can make the statement fail after CREATE.
    r_ = r_ && create_restore_point_statement_2(builder_, level_ + 1);
    r_ = r_ && create_restore_point_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_RESTORE_POINT_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // ('AS' 'OF' (TIMESTAMP | SCN) value_expression)?
  private static boolean create_restore_point_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2")) return false;
    // The result is ignored so the clause stays optional. A partial "AS OF" without a valid
    // TIMESTAMP/SCN expression is rolled back by the inner rule and left unconsumed.
    create_restore_point_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'AS' 'OF' (TIMESTAMP | SCN) value_expression
  private static boolean create_restore_point_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_AS, ORA_OF);
    r_ = r_ && create_restore_point_statement_2_0_2(builder_, level_ + 1);
    r_ = r_ && value_expression(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // TIMESTAMP | SCN
  private static boolean create_restore_point_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_2_0_2")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_TIMESTAMP);
    // SCN is tried only when TIMESTAMP did not match. Both are single tokens, so order affects
    // speed, not the result.
    if (!r_) r_ = consumeToken(builder_, ORA_SCN);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // ('PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE')?
  private static boolean create_restore_point_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3")) return false;
    create_restore_point_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'PRESERVE' | 'GUARANTEE' 'FLASHBACK' 'DATABASE'
  private static boolean create_restore_point_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_PRESERVE);
    // PRESERVE is a single token and is tried first. Otherwise the full three-token GUARANTEE
    // FLASHBACK DATABASE sequence must match, or nothing is consumed.
    if (!r_) r_ = create_restore_point_statement_3_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'GUARANTEE' 'FLASHBACK' 'DATABASE'
  private static boolean create_restore_point_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_restore_point_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_GUARANTEE, ORA_FLASHBACK, ORA_DATABASE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_role_statement: 'CREATE' 'ROLE' <<role_reference>> create_role_statement_3?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_ROLE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    // Pin after the role name. A bad or partial IDENTIFIED clause then keeps the statement node
    // instead of discarding "CREATE ROLE name".
    p_ = r_; // pin = role_reference
    r_ = r_ && create_role_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_ROLE_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // create_role_statement_3_0?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    // The IDENTIFIED clause is optional. An unmatched or partly matched clause is rolled back, and
    // the wrapper still reports success.
    create_role_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'NOT' 'IDENTIFIED' | 'IDENTIFIED' create_role_statement_3_0_1_1
  private static boolean create_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // NOT IDENTIFIED is tried before IDENTIFIED. The two branches start with different tokens, so
    // only one can match.
    r_ = create_role_statement_3_0_0(builder_, level_ + 1);
    if (!r_) r_ = create_role_statement_3_0_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'NOT' 'IDENTIFIED'
  private static boolean create_role_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'IDENTIFIED' create_role_statement_3_0_1_1
  private static boolean create_role_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_IDENTIFIED);
    r_ = r_ && create_role_statement_3_0_1_1(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'BY' <<password_value>> | 'USING' <<package_reference>> | 'EXTERNALLY' | 'GLOBALLY'
  private static boolean create_role_statement_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Branches are tried in grammar order: BY password, USING package, EXTERNALLY, GLOBALLY. The
    // first match wins and the marker is dropped, adding no node of its own.
    r_ = create_role_statement_3_0_1_1_0(builder_, level_ + 1);
    if (!r_) r_ = create_role_statement_3_0_1_1_1(builder_, level_ + 1);
    if (!r_) r_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!r_) r_ = consumeToken(builder_, ORA_GLOBALLY);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'BY' <<password_value>>
  private static boolean create_role_statement_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_BY);
    r_ = r_ && password_value(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'USING' <<package_reference>>
  private static boolean create_role_statement_3_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3_0_1_1_1")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_USING);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_rollback_segment_statement: 'CREATE' 'PUBLIC'? 'ROLLBACK' 'SEGMENT' <<rollback_segment_reference>> create_rollback_segment_statement_5
  public static boolean create_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeToken(builder_, ORA_CREATE);
    // PUBLIC is optional, so this step never fails. Without it, ROLLBACK SEGMENT must follow
    // CREATE directly.
    r_ = r_ && create_rollback_segment_statement_1(builder_, level_ + 1);
    r_ = r_ && consumeTokens(builder_, 0, ORA_ROLLBACK, ORA_SEGMENT);
    r_ = r_ && parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE);
    // Pin after the segment name. Later attribute errors keep the
    // ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT node.
    p_ = r_; // pin = rollback_segment_reference
    r_ = r_ && create_rollback_segment_statement_5(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // 'PUBLIC'?
  private static boolean create_rollback_segment_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_1")) return false;
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // create_rollback_segment_statement_5_0?
  private static boolean create_rollback_segment_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5")) return false;
    create_rollback_segment_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // create_rollback_segment_statement_5_0_0*
  private static boolean create_rollback_segment_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0")) return false;
    // Remember the offset before each repetition. The loop must stop if an iteration succeeds
    // without consuming input, or it would spin forever on the same position.
    int c_ = builder_.getCurrentOffset();
    while (create_rollback_segment_statement_5_0_0(builder_, level_ + 1)) {
      int next_ = builder_.getCurrentOffset();
      // Example: an iteration reports success at offset 40 and the builder is still at 40. The
      // guard is called once and the loop ends instead of repeating.
      if (c_ == next_) {
        empty_element_parsed_guard_(builder_, c_, "create_rollback_segment_statement_5_0");
        break;
      }
      c_ = next_;
    }
    // Zero repetitions are allowed, so this loop always succeeds. The optional wrapper above never
    // sees a failure.
    return true;
  }

  // 'TABLESPACE' <<tablespace_reference>> | storage_clause
  private static boolean create_rollback_segment_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // TABLESPACE is tried before storage_clause on each repetition. Both may repeat in any order
    // and any number of times.
    r_ = create_rollback_segment_statement_5_0_0_0(builder_, level_ + 1);
    if (!r_) r_ = storage_clause(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  // 'TABLESPACE' <<tablespace_reference>>
  private static boolean create_rollback_segment_statement_5_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rollback_segment_statement_5_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    r_ = consumeToken(builder_, ORA_TABLESPACE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_schema_statement: 'CREATE' 'SCHEMA' 'AUTHORIZATION' <<schema_reference>> create_schema_statement_4
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SCHEMA, ORA_AUTHORIZATION);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // Pin after the schema name. Failures in the nested statements keep the CREATE SCHEMA node.
    p_ = r_; // pin = schema_reference
    r_ = r_ && create_schema_statement_4(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_SCHEMA_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  // create_schema_statement_4_0*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    // Same no-progress guard as the rollback segment loop. Nested statements that match empty must
    // not loop endlessly.
    int c_ = builder_.getCurrentOffset();
    while (create_schema_statement_4_0(builder_, level_ + 1)) {
      int next_ = builder_.getCurrentOffset();
      if (c_ == next_) {
        empty_element_parsed_guard_(builder_, c_, "create_schema_statement_4");
        break;
      }
      c_ = next_;
    }
    return true;
  }

  // <<create_table_statement>> | <<create_view_statement>> | <<grant_statement>>
  private static boolean create_schema_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_4_0")) return false;
    boolean r_ = false;
    Marker m_ = builder_.mark();
    // Nested elements are tried as table, then view, then grant, and the first match is taken.
    // Each nested rule consumes its own leading keyword.
    r_ = create_table_statement(builder_, level_ + 1);
    if (!r_) r_ = create_view_statement(builder_, level_ + 1);
    if (!r_) r_ = grant_statement(builder_, level_ + 1);
    if (!r_) m_.rollbackTo();
    else m_.drop();
    return r_;
  }

  //  create_sequence_statement: 'CREATE' 'SEQUENCE' <<sequence_reference>> create_sequence_statement_3
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SEQUENCE);
    r_ = r_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    // Pin after the sequence name, so errors in the sequence options stay inside
    // ORA_CREATE_SEQUENCE_STATEMENT.
    p_ = r_; // pin = sequence_reference
    r_ = r_ && create_sequence_statement_3(builder_, level_ + 1);
    if (!r_ && !p_) m_.rollbackTo();
    else m_.done(ORA_CREATE_SEQUENCE_STATEMENT);
    r_ = exitErrorRecordingSection(builder_, level_, r_, p_, "_SECTION_GENERAL_", null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule when nesting gets too deep, which bounds recursion on
    // pathological input.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (sequence_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an iteration succeeds without consuming input. Otherwise a
      // sequence_option that matches empty would repeat forever at the same offset. The guard
      // reports that offset before leaving.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always succeeds even if the first attempt fails.
    return true;
  }

  /* ********************************************************** */
  // CREATE SPFILE create_spfile_statement_2 FROM create_spfile_statement_4
  public static boolean create_spfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and SPFILE must both follow. If either is missing, consumeTokens fails and the marker
    // is rolled back below.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SPFILE);
    result_ = result_ && create_spfile_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_spfile_statement_4(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any missing part rolls back to before CREATE.
    // create_statement can then try the remaining alternatives.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_CREATE_SPFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Because pinned_ stays false here, the method returns exactly whether every part matched.
    return result_ || pinned_;
  }

  // create_spfile_statement_2_0?
  private static boolean create_spfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2")) return false;
    // The "= String_" target name is optional. The result is ignored and a partial match rolls
    // itself back, so this always succeeds.
    create_spfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // "=" String_
  private static boolean create_spfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    // An "=" with no string after it is un-consumed, leaving the optional clause as if absent.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_spfile_statement_4_0 | MEMORY
  private static boolean create_spfile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_spfile_statement_4_0(builder_, level_ + 1);
    // MEMORY is only tried after the PFILE form fails and has rolled back.
    if (!result_) result_ = consumeToken(builder_, ORA_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PFILE create_spfile_statement_4_0_1
  private static boolean create_spfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PFILE);
    result_ = result_ && create_spfile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_spfile_statement_4_0_1_0?
  private static boolean create_spfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1")) return false;
    // The PFILE name is optional, so "FROM PFILE" alone is accepted.
    create_spfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // "=" String_
  private static boolean create_spfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_cluster_statement
  // | create_context_statement
  // | create_controlfile_statement
  // | create_database_link_statement
  // | create_database_statement
  // | nodef_create_database_statement
  // | create_dimension_statement
  // | create_directory_statement
  // | create_diskgroup_statement
  // | create_edition_statement
  // | create_flashback_archive_statement
  // | create_function_statement
  // | create_index_statement
  // | create_indextype_statement
  // | create_java_statement
  // | create_library_statement
  // | nodef_create_materialized_view_log_statement
  // | create_materialized_view_statement
  // | create_operator_statement
  // | create_outline_statement
  // | create_package_statement
  // | create_pfile_statement
  // | create_procedure_statement
  // | create_profile_statement
  // | create_restore_point_statement
  // | create_role_statement
  // | create_rollback_segment_statement
  // | create_schema_statement
  // | create_sequence_statement
  // | create_spfile_statement
  // | create_synonym_statement
  // | create_table_statement
  // | create_tablespace_statement
  // | create_trigger_statement
  // | create_type_body_statement
  // | create_type_statement
  // | create_user_statement
  // | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // This cheap lookahead rejects non-CREATE input before any marker is allocated or any of the
    // alternatives is tried.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins, with each failed one rolled
    // back to the CREATE token. A rule placed earlier that accepts a prefix of a later rule's
    // input would shadow the later rule.
    result_ = create_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = create_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = create_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = create_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement(builder_, level_ + 1);
    if (!result_) result_ = create_library_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_package_statement(builder_, level_ + 1);
    if (!result_) result_ = create_pfile_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_spfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // The latest done marker is only inspected on success, because after a rollback it would
    // belong to unrelated earlier input.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node that starts at this statement's offset and
    // whose type extends ORA_CREATE_STATEMENT, the outer marker is dropped. This avoids wrapping
    // that node in a second, redundant create-statement node. Any other success gets a generic
    // ORA_CREATE_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace create_synonym_statement_2 SYNONYM SQL_SYNONYM_REFERENCE FOR SQL_REFERENCE create_synonym_statement_7
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_synonym_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // The statement is pinned once the synonym name has parsed. From here on a failure still
    // produces an ORA_CREATE_SYNONYM_STATEMENT node with reported errors instead of a rollback,
    // and the method returns true.
    pinned_ = result_;
    // report_error_ records a missing FOR as an error at this point but does not undo the pinned
    // node.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_FOR));
    // pinned_ is checked first and result_ last, so the remaining parts are still parsed after an
    // earlier part failed. This lets them recover and attach to the tree, while result_ stays
    // false.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE)) && result_;
    result_ = pinned_ && create_synonym_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_CREATE_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PUBLIC?
  private static boolean create_synonym_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_2")) return false;
    // PUBLIC is optional and its absence does not fail the rule.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // create_synonym_statement_7_0?
  private static boolean create_synonym_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7")) return false;
    // A missing "@dblink" suffix is allowed. A lone "@" without a reference is rolled back.
    create_synonym_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // "@" ORA_DATABASE_LINK_REFERENCE
  private static boolean create_synonym_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "@" is matched by token text rather than by an element type constant.
    result_ = consumeToken(builder_, "@");
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_table_statement_0 SQL_TABLE_REFERENCE create_table_statement_2 create_table_statement_3
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The statement is pinned after the table name. A broken column list or property clause then
    // yields a partial table node with errors instead of letting create_statement try later
    // alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_table_statement_2(builder_, level_ + 1));
    // The property loop always returns true, so it never turns success into failure. It is still
    // run after a failed column or type part so trailing properties are consumed.
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    // The node is built the same way as in create_statement. When a subtype node already covers
    // this exact start offset, it replaces the generic table-statement node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_table_statement_0_0 | create_table_statement_0_1
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_0_0(builder_, level_ + 1);
    // The plain "CREATE TABLE" form fails on GLOBAL and rolls back. The GLOBAL TEMPORARY form is
    // then tried from the same CREATE token.
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE GLOBAL TEMPORARY TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four tokens must appear in order. Any gap rolls back to before CREATE.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_GLOBAL, ORA_TEMPORARY, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // xmltype_table | object_table | relational_table
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // xmltype_table is tried before object_table, then relational_table. The first one that
    // succeeds decides the table kind.
    result_ = xmltype_table(builder_, level_ + 1);
    if (!result_) result_ = object_table(builder_, level_ + 1);
    if (!result_) result_ = relational_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (physical_property | table_property)*
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_table_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Like the sequence-option loop, this stops if a property alternative succeeds without
      // advancing, so an empty match cannot loop forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_property | table_property
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE create_tablespace_statement_1 create_tablespace_tail
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    // The BIGFILE or SMALLFILE prefix is optional and always succeeds. Only the tail can fail this
    // rule.
    result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
    result_ = result_ && create_tablespace_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // With no pin point, a failed tail rolls back the whole statement. create_statement then
      // continues with its remaining alternatives.
      marker_.done(ORA_CREATE_TABLESPACE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_tablespace_statement_1_0?
  private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
    create_tablespace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_tablespace_tail_0 | create_tablespace_tail_1 | create_tablespace_tail_2
  static boolean create_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three tail forms are tried in order from the same position. Each failed one rolls back
    // before the next starts.
    result_ = create_tablespace_tail_0(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_tablespace_tail_0(PsiBuilder b, int l) {
    // The nesting depth l grows by one per call. Past the guard's limit the rule fails instead of
    // recursing further.
    if (!recursion_guard_(b, l, "create_tablespace_tail_0")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && permanent_tablespace_tail(b, l + 1);
    // Rollback only happens before the pin. After the keyword and name are consumed, the tokens
    // stay consumed even on failure.
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    // The result is true once the tablespace name is parsed, even if the tail fails. The caller
    // sees a committed branch, and the marker is dropped so no node of its own is made here.
    return r || pinned_;
  }

  private static boolean create_tablespace_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_tablespace_tail_1")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && temporary_tablespace_tail(b, l + 1);
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  private static boolean create_tablespace_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_tablespace_tail_2")) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_UNDO, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned_ = r;
    r = r && undo_tablespace_tail(b, l + 1);
    if (!r && !pinned_) m.rollbackTo(); else m.drop();
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  /*
  * CREATE [OR REPLACE] TRIGGER reference
  * 				trigger_header
  * 				(FOLLOWS reference (,reference)*)?
  * 				(enable_disable)?
  * 				(WHEN '(' value_expression ')')?
  * 				trigger_body
  */
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    // This cheap lookahead check returns before any marker or error section is opened, so a
    // non-CREATE token costs nothing.
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_TRIGGER);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    pinned_ = r;
    // At this point r equals pinned_, so `r &&` only guards the first part. The following lines
    // switch to pinned_ to keep going past failures.
    r = r && report_error_(b, trigger_header(b, l + 1));
    // pinned_ comes first and r last, so each remaining part is still attempted after an earlier
    // one failed. Resyncing then continues through the whole statement instead of stopping at the
    // first error.
    r = pinned_ && report_error_(b, create_trigger_statement_5(b, l + 1)) && r;
    r = pinned_ && report_error_(b, create_trigger_statement_6(b, l + 1)) && r;
    r = pinned_ && report_error_(b, create_trigger_statement_7(b, l + 1)) && r;
    // The last part is not wrapped in report_error_. Its failure only flows into r, which
    // exitErrorRecordingSection receives together with pinned_.
    r = pinned_ && trigger_body(b, l + 1) && r;
    // Once the prefix up to the trigger name has matched, the statement is committed. The node is
    // closed as ORA_CREATE_TRIGGER_STATEMENT even when later parts fail, so the errors stay inside
    // it. Without the prefix, the input is rewound so another statement rule can try it.
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TRIGGER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // (FOLLOWS reference (,reference)*)?
  private static boolean create_trigger_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5")) return false;
    // The result is ignored because the group is optional. `FOLLOWS` with no trigger name consumes
    // nothing, and the next part starts at FOLLOWS.
    create_trigger_statement_5_0(b, l + 1);
    return true;
  }

  // FOLLOWS reference (,reference)*
  private static boolean create_trigger_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_FOLLOWS);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    r = r && create_trigger_statement_5_0_2(b, l + 1);
    // A trailing comma with no reference is rolled back by create_trigger_statement_5_0_2_0. Only
    // the FOLLOWS head failing rolls back the whole group.
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (,reference)*
  private static boolean create_trigger_statement_5_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0_2")) return false;
    int c = b.getCurrentOffset();
    // Each iteration must advance the offset. If an element matches without consuming input, the
    // guard reports it and the loop stops instead of spinning forever.
    while (create_trigger_statement_5_0_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "create_trigger_statement_5_0_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // ,reference
  private static boolean create_trigger_statement_5_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_5_0_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (enable_disable)?
  private static boolean create_trigger_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_6")) return false;
    enable_disable(b, l + 1);
    return true;
  }

  // (WHEN '(' value_expression ')')?
  private static boolean create_trigger_statement_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7")) return false;
    create_trigger_statement_7_0(b, l + 1);
    return true;
  }

  // WHEN '(' value_expression ')'
  private static boolean create_trigger_statement_7_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement_7_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_WHEN);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    // A partial match such as `WHEN (` with no closing paren rewinds to before WHEN. The clause
    // then counts as absent and trigger_body sees those tokens instead.
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  /*
  * CREATE [OR REPLACE] TYPE BODY reference is_as type_body_element_list END
  */
  public static boolean create_type_body_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_body_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_TYPE, ORA_BODY);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, is_as(b, l + 1));
    r = pinned_ && report_error_(b, type_body_element_list(b, l + 1)) && r;
    // END is required, but because of the pin, a missing END still yields an
    // ORA_CREATE_TYPE_BODY_STATEMENT node with an error.
    r = pinned_ && consumeToken(b, ORA_END) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TYPE_BODY_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  /*
  * CREATE [OR REPLACE] TYPE reference FORCE?
  * 				(OID string)?
  * 				(object_type_def | is_as (varray_type_def | nested_table_type_def))?
  */
  public static boolean create_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_CREATE);
    r = r && or_replace(b, l + 1);
    r = r && consumeToken(b, ORA_TYPE);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, create_type_statement_4(b, l + 1));
    r = pinned_ && report_error_(b, create_type_statement_5(b, l + 1)) && r;
    r = pinned_ && create_type_statement_6(b, l + 1) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_TYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // FORCE?
  private static boolean create_type_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_4")) return false;
    consumeToken(b, ORA_FORCE);
    return true;
  }

  // (OID string)?
  private static boolean create_type_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_5")) return false;
    create_type_statement_5_0(b, l + 1);
    return true;
  }

  // OID string
  private static boolean create_type_statement_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_OID);
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (object_type_def | is_as (varray_type_def | nested_table_type_def))?
  private static boolean create_type_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6")) return false;
    create_type_statement_6_0(b, l + 1);
    return true;
  }

  // object_type_def | is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // This is an ordered choice. object_type_def is tried first, and the is_as branch only runs if
    // it fails, each starting from the same position.
    r = object_type_def(b, l + 1);
    if (!r) r = create_type_statement_6_0_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // is_as (varray_type_def | nested_table_type_def)
  private static boolean create_type_statement_6_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = is_as(b, l + 1);
    r = r && create_type_statement_6_0_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // varray_type_def | nested_table_type_def
  private static boolean create_type_statement_6_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement_6_0_1_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = OraPlParsing.varray_type_def(b, l + 1);
    // The varray form is tried before the nested-table form. Since each rolls back on failure, the
    // second one sees the original tokens.
    if (!r) r = OraPlParsing.nested_table_type_def(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  /*
  * CREATE USER reference
  * 			IDENTIFIED
  * 			(
  * 				BY password_value
  * 				| EXTERNALLY (AS STRING)?
  * 				| GLOBALLY (AS STRING)?
  * 			)
  */
  public static boolean create_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r = false;
    boolean pinned_ = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both CREATE and USER must match before the pin. `CREATE` followed by something else rewinds
    // and lets other CREATE rules try.
    r = consumeTokens(b, 0, ORA_CREATE, ORA_USER);
    r = r && parseReference(b, l + 1, SQL_USER_REFERENCE);
    pinned_ = r;
    r = r && report_error_(b, consumeToken(b, ORA_IDENTIFIED));
    r = pinned_ && report_error_(b, create_user_statement_4(b, l + 1)) && r;
    r = pinned_ && create_user_statement_5(b, l + 1) && r;
    if (!r && !pinned_) m.rollbackTo(); else m.done(ORA_CREATE_USER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, pinned_, "_SECTION_GENERAL_", null);
    return r || pinned_;
  }

  // BY password_value  | EXTERNALLY (AS STRING)?  | GLOBALLY (AS STRING)?
  private static boolean create_user_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The BY, EXTERNALLY and GLOBALLY alternatives are tried in order. The first one that matches
    // wins, and a failed one leaves no consumed tokens.
    r = create_user_statement_4_0(b, l + 1);
    if (!r) r = create_user_statement_4_1(b, l + 1);
    if (!r) r = create_user_statement_4_2(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // BY password_value
  private static boolean create_user_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_BY);
    r = r && OraOtherParsing.password_value(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // EXTERNALLY (AS STRING)?
  private static boolean create_user_statement_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_EXTERNALLY);
    r = r && create_user_statement_4_1_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (AS STRING)?
  private static boolean create_user_statement_4_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1")) return false;
    create_user_statement_4_1_1_0(b, l + 1);
    return true;
  }

  // AS STRING
  private static boolean create_user_statement_4_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_1_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_AS);
    // AS without a following string rewinds to before AS, so the optional clause is treated as
    // absent.
    r = r && parseString(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // GLOBALLY (AS STRING)?
  private static boolean create_user_statement_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ORA_GLOBALLY);
    r = r && create_user_statement_4_2_1(b, l + 1);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // (AS STRING)?
  private static boolean create_user_statement_4_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_user_statement_4_2_1")) return false;
    create_user_statement_4_2_1_0(b, l + 1);
    return true;
  }

  // AS <<string>>
  private static boolean create_user_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    // Guards against excessive nesting depth: the rule fails instead of recursing further.
    if (!recursion_guard_(builder_, level_, "create_user_statement_4_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    // The string is parsed only after AS matched. If the string is missing, AS is rolled back too.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user_option*
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    // Zero options is valid, and the method always returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option succeeded without consuming anything, the loop would never end. The guard
      // reports it and stops the repetition.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_user_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  create_view_statement
  	::= CREATE or_replace [[NO] FORCE] [EDITIONING] VIEW table_reference create_view_statement_6 AS query_expression [subquery_constraint_definition]
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    // Cheap look-ahead: without a leading CREATE the rule fails before any marker or error section
    // is opened.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_view_statement_2(builder_, level_ + 1);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_VIEW);
    // A table reference node is built for the view name so that it can be resolved like other
    // table names.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point. Once the view name has been read, the statement is committed: later parts are
    // still attempted and their errors reported, but the rule no longer rolls back.
    pinned_ = result_;
    // This is the only step guarded by result_ first. Because of the pin, result_ is always true
    // whenever this call is reached.
    result_ = result_ && report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
    // The token is tried before result_ is checked, so AS is still consumed and reported after a
    // broken column list instead of being skipped.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_AS)) && result_;
    // Same order as AS: the query is parsed whenever the statement is pinned, even if an earlier
    // part failed.
    result_ = pinned_ && report_error_(builder_, OraDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // No report_error_ is needed here because the optional constraint wrapper always returns true.
    result_ = pinned_ && create_view_statement_9(builder_, level_ + 1) && result_;
    // Input is rewound only if the statement failed before the pin. Once pinned, a partly wrong
    // statement still becomes an ORA_CREATE_VIEW_STATEMENT node, so the editor keeps its
    // structure.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_CREATE_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even with errors, so the caller does not
    // try other statement rules on the same text.
    return result_ || pinned_;
  }

  // [[NO] FORCE]
  private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
    // The result is ignored because the whole [NO] FORCE group is optional.
    create_view_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // [NO] FORCE
  private static boolean create_view_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This call always succeeds, so the group fails only when FORCE is missing. The rollback then
    // also returns a consumed NO, and for "NO VIEW" the NO token is left for the caller.
    result_ = create_view_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [NO]
  private static boolean create_view_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2_0_0")) return false;
    // The result is ignored, so NO is optional here. Whether NO stands alone is decided by the
    // FORCE check in the caller.
    consumeToken(builder_, ORA_NO);
    return true;
  }

  // [EDITIONING]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    consumeToken(builder_, ORA_EDITIONING);
    return true;
  }

  // [create_view_statement_6_0]
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    // The column list and the object or XMLType clauses are all optional. Their absence is not an
    // error here.
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN view_element (COMMA view_element)* RIGHT_PAREN) | object_view_clause | xmltype_view_clause
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. If none matches, the marker
    // rewinds anything left over.
    result_ = create_view_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause(builder_, level_ + 1);
    if (!result_) result_ = xmltype_view_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN view_element (COMMA view_element)* RIGHT_PAREN
  private static boolean create_view_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && view_element(builder_, level_ + 1);
    result_ = result_ && create_view_statement_6_0_0_2(builder_, level_ + 1);
    // A missing RIGHT_PAREN makes the whole parenthesised list roll back, including the view
    // elements already read.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA view_element)*
  private static boolean create_view_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2")) return false;
    // Same no-progress guard as user_option*: it stops when a COMMA view_element succeeds without
    // moving the offset.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_view_statement_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_view_statement_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA view_element
  private static boolean create_view_statement_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [subquery_constraint_definition]
  private static boolean create_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_9")) return false;
    // Its result is ignored because the constraint clause is optional and the wrapper must always
    // succeed.
    OraDmlParsing.subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /*
  (AFTER database_event_0) | (BEFORE database_event_1)
  */
  static boolean database_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event")) return false;
    // This checks that one of the two leading keywords is present before any marker is created.
    // The branches below repeat the token check themselves.
    if (!nextTokenIs(builder_, ORA_AFTER) && !nextTokenIs(builder_, ORA_BEFORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = database_event_0(builder_, level_ + 1);
    // AFTER and BEFORE start the two branches, so at most one branch can match.
    if (!result_) result_ = database_event_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AFTER database_event_0_1
  private static boolean database_event_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AFTER);
    result_ = result_ && database_event_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR
  private static boolean database_event_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_STARTUP);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGON);
    if (!result_) result_ = consumeToken(builder_, ORA_DB_ROLE_CHANGE);
    if (!result_) result_ = consumeToken(builder_, ORA_SERVERERROR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BEFORE database_event_1_1
  private static boolean database_event_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && database_event_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SHUTDOWN | LOGOFF
  private static boolean database_event_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGOFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  database_logging_clauses
  	::= logfile_clause
  		| MAXLOGFILES <<number>>
  		| MAXLOGMEMBERS <<number>>
  		| MAXLOGHISTORY <<number>>
  		| (ARCHIVELOG | NOARCHIVELOG)
  		| (FORCE LOGGING)
  */
  static boolean database_logging_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // result_ starts false, so this first check always runs. It matches the form of the lines that
    // follow.
    if (!result_) result_ = logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_4(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGFILES <<number>>
  private static boolean database_logging_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGFILES);
    // The keyword alone is not accepted: without a number after it the keyword is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGMEMBERS <<number>>
  private static boolean database_logging_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGMEMBERS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGHISTORY <<number>>
  private static boolean database_logging_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGHISTORY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean database_logging_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ARCHIVELOG);
    if (!result_) result_ = consumeToken(builder_, ORA_NOARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FORCE LOGGING
  private static boolean database_logging_clauses_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both keywords must appear in this order. If FORCE appears without LOGGING, the marker
    // rollback returns FORCE.
    result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  database_option
  	::= USER (SYSTEM | SYS) identified_by_clause
  		| CONTROLFILE REUSE
  		| MAXDATAFILES <<number>>
  		| MAXINSTANCES <<number>>
  		| (CHARACTER SET charset_ref)
  		| (NATIONAL CHARACTER SET charset_ref)
  		| database_option_6
  		| database_logging_clauses
  		| tablespace_clauses
  		| set_time_zone_clause
  */
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each alternative begins with a different keyword, except the nested clause groups at the
    // end, which are tried only after the fixed keyword forms have failed.
    if (!result_) result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_option_6(builder_, level_ + 1);
    // The logging and tablespace clause groups use markers of their own, so a failed attempt
    // leaves the input where this rule began.
    if (!result_) result_ = database_logging_clauses(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses(builder_, level_ + 1);
    if (!result_) result_ = set_time_zone_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER database_option_0_1 identified_by_clause
  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USER);
    result_ = result_ && database_option_0_1(builder_, level_ + 1);
    // USER SYS or USER SYSTEM must be followed by the identified-by clause. Without it the whole
    // option rolls back, including USER.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSTEM | SYS
  private static boolean database_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, ORA_SYS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTROLFILE REUSE
  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONTROLFILE, ORA_REUSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXDATAFILES <<number>>
  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXDATAFILES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXINSTANCES <<number>>
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXINSTANCES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET charset_ref
  private static boolean database_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CHARACTER and SET are matched together. A lone CHARACTER is rewound by the marker.
    result_ = consumeTokens(builder_, 0, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATIONAL CHARACTER SET charset_ref
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This form needs all three keywords before charset_ref. Because CHARACTER SET starts with a
    // different token, the order between these two options does not matter.
    result_ = consumeTokens(builder_, 0, ORA_NATIONAL, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET DEFAULT (BIGFILE | SMALLFILE) TABLESPACE
  private static boolean database_option_6(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ gets too deep. Every rule checks it first and
    // passes level_ + 1 to its sub-rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET and DEFAULT must follow in order. On any later failure the marker returns the builder to
    // where SET started.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SET, OraTypes.ORA_DEFAULT);
    result_ = result_ && database_option_6_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BIGFILE | SMALLFILE
  private static boolean database_option_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_option_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
    // BIGFILE is tried first. If neither keyword is present, nothing has been consumed and the
    // rule returns false.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATAFILE datafile_spec_list
  static boolean datafile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_clause")) return false;
    // Cheap lookahead: if the next token is not DATAFILE, the rule fails before a marker or an
    // error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DATAFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATAFILE);
    // Pin on the first element. Once DATAFILE is consumed, the clause counts as matched even if
    // the list fails, so the marker is kept and the error is recorded instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so the caller goes on after a DATAFILE
    // whose list could not be parsed.
    return result_ || pinned_;
  }

  // datafile_tempfile_spec (',' datafile_tempfile_spec)*
  static boolean datafile_spec_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = datafile_tempfile_spec(builder_, level_ + 1);
    // datafile_tempfile_spec is made only of optional parts and can succeed without consuming
    // input. The pin therefore takes effect even when nothing follows DATAFILE.
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_spec_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' datafile_tempfile_spec)*
  private static boolean datafile_spec_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1")) return false;
    // The offset is compared after each iteration. An iteration that succeeded without advancing
    // would loop forever, so the guard reports it and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!datafile_spec_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "datafile_spec_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so the repetition itself never fails.
    return true;
  }

  // ',' datafile_tempfile_spec
  private static boolean datafile_spec_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_spec_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma is the pin. After a comma, a missing spec is reported as an error instead of
    // silently ending the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // string? (SIZE size_with_measure)? REUSE? autoextend_clause?
  static boolean datafile_tempfile_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every part is optional and each helper returns true. This rule therefore fails only through
    // a recursion guard, and an empty spec is accepted.
    result_ = datafile_tempfile_spec_0(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_1(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_2(builder_, level_ + 1);
    result_ = result_ && datafile_tempfile_spec_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string?
  private static boolean datafile_tempfile_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_0")) return false;
    // The result of parseString is ignored because the string is optional.
    SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  // (SIZE size_with_measure)?
  private static boolean datafile_tempfile_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1")) return false;
    datafile_tempfile_spec_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean datafile_tempfile_spec_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REUSE?
  private static boolean datafile_tempfile_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REUSE);
    return true;
  }

  // autoextend_clause?
  private static boolean datafile_tempfile_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "datafile_tempfile_spec_3")) return false;
    OraDdl2Parsing.autoextend_clause(builder_, level_ + 1);
    return true;
  }

  // ALTER | ANALYZE | ASSOCIATE STATISTICS | AUDIT | COMMENT | CREATE | DISASSOCIATE STATISTICS |
  // DROP | GRANT | NOAUDIT | RENAME | REVOKE | TRUNCATE | DDL
  static boolean ddl_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice of single keywords and two-keyword sequences. ASSOCIATE or DISASSOCIATE not
    // followed by STATISTICS is rolled back by its sub-rule, and the remaining alternatives are
    // tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANALYZE);
    if (!result_) result_ = ddl_event_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    if (!result_) result_ = ddl_event_6(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOAUDIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REVOKE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TRUNCATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DDL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASSOCIATE STATISTICS
  private static boolean ddl_event_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ASSOCIATE, OraTypes.ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISASSOCIATE STATISTICS
  private static boolean ddl_event_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_event_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DISASSOCIATE, OraTypes.ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first that matches wins. "<ddl statement>" is the
    // label the error section reports when none of them matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.revoke_statement(builder_, level_ + 1);
    // An alternative may already have closed its own node at this start offset, with a type that
    // extends ORA_DDL_STATEMENT. In that case the outer marker is dropped, so the statement is not
    // wrapped in a second DDL statement node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_DDL_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched alternative is wrapped here, so a successful parse always leaves a
      // DDL statement node starting at start_.
      marker_.done(OraTypes.ORA_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is not pinned, so false is passed for pinned_ and a failed match is only recorded,
    // never kept as partial input.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    // With pin = 2 the pin is set only after both DEFAULT and the value expression match. A bare
    // DEFAULT is therefore rolled back and returns false, like an unpinned rule.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike the helper rules in this file, this rule closes its marker as a node of type
      // ORA_DEFAULT_CONSTRAINT_DEFINITION.
      marker_.done(OraTypes.ORA_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEFAULT TABLESPACE tablespace_reference (DATAFILE datafile_tempfile_spec)? extent_management_clause
  static boolean default_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT was already seen by nextTokenIs, but TABLESPACE must follow it. DEFAULT followed by
    // anything else rolls back and returns false.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // Only a single spec is allowed after DATAFILE here, not a comma-separated list as in
    // datafile_spec_clause.
    result_ = result_ && default_tablespace_3(builder_, level_ + 1);
    // extent_management_clause is required. Without it the whole clause, including the tablespace
    // reference, is rolled back.
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (DATAFILE datafile_tempfile_spec)?
  private static boolean default_tablespace_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3")) return false;
    default_tablespace_3_0(builder_, level_ + 1);
    return true;
  }

  // DATAFILE datafile_tempfile_spec
  private static boolean default_tablespace_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_tablespace_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATAFILE);
    result_ = result_ && datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BIGFILE | SMALLFILE)? DEFAULT TEMPORARY TABLESPACE tablespace_reference tempfile_spec_clause? extent_management_clause
  static boolean default_temp_tablespace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The BIGFILE/SMALLFILE prefix always returns true, so the chain goes straight to DEFAULT
    // TEMPORARY TABLESPACE when neither keyword is present.
    result_ = default_temp_tablespace_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DEFAULT, OraTypes.ORA_TEMPORARY, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    // The tempfile clause is optional, but extent_management_clause after it is not.
    result_ = result_ && default_temp_tablespace_5(builder_, level_ + 1);
    result_ = result_ && extent_management_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean default_temp_tablespace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0")) return false;
    default_temp_tablespace_0_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean default_temp_tablespace_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BIGFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tempfile_spec_clause?
  private static boolean default_temp_tablespace_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_temp_tablespace_5")) return false;
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // SEGMENT CREATION (IMMEDIATE | DEFERRED)
  static boolean deferred_segment_creation(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation")) return false;
    // Lookahead on SEGMENT avoids creating a marker when the clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SEGMENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SEGMENT, OraTypes.ORA_CREATION);
    // After SEGMENT CREATION, exactly one of IMMEDIATE or DEFERRED is required, or the whole
    // clause rolls back.
    result_ = result_ && deferred_segment_creation_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (IMMEDIATE | DEFERRED)
  private static boolean deferred_segment_creation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deferred_segment_creation_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // dimension_level_definition | dimension_hierarchy_definition | dimension_attribute_definition | extended_attribute_clause
  static boolean dimension_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first dimension alternative that matches wins, so the order of these calls decides which
    // rule claims an ambiguous prefix.
    result_ = OraDdl2Parsing.dimension_level_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_hierarchy_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.dimension_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.extended_attribute_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // leading parts, then DISK qualified_disk_clause and trailing parts
  static boolean disk_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The leading part is optional and always succeeds. A failure in any later element rolls back
    // everything, including what the leading part consumed.
    result_ = disk_clause_part_0(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISK);
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    result_ = result_ && disk_clause_part_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional leading part
  private static boolean disk_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0")) return false;
    // The result is ignored because this part is optional.
    disk_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_QUORUM | ORA_REGULAR
  private static boolean disk_clause_part_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ rejects parsing beyond its depth limit. Every nested call passes level_ + 1
    // so the depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // QUORUM is tried before REGULAR. Neither is a prefix of the other, so the order does not
    // change what matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_QUORUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGULAR);
    // Single-token alternatives leave nothing to undo on failure, but the rollback keeps the same
    // marker discipline as the other rules.
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // failgroup_definition ?
  private static boolean disk_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_1")) return false;
    // The result is ignored because the failgroup is optional. A failed attempt rolls back inside
    // failgroup_definition.
    failgroup_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORA_COMMA qualified_disk_clause)*
  private static boolean disk_clause_part_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!disk_clause_part_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops when an iteration reports success without moving the offset. Without the check,
      // a zero-width match would loop forever. The guard records the empty element.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "disk_clause_part_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ORA_COMMA qualified_disk_clause
  private static boolean disk_clause_part_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma is consumed only together with a following qualified disk clause. A trailing comma
    // rolls back and is left for the caller.
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // ORA_DELETE | ORA_INSERT | (ORA_UPDATE (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?)
  static boolean dml_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSERT);
    // DELETE and INSERT are single keywords. Only UPDATE can carry a column list.
    if (!result_) result_ = dml_event_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ORA_UPDATE (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?
  private static boolean dml_event_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    result_ = result_ && dml_event_2_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?
  private static boolean dml_event_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1")) return false;
    dml_event_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*
  private static boolean dml_event_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0")) return false;
    // A failed "OF column" part rolls back here, and dml_event_2_1 still returns true. For "UPDATE
    // OF ;", dml_event consumes only UPDATE and leaves OF to the caller.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && dml_event_2_1_0_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_COMMA SQL_COLUMN_REFERENCE)*
  private static boolean dml_event_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This has the same zero-progress stop as the other repetition loops. Each comma-separated
      // column must advance the offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dml_event_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA SQL_COLUMN_REFERENCE
  private static boolean dml_event_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma without a column reference rolls back, ending the list before that comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dml_event (ORA_OR dml_event)* ORA_ON (SQL_TABLE_REFERENCE | (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE)
  static boolean dml_event_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = dml_event(builder_, level_ + 1);
    // After the first dml_event matches, this clause is committed. Later failures record errors
    // but keep the consumed tokens and return true, so callers do not backtrack into other
    // alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_event_clause_1(builder_, level_ + 1));
    // Once pinned, ORA_ON is still tried even if the OR list failed. report_error_ comes before
    // "&& result_" so the keyword is consumed and its error recorded whatever happened earlier.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON)) && result_;
    result_ = pinned_ && dml_event_clause_3(builder_, level_ + 1) && result_;
    // A pinned clause keeps its partial parse. The marker is rolled back only when no dml_event
    // matched at all.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    // result_ becomes whatever the error section returns. The method still reports success when
    // pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ORA_OR dml_event)*
  private static boolean dml_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This has the same zero-progress stop. Each "OR dml_event" must consume input or the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dml_event_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_OR dml_event
  private static boolean dml_event_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing OR without a DML event rolls back, so the OR is left for the ORA_ON check to
    // report.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && dml_event(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SQL_TABLE_REFERENCE | (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE
  private static boolean dml_event_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A plain table reference is tried first. The NESTED TABLE form is reached only when that
    // fails, and because its prefix is optional it can still end in a bare table reference.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_event_clause_3_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE
  private static boolean dml_event_clause_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_event_clause_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)?
  private static boolean dml_event_clause_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1_0")) return false;
    dml_event_clause_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF
  private static boolean dml_event_clause_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four of NESTED TABLE column OF must match, or the whole prefix rolls back. The optional
    // wrapper then lets the table reference start at NESTED.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NESTED, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dml_event_clause referencing_clause?
  static boolean dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // dml_event_clause returns true once its first event matched. So this rolls back only when no
    // DML event starts here, and the optional referencing_clause never causes a failure.
    result_ = dml_event_clause(builder_, level_ + 1);
    result_ = result_ && dml_trigger_tail_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // referencing_clause?
  private static boolean dml_trigger_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_trigger_tail_1")) return false;
    // The result is ignored because referencing_clause is optional.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_INDEXTYPE_REFERENCE local_partition_parameters? parallel_clause? parameters_with_string?
  static boolean domain_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // The three trailing parts are optional and always return true. The clause therefore fails
    // only when the index type reference is missing, and after it nothing can make it fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, domain_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, domain_index_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && domain_index_clause_3(builder_, level_ + 1) && result_;
    // Pinned on the index type reference, so the partial parse is kept even if a later part
    // records an error.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // local_partition_parameters?
  private static boolean domain_index_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_1")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean domain_index_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_2")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string?
  private static boolean domain_index_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_3")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_CLUSTER cluster_reference ( ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )? )?
  public static boolean drop_cluster_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement")) return false;
    // This is a cheap look-ahead that rejects input not starting with DROP before any marker or
    // error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_CLUSTER);
    // pinned_ is set only when both ORA_DROP and ORA_CLUSTER were consumed. "DROP" followed by
    // another keyword rolls back, leaving the input for the other drop_* rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && drop_cluster_statement_3(builder_, level_ + 1) && result_;
    // The statement node is completed even when the cluster reference or tail failed after the
    // pin, so a broken statement keeps its type in the tree.
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_CLUSTER_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )? )?
  private static boolean drop_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3")) return false;
    drop_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )?
  private static boolean drop_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INCLUDING must be followed by TABLES, or the optional tail rolls back entirely.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_INCLUDING, OraTypes.ORA_TABLES);
    result_ = result_ && drop_cluster_statement_3_0_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ( ORA_CASCADE ORA_CONSTRAINTS )?
  private static boolean drop_cluster_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2")) return false;
    drop_cluster_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_CASCADE ORA_CONSTRAINTS
  private static boolean drop_cluster_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both CASCADE and CONSTRAINTS must be present. CASCADE alone rolls back to end the statement
    // after TABLES.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CASCADE, OraTypes.ORA_CONSTRAINTS);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_CONTEXT namespace_reference
  public static boolean drop_context_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_context_statement")) return false;
    // Same early DROP check as the other drop statements, so no marker is created for other input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_CONTEXT);
    pinned_ = result_; // pin = 2
    // With pin = 2, a missing namespace reference still yields a DROP CONTEXT statement node, with
    // the error recorded.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_CONTEXT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_PUBLIC? ORA_DATABASE ORA_LINK database_link_reference
  public static boolean drop_database_link_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_link_statement")) return false;
    // Same early DROP check. ORA_PUBLIC can come only after DROP.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    result_ = result_ && drop_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    // Pinned only after ORA_DATABASE ORA_LINK. For "DROP DATABASE" without LINK, everything rolls
    // back and the tokens stay unconsumed, so drop_database_statement, whose prefix is the same,
    // can still match them. "DROP PUBLIC" alone also commits to nothing.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_DATABASE_LINK_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_PUBLIC?
  private static boolean drop_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_link_statement_1")) return false;
    // The optional PUBLIC result is ignored. Its absence leaves the input in place.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_DATABASE
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    // Same early DROP check before marking.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DATABASE);
    pinned_ = result_; // pin = 2
    // With pin = 2, only the two keywords are needed, so success and pinning coincide here.
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_DATABASE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_dimension_statement: DROP DIMENSION reference;
  public static boolean drop_dimension_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_dimension_statement")) {
          return false;
      }
      // This cheap lookahead check runs before any marker or error section is opened, so a
      // non-DROP token costs nothing.
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DIMENSION);
      // Once DROP and the object keyword have matched, the rule is committed. A failure after this
      // point still yields this statement's node instead of a rollback.
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
      // Rollback happens only when even the leading keywords failed. Example: "DROP DIMENSION"
      // with no name leaves pinned_ true and result_ false, so the node is still completed.
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_DIMENSION_STATEMENT);
      }
      // The error section opened above is closed on every path. An early return added between the
      // two calls would leave it unbalanced.
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      // A pinned but incomplete statement reports success. Callers then take it as this statement
      // and do not try other alternatives on the same tokens.
      return result_ || pinned_;
  }

  // drop_directory_statement: DROP DIRECTORY reference;
  public static boolean drop_directory_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_directory_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DIRECTORY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_DIRECTORY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_java_statement: DROP JAVA (SOURCE|CLASS|RESOURCE) object_name;
  public static boolean drop_java_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_java_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_JAVA);
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_java_statement_2(builder_, level_ + 1));
      // Order matters: object_name runs before result_ is tested, so the name is still parsed
      // after a bad or missing SOURCE/CLASS/RESOURCE. Writing "result_ && object_name" would skip
      // it and leave the rest of the statement unparsed.
      result_ = pinned_ && OraPlParsing.object_name(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_JAVA_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (SOURCE|CLASS|RESOURCE)
  private static boolean drop_java_statement_2(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_java_statement_2")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // The three keywords are tried in turn, and the first match wins. The group fails only if
      // none of them is next.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SOURCE);
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLASS);
      }
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RESOURCE);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_library_statement: DROP LIBRARY reference;
  public static boolean drop_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_library_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_LIBRARY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LIBRARY_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_LIBRARY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_materialized_view_log_statement: DROP MATERIALIZED VIEW LOG ON table_reference;
  public static boolean drop_materialized_view_log_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_materialized_view_log_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
      // The pin comes only after the whole keyword run DROP MATERIALIZED VIEW LOG ON, unlike the
      // other rules. So "DROP MATERIALIZED VIEW x" rolls back here and other DROP rules can still
      // try the same tokens.
      result_ = result_ && drop_materialized_view_log_statement_1(builder_, level_ + 1);
      pinned_ = result_;
      // The pin already holds at this point, so a missing table reference still produces the
      // statement node.
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean drop_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_materialized_view_log_statement_1")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // A pin of 0 makes this all or nothing. For example, MATERIALIZED VIEW followed by a name
      // instead of LOG fails the whole group, and the marker below restores the position.
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG, OraTypes.ORA_ON);
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_diskgroup_statement: DROP DISKGROUP reference (FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS)?;
  public static boolean drop_diskgroup_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DISKGROUP);
      pinned_ = result_;
      // report_error_ records a missing name but lets parsing go on to the optional clause, so the
      // trailing keywords still land inside the statement node.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE));
      // Same ordering rule as in DROP JAVA: the optional clause is parsed even if the name failed,
      // because result_ is tested last.
      result_ = pinned_ && drop_diskgroup_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_DISKGROUP_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS)?
  private static boolean drop_diskgroup_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3")) {
          return false;
      }
      // The clause is optional. Its result is ignored, and the method always returns true once
      // past the guard, so a statement without it still matches.
      drop_diskgroup_statement_3_0(builder_, level_ + 1);
      return true;
  }

  // FORCE INCLUDING CONTENTS | (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      // Each alternative restores the position when it fails, so the second alternative starts at
      // the same token as the first.
      result_ = drop_diskgroup_statement_3_0_0(builder_, level_ + 1);
      if (!result_) {
          result_ = drop_diskgroup_statement_3_0_1(builder_, level_ + 1);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // FORCE INCLUDING CONTENTS
  private static boolean drop_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FORCE, OraTypes.ORA_INCLUDING, OraTypes.ORA_CONTENTS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDING | EXCLUDING) CONTENTS
  private static boolean drop_diskgroup_statement_3_0_1(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      result_ = drop_diskgroup_statement_3_0_1_0(builder_, level_ + 1);
      // CONTENTS is required after INCLUDING or EXCLUDING. If it is missing, the rollback below
      // also gives back the consumed INCLUDING/EXCLUDING, so the whole clause counts as absent.
      result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONTENTS);
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean drop_diskgroup_statement_3_0_1_0(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_diskgroup_statement_3_0_1_0")) {
          return false;
      }
      boolean result_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
      if (!result_) {
          result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDING);
      }
      if (!result_) {
          marker_.rollbackTo();
      } else {
          marker_.drop();
      }
      return result_;
  }

  // drop_edition_statement: DROP EDITION reference (CASCADE)?;
  public static boolean drop_edition_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_edition_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_EDITION);
      pinned_ = result_;
      // The edition name is reported when missing, yet CASCADE is still looked for, which keeps
      // the statement node spanning it.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE));
      // The optional CASCADE is evaluated before result_, so it is consumed even after a name
      // error.
      result_ = pinned_ && drop_edition_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_EDITION_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // (CASCADE)?
  private static boolean drop_edition_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_edition_statement_3")) {
          return false;
      }
      // CASCADE is optional, so the result is ignored and the rule never fails past the guard.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CASCADE);
      return true;
  }

  // drop_flashback_archive_statement: DROP FLASHBACK ARCHIVE reference;
  public static boolean drop_flashback_archive_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_flashback_archive_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      // Three tokens with a pin of 2, so DROP FLASHBACK already commits to this rule. A missing
      // ARCHIVE then gives an error inside this statement rather than a rollback.
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_FLASHBACK, OraTypes.ORA_ARCHIVE);
      pinned_ = result_;
      result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // drop_function_statement : DROP FUNCTION reference;
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_FUNCTION);
    pinned_ = result_;
    // The function name is parsed as a plain reference with no report_error_ wrapper. A missing
    // name still keeps the node because the rule is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_index_statement
  //   : DROP INDEX reference 'FORCE'?
  //   ;
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_INDEX);
      pinned_ = result_;
      // A missing index name is reported, and parsing goes on to the optional FORCE.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
      // FORCE is tried even when the name failed, because result_ is checked last.
      result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_INDEX_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // 'FORCE'?
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3")) {
          return false;
      }
      // FORCE is optional, and its absence does not fail the statement.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
      return true;
  }

  // drop_indextype_statement
  //   : DROP INDEXTYPE reference 'FORCE'?
  //   ;
  public static boolean drop_indextype_statement(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_indextype_statement")) {
          return false;
      }
      if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) {
          return false;
      }
      boolean result_ = false;
      boolean pinned_ = false;
      PsiBuilder.Marker marker_ = builder_.mark();
      SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
      result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_INDEXTYPE);
      pinned_ = result_;
      // As with DROP INDEX, a missing indextype name is reported and FORCE is still looked for.
      result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE));
      result_ = pinned_ && drop_indextype_statement_3(builder_, level_ + 1) && result_;
      if (!result_ && !pinned_) {
          marker_.rollbackTo();
      } else {
          marker_.done(OraTypes.ORA_DROP_INDEXTYPE_STATEMENT);
      }
      result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
      return result_ || pinned_;
  }

  // 'FORCE'?
  private static boolean drop_indextype_statement_3(PsiBuilder builder_, int level_) {
      if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_indextype_statement_3")) {
          return false;
      }
      // FORCE is optional here too, and the method returns true whether or not it is present.
      SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
      return true;
  }

  // drop_materialized_view_statement ::= DROP MATERIALIZED VIEW table_reference drop_materialized_view_statement_4
  public static boolean drop_materialized_view_statement(PsiBuilder builder_, int level_) {
    // Pinned once DROP MATERIALIZED has matched. From then on the node is always closed and true
    // is returned, even if the table reference or later tokens fail. Errors are reported instead
    // of backtracking into other DROP rules.
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_MATERIALIZED, ORA_VIEW);
    pinned_ = result_; // pin = 2
    // report_error_ lets a missing reference be flagged without leaving the pinned statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Uses pinned_, not result_, so the optional PRESERVE TABLE is still tried after a bad table
    // reference. Recovery can then go on past it.
    result_ = pinned_ && drop_materialized_view_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_MATERIALIZED_VIEW_STATEMENT);
    }
    // Closes the error section opened above with the final result and pin state. Its return value
    // replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still counts as matched for the caller.
    return result_ || pinned_;
  }

  // drop_materialized_view_statement_4
  private static boolean drop_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4")) return false;
    // The clause is optional, so this wrapper returns true whether or not PRESERVE TABLE is
    // present.
    drop_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PRESERVE TABLE
  private static boolean drop_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both tokens or nothing. A lone PRESERVE is rolled back so the position is restored.
    result_ = consumeTokens(builder_, 0, ORA_PRESERVE, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped on success so no extra node is added for the clause.
      marker_.drop();
    }
    return result_;
  }

  // drop_operator_statement ::= DROP OPERATOR operator_reference drop_operator_statement_3
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OPERATOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    // FORCE is still tried after a failed operator reference because the statement is already
    // pinned.
    result_ = pinned_ && drop_operator_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_OPERATOR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_operator_statement_3
  private static boolean drop_operator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement_3")) return false;
    // Optional FORCE, so this always returns true.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // drop_outline_statement ::= DROP OUTLINE outline_reference
  public static boolean drop_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OUTLINE);
    pinned_ = result_; // pin = 2
    // Nothing follows the reference, so no report_error_ is needed. Its failure just makes result_
    // false inside the already-pinned node.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_OUTLINE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_package_statement ::= DROP PACKAGE drop_package_statement_2 package_reference
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PACKAGE);
    pinned_ = result_; // pin = 2
    // BODY is optional and drop_package_statement_2 always returns true. result_ therefore depends
    // only on the keywords matched so far.
    result_ = result_ && report_error_(builder_, drop_package_statement_2(builder_, level_ + 1));
    // Runs on pinned_ alone, so after DROP PACKAGE the package reference is always tried.
    result_ = pinned_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_package_statement_2
  private static boolean drop_package_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_2")) return false;
    consumeToken(builder_, ORA_BODY);
    return true;
  }

  // drop_procedure_statement ::= DROP PROCEDURE procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_profile_statement ::= DROP PROFILE profile_reference drop_profile_statement_3
  public static boolean drop_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_profile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROFILE);
    pinned_ = result_; // pin = 2
    // The reference is wrapped in report_error_ so the optional CASCADE can still be tried after
    // it fails.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
    result_ = pinned_ && drop_profile_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_profile_statement_3
  private static boolean drop_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_profile_statement_3")) return false;
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // drop_restore_point_statement ::= DROP restore_point_clause
  public static boolean drop_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_restore_point_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // There is no fixed keyword prefix here. The pin is set only after restore_point_clause
    // succeeds, so pinned_ always equals result_. Any failure rolls back and lets later DROP
    // alternatives try the input.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_RESTORE_POINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_role_statement ::= DROP ROLE role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_rollback_segment_statement ::= DROP ROLLBACK SEGMENT rollback_segment_reference
  public static boolean drop_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rollback_segment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after DROP ROLLBACK, so a missing SEGMENT is an error inside this node rather than a
    // reason to try other rules.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_ROLLBACK_SEGMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_sequence_statement ::= DROP SEQUENCE sequence_reference
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_cluster_statement
  //     | drop_context_statement
  //     | drop_database_link_statement
  //     | drop_database_statement
  //     | drop_dimension_statement
  //     | drop_directory_statement
  //     | drop_diskgroup_statement
  //     | drop_edition_statement
  //     | drop_flashback_archive_statement
  //     | drop_function_statement
  //     | drop_indextype_statement
  //     | drop_index_statement
  //     | drop_java_statement
  //     | drop_library_statement
  //     | drop_materialized_view_log_statement
  //     | drop_materialized_view_statement
  //     | drop_operator_statement
  //     | drop_outline_statement
  //     | drop_package_statement
  //     | drop_procedure_statement
  //     | drop_profile_statement
  //     | drop_restore_point_statement
  //     | drop_role_statement
  //     | drop_rollback_segment_statement
  //     | drop_sequence_statement
  //     | drop_synonym_statement
  //     | drop_tablespace_statement
  //     | drop_table_statement
  //     | drop_trigger_statement
  //     | drop_type_statement
  //     | drop_type_body_statement
  //     | drop_user_statement
  //     | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Tries every DROP rule in order and stops at the first that returns true. A pinned rule
    // returns true even with errors, so the first alternative whose pinned prefix matches ends the
    // search. Reordering can change which node a shared prefix such as DROP MATERIALIZED VIEW
    // produces.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Cheap reject on a non-DROP token before a marker is created and 33 alternatives are tried.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    // Offset taken before any alternative runs, for comparison with the start of the node the
    // winning rule closes.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_context_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_java_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_library_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // If the winning rule closed a node at the same start offset whose type extends
    // ORA_DROP_STATEMENT, the wrapper is dropped. This stops a DROP_STATEMENT node from wrapping,
    // say, a DROP_SEQUENCE_STATEMENT. Any other success gets the generic ORA_DROP_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // drop_synonym_statement ::= DROP drop_synonym_statement_1 SYNONYM synonym_reference drop_synonym_statement_4
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    // Pin 3 counts DROP, the optional PUBLIC and SYNONYM. Input like DROP PUBLIC without SYNONYM
    // is rolled back, and the dispatcher tries the remaining alternatives.
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DROP);
    // Always true, since PUBLIC is optional. It is chained with && only to keep the step order.
    result_ = result_ && drop_synonym_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
    // Only set once SYNONYM itself is consumed. Failing before that leaves pinned_ false, and the
    // marker is rolled back.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE));
    // FORCE is tried on pinned_ even if the synonym reference failed. A bad reference still leaves
    // result_ false.
    result_ = pinned_ && drop_synonym_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_synonym_statement_1
  private static boolean drop_synonym_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement_1")) return false;
    // Optional PUBLIC, so this always returns true.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // drop_synonym_statement_4
  private static boolean drop_synonym_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement_4")) return false;
    // Optional FORCE, so this always returns true.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // drop_table_statement:= DROP TABLE table_reference (CASCADE CONSTRAINTS)? (PURGE)?
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses this depth the rule fails without creating a marker or
    // consuming anything.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    // A cheap look-ahead check: input that does not start with DROP fails here before a marker or
    // an error section is opened.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 is the pin position. Once DROP TABLE has been consumed, pinned_ becomes true and the
    // statement is committed from then on.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLE);
    pinned_ = result_; // pin = 2
    // If the table reference is bad, the error is recorded rather than the statement being
    // backtracked, because the statement is already pinned.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // pinned_ comes first and result_ last, so the optional clause is still parsed after a failed
    // reference. For example, "DROP TABLE CASCADE CONSTRAINTS" still consumes the trailing words.
    result_ = pinned_ && report_error_(builder_, drop_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_table_statement_4(builder_, level_ + 1) && result_;
    // Rollback happens only when DROP TABLE itself did not match. A pinned statement always
    // becomes an ORA_DROP_TABLE_STATEMENT node, even when it holds errors.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even with errors, so the caller does not go
    // on to try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    // The optional clause's result is ignored, so its absence never fails the statement.
    drop_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (CASCADE CONSTRAINTS)
  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words must match. A lone CASCADE is rolled back and left for whatever follows.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (PURGE)?
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    consumeToken(builder_, ORA_PURGE);
    return true;
  }

  // drop_tablespace_statement:= DROP TABLESPACE tablespace_reference (
  //           INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS]
  //  )?
  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinning as drop_table_statement: after DROP TABLESPACE the statement node is always
    // completed.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TABLESPACE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    // This always runs once pinned, even if the tablespace reference failed.
    result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_DROP_TABLESPACE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS])?
  private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
    drop_tablespace_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING CONTENTS [(AND|KEEP) DATAFILES] [CASCADE CONSTRAINTS]
  private static boolean drop_tablespace_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If INCLUDING is not followed by CONTENTS, the whole clause is rolled back and the statement
    // ends before INCLUDING.
    result_ = consumeTokens(builder_, 0, ORA_INCLUDING, ORA_CONTENTS);
    // Each optional part returns true unless the recursion guard refuses it, so it rarely fails
    // the chain.
    result_ = result_ && drop_tablespace_statement_3_0_2(builder_, level_ + 1);
    result_ = result_ && drop_tablespace_statement_3_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [(AND|KEEP) DATAFILES]
  private static boolean drop_tablespace_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2")) return false;
    drop_tablespace_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AND|KEEP) DATAFILES
  private static boolean drop_tablespace_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND or KEEP without a following DATAFILES is rolled back, so that word is not consumed.
    result_ = drop_tablespace_statement_3_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_DATAFILES);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // AND|KEEP
  private static boolean drop_tablespace_statement_3_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    // AND is tried first, and KEEP only if AND is absent. Exactly one of them is consumed.
    if (!result_) result_ = consumeToken(builder_, ORA_KEEP);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [CASCADE CONSTRAINTS]
  private static boolean drop_tablespace_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3")) return false;
    drop_tablespace_statement_3_0_3_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE CONSTRAINTS
  private static boolean drop_tablespace_statement_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_tablespace_statement_3_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // drop_trigger_statement:= DROP TRIGGER trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TRIGGER);
    pinned_ = result_; // pin = 2
    // Unlike the other DROP rules, this reference's failure is not passed through report_error_.
    // It only lowers result_ after the statement has been pinned.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_type_body_statement:= DROP TYPE BODY type_reference
  public static boolean drop_type_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_body_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Three tokens, but it pins at the second. DROP TYPE is shared with drop_type_statement.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE, ORA_BODY);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TYPE_BODY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_type_statement:= DROP TYPE type_reference (FORCE|VALIDATE)?
  public static boolean drop_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // Once DROP TYPE is pinned, FORCE or VALIDATE is still looked for after a failed reference.
    result_ = pinned_ && drop_type_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_TYPE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FORCE|VALIDATE)?
  private static boolean drop_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3")) return false;
    drop_type_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FORCE|VALIDATE
  private static boolean drop_type_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_type_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FORCE);
    // Only one of FORCE or VALIDATE is taken. A second keyword is left unconsumed.
    if (!result_) result_ = consumeToken(builder_, ORA_VALIDATE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // drop_user_statement:= DROP USER user_reference (CASCADE)?
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_USER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CASCADE)?
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    // An absent CASCADE is fine, and the result is ignored.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // drop_view_statement:= DROP VIEW table_reference (CASCADE CONSTRAINTS)?
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.done(OraTypes.ORA_DROP_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CASCADE CONSTRAINTS)?
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    drop_view_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // (CASCADE CONSTRAINTS)
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same rule as in the table case: CASCADE without CONSTRAINTS is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_CASCADE, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // element_spec:= (	(inheritance_option)*
  //      (subprogram_spec|constructor_spec|map_order_function_spec)+
  //      (','restrict_references_pragma)?
  //)
  static boolean element_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec")) return false;
    boolean result_ = false;
    // The marker is dropped on success, so no node of its own is made and the parsed parts attach
    // to the enclosing node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = element_spec_0(builder_, level_ + 1);
    result_ = result_ && element_spec_1(builder_, level_ + 1);
    result_ = result_ && element_spec_2(builder_, level_ + 1);
    // If no subprogram, constructor or map/order spec follows, any inheritance options already
    // consumed are rolled back too.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (inheritance_option)*
  private static boolean element_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_0")) return false;
    // The offset is remembered so that an iteration which succeeds without consuming input can be
    // detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that matched but advanced nothing would loop forever. The guard is notified
      // and the loop stops instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_0");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always succeeds unless the recursion guard refuses it.
    return true;
  }

  // (subprogram_spec|constructor_spec|map_order_function_spec)+
  private static boolean element_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One-or-more: the first alternative must match, and if it does not, the loop below is skipped
    // and this rule fails.
    result_ = element_spec_1_0(builder_, level_ + 1);
    // The offset is taken after the first match, so each further iteration is compared with where
    // the previous one ended.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!element_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "element_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // subprogram_spec|constructor_spec|map_order_function_spec
  private static boolean element_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, and the first that matches wins. A spec accepted
    // by subprogram_spec never reaches the later two.
    result_ = subprogram_spec(builder_, level_ + 1);
    if (!result_) result_ = constructor_spec(builder_, level_ + 1);
    if (!result_) result_ = map_order_function_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (','restrict_references_pragma)?
  private static boolean element_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2")) return false;
    element_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // ','restrict_references_pragma
  private static boolean element_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "element_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && restrict_references_pragma(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // enable_disable:= (ENABLE | DISABLE)
  static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable")) return false;
    // Either keyword passes the look-ahead. Anything else fails before a marker is made.
    if (!(nextTokenIs(builder_, ORA_DISABLE) || nextTokenIs(builder_, ORA_ENABLE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried before DISABLE, and the look-ahead above guarantees one of them matches.
    result_ = consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = consumeToken(builder_, ORA_DISABLE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  static boolean encrypt_algorithm(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encrypt_algorithm")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_3DES168);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES128);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES192);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALG_AES256);
    // Besides the four algorithm keywords, a string literal is accepted as the algorithm name.
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean encryption_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each part is optional, because its wrapper returns true whatever the inner rule did. The
    // whole spec therefore also succeeds on input that matches none of them, consuming nothing. It
    // fails only when the recursion guard trips.
    result_ = encryption_spec_0(builder_, level_ + 1);
    result_ = result_ && encryption_spec_1(builder_, level_ + 1);
    result_ = result_ && encryption_spec_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional USING followed by an algorithm. USING without a valid algorithm is rolled back as
   * well, and the part is treated as absent.
   */
  private static boolean encryption_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0")) return false;
    encryption_spec_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && encrypt_algorithm(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean encryption_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_1")) return false;
    OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2")) return false;
    encryption_spec_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean encryption_spec_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = encryption_spec_2_0_0(builder_, level_ + 1);
    // Accepts SALT or NO SALT. If SALT does not follow, a consumed NO is rolled back with it.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SALT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean encryption_spec_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_spec_2_0_0")) return false;
    // NO is optional, so this always returns true whether or not NO was consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NO);
    return true;
  }

  static boolean extent_management_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause")) return false;
    // A cheap token check before any marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_EXTENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes the result of the whole EXTENT MANAGEMENT LOCAL sequence. If that sequence
    // does not match, nothing is pinned and the rule rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    pinned_ = result_;
    result_ = result_ && extent_management_clause_3(builder_, level_ + 1);
    // Once pinned, the marker is dropped rather than rolled back, so the consumed keywords and any
    // error stay in the tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean extent_management_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3")) return false;
    extent_management_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean extent_management_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either AUTOALLOCATE or UNIFORM, and the whole choice is optional. Bare EXTENT MANAGEMENT
    // LOCAL is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUTOALLOCATE);
    if (!result_) result_ = extent_management_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean extent_management_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIFORM);
    result_ = result_ && extent_management_clause_3_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean extent_management_clause_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1")) return false;
    extent_management_clause_3_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean extent_management_clause_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extent_management_clause_3_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SIZE with a measure is optional after UNIFORM. SIZE without a valid size is rolled back,
    // leaving UNIFORM alone.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean external_table_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, external_table_clause_1(builder_, level_ + 1));
    // After the opening parenthesis pins the rule, each later part is still tried even if an
    // earlier one failed. The pinned_ && ... && result_ order calls the parser before result_ is
    // tested, so one bad part does not skip the ones after it. report_error_ records the failure
    // and lets parsing go on.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdl2Parsing.external_data_properties(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && external_table_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // When pinned, the node is completed even if later parts failed, so the tree keeps an
      // ORA_EXTERNAL_TABLE_CLAUSE carrying the recorded errors instead of losing the consumed
      // tokens.
      marker_.done(ORA_EXTERNAL_TABLE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when its tail failed. The caller then
    // commits to this rule and does not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean external_table_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1")) return false;
    external_table_clause_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_table_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Optional TYPE followed by ORACLE_LOADER or ORACLE_DATAPUMP. TYPE followed by anything else
    // is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TYPE);
    result_ = result_ && external_table_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORACLE_LOADER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORACLE_DATAPUMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4")) return false;
    external_table_clause_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_table_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: REJECT and LIMIT must both match. The limit is then a number or UNLIMITED, otherwise
    // the whole REJECT LIMIT part is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REJECT, ORA_LIMIT);
    result_ = result_ && external_table_clause_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean external_table_clause_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_table_clause_4_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean failgroup_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "failgroup_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FAILGROUP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FAILGROUP);
    // The failgroup name is parsed as a reference of ORA_FAILGROUP_REFERENCE type, not as a plain
    // identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FAILGROUP_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean flashback_mode_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FLASHBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    pinned_ = result_;
    // FLASHBACK pins the rule, so FLASHBACK without ON or OFF still returns true, with the error
    // recorded.
    result_ = result_ && flashback_mode_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean flashback_mode_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_mode_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Always returns true unless the recursion guard trips. FOR EACH ROW is consumed only when all
   * three keywords are present.
   */
  static boolean for_each_row_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt")) return false;
    for_each_row_opt_0(builder_, level_ + 1);
    return true;
  }

  private static boolean for_each_row_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_each_row_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_FOR, ORA_EACH, ORA_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Quick exit when the next token can start neither form. The method returns false here only
    // when replaceVariants also returns true; the "<constraint>" text names the expected input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // The pin is set only after FOREIGN KEY. Input that starts with CONSTRAINT name but continues
    // as some other kind of constraint is rolled back, so other rules can try it.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_FOREIGN, ORA_KEY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * The constraint state after the references clause is optional.
   */
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  static boolean func_decl_in_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Unlike function_spec, this rule has no pin. A failure anywhere, even in the body, rolls back
    // the whole declaration including the FUNCTION keyword.
    result_ = result_ && func_decl_in_type_2(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.returns_clause(builder_, level_ + 1);
    result_ = result_ && is_as(builder_, level_ + 1);
    result_ = result_ && func_decl_in_type_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean func_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_2")) return false;
    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean func_decl_in_type_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "func_decl_in_type_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    // call_spec is tried before function_body, and the first one that matches wins.
    if (!result_) result_ = OraPlParsing.function_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean function_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "function_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    // Pinned after the function name. FUNCTION followed by a name yields an
    // ORA_FUNCTION_DEFINITION node even if the return clause is missing.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, function_spec_2(builder_, level_ + 1));
    result_ = pinned_ && function_spec_return_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_FUNCTION_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parameter_list?
  private static boolean function_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_2")) return false;
    // The parameter list is optional, so its result is ignored and this rule never fails after the
    // guard.
    OraPlParsing.parameter_list(builder_, level_+1);
    return true;
  }

  /**
   * function_spec_return_clause ::= RETURN ((data_type (is_as call_spec)?) | sqlj_object_type_sig)
   */
  public static boolean function_spec_return_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause")) return false;
    // This is a cheap check on the next token before a marker and error section are opened;
    // without RETURN the rule fails having touched nothing.
    if (!nextTokenIs(builder_, ORA_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RETURN);
    // Pinned at the first token: once RETURN is consumed, the clause counts as matched even if the
    // type part fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && function_spec_return_clause_1(builder_, level_ + 1);
    // Rollback happens only when RETURN itself was not consumed. After that, a broken tail still
    // yields an ORA_RETURNS_CLAUSE node and the caller does not backtrack.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_RETURNS_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true whenever RETURN was consumed, so callers cannot tell a full return clause
    // from a partial one by the result alone.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (data_type (is_as call_spec)?) | sqlj_object_type_sig
  private static boolean function_spec_return_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = function_spec_return_clause_1_0(builder_, level_ + 1);
    // sqlj_object_type_sig is tried only when data_type fails, because the optional "is_as
    // call_spec" tail below can never make the first branch fail.
    if (!result_) result_ = sqlj_object_type_sig(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // data_type (is_as call_spec)?
  private static boolean function_spec_return_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    // function_spec_return_clause_1_0_1 always returns true after the guard, so this sequence
    // fails only when data_type fails.
    result_ = result_ && function_spec_return_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (is_as call_spec)?
  private static boolean function_spec_return_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1")) return false;
    // An incomplete "is_as call_spec" is rolled back by its own marker, leaving the tokens after
    // the data type untouched.
    function_spec_return_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // is_as call_spec
  private static boolean function_spec_return_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_spec_return_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_GLOBAL ORA_PARTITION ORA_BY ((ORA_RANGE ...) | (ORA_HASH ...))
  static boolean global_partitioned_index(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index")) return false;
    if (!nextTokenIs(builder_, ORA_GLOBAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must match in order; a lone GLOBAL or "GLOBAL PARTITION" is rolled back
    // and the rule fails.
    result_ = consumeTokens(builder_, 0, ORA_GLOBAL, ORA_PARTITION, ORA_BY);
    result_ = result_ && global_partitioned_index_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (ORA_RANGE ...) | (ORA_HASH ...)
  private static boolean global_partitioned_index_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RANGE and HASH start the two alternatives, so at most one can consume input here.
    result_ = global_partitioned_index_3_0(builder_, level_ + 1);
    if (!result_) result_ = global_partitioned_index_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_RANGE  column_list_as_ref_list ORA_LEFT_PAREN index_partition_definition ORA_RIGHT_PAREN
  private static boolean global_partitioned_index_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && index_partition_definition(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_HASH column_list_as_ref_list (individual_hash_partitions | hash_partitions_by_quantity)
  private static boolean global_partitioned_index_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && global_partitioned_index_3_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean global_partitioned_index_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_partitioned_index_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Individual partitions are tried before the count form; hash_partitions_by_quantity starts
    // with PARTITIONS.
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_PARTITION ORA_BY ORA_HASH column_list_as_ref_list (individual_hash_partitions | hash_partitions_by_quantity)
  static boolean hash_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions")) return false;
    // This fails fast without a marker when the next token is not PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_HASH);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && hash_partitions_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // individual_hash_partitions | hash_partitions_by_quantity
  private static boolean hash_partitions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions_by_quantity(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ORA_PARTITIONS <<parseNumber>> store_in_clause? (key_compression | table_compression)? ('OVERFLOW' store_in_clause)?
  static boolean hash_partitions_by_quantity(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITIONS);
    // A count is required right after PARTITIONS, as in "PARTITIONS 4"; without it the whole rule
    // rolls back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The three trailing parts are optional and always return true after the guard, so only
    // PARTITIONS or the number can make this rule fail. When present, they must come in this
    // order: store clause, then compression, then OVERFLOW.
    result_ = result_ && hash_partitions_by_quantity_2(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_3(builder_, level_ + 1);
    result_ = result_ && hash_partitions_by_quantity_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // store_in_clause?
  private static boolean hash_partitions_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (key_compression | table_compression)?
  private static boolean hash_partitions_by_quantity_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3")) return false;
    hash_partitions_by_quantity_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // key_compression | table_compression
  private static boolean hash_partitions_by_quantity_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = key_compression(builder_, level_ + 1);
    // key_compression is tried before table_compression, so input both could take is parsed as key
    // compression.
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('OVERFLOW' store_in_clause)?
  private static boolean hash_partitions_by_quantity_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4")) return false;
    hash_partitions_by_quantity_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // 'OVERFLOW' store_in_clause
  private static boolean hash_partitions_by_quantity_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_by_quantity_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If OVERFLOW is not followed by a store_in_clause, this sequence is rolled back and OVERFLOW
    // is left unconsumed for the caller.
    result_ = consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && store_in_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('ANCILLARY' 'TO' ...) | context_clause?
  public static boolean implementation_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<implementation clause>");
    // The ANCILLARY form must be tried first: implementation_clause_1 never fails after the guard,
    // so putting it first would make the ANCILLARY branch unreachable.
    result_ = implementation_clause_0(builder_, level_ + 1);
    if (!result_) result_ = implementation_clause_1(builder_, level_ + 1);
    // Because the second branch always succeeds, this rule produces an ORA_IMPLEMENTATION_CLAUSE
    // node even when neither form is present. In that case the node may be empty.
    if (result_) {
      marker_.done(ORA_IMPLEMENTATION_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // The rule is not pinned, so false is passed as the pinned flag.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // 'ANCILLARY' 'TO' operator_reference '(' type_element_list ')' (',' operator_reference '(' type_element_list ')')*
  private static boolean implementation_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ANCILLARY, ORA_TO);
    // The name after "ANCILLARY TO" is built as an SQL_OPERATOR_REFERENCE, and the same applies to
    // each repeated item below.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && implementation_clause_0_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (',' operator_reference '(' type_element_list ')')*
  private static boolean implementation_clause_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0_6")) return false;
    // This records the offset so an iteration that succeeds without consuming input stops the loop
    // instead of spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (implementation_clause_0_6_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // The guard is called with the offset where no progress was made before breaking out; the
        // zero-or-more rule still returns true.
        empty_element_parsed_guard_(builder_, offset_, "implementation_clause_0_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ',' operator_reference '(' type_element_list ')'
  private static boolean implementation_clause_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_0_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // context_clause?
  private static boolean implementation_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "implementation_clause_1")) return false;
    context_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // physical_attribute | logging_clause | 'ONLINE' | ('COMPUTE' 'STATISTICS') | 'TABLESPACE' ('DEFAULT' | tablespace_name) |
  //        key_compression | ('SORT' | 'NOSORT') | 'REVERSE' | 'VISIBLE' | 'INVISIBLE' |
  //        parallel_clause
  static boolean index_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each call parses exactly one attribute, and the first alternative that matches wins, so the
    // order of these checks decides how ambiguous input is read.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // ONLINE, REVERSE, VISIBLE and INVISIBLE are single keywords consumed directly, with no
    // sub-rule or marker of their own.
    if (!result_) result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = index_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_4(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = index_attribute_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'COMPUTE' 'STATISTICS'
  private static boolean index_attribute_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COMPUTE must be followed by STATISTICS; COMPUTE alone fails this alternative and is left
    // unconsumed.
    result_ = consumeTokens(builder_, 0, ORA_COMPUTE, ORA_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'TABLESPACE' ('DEFAULT' | tablespace_name)
  private static boolean index_attribute_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && index_attribute_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'DEFAULT' | tablespace_name
  private static boolean index_attribute_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is checked before the tablespace reference, so "TABLESPACE DEFAULT" never reaches
    // parseReference.
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ('SORT' | 'NOSORT')
  private static boolean index_attribute_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_attribute_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SORT);
    if (!result_) result_ = consumeToken(builder_, ORA_NOSORT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !index_from_alias_condition_0
  static boolean index_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The negation is taken inside a "_SECTION_NOT_" section that is opened before the inner rule
    // runs and closed right after it, with pinned always false.
    result_ = !index_from_alias_condition_0(builder_, level_ + 1);
    // This is a pure lookahead: the marker is always rolled back, so no tokens are consumed
    // whether the check passes or fails. The result is true only when index_from_alias_condition_0
    // does not match at this position.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean index_from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins, so the reserved-keyword check
    // takes precedence over the listed tokens.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_RETURN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_RETURNING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SET);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_WHERE);
    if (!result_) {
      // On failure the position is reset to where this rule started.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // index_from_alias_condition identifier
  public static boolean index_from_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_from_alias_definition")) return false;
    boolean result_ = false;
    // This rule extends the node finished just before it rather than starting a new one, so it
    // needs an already completed marker to its left; the guard returns false when there is none.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "index_from_alias_definition"))
      return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index from alias definition>");
    result_ = index_from_alias_condition(builder_, level_ + 1);
    // The identifier is tried only after the condition matched; if either fails, the rollback
    // below restores the position taken before the condition.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of that earlier node, so the new
      // ORA_INDEX_FROM_ALIAS_DEFINITION spans the preceding node plus the condition and identifier
      // just parsed.
      left_marker_.precede().done(OraTypes.ORA_INDEX_FROM_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // The value returned is whatever the error-recording section yields on exit, so it is not
    // always the same as the match result computed above.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ((INCLUDING column_short_reference))? OVERFLOW segment_attribute_clause*
  static boolean index_org_overflow_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part")) return false;
    // Quick exit: the INCLUDING part is optional and OVERFLOW is required, so a match must begin
    // with one of these two tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INCLUDING)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OVERFLOW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional INCLUDING part always reports success; a half-matched INCLUDING undoes itself,
    // and OVERFLOW is then checked at the original position.
    result_ = index_org_overflow_part_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    result_ = result_ && index_org_overflow_part_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDING column_short_reference)?
  private static boolean index_org_overflow_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0")) return false;
    // The result is ignored on purpose, which makes the group optional; a failed attempt rolls
    // back inside the called method.
    index_org_overflow_part_0_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDING column_short_reference
  private static boolean index_org_overflow_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // segment_attribute_clause*
  private static boolean index_org_overflow_part_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_overflow_part_2")) return false;
    // The offset is recorded so that a repetition that succeeds without consuming input stops the
    // loop instead of spinning forever. For example, if the clause succeeds at offset 40 and the
    // offset is still 40 afterwards, the guard is reported and the loop breaks.
    int current_offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_org_overflow_part_2");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // index_org_overflow_part |
  //                                                     index_org_table_property+ index_org_overflow_part?
  static boolean index_org_table_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The overflow-only form is tried first; if it fails, the properties form is tried, and that
    // form may still end with an overflow part.
    result_ = index_org_overflow_part(builder_, level_ + 1);
    if (!result_) result_ = index_org_table_clause_part_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+ index_org_overflow_part?
  private static boolean index_org_table_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_org_table_clause_part_1_0(builder_, level_ + 1);
    result_ = result_ && index_org_table_clause_part_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_table_property+
  private static boolean index_org_table_clause_part_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_org_table_property(builder_, level_ + 1);
    // For a "one or more" list the first item is required; the offset is taken after it so the
    // progress check compares each later repetition against the end of the previous one.
    int current_offset_ = builder_.getCurrentOffset();
    while (result_) {
      // Extra items are optional, so a failed repetition ends the loop without affecting the
      // result.
      if (!index_org_table_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_org_table_clause_part_1_0");
        break;
      }
      current_offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // index_org_overflow_part?
  private static boolean index_org_table_clause_part_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_clause_part_1_1")) return false;
    // Optional trailing part: its result is ignored and this always succeeds.
    index_org_overflow_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MAPPING TABLE |
  //                                                     NOMAPPING |
  //                                                     PCTTHRESHOLD numeric_literal |
  //                                                     key_compression
  static boolean index_org_table_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are checked in order: MAPPING TABLE, NOMAPPING, PCTTHRESHOLD with a number,
    // then key compression.
    result_ = index_org_table_property_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOMAPPING);
    if (!result_) result_ = index_org_table_property_2(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // MAPPING TABLE
  private static boolean index_org_table_property_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAPPING and TABLE must appear together as a pair; a lone MAPPING is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MAPPING, OraTypes.ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PCTTHRESHOLD numeric_literal
  private static boolean index_org_table_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_org_table_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTTHRESHOLD);
    // PCTTHRESHOLD is accepted only when a number follows it.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PARTITION partition_name? VALUES LESS THAN value_paren_expression segment_attribute_clause*
  public static boolean index_partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition")) return false;
    // Quick exit before any marker is created, since the rule always begins with PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && index_partition_definition_1(builder_, level_ + 1);
    // VALUES LESS THAN has to appear as one three-token sequence; any break in it fails the whole
    // definition.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_VALUES, OraTypes.ORA_LESS, OraTypes.ORA_THAN);
    result_ = result_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    result_ = result_ && index_partition_definition_6(builder_, level_ + 1);
    if (result_) {
      // A successful match is tagged with the general ORA_PARTITION_DEFINITION element type.
      marker_.done(OraTypes.ORA_PARTITION_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // partition_name?
  private static boolean index_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_1")) return false;
    // The partition name is optional, so "PARTITION VALUES LESS THAN (...)" is accepted without a
    // name.
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // segment_attribute_clause*
  private static boolean index_partition_definition_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_definition_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_partition_definition_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // INDEXTYPE IS ((domain_index_clause | xmlindex_clause_part)) |
  //                                                     (global_partitioned_index | local_partitioned_index | index_attribute)+
  static boolean index_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INDEXTYPE IS form is tried before the repeatable property list; the first one that
    // matches is kept.
    result_ = index_properties_0(builder_, level_ + 1);
    if (!result_) result_ = index_properties_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // INDEXTYPE IS ((domain_index_clause | xmlindex_clause_part))
  private static boolean index_properties_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEXTYPE and IS are consumed together; if IS is missing, the rollback gives the INDEXTYPE
    // token back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_INDEXTYPE, OraTypes.ORA_IS);
    result_ = result_ && index_properties_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (domain_index_clause | xmlindex_clause_part)
  private static boolean index_properties_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The domain index clause is tried before the XML index part; the first match wins.
    result_ = domain_index_clause(builder_, level_ + 1);
    if (!result_) result_ = xmlindex_clause_part(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (global_partitioned_index | local_partitioned_index | index_attribute)+
  private static boolean index_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_properties_1_0(builder_, level_ + 1);
    int current_offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!index_properties_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_properties_1");
        break;
      }
      current_offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // global_partitioned_index | local_partitioned_index | index_attribute
  private static boolean index_properties_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_properties_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order matters because the first alternative that matches is taken for each list item:
    // global partitioning, then local, then a plain index attribute.
    result_ = global_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = local_partitioned_index(builder_, level_ + 1);
    if (!result_) result_ = index_attribute(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // store_in_clause |
  //                                                     LEFT_PAREN SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE? (COMMA SUBPARTITION ...)* RIGHT_PAREN
  public static boolean index_subpartition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause")) return false;
    // Quick exit when the next token cannot start either alternative: STORE for the store-in
    // clause, LEFT_PAREN for the subpartition list. The exit also requires replaceVariants to
    // return true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORE)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<index subpartition clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index subpartition clause>");
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = index_subpartition_clause_1(builder_, level_ + 1);
    if (result_) {
      // Both alternatives produce the same ORA_INDEX_SUBPARTITION_CLAUSE node.
      marker_.done(OraTypes.ORA_INDEX_SUBPARTITION_CLAUSE);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // LEFT_PAREN SUBPARTITION subpartition_ref? (TABLESPACE tablespace_reference)? key_compression? UNUSABLE? (COMMA SUBPARTITION ...)* RIGHT_PAREN
  private static boolean index_subpartition_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every element after SUBPARTITION up to the closing parenthesis is optional, so "(
    // SUBPARTITION )" alone is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_1_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_5(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6(builder_, level_ + 1);
    // A missing closing parenthesis rolls back the whole list, including any subpartitions already
    // parsed.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // subpartition_ref?
  private static boolean index_subpartition_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_2")) return false;
    // The result is ignored, so a subpartition without a reference is accepted.
    OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean index_subpartition_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_3")) return false;
    index_subpartition_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean index_subpartition_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE must be followed by a tablespace reference; otherwise the keyword is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // key_compression?
  private static boolean index_subpartition_clause_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // UNUSABLE?
  private static boolean index_subpartition_clause_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_5")) return false;
    // Optional keyword; its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  // (COMMA SUBPARTITION ...)*
  private static boolean index_subpartition_clause_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_6")) return false;
    int current_offset_ = builder_.getCurrentOffset();
    // Each repetition has to move the offset forward; an empty match stops the loop through the
    // guard.
    while (index_subpartition_clause_1_6_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (current_offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, current_offset_, "index_subpartition_clause_1_6");
        break;
      }
      current_offset_ = next_offset_;
    }
    return true;
  }

  // COMMA SUBPARTITION followed by the attributes of one more subpartition
  private static boolean index_subpartition_clause_1_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_subpartition_clause_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each extra entry must begin with a comma followed by SUBPARTITION. If that fails, this entry
    // rolls back, and the leftover comma then makes the RIGHT_PAREN check fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    result_ = result_ && index_subpartition_clause_1_6_0_2(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_3(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_4(builder_, level_ + 1);
    result_ = result_ && index_subpartition_clause_1_6_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [subpartition_ref]
  private static boolean index_subpartition_clause_1_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_2")) return false;
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // [TABLESPACE tablespace_ref]
  private static boolean index_subpartition_clause_1_6_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3")) return false;
    index_subpartition_clause_1_6_0_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_6_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [key_compression]
  private static boolean index_subpartition_clause_1_6_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // [UNUSABLE]
  private static boolean index_subpartition_clause_1_6_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // '(' PARTITION
  //     partition_ref<<not reserved_keyword_condition>>
  //     partitioning_storage_clause?
  //     (',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause? )*
  //     ')'
  static boolean individual_hash_partitions(PsiBuilder b, int l) {
    // Every rule first checks the nesting depth l and fails once it is too deep. Child rules are
    // always called with l + 1.
    if (!recursion_guard_(b, l, "individual_hash_partitions")) return false;
    // Cheap first-token check, so callers fail without creating a marker when '(' is absent.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && consumeToken(b, ORA_PARTITION);
    r = r && individual_hash_partitions_2(b, l + 1);
    r = r && individual_hash_partitions_3(b, l + 1);
    r = r && individual_hash_partitions_4(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2(PsiBuilder b, int l) {
    // Always succeeds, even when no partition reference is parsed, so the sequence goes on to the
    // storage clause.
    if (!recursion_guard_(b, l, "individual_hash_partitions_2")) return false;
    individual_hash_partitions_2_0(b, l + 1);
    return true;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = individual_hash_partitions_2_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0_0")) return false;
    boolean r;
    // Negative lookahead. The probe is always rolled back, so it consumes nothing, and the result
    // is inverted: it succeeds only when no reserved keyword comes next.
    Marker m = b.mark();
    // The probe runs inside the "_SECTION_NOT_" error section, so its failure is not kept as a
    // parse error of the enclosing rule.
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !reservedKeywordCondition(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_3")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  // (',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause? )*
  private static boolean individual_hash_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4")) return false;
    // Records the offset so the loop can detect an iteration that matched without consuming input.
    int c = b.getCurrentOffset();
    while (individual_hash_partitions_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // A successful iteration that advanced nothing would repeat forever, so the guard reports it
      // and the loop stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "individual_hash_partitions_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && individual_hash_partitions_4_0_1(b, l + 1);
    r = r && individual_hash_partitions_4_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (partition_ref<<not reserved_keyword_condition>> )
  private static boolean individual_hash_partitions_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1")) return false;
    individual_hash_partitions_4_0_1_0(b, l + 1);
    return true;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_4_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = individual_hash_partitions_4_0_1_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_4_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0_0")) return false;
    boolean r;
    // Same lookahead as individual_hash_partitions_2_0_0. It consumes nothing and succeeds only
    // when no reserved keyword comes next.
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !reservedKeywordCondition(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_2")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // [NOT] (OVERRIDING|FINAL|INSTANTIABLE)
  static boolean inheritance_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = inheritance_option_0(b, l + 1);
    // NOT is optional, but a following OVERRIDING, FINAL or INSTANTIABLE is required. "NOT" alone
    // fails and is rolled back along with the rest.
    r = r && inheritance_option_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [NOT]
  private static boolean inheritance_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // OVERRIDING|FINAL|INSTANTIABLE
  private static boolean inheritance_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_1")) return false;
    boolean r;
    Marker k;
    k = b.mark();
    r = consumeToken(b, ORA_OVERRIDING);
    if (!r) r = consumeToken(b, ORA_FINAL);
    if (!r) r = consumeToken(b, ORA_INSTANTIABLE);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  /* ********************************************************** */
  // IS|AS
  static boolean is_as(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_as")) return false;
    // Tests AS before IS while the consume order below is IS first. The two are single distinct
    // tokens, so the order does not change the result.
    if (!nextTokenIs(b, ORA_AS) && !nextTokenIs(b, ORA_IS)) return false;
    boolean r;
    Marker k;
    k = b.mark();
    r = consumeToken(b, ORA_IS);
    if (!r) r = consumeToken(b, ORA_AS);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  /* ********************************************************** */
  // COMPRESS number?|NOCOMPRESS
  static boolean key_compression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression")) return false;
    if (!nextTokenIs(b, ORA_COMPRESS) && !nextTokenIs(b, ORA_NOCOMPRESS)) return false;
    boolean r;
    Marker k;
    k = b.mark();
    // COMPRESS is tried first and takes an optional number. For example, "COMPRESS 2" and a bare
    // "COMPRESS" both match.
    r = key_compression_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NOCOMPRESS);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  // COMPRESS number?
  private static boolean key_compression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMPRESS);
    r = r && key_compression_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // number?
  private static boolean key_compression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0_1")) return false;
    // The result is ignored, so COMPRESS followed by a non-number still succeeds and leaves that
    // token in place.
    parseNumber(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' number_or_star (',' number_or_star)? ')'
  static boolean length_and_opt_precision(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, number_or_star(b, l + 1));
    // Because p is already true once '(' is consumed, this and the ')' check still run after an
    // earlier failure, so every missing piece gets its own error instead of the first one hiding
    // the rest.
    r = p && report_error_(b, length_and_opt_precision_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    // Rolls back only when even '(' was missing. After the pin, partial input such as "(10" keeps
    // its tokens, reports the missing ')' and still returns true through "r || p".
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' number_or_star)?
  private static boolean length_and_opt_precision_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2")) return false;
    length_and_opt_precision_2_0(b, l + 1);
    return true;
  }

  // ',' number_or_star
  private static boolean length_and_opt_precision_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    // A trailing comma with no value rolls back here. The comma then sits before the expected ')',
    // and the caller's pin reports it.
    r = r && number_or_star(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // '(' number_or_star ')'
  static boolean length_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_definition")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, number_or_star(b, l + 1));
    // Runs whenever '(' was consumed, so "(" followed by a bad length still reaches and checks the
    // closing ')'.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // PARTITION
  //     partition_name?
  //     list_values_clause
  //     table_partition_description
  public static boolean list_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partition_definition")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_PARTITION);
    r = r && list_partition_definition_1(b, l + 1);
    r = r && OraDdl2Parsing.list_values_clause(b, l + 1);
    r = r && OraDdl2Parsing.table_partition_description(b, l + 1);
    // Builds an ORA_PARTITION_DEFINITION node only on full success. Otherwise every token from
    // PARTITION on is given back.
    if (r) m.done(ORA_PARTITION_DEFINITION);
    else m.rollbackTo();
    return r;
  }

  // partition_name?
  private static boolean list_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partition_definition_1")) return false;
    // Optional name. If parseIdentifier does not match, the rule continues straight to
    // list_values_clause.
    parseIdentifier(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION BY LIST
  // '(' column_ref ')'
  // '(' list_partition_definition  (',' list_partition_definition)* ')'
  static boolean list_partitions(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    // PARTITION BY LIST must match as a whole. If any of the three is missing, the marker rollback
    // below restores the position.
    r = consumeTokens(b, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    // At least one definition is required. A list written as "()" fails the whole rule.
    r = r && list_partition_definition(b, l + 1);
    r = r && list_partitions_8(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' list_partition_definition)*
  private static boolean list_partitions_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions_8")) return false;
    // Same progress check as in individual_hash_partitions_4. It stops on an iteration that
    // consumed no tokens.
    int c = b.getCurrentOffset();
    while (list_partitions_8_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "list_partitions_8");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' list_partition_definition
  private static boolean list_partitions_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions_8_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && list_partition_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // one of the LOB parameter alternatives, tried in order
  static boolean lob_parameter(PsiBuilder b, int l) {
    // Ordered choice where the first matching alternative wins. Each failed alternative restores
    // the position, so the next one starts at the same token. Reordering can change which
    // alternative claims a shared prefix.
    if (!recursion_guard_(b, l, "lob_parameter")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = lob_parameter_0(b, l + 1);
    if (!r) r = lob_parameter_1(b, l + 1);
    if (!r) r = lob_parameter_2(b, l + 1);
    if (!r) r = lob_parameter_3(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_retention_clause(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_deduplicate_clause(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_compression_clause(b, l + 1);
    if (!r) r = lob_parameter_7(b, l + 1);
    if (!r) r = lob_parameter_8(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean lob_parameter_0(PsiBuilder builder_, int level_) {
    // Matches ENABLE or DISABLE followed by STORAGE IN ROW. enable_disable must succeed first, and
    // on any later miss the marker rewinds so no tokens stay consumed.
    if (!recursion_guard_(builder_, level_, "lob_parameter_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORAGE, ORA_IN, ORA_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_1(PsiBuilder builder_, int level_) {
    // CHUNK must be followed by a number. A bare CHUNK rewinds to before the keyword, leaving it
    // for other alternatives.
    if (!recursion_guard_(builder_, level_, "lob_parameter_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHUNK);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_2(PsiBuilder builder_, int level_) {
    // Same shape as lob_parameter_1, with PCTVERSION as the keyword.
    if (!recursion_guard_(builder_, level_, "lob_parameter_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTVERSION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_3(PsiBuilder builder_, int level_) {
    // Same shape as lob_parameter_1, with FREEPOOLS as the keyword.
    if (!recursion_guard_(builder_, level_, "lob_parameter_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_FREEPOOLS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7(PsiBuilder builder_, int level_) {
    // Either ENCRYPT with an optional spec, or DECRYPT alone. ENCRYPT is tried first.
    if (!recursion_guard_(builder_, level_, "lob_parameter_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_7_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_DECRYPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && lob_parameter_7_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_7_0_1")) return false;
    // The spec is optional, so its result is ignored and ENCRYPT standing alone still succeeds.
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  private static boolean lob_parameter_8(PsiBuilder builder_, int level_) {
    // A caching option followed by an optional logging clause. Only the caching option can make
    // this fail.
    if (!recursion_guard_(builder_, level_, "lob_parameter_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_parameter_8_0(builder_, level_ + 1);
    result_ = result_ && lob_parameter_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CACHE READS must be tried before bare CACHE. For input "CACHE READS", the bare CACHE branch
    // would succeed on one token and leave READS unmatched for the caller.
    result_ = lob_parameter_8_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must match. CACHE followed by anything else rewinds here, so the next branch can
    // take CACHE alone.
    result_ = consumeTokens(builder_, 0, ORA_CACHE, ORA_READS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean lob_parameter_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_parameter_8_1")) return false;
    // The logging clause is optional, so its result is ignored.
    logging_clause(builder_, level_ + 1);
    return true;
  }

  // PARTITION identifier (lob_storage_clause | varray_col_properties)*
  //   ['(' SUBPARTITION subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')']
  public static boolean lob_partition_definition(PsiBuilder builder_, int level_) {
    // The ORA_PARTITION_DEFINITION node is closed only when the whole definition parses; otherwise
    // everything back to PARTITION is rewound.
    if (!recursion_guard_(builder_, level_, "lob_partition_definition")) return false;
    // Fails without consuming or marking when the next token is not PARTITION.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_2(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(ORA_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ((lob_storage_clause | varray_col_properties))*
  private static boolean lob_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_partition_definition_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An alternative that succeeds without advancing would repeat forever. The guard records it
      // and the loop stops. Zero matches still count as success.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // lob_storage_clause | varray_col_properties
  private static boolean lob_partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ['(' 'SUBPARTITION' subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')']
  private static boolean lob_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3")) return false;
    // The subpartition group is optional, so a failed or absent group does not fail the partition
    // definition.
    lob_partition_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' 'SUBPARTITION' subpartition_ref (lob_partitioning_storage | varray_col_properties)* ')'
  private static boolean lob_partition_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If any part is missing, such as the closing paren, the whole group rewinds to before '('.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && lob_partition_definition_3_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (lob_partitioning_storage | varray_col_properties)*
  private static boolean lob_partition_definition_3_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_partition_definition_3_0_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an iteration that consumed nothing, as in lob_partition_definition_2.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_partition_definition_3_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // lob_partitioning_storage | varray_col_properties
  private static boolean lob_partition_definition_3_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partition_definition_3_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = varray_col_properties(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOB '(' column_short_reference ')' STORE AS (BASICFILE | SECUREFILE)?
  //   [identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause]
  static boolean lob_partitioning_storage(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage")) return false;
    // Fails without consuming or marking unless the next token is LOB.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LOB);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // STORE AS must directly follow the closed column reference, or the whole clause rewinds.
    result_ = result_ && consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    result_ = result_ && lob_partitioning_storage_6(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BASICFILE | SECUREFILE)?
  private static boolean lob_partitioning_storage_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6")) return false;
    lob_partitioning_storage_6_0(builder_, level_ + 1);
    return true;
  }

  // BASICFILE | SECUREFILE
  private static boolean lob_partitioning_storage_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7")) return false;
    lob_partitioning_storage_7_0(builder_, level_ + 1);
    return true;
  }

  // identifier [lob_partitioning_storage_tablespace_clause] | lob_partitioning_storage_tablespace_clause
  private static boolean lob_partitioning_storage_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The identifier branch is tried first and may carry its own tablespace clause. Without an
    // identifier, the tablespace clause is tried alone.
    result_ = lob_partitioning_storage_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier [lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && lob_partitioning_storage_7_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [lob_partitioning_storage_tablespace_clause]
  private static boolean lob_partitioning_storage_7_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_7_0_0_1")) return false;
    lob_partitioning_storage_tablespace_clause(builder_, level_ + 1);
    return true;
  }

  // '(' TABLESPACE tablespace_reference ')'
  static boolean lob_partitioning_storage_tablespace_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_partitioning_storage_tablespace_clause")) return false;
    // Fails without consuming or marking unless the next token is '('.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once '(' is consumed, the rule is pinned. Later misses are reported as errors instead of
    // rewinding, and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_TABLESPACE));
    // pinned_ is tested first and result_ last, so the reference is still parsed after a missing
    // TABLESPACE and recovery can continue past the gap.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Rewind only when the opening paren itself failed. After the pin, partial input is kept.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(reservedKeywordCondition | table_property) identifier
  static boolean lob_seg_name(PsiBuilder builder_, int level_) {
    // An identifier counts as a segment name only when it cannot start a reserved keyword
    // condition or a table property. A following table property is left for its own rule.
    if (!recursion_guard_(builder_, level_, "lob_seg_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_seg_name_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !lob_seg_name_0_0
  private static boolean lob_seg_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0")) return false;
    // Negative lookahead: the result is the inverse of lob_seg_name_0_0, and the marker is always
    // rewound, so nothing is consumed either way.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !lob_seg_name_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | table_property
  private static boolean lob_seg_name_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_seg_name_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'LOB' column_list_as_ref_list STORE AS (lob_storage_clause_4_0)*
  static boolean lob_storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause")) return false;
    // Fails without consuming or marking unless the next token is LOB.
    if (!nextTokenIs(builder_, ORA_LOB)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LOB);
    // Pinned on LOB. After that, the rule returns true even if the column list or STORE AS is
    // missing, with errors reported in place.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so STORE AS is still attempted after a bad column
    // list.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_STORE, ORA_AS)) && result_;
    // The options after STORE AS may all be absent, since the loop succeeds on zero matches.
    result_ = pinned_ && lob_storage_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (lob_storage_clause_4_0)*
  private static boolean lob_storage_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (lob_storage_clause_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops an iteration that consumed nothing, as in lob_partition_definition_2.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "lob_storage_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // SECUREFILE | BASICFILE | lob_storage_clause_4_0_2 | lob_seg_name
  private static boolean lob_storage_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_storage_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The fixed keywords and lob_storage_clause_4_0_2 are tried before lob_seg_name, which takes
    // any identifier its lookahead does not exclude.
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) result_ = lob_storage_clause_4_0_2(builder_, level_ + 1);
    if (!result_) result_ = lob_seg_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

    // '(' lob_storage_parameters ')'
    private static boolean lob_storage_clause_4_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_clause_4_0_2")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) {
            // A missing ')' rewinds the '(' and the parameters as well, so the caller sees no
            // partial clause.
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0 | storage_clause
    static boolean lob_storage_parameters(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0(builder_, level_ + 1);
        // storage_clause is tried only when no TABLESPACE or lob_parameter item matched at all.
        // Items that matched earlier in the same call are kept and not retried.
        if (!result_) result_ = storage_clause(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0_0+
    private static boolean lob_storage_parameters_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0_0(builder_, level_ + 1);
        // The offset is taken after the first mandatory item, so the loop below only checks that
        // each later item moves forward.
        int offset_ = builder_.getCurrentOffset();
        while (result_) {
            if (!lob_storage_parameters_0_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // An item that succeeded without consuming input would loop forever. The guard is
            // called and the loop stops, keeping what was parsed so far.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "lob_storage_parameters_0");
                break;
            }
            offset_ = next_offset_;
        }
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_storage_parameters_0_0_0 | lob_storage_parameters_0_0_1
    private static boolean lob_storage_parameters_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = lob_storage_parameters_0_0_0(builder_, level_ + 1);
        if (!result_) result_ = lob_storage_parameters_0_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // TABLESPACE tablespace_reference
    private static boolean lob_storage_parameters_0_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // lob_parameter storage_clause?
    private static boolean lob_storage_parameters_0_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // TABLESPACE is tried first in lob_storage_parameters_0_0, so this branch handles only
        // lob_parameter items.
        result_ = lob_parameter(builder_, level_ + 1);
        result_ = result_ && lob_storage_parameters_0_0_1_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // storage_clause?
    private static boolean lob_storage_parameters_0_0_1_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_storage_parameters_0_0_1_1")) return false;
        // The result is ignored because the storage clause after a lob_parameter is optional.
        storage_clause(builder_, level_ + 1);
        return true;
    }

    // LOCAL local_partition_parameters_1
    static boolean local_partition_parameters(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters")) return false;
        // This cheap lookahead fails before a marker is created when the next token is not LOCAL.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOCAL)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
        result_ = result_ && local_partition_parameters_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partition_parameters_1_0?
    private static boolean local_partition_parameters_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1")) return false;
        // The parenthesised partition list is optional. If it is malformed it is rewound, LOCAL
        // alone still succeeds, and the '(' stays unconsumed.
        local_partition_parameters_1_0(builder_, level_ + 1);
        return true;
    }

    // '(' partition_with_parameters local_partition_parameters_1_0_2 ')'
    private static boolean local_partition_parameters_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && partition_with_parameters(builder_, level_ + 1);
        // Zero or more ", partition" items follow the first, so at least one partition is needed
        // inside the parentheses.
        result_ = result_ && local_partition_parameters_1_0_2(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partition_parameters_1_0_2_0*
    private static boolean local_partition_parameters_1_0_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!local_partition_parameters_1_0_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // This stops the loop when an item matched without advancing, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "local_partition_parameters_1_0_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' partition_with_parameters
    private static boolean local_partition_parameters_1_0_2_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partition_parameters_1_0_2_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        // A trailing comma without a partition rewinds this item, leaving the comma for line 165,
        // where the missing ')' fails the list.
        result_ = result_ && partition_with_parameters(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOCAL local_partitioned_index_1
    static boolean local_partitioned_index(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index")) return false;
        // This fails fast without a marker when the next token is not LOCAL.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOCAL)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
        result_ = result_ && local_partitioned_index_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // local_partitioned_index_1_0?
    private static boolean local_partitioned_index_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1")) return false;
        // LOCAL with none of the partitioned-table forms still succeeds, and the result of the
        // alternatives is ignored.
        local_partitioned_index_1_0(builder_, level_ + 1);
        return true;
    }

    // on_range_partitioned_table | on_list_partitioned_table | on_hash_partitioned_table | on_comp_partitioned_table
    private static boolean local_partitioned_index_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "local_partitioned_index_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The alternatives are tried in this order and the first one that succeeds wins. An input
        // matching several is parsed by the earliest.
        result_ = on_range_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_list_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_hash_partitioned_table(builder_, level_ + 1);
        if (!result_) result_ = on_comp_partitioned_table(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOGFILE logfile_clause_1 redo_log_file_spec logfile_clause_3
    public static boolean logfile_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause")) return false;
        // This fails fast without opening a marker or an error section when the next token is not
        // LOGFILE.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOGFILE)) return false;
        boolean result_ = false, pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOGFILE);
        // Consuming LOGFILE alone commits to this rule. Everything after it only adds errors and
        // never rolls back.
        pinned_ = result_; // pin = 1
        // report_error_ records a failure of the optional GROUP part without stopping the rule.
        // logfile_clause_1 always returns true, so nothing is reported here in practice.
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, logfile_clause_1(builder_, level_ + 1));
        // pinned_ comes first and result_ last, so redo_log_file_spec is still attempted after a
        // failed GROUP part once LOGFILE is consumed. Its failure is reported and folded into
        // result_ without aborting the clause.
        result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, redo_log_file_spec(builder_, level_ + 1)) && result_;
        // logfile_clause_3 always returns true, so this step only parses trailing files. Like line
        // 255, it runs whenever LOGFILE was consumed.
        result_ = pinned_ && logfile_clause_3(builder_, level_ + 1) && result_;
        // After LOGFILE is consumed the clause is pinned, so even a broken tail is kept as an
        // ORA_LOGFILE_CLAUSE node instead of being rewound.
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.done(ORA_LOGFILE_CLAUSE);
        }
        // A pinned clause reports success to the caller even when later parts failed, so
        // alternatives above it are not tried on this input.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
        return result_;
    }

    // logfile_clause_1_0?
    private static boolean logfile_clause_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1")) return false;
        logfile_clause_1_0(builder_, level_ + 1);
        return true;
    }

    // GROUP number
    private static boolean logfile_clause_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
        // GROUP without a following number rewinds GROUP, and the optional group is treated as
        // absent.
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // logfile_clause_3_0*
    private static boolean logfile_clause_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!logfile_clause_3_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // This stops the loop when an item matched without advancing, which would otherwise
            // repeat forever.
            if (offset_ == next_offset_) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "logfile_clause_3");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' logfile_clause_3_0_1 redo_log_file_spec
    private static boolean logfile_clause_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
        result_ = result_ && logfile_clause_3_0_1(builder_, level_ + 1);
        // If the file spec after a comma fails, the comma and any GROUP number are rewound. The
        // loop then ends and leaves that comma for the caller.
        result_ = result_ && redo_log_file_spec(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // logfile_clause_3_0_1_0?
    private static boolean logfile_clause_3_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0_1")) return false;
        logfile_clause_3_0_1_0(builder_, level_ + 1);
        return true;
    }

    // GROUP number
    private static boolean logfile_clause_3_0_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logfile_clause_3_0_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // LOGGING | NOLOGGING | FILESYSTEM_LIKE_LOGGING
    static boolean logging_clause(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "logging_clause")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Exactly one keyword is consumed. If none matches, nothing is consumed and false is
        // returned.
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOGGING);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOLOGGING);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FILESYSTEM_LIKE_LOGGING);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // map_order_func_declaration_0 MEMBER function_definition
    static boolean map_order_func_declaration(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // MAP or ORDER is optional here, so a plain "MEMBER function_definition" also matches.
        // map_order_function_spec requires one of them.
        result_ = map_order_func_declaration_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
        // The function body is parsed by OraPlParsing. A failure there rewinds MAP/ORDER and
        // MEMBER too.
        result_ = result_ && OraPlParsing.function_definition(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // map_order_func_declaration_0_0?
    private static boolean map_order_func_declaration_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration_0")) return false;
        map_order_func_declaration_0_0(builder_, level_ + 1);
        return true;
    }

    // MAP | ORDER
    private static boolean map_order_func_declaration_0_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_func_declaration_0_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAP);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // (MAP | ORDER) MEMBER function_spec
    static boolean map_order_function_spec(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_function_spec")) return false;
        // At least one of MAP or ORDER must be next, otherwise this returns without a marker.
        if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MAP)
                && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ORDER)) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = map_order_function_spec_0(builder_, level_ + 1);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
        // Unlike map_order_func_declaration, this takes a function_spec, not a full definition.
        result_ = result_ && function_spec(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // MAP | ORDER
    private static boolean map_order_function_spec_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "map_order_function_spec_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAP);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDER);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // <<parseIdentifier>> materialized_view_column_alias_definition_1
    public static boolean materialized_view_column_alias_definition(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition")) return false;
        boolean result_ = false;
        // The start offset is taken before the marker and the identifier so it can be compared
        // with the latest done marker at line 439.
        int start_ = builder_.getCurrentOffset();
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<materialized view column alias definition>");
        // The alias must start with an identifier, otherwise the whole definition fails and is
        // rewound.
        result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
        result_ = result_ && materialized_view_column_alias_definition_1(builder_, level_ + 1);
        // The latest done marker is looked at only on success, and only if it starts where this
        // rule started.
        LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
        // If the inner parse already closed a node of this type, or a subtype, over the same
        // start, this marker is dropped so the alias is not wrapped twice.
        if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)) {
            marker_.drop();
        }
        else if (result_) marker_.done(ORA_COLUMN_ALIAS_DEFINITION);
        else marker_.rollbackTo();
        // pinned is passed as false, so a failed alias definition reports failure and its tokens
        // are rewound at line 443.
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }

    // materialized_view_column_alias_definition_1_0?
    private static boolean materialized_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1")) return false;
        // The ENCRYPT part is optional, so an identifier alone is a complete alias definition.
        materialized_view_column_alias_definition_1_0(builder_, level_ + 1);
        return true;
    }

    // ENCRYPT materialized_view_column_alias_definition_1_0_1
    private static boolean materialized_view_column_alias_definition_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENCRYPT);
        // ENCRYPT with no encryption_spec still succeeds, because the spec is optional.
        result_ = result_ && materialized_view_column_alias_definition_1_0_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // encryption_spec?
    private static boolean materialized_view_column_alias_definition_1_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_column_alias_definition_1_0_1")) return false;
        // The result is ignored because the encryption spec is optional.
        encryption_spec(builder_, level_ + 1);
        return true;
    }

    // materialized_view_column_alias_definition
    static boolean materialized_view_element(PsiBuilder builder_, int level_) {
        // This delegates without its own recursion guard or marker. The level is still raised by
        // one.
        return materialized_view_column_alias_definition(builder_, level_ + 1);
    }

  /* ********************************************************** */
  // OBJECT ID
  //     | PRIMARY KEY
  //     | ROWID
  //     | SEQUENCE
  //     | COMMIT SCN
  //     | column_list_as_ref_list
  static boolean materialized_view_log_with_option(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard and passes level_ + 1 to its subrules. Deep nesting
    // therefore stops at the guard instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = materialized_view_log_with_option_0(builder_, level_ + 1);
    // Alternatives are tried in order and the first match wins. Each alternative rolls itself back
    // on failure, so the next one starts at the same token.
    if (!result_) result_ = materialized_view_log_with_option_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEQUENCE);
    if (!result_) result_ = materialized_view_log_with_option_4(builder_, level_ + 1);
    // column_list_as_ref_list is tried last, after every keyword alternative has failed.
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // On failure, rollbackTo restores the token position for the caller. On success, drop keeps
    // the consumed tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT ID
  private static boolean materialized_view_log_with_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow each other. OBJECT on its own fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_OBJECT, ORA_ID);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean materialized_view_log_with_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMIT SCN
  private static boolean materialized_view_log_with_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_COMMIT, ORA_SCN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // WITH mv_log_option_list new_values_clause?
  static boolean materialized_view_log_with_options_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause")) return false;
    // Quick check of the first token, done before a marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    pinned_ = result_;
    // The list result passes through report_error_, so a failure right after WITH is recorded in
    // the error section.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, mv_log_option_list(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the optional new_values_clause is still parsed
    // after a broken option list. Putting result_ first would skip it whenever the list failed.
    result_ = pinned_ && materialized_view_log_with_options_clause_2(builder_, level_ + 1) && result_;
    // Once WITH has been consumed (pinned_), the marker is dropped even if the option list failed.
    // The consumed tokens and any recorded error stay in the tree and are not rolled back.
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Reports success whenever WITH was consumed. Callers then stop trying other alternatives,
    // even though the list after WITH failed.
    return result_ || pinned_;
  }

  // new_values_clause?
  private static boolean materialized_view_log_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_log_with_options_clause_2")) return false;
    // The result is ignored because the clause is optional.
    new_values_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // column_property
  //     | table_partitioning_clause
  //     | CACHE
  //     | NOCACHE
  //     | parallel_clause
  //     | build_clause
  static boolean materialized_view_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order. The first rule that matches decides how the property is
    // parsed.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCACHE);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = build_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // materialized_view_log_with_option (',' materialized_view_log_with_option)*
  static boolean mv_log_option_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = materialized_view_log_with_option(builder_, level_ + 1);
    pinned_ = result_;
    // mv_log_option_list_1 always returns true. Once the first option matched, only the guard in
    // exitErrorRecordingSection can change the outcome.
    result_ = result_ && mv_log_option_list_1(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true once the first option matched, whatever the tail did.
    return result_ || pinned_;
  }

  // (',' materialized_view_log_with_option)*
  private static boolean mv_log_option_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are allowed, so this method always returns true.
    while (mv_log_option_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // The iteration succeeded but the offset did not move. Looping again would never end, so the
      // guard is called and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "mv_log_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' materialized_view_log_with_option
  private static boolean mv_log_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins this iteration. For "ROWID," with nothing after it, the comma stays consumed
    // and the iteration still reports success. The next pass finds no comma and ends the loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_;
    result_ = result_ && materialized_view_log_with_option(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PURGE (IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)? | mv_log_purge_part1 mv_log_purge_part2? | mv_log_purge_part2)
  static boolean mv_log_purge_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PURGE);
    pinned_ = result_;
    // PURGE is pinned. If nothing valid follows it, the clause still reports success and the error
    // stays recorded.
    result_ = result_ && mv_log_purge_clause_1(builder_, level_ + 1);
    if (!result_  && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)? | mv_log_purge_part1 mv_log_purge_part2? | mv_log_purge_part2
  private static boolean mv_log_purge_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. A bare "PURGE NEXT x" fails the first two alternatives, because part1 needs
    // START, and matches through the third.
    result_ = mv_log_purge_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IMMEDIATE (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    // IMMEDIATE alone is accepted because the optional suffix always returns true.
    result_ = result_ && mv_log_purge_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SYNCHRONOUS | ASYNCHRONOUS)?
  private static boolean mv_log_purge_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1")) return false;
    mv_log_purge_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SYNCHRONOUS | ASYNCHRONOUS
  private static boolean mv_log_purge_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SYNCHRONOUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASYNCHRONOUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part1 mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part1(builder_, level_ + 1);
    // part1 must match, and part2 after it is optional. "START WITH a NEXT b" takes both parts.
    result_ = result_ && mv_log_purge_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // mv_log_purge_part2?
  private static boolean mv_log_purge_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_clause_1_1_1")) return false;
    mv_log_purge_part2(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // START WITH value_expression
  static boolean mv_log_purge_part1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part1")) return false;
    // part1 can only begin with START. Without it, this returns false before any marker is
    // created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_START)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START WITH is matched as a pair. START followed by anything else fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NEXT value_expression | REPEAT INTERVAL value_expression
  static boolean mv_log_purge_part2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2")) return false;
    // Both alternatives below begin with NEXT or REPEAT, so any other token fails here cheaply.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NEXT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_REPEAT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = mv_log_purge_part2_0(builder_, level_ + 1);
    if (!result_) result_ = mv_log_purge_part2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NEXT value_expression
  private static boolean mv_log_purge_part2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEXT);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REPEAT INTERVAL value_expression
  private static boolean mv_log_purge_part2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "mv_log_purge_part2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPEAT must be followed directly by INTERVAL.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_REPEAT, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NESTED TABLE nested_table_target_clause (LOCAL | GLOBAL)? STORE AS table_reference ('(' ('(' object_properties ')' | physical_property | column_property)* ')')? (RETURN AS ...)?
  public static boolean nested_table_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NESTED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NESTED TABLE must come first as a pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NESTED, ORA_TABLE);
    result_ = result_ && nested_table_target_clause(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_3(builder_, level_ + 1);
    // STORE AS is required. Without it the whole definition fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_STORE, ORA_AS);
    // The stored table name is parsed as an SQL_TABLE_REFERENCE element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && nested_table_definition_7(builder_, level_ + 1);
    result_ = result_ && nested_table_definition_8(builder_, level_ + 1);
    // The ORA_NESTED_TABLE_DEFINITION node is created only when every required part matched. A
    // partial match is fully rolled back, so no half-built node is left.
    if (result_) {
      marker_.done(ORA_NESTED_TABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (LOCAL | GLOBAL)?
  private static boolean nested_table_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_3")) return false;
    // The scope keyword is optional, so failing to match it never fails the definition.
    nested_table_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // LOCAL | GLOBAL
  private static boolean nested_table_definition_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' ('(' object_properties ')' | physical_property | column_property)* ')')?
  private static boolean nested_table_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7")) return false;
    nested_table_definition_7_0(builder_, level_ + 1);
    return true;
  }

  // '(' ('(' object_properties ')' | physical_property | column_property)* ')'
  private static boolean nested_table_definition_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The inner list may be empty, so "()" is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && nested_table_definition_7_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' object_properties ')' | physical_property | column_property)*
  private static boolean nested_table_definition_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The same empty-progress guard as the option list loop. It stops repetition once an iteration
    // consumes nothing.
    while (nested_table_definition_7_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nested_table_definition_7_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' object_properties ')' | physical_property | column_property
  private static boolean nested_table_definition_7_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized object_properties form is tried first. If it fails, it rolls back to the
    // '(' so physical_property and column_property see the same input.
    result_ = nested_table_definition_7_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = column_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' object_properties ')'
  private static boolean nested_table_definition_7_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_7_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // optional RETURN AS clause
  private static boolean nested_table_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8")) return false;
    // The tail is optional. If RETURN AS does not fully match, nothing is consumed and the
    // definition still succeeds.
    nested_table_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // RETURN AS followed by nested_table_definition_8_0_2
  private static boolean nested_table_definition_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_RETURN, ORA_AS);
    // RETURN AS must be followed by nested_table_definition_8_0_2. Otherwise both keywords are
    // rolled back and left for the caller.
    result_ = result_ && nested_table_definition_8_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // non_dml_trigger_tail
  //   : non_dml_trigger_tail_0 ON non_dml_trigger_tail_2
  //   ;
  static boolean non_dml_trigger_tail(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails when nesting is too deep. Calls pass
    // level_ + 1 so the depth grows with each nested rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = non_dml_trigger_tail_0(builder_, level_ + 1);
    // The event list must be followed by ON. If the list ends with an OR that is not followed by a
    // matching event, that OR is rolled back, ON is not found here, and the whole tail fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && non_dml_trigger_tail_2(builder_, level_ + 1);
    // On failure, rolls back every token consumed since the mark so the caller can try another
    // alternative. On success, keeps the tokens without creating a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // non_dml_trigger_tail_0
  //   : ddl_event non_dml_trigger_tail_0_0_1*
  //   | (database_event non_dml_trigger_tail_0_1_1*)
  //   ;
  private static boolean non_dml_trigger_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DDL events are tried before database events. Whichever kind matches first fixes the kind for
    // the rest of the OR list, so the two kinds are never mixed in one list.
    result_ = non_dml_trigger_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = non_dml_trigger_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ddl_event non_dml_trigger_tail_0_0_1*
  private static boolean non_dml_trigger_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ddl_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR ddl_event)*
  private static boolean non_dml_trigger_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero repetitions is allowed, so this method always returns true once past the recursion
      // guard.
      if (!non_dml_trigger_tail_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an iteration succeeded without consuming input. Without this, the loop
      // would never end. The guard call records the empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OR ddl_event
  private static boolean non_dml_trigger_tail_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OR and the event that follows form one unit. A trailing OR without an event is rolled back,
    // not consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && ddl_event(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // database_event non_dml_trigger_tail_0_1_1*
  private static boolean non_dml_trigger_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR database_event)*
  private static boolean non_dml_trigger_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!non_dml_trigger_tail_0_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OR database_event
  private static boolean non_dml_trigger_tail_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && database_event(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ([schema_reference .] SCHEMA) | DATABASE
  private static boolean non_dml_trigger_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tries an optional "schema_reference." prefix followed by the keyword SCHEMA, matched
    // case-insensitively by the parser below. If that fails, DATABASE is tried.
    result_ = SqlGeneratedParserUtil.parseOptReferenceDotTail(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE, non_dml_trigger_tail_2_0_1_parser_);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Shared, stateless parser instance passed to parseOptReferenceDotTail as the tail that must
   * follow the optional reference.
   */
  static final GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
    }
  };

  // number_or_star
  //   : number
  //   | OP_MUL
  //   ;
  static boolean number_or_star(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_or_star")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number is tried before "*". These two inputs do not overlap, so the order only affects
    // which is attempted first.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_MUL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OF type_element object_table_2 object_table_3 object_table_4
  static boolean object_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table")) return false;
    // Returns early without a marker when the next token is not OF.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && object_table_2(builder_, level_ + 1);
    result_ = result_ && object_table_3(builder_, level_ + 1);
    // All four parts must match, otherwise everything from OF onward is rolled back.
    result_ = result_ && object_table_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nested_table_definition_8_0_2
  //   : ORA_LOCATOR
  //   | ORA_VALUE
  //   ;
  private static boolean nested_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of LOCATOR or VALUE is accepted. Neither rolls back and fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCATOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nested_table_target_clause
  //   : nested_table_target_clause_0 nested_table_target_clause_1
  //   ;
  public static boolean nested_table_target_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<nested table target clause>");
    result_ = nested_table_target_clause_0(builder_, level_ + 1);
    // The clause is pinned as soon as COLUMN_VALUE or a column reference is read. After that, the
    // node is always completed with its element type.
    pinned_ = result_;
    result_ = result_ && nested_table_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NESTED_TABLE_TARGET_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the first part matched, even if the optional tail reported an error.
    return result_ || pinned_;
  }

  // ORA_COLUMN_VALUE | sql_column_short_ref
  private static boolean nested_table_target_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN_VALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // substitutable_column_clause?
  private static boolean nested_table_target_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause_1")) return false;
    // The result is ignored because the clause is optional. Any tokens it consumed stay in place.
    substitutable_column_clause(builder_, level_ + 1);
    return true;
  }

  // new_values_clause
  //   : (INCLUDING | EXCLUDING) NEW VALUES
  //   ;
  static boolean new_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_values_clause")) return false;
    // Fast check on the next token avoids creating a marker and an error section when neither
    // keyword can start the clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXCLUDING)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INCLUDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = new_values_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // The pin is the INCLUDING/EXCLUDING keyword. A missing NEW VALUES is reported as an error
    // rather than undoing the keyword.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_NEW, OraTypes.ORA_VALUES));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INCLUDING | EXCLUDING
  private static boolean new_values_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_values_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE DATABASE database_option*
  public static boolean nodef_create_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_database_statement")) return false;
    // Only the first token is checked here. The DATABASE keyword is checked by consumeTokens
    // below.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_CREATE, OraTypes.ORA_DATABASE);
    // Pinned only after both CREATE and DATABASE are consumed, so CREATE followed by anything else
    // rolls back and leaves room for other CREATE statements.
    pinned_ = result_;
    result_ = result_ && nodef_create_database_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NODEF_CREATE_DATABASE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // database_option*
  private static boolean nodef_create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_database_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Options repeat until one fails to match. An empty option list is valid after CREATE
      // DATABASE.
      if (!database_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nodef_create_database_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CREATE MATERIALIZED VIEW LOG ON table_reference (physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE)* parallel_clause? table_partitioning_clause? materialized_view_log_with_options_clause? mv_log_purge_clause?
  public static boolean nodef_create_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && nodef_create_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin sits after CREATE MATERIALIZED VIEW LOG ON. A missing or bad table reference after
    // that keeps the statement node and reports an error instead of rolling back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Once the statement is pinned, each remaining clause is still parsed even if an earlier one
    // failed, because the call comes before "&& result_". result_ only records whether everything
    // matched. The pinned_ check stops these calls when the statement head did not match.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    // This last optional clause is not wrapped in report_error_, unlike the four before it.
    result_ = pinned_ && nodef_create_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    // A pinned but incomplete statement still gets its element type, so the node exists for error
    // recovery. Only a failure before the pin rolls the tokens back.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned partial match, so callers treat the statement as taken and do not
    // try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean nodef_create_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must follow CREATE, or the marker rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG, OraTypes.ORA_ON);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE)*
  private static boolean nodef_create_materialized_view_log_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!nodef_create_materialized_view_log_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nodef_create_materialized_view_log_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute
  //   | TABLESPACE tablespace_reference
  //   | logging_clause
  //   | CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order. The first one that consumes input wins, so an earlier
    // alternative that accepts a prefix of a later one would hide it.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean nodef_create_materialized_view_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean nodef_create_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_4")) return false;
    // Optional clause: the result is ignored and the method reports success whether or not the
    // clause was present.
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // table_partitioning_clause?
  private static boolean nodef_create_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_5")) return false;
    table_partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // materialized_view_log_with_options_clause?
  private static boolean nodef_create_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_6")) return false;
    materialized_view_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // mv_log_purge_clause?
  private static boolean nodef_create_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_7")) return false;
    mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }

  // object_table_substitution?
  private static boolean object_table_2(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth carried in level_. When the guard rejects, the
    // rule returns false before it marks or consumes anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_2"))
      return false;
    // This is optional: the sub-rule's result is ignored, and a failed attempt leaves the position
    // unchanged.
    object_table_substitution(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN object_properties RIGHT_PAREN)?
  private static boolean object_table_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_3"))
      return false;
    object_table_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_properties RIGHT_PAREN
  private static boolean object_table_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraDdl2Parsing.object_properties(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // On failure, rollbackTo returns the builder to where this rule started, so the caller sees no
    // tokens consumed. On success, drop keeps the tokens without adding a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // object_table_tail?
  private static boolean object_table_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_4"))
      return false;
    object_table_tail(builder_, level_ + 1);
    return true;
  }

  // NOT? SUBSTITUTABLE AT ALL LEVELS
  static boolean object_table_substitution(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_substitution"))
      return false;
    // NOT is optional, so the rule can start with either NOT or SUBSTITUTABLE. Any other token
    // fails at once with nothing consumed.
    if (!(SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOT)
      || SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBSTITUTABLE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_table_substitution_0(builder_, level_ + 1);
    // After the optional NOT, all four keywords SUBSTITUTABLE AT ALL LEVELS must follow in this
    // order, or the whole clause is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_SUBSTITUTABLE, OraTypes.ORA_AT, OraTypes.ORA_ALL, OraTypes.ORA_LEVELS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_table_substitution_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_substitution_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // (ON COMMIT (DELETE | PRESERVE) ROWS)? oid_clause? oid_index_clause?
  static boolean object_table_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail"))
      return false;
    // All three parts are optional, so this succeeds whenever the guards pass. It also succeeds on
    // empty input, consuming nothing.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_table_tail_0(builder_, level_ + 1);
    result_ = result_ && object_table_tail_1(builder_, level_ + 1);
    result_ = result_ && object_table_tail_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON COMMIT (DELETE | PRESERVE) ROWS)?
  private static boolean object_table_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0"))
      return false;
    object_table_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS
  private static boolean object_table_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON COMMIT must be followed by DELETE or PRESERVE and then ROWS. A bare ON COMMIT is rolled
    // back and treated as absent.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ON, OraTypes.ORA_COMMIT);
    result_ = result_ && object_table_tail_0_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean object_table_tail_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_0_0_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    // PRESERVE is tried only after DELETE did not match. Each is a single token, so the order does
    // not change what is accepted.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PRESERVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // oid_clause?
  private static boolean object_table_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_1"))
      return false;
    oid_clause(builder_, level_ + 1);
    return true;
  }

  // oid_index_clause?
  private static boolean object_table_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table_tail_2"))
      return false;
    oid_index_clause(builder_, level_ + 1);
    return true;
  }

  // COLUMN short_column substitutable_column_clause
  static boolean object_type_col_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_col_properties"))
      return false;
    // This lookahead on COLUMN lets the rule fail without creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COLUMN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN);
    // The column name is parsed as a short column reference element, not a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // invoker_rights_clause? (is_as OBJECT | UNDER type_reference) sqlj_object_type?
  // (LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN)?
  // (NOT? FINAL)? (NOT? INSTANTIABLE)?
  static boolean object_type_def(PsiBuilder builder_, int level_) {
    // Only part 1 (is_as OBJECT or UNDER type) is required. Every other part is optional and
    // succeeds even when absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_def_0(builder_, level_ + 1);
    result_ = result_ && object_type_def_1(builder_, level_ + 1);
    result_ = result_ && object_type_def_2(builder_, level_ + 1);
    result_ = result_ && object_type_def_3(builder_, level_ + 1);
    result_ = result_ && object_type_def_4(builder_, level_ + 1);
    result_ = result_ && object_type_def_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // invoker_rights_clause?
  private static boolean object_type_def_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_0"))
      return false;
    OraDdl2Parsing.invoker_rights_clause(builder_, level_ + 1);
    return true;
  }

  // is_as OBJECT | UNDER type_reference
  private static boolean object_type_def_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_type_def_1_0(builder_, level_ + 1);
    // The UNDER form is tried only after the is_as OBJECT attempt has been rolled back to this
    // rule's start.
    if (!result_) result_ = object_type_def_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // is_as OBJECT
  private static boolean object_type_def_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = is_as(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OBJECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNDER type_reference
  private static boolean object_type_def_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNDER);
    // The supertype after UNDER is parsed as a type reference element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sqlj_object_type?
  private static boolean object_type_def_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_2"))
      return false;
    sqlj_object_type(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN)?
  private static boolean object_type_def_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3"))
      return false;
    object_type_def_3_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_type_element_definition (COMMA object_type_element_definition)* RIGHT_PAREN
  private static boolean object_type_def_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    // The first element is required, and further elements must each be preceded by COMMA. Empty
    // parentheses make the whole optional list roll back.
    result_ = result_ && object_type_def_3_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA object_type_element_definition)*
  private static boolean object_type_def_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0_2"))
      return false;
    // This guards against an endless loop. If an iteration succeeds without moving the offset (for
    // example 40 before and 40 after), the loop reports it and stops instead of repeating forever.
    int pos_ = builder_.getCurrentOffset();
    while (object_type_def_3_0_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "object_type_def_3_0_2");
        break;
      }
      pos_ = next_pos_;
    }
    // Zero repetitions is valid, so this always returns true. A stray COMMA not followed by an
    // element is rolled back and left for the closing RIGHT_PAREN check.
    return true;
  }

  // COMMA object_type_element_definition
  private static boolean object_type_def_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_3_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && object_type_element_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOT? FINAL)?
  private static boolean object_type_def_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4"))
      return false;
    object_type_def_4_0(builder_, level_ + 1);
    return true;
  }

  // NOT? FINAL
  private static boolean object_type_def_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, so both FINAL and NOT FINAL are accepted. A NOT not followed by FINAL is
    // rolled back and left for INSTANTIABLE.
    result_ = object_type_def_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FINAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_type_def_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_4_0_0"))
      return false;
    // A missing NOT is not an error here, so the consume result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // (NOT? INSTANTIABLE)?
  private static boolean object_type_def_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5"))
      return false;
    object_type_def_5_0(builder_, level_ + 1);
    return true;
  }

  // NOT? INSTANTIABLE
  private static boolean object_type_def_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT is optional, so both INSTANTIABLE and NOT INSTANTIABLE are accepted. A lone NOT is
    // rolled back.
    result_ = object_type_def_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSTANTIABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean object_type_def_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_def_5_0_0"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // element_spec | attribute_definition
  static boolean object_type_element_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_type_element_definition"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is an ordered choice. element_spec is tried first, and if it succeeds,
    // attribute_definition is never tried for the same tokens.
    result_ = element_spec(builder_, level_ + 1);
    if (!result_) result_ = attribute_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // of_type_clause (WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference)
  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  public static boolean object_view_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause"))
      return false;
    // This is a cheap lookahead: if the next token is not OF, the rule fails before any marker or
    // error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = of_type_clause(builder_, level_ + 1);
    pinned_ = result_;
    // This runs only when of_type_clause matched. The WITH/UNDER result is passed through
    // report_error_ before it joins result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, object_view_clause_1(builder_, level_ + 1));
    // The order here matters: once pinned, object_view_clause_2 still runs even if the WITH/UNDER
    // part failed, so the optional element list is still parsed. Putting result_ last keeps that
    // earlier failure in the result.
    result_ = pinned_ && object_view_clause_2(builder_, level_ + 1) && result_;
    // The marker is rolled back only if of_type_clause itself failed. After OF matched, the node
    // is always closed as ORA_OBJECT_VIEW_CLAUSE, even on later errors, so partly typed input
    // still yields this node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_OBJECT_VIEW_CLAUSE);
    // Once pinned, the caller always sees success, whatever the error-recording section returns.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null) || pinned_;
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list) | UNDER table_reference
  private static boolean object_view_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_view_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH OBJECT IDENTIFIER (DEFAULT | column_list_as_ref_list)
  private static boolean object_view_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH OBJECT IDENTIFIER must appear as three consecutive keywords before the DEFAULT-or-list
    // choice.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_WITH, OraTypes.ORA_OBJECT, OraTypes.ORA_IDENTIFIER);
    result_ = result_ && object_view_clause_1_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT
  //     | column_list_as_ref_list
  private static boolean object_view_clause_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_0_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is tried before the column reference list, and either one completes the WITH OBJECT
    // IDENTIFIER form.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNDER table_reference
  private static boolean object_view_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNDER);
    // The parent after UNDER is parsed as a table reference element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN)?
  private static boolean object_view_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2"))
      return false;
    object_view_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN object_view_element (COMMA object_view_element)* RIGHT_PAREN
  private static boolean object_view_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // At least one object_view_element is required inside the parentheses. Empty parentheses roll
    // back the whole optional list.
    result_ = result_ && object_view_element(builder_, level_ + 1);
    result_ = result_ && object_view_clause_2_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA object_view_element)*
  private static boolean object_view_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2"))
      return false;
    // This uses the same no-progress guard as the element list of object_type_def. A successful
    // iteration that leaves the offset unchanged ends the loop.
    int pos_ = builder_.getCurrentOffset();
    while (object_view_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_pos_ = builder_.getCurrentOffset();
      if (pos_ == next_pos_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, pos_, "object_view_clause_2_0_2");
        break;
      }
      pos_ = next_pos_;
    }
    return true;
  }

  // COMMA object_view_element
  private static boolean object_view_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_clause_2_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && object_view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier followed by object_view_column_alias_definition_1
  static boolean object_view_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_view_column_alias_definition"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The identifier must be followed by object_view_column_alias_definition_1. If that fails, the
    // identifier is rolled back too.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && object_view_column_alias_definition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_constraint*
  private static boolean object_view_column_alias_definition_1(PsiBuilder builder_, int level_) {
    // Zero or more constraints; this method returns true even when none follow, so the enclosing
    // rule treats the list as optional.
    if (!recursion_guard_(builder_, level_, "object_view_column_alias_definition_1")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_constraint(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // reports it and stops. For example, if the offset is 42 both before and after a match, the
      // loop ends at 42.
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "object_view_column_alias_definition_1");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // table_constraint | object_view_column_alias_definition
  static boolean object_view_element(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins, so input that a table constraint
    // accepts is never parsed as a column alias definition.
    if (!recursion_guard_(builder_, level_, "object_view_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = object_view_column_alias_definition(builder_, level_ + 1);
    // On failure the marker rewinds to where this rule started, so a failed alternative never
    // leaves tokens consumed.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // of_type_clause: OF type_reference
  public static boolean of_type_clause(PsiBuilder builder_, int level_) {
    // Cheap lookahead rejects any input not starting with OF before a marker or error section is
    // opened.
    if (!recursion_guard_(builder_, level_, "of_type_clause")) return false;
    if (!nextTokenIs(builder_, ORA_OF)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_OF);
    // Once OF is consumed the rule is committed: a missing type reference becomes an error inside
    // this node rather than a silent non-match.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Rollback happens only when OF itself was absent; after the pin the node is closed even if
    // the type reference failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_ON_TARGET_CLAUSE);
    }
    // Error recording must be exited with the same section name and level it was entered with,
    // after the marker is resolved.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True whenever OF was consumed, so callers do not try other alternatives for a half-matched
    // clause.
    return result_ || pinned_;
  }

  // oid_clause: OBJECT IDENTIFIER IS (SYSTEM GENERATED | PRIMARY KEY)
  static boolean oid_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause")) return false;
    if (!nextTokenIs(builder_, ORA_OBJECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The clause counts as pinned only when consumeTokens reports success for OBJECT IDENTIFIER
    // IS; after that, the choice between SYSTEM GENERATED and PRIMARY KEY only adds errors and
    // never backtracks.
    result_ = consumeTokens(builder_, 1, ORA_OBJECT, ORA_IDENTIFIER, ORA_IS);
    pinned_ = result_; // pin = 1
    result_ = result_ && oid_clause_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SYSTEM GENERATED | PRIMARY KEY
  private static boolean oid_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM GENERATED is tried first; each branch rewinds its own tokens, so a half-matched first
    // branch does not block the second.
    result_ = oid_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = oid_clause_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM GENERATED
  private static boolean oid_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SYSTEM, ORA_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean oid_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRIMARY, ORA_KEY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // OIDINDEX [index_reference] '(' (physical_attribute | TABLESPACE tablespace_reference)* ')'
  static boolean oid_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause")) return false;
    // Lookahead on OIDINDEX keeps the rule from opening an error section for unrelated input.
    if (!nextTokenIs(builder_, ORA_OIDINDEX)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_OIDINDEX);
    pinned_ = result_; // pin = 1
    // After the pin, each later step is evaluated before the earlier result is combined, so '(' ,
    // the attribute list and ')' are still matched after an earlier failure and the parser
    // resynchronises at the closing parenthesis.
    result_ = result_ && report_error_(builder_, oid_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, oid_index_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [index_reference]
  private static boolean oid_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_1")) return false;
    // The index name is optional; the reference result is ignored and the step always succeeds.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    return true;
  }

  // (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean oid_index_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      // An empty parenthesised list is accepted because the loop may run zero times.
      if (!oid_index_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "oid_index_clause_3");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // physical_attribute is tried before the TABLESPACE form, so a token both could start is taken
    // by physical_attribute.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = oid_index_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean oid_index_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "oid_index_clause_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE without a following reference rewinds so the keyword is left for the caller.
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // on_comp_partitioned_table: (store_in_clause)?
  //  '(' partitioned_table_element (index_subpartition_clause)?
  //  (',' partitioned_table_element (index_subpartition_clause)? )* ')'
  static boolean on_comp_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table")) return false;
    // The store clause is optional, so either STORE or '(' may start this rule; anything else
    // fails before any marker is made.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional store clause always succeeds, so the real requirement is the parenthesised list
    // with at least one element.
    result_ = on_comp_partitioned_table_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_3(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4(builder_, level_ + 1);
    // Any failure inside the list rewinds the whole rule, including a store clause that had
    // matched.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (store_in_clause)?
  private static boolean on_comp_partitioned_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_0")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_3")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // (',' partitioned_table_element (index_subpartition_clause)? )*
  private static boolean on_comp_partitioned_table_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_comp_partitioned_table_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_comp_partitioned_table_4");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // ',' partitioned_table_element (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma not followed by a valid element is rewound, leaving the comma unconsumed so the
    // closing ')' check fails instead.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_comp_partitioned_table_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (index_subpartition_clause)?
  private static boolean on_comp_partitioned_table_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_comp_partitioned_table_4_0_2")) return false;
    index_subpartition_clause(builder_, level_ + 1);
    return true;
  }

  // store_in_clause
  //  | '(' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //    (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )* ')'
  static boolean on_hash_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table")) return false;
    // Lookahead accepts either starting token; which alternative applies is decided below.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN) && !nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The store clause is tried first; only if it fails is the parenthesised PARTITION list
    // attempted from the same position.
    result_ = store_in_clause(builder_, level_ + 1);
    if (!result_) result_ = on_hash_partitioned_table_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '(' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //    (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )* ')'
  private static boolean on_hash_partitioned_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // The first entry needs no comma, while every later entry, parsed by the loop, must start with
    // ',' PARTITION.
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_4(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [partition_reference]
  private static boolean on_hash_partitioned_table_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_2")) return false;
    // The partition name is optional, so PARTITION may appear with no name.
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean on_hash_partitioned_table_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3")) return false;
    // Optional: a failed TABLESPACE part has already rewound itself, so the result can be ignored.
    on_hash_partitioned_table_1_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (key_compression)?
  private static boolean on_hash_partitioned_table_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_4")) return false;
    // Optional key compression; this step succeeds whether or not it matched.
    key_compression(builder_, level_ + 1);
    return true;
  }

  // (',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  //     )*
  private static boolean on_hash_partitioned_table_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      // Each repetition consumes at least ',' PARTITION when it succeeds, so the empty-iteration
      // guard only stops the loop and is not expected to report.
      if (!on_hash_partitioned_table_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_hash_partitioned_table_1_5");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // ',' PARTITION
  //    [partition_reference] (TABLESPACE tablespace_reference)? (key_compression)?
  private static boolean on_hash_partitioned_table_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && on_hash_partitioned_table_1_5_0_2(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5_0_3(builder_, level_ + 1);
    result_ = result_ && on_hash_partitioned_table_1_5_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [partition_reference]
  private static boolean on_hash_partitioned_table_1_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_2")) return false;
    parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // (TABLESPACE tablespace_reference)?
  private static boolean on_hash_partitioned_table_1_5_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_3")) return false;
    on_hash_partitioned_table_1_5_0_3_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE tablespace_reference
  private static boolean on_hash_partitioned_table_1_5_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (key_compression)?
  private static boolean on_hash_partitioned_table_1_5_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_hash_partitioned_table_1_5_0_4")) return false;
    key_compression(builder_, level_ + 1);
    return true;
  }

  // on_list_partitioned_table: '(' partitioned_table_element(',' partitioned_table_element)* ')'
  static boolean on_list_partitioned_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table")) return false;
    // Unlike the composite and hash forms, a list-partitioned target has no store clause, so only
    // '(' can start it.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // At least one element is required; "()" fails and rewinds.
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    result_ = result_ && on_list_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partitioned_table_element)*
  private static boolean on_list_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_list_partitioned_table_2")) return false;
    int empty_element_pointer_ = builder_.getCurrentOffset();
    while (true) {
      if (!on_list_partitioned_table_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_pointer_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_pointer_, "on_list_partitioned_table_2");
        break;
      }
      empty_element_pointer_ = next_offset_;
    }
    return true;
  }

  // ,partitioned_table_element
 private static boolean on_list_partitioned_table_2_0(PsiBuilder builder_, int level_) {
   // If the recursion guard refuses, the rule counts as not matched and nothing is consumed.
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_list_partitioned_table_2_0")) return false;
   boolean result_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   result_ = result_ && partitioned_table_element(builder_, level_ + 1);
   // On failure, rollbackTo restores the tokens consumed so far. On success, drop keeps them
   // without wrapping them in a node of their own.
   if (!result_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   return result_;
 }

  /*
  *  ( partitioned_table_element (, partitioned_table_element)* )
  */
  static boolean on_range_partitioned_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table")) return false;
    // Cheap pre-check so that no marker is created when the input cannot start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && partitioned_table_element(builder_, level_ + 1);
    // Always succeeds, so zero extra elements is fine. For "(PARTITION a, PARTITION b)" it takes
    // ", PARTITION b".
    result_ = result_ && on_range_partitioned_table_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (,partitioned_table_element)*
  private static boolean on_range_partitioned_table_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (on_range_partitioned_table_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeded without moving the offset would repeat forever. The loop
        // stops here and reports it through the empty-element guard.
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "on_range_partitioned_table_2");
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

  // ,partitioned_table_element
 private static boolean on_range_partitioned_table_2_0(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_range_partitioned_table_2_0")) return false;
   boolean result_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   result_ = result_ && partitioned_table_element(builder_, level_ + 1);
   if (!result_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   return result_;
 }

  /*
  * BINDING
  * (INTEGER,VARCHAR(15)) RETURN VARCHAR(40) USING F_BINDBURP
  */
  static boolean operator_binding(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_binding")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && type_element_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    result_ = result_ && type_element_opt_length(builder_, level_ + 1);
    // Always true, so a missing implementation clause goes straight on to the USING clause.
    result_ = result_ && operator_binding_5(builder_, level_ + 1);
    result_ = result_ && using_function_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // implementation_clause?
  private static boolean operator_binding_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_binding_5")) return false;
    // The result is ignored on purpose: absent means skipped, not failed.
    implementation_clause(builder_, level_ + 1);
    return true;
  }

  // operator_prototype (,operator_prototype)*
 static boolean operator_prototype_list(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list")) return false;
   boolean result_ = false;
   boolean pinned_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
   result_ = OraDdl2Parsing.operator_prototype(builder_, level_ + 1);
   pinned_ = result_;
   result_ = result_ && operator_prototype_list_1(builder_, level_ + 1);
   // Rolls back only when nothing was pinned. A pinned partial match keeps its tokens so the parse
   // can go on past it.
   if (!result_ && !pinned_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
   return result_ || pinned_;
 }

  // (,operator_prototype)*
  private static boolean operator_prototype_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (operator_prototype_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "operator_prototype_list_1");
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

  // ,operator_prototype
 private static boolean operator_prototype_list_1_0(PsiBuilder builder_, int level_) {
   if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_list_1_0")) return false;
   boolean result_ = false;
   boolean pinned_ = false;
   PsiBuilder.Marker marker_ = builder_.mark();
   SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
   result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
   pinned_ = result_;
   result_ = result_ && OraDdl2Parsing.operator_prototype(builder_, level_ + 1);
   if (!result_ && !pinned_) {
     marker_.rollbackTo();
   } else {
     marker_.drop();
   }
   result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
   return result_ || pinned_;
 }

  // [ OR (REPLACE | UPDATE) ]
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace")) return false;
    or_replace_0(builder_, level_ + 1);
    return true;
  }

  // OR (REPLACE | UPDATE)
  private static boolean or_replace_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "OR" alone is not enough. If neither REPLACE nor UPDATE follows, OR is rolled back and left
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && or_replace_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // REPLACE | UPDATE
  private static boolean or_replace_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REPLACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Alternatives are tried in order and the first match wins. Each failed attempt is rolled back
  // before the next one starts.
  static boolean out_of_line_ref_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "out_of_line_ref_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = scope_for_clause(builder_, level_ + 1);
    if (!result_) result_ = ref_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = ref_foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
      Oracle: PARALLEL
          [ NOPARALLEL | PARALLEL [ integer ] ]
  */
  static boolean parallel_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause")) return false;
    // The clause must start with NOPARALLEL or PARALLEL. Anything else fails at once without a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NOPARALLEL)
            && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARALLEL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOPARALLEL);
    if (!result_) result_ = parallel_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PARALLEL [ integer ]
  private static boolean parallel_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARALLEL);
    result_ = result_ && parallel_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // integer
  private static boolean parallel_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parallel_clause_1_1")) return false;
    // The number's result is discarded, so both "PARALLEL" and "PARALLEL 4" match.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /*
            PARAMETERS ( string )
  */
  static boolean parameters_with_string(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "parameters_with_string")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARAMETERS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARAMETERS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Needs exactly one string literal between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
  * PARTITION partition
  * [ PARAMETERS ( string ) ]
  */
  static boolean partition_with_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_with_parameters")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    // Unlike partitioned_table_element, this rule needs the partition name.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && partition_with_parameters_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // parameters_with_string?
  private static boolean partition_with_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_with_parameters_2")) return false;
    // Optional: the result is ignored, so a bare "PARTITION p" matches.
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  /*
  * partitioned table element:
  * PARTITION [ partition ] ( segment_attribute_clause | key_compression )* [ UNUSABLE ]
  * */
  static boolean partitioned_table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && partitioned_table_element_1(builder_, level_ + 1);
    result_ = result_ && partitioned_table_element_2(builder_, level_ + 1);
    result_ = result_ && partitioned_table_element_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ partition ]
  private static boolean partitioned_table_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_1")) return false;
    // Optional name: a missing reference does not fail the element.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    return true;
  }

  // ( segment attribute clause | key_compression )*
  private static boolean partitioned_table_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (partitioned_table_element_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partitioned_table_element_2");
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

  // segment attribute clause | key_compression
  private static boolean partitioned_table_element_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The segment attributes are tried before key_compression. The first one that matches is taken
    // for each repetition.
    result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ UNUSABLE ]
  private static boolean partitioned_table_element_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioned_table_element_3")) return false;
    // Consumes UNUSABLE only if it is present. The rule succeeds either way.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNUSABLE);
    return true;
  }

  /*
      partitioning_storage_option+
  */
  static boolean partitioning_storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option(builder_, level_ + 1);
    // The offset is taken after the first option, so the progress check compares only the repeated
    // ones.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!partitioning_storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partitioning_storage_clause");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tableSpace_clause | overflow | table compression | key_compression | lob partitioning | (VARRAY varray_item STORE AS ... LOB lob_segname)
  static boolean partitioning_storage_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partitioning_storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = key_compression(builder_, level_ + 1);
    if (!result_) result_ = lob_partitioning_storage(builder_, level_ + 1);
    if (!result_) result_ = partitioning_storage_option_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tableSpace_clause
  private static boolean partitioning_storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLESPACE must be followed by a tablespace reference, or the keyword is given back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // overflow [ tableSpace_clause ]
  private static boolean partitioning_storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OVERFLOW on its own matches, because the tablespace after it is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OVERFLOW);
    result_ = result_ && partitioning_storage_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [ tableSpace_clause ]
  private static boolean partitioning_storage_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1")) return false;
    // The optional tablespace result is ignored, so the rule always succeeds.
    partitioning_storage_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // tableSpace_clause
  private static boolean partitioning_storage_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // VARRAY varray_item STORE AS [ ... ] LOB lob_segname
  private static boolean partitioning_storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARRAY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Needs STORE followed directly by AS.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_STORE, OraTypes.ORA_AS);
    result_ = result_ && partitioning_storage_option_5_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOB);
    // The LOB segment name is required. Without it the whole VARRAY option is rolled back to
    // before VARRAY.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // optional part between STORE AS and LOB
  private static boolean partitioning_storage_option_5_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partitioning_storage_option_5_4")) return false;
    // The middle part is optional: its result is ignored and this always returns true.
    partitioning_storage_option_5_4_0(builder_, level_ + 1);
    return true;
  }

  // SECUREFILE | BASICFILE
  private static boolean partitioning_storage_option_5_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_storage_option_5_4_0")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_BASICFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [datafile_spec_clause] tablespace_option*
  static boolean permanent_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    // Both parts are optional and always return true, so this succeeds on empty input and the
    // rollback only fires when a recursion guard trips.
    result_ = permanent_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && permanent_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean permanent_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail_0")) return false;

    datafile_spec_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean permanent_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permanent_tablespace_tail_1")) return false;

    int offset_ = builder_.getCurrentOffset();
    while (tablespace_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A tablespace_option that matched without consuming anything would loop forever, so the
      // loop stops once the offset stays the same.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "permanent_tablespace_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * PCTFREE      NUMBER
   * PCTUSED      NUMBER
   * INITRANS     NUMBER
   * MAXTRANS     NUMBER
   * storage_clause
   */
  static boolean physical_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute")) return false;
    boolean result_ = false;

    // Ordered choice: the first alternative that matches wins, and the rest are not tried.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_2(builder_, level_ + 1);
    if (!result_) result_ = physical_attribute_3(builder_, level_ + 1);
    if (!result_) result_ = storage_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_0")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTFREE);
    // The keyword alone is not enough. Without a following number the keyword is un-consumed and
    // the next alternative is tried.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_1")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PCTUSED);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_2")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INITRANS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_attribute_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_attribute_3")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXTRANS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * deferred_segment_creation |
   * segment_attribute_clause |
   * table_compression |
   * ORGANIZATION ( HEAP ... | INDEX ... | EXTERNAL ... ) |
   * CLUSTER cluster_reference column_list
   */
  static boolean physical_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property")) return false;

    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first match is kept. segment_attribute_clause
    // is tried before table_compression.
    result_ = deferred_segment_creation(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause(builder_, level_ + 1);
    if (!result_) result_ = table_compression(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3(builder_, level_ + 1);
    if (!result_) result_ = physical_property_4(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }


  private static boolean physical_property_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_ORGANIZATION);
    // ORGANIZATION must be followed by HEAP, INDEX or EXTERNAL. Otherwise the ORGANIZATION token
    // is rolled back too.
    result_ = result_ && physical_property_3_1(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = physical_property_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = physical_property_3_1_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_HEAP);
    // Both tails are optional, so a bare ORGANIZATION HEAP is accepted.
    result_ = result_ && physical_property_3_1_0_1(builder_, level_ + 1);
    result_ = result_ && physical_property_3_1_0_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0_1")) return false;

    // segment_attribute_clause*
    int offset_ = builder_.getCurrentOffset();
    // Stops when an iteration consumes nothing, which guards against an empty match repeating
    // forever.
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean physical_property_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_0_2")) return false;

    table_compression(builder_, level_ + 1);
    return true;
  }

  private static boolean physical_property_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_INDEX);
    // As with HEAP, both tails are optional, so ORGANIZATION INDEX alone is accepted.
    result_ = result_ && physical_property_3_1_1_1(builder_, level_ + 1);
    result_ = result_ && physical_property_3_1_1_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1_1")) return false;

    // segment_attribute_clause*
    int offset_ = builder_.getCurrentOffset();
    while (segment_attribute_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "physical_property_3_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean physical_property_3_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_1_2")) return false;

    index_org_table_clause_part(builder_, level_ + 1);
    return true;
  }

  private static boolean physical_property_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_EXTERNAL);
    // Unlike HEAP and INDEX, EXTERNAL needs external_table_clause to match, or the whole
    // ORGANIZATION branch fails.
    result_ = result_ && external_table_clause(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean physical_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "physical_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // CLUSTER needs both a cluster reference and a column list. A missing part rewinds to before
    // CLUSTER.
    result_ = consumeToken(builder_, ORA_CLUSTER);
    result_ = result_ && parseReference(builder_, level_ + 1, ORA_CLUSTER_REFERENCE);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  static boolean pragma_flag(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "pragma_flag")) return false;
    boolean result_ = false;

    // Exactly one of the five flag tokens is consumed. Since each attempt is a single token, the
    // rollback only undoes the empty mark.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RNDS);
    if (!result_) result_ = consumeToken(builder_, ORA_WNDS);
    if (!result_) result_ = consumeToken(builder_, ORA_RNPS);
    if (!result_) result_ = consumeToken(builder_, ORA_WNPS);
    if (!result_) result_ = consumeToken(builder_, ORA_TRUST);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * constraint_name PRIMARY KEY column_list_as_ref_list [constraint_state]
   */
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // Quick exit before any marker is made, since only CONSTRAINT or PRIMARY can start this rule.
    // replaceVariants is evaluated last, so it runs only when neither token is next.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_PRIMARY)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ORA_PRIMARY, ORA_KEY);
    // The rule is pinned once the constraint name and PRIMARY KEY have matched. After that it
    // never rolls back: the node is completed even if later parts fail, and the method returns
    // true.
    pinned_ = result_;
    // report_error_ keeps a missing column list from undoing the pin. It is skipped entirely when
    // the head failed, because pinned_ is then false.
    result_ = result_ && report_error_(builder_, OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so constraint_state is still attempted after a bad
    // column list. That lets a trailing ENABLE/DISABLE-style state be consumed rather than left as
    // stray tokens.
    result_ = pinned_ && primary_key_definition_4(builder_, level_ + 1) && result_;
    // Rolls back only when nothing was pinned, so a partial PRIMARY KEY clause still yields an
    // ORA_PRIMARY_KEY_DEFINITION node for error highlighting.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_PRIMARY_KEY_DEFINITION);
    }
    // The section must be exited on every path, success or failure, to stay balanced with the
    // enter call above.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [constraint_state]
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  /**
   * PROCEDURE reference [parameter_list] is_as (call_spec | procedure_body)
   */
  static boolean proc_decl_in_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type")) return false;
    // The token check avoids creating a marker when PROCEDURE is absent. Unlike procedure_spec
    // this rule is not pinned, so any later failure rewinds to before PROCEDURE.
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    result_ = result_ && proc_decl_in_type_2(builder_, level_ + 1);
    result_ = result_ && is_as(builder_, level_ + 1);
    // Ordered choice: call_spec is tried before procedure_body, and the first one that matches
    // wins.
    result_ = result_ && proc_decl_in_type_4(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean proc_decl_in_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type_2")) return false;

    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  private static boolean proc_decl_in_type_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "proc_decl_in_type_4")) return false;
    boolean result_ = false;

    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.call_spec(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.procedure_body(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // identifier data_type (',' identifier data_type)*
  static boolean procedure_prototype(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // At least one identifier/data_type pair is required. Further pairs are each introduced by a
    // comma.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && procedure_prototype_2(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean procedure_prototype_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype_2")) return false;

    int offset_ = builder_.getCurrentOffset();
    // Zero or more extra pairs. The loop ends once a pair fails or consumes nothing.
    while (procedure_prototype_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "procedure_prototype_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier data_type
  private static boolean procedure_prototype_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_prototype_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    // A comma not followed by a full identifier and data_type is rolled back, leaving the comma
    // for the caller to handle.
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PROCEDURE reference [parameter_list] [is_as call_spec]
   */
  public static boolean procedure_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec")) return false;
    if (!nextTokenIs(builder_, ORA_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    // Pinned after PROCEDURE and its name. From here on a broken parameter list or call spec still
    // produces an ORA_PROCEDURE_DEFINITION node instead of backtracking.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, procedure_spec_2(builder_, level_ + 1));
    // The optional call spec is tried before result_ is checked, so it is still parsed after an
    // earlier error.
    result_ = pinned_ && procedure_spec_3(builder_, level_ + 1) && result_;

    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_PROCEDURE_DEFINITION);
    }

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [parameter_list]
  private static boolean procedure_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_2")) return false;

    OraPlParsing.parameter_list(builder_, level_ + 1);
    return true;
  }

  // [is_as call_spec]
  private static boolean procedure_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_3")) return false;

    // The result is ignored on purpose, since the clause is optional. On failure
    // procedure_spec_3_0 has already rewound, so a lone IS/AS is left unconsumed.
    procedure_spec_3_0(builder_, level_ + 1);
    return true;
  }

  // is_as call_spec
  private static boolean procedure_spec_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "procedure_spec_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();

    result_ = is_as(builder_, level_ + 1);
    // IS or AS counts only when a call spec follows it.
    result_ = result_ && OraPlParsing.call_spec(builder_, level_ + 1);

    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // LIMIT (resource_parameters | password_parameters)*
  static boolean profile_options(PsiBuilder builder_, int level_) {
    // The guard runs before any marker is opened, so a rejected call leaves nothing to roll back.
    if (!recursion_guard_(builder_, level_, "profile_options")) return false;
    // A cheap lookahead check so the rule exits before creating a marker when LIMIT is absent.
    if (!nextTokenIs(builder_, ORA_LIMIT)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LIMIT);
    // The repetition always returns true, so a bare LIMIT with no parameters still matches.
    result_ = result_ && profile_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (resource_parameters | password_parameters)*
  private static boolean profile_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_options_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A failed iteration restores the position and ends the loop. The loop then still succeeds
      // with whatever it matched so far.
      if (!profile_options_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "profile_options_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // resource_parameters | password_parameters
  private static boolean profile_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_options_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Order matters: password_parameters is tried only after resource_parameters fails.
    result_ = OraDdl2Parsing.resource_parameters(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.password_parameters(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION IDENTIFIER? range_values_clause table_partition_description
  public static boolean range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && range_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.range_values_clause(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    // Range and reference partitions produce the same ORA_PARTITION_DEFINITION node.
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  // identifier?
  private static boolean range_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_1")) return false;
    // The partition name is optional, so its result is ignored.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY RANGE column_list_as_ref_list (INTERVAL value_expression store_in_clause?)?
  //      '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // All three keywords must match in order. Otherwise the marker rolls back, so a caller can try
    // another rule that also starts with PARTITION BY, such as reference_partitioning.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // INTERVAL is optional. If it is present but incomplete, that group rolls back, and the rule
    // then expects '(' at the INTERVAL token.
    result_ = result_ && range_partitions_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The list must hold at least one partition definition. An empty "()" fails the whole rule.
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    result_ = result_ && range_partitions_7(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INTERVAL value_expression store_in_clause?)?
  private static boolean range_partitions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4")) return false;
    range_partitions_4_0(builder_, level_ + 1);
    return true;
  }

  // INTERVAL value_expression store_in_clause?
  private static boolean range_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && range_partitions_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // store_in_clause?
  private static boolean range_partitions_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4_0_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (',' range_partition_definition)*
  private static boolean range_partitions_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partitions_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "range_partitions_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partitions_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_7_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //redo_log_file_spec ::= {STRING} [, {STRING}]* [SIZE size_with_measure] [REUSE]
  static boolean redo_log_file_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // There is no lookahead check, so a marker is opened on every call. At least one string is
    // required.
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec_1(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec_2(builder_, level_ + 1);
    // SIZE must come before REUSE, and both are optional.
    result_ = result_ && redo_log_file_spec_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [, {STRING}]*
  private static boolean redo_log_file_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!redo_log_file_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "redo_log_file_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , {STRING}
  private static boolean redo_log_file_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SIZE size_with_measure]
  private static boolean redo_log_file_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_2")) return false;
    redo_log_file_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean redo_log_file_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [REUSE]
  private static boolean redo_log_file_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_3")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // REF '(' column_short_reference ')' WITH ROWID
  static boolean ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_REF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    // From here on, failures are tracked for error reporting until exitErrorRecordingSection.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REF);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The rule pins once REF '(' has matched. After that it never rolls back, and later gaps are
    // reported as errors.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ and report_error_ come before result_, so each missing part is still checked and
    // reported after an earlier part has failed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_WITH, ORA_ROWID)) && result_;
    // Rollback happens only when the rule failed before pinning. A pinned rule keeps its partial
    // tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when parts were missing, so the caller does
    // not try other alternatives.
    return result_ || pinned_;
  }

  // constraint_name FOREIGN KEY '(' column_short_reference ')' references_clause constraint_state?
  public static boolean ref_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_foreign_key_definition")) return false;
    // The rule exits early only when neither CONSTRAINT nor FOREIGN is next and replaceVariants
    // returns true.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_FOREIGN) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // FOREIGN KEY may come directly, because constraint_name has to match without consuming a
    // CONSTRAINT clause.
    result_ = result_ && consumeTokens(builder_, 0, ORA_FOREIGN, ORA_KEY);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && references_clause(builder_, level_ + 1);
    result_ = result_ && ref_foreign_key_definition_7(builder_, level_ + 1);
    // This rule is not pinned. Any missing part, including a broken references_clause, rolls back
    // the whole definition.
    if (result_) marker_.done(ORA_FOREIGN_KEY_DEFINITION);
    else marker_.rollbackTo();
    // pinned_ is false here, so the exit result is plain success or failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_state?
  private static boolean ref_foreign_key_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_foreign_key_definition_7")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // PARTITION IDENTIFIER? table_partition_description?
  public static boolean reference_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && reference_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && reference_partition_definition_2(builder_, level_ + 1);
    // A bare PARTITION keyword is a complete reference partition definition, because the name and
    // description are both optional.
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  // identifier?
  private static boolean reference_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // table_partition_description?
  private static boolean reference_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition_2")) return false;
    OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY REFERENCE '(' constraint_reference ')' ('(' reference_partition_definition (',' reference_partition_definition)* ')')?
  static boolean reference_partitioning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The parenthesised partition list is optional. Without it, the clause ends after the
    // constraint reference.
    result_ = result_ && reference_partitioning_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' reference_partition_definition (',' reference_partition_definition)* ')')?
  private static boolean reference_partitioning_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6")) return false;
    reference_partitioning_6_0(builder_, level_ + 1);
    return true;
  }

  // '(' reference_partition_definition (',' reference_partition_definition)* ')'
  private static boolean reference_partitioning_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && reference_partitioning_6_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' reference_partition_definition)*
  private static boolean reference_partitioning_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!reference_partitioning_6_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "reference_partitioning_6_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean reference_partitioning_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENCES table_opt_column_list [ON DELETE ...] ...; pinned after REFERENCES
  static boolean references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause")) return false;
    if (!nextTokenIs(builder_, ORA_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REFERENCES);
    // The rule pins once REFERENCES is consumed. Later failures become reported errors instead of
    // a rollback.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, OraGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, references_clause_2(builder_, level_ + 1)) && result_;
    // Unlike the previous steps, this step is not wrapped in report_error_, so its failure only
    // clears result_.
    result_ = pinned_ && references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After REFERENCES, the caller always sees success. A foreign key definition is therefore not
    // rolled back by an incomplete references clause.
    return result_ || pinned_;
  }

  // [ON DELETE ...]
  private static boolean references_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2")) return false;
    references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ON DELETE followed by the action in references_clause_2_0_2
  private static boolean references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // ON and DELETE must both match, or this optional group rolls back and the clause continues
    // without it.
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_DELETE);
    result_ = result_ && references_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE | SET NULL
  private static boolean references_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CASCADE);
    if (!result_) result_ = references_clause_2_0_2_1(builder_, level_ + 1);
    // Rolling back on failure restores the starting position, so the caller's next alternative
    // begins at the same token.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // SET NULL
  private static boolean references_clause_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SET and NULL must both match; SET alone is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_NULL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [ constraint_state ]
  private static boolean references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_3")) return false;
    // The constraint state is optional, so a failed attempt still yields true.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // referencing_clause ::= REFERENCING trigger_variable_definition *
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    // This checks the leading keyword without creating a marker, so the common non-match case
    // fails early.
    if (!nextTokenIs(builder_, ORA_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REFERENCING);
    // After REFERENCING the rule is pinned: a later failure is reported in place and not rolled
    // back.
    pinned_ = result_;
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    // A pinned failure drops the marker instead of rolling back, so REFERENCING stays consumed and
    // the parse continues from where it stopped.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The trailing list always succeeds, so once REFERENCING is consumed this returns true.
    return result_ || pinned_;
  }

  // trigger_variable_definition *
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (trigger_variable_definition(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever; the guard stops
      // the loop at that point.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero definitions is valid, so this always returns true.
    return true;
  }

  // relational_table ::= [ table_element_list ] [ ON COMMIT (DELETE | PRESERVE) ROWS ]
  static boolean relational_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = relational_table_0(builder_, level_ + 1);
    // Both parts are optional, so relational_table succeeds even when it consumes no tokens.
    result_ = result_ && relational_table_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [ table_element_list ]
  private static boolean relational_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_0")) return false;
    // The element list is optional: its result is ignored and this always returns true.
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // [ ON COMMIT (DELETE | PRESERVE) ROWS ]
  private static boolean relational_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1")) return false;
    // When ON COMMIT ... ROWS does not fully match, its own rollback restores the position and
    // this still returns true.
    relational_table_1_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS
  private static boolean relational_table_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT);
    result_ = result_ && relational_table_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ROWS);
    // Any missing piece rolls back the whole clause, so ON or ON COMMIT is never left consumed on
    // its own.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean relational_table_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DELETE);
    if (!result_) result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // restrict_references_pragma ::= PRAGMA RESTRICT_REFERENCES LEFT_PAREN ( method_reference | DEFAULT ) ( COMMA   pragma_flag ) + RIGHT_PAREN
  static boolean restrict_references_pragma(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma")) return false;
    if (!nextTokenIs(builder_, ORA_PRAGMA)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRAGMA, ORA_RESTRICT_REFERENCES);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && restrict_references_pragma_3(builder_, level_ + 1);
    result_ = result_ && restrict_references_pragma_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // method_reference | DEFAULT
  private static boolean restrict_references_pragma_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_METHOD_REFERENCE);
    // DEFAULT is tried only after a method reference fails to parse at this position.
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // ( COMMA   pragma_flag ) +
  private static boolean restrict_references_pragma_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = restrict_references_pragma_4_0(builder_, level_ + 1);
    // The offset is taken after the one required pair, so the loop compares progress only across
    // the optional repeats.
    int offset_ = builder_.getCurrentOffset();
    while (result_ && restrict_references_pragma_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "restrict_references_pragma_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // COMMA   pragma_flag
  private static boolean restrict_references_pragma_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pragma_flag(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // scope_for_clause ::= SCOPE FOR LEFT_PAREN  column_ref RIGHT_PAREN IS table_ref
  static boolean scope_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scope_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning starts only after both SCOPE and FOR are matched, so SCOPE alone is still rolled
    // back.
    result_ = consumeTokens(builder_, 1, ORA_SCOPE, ORA_FOR);
    pinned_ = result_;
    // The earlier && result_ keeps an error on the opening parenthesis from also ending the rule;
    // from here on only pinned_ gates each step.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Once pinned, the parse call runs before the && result_ test, so later parts are still
    // consumed and reported after an earlier part failed, and the rule goes on past the first
    // error.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
    // The table reference is the last part and is not wrapped in report_error_, unlike the parts
    // before it.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After SCOPE FOR is pinned the rule reports success even if a later part failed, so the
    // caller does not try another alternative from the same token.
    return result_ || pinned_;
  }

  // scoped_table_ref_constraint ::= scope_for_clause (COMMA scope_for_clause)*
  static boolean scoped_table_ref_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint")) return false;
    // scope_for_clause needs SCOPE as its first token too, so this check is the same as its own.
    if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = scope_for_clause(builder_, level_ + 1);
    result_ = result_ && scoped_table_ref_constraint_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (COMMA scope_for_clause)*
  private static boolean scoped_table_ref_constraint_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (scoped_table_ref_constraint_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "scoped_table_ref_constraint_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repeats is valid, so a single scope_for_clause is enough for the caller.
    return true;
  }

  // COMMA scope_for_clause
  private static boolean scoped_table_ref_constraint_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && scope_for_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // segment_attribute_clause
  //                           : physical_attribute
  //                           | TABLESPACE tablespace_ref
  //                           | logging_clause
  //                           ;
  static boolean segment_attribute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins, so physical_attribute takes
    // priority over the TABLESPACE and logging forms.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean segment_attribute_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // segment_management_clause ::= SEGMENT SPACE MANAGEMENT (AUTO | MANUAL)
  static boolean segment_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins only after all three of SEGMENT SPACE MANAGEMENT are matched.
    result_ = consumeTokens(builder_, 1, ORA_SEGMENT, ORA_SPACE, ORA_MANAGEMENT);
    pinned_ = result_;
    result_ = result_ && segment_management_clause_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AUTO | MANUAL
  private static boolean segment_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_MANUAL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // sequence_option
  //                      : INCREMENT BY number | START WITH number
  //                      | MAXVALUE number | NOMAXVALUE
  //                      | MINVALUE number | NOMINVALUE
  //                      | sequence_option_3 | sequence_option_4 | sequence_option_5
  //                      ;
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first option that matches wins; each failed option rolls back, so the next one starts at
    // the same token.
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY number | START WITH number
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0(builder_, level_ + 1);
    // A keyword pair with no number after it fails and rolls back, for example INCREMENT BY with
    // nothing after BY.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY | START WITH
  private static boolean sequence_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY
  private static boolean sequence_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // START WITH
  private static boolean sequence_option_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MAXVALUE number | NOMAXVALUE
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MAXVALUE number
  private static boolean sequence_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    // MAXVALUE with no number fails and is rolled back, so NOMAXVALUE is then tried at the same
    // position.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MINVALUE number | NOMINVALUE
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MINVALUE number
  private static boolean sequence_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MINVALUE);
    // MINVALUE needs a number, otherwise the whole option is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // sequence_option
// `cycle
// `noCycle
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, so this guard can bound recursion depth; it returns
    // false before any marker is taken.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    // On failure rollbackTo restores the builder to this point, so the caller's next alternative
    // sees the same tokens again.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCYCLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_option
// `cache number
// `noCache
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CACHE must be followed by a number; a bare CACHE is rolled back inside sequence_option_4_0
    // before NOCACHE is tried.
    result_ = sequence_option_4_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // `cache number
  private static boolean sequence_option_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    // The number is only attempted once CACHE matched, so "CACHE" alone fails the whole pair and
    // nothing stays consumed.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sequence_option
// `order
// `noOrder
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET TIME_ZONE OP_EQ string
  static boolean set_time_zone_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_time_zone_clause")) return false;
    // Cheap lookahead: if the next token is not SET, the rule fails without opening a marker or
    // error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Passes this rule's pin of 1 to the token sequence; sqlj_object_type passes 0 because it does
    // not pin.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SET, OraTypes.ORA_TIME_ZONE);
    // Once SET TIME_ZONE matched, the rule is committed: later failures are reported as errors but
    // the marker is kept and the method still returns true.
    pinned_ = result_; // pin = 1
    // report_error_ records a missing "=" but parsing goes on, so the string after it is still
    // attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ));
    // The parse call sits before "&& result_" so the string is parsed even when "=" was missing;
    // swapping the operands would skip it.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true even when incomplete, which stops callers from trying other
    // alternatives on the same input.
    return result_ || pinned_;
  }

  // EXTERNAL NAME sqlj_object_type_2 LANGUAGE JAVA USING sqlj_object_type_6
  static boolean sqlj_object_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type")) return false;
    // Only EXTERNAL can start this rule, so anything else fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTERNAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no commit point: any missing piece rolls back the whole EXTERNAL NAME ... USING
    // sequence.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_EXTERNAL, OraTypes.ORA_NAME);
    result_ = result_ && sqlj_object_type_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_LANGUAGE, OraTypes.ORA_JAVA, OraTypes.ORA_USING);
    result_ = result_ && sqlj_object_type_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <name> | parseString
  private static boolean sqlj_object_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried first; a quoted string is the fallback name.
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQLDATA | CUSTOMDATUM | ORADATA
  private static boolean sqlj_object_type_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SQLDATA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CUSTOMDATUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORADATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTERNAL NAME parseString
  static boolean sqlj_object_type_attr(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_attr")) return false;
    // Shares the EXTERNAL NAME prefix with sqlj_object_type, but only a string may follow here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXTERNAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_EXTERNAL, OraTypes.ORA_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (data_type | SELF AS RESULT) EXTERNAL VARIABLE? NAME parseString
  static boolean sqlj_object_type_sig(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = sqlj_object_type_sig_0(builder_, level_ + 1);
    // Committed after the return type or SELF AS RESULT; EXTERNAL, VARIABLE, NAME and the string
    // then only produce errors, not a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL));
    // Each following element is parsed before "&& result_", so a missing EXTERNAL still lets NAME
    // and the string be recognised.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, sqlj_object_type_sig_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NAME)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // data_type | SELF AS RESULT
  private static boolean sqlj_object_type_sig_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // data_type is tried before SELF AS RESULT; the first alternative that matches wins.
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    if (!result_) result_ = sqlj_object_type_sig_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SELF AS RESULT
  private static boolean sqlj_object_type_sig_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_0_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on SELF: once SELF is seen this returns true even if AS or RESULT is missing, with an
    // error recorded.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_SELF, OraTypes.ORA_AS, OraTypes.ORA_RESULT);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARIABLE ?
  private static boolean sqlj_object_type_sig_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sqlj_object_type_sig_2")) return false;
    // VARIABLE is optional, so its result is ignored and the method always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARIABLE);
    return true;
  }

  // STORAGE LEFT_PAREN storage_clause_2 RIGHT_PAREN
  static boolean storage_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_clause")) return false;
    // Only STORAGE can start the clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_STORAGE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STORAGE);
    // After STORAGE the clause is committed; a missing parenthesis or option list is reported but
    // does not undo STORAGE.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, storage_clause_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is parsed last; the section exit then receives the combined result
    // and the pin.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // storage_option*
  private static boolean storage_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_clause_2")) return false;
    // Tracks the position before each option so a match that consumed nothing can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero options is accepted: the loop stops at the first non-option and the method still
      // returns true, so "STORAGE ()" parses.
      if (!storage_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without advancing would loop forever; the guard reports it and the
      // loop ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "storage_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  INITIAL size_with_measure
                 | NEXT size_with_measure
                 | MINEXTENTS number
                 | MAXEXTENTS (UNLIMITED | number)
                 | maxsize_clause
                 | PCTINCREASE number
                 | FREELISTS number
                 | FREELIST GROUPS number
                 | OPTIMAL (NULL | size_with_measure)?
                 | BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
                 | ENCRYPT
  */
  static boolean storage_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins; each failed alternative rolls back
    // its own tokens first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = storage_option_2(builder_, level_ + 1);
    if (!result_) result_ = storage_option_3(builder_, level_ + 1);
    // maxsize_clause sits in the fourth slot, between MAXEXTENTS and PCTINCREASE, matching the
    // rule text above.
    if (!result_) result_ = OraDdl2Parsing.maxsize_clause(builder_, level_ + 1);
    if (!result_) result_ = storage_option_5(builder_, level_ + 1);
    if (!result_) result_ = storage_option_6(builder_, level_ + 1);
    // FREELISTS and FREELIST are separate tokens, so trying FREELISTS first does not hide FREELIST
    // GROUPS.
    if (!result_) result_ = storage_option_7(builder_, level_ + 1);
    if (!result_) result_ = storage_option_8(builder_, level_ + 1);
    if (!result_) result_ = storage_option_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INITIAL size_with_measure
  private static boolean storage_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INITIAL);
    // A size is required after INITIAL; "INITIAL" alone fails and is rolled back.
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NEXT size_with_measure
  private static boolean storage_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MINEXTENTS number
  private static boolean storage_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MINEXTENTS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXEXTENTS (UNLIMITED | number)
  private static boolean storage_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MAXEXTENTS);
    // MAXEXTENTS needs UNLIMITED or a number; the keyword alone fails.
    result_ = result_ && storage_option_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNLIMITED | number
  private static boolean storage_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNLIMITED is checked before a number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PCTINCREASE number
  private static boolean storage_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PCTINCREASE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FREELISTS number
  private static boolean storage_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FREELISTS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FREELIST GROUPS number
  private static boolean storage_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: FREELIST without GROUPS fails as a whole and nothing stays consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FREELIST, OraTypes.ORA_GROUPS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OPTIMAL (NULL | size_with_measure)?
  private static boolean storage_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OPTIMAL);
    // Always true when OPTIMAL matched, because the value after it is optional; "OPTIMAL" alone is
    // a complete option.
    result_ = result_ && storage_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NULL | size_with_measure)?
  private static boolean storage_option_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8_1")) return false;
    // The result is ignored: neither NULL nor a size still counts as success.
    storage_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // NULL | size_with_measure
  private static boolean storage_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NULL is tried before a size.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    if (!result_) result_ = OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BUFFER_POOL (KEEP | RECYCLE | DEFAULT)
  private static boolean storage_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BUFFER_POOL);
    // BUFFER_POOL must be followed by one of KEEP, RECYCLE or DEFAULT, or the option fails and
    // rolls back.
    result_ = result_ && storage_option_9_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // KEEP | RECYCLE | DEFAULT
  private static boolean storage_option_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "storage_option_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RECYCLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH (SYSTEM | USER) MANAGED STORAGE TABLES
  public static boolean storage_table_clause(PsiBuilder b, int l) {
    // The depth l grows by one per nested call. The guard stops parsing once the depth limit is
    // exceeded.
    if (!recursion_guard_(b, l, "storage_table_clause")) return false;
    // Cheap lookahead before creating a marker. The rule cannot match without WITH.
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_WITH);
    // Consuming WITH pins the rule: from here it counts as matched and later gaps are reported as
    // errors instead of backtracking.
    p = r;
    r = r && report_error_(b, storage_table_clause_1(b, l + 1));
    // This runs whenever WITH was consumed, even if SYSTEM or USER failed, so MANAGED STORAGE
    // TABLES is still recognised. The trailing && r keeps the earlier failure in the result.
    r = p && report_error_(b, consumeTokens(b, -1, ORA_MANAGED, ORA_STORAGE, ORA_TABLES)) && r;
    // Rollback happens only when WITH itself was missing. After WITH, the node is closed over the
    // partial input so the reported errors stay inside it.
    if (!r && !p) m.rollbackTo();
    else {
      m.done(ORA_STORAGE_TABLE_CLAUSE);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // True when pinned, even if the rest failed, so callers do not try other alternatives over
    // input already claimed here.
    return r || p;
  }

  // SYSTEM | USER
  private static boolean storage_table_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "storage_table_clause_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SYSTEM);
    if (!r) r = consumeToken(b, ORA_USER);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // STORE IN LEFT_PAREN tablespaceReference (COMMA tablespaceReference)* RIGHT_PAREN
  static boolean store_in_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause")) return false;
    if (!nextTokenIs(b, ORA_STORE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ORA_STORE, ORA_IN);
    // Only a complete STORE IN pins. STORE alone fails and rolls back.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE)) && r;
    r = p && report_error_(b, store_in_clause_4(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else {
      // No node of its own is made. The tablespace references become children of the enclosing
      // node.
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ( COMMA tablespaceReference )*
  private static boolean store_in_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause_4")) return false;
    // Offset before each element, used to spot an element that succeeds without consuming input.
    int c = b.getCurrentOffset();
    while (store_in_clause_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An element that matched without advancing would loop forever. The guard reports it and the
      // loop stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "store_in_clause_4");
        break;
      }
      c = next;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // COMMA tablespaceReference
  private static boolean store_in_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause_4_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The leading comma makes every successful element advance the offset. A trailing comma with
    // no reference rolls back to before the comma.
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SUBPARTITION BY HASH columnList (SUBPARTITIONS number storesIn? | subpartitionTemplate)?
  static boolean subpartition_by_hash(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    // Pin 0 with no error section: any missing keyword makes the whole rule fail and roll back.
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_BY, ORA_HASH);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && subpartition_by_hash_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (subpartitionsAndStoresIn | subpartitionTemplate)?
  private static boolean subpartition_by_hash_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4")) return false;
    // Optional part, so its result is ignored and the rule still succeeds with nothing consumed.
    subpartition_by_hash_4_0(b, l + 1);
    return true;
  }

  // subpartitionsAndStoresIn | subpartitionTemplate
  private static boolean subpartition_by_hash_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // SUBPARTITIONS followed by a number is tried before a template. If the number is missing,
    // that branch rolls back and the template is tried from the same position.
    r = subpartition_by_hash_4_0_0(b, l + 1);
    if (!r) r = subpartition_template(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SUBPARTITIONS number storesIn?
  private static boolean subpartition_by_hash_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SUBPARTITIONS);
    // The subpartition count must be a number token. Otherwise this branch fails.
    r = r && parseNumber(b, l + 1);
    r = r && subpartition_by_hash_4_0_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // storesIn?
  private static boolean subpartition_by_hash_4_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0_0_2")) return false;
    // Optional STORE IN. Because it is pinned, a broken STORE IN still counts and keeps its
    // errors.
    store_in_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (SUBPARTITION BY LIST LEFT_PAREN columnShortReference RIGHT_PAREN) subpartitionTemplate?
  static boolean subpartition_by_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_list")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_BY, ORA_LIST);
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && subpartition_by_list_6(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // subpartitionTemplate?
  private static boolean subpartition_by_list_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_list_6")) return false;
    subpartition_template(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // SUBPARTITION BY RANGE columnList subpartitionTemplate?
  static boolean subpartition_by_range(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_range")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_BY, ORA_RANGE);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && subpartition_by_range_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // subpartitionTemplate?
  private static boolean subpartition_by_range_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_range_4")) return false;
    subpartition_template(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // subpartitionByRange | subpartitionByList | subpartitionByHash
  static boolean subpartition_desc(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_desc")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = subpartition_by_range(b, l + 1);
    // The list rule pins after SUBPARTITION BY LIST, so once LIST is seen it returns true even
    // with errors. The range and hash rules are unpinned and roll back fully, which leaves the
    // input unchanged for the next alternative.
    if (!r) r = subpartition_by_list(b, l + 1);
    if (!r) r = subpartition_by_hash(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SUBPARTITION TEMPLATE subpartitionTypeDesc
  static boolean subpartition_template(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    // Both keywords are required, so SUBPARTITION BY is left for the other subpartition rules.
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    r = r && subpartition_template_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // LEFT_PAREN subpartitionDescList RIGHT_PAREN | hashSubpartitionByQuantity
  private static boolean subpartition_template_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = subpartition_template_2_0(b, l + 1);
    // Tried only after the parenthesised form fails and rolls back, including a list that lacks
    // its closing parenthesis.
    if (!r) r = OraDdl2Parsing.hash_subpartition_by_quantity(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // LEFT_PAREN subpartitionDescList RIGHT_PAREN
  private static boolean subpartition_template_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && subpartition_template_2_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // rangeSubpartitionTypeList | listSubpartitionTypeList | hashSubpartitionTypeList
  private static boolean subpartition_template_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The first list kind whose first element parses is chosen. If a later element is unparseable,
    // the repetition stops there and the missing RIGHT_PAREN then fails the whole parenthesised
    // branch.
    r = subpartition_template_2_0_1_0(b, l + 1);
    if (!r) r = subpartition_template_2_0_1_1(b, l + 1);
    if (!r) r = subpartition_template_2_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // rangeSubpartitionDesc (COMMA rangeSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.range_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA rangeSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA rangeSubpartitionDesc
  private static boolean subpartition_template_2_0_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.range_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // listSubpartitionDesc (COMMA listSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.list_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA listSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_1_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_1_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA listSubpartitionDesc
  private static boolean subpartition_template_2_0_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.list_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // individualHashSubpartitionDesc (COMMA individualHashSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.individual_hash_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA individualHashSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_2_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_2_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA individualHashSubpartitionDesc
  private static boolean subpartition_template_2_0_1_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.individual_hash_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // subprogram declaration starting with MEMBER or STATIC
  static boolean subprogram_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subprogram_declaration")) return false;
    // Only MEMBER or STATIC can start this rule.
    if (!nextTokenIs(b, ORA_MEMBER) && !nextTokenIs(b, ORA_STATIC)) return false;
    boolean r;
    Marker m = b.mark();
    r = subprogram_declaration_0(b, l + 1);
    r = r && subprogram_declaration_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // MEMBER | STATIC
  private static boolean subprogram_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0")) return false;
    boolean result_ = false;
    // On success drop() keeps the consumed tokens without creating a node. On failure rollbackTo()
    // restores the position, so the caller's next alternative starts at the same token.
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATIC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // proc_decl_in_type | func_decl_in_type | constructor_declaration
  private static boolean subprogram_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Procedure, then function, then constructor. Each is tried from the same start position
    // because a failed attempt rolls back.
    result_ = proc_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = func_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = constructor_declaration(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MEMBER | STATIC) (procedure_spec | function_spec)
  static boolean subprogram_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec")) return false;
    // Quick exit: only MEMBER or STATIC can begin this rule. This check must match the tokens
    // accepted by subprogram_spec_0.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MEMBER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_STATIC)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subprogram_spec_0(builder_, level_ + 1);
    // Both parts are required. If the procedure/function spec is missing after MEMBER/STATIC, the
    // keyword is rolled back too.
    result_ = result_ && subprogram_spec_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // MEMBER | STATIC
  private static boolean subprogram_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATIC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean subprogram_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = procedure_spec(builder_, level_ + 1);
    if (!result_) result_ = function_spec(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // substitutable_column_clause_0
  // | substitutable_column_clause_1
  static boolean substitutable_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative starts with ELEMENT or IS and the second with NOT or SUBSTITUTABLE.
    // The two never compete for the same first token.
    result_ = substitutable_column_clause_0(builder_, level_ + 1);
    if (!result_) result_ = substitutable_column_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ELEMENT)? IS OF (TYPE)? ORA_LEFT_PAREN (ONLY)? type_element
  //                              ORA_RIGHT_PAREN
  private static boolean substitutable_column_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = substitutable_column_clause_0_0(builder_, level_ + 1);
    // IS and OF must both follow, in that order, or the whole clause rolls back, including an
    // ELEMENT already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_IS, ORA_OF);
    result_ = result_ && substitutable_column_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && substitutable_column_clause_0_5(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ELEMENT)?
  private static boolean substitutable_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_0")) return false;
    // An optional token. Its result is ignored and the rule always succeeds, which makes ELEMENT
    // optional.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ELEMENT);
    return true;
  }

  // (TYPE)?
  private static boolean substitutable_column_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_TYPE);
    return true;
  }

  // (ONLY)?
  private static boolean substitutable_column_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    return true;
  }

  // (NOT)? SUBSTITUTABLE AT ALL LEVELS
  private static boolean substitutable_column_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = substitutable_column_clause_1_0(builder_, level_ + 1);
    // All four keywords are required in sequence. The optional NOT before them is undone if any
    // one of them is missing.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (NOT)?
  private static boolean substitutable_column_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOT);
    return true;
  }

  /* ********************************************************** */
  // PARTITION BY SYSTEM (PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*)?
  static boolean system_partitioning(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning")) return false;
    // Quick exit: this rule can only start with PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_SYSTEM);
    result_ = result_ && system_partitioning_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*)?
  private static boolean system_partitioning_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3")) return false;
    // The tail is optional and its result is ignored, so "PARTITION BY SYSTEM" on its own is
    // accepted.
    system_partitioning_3_0(builder_, level_ + 1);
    return true;
  }

  // PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "PARTITIONS n" is tried first. If it fails, its own marker rolls back and the
    // reference-definition list starts from the same token.
    result_ = system_partitioning_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning_3_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // PARTITIONS NUMBER
  private static boolean system_partitioning_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITIONS);
    // A number must follow PARTITIONS. Without it the PARTITIONS keyword is rolled back as well.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // reference_partition_definition (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The list needs at least one reference_partition_definition. Only the items after it are
    // optional.
    result_ = reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && system_partitioning_3_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1")) return false;
    // The start offset is recorded before the first iteration so that the first zero-width match
    // is also caught.
    int offset_ = builder_.getCurrentOffset();
    // This loop consumes zero or more ", reference_partition_definition" pairs. A failed pair
    // rolls itself back, so a trailing comma is left for the caller.
    while (system_partitioning_3_0_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded but the offset did not move, the loop would repeat forever on
      // the same input. The guard reports the zero-width match and the loop stops instead.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "system_partitioning_3_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // NOCOMPRESS | (COMPRESS ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?)
  static boolean table_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression")) return false;
    // Quick exit: only COMPRESS or NOCOMPRESS can begin this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMPRESS) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOCOMPRESS takes no options. Any other start goes through the COMPRESS branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCOMPRESS);
    if (!result_) result_ = table_compression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMPRESS ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?)
  private static boolean table_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPRESS);
    // table_compression_1_1 succeeds even with nothing after it, so a bare COMPRESS is accepted.
    result_ = result_ && table_compression_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?
  private static boolean table_compression_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1")) return false;
    table_compression_1_1_0(builder_, level_ + 1);
    return true;
  }

  // BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))
  private static boolean table_compression_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BASIC);
    // BASIC and FOR ... are mutually exclusive options after COMPRESS.
    if (!result_) result_ = table_compression_1_1_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))
  private static boolean table_compression_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    result_ = result_ && table_compression_1_1_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?)
  private static boolean table_compression_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLTP);
    // Options tried after FOR: OLTP, then "ALL|DIRECT_LOAD OPERATIONS", then "QUERY|ARCHIVE
    // [LOW|HIGH]". If FOR has none of these after it, FOR itself is rolled back.
    if (!result_) result_ = table_compression_1_1_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression_1_1_0_1_1_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ALL | DIRECT_LOAD) OPERATIONS
  private static boolean table_compression_1_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_compression_1_1_0_1_1_1_0(builder_, level_ + 1);
    // OPERATIONS is required after ALL or DIRECT_LOAD. Without it the keyword before it is undone.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPERATIONS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ALL | DIRECT_LOAD
  private static boolean table_compression_1_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIRECT_LOAD);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (QUERY | ARCHIVE) (LOW | HIGH)?
  private static boolean table_compression_1_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_compression_1_1_0_1_1_2_0(builder_, level_ + 1);
    // LOW/HIGH is optional, so "FOR QUERY" and "FOR ARCHIVE" alone are accepted.
    result_ = result_ && table_compression_1_1_0_1_1_2_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // QUERY | ARCHIVE
  private static boolean table_compression_1_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUERY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (LOW | HIGH)?
  private static boolean table_compression_1_1_0_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1")) return false;
    // The result is ignored so that the rule always succeeds, which makes LOW/HIGH optional.
    table_compression_1_1_0_1_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // LOW | HIGH
  private static boolean table_compression_1_1_0_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HIGH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  // | unique_constraint_definition
  // | primary_key_definition
  // | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // First success wins and the later constraint kinds are not tried. Reordering changes which
    // rule claims input that several of them could match.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint
  // | out_of_line_ref_constraint
  static boolean table_constraint_ex(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_ex")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = out_of_line_ref_constraint(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint_ex
  // | supplemental_logging_props
  // | column_or_virtual_column
  // recovering with comma_paren_semicolon_recover
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Everything up to exitErrorRecordingSection runs inside a recovery section. Enter and exit
    // must stay paired at the same level_.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Alternatives are tried in order and the first that succeeds wins. column_or_virtual_column
    // comes last, so it only sees input that the constraint and supplemental-logging rules
    // rejected.
    result_ = table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = column_or_virtual_column(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    // result_ is overwritten by the section's exit call, so the caller sees the result after
    // recovery, not the raw result of the alternatives. comma_paren_semicolon_recover_parser_ is
    // passed as the recovery predicate.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // LEFT_PAREN table_element (COMMA table_element)* RIGHT_PAREN
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    // Stops the descent once the nesting level is too deep, so malformed input cannot exhaust the
    // stack.
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Cheap rejection before a marker is created; the rule cannot match unless it starts with a
    // left parenthesis.
    if (!nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    // Once the opening parenthesis is consumed the rule is committed: later failures are reported
    // as errors instead of rolling back, and the rule still returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // Because pinned_ is tested before result_, the remaining elements and the closing parenthesis
    // are still parsed after the first element fails, so one bad element does not hide errors in
    // the rest of the list.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned; a pinned partial parse keeps its consumed
    // tokens.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The final result comes from the error section, which can change what the rule reports.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True on a pinned failure, so enclosing alternatives do not retry this input.
    return result_ || pinned_;
  }

  // (COMMA table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    // Records the position so the loop can tell whether an iteration consumed anything.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without advancing would repeat forever; the guard reports it
      // and the loop ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a match, so this rule never fails past the recursion guard.
    return true;
  }

  // COMMA table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma: a comma followed by a bad element still counts as a match, the comma is
    // kept, and the loop goes on to the next comma.
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_index_column_list (bitmap_index_table_expression | index_properties?)
  static boolean table_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraGeneratedParser.table_index_column_list(builder_, level_ + 1);
    // Pinned once the column list parses, so a bad tail is reported here rather than handed to
    // another alternative.
    pinned_ = result_;
    result_ = result_ && table_index_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // bitmap_index_table_expression | index_properties?
  private static boolean table_index_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = bitmap_index_table_expression(builder_, level_ + 1);
    // The second branch is optional and always succeeds, so the column list alone is a complete
    // clause.
    if (!result_) result_ = table_index_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // index_properties?
  private static boolean table_index_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_index_clause_1_1")) return false;
    index_properties(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // range_partitions | hash_partitions | list_partitions | reference_partitioning | composite_range_partitions | composite_hash_partitions | composite_list_partitions | system_partitioning
  static boolean table_partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitioning_clause")) return false;
    // Every alternative begins with PARTITION, so other input is rejected here without trying
    // eight sub-rules.
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; a rule that matches a prefix of
    // a later one shadows it, so keep the order when adding alternatives.
    result_ = range_partitions(builder_, level_ + 1);
    if (!result_) result_ = hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = list_partitions(builder_, level_ + 1);
    if (!result_) result_ = reference_partitioning(builder_, level_ + 1);
    if (!result_) result_ = composite_range_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_hash_partitions(builder_, level_ + 1);
    if (!result_) result_ = composite_list_partitions(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // column_property
  //                 | table_partitioning_clause
  //                 | CACHE
  //                 | NOCACHE
  //                 | RESULT_CACHE LEFT_PAREN MODE (DEFAULT|FORCE) RIGHT_PAREN
  //                 | parallel_clause
  //                 | ROWDEPENDENCIES
  //                 | NOROWDEPENDENCIES
  //                 | MONITORING
  //                 | NOMONITORING
  //                 | enable_disable (ROW MOVEMENT | enable_disable_clause_tail)
  //                 | flashback_archive_clause
  //                 | AS query_expression
  static boolean table_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First successful alternative wins; the column properties are tried before any table-level
    // option.
    result_ = column_property(builder_, level_ + 1);
    if (!result_) result_ = table_partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_CACHE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    // All-or-nothing: any missing token rolls the whole clause back, and the remaining
    // alternatives are tried from RESULT_CACHE.
    if (!result_) result_ = table_property_4(builder_, level_ + 1);
    if (!result_) result_ = parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!result_) result_ = consumeToken(builder_, ORA_MONITORING);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMONITORING);
    // Only an ENABLE or DISABLE followed by ROW MOVEMENT or a recognised tail matches; a bare
    // ENABLE or DISABLE rolls back.
    if (!result_) result_ = table_property_10(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.flashback_archive_clause(builder_, level_ + 1);
    // Tried last, so a leading AS is only read as a query once every other property has failed.
    if (!result_) result_ = table_property_12(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESULT_CACHE LEFT_PAREN MODE (DEFAULT|FORCE) RIGHT_PAREN
  private static boolean table_property_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_RESULT_CACHE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, ORA_MODE);
    result_ = result_ && table_property_4_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT|FORCE
  private static boolean table_property_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_4_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // enable_disable (ROW MOVEMENT | enable_disable_clause_tail)
  private static boolean table_property_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && table_property_10_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT | enable_disable_clause_tail
  private static boolean table_property_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_property_10_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.enable_disable_clause_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT
  private static boolean table_property_10_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_10_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The 0 means no pin: both tokens must be present or nothing is consumed.
    result_ = consumeTokens(builder_, 0, ORA_ROW, ORA_MOVEMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS query_expression
  private static boolean table_property_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_property_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // EXTENT MANAGEMENT LOCAL | datafile_spec_clause |
  //                         SYSAUX datafile_spec_clause | default_tablespace | default_temp_tablespace | undo_tablespace
  static boolean tablespace_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXTENT MANAGEMENT LOCAL needs all three tokens; a partial match rolls back to the next
    // alternative.
    result_ = tablespace_clauses_0(builder_, level_ + 1);
    if (!result_) result_ = datafile_spec_clause(builder_, level_ + 1);
    // SYSAUX must be followed by a datafile spec, otherwise SYSAUX is not consumed.
    if (!result_) result_ = tablespace_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = default_tablespace(builder_, level_ + 1);
    if (!result_) result_ = default_temp_tablespace(builder_, level_ + 1);
    if (!result_) result_ = undo_tablespace(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EXTENT MANAGEMENT LOCAL
  private static boolean tablespace_clauses_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_EXTENT, ORA_MANAGEMENT, ORA_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSAUX datafile_spec_clause
  private static boolean tablespace_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_clauses_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSAUX);
    result_ = result_ && datafile_spec_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // TABLESPACE GROUP (tablespace_group_name | string)
  static boolean tablespace_group_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause")) return false;
    // The clause cannot match unless it starts with TABLESPACE, so other input is rejected before
    // a marker is created.
    if (!nextTokenIs(builder_, ORA_TABLESPACE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the unpinned sequences, the 1 here gives a pin position for the sequence, and its
    // outcome becomes pinned_ for the rule.
    result_ = consumeTokens(builder_, 1, ORA_TABLESPACE, ORA_GROUP);
    pinned_ = result_;
    // The group may be named by an identifier or a string literal; the identifier is tried first.
    result_ = result_ && tablespace_group_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // tablespace_group_name | string
  private static boolean tablespace_group_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_group_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = tablespace_group_name(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identifier
  static boolean tablespace_group_name(PsiBuilder builder_, int level_) {
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // MINIMUM EXTENT size_with_measure
  //                           | BLOCKSIZE NUMBER ( "K" )?
  //                           | logging_clause
  //                           | FORCE LOGGING
  //                           | ENCRYPTION (encryption_spec )?
  //                           | DEFAULT table_compression? storage_clause
  //                           | ONLINE
  //                           | OFFLINE
  //                           | extent_management_clause
  //                           | segment_management_clause
  //                           | flashback_mode_clause
  static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // First successful alternative wins; FORCE LOGGING is tried only after logging_clause fails at
    // that position.
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_3(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_6(builder_, level_ + 1);
    if (!result_) result_ = extent_management_clause(builder_, level_ + 1);
    if (!result_) result_ = segment_management_clause(builder_, level_ + 1);
    if (!result_) result_ = flashback_mode_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MINIMUM EXTENT size_with_measure
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_MINIMUM, ORA_EXTENT);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BLOCKSIZE NUMBER ( "K" )?
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BLOCKSIZE);
    // A block size needs a number after BLOCKSIZE; without one the keyword is not consumed.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && tablespace_option_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( "K" )?
  private static boolean tablespace_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_1_2")) return false;
    // The optional K suffix is matched by its text, not by a keyword type; its absence is not an
    // error.
    consumeToken(builder_, "K");
    return true;
  }

  // FORCE LOGGING
  private static boolean tablespace_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENCRYPTION (encryption_spec )?
  private static boolean tablespace_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ENCRYPTION);
    // ENCRYPTION alone is a full match, since the specification is optional.
    result_ = result_ && tablespace_option_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (encryption_spec )?
  private static boolean tablespace_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_4_1")) return false;
    encryption_spec(builder_, level_ + 1);
    return true;
  }

  // DEFAULT table_compression? storage_clause
  private static boolean tablespace_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && tablespace_option_5_1(builder_, level_ + 1);
    // DEFAULT must be followed by a storage clause, with an optional compression clause between;
    // otherwise DEFAULT is rolled back for the later alternatives.
    result_ = result_ && storage_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_compression?
  private static boolean tablespace_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_5_1")) return false;
    table_compression(builder_, level_ + 1);
    return true;
  }

  // ONLINE
  //                           | OFFLINE
  private static boolean tablespace_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = consumeToken(builder_, ORA_OFFLINE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // "RETENTION" ( "GUARANTEE" | "NOGUARANTEE" )
  static boolean tablespace_retention_clause(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check; once the guard refuses, the rule fails without
    // consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause")) return false;
    // Cheap lookahead before creating a marker: without RETENTION next, the rule fails at once and
    // leaves the builder untouched.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RETENTION);
    // Pinned on RETENTION. From here a missing GUARANTEE or NOGUARANTEE is recorded as an error in
    // the section, and the rule still reports success so callers do not backtrack over the
    // keyword.
    pinned_ = result_;
    result_ = result_ && tablespace_retention_clause_1(builder_, level_ + 1);
    // Rollback only happens when nothing was pinned; a pinned partial match keeps its consumed
    // tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a full match and also for a pinned partial match.
    return result_ || pinned_;
  }

  // "GUARANTEE" | "NOGUARANTEE"
  private static boolean tablespace_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_retention_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GUARANTEE);
    // Alternatives are tried in order; the marker makes a failed attempt leave no consumed tokens.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOGUARANTEE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "TEMPFILE" datafile_spec_list
  static boolean tempfile_spec_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tempfile_spec_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TEMPFILE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TEMPFILE);
    // Pinned on TEMPFILE, so a broken datafile_spec_list is reported as an error inside this
    // clause rather than failing it.
    pinned_ = result_;
    result_ = result_ && datafile_spec_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // tempfile_spec_clause ? tablespace_group_clause ? extent_management_clause ?
  static boolean temporary_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = temporary_tablespace_tail_0(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_1(builder_, level_ + 1);
    result_ = result_ && temporary_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tempfile_spec_clause ?
  private static boolean temporary_tablespace_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_0")) return false;
    // The result is ignored on purpose: an absent clause is allowed, so this wrapper always
    // succeeds past the guard.
    tempfile_spec_clause(builder_, level_ + 1);
    return true;
  }

  // tablespace_group_clause ?
  private static boolean temporary_tablespace_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_1")) return false;
    tablespace_group_clause(builder_, level_ + 1);
    return true;
  }

  // extent_management_clause ?
  private static boolean temporary_tablespace_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "temporary_tablespace_tail_2")) return false;
    extent_management_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "BEFORE" "STATEMENT" tps_is_begin_end "BEFORE" "STATEMENT"
  //   | "BEFORE" "EACH" "ROW" tps_is_begin_end "BEFORE" "EACH" "ROW"
  //   | "AFTER" "STATEMENT" tps_is_begin_end "AFTER" "STATEMENT"
  //   | "AFTER" "EACH" "ROW" tps_is_begin_end "AFTER" "EACH" "ROW"
  static boolean timing_point_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section")) return false;
    // Every alternative opens with BEFORE or AFTER, so any other token fails here without a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AFTER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_BEFORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. Alternative 0 pins only after BEFORE STATEMENT, so "BEFORE EACH" fails there
    // unpinned, rolls back, and falls through to alternative 1. The same holds for AFTER with 2
    // and 3.
    result_ = timing_point_section_0(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_1(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_2(builder_, level_ + 1);
    if (!result_) result_ = timing_point_section_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // "BEFORE" "STATEMENT" tps_is_begin_end "BEFORE" "STATEMENT"
  private static boolean timing_point_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN);
    // The pin sits after the two opening keywords, so the whole "BEFORE STATEMENT" prefix must
    // match before a body error is recorded here.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // pinned_ is tested before result_, so the closing keywords are still consumed after a broken
    // body. The parse then resyncs on the closing "BEFORE STATEMENT".
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE)) && result_;
    // The closing sequence must repeat the opening keywords; a mismatch is recorded once the
    // section is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "BEFORE" "EACH" "ROW" tps_is_begin_end "BEFORE" "EACH" "ROW"
  private static boolean timing_point_section_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Matches the three opening keywords as one sequence. Its result sets the pin for the rest of
    // this alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_BEFORE, ORA_EACH, ORA_ROW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // The closing keywords are attempted even when the body failed, so a bad body does not swallow
    // the rest of the section.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_BEFORE, ORA_EACH, ORA_ROW)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "AFTER" "STATEMENT" tps_is_begin_end "AFTER" "STATEMENT"
  private static boolean timing_point_section_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    // Same recovery scheme as the BEFORE STATEMENT alternative, with AFTER as the keyword.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATEMENT_TOKEN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "AFTER" "EACH" "ROW" tps_is_begin_end "AFTER" "EACH" "ROW"
  private static boolean timing_point_section_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "timing_point_section_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_AFTER, ORA_EACH, ORA_ROW);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, ORA_AFTER, ORA_EACH, ORA_ROW)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // pl_statement_and_pragma_list exception_clause?
  static boolean tps_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraPlParsing.pl_statement_and_pragma_list(builder_, level_ + 1);
    // The exception clause is optional, so the statement list alone decides success.
    result_ = result_ && tps_body_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // exception_clause?
  private static boolean tps_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_body_1")) return false;
    OraPlParsing.exception_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "IS" declare_section? "BEGIN" tps_body "END"
  static boolean tps_is_begin_end(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_IS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IS);
    // Pinned on IS. Past this point a missing BEGIN, body or END is recorded as an error and the
    // rule still succeeds.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tps_is_begin_end_1(builder_, level_ + 1));
    // Each later part is attempted even after an earlier one failed, so BEGIN and END can still
    // anchor recovery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, tps_body(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_END) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // declare_section?
  private static boolean tps_is_begin_end_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tps_is_begin_end_1")) return false;
    // The declare section is optional; its result is discarded.
    OraPlParsing.declare_section(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // block_statement ";"
  //   | compound_trigger_block ";"
  //   | "CALL" database_function
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, and each one that pins stops the search even if its tail is
    // broken.
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_body_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // block_statement ";"
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OraPlParsing.block_statement(builder_, level_ + 1);
    // Pinned on a parsed block, so a missing ";" is reported against this alternative instead of
    // trying the compound trigger form.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compound_trigger_block ";"
  private static boolean trigger_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = compound_trigger_block(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, true);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "CALL" database_function
  private static boolean trigger_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CALL);
    // Pinned on CALL. Unlike the other two alternatives, no statement separator follows the
    // function.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ((!( "BEGIN" | "END" | "BEFORE" | "AFTER"))
  //   declare_element ";") +
  static boolean trigger_declare_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_declare_section_0(builder_, level_ + 1);
    // Start position for the progress check in the loop below.
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_declare_section_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An element that consumed nothing would repeat forever. The guard records it and the loop
      // stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "trigger_declare_section");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (!( "BEGIN" | "END" | "BEFORE" | "AFTER"))
  //   declare_element ";"
  private static boolean trigger_declare_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_declare_section_0_0(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.declare_element(builder_, level_ + 1);
    // The ";" is required here, and failing it rolls back the whole element, including its
    // declaration.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // !( "BEGIN" | "END" | "BEFORE" | "AFTER")
  private static boolean trigger_declare_section_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead. The section is entered as a NOT section, and its result is the inverse
    // of the inner match.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !trigger_declare_section_0_0_0(builder_, level_ + 1);
    // Always rolled back, so the lookahead never consumes a token whether or not a keyword
    // matched.
    marker_.rollbackTo();
    // Passes false as the pin, since a lookahead never pins.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // "BEGIN" | "END" | "BEFORE" | "AFTER"
  private static boolean trigger_declare_section_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Any one of these four keywords makes the enclosing lookahead fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // one of three alternatives: trigger_header_0 | trigger_header_1 | trigger_header_2
  static boolean trigger_header(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order; the first success wins and later ones are not tried.
    result_ = trigger_header_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (ore_before | ore_after) trigger_header_0_1, pinned on the first part
  private static boolean trigger_header_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call must reach exitErrorRecordingSection, so no early return may be
    // added between the two calls.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = trigger_header_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && trigger_header_0_1(builder_, level_ + 1);
    // Rewind only if nothing was committed; after a pin the consumed tokens stay in the tree even
    // when the tail failed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match is reported as success, so the caller tries no other alternative once
    // BEFORE or AFTER has been consumed.
    return result_ || pinned_;
  }

  // ore_before
  //     | ore_after
  private static boolean trigger_header_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AFTER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ( dml_trigger_tail for_each_row_opt )
  //     | non_dml_trigger_tail
  private static boolean trigger_header_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = trigger_header_0_1_0(builder_, level_ + 1);
    // non_dml_trigger_tail is reached only if the DML branch failed before its pin. Once
    // dml_trigger_tail matches, the DML branch returns true even when for_each_row_opt fails.
    if (!result_) result_ = non_dml_trigger_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = dml_trigger_tail(builder_, level_ + 1);
    // Pinned on dml_trigger_tail, so a missing or malformed for_each_row_opt still leaves the DML
    // branch as the chosen one.
    pinned_ = result_;
    result_ = result_ && for_each_row_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ore_instead ore_of dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned only when this call reports the INSTEAD OF pair as consumed; pinned_
    // takes its value directly.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_INSTEAD, OraTypes.ORA_OF); // pin = 1
    pinned_ = result_;
    // report_error_ records a failed dml_trigger_tail but lets parsing continue; the next line
    // tests pinned_, not result_, so one broken part does not skip the remaining ones.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_trigger_tail(builder_, level_ + 1));
    // for_each_row_opt is evaluated before result_ so it still runs after dml_trigger_tail failed;
    // once pinned, the parser keeps matching the rest of the header instead of abandoning it.
    result_ = pinned_ && for_each_row_opt(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ore_for dml_trigger_tail
  private static boolean trigger_header_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    // FOR commits the rule; a bad dml_trigger_tail after it is an error, not a reason to rewind.
    pinned_ = result_;
    result_ = result_ && dml_trigger_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (ore_old | ore_new | ore_parent) (ore_as)? identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label passed here names this rule for the error-recording section; the unnamed helper
    // sections pass null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The node is closed as ORA_VARIABLE_DEFINITION only when OLD/NEW/PARENT, the optional AS and
    // the identifier all matched. Otherwise everything rewinds, since this rule has no pin.
    if (result_) {
      marker_.done(OraTypes.ORA_VARIABLE_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as the pin flag because this rule never commits to a partial match.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ore_old
  //     | ore_new
  //     | ore_parent
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ore_as)?
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    // The optional AS is consumed if present. The rule succeeds either way, so its absence never
    // fails the enclosing rule.
    return true;
  }

  /* ********************************************************** */
  // subprogram_declaration | map_order_func_declaration
  static boolean type_body_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subprogram_declaration(builder_, level_ + 1);
    // map_order_func_declaration is tried only when subprogram_declaration fails and has been
    // rewound.
    if (!result_) result_ = map_order_func_declaration(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // type_body_element ((';' | ',') type_body_element)* (';')?
  static boolean type_body_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_body_element(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list_1(builder_, level_ + 1));
    // Same order as in trigger_header_1: the optional trailing ';' is still consumed after a
    // failed separator loop, as long as the first element matched.
    result_ = pinned_ && type_body_element_list_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ((';' | ',') type_body_element)*
  private static boolean type_body_element_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!type_body_element_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever; the guard
      // reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "type_body_element_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true.
    return true;
  }

  // (';' | ',') type_body_element
  private static boolean type_body_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = type_body_element_list_1_0_0(builder_, level_ + 1);
    result_ = result_ && type_body_element(builder_, level_ + 1);
    // The separator and the element form one unit; a separator not followed by an element is
    // rewound, so the trailing-';' rule can still consume it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ';' | ','
  private static boolean type_body_element_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (';')?
  private static boolean type_body_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_2")) return false;
    // The trailing ';' is optional; the rule succeeds with or without it.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // type_element_inner_with_length | type_element_inner_other
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // The length-taking forms are tried first; type_element_inner_other is tried only if they
    // fail.
    result_ = type_element_inner_with_length(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // Only a successful match produces an ORA_TYPE_ELEMENT node; on failure the marker rewinds so
    // the caller sees no consumed input.
    if (result_) {
      marker_.done(OraTypes.ORA_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // one of the built-in type forms, tried in order, then any_data_type, then user_type
  static boolean type_element_inner_other(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_inner_other_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BINARY_FLOAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BINARY_DOUBLE);
    if (!result_) result_ = type_element_inner_other_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATE);
    if (!result_) result_ = type_element_inner_other_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOB);
    if (!result_) result_ = type_element_inner_other_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NCLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWID);
    if (!result_) result_ = type_element_inner_other_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_14(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTEGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SMALLINT);
    if (!result_) result_ = type_element_inner_other_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REAL);
    if (!result_) result_ = type_element_inner_other_20(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XMLTYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_URITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HTTPURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_XDBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_TOPO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SDO_GEORASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDAUDIO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDVIDEO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDDOC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDDICOM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_STILLIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_AVERAGECOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_POSITIONALCOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_COLORHISTOGRAM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_TEXTURE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_FEATURELIST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SI_COLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXPRESSION_TOKEN);
    // any_data_type and user_type come after every built-in type keyword, so a built-in keyword is
    // taken as its own token before these broader rules are tried.
    if (!result_) result_ = any_data_type(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ore_number length_and_opt_precision?
  private static boolean type_element_inner_other_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NUMBER);
    // NUMBER alone commits the rule. The optional precision part always returns true, so both
    // NUMBER and NUMBER followed by a length and precision succeed.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_and_opt_precision?
  private static boolean type_element_inner_other_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_0_1")) return false;
    // The result is ignored on purpose: the precision part is optional.
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // ore_float length_definition?
  private static boolean type_element_inner_other_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FLOAT);
    // FLOAT commits the rule in the same way; the length part is optional.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ore_long type_element_inner_other_4_1
  private static boolean type_element_inner_other_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LONG);
    // LONG commits the rule, so a failing type_element_inner_other_4_1 is reported as an error
    // here. The remaining built-in alternatives are not tried.
    pinned_ = result_;
    result_ = result_ && type_element_inner_other_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ORA_RAW | ORA_VARCHAR charset_option_opt )?
  private static boolean type_element_inner_other_4_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once level_ passes its limit. Every nested call passes
    // level_ + 1 so that this depth keeps growing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1")) return false;
    // The result is ignored because this part is optional. The inner choice rolls back its own
    // marker on failure, so nothing is consumed when neither ORA_RAW nor ORA_VARCHAR is present.
    type_element_inner_other_4_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_RAW | ORA_VARCHAR charset_option_opt
  private static boolean type_element_inner_other_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The choice is ordered and the first match wins. Each alternative starts with a different
    // token, so only one of them can match at a given position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RAW);
    if (!result_) {
      result_ = type_element_inner_other_4_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_VARCHAR charset_option_opt
  private static boolean type_element_inner_other_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each pinned sequence opens its own error-recording section, and it must be closed by the
    // matching exitErrorRecordingSection below. An early return between the two would leave the
    // section unbalanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    // The marker rolls back only if ORA_VARCHAR itself did not match. After the pin, consumed
    // tokens stay in the tree and errors are left for exitErrorRecordingSection to handle.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller that this alternative owns the input, even if
    // charset_option_opt failed. An enclosing choice therefore stops here instead of trying later
    // alternatives.
    return result_ || pinned_;
  }

  // ORA_TIMESTAMP length_definition? ( ORA_WITH ORA_LOCAL? ORA_TIME ORA_ZONE )?
  private static boolean type_element_inner_other_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TIMESTAMP);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_1(builder_, level_ + 1));
    // type_element_inner_other_6_2 always returns true, so the result here depends only on
    // result_. It is still called after a failed length so that a trailing WITH ... TIME ZONE is
    // consumed.
    result_ = pinned_ && type_element_inner_other_6_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_1")) return false;
    // The optional wrapper always returns true. A missing length leaves ORA_TIMESTAMP valid on its
    // own.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ( ORA_WITH ORA_LOCAL? ORA_TIME ORA_ZONE )?
  private static boolean type_element_inner_other_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2")) return false;
    type_element_inner_other_6_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_WITH ( ORA_LOCAL )? ORA_TIME ORA_ZONE
  private static boolean type_element_inner_other_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    pinned_ = result_; // pin = 1
    // ORA_LOCAL is optional, so this step never fails. After ORA_WITH, only the ORA_TIME ORA_ZONE
    // pair can make the result false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_2_0_1(builder_, level_ + 1));
    // Pin -1 means the pair gets no pin of its own. A missing ORA_TIME or ORA_ZONE is reported,
    // and the sequence stays committed through ORA_WITH.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TIME, OraTypes.ORA_ZONE)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_LOCAL?
  private static boolean type_element_inner_other_6_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    return true;
  }

  // ORA_INTERVAL
  //                   ( ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  //                   | ORA_YEAR length_definition? ORA_TO ORA_MONTH
  //                   )
  private static boolean type_element_inner_other_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTERVAL);
    pinned_ = result_; // pin = 1
    // If neither ORA_DAY nor ORA_YEAR follows, result_ becomes false. ORA_INTERVAL is still kept
    // because of the pin.
    result_ = result_ && type_element_inner_other_7_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  //               | ORA_YEAR length_definition? ORA_TO ORA_MONTH
  private static boolean type_element_inner_other_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORA_DAY and ORA_YEAR pin their own alternatives. A DAY form that breaks after DAY therefore
    // returns true here and the YEAR form is never tried.
    result_ = type_element_inner_other_7_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_inner_other_7_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  private static boolean type_element_inner_other_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DAY);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_7_1_0_1(builder_, level_ + 1));
    // The call comes first so that TO SECOND is still matched after a failed leading
    // length_definition, and the trailing length after it is parsed too.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_SECOND)) && result_;
    // The trailing length is optional and always succeeds. For "DAY(2) TO SECOND(6)" both lengths
    // attach to this element.
    result_ = pinned_ && type_element_inner_other_7_1_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_4")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_YEAR length_definition? ORA_TO ORA_MONTH
  private static boolean type_element_inner_other_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_YEAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_7_1_1_1(builder_, level_ + 1));
    // The YEAR form takes no length after ORA_MONTH. For "YEAR(4) TO MONTH(2)", "(2)" is left for
    // the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_MONTH)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_CLOB charset_option_opt
  private static boolean type_element_inner_other_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLOB);
    pinned_ = result_; // pin = 1
    // charset_option_opt is the only part after ORA_CLOB, so its result alone decides result_. The
    // pin still keeps the keyword.
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_UROWID
  // length_definition?
  private static boolean type_element_inner_other_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UROWID);
    pinned_ = result_; // pin = 1
    // The wrapped length_definition is optional, so after ORA_UROWID this step always succeeds.
    result_ = result_ && type_element_inner_other_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ( ORA_NUMERIC | ORA_DECIMAL | ORA_DEC )
  // length_and_opt_precision?
  private static boolean type_element_inner_other_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin here covers the whole keyword choice. Any of NUMERIC, DECIMAL or DEC commits the
    // rule, and length_and_opt_precision after it is optional.
    result_ = type_element_inner_other_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_other_14_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_NUMERIC | ORA_DECIMAL | ORA_DEC
  private static boolean type_element_inner_other_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NUMERIC);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECIMAL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_and_opt_precision?
  private static boolean type_element_inner_other_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14_1")) return false;
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // ORA_DOUBLE ORA_PRECISION
  private static boolean type_element_inner_other_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 passed to consumeTokens commits the pair once ORA_DOUBLE matches. The method as a
    // whole also pins on that result, so a lone ORA_DOUBLE is not rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DOUBLE, OraTypes.ORA_PRECISION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_REF
  // type reference
  private static boolean type_element_inner_other_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REF);
    pinned_ = result_; // pin = 1
    // The reference after ORA_REF is built as an SQL_TYPE_REFERENCE element. If it fails, ORA_REF
    // stays consumed because of the pin.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // type_element_inner_with_length_0
  //                              | type_element_inner_with_length_1
  //                              | type_element_inner_with_length_2
  //                              | type_element_inner_with_length_3
  //                              | type_element_inner_with_length_4
  //                              | type_element_inner_with_length_5
  //                              | type_element_inner_with_length_6
  static boolean type_element_inner_with_length(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<type>" is the name this section gives the rule, for errors raised when no alternative
    // below matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Every alternative pins on its leading keyword. A keyword that matches without a valid length
    // still ends the choice here, so a bare ORA_VARCHAR2 never reaches a later alternative.
    result_ = type_element_inner_with_length_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_inner_with_length_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // This choice has no pin of its own, so it passes false. A failure returns false after the
    // rollback and leaves the input untouched for the caller.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ORA_VARCHAR2
  // char_length_definition
  private static boolean type_element_inner_with_length_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    // The length is required here, unlike the optional length_definition of the other type forms.
    // Without it the result is false, but the pin still keeps ORA_VARCHAR2.
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_NVARCHAR2
  // length_definition
  private static boolean type_element_inner_with_length_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    // This form uses plain length_definition, not char_length_definition, so it takes a different
    // length syntax from ORA_VARCHAR2.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER ORA_VARYING? char_length_definition
  private static boolean type_element_inner_with_length_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    // report_error_ records a failure but still lets the sequence go on. Here the wrapped optional
    // always succeeds, so result_ stays true once ORA_CHARACTER has matched.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_with_length_2_1(builder_, level_ + 1));
    // The call comes before "&& result_" so that char_length_definition is still parsed after a
    // failed ORA_VARYING step. With the operands the other way round, a false result_ would skip
    // the length entirely and leave its tokens for the caller.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_VARYING?
  private static boolean type_element_inner_with_length_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARYING);
    return true;
  }

  // This is the length-required form of CHAR/NCHAR. Unlike type_element_inner_with_opt_length_3,
  // VARYING here must be followed by a length.
  private static boolean type_element_inner_with_length_3(PsiBuilder builder_, int level_) {
    // The guard runs before any marker is created, so a rejected call fails without consuming
    // input.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_length_3_0(builder_, level_ + 1);
    // This pins on the CHAR/NCHAR group, the same way the single-keyword rules pin with pin = 1.
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_length_3_1(builder_, level_ + 1);
    // Input is rewound only when nothing was pinned. After the pin, the consumed tokens stay in
    // the tree so the partial type is kept alongside the recorded error.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the leading token is consumed, the rule reports success even if the tail failed. This
    // makes an enclosing choice stop here instead of trying other alternatives on input that is
    // already consumed.
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    // If neither keyword matched, the input is rewound so the caller sees nothing consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition)?
  private static boolean type_element_inner_with_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1")) return false;
    // The inner result is ignored, so an absent length still leaves this optional part successful.
    type_element_inner_with_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = char_length_definition(builder_, level_ + 1);
    // The VARYING form is tried only after a bare length fails at the same position.
    if (!result_) result_ = type_element_inner_with_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARYING);
    // For CHAR VARYING with no length, VARYING is already consumed, so this returns true with the
    // missing length left to error recording rather than rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARCHAR char_length_definition
  private static boolean type_element_inner_with_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition
  private static boolean type_element_inner_with_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_5_1(builder_, level_ + 1));
    // Each later part runs whenever pinned_ is set, even after an earlier part failed, because
    // result_ is placed last in the conjunction. So NATIONAL VARYING followed by a length still
    // parses the length after the missing CHARACTER/CHAR.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_length_5_2(builder_, level_ + 1)) && result_;
    // The length is required here. Its failure leaves result_ false, and exitErrorRecordingSection
    // receives that together with the pin.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_inner_with_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING?
  private static boolean type_element_inner_with_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_2")) return false;
    // VARYING is consumed if present, and the rule succeeds either way.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // ORA_RAW length_definition
  private static boolean type_element_inner_with_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_VARCHAR2 char_length_definition? | ORA_NVARCHAR2 length_definition? | CHARACTER VARYING? char_length_definition? |
  //                                                   (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)? |
  //                                                   VARCHAR char_length_definition? | NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition?
  //                                                   | type_element_inner_with_opt_length_6
  static boolean type_element_inner_with_opt_length(PsiBuilder builder_, int level_) {
    // This is the entry for type names whose length may be omitted. "<type>" is the label given to
    // the error-recording section for this choice.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_inner_with_opt_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_5(builder_, level_ + 1);
    // Alternatives are tried in order, and each one pins on its first keyword. Once a keyword
    // matches, later alternatives are never tried, even if the rest of that alternative fails. For
    // example, with NATIONAL followed by nothing, alternative 5 consumes NATIONAL, its
    // CHARACTER/CHAR part fails, it still returns true, and alternative 6 is not attempted.
    if (!result_) result_ = type_element_inner_with_opt_length_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The choice itself has no pin, so false is passed and an unmatched type fails with its marker
    // rolled back.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ORA_VARCHAR2 char_length_definition?
  private static boolean type_element_inner_with_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0_1")) return false;
    // An absent length is not an error, so the result is discarded and true is returned.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NVARCHAR2 length_definition?
  private static boolean type_element_inner_with_opt_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // CHARACTER VARYING? char_length_definition?
  private static boolean type_element_inner_with_opt_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_2_1(builder_, level_ + 1));
    // Both parts after CHARACTER are optional and always return true, so this alternative succeeds
    // whenever CHARACTER is consumed.
    result_ = pinned_ && type_element_inner_with_opt_length_2_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_inner_with_opt_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_1")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3(PsiBuilder builder_, int level_) {
    // This has the same shape as type_element_inner_with_length_3, but VARYING may stand without a
    // length here.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_opt_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_opt_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1")) return false;
    type_element_inner_with_opt_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = char_length_definition(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_; // pin = 1
    // The length after VARYING is optional here, so NCHAR VARYING on its own succeeds.
    result_ = result_ && type_element_inner_with_opt_length_3_1_0_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR char_length_definition?
  private static boolean type_element_inner_with_opt_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition?
  private static boolean type_element_inner_with_opt_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_5_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_opt_length_5_2(builder_, level_ + 1)) && result_;
    // Unlike type_element_inner_with_length_5, the trailing length is optional, so after NATIONAL
    // only the CHARACTER/CHAR part can fail.
    result_ = pinned_ && type_element_inner_with_opt_length_5_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_inner_with_opt_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING?
  private static boolean type_element_inner_with_opt_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_3")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // RAW length_definition?
  private static boolean type_element_inner_with_opt_length_6(PsiBuilder b, int l) {
    // recursion_guard_ stops descent once the nesting level l grows too deep. Every nested call
    // passes l + 1 so the depth keeps counting.
    if (!recursion_guard_(b, l, "type_element_inner_with_opt_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_RAW);
    // RAW pins the rule. After it, the call returns true and keeps RAW consumed whatever follows.
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_6_1(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well makes a pinned partial match count as success, so callers do not
    // try another alternative.
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_inner_with_opt_length_6_1")) return false;
    // The result is ignored because length_definition is optional. RAW alone is accepted.
    length_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // type_element_opt_length (COMMA type_element_opt_length)*
  static boolean type_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // "<type>" is the name this section gives to what was expected in error messages.
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_opt_length(b, l + 1);
    pinned_ = result_;
    result_ = result_ && type_element_list_1(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA type_element_opt_length)*
  private static boolean type_element_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list_1")) return false;
    int offset = b.getCurrentOffset();
    // Each pass needs a leading comma. The offset compare stops the loop if a pass succeeds
    // without consuming input, which would otherwise loop forever.
    while (type_element_list_1_0(b, l + 1)) {
      int nextOffset = b.getCurrentOffset();
      if (offset == nextOffset) {
        empty_element_parsed_guard_(b, offset, "type_element_list_1");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // COMMA type_element_opt_length
  private static boolean type_element_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_COMMA);
    // Pinned on COMMA: "a, <bad>" keeps the comma consumed and returns true with an error
    // recorded, rather than rolling back to "a".
    pinned_ = result_;
    result_ = result_ && type_element_opt_length(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // type_element_inner_with_opt_length charset_option_opt | type_element_inner_other
  public static boolean type_element_opt_length(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_opt_length_0(b, l + 1);
    // The second alternative runs only if the first returned false. A pinned first alternative
    // (RAW already consumed) is never retried as type_element_inner_other.
    if (!result_) result_ = type_element_inner_other(b, l + 1);
    // Both alternatives are wrapped in the same ORA_TYPE_ELEMENT node. Nothing is pinned here, so
    // a full miss leaves no node and no consumed tokens.
    if (result_) marker_.done(ORA_TYPE_ELEMENT);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // type_element_inner_with_opt_length charset_option_opt
  private static boolean type_element_opt_length_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_opt_length(b, l + 1);
    // Once the inner type matches, a failing charset_option_opt still leaves the type consumed.
    pinned_ = result_;
    result_ = result_ && charset_option_opt(b, l + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (BIGFILE | SMALLFILE)? UNDO TABLESPACE tablespace_reference (TABLESPACE datafile_spec_list)?
  static boolean undo_tablespace(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // This rule has no pin and no error section: any failed step rolls back to the start and
    // returns false, leaving the next alternative free to try.
    result_ = undo_tablespace_0(b, l + 1);
    result_ = result_ && consumeTokens(b, 0, ORA_UNDO, ORA_TABLESPACE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    result_ = result_ && undo_tablespace_4(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (BIGFILE | SMALLFILE)?
  private static boolean undo_tablespace_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_0")) return false;
    // The result is ignored: neither BIGFILE nor SMALLFILE is required.
    undo_tablespace_0_0(b, l + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean undo_tablespace_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(b, ORA_SMALLFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TABLESPACE datafile_spec_list)?
  private static boolean undo_tablespace_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_4")) return false;
    undo_tablespace_4_0(b, l + 1);
    return true;
  }

  // TABLESPACE datafile_spec_list
  private static boolean undo_tablespace_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_TABLESPACE);
    // If TABLESPACE is consumed but the datafile list fails, the rollback also gives back
    // TABLESPACE, and the optional wrapper still succeeds.
    result_ = result_ && datafile_spec_list(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // datafile_spec_clause? extent_management_clause? tablespace_retention_clause?
  static boolean undo_tablespace_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = undo_tablespace_tail_0(b, l + 1);
    result_ = result_ && undo_tablespace_tail_1(b, l + 1);
    result_ = result_ && undo_tablespace_tail_2(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // datafile_spec_clause?
  private static boolean undo_tablespace_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_0")) return false;
    datafile_spec_clause(b, l + 1);
    return true;
  }

  // extent_management_clause?
  private static boolean undo_tablespace_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_1")) return false;
    extent_management_clause(b, l + 1);
    return true;
  }

  // tablespace_retention_clause?
  private static boolean undo_tablespace_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "undo_tablespace_tail_2")) return false;
    tablespace_retention_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list constraint_state?
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition")) return false;
    // Cheap check on the first token: only CONSTRAINT or UNIQUE can start this rule. For any other
    // token, replaceVariants with "<constraint>" decides whether to leave early.
    if (!nextTokenIs(b, ORA_CONSTRAINT) && !nextTokenIs(b, ORA_UNIQUE)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(b, l + 1);
    result_ = result_ && consumeToken(b, ORA_UNIQUE);
    pinned_ = result_;
    // report_error_ wraps the column list so that a missing list is reported while parsing carries
    // on under the pin.
    result_ = result_ && report_error_(b, OraGeneratedParser.column_list_as_ref_list(b, l + 1));
    // pinned_ is tested before the constraint_state tail, so that tail is still tried after a
    // broken column list. The trailing && result_ keeps the column list failure in the result.
    result_ = pinned_ && unique_constraint_definition_3(b, l + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_UNIQUE_CONSTRAINT_DEFINITION);
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_state?
  private static boolean unique_constraint_definition_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unique_constraint_definition_3")) return false;
    constraint_state(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // DEFAULT TABLESPACE ... | TEMPORARY TABLESPACE ... | QUOTA ... | PROFILE ... | PASSWORD EXPIRE | ACCOUNT ... | ENABLE EDITIONS
  static boolean user_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // The options are tried in this order, and the first match wins. Each one rolls back fully on
    // failure, so a later option sees the original input.
    result_ = user_option_0(b, l + 1);
    if (!result_) result_ = user_option_1(b, l + 1);
    if (!result_) result_ = user_option_2(b, l + 1);
    if (!result_) result_ = user_option_3(b, l + 1);
    if (!result_) result_ = user_option_4(b, l + 1);
    if (!result_) result_ = user_option_5(b, l + 1);
    if (!result_) result_ = user_option_6(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT TABLESPACE tablespace_reference
  private static boolean user_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // Both keywords must follow in order. A lone DEFAULT fails and is rolled back.
    result_ = consumeTokens(b, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEMPORARY TABLESPACE (tablespace_reference | tablespace_group_name)
  private static boolean user_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && user_option_1_2(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_reference | tablespace_group_name
  private static boolean user_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // The reference is tried first. tablespace_group_name is reached only when parseReference
    // fails.
    result_ = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) result_ = tablespace_group_name(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // QUOTA (size_with_measure | UNLIMITED) ON tablespace_reference
  private static boolean user_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_QUOTA);
    result_ = result_ && user_option_2_1(b, l + 1);
    result_ = result_ && consumeToken(b, ORA_ON);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // size_with_measure | UNLIMITED
  private static boolean user_option_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    // size_with_measure is tried before the UNLIMITED keyword.
    result_ = OraDdl2Parsing.size_with_measure(b, l + 1);
    if (!result_) result_ = consumeToken(b, ORA_UNLIMITED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROFILE profile_reference
  private static boolean user_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_PROFILE);
    result_ = result_ && parseReference(b, l + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD EXPIRE
  private static boolean user_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_PASSWORD, ORA_EXPIRE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ACCOUNT (LOCK | UNLOCK)
  private static boolean user_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_ACCOUNT);
    result_ = result_ && user_option_5_1(b, l + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCK | UNLOCK
  private static boolean user_option_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeToken(b, ORA_LOCK);
    if (!result_) result_ = consumeToken(b, ORA_UNLOCK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENABLE EDITIONS
  private static boolean user_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = consumeTokens(b, 0, ORA_ENABLE, ORA_EDITIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !reservedKeywordCondition type_reference
  static boolean user_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    result_ = user_type_0(b, l + 1);
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !reservedKeywordCondition
  private static boolean user_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // This is a negative lookahead. The result is the inverse of reservedKeywordCondition, so a
    // reserved keyword cannot be read as a type name.
    result_ = !reservedKeywordCondition(b, l + 1);
    // The rollback is unconditional, so the lookahead never consumes tokens, whether it matched or
    // not.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(b, l, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // USING function_reference
  public static boolean using_function_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_function_clause")) return false;
    // Quick exit without a marker when the next token is not USING.
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    result_ = consumeToken(b, ORA_USING);
    // After USING the rule is pinned. A missing function reference still yields an
    // ORA_USING_FUNCTION_CLAUSE node and a true result, with the error recorded.
    pinned_ = result_;
    result_ = result_ && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_USING_FUNCTION_CLAUSE);
    result_ = exitErrorRecordingSection(b, l, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

    static boolean using_type_clause(PsiBuilder builder_, int level_)
    {
        // The recursion guard caps nesting depth; past the limit this rule fails instead of
        // recursing further.
        if (!recursion_guard_(builder_, level_, "using_type_clause"))
        {
            return false;
        }
        // Checking the lookahead before creating a marker lets a non-matching input fail cheaply,
        // with nothing to roll back.
        if (!nextTokenIs(builder_, ORA_USING))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, ORA_USING);
        // Once USING is consumed the clause is pinned: from here on it is never rolled back, and
        // it returns true even when later parts are missing.
        pinned_ = result_;
        // report_error_ records a missing type reference as an error but keeps the parse going, so
        // the optional tail is still tried.
        result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
        // pinned_ is tested first and result_ last, so the optional tail is parsed even when the
        // type reference failed; swapping the operands would skip it.
        result_ = pinned_ && using_type_clause_2(builder_, level_ + 1) && result_;
        // Roll back only if USING itself never matched; a pinned but incomplete clause keeps its
        // consumed tokens so errors show in place.
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        // The section exit may change the result, so its return value replaces result_.
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        // Pinned clauses report success to the caller, so the caller does not try alternatives
        // over tokens already consumed here.
        return result_ || pinned_;
    }
    
    /**
     * Optional tail: it always returns true, whether or not array_dml_clause_part matched.
     */
    private static boolean using_type_clause_2(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "using_type_clause_2"))
        {
            return false;
        }
        array_dml_clause_part(builder_, level_ + 1);
        return true;
    }
    
    /* ********************************************************** */
    // VARRAY column_reference substitutable_column_clause varray_storage_clause?
    static boolean varray_col_properties(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_col_properties"))
        {
            return false;
        }
        if (!nextTokenIs(builder_, ORA_VARRAY))
        {
            return false;
        }
        boolean result_ = false;
        // This rule is not pinned. Any failure after VARRAY rolls back the whole clause, so the
        // caller can try another alternative from the same position.
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_VARRAY);
        result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
        result_ = result_ && substitutable_column_clause(builder_, level_ + 1);
        result_ = result_ && varray_col_properties_3(builder_, level_ + 1);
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
     * Optional storage clause; its result is ignored and this always succeeds.
     */
    private static boolean varray_col_properties_3(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_col_properties_3"))
        {
            return false;
        }
        varray_storage_clause(builder_, level_ + 1);
        return true;
    }
    
    /* ********************************************************** */
    // STORE AS (SECUREFILE | BASICFILE)? LOB identifier ( LEFT_PAREN lob_storage_parameters RIGHT_PAREN )?
    static boolean varray_storage_clause(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_storage_clause"))
        {
            return false;
        }
        if (!nextTokenIs(builder_, ORA_STORE))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // STORE AS pins the clause. Everything after it is reported as an error instead of causing
        // a rollback.
        result_ = consumeTokens(builder_, 1, ORA_STORE, ORA_AS);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, varray_storage_clause_2(builder_, level_ + 1));
        // Each later step runs even if an earlier one failed, so LOB, the identifier and the
        // parameter list are still consumed and checked.
        result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LOB)) && result_;
        result_ = pinned_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1)) && result_;
        result_ = pinned_ && varray_storage_clause_5(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            marker_.drop();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    // (SECUREFILE | BASICFILE)?
    private static boolean varray_storage_clause_2(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_storage_clause_2"))
        {
            return false;
        }
        varray_storage_clause_2_0(builder_, level_ + 1);
        return true;
    }
    
    // SECUREFILE | BASICFILE
    private static boolean varray_storage_clause_2_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_storage_clause_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The two keywords are distinct tokens, so trying SECUREFILE first does not shadow
        // BASICFILE.
        result_ = consumeToken(builder_, ORA_SECUREFILE);
        if (!result_)
        {
            result_ = consumeToken(builder_, ORA_BASICFILE);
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
    
    // ( LEFT_PAREN lob_storage_parameters RIGHT_PAREN )?
    private static boolean varray_storage_clause_5(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_storage_clause_5"))
        {
            return false;
        }
        varray_storage_clause_5_0(builder_, level_ + 1);
        return true;
    }
    
    // LEFT_PAREN lob_storage_parameters RIGHT_PAREN
    private static boolean varray_storage_clause_5_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "varray_storage_clause_5_0"))
        {
            return false;
        }
        boolean result_ = false;
        // All three parts are required together. A missing closing paren rolls back the opening
        // paren too, so the optional group is treated as absent.
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && lob_storage_parameters(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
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
    
    /* ********************************************************** */
    // table_constraint | column_alias_definition
    static boolean view_element(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "view_element"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The first alternative that matches wins. The table constraint is tried first, and the
        // alias definition only when it fails.
        result_ = table_constraint(builder_, level_ + 1);
        if (!result_)
        {
            result_ = column_alias_definition(builder_, level_ + 1);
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
    
    /* ********************************************************** */
    // WITHOUT | WITH
    static boolean with_without(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "with_without"))
        {
            return false;
        }
        // Both keywords are accepted in the lookahead because either one may start this rule.
        if (!nextTokenIs(builder_, ORA_WITH) && !nextTokenIs(builder_, ORA_WITHOUT))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_WITHOUT);
        if (!result_)
        {
            result_ = consumeToken(builder_, ORA_WITH);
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
    
    /* ********************************************************** */
    // (XDB\.)? XMLINDEX
    // local_partition_parameters? parallel_clause? parameters_with_string?
    static boolean xmlindex_clause_part(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part"))
        {
            return false;
        }
        // The lookahead allows XDB as well as XMLINDEX because the XDB. prefix is optional.
        if (!nextTokenIs(builder_, ORA_XDB) && !nextTokenIs(builder_, ORA_XMLINDEX))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = xmlindex_clause_part_0(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_XMLINDEX);
        result_ = result_ && xmlindex_clause_part_2(builder_, level_ + 1);
        result_ = result_ && xmlindex_clause_part_3(builder_, level_ + 1);
        result_ = result_ && xmlindex_clause_part_4(builder_, level_ + 1);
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
    
    // (XDB\.)?
    private static boolean xmlindex_clause_part_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_0"))
        {
            return false;
        }
        // The optional prefix needs both XDB and the dot. XDB without a dot is rolled back, and
        // XMLINDEX is then expected at the same position.
        xmlindex_clause_part_0_0(builder_, level_ + 1);
        return true;
    }
    
    // XDB\.
    private static boolean xmlindex_clause_part_0_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_0_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_XDB);
        result_ = result_ && consumeToken(builder_, ORA_DOT);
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
    
    // local_partition_parameters?
    private static boolean xmlindex_clause_part_2(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_2"))
        {
            return false;
        }
        local_partition_parameters(builder_, level_ + 1);
        return true;
    }
    
    // parallel_clause?
    private static boolean xmlindex_clause_part_3(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_3"))
        {
            return false;
        }
        parallel_clause(builder_, level_ + 1);
        return true;
    }
    
    // parameters_with_string?
    private static boolean xmlindex_clause_part_4(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlindex_clause_part_4"))
        {
            return false;
        }
        parameters_with_string(builder_, level_ + 1);
        return true;
    }
    
    /* ********************************************************** */
    // OF XMLTYPE ( LEFT_PAREN object_properties RIGHT_PAREN )?
    // ( XMLTYPE xmltype_storage )? xmlschema_spec? xmltype_virtual_columns? object_table_tail?
    static boolean xmltype_table(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table"))
        {
            return false;
        }
        if (!nextTokenIs(builder_, ORA_OF))
        {
            return false;
        }
        // This rule is unpinned and only OF XMLTYPE can make it fail. The optional parts always
        // return true unless the recursion guard trips.
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // Unlike the pinned rules, failure here rolls back to before OF, leaving the input for
        // other alternatives.
        result_ = consumeTokens(builder_, 0, ORA_OF, ORA_XMLTYPE);
        result_ = result_ && xmltype_table_2(builder_, level_ + 1);
        result_ = result_ && xmltype_table_3(builder_, level_ + 1);
        result_ = result_ && xmltype_table_4(builder_, level_ + 1);
        result_ = result_ && xmltype_table_5(builder_, level_ + 1);
        result_ = result_ && xmltype_table_6(builder_, level_ + 1);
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
    
    // ( LEFT_PAREN object_properties RIGHT_PAREN )?
    private static boolean xmltype_table_2(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_2"))
        {
            return false;
        }
        xmltype_table_2_0(builder_, level_ + 1);
        return true;
    }
    
    // LEFT_PAREN object_properties RIGHT_PAREN
    private static boolean xmltype_table_2_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_2_0"))
        {
            return false;
        }
        boolean result_ = false;
        // Without the closing paren the whole group is undone, and parsing resumes at the opening
        // paren.
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && object_properties(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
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
    
    // ( XMLTYPE xmltype_storage )?
    private static boolean xmltype_table_3(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_3"))
        {
            return false;
        }
        xmltype_table_3_0(builder_, level_ + 1);
        return true;
    }
    
    // XMLTYPE xmltype_storage
    private static boolean xmltype_table_3_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_3_0"))
        {
            return false;
        }
        boolean result_ = false;
        // XMLTYPE with no valid storage after it is rolled back, so the keyword is not left
        // consumed on its own.
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, ORA_XMLTYPE);
        result_ = result_ && xmltype_storage(builder_, level_ + 1);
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
    
    // xmlschema_spec?
    private static boolean xmltype_table_4(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_4"))
        {
            return false;
        }
        xmlschema_spec(builder_, level_ + 1);
        return true;
    }
    
    // xmltype_virtual_columns?
    private static boolean xmltype_table_5(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_5"))
        {
            return false;
        }
        xmltype_virtual_columns(builder_, level_ + 1);
        return true;
    }
    
    // object_table_tail?
    private static boolean xmltype_table_6(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_table_6"))
        {
            return false;
        }
        object_table_tail(builder_, level_ + 1);
        return true;
    }
    
    /* ********************************************************** */
    // OF XMLTYPE xmlschema_spec? WITH OBJECT IDENTIFIER ( DEFAULT | value_paren_expression )
    public static boolean xmltype_view_clause(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_view_clause"))
        {
            return false;
        }
        if (!nextTokenIs(builder_, ORA_OF))
        {
            return false;
        }
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        // OF XMLTYPE pins the view clause. After that, a missing WITH OBJECT IDENTIFIER or
        // identifier value is reported as an error, not rolled back.
        result_ = consumeTokens(builder_, 1, ORA_OF, ORA_XMLTYPE);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, xmltype_view_clause_2(builder_, level_ + 1));
        // Each of the three keywords must appear in order. report_error_ records the gap and
        // parsing continues with the value part.
        result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_WITH, ORA_OBJECT, ORA_IDENTIFIER)) && result_;
        result_ = pinned_ && xmltype_view_clause_6(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_)
        {
            marker_.rollbackTo();
        }
        else
        {
            // The view clause node is built even when the pinned parse is incomplete, so tools can
            // still see a partial clause.
            marker_.done(ORA_XMLTYPE_VIEW_CLAUSE);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }
    
    // xmlschema_spec?
    private static boolean xmltype_view_clause_2(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_view_clause_2"))
        {
            return false;
        }
        xmlschema_spec(builder_, level_ + 1);
        return true;
    }
    
    // DEFAULT | value_paren_expression
    private static boolean xmltype_view_clause_6(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_view_clause_6"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // DEFAULT is tried before a parenthesised value, and only one of the two is consumed.
        result_ = consumeToken(builder_, ORA_DEFAULT);
        if (!result_)
        {
            result_ = value_paren_expression(builder_, level_ + 1);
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
    
    /* ********************************************************** */
    // VIRTUAL COLUMNS LEFT_PAREN xmlvirtual_column_definition ( COMMA xmlvirtual_column_definition )* RIGHT_PAREN
    static boolean xmltype_virtual_columns(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns"))
        {
            return false;
        }
        if (!nextTokenIs(builder_, ORA_VIRTUAL))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The list needs at least one definition, and both parens are required. Any failure rolls
        // back the whole clause, including VIRTUAL COLUMNS.
        result_ = consumeTokens(builder_, 0, ORA_VIRTUAL, ORA_COLUMNS);
        result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
        result_ = result_ && xmltype_virtual_columns_4(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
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
    
    // ( COMMA xmlvirtual_column_definition )*
    private static boolean xmltype_virtual_columns_4(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns_4"))
        {
            return false;
        }
        // Each pass must move the offset forward. If a pass succeeds without consuming input, the
        // loop stops rather than spinning forever.
        int offset_ = builder_.getCurrentOffset();
        while (true)
        {
            if (!xmltype_virtual_columns_4_0(builder_, level_ + 1))
            {
                break;
            }
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_)
            {
                // An element that matched but consumed nothing is reported before leaving the
                // loop.
                empty_element_parsed_guard_(builder_, offset_, "xmltype_virtual_columns_4");
                break;
            }
            offset_ = next_offset_;
        }
        // Zero repetitions are valid, so the loop always succeeds.
        return true;
    }
    
    // COMMA xmlvirtual_column_definition
    private static boolean xmltype_virtual_columns_4_0(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmltype_virtual_columns_4_0"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // A comma with no definition after it is rolled back, leaving the comma for the
        // closing-paren check. That check then fails the enclosing list.
        result_ = consumeToken(builder_, ORA_COMMA);
        result_ = result_ && xmlvirtual_column_definition(builder_, level_ + 1);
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
    
    /* ********************************************************** */
    // identifier AS LEFT_PAREN value_expression RIGHT_PAREN
    public static boolean xmlvirtual_column_definition(PsiBuilder builder_, int level_)
    {
        if (!recursion_guard_(builder_, level_, "xmlvirtual_column_definition"))
        {
            return false;
        }
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        // The label names this rule in error messages produced while the section is open.
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<xmlvirtual column definition>");
        result_ = parseIdentifier(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_AS);
        result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
        result_ = result_ && value_expression(builder_, level_ + 1);
        result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
        // The node is built as a column definition only on a full match. Any missing part rolls
        // back the identifier too.
        if (result_)
        {
            marker_.done(ORA_COLUMN_DEFINITION);
        }
        else
        {
            marker_.rollbackTo();
        }
        // Passing false for pinned means a failed definition is not kept as a partial node.
        result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }
    
    /**
     * Wraps the recovery rule as a Parser object so it can be passed where a callable parser is
     * required.
     */
    static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser()
    {
        @Override
        public boolean parse(PsiBuilder builder_, int level_)
        {
            return comma_paren_semicolon_recover(builder_, level_ + 1);
        }
    };
}
