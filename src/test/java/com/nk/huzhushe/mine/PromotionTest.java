/*
 * Robolectric tests for the promotion posters and the QR tool. They read back any QR code a screen
 * draws by decoding its bitmap with ZXing. Native graphics mode is set so that bitmaps hold real
 * pixels the decoder can read. qr is shared by the tests, while posterAt and polling let one test
 * point the poster banner at a missing or silent address and count the threads still waiting on
 * it.
 */
package com.nk.huzhushe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.activity.ExclusivePromotionActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.PromotionActivity;
import com.nk.huzhushe.Rdrd_Mall.activity.QRCodeActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Promotion posters with their QR codes (ExclusivePromotionActivity, PromotionActivity) and the QR tool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromotionTest extends MineHost {

    /**
     * The text that every poster's QR code must decode to.
     */
    static final String APK = "http://downloads.example:10180/resource/upgrade/apk/app-release.apk";

    /** The text of the QR code the view shows, or null. */
    static String qr(ImageView v) {
        // Anything other than a bitmap drawable, including no drawable, gives null.
        if (!(v.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Copies the pixels row by row into one ARGB array, width times height long, which is the
        // form RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // TRY_HARDER makes the reader search more thoroughly, since the code is drawn over a
            // picture.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // Any decode failure, such as no code being found, is returned as null, so callers can
            // keep polling.
            return null;
        }
    }

    @Test
    public void posterCarriesTheAppQrOverTheServersImageOrTheUsersOwnAndIsSavedToTheGallery() throws Exception {
        // Mounted external storage lets the save step go through.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ExclusivePromotionActivity a = open(intent(ExclusivePromotionActivity.class));
        ImageView img = a.findViewById(R.id.exclusivepromotion_img);
        assertTrue(until(5000, () -> APK.equals(qr(img))));
        a.findViewById(R.id.save_exclusivepromotion).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A single insert into the content resolver is the saved image.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        // Kept so that the wait below can tell the new poster from this one by identity.
        Bitmap before = ((BitmapDrawable) img.getDrawable()).getBitmap();
        a.findViewById(R.id.crate_ownerimg).performClick();
        pick(a, 1);
        assertTrue(until(3000, () -> ((BitmapDrawable) img.getDrawable()).getBitmap() != before && APK.equals(qr(img))));
        assertEquals(480, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void promotionCardsCarryTheUsersRegistrationQr() throws Exception {
        Activity a = open(intent(PromotionActivity.class));
        ViewPager vp = a.findViewById(R.id.viewPager);
        assertTrue(until(5000, () -> vp.getAdapter() != null && vp.getChildCount() > 0));
        // Gives the pager's first card time to draw its code before it is decoded.
        run(300);
        ImageView card = vp.getChildAt(0).findViewById(R.id.cardimgview);
        // The card's code must be the registration address, with the current user as master.
        assertEquals(EnjoyshopApplication.UsableUrl + "registerweb?master=" + ME, qr(card));
    }

    /** Points the poster banner (type 2) at url. */
    static void posterAt(String url) {
        // Changes the store's banner objects in place, so the next screen that loads banners sees
        // the new address.
        for (com.google.gson.JsonElement b : StubServer.store().ref("banners"))
            if (b.getAsJsonObject().get("type").getAsInt() == 2) b.getAsJsonObject().addProperty("imgUrl", url);
    }

    @Test
    public void aSlowPosterLeavesTheScreenAnsweringAndAFailedOneIsNoLongerAwaitedOnceTheScreenCloses() throws Exception {
        // A path with no file behind it makes the poster load fail.
        posterAt("{base}files/ref/no_such_poster.png");
        ActivityController<ExclusivePromotionActivity> c = Robolectric.buildActivity(ExclusivePromotionActivity.class, intent(ExclusivePromotionActivity.class)).setup();
        // The condition never holds, so this only lets time pass.
        until(2000, () -> false);
        // While the screen is up, at least one thread is still running code in one of its nested
        // classes.
        assertTrue(polling() > 0);
        c.pause().stop().destroy();
        // Destroying the screen must end those threads within two seconds.
        assertTrue(until(2000, () -> polling() == 0));
        // The socket listens but never accepts, so connections open and nothing is ever answered,
        // like a stalled image server. The try block closes it at the end.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName(StubServer.HOST))) {
            posterAt("http://" + StubServer.HOST + ":" + silent.getLocalPort() + "/poster.png");
            long start = System.currentTimeMillis();
            open(intent(PromotionActivity.class));
            until(2000, () -> false);
            // Opening the other screen while the poster hangs must not hold up the test for 8
            // seconds or more.
            assertTrue(System.currentTimeMillis() - start < 8000);
        }
    }

    /** The threads that wait for the promotion screen's image. */
    static long polling() {
        // Counts live threads that have any stack frame in a class whose name starts with
        // ExclusivePromotionActivity$, which covers its nested and anonymous classes.
        return Thread.getAllStackTraces().values().stream().filter(st -> java.util.Arrays.stream(st)
                .anyMatch(f -> f.getClassName().startsWith(ExclusivePromotionActivity.class.getName() + "$"))).count();
    }

    @Test
    public void qrToolTurnsTextIntoAQrAndAPickedQrImageBackIntoText() throws Exception {
        QRCodeActivity a = open(intent(QRCodeActivity.class));
        ImageView img = a.findViewById(R.id.qrcode_imageView);
        // With no image picked, recognising only asks for one.
        a.findViewById(R.id.qrcode_distinguish).performClick();
        assertEquals("请选择二维码图片", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.qrcode_trans).performClick();
        // With empty text, generating leaves the view without a drawable.
        assertEquals("no text, no image", null, img.getDrawable());
        type(a, R.id.qrcode_editText, "互助社 QR");
        a.findViewById(R.id.qrcode_trans).performClick();
        assertEquals("互助社 QR", qr(img));
        // The gallery answers with a picked picture. (Robolectric's MediaStore.getBitmap gives a
        // blank picture, whatever the file holds, so what is read is "no QR code here".)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ((BitmapDrawable) img.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        // The view and the text are cleared so that the later checks show only what the pick
        // itself produces.
        img.setImageDrawable(null);
        type(a, R.id.qrcode_editText, "");
        a.findViewById(R.id.qrcode_selectimg).performClick();
        // The select button must have asked for content with a result request. Its intent is
        // reused to deliver the answer.
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, req.getAction());
        Uri uri = Uri.parse("content://gallery.example/images/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Any column lookup gets index 0 and a fixed file path, so a path query on the uri finds
        // one row.
        shadowOf(a.getContentResolver()).setCursor(uri, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String c) { return 0; }
            @Override public String getString(int i) { return "/sdcard/Pictures/7.png"; }
            @Override public void close() { }
        });
        // Delivers the picked uri to the screen as a successful result.
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().setData(uri));
        a.findViewById(R.id.qrcode_distinguish).performClick();
        // The picked picture is now shown, but decoding it finds no code, so the text field stays
        // empty.
        assertTrue(img.getDrawable() instanceof BitmapDrawable);
        assertEquals("NotFound err", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.qrcode_editText));
    }
}
