package com.nk.huzhushe.Rdrd_Communication;

import com.nk.huzhushe.Rdrd_Communication.database.MessageBean;
import com.nk.huzhushe.Rdrd_Communication.interfaces.OnMessageListener;
import com.nk.huzhushe.Utils.RdrdTime;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP连接器
 */
public class RdrdConnection
{
    private String TAG = "RdrdConnection ";
    private String host = "";
    private int port = 8090;
    /**
     * True from connect() until disConnect() or the peer closes; gates every send and keeps the reader loop running.
     */
    public volatile boolean isWaiting;
    /** The client. */
    public Socket client;
    private DataInputStream reader;
    private DataOutputStream writer;

    private WaitThread waitThread;
    private List<OnMessageListener> listeners = new CopyOnWriteArrayList<OnMessageListener>();

    public RdrdConnection(String host, int port)
    {
        super();
        this.host = host;
        this.port = port;
    }

    /**
     * To server_init.
     *
     * @param msg the msg
     * @param type the type
     * @param from the from
     * @param content the content
     */
    public static void toServer_init(RdrdMessage msg, String type, String from, String content)
    {
        // Fills the given message in place. The recipient is always "Server" and sendTime is taken
        // at call time.
        msg.type = type;
        msg.from = from;
        msg.fromNick = "Client side";
        msg.fromAvatar = 1;
        msg.to = "Server";
        msg.content = content;
        msg.sendTime = RdrdTime.geTime();
    }

    /**
     * Adds the on message listener.
     *
     * @param l the l
     */
    public void addOnMessageListener(OnMessageListener l)
    {
        listeners.add(l);
    }

    /**
     * Connect.
     *
     * @throws IOException the IO exception
     */
    public void connect() throws IOException
    {
        // Streams must exist before the reader thread starts, because run() reads from reader
        // immediately.
        client = new Socket(host, port);
        reader = new DataInputStream(client.getInputStream());
        writer = new DataOutputStream(client.getOutputStream());
        // Set before start(), otherwise the loop in run() would exit at once.
        isWaiting = true;
        waitThread = new WaitThread();
        waitThread.start();
    }

    /**
     * Dis connect.
     *
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void disConnect() throws IOException
    {
        // Requires a prior connect(), since the fields are null until then. Closing the socket
        // makes a blocked readUTF throw; the loop stops once isWaiting is false.
        client.close();
        reader.close();
        writer.close();
        waitThread.interrupt();
        isWaiting = false;
    }

    /**
     * Removes the all message listeners.
     */
    public void removeAllMessageListener()
    {
        listeners.clear();
    }

    public void removeOnMessageListener(OnMessageListener l)
    {
        listeners.remove(l);
    }

    /**
     * Send message.
     *
     * @param msg the msg
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void sendMessage(String msg) throws IOException
    {
        // Before connect() or after disConnect() the message is dropped without error, and writer
        // is never touched while null.
        if (true == isWaiting)
        {
            // writeUTF prefixes a 2-byte length, so text over 65535 encoded bytes throws
            // UTFDataFormatException; the peer must read with readUTF framing.
            writer.writeUTF(msg);
        }
    }

    /**
     * Send message.
     *
     * @param msg the msg
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public void sendMessage(RdrdMessage msg) throws IOException
    {
        if (true == isWaiting)
        {
            writer.writeUTF(msg.toXML());
        }
    }

    public void sendMessage(MessageBean messageBean) throws IOException
    {
        if (true == isWaiting)
        {
            writer.writeUTF(messageBean.toXML());
        }
    }

    /**
     * Only connect() creates it, through the private constructor.
     */
    public class WaitThread extends Thread
    {

        private WaitThread()
        {
        }

        @Override
        public void run()
        {
            super.run();
            while (isWaiting)
            {
                try
                {
                    // Blocks until one whole length-prefixed frame arrives.
                    String msg = reader.readUTF();
                    // Every frame is parsed as RdrdMessage, whatever its type field.
                    RdrdMessage obj = (RdrdMessage) new RdrdMessage().fromXML(msg);
                    String protocol = obj.type;
                    // Callbacks run on this reader thread, not on the UI thread.
                    for (OnMessageListener l : listeners)
                    {
                        l.onReveive(obj);
                    }
                }
                catch (EOFException e)
                {
                    System.out.println(TAG + "EOFException");
                    isWaiting = false;
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    System.out.println(TAG + "IOException");
                    isWaiting = false;
                    e.printStackTrace();
                }
            }
        }
    }
}
