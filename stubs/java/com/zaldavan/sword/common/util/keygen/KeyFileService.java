/*
 * Stand-in for the licence issuer (package keygen), which is not part of this
 * program. It always refuses: it issues no licence and returns null.
 */
package com.zaldavan.sword.common.util.keygen;

public class KeyFileService {

    public String getProductLicence(String code, String version, String startDate,
        String endDate, Integer amount, String hardId) {
        return null;
    }
}
