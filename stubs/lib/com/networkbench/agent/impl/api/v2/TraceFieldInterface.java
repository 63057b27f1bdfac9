// Stand-in for the networkbench (Tingyun) agent: only the members this app calls; a marker with no members.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
