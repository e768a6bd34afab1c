/*
 * Saves purchase results in preferences and reads them back as maps for whichever payment model is
 * present. The GOOGLE branch is used when PayModelEnum.GOOGLE reports its class, otherwise the
 * ONESTORE branch when that one does, and otherwise every method gives up. Each value is saved
 * under a type prefix, the field name and a signature from ParamSigner.signParams over the whole
 * map, so all fields of one purchase share one suffix. getMaps finds purchases by one known field
 * and rebuilds the rest from that suffix.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;

import com.talvavia.dysdk.data.api.MapStore;
import com.talvavia.dysdk.file.ParamSigner;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.model.UploadPayResultType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseStore extends PrefsStore implements MapStore {
    public PurchaseStore(Context context) {
        super(context);
    }

    @Override // com.talvavia.dysdk.data.api.MapStore
    public boolean putMap(Map<String, String> data) {
        if (data == null || data.size() <= 0) {
            return false;
        }
        // For example, with GOOGLE present and a map holding inapp_purchase_data and
        // inapp_data_signature, the keys become the GOOGLE type value plus "_inapp_purchase_data_"
        // plus the signature, and likewise for the second field.
        String signedKey = ParamSigner.signParams(data);
        if (PayModelEnum.GOOGLE.isHasClass()) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                putString(UploadPayResultType.GOOGLE.getValue() + "_" + entry.getKey() + "_" + signedKey, entry.getValue());
            }
            return true;
        } else if (!PayModelEnum.ONESTORE.isHasClass()) {
            return false;
        } else {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                putString(UploadPayResultType.ONESTORE.getValue() + "_" + entry.getKey() + "_" + signedKey, entry.getValue());
            }
            return true;
        }
    }

    @Override // com.talvavia.dysdk.data.api.MapStore
    public boolean replaceMap(Map<String, String> data) {
        if (data == null || data.size() <= 0) {
            return false;
        }
        String signedKey = ParamSigner.signParams(data);
        if (PayModelEnum.GOOGLE.isHasClass()) {
            for (String key : data.keySet()) {
                remove(UploadPayResultType.GOOGLE.getValue() + "_" + key + "_" + signedKey);
            }
            return true;
        } else if (!PayModelEnum.ONESTORE.isHasClass()) {
            return false;
        } else {
            for (String key : data.keySet()) {
                remove(UploadPayResultType.ONESTORE.getValue() + "_" + key + "_" + signedKey);
            }
            return true;
        }
    }

    @Override // com.talvavia.dysdk.data.api.MapStore
    public List<Map<String, String>> getMaps() {
        List<Map<String, String>> values = new ArrayList<>();
        // getAll returns every preference in the file, so unrelated entries are filtered out by
        // prefix.
        Map<String, ?> data = getAll();
        if (data == null || data.size() <= 0) {
            return values;
        }
        if (PayModelEnum.GOOGLE.isHasClass()) {
            String keyPrefix = UploadPayResultType.GOOGLE.getValue() + "_inapp_purchase_data_";
            for (Map.Entry<String, ?> entry : data.entrySet()) {
                if (entry.getKey().startsWith(keyPrefix)) {
                    // The remainder after the prefix is the signature, which locates sibling
                    // fields of the same purchase. A missing sibling reads as an empty string.
                    String signedKey = entry.getKey().substring(keyPrefix.length());
                    String dataSignatureKey = UploadPayResultType.GOOGLE.getValue() + "_inapp_data_signature_" + signedKey;
                    String developerPayloadKey = UploadPayResultType.GOOGLE.getValue() + "_inapp_developer_payload_" + signedKey;
                    Map<String, String> maps = new HashMap<>();
                    // The cast assumes the value was written by putString. A non-String under
                    // this prefix would throw ClassCastException.
                    maps.put("inapp_purchase_data", (String) entry.getValue());
                    maps.put("inapp_data_signature", this.prefs.getString(dataSignatureKey, ""));
                    maps.put("inapp_developer_payload", this.prefs.getString(developerPayloadKey, ""));
                    values.add(maps);
                }
            }
            return values;
        } else if (!PayModelEnum.ONESTORE.isHasClass()) {
            return values;
        } else {
            // Same scheme for ONESTORE, keyed by purchaseData with purchaseSignature as its only
            // sibling.
            String keyPrefix = UploadPayResultType.ONESTORE.getValue() + "_purchaseData_";
            for (Map.Entry<String, ?> entry : data.entrySet()) {
                if (entry.getKey().startsWith(keyPrefix)) {
                    String signedKey = entry.getKey().substring(keyPrefix.length());
                    String purchaseSignatureKey = UploadPayResultType.ONESTORE.getValue() + "_purchaseSignature_" + signedKey;
                    Map<String, String> maps = new HashMap<>();
                    maps.put("purchaseData", (String) entry.getValue());
                    maps.put("purchaseSignature", this.prefs.getString(purchaseSignatureKey, ""));
                    values.add(maps);
                }
            }
            return values;
        }
    }
}
