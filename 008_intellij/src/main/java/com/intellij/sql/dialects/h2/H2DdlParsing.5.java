package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for H2 DDL statements.
 */
public class H2DdlParsing
{
    private static boolean create_index_statement_1(PsiBuilder b, int l)
    {
        // Each nested rule passes l + 1, so the guard can stop runaway nesting by depth.
        if ( !recursion_guard_(b, l, "create_index_statement_1") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // The INDEX form is tried first and the PRIMARY KEY form only if it fails. Each branch
        // rolls back its own tokens, so the second branch starts at the same position.
        r = create_index_statement_1_0(b, l + 1);
        if ( !r )
            r = create_index_statement_1_1(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_index_statement_1_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // UNIQUE and HASH are optional and checked in this order. "HASH UNIQUE INDEX" leaves
        // UNIQUE unconsumed, and then INDEX fails.
        r = create_index_statement_1_0_0(b, l + 1);
        r = r && create_index_statement_1_0_1(b, l + 1);
        r = r && consumeToken(b, H2_INDEX);
        r = r && create_index_statement_1_0_3(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_index_statement_1_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_0") )
            return false;
        // The result is ignored on purpose; this optional item always succeeds unless the guard
        // trips.
        consumeToken(b, H2_UNIQUE);
        return true;
    }

    private static boolean create_index_statement_1_0_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_1") )
            return false;
        consumeToken(b, H2_HASH);
        return true;
    }

    private static boolean create_index_statement_1_0_3(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_0_3") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    private static boolean create_index_statement_1_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_1") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // Both PRIMARY and KEY must match; a lone PRIMARY makes this branch fail and roll back.
        r = consumeTokens(b, 0, H2_PRIMARY, H2_KEY);
        r = r && create_index_statement_1_1_2(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_index_statement_1_1_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_index_statement_1_1_2") )
            return false;
        consumeToken(b, H2_HASH);
        return true;
    }

    // CREATE [ [ global_local ] TEMPORARY ] LINKED TABLE [ IF NOT EXISTS ] name
    // ( string, string, string, string, string [ , string ] ) [ EMIT UPDATES | READONLY ]
    public static boolean create_linked_table_statement(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement") )
            return false;
        // Cheap check for CREATE before a marker and an error section are opened. Non-matching
        // input returns false without touching the builder.
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeToken(b, H2_CREATE);
        r = r && create_linked_table_statement_1(b, l + 1);
        r = r && consumeTokens(b, 0, H2_LINKED, H2_TABLE);
        r = r && create_linked_table_statement_4(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
        // Pin point: once CREATE LINKED TABLE and the name have matched, the statement is
        // committed. Later failures are reported as errors but no longer undo the node.
        p = r;
        r = r && report_error_(b, consumeToken(b, H2_LEFT_PAREN));
        // r comes last so parseString still runs after an earlier item failed. Each missing piece
        // in the parameter list gets its own error, as long as the pin matched.
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_COMMA)) && r;
        r = p && report_error_(b, parseString(b, l + 1)) && r;
        // The optional sixth string needs its own leading comma. "( a, b, c, d, e )" has five
        // strings; a sixth adds ", f".
        r = p && report_error_(b, create_linked_table_statement_16(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, H2_RIGHT_PAREN)) && r;
        r = p && create_linked_table_statement_18(b, l + 1) && r;
        // Rollback happens only when the pin was never reached. An incomplete statement past the
        // pin is still closed as H2_CREATE_LINKED_TABLE_STATEMENT.
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_LINKED_TABLE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        // Returns true for a pinned but broken statement, so callers keep this node instead of
        // trying other statement rules.
        return r || p;
    }

    private static boolean create_linked_table_statement_1(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1") )
            return false;
        create_linked_table_statement_1_0(b, l + 1);
        return true;
    }

    private static boolean create_linked_table_statement_1_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // The group needs TEMPORARY; GLOBAL or LOCAL alone is not enough. For "CREATE GLOBAL
        // LINKED", the group rolls back and LINKED then fails on GLOBAL. The pin is not reached,
        // so the whole statement rolls back.
        r = create_linked_table_statement_1_0_0(b, l + 1);
        r = r && consumeToken(b, H2_TEMPORARY);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_linked_table_statement_1_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_1_0_0") )
            return false;
        // GLOBAL or LOCAL is optional here; only TEMPORARY is required in the enclosing group.
        global_local(b, l + 1);
        return true;
    }

