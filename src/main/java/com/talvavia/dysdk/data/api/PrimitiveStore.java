/*
 * Holds one float and one int through two write/read method pairs for each; every reader takes a
 * default value.
 */
package com.talvavia.dysdk.data.api;

public interface PrimitiveStore {
    void setFloat(float value);

    void setInt(int value);

    float getFloat(float defaultValue);

    int getInt(int defaultValue);

    void storeFloat(float value);

    void storeInt(int value);

    float loadFloat(float defaultValue);

    int loadInt(int defaultValue);
}
