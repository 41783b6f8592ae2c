/*
 * Acts as the app's Application object, which sets itself up at startup and hands out shared state
 * through static getters. onCreate records the instance and the application context first, then
 * configures the image picker, the sticker image loader and the API client interceptor. It then
 * restores the saved user and builds the local DatabaseService. Instance setters such as putUser,
 * putSysLogin and setMyConn write static fields, so every caller sees the same user, login and
 * connection. As the RongIMClient receive listener, onReceived turns contact, contact-deletion and
 * group notifications into changes to the local friend and group tables, followed by named
 * broadcasts that tell screens to refresh.
 */
package com.nk.huzhushe.Rdrd_Mall;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.ImageView;

import com.nk.huzhushe.Rdrd_Communication.RdrdConnection;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Rdrd_Mall.data.dao.DaoMaster;
import com.nk.huzhushe.Rdrd_Mall.data.dao.DaoSession;
import com.nk.huzhushe.Rdrd_Mall.utils.UserLocalData;
import com.nk.huzhushe.Rdrd_Mall.widget.CornersTransform;
import com.nk.huzhushe.Rdrd_Sqlite3.DatabaseService;
import com.nk.huzhushe.fywechat.app.base.BaseApp;
import com.nk.huzhushe.fywechat.db.DBManager;
import com.nk.huzhushe.fywechat.db.model.Friend;
import com.nk.huzhushe.fywechat.db.model.Groups;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.JsonMananger;
import com.nk.huzhushe.fywechat.model.cache.UserCache;
import com.nk.huzhushe.fywechat.model.data.GroupNotificationMessageData;
import com.nk.huzhushe.fywechat.model.message.DeleteContactMessage;
import com.nk.huzhushe.fywechat.model.message.RedPacketMessage;
import com.nk.huzhushe.fywechat.model.response.ContactNotificationMessageData;
import com.nk.huzhushe.fywechat.util.LogUtils;
import com.nk.huzhushe.fywechat.util.PinyinUtils;
import com.nk.huzhushe.fywechat.util.UIUtils;
import com.nk.huzhushe.imagepicker.view.CropImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.GroupNotificationMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AuthInterceptor;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nk.huzhushe.imagepicker.ImagePicker;
import com.nk.huzhushe.imagepicker.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONException;
import com.google.gson.JsonParseException;
import com.bumptech.glide.request.RequestOptions;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import unnamed.StickerResources;

/**
 * Many fields are static but are assigned through instance methods, so they hold one value for the
 * whole process rather than one per object.
 */
public class EnjoyshopApplication extends BaseApp implements RongIMClient.OnReceiveMessageListener{
    public static String UsableUrl = "";
    private static EnjoyshopApplication mInstance;
    public static User  user;
    private static Sys_login sl;
    private static DaoSession mDaoSession;
    private static DatabaseService dbService;
    /**
     * Holds an Intent set by putIntent until jumpToTargetActivity launches it once and clears it.
     */
    private Intent intent;
    /**
     * Used only as a prefix for console output.
     */
    private String TAG = "EnjoyshopApplication ";
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper mHelper;
    public static RdrdConnection myConn;
    public static Context sContext;
    public Vibrator mVibrator;
    /**
     * Returns the same object as getInstance; both are null until onCreate has run.
     */
    public static EnjoyshopApplication getApplication() {
        return mInstance;
    }

    /**
     * Finds the name of the running process by matching this process's pid against the running app
     * processes, and returns null when none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Assigned only by setDatabase, so it stays null until that method has run.
     */
    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
    /**
     * Created in onCreate, so it is null before startup finishes.
     */
    public static DatabaseService getDbService() {
        return dbService;
    }

    public static EnjoyshopApplication getInstance() {
        return mInstance;
    }
    public static RdrdConnection getMyConn() {
        return myConn;
    }

    public static Sys_login getSysLogin() {
        return sl;
    }


    public static User getUser_2(){return user;}

