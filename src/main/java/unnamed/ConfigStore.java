/*
 * Stores string values encrypted with CryptoUtils.getKey() in two places: per-name preference
 * entries under an Android context, and per-name JSON objects held as a JVM system property and
 * mirrored to a file under the external storage directory. Each read method reverses its writer:
 * it loads the stored text, takes the key's entry and decrypts it. Reads return null when an input
 * is empty, the entry is missing or any step throws. Writes fail silently. The two config methods
 * lock on the class, so one call's read-modify-write of a name's JSON object cannot interleave
 * with another config call in this process.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {

    /**
     * 读取私有区数据
     *
     * @param context 上下文
     * @param name    本地KEY
     * @param key     私有区数据KEY
     * @return 成功返回私有数据，否则返回null。失败原因包括：1、KEY没有对应的私有数据；2、私有数据解密失败
     */
    public static String readSharedValue(Context context, String name, String key) {
        // A null context or an empty name or key returns null before any storage is touched.
        if (context == null || StringUtils2.isEmpty(name) || StringUtils2.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            // The empty-string default makes a missing entry and an empty stored entry take the
            // same null path.
            String tmp = PreferenceStore.readString(context, name, key, "");
            if (StringUtils2.isEmpty(tmp)) {
                return null;
            }
            // Any exception from reading or decrypting is swallowed and leaves value null.
            value = CryptoUtils.decrypt(CryptoUtils.getKey(), tmp);
        } catch (Throwable e) {
        }
        return value;
    }

    /**
     * 写入私有区数据
     *
     * @param context 上下文
     * @param name    本地KEY
     * @param key     私有区数据KEY
     * @param value   私有区数据
     */
    public static void writeSharedValue(Context context, String name, String key, String value) {
        if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(key) || context == null) {
            return;
        }
        try {
            // If encryption throws, nothing is written; the one-entry map means only this key
            // under the name is written.
            String tmp = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, tmp);
            PreferenceStore.writeValues(context, name, map);
        } catch (Throwable e) {
        }
    }

    /**
     * 读取系统配置中的数据
     *
     * @param name 本地KEY
     * @param key  数据KEY
     * @return 成功返回数据，否则返回null。失败原因包括：1、KEY没有对应的数据；2、数据解密失败
     */
    public static String readConfigValue(String name, String key) {
        synchronized (ConfigStore.class) {
            if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(key)) {
                return null;
            }
            try {
                String content = SystemConfigReader.read(name);
                if (!StringUtils2.isEmpty(content)) {
                    JSONObject json = new JSONObject(content);
                    // org.json's getString throws when the key is absent, and the catch below
                    // turns that into null.
                    String tmp = json.getString(key);
                    if (StringUtils2.isEmpty(tmp)) {
                        return null;
                    }
                    return CryptoUtils.decrypt(CryptoUtils.getKey(), tmp);
                }
            } catch (Throwable e) {
                return null;
            }
            return null;
        }
    }

    /**
     * 写入系统配置数据，并同步到外部存储
     *
     * @param name  本地KEY
     * @param key   数据KEY
     * @param value 数据
     */
    public static void writeConfigValue(String name, String key, String value) {
        synchronized (ConfigStore.class) {
            if (StringUtils2.isEmpty(name) || StringUtils2.isEmpty(key)) {
                return;
            }
            try {
                String content = SystemConfigReader.read(name);
                JSONObject json;
                // Empty content starts a new object, and content that fails to parse is replaced
                // by one. Valid content keeps its other keys, and put overwrites an earlier value
                // for the same key.
                if (!StringUtils2.isNotEmpty(content)) {
                    json = new JSONObject();
                } else {
                    try {
                        json = new JSONObject(content);
                    } catch (Exception e) {
                        json = new JSONObject();
                    }
                }
                String tmp = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                json.put(key, tmp);
                content = json.toString();
                try {
                    if (!StringUtils2.isEmpty(content)) {
                        // The property is keyed by name and holds the whole JSON text, not just
                        // this key's value.
                        System.setProperty(name, content);
                    }
                } catch (Throwable e) {
                }
                if (StorageUtils.isSdCardAvailable()) {
                    // The mirror file sits at .SystemConfig/<name> under the external storage
                    // root; its parent directories are created on the first write.
                    String fileName = ".SystemConfig" + File.separator + name;
                    try {
                        if (!StorageUtils.isSdCardAvailable()) {
                            return;
                        }
                        File file = new File(Environment.getExternalStorageDirectory(), fileName);
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                        }
                        String filePath = file.getAbsolutePath();
                        FileWriter fw = null;
                        File f = new File(filePath);
                        try {
                            // Append is false, so the file is overwritten with the full JSON
                            // object each time.
                            fw = new FileWriter(f, false);
                            fw.write(content);
                        } catch (Exception e) {

                        } finally {
                            // The writer is closed in finally so it is released even when write
                            // throws; close errors are ignored.
                            if (fw != null) {
                                try {
                                    fw.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

}
