package com.zaldavan.sword.common.util.licence;

/**
 * 服务层：验证软件许可
 *
 */
public class LicenseService {

    /**
     * 验证软件许可
     *
     * @param code
     * @param version
     * @return String
     */
    public String validate(String code, String version) {
        LicenceService service = new LicenceService();

        try {
            service.checkLicence(code, version);
        } catch (LicenseException e) {
            if (!e.getMessage().equals(ErrorMessages.getMessageTable()[0][1])) {
            	CssLogger.getInstance().info(e.getMessage());
                return e.getMessage();
            }
        }

        return null;
    }

    /**
     * 获取授权数量
     *
     * @param code
     * @param version
     * @return int
     * @exception LicenseException
     */
    public int getCount(String code, String version) throws LicenseException {
        LicenceService service = new LicenceService();
        return service.getAmount(code, version);
    }

    /**
     * 判断该软件的授权是否受限
     *
     * @param code
     * @param version
     * @return boolean
     */
    public boolean isValid(String code, String version) throws LicenseException {

        LicenceService service = new LicenceService();
        return service.isLimited(code, version);
    }

    /**
     * 获取软件信息 代理License服务
     *
     * @param code
     * @param version
     * @return LicenceInfo
     * @exception LicenseException
     */
    public LicenceInfo proInfo(String code, String version)
        throws LicenseException {
        LicenceService service = new LicenceService();
        return service.findLicence(code, version);
    }
}
