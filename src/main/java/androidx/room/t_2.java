/*
 * Holds SQL text and its arguments for Room. The static a(argCount, sql) makes one slot per
 * placeholder, Q and l fill slots by index, and bindTo copies them onto a program. g does nothing.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A query with bound arguments: a makes one, Q binds null, l binds a string, g releases it.
 */
public class t_2 implements SupportSQLiteQuery {
    public final String sql;
    public final Object[] args;

    public t_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static t_2 a(int argCount, String sql) {
        return new t_2(sql, argCount);
    }

    public void Q(int index) {
        // The index is 1-based like SQL placeholders, so 0 or an index above argCount throws
        // ArrayIndexOutOfBoundsException.
        args[index - 1] = null;
    }

    public void l(int index, String value) {
        args[index - 1] = value;
    }

    public void g() {
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return args.length;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            // A slot that was never set is still null, so it is bound as NULL.
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, (String) args[i]);
            }
        }
    }
}
