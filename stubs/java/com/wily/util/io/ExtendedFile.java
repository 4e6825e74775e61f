// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// a file path.
package com.wily.util.io;

import java.io.File;

public class ExtendedFile extends File {
    public ExtendedFile(String path) {
        super(path);
    }
}
