package com.nornetia.provider.dao;

import android.content.Context;

import com.nornetia.MyApplication;
import com.nornetia.util.GsonUtils;
import com.nornetia.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A value kept as one JSON file in the app's files dir. Reads and writes of one file are
 * serialized, so a reader never sees a half-written file.
 */
public abstract class DaoJsonFileBase<T> {

    private static final Object sLock = new Object();

    protected abstract Class<T> getClassType();

    protected abstract String getTag();

    protected abstract String getFileName();

    protected File getFile() {
        Context context = MyApplication.getInstance();
        return new File(context.getFilesDir(), getFileName());
    }

    /**
     * The stored value, or null when there is none or it cannot be read.
     */
    public T read() {
        synchronized (sLock) {
            File file = getFile();
            if (!file.exists()) {
                return null;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                return GsonUtils.createGsonBuilder(true).fromJson(reader, getClassType());
            } catch (IOException | RuntimeException e) {
                LogUtils.LOGE(getTag(), "read() failed for " + file, e);
                return null;
            }
        }
    }

    /**
     * Replaces the stored value; false when it could not be written. The file is written aside
     * then renamed, so a failed write keeps the previous value.
     */
    public boolean write(T value) {
        synchronized (sLock) {
            File file = getFile();
            File tmp = new File(file.getPath() + ".tmp");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                GsonUtils.createGsonBuilder(true).toJson(value, getClassType(), writer);
            } catch (IOException | RuntimeException e) {
                LogUtils.LOGE(getTag(), "write() failed for " + file, e);
                tmp.delete();
                return false;
            }
            if (!tmp.renameTo(file)) {
                LogUtils.LOGE(getTag(), "write() could not replace " + file);
                tmp.delete();
                return false;
            }
            return true;
        }
    }

    public boolean delete() {
        synchronized (sLock) {
            File file = getFile();
            return !file.exists() || file.delete();
        }
    }
}
