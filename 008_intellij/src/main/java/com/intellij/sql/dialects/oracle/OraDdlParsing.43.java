package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.object_properties;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.xmlschema_spec;
import static com.intellij.sql.dialects.oracle.OraDdl2Parsing.xmltype_storage;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_paren_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_paren_semicolon_recover;

public class OraDdlParsing
{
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
    static final GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_1_parser_ = new GeneratedParserUtilBase.Parser()
    {
        @Override
        public boolean parse(PsiBuilder builder_, int level_)
        {
            // Matches the text SCHEMA case-insensitively rather than by token type.
            return SqlGeneratedParserUtil.consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
        }
    };
}
