package stubserver;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the server side of the app's push socket (RdrdConnection, port 8090): frames are
 * DataOutputStream.writeUTF strings holding XStream XML of RdrdMessage (root element
 * "RdrdMessage"; fields type, from, fromNick, to, content, sendTime, fromAvatar). On connect the
 * server sends "login" with a connection token; HeartManageLogin?username&back=token binds the
 * connection to the user, who then gets "heartdection" (for each HeartBeat), "newchatmessage"
 * and "messagerecall" frames. Frames the app writes are read with the same codec and logged; a
 * MessageBean (C2CActivity's one-to-one text) is kept in the table "c2c".
 */
public class Push {

    /** Same fields, in the same order, as com.nk.huzhushe.Rdrd_Communication.RdrdMessage. */
    public static class Frame {
        public String type = null, from = null, fromNick = null, to = null, content = null,
                sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        public int fromAvatar = 1;
    }

    public static String encode(Frame f) {
        XStream x = new XStream();
        x.alias("RdrdMessage", Frame.class);
        return x.toXML(f);
    }

    public static Frame decode(String xml) {
        XStream x = new XStream();
        x.addPermission(NoTypePermission.NONE);
        x.addPermission(NullPermission.NULL);
        x.addPermission(PrimitiveTypePermission.PRIMITIVES);
        x.allowTypes(new Class[]{Frame.class, String.class});
        x.alias("RdrdMessage", Frame.class);
        return (Frame) x.fromXML(xml);
    }

    private final ServerSocket server;
    private final Store store;
    private final AtomicInteger seq = new AtomicInteger();
    private final Map<String, Conn> byToken = new ConcurrentHashMap<>();
    private final Map<String, Conn> byUser = new ConcurrentHashMap<>();

    private class Conn {
        final Socket socket;
        final DataOutputStream out;
        final String token = "conn" + seq.incrementAndGet();

        Conn(Socket s) throws IOException {
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
        }

        synchronized void send(String type, String content) {
            Frame f = new Frame();
            f.type = type;
            f.from = "Server";
            f.fromNick = "Server side";
            f.to = token;
            f.content = content;
            try {
                out.writeUTF(encode(f));
                out.flush();
            } catch (IOException e) {
                drop(this);
            }
        }
    }

    Push(int port, Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, java.net.InetAddress.getByName(StubServer.HOST));
        StubServer.daemon("stubserver-push", () -> {
            while (!server.isClosed()) {
                try {
                    Conn c = new Conn(server.accept());
                    byToken.put(c.token, c);
                    StubServer.daemon("stubserver-push-" + c.token, () -> read(c));
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * The app adds its listeners just after connect() returns, so the greeting waits a moment to
     * find them in place.
     */
    private void read(Conn c) {
        try {
            Thread.sleep(300);
            c.send("login", c.token);
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                String xml = in.readUTF();
                if (xml.startsWith("<MessageBean>")) {
                    keepC2c(xml);
                    continue;
                }
                Frame f = decode(xml);
                StubServer.log("push frame from " + c.token + ": " + f.type + " " + f.content);
            }
        } catch (Exception e) {
            drop(c);
        }
    }

    /** Same fields as com.nk.huzhushe.Rdrd_Communication.database.MessageBean, which C2CActivity writes. */
    public static class C2c {
        public String conversationId, time, msg, fromId;
    }

    /** Keeps a one-to-one message in the table "c2c"; the app reads no such frame, so none is passed on. */
    private void keepC2c(String xml) {
        XStream x = new XStream();
        x.addPermission(NoTypePermission.NONE);
        x.addPermission(NullPermission.NULL);
        x.allowTypes(new Class[]{C2c.class, String.class});
        x.alias("MessageBean", C2c.class);
        C2c m = (C2c) x.fromXML(xml);
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("conversationId", m.conversationId);
        o.addProperty("fromId", m.fromId);
        o.addProperty("msg", m.msg);
        o.addProperty("time", m.time);
        store.table("c2c").add(o);
        StubServer.log("push c2c message to " + m.conversationId + ": " + m.msg);
    }

    private void drop(Conn c) {
        byToken.remove(c.token);
        byUser.values().remove(c);
        try { c.socket.close(); } catch (IOException e) { }
    }

    /** Binds the connection that got token to username; false if no such connection is open. */
    public boolean bind(String username, String token) {
        Conn c = byToken.get(token);
        if (c == null) return false;
        byUser.put(username, c);
        return true;
    }

    /** Sends one frame to the user's bound connection; false if the user has none. */
    public boolean send(String username, String type, String content) {
        Conn c = byUser.get(username);
        if (c == null) return false;
        c.send(type, content);
        return true;
    }

    void close() {
        try { server.close(); } catch (IOException e) { }
        for (Conn c : byToken.values()) drop(c);
    }
}
