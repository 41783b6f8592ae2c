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
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterMain;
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
        assertEquals(StubServer.HOST, HttpContants.ServerIp);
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

    private static RequestBody file() {
        return RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1});
    }

    /** A task's places, answers, review and pay; empty pages; payments stay unpaid or refused. */
    @Test
    public void taskLifecycleAndPayments() throws Exception {
        Store s = StubServer.store();
        Store.add(s.newUser("13900000001", "p", "d1", "b", ""), "rechargepoint", 1000);
        s.newUser("13900000002", "p", "d2", "b", "13900000001");
        String task = "{\"mainTitle\":\"t\",\"mainType\":\"关注\",\"mainCreatuser\":\"13900000001\",\"mainTasknum\":5,\"mainTaskunitprice\":100}";
        assertEquals("success", post("push_task", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("postclass", task)
                .addFormDataPart("mainType", "关注").addFormDataPart("qrimg_photo1.jpg", "qrimg_photo1.jpg", file())
                .addFormDataPart("normal_photo1.jpg", "normal_photo1.jpg", file()).build()));
        assertEquals("500", get("get_rechargepoint?username=13900000001"));
        assertEquals("fail", get("push_task?postclass=" + java.net.URLEncoder.encode(task.replace(":5,", ":6,"), "UTF-8")));
        TaskCenterMain t = JSON.parseObject(get("get_task?mainType=关注&username=13900000002"), TaskCenterMain.class);
        assertTrue(t.getMainQRimgurl().contains("qrimg_photo1") && !t.getMainImgurl().contains("qrimg"));
        assertEquals("fail", get("get_task?mainType=关注&username=13900000002"));
        assertEquals("success", post("push_finishtask", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("mainid", t.getMainId())
                .addFormDataPart("username", "13900000002").addFormDataPart("requesttype", "submit").addFormDataPart("mainType", "关注")
                .addFormDataPart("reportreason", "").addFormDataPart("userid", "").addFormDataPart("picFiles", "a.jpg", file()).build()));
        TaskCenterAnswer a = JSON.parseArray(get("get_mytaskanswer?username=13900000001&mainid=" + t.getMainId()), TaskCenterAnswer.class).get(0);
        assertEquals("success", post("put_myanswer", new FormBody.Builder().add("answerid", a.getAnswerId()).add("answervalue", "1").add("answerreason", "通过").build()));
        assertEquals("100", get("get_currentpoint?username=13900000002"));
        assertEquals("fail", get("put_myanswer?answerid=" + a.getAnswerId() + "&answervalue=1&answerreason=x"));
        assertEquals(1, JSON.parseArray(get("get_myanswer?curPage=0&pageSize=10&answertype=5&username=13900000002"), TaskCenterAnswer.class).size());
        assertEquals("fail", get("get_mytask?curPage=1&pageSize=10&taskstate=y&username=13900000001"));
        assertEquals(1, JsonParser.parseString(get("get_tudiinfo?curPage=0&pageSize=10&tudistate=&username=13900000001")).getAsJsonArray().size());

        assertEquals("success", get("transfer/iscan_cashout?username=13900000002"));
        assertEquals("fail", post("/transfer/transferPay", new FormBody.Builder().add("openid", "o").add("point", "100").add("username", "13900000002#huzhushe").build()));
        JsonObject prepay = JsonParser.parseString(post("v1/weixin/apppay.json", new FormBody.Builder().add("userId", "13900000002")
                .add("totalFee", "1000").add("paytype", "huzhushe").add("postclass", "").build())).getAsJsonObject();
        assertTrue(prepay.has("prepayid") && prepay.has("sign"));
        assertEquals("n", JsonParser.parseString(get("recharge_record?username=13900000002")).getAsJsonArray().get(0).getAsJsonObject().get("rechargeState").getAsString());

        assertEquals("success", get("ChatSendTextMessage?username=13900000001&targetId=13900000002&messageId=1&content=hello"));
        assertTrue(get("GetNewChatMessage?username=13900000002").contains("hello"));
    }
}
