// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the name of the part of the program that logs a line.
package com.wily.util.feedback;

public class Module {
    private final String name;

    public Module(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
