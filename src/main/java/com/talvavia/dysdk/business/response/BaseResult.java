/*
 * Holds the outcome of one server call and turns its raw reply into typed values. parseResponse
 * reads a JSON envelope with code, msg and data, and sets success only when code is 1. It then
 * hands the data text to parseData, which copies each key into the matching @Name field of the
 * concrete subclass by reflection. Subclasses override parseResponse or parseData to read other
 * reply shapes, and the with and mark setters return self() so calls can be chained.
 */
package com.talvavia.dysdk.business.response;

import com.talvavia.dysdk.business.annotation.Name;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseResult<T extends BaseResult> {
    public static final String DEFAULT_CODE = "-1";
    protected boolean success;
    protected String code = DEFAULT_CODE;
    protected String errorMsg;
    protected String data;
    protected byte[] bytes;
    protected RRResult extras;

    public BaseResult() {
    }


    /**
     * Each subclass returns itself here, so every chained setter hands back the caller's own
     * object.
     */
    protected abstract T self();

    public T withExtras(RRResult extras) {
        this.extras = extras;
        return this.self();
    }

    public T withError(Exception e) {
        this.errorMsg = (e == null) ? "Exception" : e.toString();
        return this.self();
    }

    public T withCode(String code) {
        this.code = code;
        return this.self();
    }

    public T withSuccess(boolean isSuccess) {
        this.success = isSuccess;
        return this.self();
    }

    /**
     * Expects a non-null array, since new String on null throws before the try is reached. The
     * body is decoded with the platform default charset and trimmed before the brace check.
     */
    public void parseResponse(byte[] bytes) {
        this.bytes = bytes;
        String tempStr = new String(bytes).trim();
        if (tempStr.startsWith("{") && tempStr.endsWith("}")) {
            try {
                JSONObject jsonObject = new JSONObject(tempStr);
                // A missing or non-numeric code reads as 0 and so counts as a failure. For
                // example, {"code":1,"msg":"ok","data":{"id":"7"}} gives success true, code "1",
                // errorMsg "ok" and data {"id":"7"}.
                int code = jsonObject.optInt("code");
                this.errorMsg = jsonObject.optString("msg");
                this.withCode("" + code);
                // the server reports success with code 1
                if (code == 1) {
                    this.markSuccess();
                    // Missing or JSON null data gives an empty string, which parseData then skips;
                    // an object or array is kept as its JSON text.
                    this.data = jsonObject.isNull("data") ? "" : jsonObject.optString("data");
                    this.parseData();
                } else {
                    this.markFailure();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.markFailure().withError(e);
            }
        } else {
            this.markFailure().withErrorMsg("非法json数据");
        }
    }

    public T withErrorMsg(String msg) {
        this.errorMsg = msg;
        return this.self();
    }

    public boolean isSuccess() {
        return success;
    }

    public T markSuccess() {
        this.success = true;
        return this.self();
    }

    public T withData(String dataStr) {
        this.data = dataStr;
        return this.self();
    }

    public T markFailure() {
        this.success = false;
        return this.self();
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getData() {
        return data;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public RRResult getExtras() {
        // Without extras, each call returns a fresh empty RRResult that is not stored.
        return extras == null ? new RRResult() : extras;
    }

    protected List<Field> getAnnotatedFields() {
        List<Field> fields = new ArrayList<>();
        Class<? extends BaseResult> selfClass = this.getClass();
        // Only fields declared on the runtime class itself are seen, not those declared by a
        // parent subclass.
        Field[] declaredFields = selfClass.getDeclaredFields();
        if (declaredFields != null) {
            for (Field field : declaredFields) {
                field.setAccessible(true);
                Name annotation = field.getAnnotation(Name.class);
                if (annotation != null) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    protected void parseData() {
        try {
            Iterator<Field> it;
            List<Field> fields = getAnnotatedFields();
            // With no annotated fields or blank data, the fields keep their initializers.
            // Otherwise each annotated field is written, and a missing key gives the type's
            // fallback rather than the initializer.
            if (fields.size() == 0 || this.data == null || this.data.trim().isEmpty()) {
                return;
            }
            // Data that is not a JSON object throws here into the outer catch, which marks the
            // whole result failed.
            JSONObject dataJson = new JSONObject(this.data);
            it = fields.iterator();
            while (it.hasNext()) {
                Field field = it.next();
                field.setAccessible(true);
                Name annotation = field.getAnnotation(Name.class);
                String key = annotation.name();
                if (null == key || key.trim().isEmpty()) {
                    key = field.getName();
                }
                Class<?> cls = Object.class;
                try {
                    cls = field.getType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Object value = null;
                    // Missing keys give 0 for integer types, NaN for double and float, and false
                    // for boolean.
                    if (cls.equals(Long.class) || cls.equals(long.class)) {
                        field.set(this, dataJson.optLong(key));
                    } else if (cls.equals(Integer.class) || cls.equals(int.class)) {
                        field.set(this, dataJson.optInt(key));
                    } else if (cls.equals(Double.class) || cls.equals(double.class)) {
                        field.set(this, dataJson.optDouble(key));
                    } else if (cls.equals(Float.class) || cls.equals(float.class)) {
                        field.set(this, (float) dataJson.optDouble(key));
                    } else if (cls.equals(Short.class) || cls.equals(short.class)) {
                        // Narrowing keeps the low bits: 70000 becomes 4464 here, and 300 becomes
                        // 44 for a byte.
                        field.set(this, (short) dataJson.optInt(key));
                    } else if (cls.equals(Boolean.class) || cls.equals(boolean.class)) {
                        field.set(this, dataJson.optBoolean(key));
                    } else if (cls.equals(Byte.class) || cls.equals(byte.class)) {
                        field.set(this, (byte) dataJson.optInt(key));
                    } else if (cls.equals(char.class)) {
                        String cv = dataJson.optString(key);
                        // An empty or missing value gives a space.
                        field.setChar(this, (cv == null || cv.length() == 0) ? ' ' : cv.charAt(0));
                    } else {
                        // String fields get an empty string for a missing key. Other types take
                        // the raw JSON value, and a type mismatch throws into the catch below.
                        value = cls.equals(String.class) ? dataJson.optString(key) : dataJson.opt(key);
                        field.set(this, value);
                    }
                } catch (Exception e) {
                    // A failed field is logged and skipped, so the remaining fields are still
                    // filled.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.markFailure().withError(e);
        }
    }

    @Override
    public String toString() {
        return "{" +
                "seccuss=" + success +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

}
