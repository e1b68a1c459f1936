// Stand-in for the MPush client's session-storage interface, named by its obfuscated package
// k.p.a.k (the client is not served): where the client keeps its session between connections.
package k.p.a.k;

public interface d_2 {
    void saveSession(String sessionContext);

    String getSession();

    void clearSession();
}
