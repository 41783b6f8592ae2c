/*
 * Converts between text and QR codes. The trans button encodes the text field into a
 * black-and-white bitmap sized to the image view. The select button opens an image picker, and the
 * picked image is loaded into the same view. The distinguish button decodes whatever bitmap the
 * view holds back into the text field, passing it through the inner RGBLuminanceSource, a
 * HybridBinarizer and ZXing's QRCodeReader. isimgexist gates decoding and is set only once a
 * picked image loads.
 */
package com.nk.huzhushe.Rdrd_Mall.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nk.huzhushe.R;
import com.nk.huzhushe.Rdrd_Mall.utils.ToastUtils;

import java.io.IOException;
import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;

public class QRCodeActivity extends BaseActivity {
    private String TAG="QRCodeActivity ";
    /**
     * Filled from the image view's current size on each encode, so the QR image matches the view.
     */
    private int imageWidth,imageHeight;
    private EditText qrcode_editText;
    private ImageView qrcode_imageView;
    private Button qrcode_trans,qrcode_selectimg,qrcode_distinguish;
    private Uri photoUri;
    private String photoPath;
    private Bitmap qrcodeimg;
    /**
     * True after a picked image loads, and false again only when encoding fails; a successful
     * encode leaves it unchanged.
     */
    private boolean isimgexist=false;

    @Override
    public int getContentResourseId() {
        return R.layout.activity_qrcode;
    }

    public void createQRcodeImage(String content){
        imageWidth=qrcode_imageView.getWidth();
        imageHeight=qrcode_imageView.getHeight();
        // Returns without touching the view for null or empty text.
        if (content==null||"".equals(content)||content.length()<1){
            return;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // UTF-8 is set so that non-ASCII text in the field is encoded as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, imageWidth, imageHeight ,hints);//创建位矩阵

            // One ARGB int per pixel in row-major order, so a 300 by 300 view gives 90000 entries
            // and module (x=5, y=2) lands at index 2*300+5 = 605.
            int[] pixels = new int[imageWidth * imageHeight];
            for (int y = 0; y < imageHeight; ++y) {//转换过程
                for (int x = 0; x < imageWidth; ++x) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * imageWidth + x] = 0xff000000;
                    } else {
                        pixels[y * imageWidth + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);//加载位图
            bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            qrcode_imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            qrcode_imageView.setImageDrawable(null);
            isimgexist=false;
            ToastUtils.showSafeToast(this,"内容过长，无法生成二维码");
        }
    }


    @Override
    public void init() {
        qrcode_trans= (Button) findViewById(R.id.qrcode_trans);
        qrcode_selectimg= (Button) findViewById(R.id.qrcode_selectimg);
        qrcode_distinguish= (Button) findViewById(R.id.qrcode_distinguish);
        qrcode_editText= (EditText) findViewById(R.id.qrcode_editText);
        qrcode_imageView= (ImageView) findViewById(R.id.qrcode_imageView);
        qrcode_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            createQRcodeImage(qrcode_editText.getText().toString());
            }
        });
        qrcode_selectimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 111 here must match the check in onActivityResult.
                Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                QRCodeActivity.this.startActivityForResult(intent, 111);
            }
        });
        qrcode_distinguish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared first, so a failed decode leaves it empty, because
                // recogQRcode then returns an empty string.
                qrcode_editText.setText("");
                if (!isimgexist){
                    ToastUtils.showSafeToast(QRCodeActivity.this,"请选择二维码图片");
                    return;
                }
                String s=recogQRcode(qrcode_imageView);
                qrcode_editText.setText(s);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled picker change nothing.
        if (resultCode == RESULT_OK && requestCode == 111) {
            photoUri = data.getData();
            // The file path is looked up from the media DATA column but is only logged; the bitmap
            // itself is read through the content URI.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(photoUri,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // If the provider has no such column or no row, photoPath keeps its previous
                // value.
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    photoPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            System.out.println("Image_process photoPath:" + photoPath);
            // On an IOException the view and isimgexist are left as they were.
            try {
                qrcodeimg = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                qrcode_imageView.setImageBitmap(qrcodeimg);
                isimgexist=true;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Decodes the bitmap currently in the given view, then shows a toast with the text and returns
     * it on success. On a not-found, checksum or format error it shows a toast naming which error
     * occurred and returns an empty string. The view's drawable must be a BitmapDrawable.
     */
    public String recogQRcode(ImageView qrcode){

        Bitmap bitmap1 = ((BitmapDrawable) qrcode.getDrawable()).getBitmap();
        int width1=bitmap1.getWidth();
        int height1=bitmap1.getHeight();
        int []pix=new int[width1*height1];
        bitmap1.getPixels(pix,0,width1,0,0,width1,height1);
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap1);
        BinaryBitmap binaryBitmap1 = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        try {
            Result result = reader.decode(binaryBitmap1);
            Toast.makeText(this, result.getText(), Toast.LENGTH_SHORT).show();
            return result.getText();
        } catch (NotFoundException e) {
            Toast.makeText(this, "NotFound err", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (ChecksumException e) {
            Toast.makeText(this, "Checksum  err", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (FormatException e) {
            Toast.makeText(this, "Format err", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
       return "";
    }

    /**
     * Supplies ZXing with one byte per pixel, built once in the constructor from the bitmap's
     * pixels.
     */
    public class RGBLuminanceSource extends LuminanceSource {
        private byte bitmapPixels[];     //复写该类要求的私有参数
        public RGBLuminanceSource(Bitmap bitmap) {
            super(bitmap.getWidth(), bitmap.getHeight());

            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];

            bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight()); //取图像数据

            for (int i = 0; i < pixels.length; i++) {
                this.bitmapPixels[i] = (byte)pixels[i];     //直接强转成byte，只保留每个像素的低8位
            }
        }

        @Override
        public byte[] getMatrix() {
            return bitmapPixels;    //直接返回在初始化构造函数里生成好的 新数组
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            // Row y starts at offset y times width in the flat array, so row 2 of a 300-wide image
            // is bytes 600 to 899. The caller's row array receives these bytes and must hold at
            // least width bytes.
            System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());  //取其中一行的字节，准备进行二值化，生成二值位图
            return row;
        }
    }

}