    /**
     * Configures the shared ImagePicker singleton: multi-select of up to three images, no camera
     * button and no cropping, and its own loader to draw thumbnails.
     */
    private void initImagePicker(){
        //图片选择器初始化
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                // Each thumbnail is drawn with rounded corners of radius 20 through
                // CornersTransform.
                RequestOptions options = new RequestOptions().transform(new CornersTransform(20));
                // Uses the application context from BaseApp rather than the calling activity, and
                // turns the raw file path into a file URI string before loading.
                Glide.with(BaseApp.getContext())
                        .load(Uri.parse("file://" + path).toString())
                        .apply(options)
                        .into(imageView);

            }
            // Left empty, so the picker's request to clear the memory cache does nothing here.
            @Override
            public void clearMemoryCache() {

            }
        });
        //显示拍照按钮
        imagePicker.setShowCamera(false);
        //允许裁剪
        imagePicker.setCrop(false);
        //是否多选
        imagePicker.setMultiMode(true);
        //选中数量限制
        imagePicker.setSelectLimit(3);
        //设置裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        //保存文件的宽度。单位像素
        imagePicker.setOutputWidth(800);
        //保存文件的高度。单位像素
        imagePicker.setOutputHeight(800);
        //裁剪框的宽度。单位像素
        imagePicker.setFocusWidth(1000);
        //裁剪框的高度。单位像素
        imagePicker.setFocusHeight(1000);
    }
    /**
     * Initialises the IM client only in the app's main process or in the process named
     * io.rong.push. The receive listener and the custom message types are registered in every
     * process that calls this method.
     */
    private void initRongCloud() {
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongIMClient.init(this);
        }
        RongIMClient.setOnReceiveMessageListener(this);

        /**
         * 注册自定义消息
         */
        try {
            // Both types share one try block, so if registering the first one throws, the second
            // is never registered and the error is only printed.
            RongIMClient.registerMessageType(RedPacketMessage.class);
            RongIMClient.registerMessageType(DeleteContactMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears both the in-memory user and the copy stored by UserLocalData, along with the token,
     * so initUser will then restore nothing.
     */
    public void clearUser() {
        this.user = null;
        UserLocalData.clearUser(this);
        UserLocalData.clearToken(this);
    }

    private void initRedPacket() {
    }

    public Intent getIntent() {
        return intent;
    }


    /**
     * Reads the token from local storage on every call rather than caching it in a field.
     */
    public String getToken() {
        return UserLocalData.getToken(this);
    }

    /**
     * Copies the stored user into the static field, so the session survives a process restart.
     */
    public void initUser() {
        System.out.println(TAG+"initUser");
        this.user =  UserLocalData.getUser(this);
    }

    /**
     * Expects putIntent to have been called first. The intent is nulled after it starts, so a
     * second call will not launch the same screen again.
     */
    public void jumpToTargetActivity(Context context) {
        context.startActivity(intent);
        intent = null;
    }

    @Override
    public void onCreate() {
        // mInstance is set right after super.onCreate, before any other setup, so the static
        // getters used during the later setup steps already return this object.
        super.onCreate();
        mInstance = this;
        sContext = getApplicationContext();
        initImagePicker();
        // The lambda captures this one options object, so every sticker image uses the AUTOMATIC
        // disk cache strategy.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        StickerResources.initWithLoader(this, (context, url, imageView) ->
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(imageView)
        );
        // Adds an AuthInterceptor to the shared ApiClient so its requests pass through it.
        ApiClient.getInstance().addInterceptor(new AuthInterceptor());
        // Runs before the database service is created, so only UserLocalData storage is used to
        // restore the user.
        initUser();
        //初始化本地数据
        dbService = new DatabaseService(getApplicationContext());
        //初始化震动
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println(TAG+"EnjoyshopApplication init end");
    }

    /**
     * Sorts each incoming IM message by content type and updates local data and screens. It
     * returns false on every path, including the early exits.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ContactNotificationMessage) {
            final ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
            // A friend request only lights the red-dot badge. Every other contact operation is
            // treated as an accepted contact and adds the sender as a friend.
            if (contactNotificationMessage.getOperation().equals("Request")) {
                BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("update_red_dot");
            } else {
                ContactNotificationMessageData bean = null;
                // The extra field holds JSON. If it fails to parse, the method returns at once and
                // sends no broadcast.
                try {
                    bean = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), ContactNotificationMessageData.class);

                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }

                if (bean != null) {

                    // A sender who is already a friend is not saved again and triggers no
                    // broadcast.
                    if (DBManager.getInstance().isMyFriend(contactNotificationMessage.getSourceUserId())) {
                        return false;
                    }
                    // The sender's nickname fills both name slots, and its pinyin fills both
                    // pinyin slots, presumably for sorting and search.
                    Friend friend = new Friend(contactNotificationMessage.getSourceUserId(),
                            bean.getSourceUserNickname(), null, bean.getSourceUserNickname(), null, null, null, null, PinyinUtils.getPinyin(bean.getSourceUserNickname()), PinyinUtils.getPinyin(bean.getSourceUserNickname()));
                    DBManager.getInstance().saveOrUpdateFriend(friend);
                    BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("update_friend");
                    BroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast("update_red_dot");
                }
            }
        } else if (messageContent instanceof DeleteContactMessage) {
            // Deleting a contact runs a chain of callbacks: fetch the private conversation, clear
            // its messages, then remove it and refresh the conversation list. A failure at any
            // step silently ends the chain.
            String sourceId = ((DeleteContactMessage) messageContent).getContact_id();

            final String contact_id = sourceId;
            RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, contact_id, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    RongIMClient.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, contact_id, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean success) {
                            RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, contact_id, null);
                            BroadcastManager.getInstance(getContext()).sendBroadcast("update_conversations");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
            //删除本地好友列表的数据
            DBManager.getInstance().deleteFriendById(contact_id);
            BroadcastManager.getInstance(getContext()).sendBroadcast("update_friend");

        } else if (messageContent instanceof GroupNotificationMessage) {
            GroupNotificationMessage contactNotificationMessage = (GroupNotificationMessage) messageContent;
            // For group notifications the group id comes from the message's target id, not from
            // the JSON payload.
            final String groupsId = message.getTargetId();
            try {
                GroupNotificationMessageData object = null;
                final String myUserId = UserCache.getId();
                try {
                    // jsonToBean catches its own parse errors and returns a data object whose
                    // fields are filled only up to the point of failure.
                    object = jsonToBean(contactNotificationMessage.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For Create and Add, the group and its members are passed to DBManager's
                // getGroups and getGroupMember.
                if (contactNotificationMessage.getOperation().equals("Create")) {
                    DBManager.getInstance().getGroups(groupsId);
                    DBManager.getInstance().getGroupMember(groupsId);

                } else if (contactNotificationMessage.getOperation().equals("Dismiss")) {
                    handleGroupDismiss(groupsId);

                } else if (contactNotificationMessage.getOperation().equals("Kicked")) {
                    if (object != null) {
                        List<String> target = object.getTargetUserIds();
                        if (target != null) {
                            // The conversation is removed only if this user's own id is among
                            // those kicked. Other members are simply dropped from the local member
                            // table below.
                            for (String id : target) {
                                if (myUserId.equals(id))
                                    RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            LogUtils.sf("Conversation remove successfully.");
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                            }
                        }
                        List<String> target1 = object.getTargetUserIds();
                        // Every kicked id is removed from the local members, including this user's
                        // own id.
                        DBManager.getInstance().deleteGroupMembers(groupsId, target1);
                    }
                } else if (contactNotificationMessage.getOperation().equals("Add")) {
                    DBManager.getInstance().getGroups(groupsId);
                    DBManager.getInstance().getGroupMember(groupsId);

                } else if (contactNotificationMessage.getOperation().equals("Quit")) {
                    if (object != null) {
                        List<String> target = object.getTargetUserIds();
                        DBManager.getInstance().deleteGroupMembers(groupsId, target);
                    }

                } else if (contactNotificationMessage.getOperation().equals("Rename")) {
                    // Rename broadcasts update_conversations here and again after the branch
                    // chain, so that broadcast is sent twice.
                    if (object != null) {
                        String group_name = object.getTargetGroupName();
                        DBManager.getInstance().updateGroupsName(groupsId, group_name);
                        BroadcastManager.getInstance(getContext()).sendBroadcast("update_current_session_name");
                        BroadcastManager.getInstance(getContext()).sendBroadcast("update_conversations");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            BroadcastManager.getInstance(getContext()).sendBroadcast("update_conversations");
        } else {
            // Any other message refreshes the conversation list and is passed as the broadcast
            // payload to the open chat session.
            BroadcastManager.getInstance(getContext()).sendBroadcast("update_conversations");
            BroadcastManager.getInstance(getContext()).sendBroadcast("update_current_session", message);
        }
        return false;
    }
    /**
     * Builds the group notification data by hand from JSON, reading each key only if it is
     * present. For example, {"targetGroupName":"A","targetUserIds":["u1","u2"]} sets the name and
     * appends u1 and u2, leaving the creator fields unset.
     */
    private GroupNotificationMessageData jsonToBean(String json) {
        GroupNotificationMessageData data = new GroupNotificationMessageData();
        try {
            JSONObject jsonObj = new JSONObject(json);

            if (jsonObj.has("operatorNickname")) {
                String operatorNickname = jsonObj.getString("operatorNickname");
                data.setOperatorNickname(operatorNickname);
            }
            if (jsonObj.has("targetGroupName")) {
                String targetGroupName = jsonObj.getString("targetGroupName");
                data.setTargetGroupName(targetGroupName);
            }
            if (jsonObj.has("timestamp")) {
                long timestamp = jsonObj.getLong("timestamp");
                data.setTimestamp(timestamp);
            }
            if (jsonObj.has("targetUserIds")) {
                // Ids are appended to the list returned by the getter rather than set as a new
                // list, so this relies on the getter returning a modifiable list.
                JSONArray targetUserIds = jsonObj.getJSONArray("targetUserIds");
                for (int i = 0; i < targetUserIds.length(); i++) {
                    data.getTargetUserIds().add(targetUserIds.getString(i));
                }
            }
            if (jsonObj.has("targetUserDisplayNames")) {
                // The variable reuses the name targetUserIds but holds the display names array.
                JSONArray targetUserIds = jsonObj.getJSONArray("targetUserDisplayNames");
                for (int i = 0; i < targetUserIds.length(); i++) {
                    data.getTargetUserDisplayNames().add(targetUserIds.getString(i));
                }
            }
            if (jsonObj.has("oldCreatorId")) {
                String oldCreatorId = jsonObj.getString("oldCreatorId");
                data.setOldCreatorId(oldCreatorId);
            }
            if (jsonObj.has("oldCreatorName")) {
                String oldCreatorName = jsonObj.getString("oldCreatorName");
                data.setOldCreatorName(oldCreatorName);
            }
            if (jsonObj.has("newCreatorId")) {
                String newCreatorId = jsonObj.getString("newCreatorId");
                data.setNewCreatorId(newCreatorId);
            }

            if (jsonObj.has("newCreatorName")) {
                String newCreatorName = jsonObj.getString("newCreatorName");
                data.setNewCreatorName(newCreatorName);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Tears down a dismissed group in strict order: fetch the conversation, clear its messages,
     * remove it, and only then delete the local group and member rows and broadcast. An error at
     * any step stops the rest without notice.
     */
    private void handleGroupDismiss(final String groupId) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {

            @Override
            public void onSuccess(Conversation conversation) {
                RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                DBManager.getInstance().deleteGroup(new Groups(groupId));
                                DBManager.getInstance().deleteGroupMembersByGroupId(groupId);
                                BroadcastManager.getInstance(getContext()).sendBroadcast("update_conversations");
                                BroadcastManager.getInstance(getContext()).sendBroadcast("group_list_update");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Stores the intent for a later jumpToTargetActivity call and replaces any intent not yet
     * launched.
     */
    public void putIntent(Intent intent) {
        this.intent = intent;
    }

    public void putSysLogin(Sys_login sl) {
        this.sl = sl;
    }


    /**
     * Unlike initUser, this writes the user and token to local storage as well as memory. The
     * printed tag says initUser although this is putUser.
     */
    public void putUser(User user, String token) {
        System.out.println(TAG+"initUser");
        this.user = user;
        UserLocalData.putUser(this, user);
        UserLocalData.putToken(this, token);
    }

    /**
     * Writes the shared static connection, which getMyConn returns to all callers.
     */
    public void setMyConn(RdrdConnection conn) {
        this.myConn =  conn;
    }
    /**
     * Opens or creates the shop-db database through greenDAO's DevOpenHelper and keeps one
     * writable connection. It then stores a single DaoSession in the static field that
     * getDaoSession returns.
     */
    private void setDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "shop-db", null);

        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }
}
