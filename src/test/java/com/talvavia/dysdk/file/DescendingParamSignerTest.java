/*
 * Checks signParamsDescending against a signature rebuilt by hand with a local MD5 helper.
 */
package com.talvavia.dysdk.file;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DescendingParamSignerTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as unsigned, and %032x pads leading zeros to 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void signsKeysInDescendingOrderWithMd5OfCount() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("cpid", "7");
        params.put("token", "abc");
        params.put("role_id", "r1");

        // The keys go in descending order (token, role_id, cpid), joined as key==value with &,
        // followed by the MD5 of the count 3.
        String expected = md5("token==abc&role_id==r1&cpid==7&" + md5("3"));

        assertEquals(expected, DescendingParamSigner.signParamsDescending(params));
    }
}
