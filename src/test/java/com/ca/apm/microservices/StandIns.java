package com.ca.apm.microservices;

import com.ca.apm.microservices.config.Util;
import com.ca.apm.microservices.docker.AgentConnection;
import com.ca.apm.microservices.docker.DockerMonitor;
import com.sun.net.httpserver.HttpServer;
import com.wily.introscope.agent.AgentShim;
import dockerstandin.DockerEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;
import java.util.stream.Stream;

import static org.junit.Assert.fail;

/**
 * Sets up the stand-ins for a test: the Docker engine on a copy of its sample folder, a copy of
 * the shipped settings pointed at it, and a record of what the agent stand-in prints.
 */
public class StandIns {
    public static Path engineFolder;
    public static HttpServer engine;
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    public static int startEngine() throws IOException {
        engineFolder = copy(Paths.get("stubs/docker"));
        engine = DockerEngine.start(0, engineFolder);
        return engine.getAddress().getPort();
    }

    /** The shipped settings, with this port (none: the unix socket) and polling interval. */
    public static Path config(Integer port, int interval) throws IOException {
        Path config = copy(Paths.get("config"));
        edit(config.resolve("docker.properties"), "docker.port=.*", port == null ? "" : "docker.port=" + port);
        edit(config.resolve("docker.properties"), "docker.interval.seconds=.*", "docker.interval.seconds=" + interval);
        return config;
    }

    /** Joins the agent, the settings and the server connection as the standalone start does. */
    public static void startAgent(Path config) throws Exception {
        System.setProperty("configdir", config.toString());
        DockerMonitor.agent = AgentShim.getAgent();
        DockerMonitor.logger = DockerMonitor.agent.IAgent_getModuleFeedback();
        Util.init(DockerMonitor.agent);
        new AgentConnection(DockerMonitor.agent).run();
    }

    public static Path container(String name) {
        return engineFolder.resolve("containers/" + (name.equals("web")
                ? "adb83d71c6f91a22ff873e82ef1791bf671abdd5b8f1384994112c09e2a63198"
                : "063c99d8362aa2a73da9f079040f04930ec26dd11d88fa8164bdb64aef2a3d28"));
    }

    public static void edit(Path file, String regex, String replacement) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Files.write(file, text.replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
    }

    private static Path copy(Path from) throws IOException {
        Path to = Files.createTempDirectory(from.getFileName().toString());
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, to.resolve(from.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return to;
    }

    /** From now on, what this JVM prints is also kept for printed() and await(). */
    public static void recordOutput() {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }
        }, true));
    }

    public static String printed() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Waits until the output holds the text, and returns the output. */
    public static String await(Supplier<String> output, String expected, int seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (output.get().contains(expected)) {
                return output.get();
            }
        }
        String text = output.get();
        fail("not printed within " + seconds + " s: " + expected + "\n--- output ends with:\n"
                + text.substring(Math.max(0, text.length() - 3000)));
        return null;
    }
}
