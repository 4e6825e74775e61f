/*
 * Starts a monitor class in a child JVM with -Dconfigdir set to a config directory, writes all of
 * the child's output to a temp file, and then looks for expected lines in that file. start() sets
 * output and monitor, so it must run before printed() is used. stop() runs after each test and
 * ends the child, the socat relay if one was started, and the engine. The service start runs
 * DockerMonitor with the engine's TCP port. The standalone start runs DockerMonitorTest with no
 * port, through a socat relay from the Docker socket. The last test checks that a JVM which only
 * runs this class's main ends with code 0.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.StandIns;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import static com.ca.apm.microservices.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each start run as the README runs it, in a JVM of its own, against the stand-ins.
 */
public class StartTest {
    private Path output;
    private Process monitor;
    private Process socat;

    private void start(String mainClass, Path config) throws IOException {
        output = Files.createTempFile("monitor", ".log");
        // Files.readAllBytes throws NoSuchFileException when target/classpath is absent, so the
        // build must write that file first; trim drops its trailing newline so that the last entry
        // stays usable.
        String classPath = "target/classes" + File.pathSeparator + "target/test-classes" + File.pathSeparator
                + new String(Files.readAllBytes(Paths.get("target/classpath")), StandardCharsets.UTF_8).trim();
        // java.home is the running JVM's home, so the child runs the same Java; merging stderr
        // into stdout puts both in the one file that printed() reads.
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dconfigdir=" + config, "-cp", classPath, mainClass).redirectErrorStream(true);
        monitor = builder.redirectOutput(output.toFile()).start();
    }

    private String printed() {
        // Rereads the whole file on each call, so each check sees everything the child has printed
        // so far.
        try {
            return new String(Files.readAllBytes(output), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() throws InterruptedException {
        // Either field may be null: socat starts only in the standalone test, and monitor stays
        // null if start() threw. Waiting lets each process end before the next test starts its
        // own.
        for (Process process : new Process[] {monitor, socat}) {
            if (process != null) {
                process.destroy();
                process.waitFor(60, TimeUnit.SECONDS);
            }
        }
        // Every test here starts an engine through StandIns.startEngine, so each one is stopped
        // here.
        StandIns.engine.stop(0);
    }

    @Test
    public void serviceStartReportsThroughTheAgentAndStopsWithTheJvm() throws Exception {
        int port = StandIns.startEngine();
        start("com.ca.apm.microservices.docker.DockerMonitor", StandIns.config(port, 2));

        await(this::printed, "Connected to localhost at port " + port, 20);
        await(this::printed, "POST /apm/appmap/ats/extension/configure {", 20);
        await(this::printed, "\"id\":\"DOCKER:localhost:shop_migrate_1\"", 20);
        await(this::printed, "Agent Stats|Sustainability|DockerMonitor:No of Active Containers = 2", 20);
        await(this::printed, "Agent Stats|Sustainability|DockerMonitor:Total Errors = 0", 20);
        await(this::printed, "Docker|localhost:Total Containers = 3", 45);
        await(this::printed, "Docker|localhost|shop_web_1:Memory Usage = 52428800", 10);

        // After destroy() the child must exit within 60 seconds, and its output must then hold the
        // monitor's stop message.
        monitor.destroy();
        assertTrue(monitor.waitFor(60, TimeUnit.SECONDS));
        await(this::printed, "DockerMonitor Service is being stopping.", 5);
    }

    @Test
    public void standaloneStartReadsTheEngineOverTheUnixSocket() throws Exception {
        int port = StandIns.startEngine();
        // socat listens on /var/run/docker.sock and relays each client, in a forked copy, to the
        // engine's TCP port; unlink-early first removes any socket file already there. The test
        // needs socat installed and write access to /var/run.
        socat = new ProcessBuilder("socat", "UNIX-LISTEN:/var/run/docker.sock,fork,unlink-early",
                "TCP:127.0.0.1:" + port).inheritIO().start();
        // Gives socat time to create the socket before the monitor tries to connect.
        Thread.sleep(500);
        // The config gives no port, so the monitor is expected to reach the engine over the socket
        // and report port 0.
        start("com.ca.apm.microservices.docker.DockerMonitorTest", StandIns.config(null, 2));

        await(this::printed, "Connected to localhost at port 0", 30);
        await(this::printed, "POST /apm/appmap/ats/graph/store {\"graph\":{\"vertices\":[{\"id\":\"DOCKER:localhost:", 20);
        await(this::printed, "Agent Stats|Sustainability|DockerMonitor:Size of Metric Data Table = 4", 20);
    }

    /** Sets up the monitor's shared state as both starts do, and returns. */
    public static void main(String[] args) throws Exception {
        // configdir is the property that start() passes. main returns after setup, and the JVM
        // ends then only if no non-daemon thread is left running, which is what the last test
        // checks.
        StandIns.startAgent(Paths.get(System.getProperty("configdir")));
    }

    @Test
    public void aJvmThatSetUpTheMonitorCanEnd() throws Exception {
        start(StartTest.class.getName(), StandIns.config(StandIns.startEngine(), 2));
        // waitFor returns false if the child is still alive after 20 seconds; in both asserts the
        // printed output serves as the failure message.
        assertTrue(printed(), monitor.waitFor(20, TimeUnit.SECONDS));
        assertEquals(printed(), 0, monitor.exitValue());
    }
}
