package unnamed;

/**
 * A server host and the host that reaches the same server over IPv6.
 */
public class HostPair {
    public String host;
    public String hostV6;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostV6() {
        return hostV6;
    }

    public void setHostV6(String hostV6) {
        this.hostV6 = hostV6;
    }
}
