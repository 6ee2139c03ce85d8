/*
 * Wraps org.json's JSONObject so that key reads and puts never throw. Each overridden method
 * catches any exception from the parent, logs its text through SGDebug.w, and returns a fallback:
 * null, false or 0, or the caller's default in the two-argument overloads. Nested objects and
 * arrays come back as new KJSONObject and KJSONArray instances parsed from their JSON text, so
 * reads stay forgiving at every depth. Instances are made only through the static factories, and
 * serialization stores the object as JSON text.
 */
package com.ixderia.analytics.utils.json;

import com.ixderia.analytics.utils.SGDebug;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// 用于解决Android自带JSONObject运行get方法如果出错就会抛出异常的问题
public class KJSONObject extends JSONObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private KJSONObject() {
        super();
    }

    private KJSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Unlike KJSONArray.createJsonArray, this also logs the parse error through SGDebug; on bad
     * JSON it still returns null.
     */
    public static KJSONObject createJsonObject(String json) {
        try {
            return new KJSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            SGDebug.w(e.toString());
        }
        return null;
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject();
    }

    /**
     * A missing key gives null after a logged warning, so failed reads show up in the log even
     * though the caller sees no exception.
     */
    @Override
    public Object get(String name) {
        try {
            return super.get(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }
    }

    public Object get(String name, Object defaultValue) {
        try {
            return super.get(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(String name) {
        try {
            return super.getBoolean(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return false;
        }
    }

    public boolean getBoolean(String name,boolean defaultValue) {
        try {
            return super.getBoolean(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    @Override
    public double getDouble(String name) {
        try {
            return super.getDouble(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return 0;
        }
    }

    public double getDouble(String name, double defaultValue) {
        try {
            return super.getDouble(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    /**
     * Example: for {"n":3}, getInt("n") gives 3, getInt("m") logs a warning and gives 0, and
     * getInt("m", -1) gives -1. Because 0 can also be a stored value, the two-argument form is the
     * way to detect a missing key.
     */
    @Override
    public int getInt(String name) {
        try {
            return super.getInt(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return 0;
        }
    }

    public int getInt(String name, int defaultValue) {
        try {
            return super.getInt(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    /**
     * Re-parses the nested array's text into a KJSONArray, which gives a copy whose getters do not
     * throw; edits to the copy leave this object's array unchanged.
     */
    @Override
    public KJSONArray getJSONArray(String name) {
        try {
            return KJSONArray.createJsonArray(super.getJSONArray(name).toString());
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }
    }

    public KJSONArray getJSONArray(String name, KJSONArray defaultValue) {
        try {
            return KJSONArray.createJsonArray(super.getJSONArray(name).toString());
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    /**
     * This calls the private constructor directly, so a parse failure of the nested text is caught
     * here, logged, and turned into null or the default.
     */
    @Override
    public KJSONObject getJSONObject(String name) {
        try {
            return new KJSONObject(super.getJSONObject(name).toString());
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    public KJSONObject getJSONObject(String name, KJSONObject defaultValue) {
        try {
            return new KJSONObject(super.getJSONObject(name).toString());
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }

    }

    @Override
    public long getLong(String name) {
        try {
            return super.getLong(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return 0;
        }
    }

    public long getLong(String name, long defaultValue) {
        try {
            return super.getLong(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    @Override
    public String getString(String name) {
        try {
            return super.getString(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }
    }

    public String getString(String name, String defaultValue) {
        try {
            return super.getString(name);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return defaultValue;
        }
    }

    /**
     * Each put returns this object cast to KJSONObject, which works because the parent's put
     * returns the receiver. On failure, such as a null name or a non-finite double, it logs the
     * error and returns null.
     */
    @Override
    public KJSONObject put(String name, boolean value) {
        try {
            return (KJSONObject) super.put(name, value);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    @Override
    public KJSONObject put(String name, double value) {
        try {
            return (KJSONObject) super.put(name, value);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    @Override
    public KJSONObject put(String name, int value) {
        try {
            return (KJSONObject) super.put(name, value);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    @Override
    public KJSONObject put(String name, long value) {
        try {
            return (KJSONObject) super.put(name, value);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    @Override
    public KJSONObject put(String name, Object value) {
        try {
            return (KJSONObject) super.put(name, value);
        } catch (Exception e) {
            SGDebug.w(e.toString());
            return null;
        }

    }

    @Override
    public Iterator keys() {

        return super.keys();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    // JSONObject is not Serializable, so its content is written and read back as JSON text.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(toString());
    }

    /**
     * The no-argument JSONObject constructor has already run, so the parent map starts empty. Each
     * parsed entry is copied with super.put, which skips the logging override so that a failure
     * surfaces as InvalidObjectException. Nested values stay plain JSONObject or JSONArray, and
     * the getters above wrap them on read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            JSONObject json = new JSONObject((String) in.readObject());
            for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                super.put(name, json.get(name));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.toString());
        }
    }
}
