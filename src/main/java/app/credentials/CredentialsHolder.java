package app.credentials;

/** A proxy user and password; the authenticator turns them into a Proxy-Authorization header. */
public class CredentialsHolder {
    public String user;
    public String password;

    public CredentialsHolder(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
