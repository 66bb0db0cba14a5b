package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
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

}
