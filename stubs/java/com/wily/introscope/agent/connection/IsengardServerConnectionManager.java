// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's connection to its server. It keeps the observers it is given, and each is told at
// once that the connection is up. With -Dagent.server.down=<file>, the connection is down while
// that file exists: it looks once a second, and tells every observer connectionDown() when the
// file appears and connectionUp() when it is gone. Unset, the connection stays up.
package com.wily.introscope.agent.connection;

import com.wily.isengard.postoffice.PostOffice;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IsengardServerConnectionManager {
    private final ConnectedServer server = new ConnectedServer();
    private final List<IServerConnectionNotification> observers = new CopyOnWriteArrayList<>();

    public IsengardServerConnectionManager() {
        String downFile = System.getProperty("agent.server.down");
        if (downFile != null) {
            Thread watcher = new Thread(() -> watch(new File(downFile)), "agent-server-connection");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    private void watch(File downFile) {
        boolean up = true;
        while (true) {
            if (up == downFile.exists()) {
                up = !up;
                for (IServerConnectionNotification observer : observers) {
                    if (up) {
                        observer.connectionUp();
                    } else {
                        observer.connectionDown();
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void addConnectionObserver(IServerConnectionNotification observer) {
        observers.add(observer);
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
