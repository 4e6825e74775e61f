package com.ca.apm.networkdiscovery;

import com.ca.apm.microservices.StandIns;
import com.ca.apm.microservices.atc.CreateContainerVertex;
import com.ca.apm.microservices.docker.ContainerFlow;
import com.ca.apm.microservices.docker.DataPoller;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

/**
 * Container flow on the Docker stand-in's two running containers, whose addresses 127.0.0.2 (web)
 * and 127.0.0.3 (api) are given to real sockets of this JVM, and whose process is this JVM.
 */
public class ContainerFlowTest {

    private static ServerSocket listen(String address) throws Exception {
        // Port 0 takes a free port and 5 is the backlog; on Linux every 127.x.x.x address reaches
        // the loopback interface, so these binds need no setup.
        return new ServerSocket(0, 5, InetAddress.getByName(address));
    }

    private static Socket call(String from, ServerSocket to) throws Exception {
        Socket socket = new Socket();
        // Binding before connect fixes the connection's local address, so the call appears to come
        // from the container that owns the address given as from.
        socket.bind(new InetSocketAddress(from, 0));
        socket.connect(to.getLocalSocketAddress());
        return socket;
    }

    @Test
    public void callsBetweenContainersAndToOutsideArePostedAsEdges() throws Exception {
        StandIns.recordOutput();
        StandIns.startAgent(StandIns.config(StandIns.startEngine(), 2));
        // On Linux /proc/self links to this process's pid directory, so the link text is the pid.
        String pid = Files.readSymbolicLink(Paths.get("/proc/self")).toString();
        for (String container : new String[] {"web", "api"}) {
            // Replaces each container's recorded Pid with this JVM's, so the sockets opened below
            // count as both containers' own.
            StandIns.edit(StandIns.container(container).resolve("json.json"), "\"Pid\": \\d+", "\"Pid\": " + pid);
        }
        ServerSocket api = listen("127.0.0.3");
        ServerSocket gateway = listen("127.0.0.1");
        ServerSocket outside = listen("127.0.0.5");
        call("127.0.0.2", api);
        call("127.0.0.2", gateway);
        call("127.0.0.2", outside);
        new DataPoller().run();
        new CreateContainerVertex().run();

        new Thread(new ContainerFlow()).start();
        String web = "\"DOCKER:localhost:shop_web_1\"";
        String posted = StandIns.await(StandIns::printed, "\"edges\":[{", 10);
        // Cuts the output back to the last POST before the first edges list, so the checks below
        // see that post and everything printed after it.
        posted = posted.substring(posted.lastIndexOf("POST", posted.indexOf("\"edges\":[{")));
        assertThat(posted, containsString("{\"source\":" + web + ",\"target\":\"DOCKER:localhost:shop_api_1\""));
        assertThat(posted, containsString("{\"source\":" + web + ",\"target\":\"127.0.0.5\""));
        assertThat(posted, containsString("\"vertices\":[{\"id\":\"127.0.0.5\",\"attributes\":{\"name\":\"127.0.0.5\"}}]"));
        assertThat(posted, not(containsString("{\"source\":\"DOCKER:localhost:shop_api_1\"")));
        assertThat(posted, not(containsString("127.0.0.1")));
    }
}
