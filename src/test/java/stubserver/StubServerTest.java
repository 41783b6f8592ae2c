package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.nk.huzhushe.Rdrd_Mall.bean.MomentMsg;
import com.nk.huzhushe.Rdrd_Mall.bean.Sys_login;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;

import java.io.DataInputStream;
import java.net.Socket;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in server over real HTTPS (OkHttp's default client), the probe and the push socket. */
public class StubServerTest {

    private static OkHttpClient http;

    @BeforeClass
    public static void up() throws Exception {
        StubServer.start();
        StubServer.pointApp();
        http = new OkHttpClient();
    }

    @AfterClass
    public static void down() {
        StubServer.stop();
    }

    private static String get(String endpoint) throws Exception {
        return http.newCall(new Request.Builder().url("https://" + HttpContants.ServerIp + "/rdrd_server/" + endpoint).build()).execute().body().string();
    }

    private static String post(String endpoint, RequestBody body) throws Exception {
        return http.newCall(new Request.Builder().url("https://" + HttpContants.ServerIp + "/rdrd_server/" + endpoint).post(body).build()).execute().body().string();
    }

    @Test
    public void registerLoginAndPush() throws Exception {
        assertEquals("127.0.0.1", HttpContants.ServerIp);
        new Socket(HttpContants.ServerIp, 8080).close();
        assertEquals("notforceupdate#1.0#当前已是最新版本", get("getapk_version?type=1"));

        assertEquals("success", get("sendSmsCaptcha?phone=13800000001&passwd=secret1"));
        assertEquals("fail", get("PhoneReg?phone=13800000001&passwd=secret1&code=x&masteraccount=&imei=dev1&brandmodel=b"));
        assertEquals("success", get("sendSmsCaptcha?phone=13800000001&passwd=secret1"));
        String code = StubServer.smsCode("13800000001");
        JsonObject reg = JsonParser.parseString(get("PhoneReg?phone=13800000001&passwd=secret1&code=" + code
                + "&masteraccount=&imei=dev1&brandmodel=b")).getAsJsonObject();
        assertEquals("13800000001", reg.get("username").getAsString());

        assertEquals("fail", get("android_login?phone=13800000001&passwd=wrong&imei=dev2"));
        String loginJson = get("android_login?phone=13800000001&passwd=secret1&imei=dev2");
        JsonObject login = JsonParser.parseString(loginJson).getAsJsonObject();
        Sys_login bean = JSON.parseObject(loginJson, Sys_login.class);
        assertTrue(bean.getRegistertime() != null && bean.getUnsealtime() == null);
        assertEquals("", login.get("password").getAsString());
        assertEquals("dev2", get("get_loginimei?username=13800000001"));

        String id = login.get("loginId").getAsString();
        assertEquals("success", post("put_nickinfo", new FormBody.Builder().add("loginid", id).add("nickname", "小明").build()));
        assertEquals("小明", JsonParser.parseString(get("get_userinfo?username=13800000001")).getAsJsonObject().get("nickname").getAsString());

        String url = post("push_headimg", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("username", "13800000001")
                .addFormDataPart("a.png", "a.png", RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1, 2, 3}))
                .build());
        assertEquals(3, http.newCall(new Request.Builder().url(url).build()).execute().body().bytes().length);

        String moment = "{\"moment_text\":\"hello\",\"moment_creatuser\":\"13800000001\",\"moment_label\":\"日常分享\",\"moment_type\":1,\"moment_creattime\":1700000000000}";
        assertEquals("success", post("MicroTextPost", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("postclass", moment).addFormDataPart("mainType", "text_copywriting")
                .addFormDataPart("picFiles", "p.jpg", RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{9}))
                .build()));
        JsonArray feed = JsonParser.parseString(get("FreeHallLableGet?curPage=0&pageSize=20&lable=日常分享&latestime=" + (System.currentTimeMillis() + 1000))).getAsJsonArray();
        assertEquals(1, feed.size());
        assertTrue(new Gson().fromJson(feed.get(0), MomentMsg.class).getMoment_creattime() != null);
        String momentId = feed.get(0).getAsJsonObject().get("moment_id").getAsString();
        assertEquals("success", post("MomentLikePut", new FormBody.Builder().add("momentid", momentId).add("username", "13800000001").build()));
        assertEquals(2, JsonParser.parseString(get("get_userinfo?username=13800000001")).getAsJsonObject().get("activitypoint").getAsInt());

        try (Socket s = new Socket(HttpContants.ServerIp, HttpContants.SocketPort)) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            Push.Frame hello = Push.decode(in.readUTF());
            assertEquals("login", hello.type);
            assertEquals("success", get("HeartManageLogin?username=13800000001&back=" + hello.content));
            assertEquals("success", get("HeartBeat?username=13800000001"));
            assertEquals("heartdection", Push.decode(in.readUTF()).type);
            StubServer.store().chat("13800000002", "13800000001", "1", "hi", "");
            assertEquals("newchatmessage", Push.decode(in.readUTF()).type);
            String msgs = get("GetNewChatMessage?username=13800000001");
            assertTrue(msgs, msgs.contains("\"content\":\"hi\""));
            assertEquals("fail", get("GetNewChatMessage?username=13800000001"));
        }

        assertEquals("success", get("change_passwd?account=13800000001&passwdold=secret1&passwdnew=secret2"));
        assertEquals("fail", get("android_login?phone=13800000001&passwd=secret1&imei=dev2"));
        assertEquals("success", post("CancleAccount", new FormBody.Builder().add("username", "13800000001").build()));
        assertEquals("fail", get("get_userinfo?username=13800000001"));

        // a restart keeps the certificate, so clients made before it still connect
        StubServer.stop();
        StubServer.start();
        assertEquals("success", get("SocketInit"));
    }
}
