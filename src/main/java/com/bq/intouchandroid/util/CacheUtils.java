/*
 * Stores and loads one serialized object per key, as a file named by the key in the app's internal
 * cache directory. cacheData writes at once on the caller's thread, while getCacheFile waits until
 * subscription to read.
 */
package com.bq.intouchandroid.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import rx.Observable;

/**
 * 列表数据的本地缓存（序列化到应用缓存目录）
 */
public class CacheUtils {

    private static File cacheFile(Context context, String key) {
        return new File(context.getCacheDir(), key);
    }

    //读取缓存，没有缓存时发出 null；在订阅者指定的线程读取
    public static Observable<Object> getCacheFile(Context context, String key) {
        // Exceptions from opening or deserializing the file, such as a corrupt cache, reach the
        // subscriber through onError rather than being caught here.
        return Observable.fromCallable(() -> {
            File file = cacheFile(context, key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            }
        });
    }

    //写入缓存，data 须可序列化
    public static void cacheData(Context context, Object data, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile(context, key)))) {
            out.writeObject(data);
        } catch (IOException e) {
            LogUtils.e("cacheData " + key + ": " + e);
        }
    }
}
