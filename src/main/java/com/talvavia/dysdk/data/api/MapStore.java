/*
 * Stores string-to-string maps and reads back the stored list of them.
 */
package com.talvavia.dysdk.data.api;

import java.util.List;
import java.util.Map;

public interface MapStore {

    boolean putMap(Map<String, String> map);

    boolean replaceMap(Map<String, String> map);

    List<Map<String, String>> getMaps();
}
