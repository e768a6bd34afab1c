/*
 * Callback that receives a string code and a list of rows, each row a string-to-string map.
 */
package com.talvavia.dysdk.common.callback;

import java.util.List;
import java.util.Map;

public interface DataCallback {
    void onData(String code, List<Map<String, String>> data);
}
