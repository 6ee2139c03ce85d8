/*
 * Wraps org.json's JSONArray so that index reads and writes never throw. Each overridden getter or
 * put catches any exception from the parent and returns a fallback: null, false or 0, or the
 * caller's default in the two-argument overloads. Both constructors are private, so instances come
 * only from the static factories. Nested objects come back as fresh KJSONObject copies with the
 * same forgiving getters, and Java serialization stores the array as its JSON text.
 */
package com.ixderia.analytics.utils.json;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class KJSONArray extends JSONArray implements Serializable {
    private static final long serialVersionUID = 1L;

    private KJSONArray() {
        super();
    }

    private KJSONArray(String json) throws JSONException {
        super(json);
    }

    /**
     * On a JSONException this prints the stack trace and returns null, so callers must check for
     * null; any other exception from the parent constructor still reaches the caller.
     */
    public static KJSONArray createJsonArray(String json) {
        try {
            return new KJSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static KJSONArray createJsonArray() {
        return new KJSONArray();
    }

    /**
     * Null doubles as the failure value here, so use the two-argument overload when a distinct
     * marker for an out-of-range index is needed.
     */
    @Override
    public Object get(int location) {
        try {
            return super.get(location);
        } catch (Exception e) {
            return null;
        }

    }

    public Object get(int location, Object defaultValue) {
        try {
            return super.get(location);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public boolean getBoolean(int location) {
        try {
            return super.getBoolean(location);
        } catch (Exception e) {
            return false;
        }

    }

    public boolean getBoolean(int location, boolean defaultValue) {
        try {
            return super.getBoolean(location);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public double getDouble(int location) {
        try {
            return super.getDouble(location);
        } catch (Exception e) {
            return 0;
        }
    }

    public double getDouble(int location, double defaultValue) {
        try {
            return super.getDouble(location);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Example: on [7, 8], getInt(0) gives 7, getInt(5) gives 0 because the index is past the end,
     * and getInt(5, -1) gives -1; the default form is the only way to tell a stored 0 from a
     * failure.
     */
    @Override
    public int getInt(int location) {
        try {
            return super.getInt(location);
        } catch (Exception e) {
            return 0;
        }

    }

    public int getInt(int location, int defaultValue) {
        try {
            return super.getInt(location);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    /**
     * The nested array is returned as the parent gives it, not as a KJSONArray, so its own getters
     * keep the parent's throwing behaviour.
     */
    @Override
    public JSONArray getJSONArray(int location) {
        try {
            return super.getJSONArray(location);
        } catch (Exception e) {
            return null;
        }

    }

    public JSONArray getJSONArray(int location, JSONArray defaultValue) {
        try {
            return super.getJSONArray(location);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    /**
     * Rebuilds the element from its JSON text into a new KJSONObject, so edits to the result do
     * not reach the element stored in this array; a missing or non-object element yields null.
     */
    @Override
    public KJSONObject getJSONObject(int location) {
        try {
            return KJSONObject.createJsonObject(super.getJSONObject(location).toString());
        } catch (Exception e) {
            return null;
        }

    }

    public KJSONObject getJSONObject(int location, KJSONObject defaultValue) {
        try {
            return KJSONObject.createJsonObject(super.getJSONObject(location).toString());
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public long getLong(int location) {
        try {
            return super.getLong(location);
        } catch (Exception e) {
            return 0;
        }

    }

    public long getLong(int location, long defaultValue) {
        try {
            return super.getLong(location);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public String getString(int location) {
        try {
            return super.getString(location);
        } catch (Exception e) {
            return null;
        }

    }
    public String getString(int location, String defaultValue) {
        try {
            return super.getString(location);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Each typed put returns null instead of the array when the parent throws, for example for a
     * negative index, so a chained call after a failed put throws NullPointerException.
     */
    @Override
    public JSONArray put(int location, boolean value) {
        try {
            return super.put(location, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONArray put(int location, double value) {
        try {
            return super.put(location, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONArray put(int location, int value) {
        try {
            return super.put(location, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONArray put(int location, long value) {
        try {
            return super.put(location, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cast holds because the parent's put returns the same array it was called on.
     */
    @Override
    public KJSONArray put(int location, Object value) {
        try {
            return (KJSONArray) super.put(location, value);
        } catch (Exception e) {
            return null;
        }
    }

    // JSONArray is not Serializable, so its content is written and read back as JSON text.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(toString());
    }

    /**
     * Java serialization runs JSONArray's no-argument constructor before this method, so the
     * parent starts empty and each parsed element is appended in order. The stream must hold the
     * single string written by writeObject, and parse errors become InvalidObjectException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            JSONArray json = new JSONArray((String) in.readObject());
            for (int i = 0; i < json.length(); i++) {
                super.put(json.get(i));
            }
        } catch (JSONException e) {
            throw new InvalidObjectException(e.toString());
        }
    }
}
