/*
 * Points the monitor at a port where nothing listens and runs the poller, the metric creator and,
 * on a thread of its own, the error processor. It then expects these lines in the printed output:
 * a connection status, an error count of 3, an event named by the engine's /info URL, an
 * ErrorSnapshot trace, and finally an error count of 0.
 */
package com.ca.apm.microservices.docker;

import com.ca.apm.microservices.StandIns;
import org.junit.Test;

import java.net.ServerSocket;

import static com.ca.apm.microservices.StandIns.printed;

/**
 * The monitor's own health metrics when the Docker engine does not answer.
 */
public class SelfHealthTest {

    @Test
    public void failedEngineCallsAreCountedAndSentAsErrorSnapshots() throws Exception {
        // Port 0 lets the system pick a free port, and the socket closes at the end of the try, so
        // nothing listens there and every engine call to it fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        StandIns.recordOutput();
        StandIns.startAgent(StandIns.config(closedPort, 1));
        new DataPoller().run();
        new CreateSustainablityMetrics().run();
        new Thread(new ErrorProcessor()).start();

        String health = "Agent Stats|Sustainability|DockerMonitor:";
        StandIns.await(StandIns::printed, health + "API Connection Status = 1", 5);
        StandIns.await(StandIns::printed, health + "Total Errors = 3", 5);
        // AgentShim prints a queued event as "event", then its name, then its parameters, so this
        // line is an event whose name is the /info URL on the closed port.
        StandIns.await(StandIns::printed, "event http://localhost:" + closedPort + "/info {", 5);
        StandIns.await(StandIns::printed, "Trace Type=ErrorSnapshot", 5);
        StandIns.await(StandIns::printed, health + "Total Errors = 0", 5);
        ErrorProcessor.stop();
    }
}
