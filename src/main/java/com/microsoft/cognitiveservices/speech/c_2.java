/*
 * Runs one of three steps chosen by a: each adds connection b to the static Connection.e, then
 * passes c and a value read from c to a static Connection method.
 */
package com.microsoft.cognitiveservices.speech;

public final class c_2 implements Runnable {
    public final int a;
    public final Connection c;
    public final Connection b;

    public c_2(Connection connection, Connection connection2, int i) {
        this.a = i;
        this.c = connection;
        this.b = connection2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // b is added before the call, so it stays added if that call throws; any a other
                // than 0 or 1 takes the last branch.
                Connection.e.add(this.b);
                Connection connection = this.c;
                Connection.f(connection, connection.a.getValue());
                return;
            case 1:
                Connection.e.add(this.b);
                Connection connection2 = this.c;
                Connection.g(connection2, connection2.a.getValue());
                return;
            default:
                Connection.e.add(this.b);
                Connection connection3 = this.c;
                Connection.q(connection3, connection3.a.getValue());
                return;
        }
    }
}
