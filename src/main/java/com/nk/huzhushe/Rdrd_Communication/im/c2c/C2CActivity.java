/*
 * Chat screen for one partner. onCreate fills the list with the messages MLOC keeps for the
 * partner's id and then registers for received-message events. Sending saves the message in MLOC,
 * shows it at once and writes it to the shared RdrdConnection on a background thread. Each line is
 * the sender id, a full-width colon and the text, kept as strings in mLines behind an
 * ArrayAdapter.
 */
package com.nk.huzhushe.Rdrd_Communication.im.c2c;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Communication.MLOC;
import com.nk.huzhushe.Rdrd_Communication.RdrdConnection;
import com.nk.huzhushe.Rdrd_Communication.database.MessageBean;
import com.nk.huzhushe.Rdrd_Communication.utils.AEvent;
import com.nk.huzhushe.Rdrd_Communication.utils.IEventListener;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.widget.EnjoyshopToolBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;

/**
 * One-to-one chat over the socket channel with the account in extra "targetId": the messages kept
 * for it, new ones as AEVENT_C2C_REV_MSG brings them, and sending text.
 */
public class C2CActivity extends AppCompatActivity implements IEventListener {
    public EnjoyshopToolBar mToolBar;
    public EditText vEditText;
    public ListView vMsgList;
    public TextView vSendBtn;
    public TextView tVSelectImg;
    private String mTargetId;
    private final List<String> mLines = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2c);
        ButterKnife.bind(this);
        // The partner id serves as the conversation id, the toolbar title and the sender id that
        // received messages must match.
        mTargetId = getIntent().getStringExtra("targetId");
        // The sender is the signed-in user, as KeepLiveService fills it when it runs.
        if ("".equals(MLOC.userId) && EnjoyshopApplication.getUser_2() != null) {
            MLOC.userId = EnjoyshopApplication.getUser_2().getUsername();
        }
        mToolBar.setTitle(mTargetId);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mLines);
        vMsgList.setAdapter(mAdapter);
        for (MessageBean message : MLOC.getMessages(mTargetId)) {
            mLines.add(message.getFromId() + "：" + message.getMsg());
        }
        mAdapter.notifyDataSetChanged();
        vSendBtn.setOnClickListener(v -> sendText());
        // onDestroy undoes this registration; AEvent calls dispatchEvent on the main thread, so
        // the list can be changed directly there.
        AEvent.addListener("AEVENT_C2C_REV_MSG", this);
    }

    private void sendText() {
        String text = vEditText.getText().toString();
        // Blank or whitespace-only input sends nothing; a non-blank text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        vEditText.setText("");
        final MessageBean message = new MessageBean();
        message.setConversationId(mTargetId);
        // The time is month-day hour:minute with no year, formatted in the device's default zone.
        message.setTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        message.setMsg(text);
        message.setFromId(MLOC.userId);
        // The message is saved and shown before sending, so it stays in the history even if there
        // is no connection or the write fails.
        MLOC.saveMessage(message);
        mLines.add(message.getFromId() + "：" + text);
        mAdapter.notifyDataSetChanged();
        final RdrdConnection conn = EnjoyshopApplication.getMyConn();
        if (conn != null) {
            // The socket write runs off the main thread because Android forbids network calls
            // there; failures are only printed.
            new Thread(() -> {
                try {
                    conn.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void dispatchEvent(String event, boolean success, Object data) {
        // data is cast without a check, so this event must carry a MessageBean.
        MessageBean message = (MessageBean) data;
        // Only messages from the open partner are shown; messages from anyone else are ignored
        // here.
        if (mTargetId != null && mTargetId.equals(message.getFromId())) {
            mLines.add(message.getFromId() + "：" + message.getMsg());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        AEvent.removeListener("AEVENT_C2C_REV_MSG", this);
        super.onDestroy();
    }
}
