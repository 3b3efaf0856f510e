/*
 * Wraps LicenceUpdater: run updates the licence for one product code and version, while main
 * updates every key and reads no arguments.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenseDelegate {

    public void run(String code, String version) {
        LicenceUpdater licenceUpdater = new LicenceUpdater();
        licenceUpdater.updateLicence(code, version);
    }

    public static void main(String[] args) {
    	LicenceUpdater licenceUpdater = new LicenceUpdater();
    	licenceUpdater.updateAllKeys();
    }

}
