package com.nk.huzhushe.longtask;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.contants.HttpContants;
import com.nk.huzhushe.host.AppHost;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Screens opened past the splash: the server URL is set as SplashActivity sets it. Long tasks and
 * answers as the stand-in server keeps them, for seeding; small waits.
 */
public abstract class LongTasks extends AppHost {

    @Before
    public void serverUrl() {
        EnjoyshopApplication.UsableUrl = "https://" + HttpContants.ServerIp + "/rdrd_server/";
    }

    /** A published long task in state y: 2 sample images, no QR, a link, 30 minutes. */
    static JsonObject task(String creator, String title) {
        String id = String.valueOf(StubServer.store().nextId());
        JsonObject t = Store.bean("{\"taskId\":\"" + id + "\",\"taskCreatuser\":\"" + creator + "\",\"taskTitle\":\"" + title
                + "\",\"taskType\":\"下载注册\",\"taskAppname\":\"某应用\",\"taskLink\":\"https://link.example/" + id
                + "\",\"taskIntroduction\":\"下载并注册\",\"taskImgurl\":\"a.png#b.png\",\"taskQRimgurl\":\"\",\"taskState\":\"y\""
                + ",\"taskUnitprice\":500,\"taskNum\":10,\"taskTimelimit\":30,\"taskFrequency\":1,\"taskIsneeduserid\":0"
                + ",\"taskReceivednum\":0,\"taskCompletednum\":0,\"taskPassednum\":0,\"taskNopassednum\":0,\"taskCancellednum\":0"
                + ",\"taskReportednum\":0,\"taskArbitrationnum\":0,\"taskTopping\":0,\"taskRecommend\":0,\"taskAttribute\":0"
                + ",\"taskHeadimg\":\"\",\"taskPassword\":\"HZS" + id + "\",\"taskCreattime\":" + (System.currentTimeMillis() - 60_000)
                + ",\"taskReviewtime\":" + (System.currentTimeMillis() - 60_000) + "}");
        StubServer.store().table("longtasks").add(t);
        return t;
    }

    /** An answer of user to task t in answer type type (0 taken, 1 submitted, 4 not passed ...). */
    static JsonObject answer(JsonObject t, String user, String type) {
        JsonObject a = Store.bean("{\"answerId\":\"" + StubServer.store().nextId() + "\",\"taskId\":\"" + t.get("taskId").getAsString()
                + "\",\"taskType\":\"下载注册\",\"taskTitle\":\"" + t.get("taskTitle").getAsString() + "\",\"taskCreatUser\":\""
                + t.get("taskCreatuser").getAsString() + "\",\"answerUserid\":\"" + user + "\",\"answerPrice\":500,\"answerPricepercent\":100,\"answerType\":\""
                + type + "\",\"answerExceptionstate\":\"\",\"nopassImg\":\"\",\"answerNopassreason\":\"图片不符\",\"answerImgurl\":\"p1.png#p2.png\",\"answerCreatuser\":\"helper1\""
                + ",\"answerGettime\":\"" + Store.now() + "\",\"answerCreattime\":\"" + Store.now() + "\",\"answerReviewtime\":\"" + Store.now() + "\"}");
        StubServer.store().table("longanswers").add(a);
        return a;
    }

    /** Runs the main looper (real time) until ok, at most ms. */
    static boolean until(BooleanSupplier ok, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ok.getAsBoolean()) return true;
        }
        return ok.getAsBoolean();
    }

    /** Taps button, confirms the dialog it opens and waits for the expected toast; the toast shown last. */
    static String confirm(View button, String expected) throws InterruptedException {
        button.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at position of a laid-out list. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
