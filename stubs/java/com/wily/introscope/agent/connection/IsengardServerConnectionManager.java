// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's connection to its server, which is always up here: each observer added is told
// so at once.
package com.wily.introscope.agent.connection;

import com.wily.isengard.postoffice.PostOffice;

public class IsengardServerConnectionManager {
    private final ConnectedServer server = new ConnectedServer();

    public void addConnectionObserver(IServerConnectionNotification observer) {
        observer.connectionUp();
    }

    public ConnectedServer getConnectedServer() {
        return server;
    }

    public static class ConnectedServer {
        private final PostOffice postOffice = new PostOffice();

        public PostOffice getPostOffice() {
            return postOffice;
        }
    }
}
