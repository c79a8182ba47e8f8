package com.midalix.midalix.settings.networkspeedtest;

import java.io.Serializable;

/**
 * One mining server address of a coin ("alladdrs", read by MultiHolder kind 3): the group title it
 * belongs to and the address, "host:port" optionally followed by a note in brackets. latency is the
 * average TCP connect time in ms once tested (0 not tested yet, negative unreachable).
 */
public class ServerAddress implements Serializable {
    public String title;
    public String address;
    /** The first address of its group; its row shows the group title. */
    public boolean primary;
    public long latency;
    public boolean testFinished;
    public boolean testFailed;
    /** The fastest address of the last test. */
    public boolean preferred;

    public String getAddress() {
        return address;
    }
}
