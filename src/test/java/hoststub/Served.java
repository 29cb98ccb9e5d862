package hoststub;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;

/** A test's replacement server: it answers from the shipped data from the start of the test and is stopped after it. */
public class Served extends ExternalResource {
    private ReplacementServer server;

    @Override
    protected void before() throws IOException {
        // Runs before any @Before method and after() runs even when the test fails, so every test
        // gets a fresh server.
        server = new ReplacementServer(Host.DATA);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Answers from another data folder from now on. */
    public void serve(File data) throws IOException {
        server.stop();
        server = new ReplacementServer(data);
    }
}
