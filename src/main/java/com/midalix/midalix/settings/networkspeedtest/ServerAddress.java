package com.midalix.midalix.settings.networkspeedtest;

/**
 * One mining server address of a coin ("alladdrs"): the group title it belongs to and the
 * address, "host:port" optionally followed by a note in brackets. latency is the average TCP
 * connect time in ms once tested (0 not tested yet, negative failed).
 */
public class ServerAddress {
    public final String title;
    public final String address;
    /** The first address of its group; its row shows the group title. */
    public final boolean primary;
    public long latency;
    public boolean testFinished;
    /** The fastest address of the last test. */
    public boolean fastest;

    public ServerAddress(String title, String address, boolean primary) {
        this.title = title;
        this.address = address;
        this.primary = primary;
    }

    public String getAddress() {
        return address;
    }
}
