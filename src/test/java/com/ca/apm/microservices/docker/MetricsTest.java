/*
 * Starts one engine, settings with a 2 s polling interval and the agent once for all tests. Each
 * test then runs DataPoller, the reporters or the vertex creator directly on the test thread and
 * checks what they print or leave in DockerMonitor.gMetricDataTable. After each test, api's
 * stats.json is put back from stubs/docker. Other edits, such as web's stats or the container
 * list, stay in the copied engine folder for later tests.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.StandIns;
import com.ca.apm.microservices.atc.CreateContainerVertex;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import static com.ca.apm.microservices.StandIns.printed;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

/**
 * The scheduled tasks, each run once as the schedule runs it, on one host of the Docker stand-in.
 */
public class MetricsTest {

    @BeforeClass
    public static void startAgent() throws Exception {
        StandIns.recordOutput();
        StandIns.startAgent(StandIns.config(StandIns.startEngine(), 2));
    }

    private static String report() {
        int from = printed().length();
        new PostMetricInformation().run();
        new ReportPerIntervalMetrics().run();
        return printed().substring(from);
    }

    /** The sample's stats of "api", for the tests that edit them. */
    private static Path apiStats() {
        return StandIns.container("api").resolve("stats.json");
    }

    @After
    public void restoreApiStats() throws Exception {
        // Maps the api stats file in the temporary copy to the same relative path under
        // stubs/docker and copies that file over it, undoing any edit a test made.
        Path shipped = Paths.get("stubs/docker").resolve(StandIns.engineFolder.relativize(apiStats()).toString());
        Files.copy(shipped, apiStats(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The metric table of the sample container "web" or "api". */
    private static ConcurrentHashMap<String, MetricDetails> metricsOf(String name) {
        // Tables are keyed by the full container id, which is the name of the container's folder
        // in the sample.
        return DockerMonitor.gMetricDataTable.get(StandIns.container(name).getFileName().toString()).getMetrics();
    }

    @Test
    public void hostAndContainerMetricsFollowTheEngine() throws Exception {
        new DataPoller().run();
        String reported = report();
        assertThat(reported, containsString("Docker|localhost:Total Containers = 3"));
        assertThat(reported, containsString("Docker|localhost:Running Containers = 2"));
        assertThat(reported, containsString("Docker|localhost:Server Version = 24.0.7"));
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Status Value = 7"));
        assertThat(reported, containsString("Docker|localhost|shop_migrate_1:Status Value = 1"));
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Memory Usage = 52428800"));
        // Memory % is usage over limit times 100, to three decimals. 52428800 / 1073741824 gives
        // 4.883, and doubling usage to 104857600 below gives 9.766.
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Memory % = 4.883"));
        assertThat(reported, containsString("Docker|localhost|shop_api_1:Packets Received = 3000"));

        Path stats = StandIns.container("web").resolve("stats.json");
        StandIns.edit(stats, "\"usage\": 52428800", "\"usage\": 104857600");
        StandIns.edit(stats, "\"rx_packets\": 1500", "\"rx_packets\": 1700");
        StandIns.edit(stats, "\"total_usage\": 1500000000", "\"total_usage\": 2500000000");
        Thread.sleep(300);
        new DataPoller().run();
        reported = report();
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Memory Usage = 104857600"));
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Memory % = 9.766"));
        assertThat(reported, containsString("Docker|localhost|shop_web_1:Packets Received = 1700"));
        assertThat(reported, containsString("Docker|localhost|shop_web_1:CPU % = "));
    }

    @Test
    public void metricsNotReadForFourIntervalsAreUntracked() throws Exception {
        new DataPoller().run();
        assertThat(report(), not(containsString("untrack Docker|localhost|shop_api_1:Memory Usage")));
        // 8100 ms is just over four 2 s intervals with no poll in between, so api's Memory Usage
        // is now stale while Version must stay tracked.
        Thread.sleep(8100);
        String reported = report();
        assertThat(reported, containsString("untrack Docker|localhost|shop_api_1:Memory Usage"));
        assertThat(reported, not(containsString("untrack Docker|localhost:Version")));
    }

    @Test
    public void vertexOfEachContainerIsPostedAgainOnlyWhenItChanges() throws Exception {
        new DataPoller().run();
        int from = printed().length();
        new CreateContainerVertex().run();
        String posted = printed().substring(from);
        assertThat(posted, containsString("POST /apm/appmap/ats/graph/store {\"graph\":{\"vertices\":["));
        assertThat(posted, containsString("\"id\":\"DOCKER:localhost:shop_migrate_1\""));
        assertThat(posted, containsString("\"docker_ipaddress\":\"127.0.0.2\""));
        assertThat(posted, containsString("\"docker_container_application\":\"shop\""));
        assertThat(posted, containsString("\"docker_host_region\":\"lab\""));
        assertThat(posted, containsString("\"app_env\":\"demo\""));

        // Changing one image in the container list changes one vertex. The second post therefore
        // holds the new image and no shop_api_1 vertex, which is unchanged.
        StandIns.edit(StandIns.engineFolder.resolve("containers/json.json"), "nginx:1.25", "nginx:1.26");
        new DataPoller().run();
        from = printed().length();
        new CreateContainerVertex().run();
        posted = printed().substring(from);
        assertThat(posted, containsString("\"docker_image\":\"nginx:1.26\""));
        assertThat(posted, not(containsString("shop_api_1")));
    }

    @Test
    public void metricsUnderLabelPathsAddUpPerPod() throws Exception {
        new DataPoller().run();
        long web = (Long) metricsOf("web").get("Packets Received").getValue();
        long api = (Long) metricsOf("api").get("Packets Received").getValue();
        int from = printed().length();
        // Segments in angle brackets take the container's label values. web and api share project
        // shop and container number 1, so the pod level adds their Packets Received.
        new PostAttributeBasedMetric("Docker", "Apps", "<com.docker.compose.project>", "Pods",
                "<com.docker.compose.container-number>", "Containers", "<com.docker.compose.service>").run();
        String reported = printed().substring(from);
        assertThat(reported, containsString("Docker|Apps|shop|Pods|1|Containers|web:Packets Received = " + web));
        assertThat(reported, containsString("Docker|Apps|shop|Pods|1:Packets Received = " + (web + api)));
        assertThat(reported, containsString("POST /apm/appmap/ats/graph/store {\"graph\":{\"vertices\":[{\"id\":\"DOCKER@@@@@1\""));
    }

    @Test
    public void eachContainerKeepsItsOwnStatsWhenPolledTogether() {
        for (int pass = 0; pass < 50; pass++) {
            for (MetricDataTable table : DockerMonitor.gMetricDataTable.values()) {
                // Removing both metrics on every pass makes DataPoller fill them again each time.
                // Any mixing of containers polled together would then show as another container's
                // limit or hostname. The expected hostname is the first 12 characters of the id.
                table.getMetrics().remove("Memory Limit");
                table.getMetrics().remove("Hostname");
            }
            new DataPoller().run();
            for (String name : new String[] {"web", "api"}) {
                String id = StandIns.container(name).getFileName().toString();
                ConcurrentHashMap<String, MetricDetails> metrics = metricsOf(name);
                assertEquals(name + " in pass " + pass, 1073741824L, metrics.get("Memory Limit").getValue());
                assertEquals(name + " in pass " + pass, id.substring(0, 12), metrics.get("Hostname").getValue());
            }
        }
    }

    @Test
    public void cpuPercentCoversTheLastInterval() throws Exception {
        // Each pair is {container total_usage, host system_cpu_usage} in ns. Between the last two
        // samples the container gains 0.5e9 and the host 10e9, so 0.5/10 × 2 CPUs × 100 = 10.0.
        // The first interval would give 20.0, so only the last interval may count.
        long[][] samples = {{1500000000L, 100000000000L}, {2500000000L, 110000000000L}, {3000000000L, 120000000000L}};
        for (long[] sample : samples) {
            StandIns.edit(apiStats(), "\"total_usage\": \\d+", "\"total_usage\": " + sample[0]);
            // The regex drops any earlier system_cpu_usage before online_cpus and inserts the new
            // one, so the key appears exactly once.
            StandIns.edit(apiStats(), "(\"system_cpu_usage\": \\d+, )?\"online_cpus\"",
                    "\"system_cpu_usage\": " + sample[1] + ", \"online_cpus\"");
            new DataPoller().run();
        }
        // 0.5 s of CPU time in the last 10 s on 2 CPUs.
        assertEquals(10.0, metricsOf("api").get("CPU %").getValue());
    }

    @Test
    public void memoryAndNetworkFollowEverySample() throws Exception {
        Locale locale = Locale.getDefault();
        // The test runs under Locale.GERMANY, whose decimal separator is a comma, to show the
        // percentages still come out as the expected doubles. The finally block restores the
        // locale for other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            StandIns.edit(apiStats(), "\"usage\": \\d+", "\"usage\": 268435456");
            new DataPoller().run();
            // 268435456 of the 1073741824 limit is 25.0 %.
            assertEquals(25.0, metricsOf("api").get("Memory %").getValue());

            // With a limit of 0 the usage is still stored, and Memory % is 0.0.
            StandIns.edit(apiStats(), "\"limit\": \\d+", "\"limit\": 0");
            StandIns.edit(apiStats(), "\"usage\": \\d+", "\"usage\": 52428800");
            new DataPoller().run();
            assertEquals(52428800L, metricsOf("api").get("Memory Usage").getValue());
            assertEquals(0.0, metricsOf("api").get("Memory %").getValue());

            // Removing percpu_usage checks that a sample without per-CPU figures still updates
            // memory and network.
            StandIns.edit(apiStats(), "\"percpu_usage\": \\[[^\\]]*\\],", "");
            StandIns.edit(apiStats(), "\"usage\": \\d+", "\"usage\": 104857600");
            StandIns.edit(apiStats(), "\"rx_packets\": \\d+", "\"rx_packets\": 3500");
            new DataPoller().run();
            assertEquals(104857600L, metricsOf("api").get("Memory Usage").getValue());
            assertEquals(3500L, metricsOf("api").get("Packets Received").getValue());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void metricsAlreadyStaleWhenFirstReportedAreUntracked() throws Exception {
        new DataPoller().run();
        // Metrics stored with an access time just over four 2 s intervals ago must be untracked on
        // their first report, both perinterval and numeric ones. The trailing newline in the check
        // keeps "Load" from matching "Load (rounded)".
        long fourIntervalsAgo = System.currentTimeMillis() - 8100;
        metricsOf("api").put("Restarts", new MetricDetails(2L, "perinterval", fourIntervalsAgo));
        metricsOf("api").put("Load", new MetricDetails(0.5, "perinterval", fourIntervalsAgo));
        metricsOf("api").put("Threads", new MetricDetails(12, "numeric", fourIntervalsAgo));
        String reported = report();
        for (String name : new String[] {"Restarts", "Load", "Load (rounded)", "Threads"}) {
            assertThat(reported, containsString("untrack Docker|localhost|shop_api_1:" + name + "\n"));
        }
    }
}
