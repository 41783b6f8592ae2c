/*
 * Builds bitmaps for sharing. encode turns text into a square black-and-white QR bitmap through
 * ZXing, and createQRcodeImage stamps a logo over its centre. mergeBitmap puts a QR code onto a
 * copy of a picture, with an optional logo and caption, and toByteArray turns a bitmap into PNG
 * bytes. The methods share no state beyond the fixed QR size.
 */
package com.nk.huzhushe.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * QR codes with a logo, promotion images (picture plus QR code) and bitmap bytes.
 */
public class BitmapUtils {
    /**
     * Side in pixels of each QR code encoded here; the logo placement in createQRcodeImage is
     * computed from this same constant.
     */
    private static final int QR_SIZE = 400;

    /**
     * A QR code for content with logo drawn over its centre at a fifth of its width; null when
     * content is empty or cannot be encoded.
     */
    public static Bitmap createQRcodeImage(Bitmap logo, String content) {
        Bitmap qr = encode(content, QR_SIZE);
        if (qr == null || logo == null) {
            return qr;
        }
        Canvas canvas = new Canvas(qr);
        // With 400 pixels the logo is 80 wide at offset 160, covering the middle 80x80 square.
        // Level H error correction, set in encode, lets a reader recover a code with part of it
        // covered.
        int side = QR_SIZE / 5;
        int left = (QR_SIZE - side) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        return qr;
    }

    /**
     * The picture with the QR code in its lower right corner, the logo resource over the code's
     * centre and text, if any, to the code's left.
     */
    public static Bitmap mergeBitmap(Context context, Bitmap picture, Bitmap qrcode, String text, int logoRes) {
        // A mutable ARGB copy is needed because a Canvas can only draw on a mutable bitmap, and
        // the copy leaves the caller's picture untouched.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        if (qrcode == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        // For a 900-wide picture the margin is 30, so a 400-pixel code starts at x = 470 and ends
        // 30 pixels from the right edge.
        int margin = result.getWidth() / 30;
        int left = result.getWidth() - qrcode.getWidth() - margin;
        int top = result.getHeight() - qrcode.getHeight() - margin;
        canvas.drawBitmap(qrcode, left, top, null);
        // A resource id of 0 means no logo; a resource that fails to decode also gives null and is
        // skipped.
        Bitmap logo = logoRes == 0 ? null : BitmapFactory.decodeResource(context.getResources(), logoRes);
        if (logo != null) {
            int side = qrcode.getWidth() / 5;
            int l = left + (qrcode.getWidth() - side) / 2;
            int t = top + (qrcode.getHeight() - side) / 2;
            canvas.drawBitmap(logo, null, new Rect(l, t, l + side, t + side), null);
        }
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // The text is right-aligned so it ends one margin to the left of the code, with its
            // baseline at the code's vertical middle. Its size is a sixth of the code's height.
            paint.setTextSize(qrcode.getHeight() / 6f);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, left - margin, top + qrcode.getHeight() / 2f, paint);
        }
        return result;
    }

    /**
     * The bitmap as PNG bytes; needRecycle recycles it afterwards.
     */
    public static byte[] toByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycling happens only after compress has written every byte, so the returned array
            // is unaffected.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    private static Bitmap encode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new Hashtable<>();
        // utf-8 lets non-ASCII text such as Chinese be encoded, and MARGIN 2 keeps a quiet zone
        // two modules wide around the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Each matrix cell becomes one ARGB pixel: opaque black for a set module, opaque white
        // otherwise. They are stored row by row to match setPixels with a stride of size.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
