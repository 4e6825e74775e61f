/*
 * Starts the sample engine, settings with a 1 s interval and the agent once for the class, plus a
 * DirectoryWatcher thread. It then edits docker.properties on disk and waits for both the polling
 * interval and the connection URL to change.
 */
package com.ca.apm.microservices.config;

import com.ca.apm.microservices.StandIns;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Path;

import static com.ca.apm.microservices.StandIns.printed;
import static org.junit.Assert.assertEquals;

/**
 * Settings edited while the monitor runs.
 */
public class ConfigReloadTest {
    private static Path config;
    private static int port;

    @BeforeClass
    public static void startAgent() throws Exception {
        StandIns.recordOutput();
        port = StandIns.startEngine();
        config = StandIns.config(port, 1);
        StandIns.startAgent(config);
        new Thread(new DirectoryWatcher()).start();
    }

    @Test
    public void editedPropertiesAreReadAgainAndTheConnectionFollowsThem() throws Exception {
        assertEquals("http://localhost:" + port, DockerConnectionClient.getConnection().getUrl());
        Thread.sleep(500);
        // from marks the output length before the edits, so await looks only for a connect message
        // printed after them.
        int from = printed().length();
        StandIns.edit(config.resolve("docker.properties"), "docker.hostname=localhost", "docker.hostname=127.0.0.1");
        StandIns.edit(config.resolve("docker.properties"), "docker.interval.seconds=1", "docker.interval.seconds=3");

        StandIns.await(() -> ConfigProperty.getInstance().getfPollingInterval() + "", "3", 10);
        StandIns.await(() -> printed().substring(from), "Connected to 127.0.0.1 at port " + port, 5);
        assertEquals("http://127.0.0.1:" + port, DockerConnectionClient.getConnection().getUrl());
    }
}
