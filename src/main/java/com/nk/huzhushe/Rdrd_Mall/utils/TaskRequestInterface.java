/*
 * Sends task, report, review and version requests to the server and turns its plain-text replies
 * into calls on an HzsResultCallback, or into a broadcast after filling a caller's list. Image
 * uploads compress each picked picture, post a multipart form through a raw OkHttpClient, and
 * delete the compressed copies when the call ends, whether it failed or not. The other requests go
 * through OkHttpUtils with a StringCallback. Most handlers compare the trimmed reply with "fail",
 * "success" or "timeout"; a reply that matches none of these they check for gets no callback at
 * all.
 */
package com.nk.huzhushe.Rdrd_Mall.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.nk.huzhushe.Rdrd_Mall.EnjoyshopApplication;
import com.nk.huzhushe.Rdrd_Mall.bean.BaiChuangHuiImgSubType;
import com.nk.huzhushe.Rdrd_Mall.bean.NormalTaskBeanBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongAnswer;
import com.nk.huzhushe.Rdrd_Mall.bean.User;
import com.nk.huzhushe.Utils.okhttputils.OkHttpUtils;
import com.nk.huzhushe.Utils.okhttputils.callback.StringCallback;
import com.nk.huzhushe.fywechat.app.base.BaseApp;
import com.nk.huzhushe.fywechat.manager.BroadcastManager;
import com.nk.huzhushe.fywechat.manager.HzsResultCallback;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TaskRequestInterface {
    /**
     * Prefix for log and println lines; the trailing space keeps it apart from the message text.
     */
    private String TAG = "TaskRequestInterface ";
    public TaskRequestInterface() {
    }

    /**
     * Returns at once and does the compression on a new thread, then hands the compressed paths to
     * uploadFiles. Each map in imglist must hold a "path" entry, and a null imglist uploads no
     * files. The callback is reached from OkHttp's worker thread, not the main thread.
     */
    public void ReportWithImage(final List<Map<String, Object>> imglist,final String jsonstr,final String mainType,
                               final String url,final HzsResultCallback callback){
        new Thread(){
            @Override
            public void run() {
                final List<String> filepaths = new ArrayList<>();
                System.out.println("imglist size:"+ String.valueOf(imglist == null ? 0 : imglist.size()));
                if (imglist!= null){
                    for (Map<String, Object> map : imglist) {
                        // A map without "path" makes this line throw a NullPointerException, which
                        // ends the thread before any request is sent.
                        String filepath_old = map.get("path").toString();
                        System.out.println(TAG+"imglist filepath_old:" + filepath_old);
                        // The compressed copy gets a new path; uploadFiles deletes these copies,
                        // not the originals, once the request finishes.
                        String filepath_new = ImageUtil.CompressImage(filepath_old);
                        System.out.println(TAG+"imglist CompressImage filepath_new:" + filepath_new);
                        filepaths.add(filepath_new);
                    }
                }
                LogUtil.d(TAG,"requestTaskData start jsonstr:"+jsonstr,true);
                // Runs on this background thread; uploadFiles only builds and enqueues the
                // request, so the thread ends soon after.
                uploadFiles(filepaths,jsonstr,mainType,url,callback);
            }
        }.start();

    }


    /**
     * Unlike ReportWithImage, this compresses on the caller's thread before it builds the form. It
     * posts answerid, answervalue and answerreason as text fields plus one "picFiles" part per
     * image.
     */
    public void ReviewAnswerWithImage(int answervalue

            ,String answerid,String answerreason

            ,final TaskCenterAnswer centerAnswer,final TaskCenterLongAnswer centerLongAnswer

            ,final List<Map<String, Object>> imglist

            ,String url,final HzsResultCallback callback){

        final List<String> filepaths = new ArrayList<>();
        System.out.println("imglist size:"+ String.valueOf(imglist == null ? 0 : imglist.size()));
        if (imglist!= null){
            for (Map<String, Object> map : imglist) {
                String filepath_old = map.get("path").toString();
                System.out.println(TAG+"imglist filepath_old:" + filepath_old);
                String filepath_new = ImageUtil.CompressImage(filepath_old);
                System.out.println(TAG+"imglist CompressImage filepath_new:" + filepath_new);
                filepaths.add(filepath_new);
            }
        }

        // A new client is built for every call rather than shared with the other methods.
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");
        MultipartBody.Builder muiltipartBody = new MultipartBody.Builder();
        muiltipartBody.setType(MultipartBody.FORM);


        muiltipartBody.addFormDataPart("answerid",answerid);
        muiltipartBody.addFormDataPart("answervalue",String.valueOf(answervalue));
        muiltipartBody.addFormDataPart("answerreason",answerreason);
        System.out.println("list size:"+ String.valueOf(filepaths.size()) + "   jsonstr:");
        // Each compressed file becomes a separate "picFiles" part named after its file. With no
        // images, the form carries only the three text fields.
        for (int i=0;i<filepaths.size();i++){
            File f1 = new File(filepaths.get(i));
            String info = filepaths.get(i)+"    file.getName():"+f1.getName();
            muiltipartBody
                    .addFormDataPart("picFiles", f1.getName(), RequestBody.create(MEDIA_OBJECT_STREAM, f1));
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(muiltipartBody.build());
        client.newCall(builder.build()).enqueue(new Callback() {



            @Override
            public void onFailure(Call call, IOException e) {
                // The compressed copies are removed on failure too, so they don't pile up in
                // storage.
                ImageUtil.remove_compressimg(filepaths);
                // onFailure runs on an OkHttp worker thread, which is why the toast goes through
                // showSafeToast.
                ToastUtils.showSafeToast(BaseApp.getContext(),"网络异常");
                callback.onError("err");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ImageUtil.remove_compressimg(filepaths);

                // The body can be read only once, so it is stored before being logged and
                // compared.
                String string = response.body().string();
                LogUtil.d(TAG,"requestTaskData onResponse string:"+string.trim(),true);

                // A reply of "timeout" is passed to onSuccess with the value "timeout", so callers
                // must check the value. Any other reply leaves the callback uncalled.
                if ("fail".equals(string.trim())){
                    callback.onError("fail");
                }else if ("success".equals(string.trim())){
                    callback.onSuccess("success");

                }else if ("timeout".equals(string.trim())){
                    callback.onSuccess("timeout");
                }

            }
        });




    }


    /**
     * tasktype picks the endpoint: "normal" posts to "answerarbitration" and "long" to
     * "LongTaskArbitration". Any other value leaves url as the empty string.
     */
    public void answerArbitration(String tasktype,String answerid,String answertype,final HzsResultCallback callback){

        String url = "";

        if ("normal".equals(tasktype)){
            url = EnjoyshopApplication.UsableUrl + "answerarbitration";
        }else if ("long".equals(tasktype)){
            url = EnjoyshopApplication.UsableUrl + "LongTaskArbitration";
        }

        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("answerid", answerid)//
                .addParams("answertype", answertype)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "stoptask onError", true);
                        callback.onError("err");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "stoptask response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            callback.onError("fail");

                        } else if ("success".equals(response.trim())) {
                            callback.onSuccess("success");

                        }else if ("timeout".equals(response.trim())) {
                            callback.onSuccess("timeout");

                        }
                    }
                });

    }

    /**
     * Both task types post to the same "PutExceptionTaskAnswer" endpoint; the server tells them
     * apart by tasktype, which is sent as "answertype" next to answerstat.
     */
    public void answerException(String tasktype, String answerid, String answerstat,final HzsResultCallback callback) {

        String url = "";

        if ("normal".equals(tasktype)) {
            url = EnjoyshopApplication.UsableUrl + "PutExceptionTaskAnswer";
        } else if ("long".equals(tasktype)) {
            url = EnjoyshopApplication.UsableUrl + "PutExceptionTaskAnswer";
        }

        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("answerid", answerid)//
                .addParams("answertype", tasktype)//
                .addParams("answerstat", answerstat)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG, "stoptask onError", true);
                        callback.onError("err");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "stoptask response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            callback.onError("fail");

                        } else if ("success".equals(response.trim())) {
                            callback.onSuccess("success");

                        }else if ("timeout".equals(response.trim())) {
                            callback.onSuccess("timeout");

                        }
                    }
                });

    }
    /**
     * GETs url with mainid as a query parameter. Any reply except "fail" is passed to onSuccess as
     * the trimmed raw text, so parsing it is left to the caller.
     */
    public void getTaskBytaskid(String mainid,String url,final HzsResultCallback callback){
        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("mainid", mainid)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("err");
                    }

                    @Override
                    public void onResponse(String string,int id) {

                        string = string.trim();
                        if ("fail".equals(string.trim())){
                            callback.onError("fail");
                        }else{
                            callback.onSuccess(string);
                        }

                    }
                });

    }

    /**
     * Posts postclass to "ReportPost". Only "fail" and "success" are answered; a "timeout" or any
     * other reply gets no callback.
     */
    public void reportItem(String postclass,final HzsResultCallback callback) {
        String url = EnjoyshopApplication.UsableUrl + "ReportPost";

        OkHttpUtils
                .post()//
                .url(url)//
                .addParams("postclass", postclass)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("err");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d(TAG, "reportItem response:" + response, true);
                        if ("fail".equals(response.trim())) {
                            callback.onError("fail");

                        } else if ("success".equals(response.trim())) {
                            callback.onSuccess("success");

                        }
                    }
                });

    }

    /**
     * Asks "getapk_version" with type=1. A reply without a '#' is dropped with no callback, so the
     * caller hears nothing in that case; a reply with one, such as "a#b", is passed on trimmed.
     */
    public void requestApkVersion(final HzsResultCallback callback){

        String url = EnjoyshopApplication.UsableUrl + "getapk_version";

        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("type", "1")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("err");

                    }

                    @Override
                    public void onResponse(String string, int id) {
                        if (!string.contains("#"))return;
                        callback.onSuccess(string.trim());

                    }
                });
    }

    /**
     * Does nothing and never calls back when no user is stored. Otherwise it GETs "get_loginimei"
     * for the username and passes the trimmed reply to onSuccess without checking for "fail".
     */
    public void requestImei(final HzsResultCallback callback){
        User user =  EnjoyshopApplication.getInstance().getUser_2();
        if (user == null)return;
        String username = user.getUsername();
        String url = EnjoyshopApplication.UsableUrl + "get_loginimei";

        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("username", username)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("err");

                    }

                    @Override
                    public void onResponse(String string, int id) {
                        string = string.trim();
                        callback.onSuccess(string);

                    }
                });



    }
    /**
     * Has no callback: the outcome reaches the caller only through hotSearchData and a broadcast.
     * Network errors are only logged.
     */
    public void requestNormalTaskData(final List<String> hotSearchData, final Context context){
        String url = EnjoyshopApplication.UsableUrl + "get_normaltaskinfo";




        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("mainType", "get_taskmsg")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG,"requestNormalTaskData onError",true);

                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtil.d(TAG,"requestNormalTaskData onResponse response:"+string,true);
                        // On "fail" only a toast is shown; the list is left alone and no broadcast
                        // is sent.
                        if ("fail".equals(string.trim())){
                            ToastUtils.showSafeToast(context,"获取信息失败，请稍后重试");
                        }else{
                            // Each task's type is added to hotSearchData, which listeners read on the
                            // "update_normaltask_msg" broadcast. Errors are only logged.
                            for (NormalTaskBeanBean bean : JSON.parseArray(string.trim(), NormalTaskBeanBean.class)) {
                                hotSearchData.add(bean.getMainType());
                            }
                            BroadcastManager manager = BroadcastManager.getInstance(context);
                            manager.sendBroadcast("update_normaltask_msg");
                        }

                    }
                });
    }
    /**
     * Uses the same "get_imgsubtype" endpoint as requestSubType, sending an empty username when no
     * user is stored. The parsed list reaches the caller through onSuccess.
     */
    public void requestRecentMessage(final HzsResultCallback callback){
        User user =  EnjoyshopApplication.getInstance().getUser_2();
        String username = user == null?"":user.getUsername().trim();
        String url = EnjoyshopApplication.UsableUrl + "get_imgsubtype";

        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("username", username)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError("onError");
                        LogUtil.d(TAG,"requestRecentMessage onError",true);

                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtil.d(TAG,"requestSubType onResponse:"+string,true);
                        if ("fail".equals(string.trim())){
                            callback.onError("fail");
                            return;
                        }

                        // The reply must be a JSON array whose objects fastjson can map onto
                        // Conversation; anything else makes the parse throw.
                        List<Conversation> conversations = JSON.parseArray(string.trim(), Conversation.class);
                        callback.onSuccess(conversations);

                    }
                });
    }
    /**
     * Fetches all subtypes for the user, keeps only those whose supertype id equals superid, and
     * adds their names to hotSearchData. It then sends "get_freehall_subtype_list" so listeners
     * can read the list.
     */
    public void requestSubType(final List<String> hotSearchData, final Context context, final int superid){
        User user =  EnjoyshopApplication.getInstance().getUser_2();
        String username = user == null?"":user.getUsername().trim();
        String url = EnjoyshopApplication.UsableUrl + "get_imgsubtype";

        OkHttpUtils
                .get()//
                .url(url)//
                .addParams("username", username)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d(TAG,"requestSubType onError",true);

                    }

                    @Override
                    public void onResponse(String string, int id) {
                        LogUtil.d(TAG,"requestSubType onResponse:"+string,true);
                        if ("fail".equals(string.trim())){
                            ToastUtils.showSafeToast(context,"网络异常");
                        }
                        List<BaiChuangHuiImgSubType> conversations = JSON.parseArray(string.trim(), BaiChuangHuiImgSubType.class);
                        for (int i = 0; i < conversations.size(); i++) {
                                // getSupertypeId returns a boxed Integer, unboxed here for the
                                // compare. With superid 3, entries with supertype 3, 5 and 3 add
                                // only the first and third names.
                                if (conversations.get(i).getSupertypeId().intValue() == superid) {

                                    hotSearchData.add(conversations.get(i).getSubtypeName());
                                }
                            }
                            // The broadcast goes out after the loop, so listeners see the whole
                            // filtered list.
                            BroadcastManager broadcastManager = BroadcastManager.getInstance(context);
                            broadcastManager.sendBroadcast("get_freehall_subtype_list");

                    }
                });
    }
    /**
     * Posts jsonstr as "postclass", mainType, and one "picFiles" part per path in list, then
     * deletes every file in list once the call ends. Callers must therefore pass only copies they
     * are willing to lose, as ReportWithImage does.
     */
    public void uploadFiles(final List<String> list,String jsonstr,String mainType,String url,
                            final HzsResultCallback callback) {
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream");
        MultipartBody.Builder muiltipartBody = new MultipartBody.Builder();
        muiltipartBody.setType(MultipartBody.FORM);


        muiltipartBody.addFormDataPart("postclass",jsonstr);
        muiltipartBody.addFormDataPart("mainType",mainType);
        System.out.println("list size:"+ String.valueOf(list.size()) + "   jsonstr:"+jsonstr);
        // An empty list sends a form with only the two text fields.
        for (int i=0;i<list.size();i++){
            File f1 = new File(list.get(i));
            String info = list.get(i)+"    file.getName():"+f1.getName();
            muiltipartBody
                    .addFormDataPart("picFiles", f1.getName(), RequestBody.create(MEDIA_OBJECT_STREAM, f1));
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(muiltipartBody.build());
        client.newCall(builder.build()).enqueue(new Callback() {



            @Override
            public void onFailure(Call call, IOException e) {
                ImageUtil.remove_compressimg(list);
                ToastUtils.showSafeToast(BaseApp.getContext(),"网络异常");
                callback.onError("err");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The upload is over whatever the reply, so the compressed files are removed
                // before the body is read.
                ImageUtil.remove_compressimg(list);

                String string = response.body().string();
                LogUtil.d(TAG,"requestTaskData onResponse string:"+string.trim(),true);

                // Only "fail" and "success" are handled here; unlike ReviewAnswerWithImage, a
                // "timeout" reply gets no callback.
                if ("fail".equals(string.trim())){
                    callback.onError("fail");
                }else if ("success".equals(string.trim())){
                    callback.onSuccess("success");

                }

            }
        });



    }

}
