/*
 * Static helpers read and write text files under Android storage folders and create or delete the
 * folders and files they need. WriteFile_withline, WriteFile_withstr and write_tofile first call
 * make_file, which calls make_dir, so the folder and file exist before a stream opens, and then
 * replace the file's contents. Readers return a file's lines as a String array, with an int
 * argument choosing a byte stream, FileReader or a UTF-8 InputStreamReader, and get_linr_nr counts
 * lines in the same three ways. Most I/O failures are caught and printed, so callers get an empty
 * array, a null element or false instead of an exception. Apart from ListFileDirName, every method
 * is static and uses no shared state.
 */
package com.nk.huzhushe.Rdrd_Test;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class File_RdWR {
    private File filesDir ;
    /**
     * Prefix joined to the local logTag strings that the read and write methods build.
     */
    private static String LOG_Info="File_RdWR ";
    private static String LOG_Error="File_RdWR ";

    //---------------------------------------------------------------------------------------
    // ---------------   删除文件夹和文件  ----------------------------------------------------
    //---------------------------------------------------------------------------------------
    /**删除目录和文件*/
    public static void DeleteFileDirORFile(File file) {
        // A path that does not exist is left alone, so calling this twice on the same path is
        // harmless.
        if (!file.exists()){
            return;
        }else {
            if (file.isFile()) {
                file.delete();
                return;
            }
            // Recursion removes files at every depth, then each directory once it has been emptied.
            if (file.isDirectory()) {
                File[] childFile = file.listFiles();
                // listFiles returns null when the path cannot be listed; that case and an empty
                // folder both go straight to delete.
                if (childFile == null || childFile.length == 0 ) {
                    file.delete();
                    return;
                }
                if(childFile.length >0){
                    for (File f : childFile) {
                        DeleteFileDirORFile(f);
                    }
                    // File.delete removes a folder only when it is empty, so this call has to come
                    // after the loop has deleted every child.
                    file.delete();
            }
            }
        }
    }


    //---------------------------------------------------------------------------------------
    // ---------------   读取存储的数据  ----------------------------------------------------
    //---------------------------------------------------------------------------------------
    public static String[] ReadDataFromStorage(String fileDirName,String fileName_app,int ways){
        // The file is resolved from folder and name, and ways picks the reader; a missing file
        // throws inside the chosen branch, is printed, and leaves readarray empty.
        File file;
        file = new File(fileDirName,fileName_app);
        String tt="";
        String result = "";
        ArrayList<String> readarray  = new ArrayList< String >();
        String logTag = LOG_Info+"fileDirName";
        tt = "fileDirName" + fileDirName;
        // ways 0, 1 and 2 each collect the lines of the file into readarray.
        if(ways == 0 ){///// 方法1，直接字节流读取
            try {
                FileInputStream fis = new FileInputStream(file);
                // The buffer is sized from available(), the byte count the stream reports it can
                // deliver, and one read call is made into it.
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                // The String(byte[]) constructor decodes with the platform default charset, which
                // on Android is UTF-8.
                result = new String(buffer);
                if (result.length() > 0) {
                    // The regex accepts both LF and CRLF endings, and split drops trailing empty
                    // strings, so "a\r\nb\n" gives two lines, a and b. The length check keeps an
                    // empty file at zero lines, since "".split would give one empty element.
                    for (String l : result.split("\r?\n")) { readarray.add(l); }
                }
                logTag = LOG_Info+"result";
                tt = "读取的内容是：" + result;
            }
            catch (Exception e) {
                e.printStackTrace();
            }   }
        else if (ways==1){ //Bufferreader
            logTag = LOG_Info+"Bufferreader";
            try {
                // FileReader decodes with the default charset, and readLine strips the line
                // terminator from each line it returns.
                FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String tempString_result = null;
                while ((tempString_result = bufferedReader.readLine()) != null) {
                    readarray.add(tempString_result);}
                bufferedReader.close();
                fileReader.close();  }
            catch (Exception e) {
                e.printStackTrace();
            }
        }else if(ways==2){ // InputStreamReader
            InputStreamReader reader = null;
            BufferedReader br = null;
            try {
                // This branch names UTF-8 explicitly instead of relying on the default charset.
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                br = new BufferedReader(reader);
                String line;
                String content = null;
                while ((line = br.readLine()) != null) {
                    content += line;
                    readarray.add(line);
                }
                br.close();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();    tt = e.getMessage();
            }    }
        /////////
        String[] array_rt;
        // For a value of ways other than 0, 1 or 2, readarray stays empty and the returned
        // array has length zero.
        int length = readarray.size();
        logTag = LOG_Info+"length";
        tt = "length" + length;

        // The list is copied into an array whose length equals the number of lines read.
        array_rt = new  String[length];
        for(int i=0;i<length;i++){
            String s = readarray.get(i);
            logTag = LOG_Info+"array[s]";
            tt = "array[s]" + s;
            array_rt[i]=s;
            logTag = LOG_Info+"array[i]";
            tt = "array[i]" + array_rt[i];
        }
        return  array_rt;
    }


    /**
     * The path is built by joining folder and name with the platform separator.
     */
    public static String[] ReadFile_withline(String DirName,String Filename){
        String s_return = "";
        String absfilename = DirName + File.separator+ Filename;
        ArrayList<String> linelist  = new ArrayList< String >();
        try {
            File fff = new File(absfilename);
            // Opening in "r" mode throws FileNotFoundException, an IOException, when the file is
            // missing; it is caught below and leaves linelist empty.
            RandomAccessFile raf = new RandomAccessFile(fff,"r");
            String result = null;
            // RandomAccessFile.readLine turns each byte into one char, so each line is turned back
            // into its bytes and decoded as the UTF-8 that the writers produce.
            while ((result = raf.readLine())!=null){

                linelist.add(new String(result.getBytes("ISO-8859-1"), "UTF-8"));}
            raf.close();
            } catch (IOException e) { e.printStackTrace(); }

        int linr_nr = linelist.size();
        // An empty or unreadable file returns a one-element array whose only entry is null, not a
        // zero-length array, so callers must check element 0 for null.
        if(linr_nr==0){
            String[] arryreturn= new  String[1];
            arryreturn[0]=null;
            return arryreturn;
        }else{
            String[] arryreturn= new  String[linr_nr];
            for (int ii=0; ii < linr_nr; ii++){
                s_return = linelist.get(ii);
                arryreturn[ii]=s_return;}
            return arryreturn;
        }

    }

    //-----------------   获得设备的一些目录  ----------------------------------------------------
    public static String TestFilePathApkPrivate(Context context, String fileDirName){
        // getExternalFilesDir with a name gives the app's own subfolder of that name on external
        // storage.
        String APKPrivatePath = context.getExternalFilesDir(fileDirName).getPath();
        File f =new File(APKPrivatePath);
        // An existing folder is marked writable for its owner; otherwise mkdir creates it, and the
        // path is returned whether or not creation worked.
        if(f.exists()) {
            f.setWritable(true);
        }
        else {
            try {    f.mkdir();}
            catch (Exception e){e.printStackTrace();
                String errorINFO =  "文件夹创建错误   TestFilePathExternalData()"+e.getMessage();
            }   }
        return APKPrivatePath;
    }

    public static String TestFilePathExternalData(String fileDirName){
        String storePath = null;
        // The public Documents folder is looked up, and the subfolder created, only while external
        // storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
            File f =new File(storePath,fileDirName);
            if (!f.exists()){ try {    f.mkdir();   }
            catch (Exception e){e.printStackTrace();
                String errorINFO =  "文件夹创建错误   TestFilePathExternalData()"+e.getMessage();
            }  }   }
        // The returned path is the Documents folder joined with fileDirName.
        String storePathdir =storePath + File.separator + fileDirName;
        return storePathdir; }

    //---------------------------------------------------------------------------------------
    // ---------------   存储数据  ----------------------------------------------------------
    //---------------------------------------------------------------------------------------
    /** 按 ways 选择的方法把字符串写入文件 */
    public static void  WriteDataToStorage(String SaveStr,String fileDirName,String fileName_app, int Way_Context_Mode,int ways)  {

            // mkdirs also creates missing parent folders, unlike the single-level mkdir used in
            // make_dir.
            File filefold = new File(fileDirName);
            String absfilename = fileDirName + File.separator+ fileName_app;
            File fff = new File(absfilename);
            String logTag;
            if (!filefold.exists()) {     filefold.mkdirs();
                logTag = LOG_Info+"mkdir";
            }
            // An existing file is made writable; a missing one is created empty, and a failure
            // there is only printed.
            if (fff.exists()) {        fff.setWritable(true);
                String info = "文件创建成功" + "readable:" + fff.canRead() + " writeable:" + fff.canWrite();
            } else {
                try {fff.createNewFile();
                    // 在文件夹目录下创建文本
                    logTag = LOG_Info+"createNewFile";
                }
                catch (IOException e) { String errorINFO =  "文件创建出错  "+ e.getMessage();
                    e.printStackTrace();
                }
            }
            // Values 0 to 2 map to the matching Context constant and anything else maps to
            // MODE_WORLD_WRITEABLE. Below, the only thing that matters is whether the result
            // equals MODE_APPEND, so only Way_Context_Mode 1 appends.
            int Context_Mode = Context.MODE_PRIVATE;
            if(Way_Context_Mode ==0){
                Context_Mode = Context.MODE_PRIVATE;
            }else if(Way_Context_Mode==1){
                Context_Mode = Context.MODE_APPEND;
            }else if(Way_Context_Mode==2){
                Context_Mode = Context.MODE_WORLD_READABLE;
            }else { Context_Mode = Context.MODE_WORLD_WRITEABLE; }
            logTag = LOG_Info+"Context_Mode";
            String tt = "Context_Mode:" + Context_Mode;
            logTag = LOG_Info+"Ways";
            tt = "Ways:" + ways;

            //////

            if(ways==0) {      ////////////方法1
                FileOutputStream fos = null;
                BufferedWriter out = null;
                try {
                    // The second argument opens in append mode only for MODE_APPEND; every other
                    // mode truncates the file first.
                    fos = new FileOutputStream(fff, Context_Mode == Context.MODE_APPEND);
                    out = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
                    // SaveStr is followed by a tab, not a newline, so two appending calls with "a"
                    // and "b" leave "a\tb\t" on a single line.
                    out.write(SaveStr+"\t");
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    e.printStackTrace();
                    String errorINFO =  "写入数据出错 "+ e.getMessage();
                } finally {
                    if (out != null)       {
                        try {      out.close();     }
                        catch (IOException e) {   e.printStackTrace();  }
                } }   }
            else if (ways==1){
                try {

                    RandomAccessFile raf = new RandomAccessFile(fff,"rw");
                    // ways 1 always keeps old content: it seeks to the current
                    // length, so each call adds SaveStr plus CRLF at the end.
                    raf.seek(fff.length());  //一直写在文档尾部
                    // getBytes without a charset encodes with the platform default.
                    raf.write(SaveStr.getBytes());
                    raf.writeBytes("\r\n");  //加换行符
                    raf.close();
                }
                catch (Exception e) {   e.printStackTrace();
                                        String errorINFO =  "写入数据出错 "+ e.getMessage();
                }
            }
            else if(ways==2){      //打印流写出内容-----------------------------
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(fff, Context_Mode == Context.MODE_APPEND);
                    // PrintStream encodes with the default charset and records write errors
                    // internally instead of throwing them, so only a failure to open the file
                    // reaches the catch.
                    PrintStream ps = new PrintStream(out);
                        ps.print(SaveStr+"\t");
                    // Closing the PrintStream also closes the FileOutputStream it wraps.
                    ps.close();

                } catch (FileNotFoundException e) {     e.printStackTrace();    }

            }

    }

    /**按行写入string 数组*/
    public static boolean  WriteFile_withline(String DirName,String Filename,String[] str){
        // make_file makes sure the folder and file exist; its result is only printed.
        boolean isfile_exist =make_file(DirName,Filename);
        // Writing "" first leaves just a newline, and the stream opened next without append
        // truncates the file again, so in the end the file holds only the array's lines.
        WriteFile_withstr(DirName,Filename,"");
        System.out.println( "DirName:"+ DirName+"   Filename:"+Filename+"   str:"+str+"   isfile_exist:"+String.valueOf(isfile_exist));
        String absfilename = DirName + File.separator+ Filename;
        FileOutputStream outputStream = null;
        // Opening without the append flag empties the file; if it cannot be opened the method
        // returns false and nothing is written.
        try {  outputStream = new FileOutputStream(new File(absfilename)); } catch (FileNotFoundException e) {e.printStackTrace(); return  false;}
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
            // Each element is followed by "\n". false means the stream or the UTF-8 writer could
            // not be opened, or a write failed.
            for (String s : str){
                System.out.println("写入文件信息："+s);
                // Example: {"a", "b"} leaves "a\nb\n" in the file; an empty array leaves the file
                // empty.
                try { writer.write(s + "\n");     } catch (IOException e) {  e.printStackTrace();   return false; }    }
            try {   writer.close();   outputStreamWriter.close();  } catch (IOException e) {  e.printStackTrace(); return false; }
        } catch (UnsupportedEncodingException e) {e.printStackTrace(); return  false;}
        finally {
            // The finally block closes the raw stream on every path, including the early returns
            // from inside the loop.
            try {   outputStream.close();} catch (IOException e) {e.printStackTrace();}       }
    return true;  }

    /**
     * The file is replaced by str followed by a single "\n", in UTF-8. false is returned only when
     * the stream cannot be opened, UTF-8 is unavailable, or a write or close fails.
     */
    public static boolean  WriteFile_withstr(String DirName,String Filename,String str){
        boolean isfile_exist =make_file(DirName,Filename);
        System.out.println( "DirName:"+ DirName+"   Filename:"+Filename+"   str:"+str+"   isfile_exist:"+String.valueOf(isfile_exist));
        String absfilename = DirName + File.separator+ Filename;
        FileOutputStream outputStream = null;
        try {  outputStream = new FileOutputStream(new File(absfilename)); } catch (FileNotFoundException e) {e.printStackTrace(); return  false;}
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            BufferedWriter writer = new BufferedWriter(outputStreamWriter);
            try {
                System.out.println("写入文件信息："+str);
                writer.write(str + "\n");
            } catch (IOException e) {  e.printStackTrace(); return false; }
            try { writer.close();   outputStreamWriter.close(); } catch (IOException e) {  e.printStackTrace();   return false; }
        } catch (UnsupportedEncodingException e) {e.printStackTrace(); return  false;}
        finally {
            try {   outputStream.close();} catch (IOException e) {e.printStackTrace();}       }
        return true;  }

    /**
     * The value returned is the one from getExternalStorageDirectory on the last line, the root of
     * primary external storage.
     */
    public static String getFilePath(){
        String storePath = Environment.getDataDirectory().toString();
        storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath();
        storePath = Environment.getExternalStorageDirectory().getPath();
        return storePath;
    }

    /**
     * Lines are counted with the same three readers as ReadDataFromStorage, so for the same file
     * and ways the count equals the length of the array it returns. For example, "a\nb\n" gives 2.
     */
    public static int get_linr_nr(String fileDirName,String fileName_app,int ways){
        File file;
        file = new File(fileDirName,fileName_app);
        ArrayList<String> readarray  = new ArrayList< String >();
        if(ways == 0 ){///// 方法1，直接字节流读取
            String result = "";
            try {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                result = new String(buffer);
                if (result.length() > 0) {
                    for (String l : result.split("\r?\n")) { readarray.add(l); }
                }
                String logTag = LOG_Info+"result";
                String tt = "读取的内容是：" + result;
            }
            catch (Exception e) {
                e.printStackTrace();
            }   }
        else if (ways==1){ //Bufferreader
            String logTag = LOG_Info+"Bufferreader";
            try { FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                String tempString_result = null;
                while ((tempString_result = bufferedReader.readLine()) != null) {
                    readarray.add(tempString_result);}
                bufferedReader.close();
                fileReader.close();  }
            catch (Exception e) {
                e.printStackTrace();
            }
        }else if(ways==2){ // InputStreamReader
            InputStreamReader reader = null;
            BufferedReader br = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                br = new BufferedReader(reader);
                String line;
                String content = null;
                while ((line = br.readLine()) != null) {
                    content += line;
                    readarray.add(line);
                }
                br.close();
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();    String tt = e.getMessage();
            }    }
        // The count comes from readarray, which ways 0, 1 and 2 fill, so any other value of ways
        // returns 0.
        return  readarray.size();
        }

    //---------------------------------------------------------------------------------------
    // ---------------   创建和判断文件和文件夹是否存在  ----------------------------------------
    //---------------------------------------------------------------------------------------

    public static boolean  is_dir_exist(String DirName){
        // exists() is also true for a regular file, so a file at DirName gives true as well.
        File f = new File(DirName);
        boolean isdr_exist;
        if(f.exists()){
            isdr_exist=true;
            System.out.println("目录存在："+DirName);   }
        else{  isdr_exist=false;   }
        return isdr_exist;  }

    public static boolean  is_file_exist(String DirName,String Filename){
        File fdr = new File(DirName);
        String absfilename = DirName + File.separator+ Filename;
        File ffile = new File(absfilename);
        // true requires both the folder and the file inside it to exist.
        boolean is_file_exist= fdr.exists() && ffile.exists();
        return is_file_exist;  }

    /**
     * mkdir creates only the last path segment, and the method returns true in every case.
     */
    public static boolean  make_dir(String DirName){
        boolean direxist =is_dir_exist(DirName);
        if(!direxist){
            File ddd = new File(DirName);
            try {    ddd.mkdir();  }
            catch (Exception e){ e.printStackTrace();
            }  }
        return true;
    }

    /**
     * Returns true only when this call created the file; false means the file already existed or
     * could not be created.
     */
    public static boolean  make_file(String DirName,String Filename){
        make_dir(DirName);
        String absfilename = DirName + File.separator+ Filename;
        File fff = new File(absfilename);
            if(!fff.exists()){
                try {
                    fff.createNewFile();    // 在文件夹目录下创建文本
                    return  true;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        return  false;  }

    public static boolean write_tofile(String DirName, String Filename, String str) {
        boolean isfile_exist = make_file(DirName, Filename);
        System.out.println("DirName:" + DirName + "   Filename:" + Filename + "   str:" + str + "   isfile_exist:" + String.valueOf(isfile_exist));
        String absfilename = DirName + File.separator + Filename;
        File myFile = new File(absfilename);

        // 先清空文件内容
        try {
            // FileWriter without append truncates the file to zero length. This is needed because
            // RandomAccessFile in "rw" mode never shortens a file: writing "hi\r\n" over "hello
            // world\r\n" would otherwise leave "hi\r\no world\r\n".
            FileWriter filerWriter = new FileWriter(myFile);
            String s = "";
            filerWriter.write(s);
            filerWriter.flush();
            filerWriter.close();
        } catch (IOException e) {        e.printStackTrace();
        }

        boolean writer_success;
        try {
            // The text goes in at offset 0 of the now empty file, followed by CRLF, encoded with
            // the default charset.
            RandomAccessFile raf = new RandomAccessFile(myFile, "rw");
            raf.seek(0);
            raf.write(str.getBytes());
            raf.writeBytes("\r\n");  //加换行符
            raf.close();
            writer_success = true;
        } catch (Exception e) {
            e.printStackTrace();
            String errorINFO = "写入数据出错 " + e.getMessage();
            writer_success = false;
        }
        // The result reflects only the RandomAccessFile write; a failure while truncating is
        // printed but does not change it.
        return writer_success ;
    }

    /**
     * Unlike the other methods, this one needs an instance. A path that is not a directory gives a
     * zero-length array, and the order of the listed entries is whatever listFiles returns.
     */
    public File[] ListFileDirName(String DirName){
        //输入文件夹路径，返回其中的文件
        File fileDir = new File(DirName);
        File[] files=new File[0];
        if(fileDir.isDirectory()){//如果fileDir是文件夹
            files=fileDir.listFiles();//则列出里面的所有文件
        }
        for(File f:files){
            String tt = f.toString();}
        return files;
    }





}
