package bd;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import okhttp3.Credentials;

/**
 * Two static library classes that R8 merged under one name: okhttp3.Credentials (a) and
 * org.jsoup.select.NodeTraversor (e).
 */
public final class b_2 {
    private b_2() {
    }

    /** Credentials.basic(String, String) */
    public static String a(String username, String password) {
        return Credentials.basic(username, password);
    }

    /** NodeTraversor.traverse(NodeVisitor, Node) */
    public static void e(NodeVisitor visitor, Node root) {
        NodeTraversor.traverse(visitor, root);
    }
}
