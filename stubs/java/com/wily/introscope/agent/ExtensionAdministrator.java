// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the folder the agent loads extensions from: -Dagent.extensions.dir, or none when unset.
package com.wily.introscope.agent;

import com.wily.util.io.ExtendedFile;

public class ExtensionAdministrator {
    public ExtendedFile getOptionalExtensionDirectory() {
        String dir = System.getProperty("agent.extensions.dir");
        return dir == null ? null : new ExtendedFile(dir);
    }
}
