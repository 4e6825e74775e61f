/*
 * Drives the agent's server connection through up, down and up again. The file named by the
 * agent.server.down property is created to signal down and deleted to signal up. Each phase runs
 * the poller, the metric poster and the vertex creator once and inspects only what they printed.
 * While the connection is down, no metrics or POSTs appear. Once it is up again, the configuration
 * is posted and then metrics and vertices resume.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.StandIns;
import com.ca.apm.microservices.atc.CreateContainerVertex;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static com.ca.apm.microservices.StandIns.await;
import static com.ca.apm.microservices.StandIns.printed;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

/**
 * The agent's server connection going down and coming back, as the agent stand-in tells it.
 */
public class AgentConnectionTest {

    /**
     * Runs the three tasks in order on this thread, the poller first so the other two see fresh
     * tables. Returns only the output they added.
     */
    private static String pollAndReport() {
        int from = printed().length();
        new DataPoller().run();
        new PostMetricInformation().run();
        new CreateContainerVertex().run();
        return printed().substring(from);
    }

    @Test
    public void workPausesWhileTheServerIsDownAndStartsAgainWithTheConfiguration() throws Exception {
        // The file is only resolved here, not created, so the agent starts with the server up.
        Path down = Files.createTempDirectory("agent").resolve("server-down");
        System.setProperty("agent.server.down", down.toString());
        StandIns.recordOutput();
        StandIns.startAgent(StandIns.config(StandIns.startEngine(), 2));
        new Thread(new ErrorProcessor()).start();
        assertThat(pollAndReport(), containsString("POST /apm/appmap/ats/graph/store {\"graph\":{\"vertices\":["));

        Files.createFile(down);
        await(StandIns::printed, "Agent/EM Connection is down.", 5);
        await(StandIns::printed, "event Agent/EM connection is down {Error Message=Agent/EM connection is down", 5);
        String reported = pollAndReport();
        assertThat(reported, not(containsString("Docker|localhost")));
        assertThat(reported, not(containsString("POST")));

        int from = printed().length();
        Files.delete(down);
        await(() -> printed().substring(from), "Agent/EM Connection is up. Posting new Configuration", 5);
        await(() -> printed().substring(from), "POST /apm/appmap/ats/extension/configure {", 5);
        reported = pollAndReport();
        assertThat(reported, containsString("Docker|localhost:Total Containers = 3"));
        assertThat(reported, containsString("\"id\":\"DOCKER:localhost:shop_web_1\""));
        ErrorProcessor.stop();
    }
}
