/*
 * Starts a new replacement server on port 8765 before each test, and after it clears the saved
 * sign-in and stops the server, so tests share no server data.
 */
package server;

import app.session.AuthStore;

import org.junit.After;
import org.junit.Before;

/** A new replacement server on the app's port for each test (what it answers is computed from all it holds); no sign-in is left after. */
public abstract class FreshServer {
    protected ReplacementServer server;

    @Before
    public void startServer() {
        server = ReplacementServer.start(8765);
    }

    @After
    public void signOutAndStop() {
        AuthStore.INSTANCE.clearAuth();
        server.stop();
    }
}