    private static boolean create_linked_table_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_4") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    private static boolean create_linked_table_statement_16(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_16") )
            return false;
        create_linked_table_statement_16_0(b, l + 1);
        return true;
    }

    private static boolean create_linked_table_statement_16_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_16_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeToken(b, H2_COMMA);
        // A comma without a following string rolls back, leaving the comma for the
        // closing-parenthesis check to report.
        r = r && parseString(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_linked_table_statement_18(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18") )
            return false;
        create_linked_table_statement_18_0(b, l + 1);
        return true;
    }

    private static boolean create_linked_table_statement_18_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // EMIT UPDATES is tried before READONLY. Both are optional, so a missing trailer is not an
        // error.
        r = create_linked_table_statement_18_0_0(b, l + 1);
        if ( !r )
            r = consumeToken(b, H2_READONLY);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_linked_table_statement_18_0_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_linked_table_statement_18_0_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        r = consumeTokens(b, 0, H2_EMIT, H2_UPDATES);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    // CREATE ROLE [ IF NOT EXISTS ] name
    public static boolean create_role_statement(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_role_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_ROLE);
        r = r && create_role_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
        // Here the pin is at the very end, so p always equals r. The statement is either complete
        // or fully rolled back.
        p = r;
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_ROLE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    private static boolean create_role_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_role_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    // CREATE SCHEMA [ IF NOT EXISTS ] name [ authorization_clause ]
    public static boolean create_schema_statement(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_schema_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_SCHEMA);
        r = r && create_schema_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
        p = r;
        // The authorization clause comes after the pin and is optional. Its absence never undoes
        // the schema node.
        r = r && create_schema_statement_4(b, l + 1);
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_SCHEMA_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    private static boolean create_schema_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_schema_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    private static boolean create_schema_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_schema_statement_4") )
            return false;
        authorization_clause(b, l + 1);
        return true;
    }

    // CREATE SEQUENCE [ IF NOT EXISTS ] name
    // [ START WITH number ] [ increment_by_clause ] [ CACHE number ]
    public static boolean create_sequence_statement(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement") )
            return false;
        if ( !nextTokenIs(b, H2_CREATE) )
            return false;
        boolean r = false, p = false;
        Marker m = b.mark();
        enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
        r = consumeTokens(b, 0, H2_CREATE, H2_SEQUENCE);
        r = r && create_sequence_statement_2(b, l + 1);
        r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
        p = r;
        // The three trailing clauses are each optional and return true unless the recursion guard
        // trips. The report_error_ wrappers only matter in that case.
        r = r && report_error_(b, create_sequence_statement_4(b, l + 1));
        r = p && report_error_(b, create_sequence_statement_5(b, l + 1)) && r;
        r = p && create_sequence_statement_6(b, l + 1) && r;
        if ( !r && !p )
            m.rollbackTo();
        else
            m.done(H2_CREATE_SEQUENCE_STATEMENT);
        r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
        return r || p;
    }

    private static boolean create_sequence_statement_2(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_2") )
            return false;
        if_not_exists(b, l + 1);
        return true;
    }

    private static boolean create_sequence_statement_4(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_4") )
            return false;
        create_sequence_statement_4_0(b, l + 1);
        return true;
    }

    private static boolean create_sequence_statement_4_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_4_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // START and WITH must both appear and be followed by a number. Otherwise the whole clause
        // is rolled back and treated as absent.
        r = consumeTokens(b, 0, H2_START, H2_WITH);
        r = r && parseNumber(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }

    private static boolean create_sequence_statement_5(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_5") )
            return false;
        increment_by_clause(b, l + 1);
        return true;
    }

    private static boolean create_sequence_statement_6(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_6") )
            return false;
        create_sequence_statement_6_0(b, l + 1);
        return true;
    }

    private static boolean create_sequence_statement_6_0(PsiBuilder b, int l)
    {
        if ( !recursion_guard_(b, l, "create_sequence_statement_6_0") )
            return false;
        boolean r = false;
        Marker m = b.mark();
        // CACHE without a number rolls back, leaving CACHE unconsumed after the statement.
        r = consumeToken(b, H2_CACHE);
        r = r && parseNumber(b, l + 1);
        if ( !r )
            m.rollbackTo();
        else
            m.drop();
        return r;
    }
}
