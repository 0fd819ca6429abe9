package app.proxy;

/** A proxy user and password; the authenticator turns them into a Proxy-Authorization header. */
public class ProxyAuth {
    public String user;
    public String password;

    public ProxyAuth(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
