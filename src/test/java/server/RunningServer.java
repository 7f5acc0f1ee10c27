/*
 * One replacement server on port 8765 serves the whole test class; only the saved sign-in is
 * cleared after each test, so what one test stores on the server stays for the later ones.
 */
package server;

import app.session.AuthStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The replacement server on the app's port for each test class; no sign-in is left for the next test. */
public abstract class RunningServer {
    protected static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        AuthStore.INSTANCE.clearAuth();
    }
}
