/*
 * Writes this machine's hardware id into the licence records of the hard id file. updateLicence
 * reads the records, updates or appends the one for a code and version, and saves the whole array;
 * updateAllKeys stamps the id on every record and saves. Records are read through LicenseStore and
 * written through LicenseWriter at the path ConfigReader resolves. Every exception is logged to
 * ConsoleLogger and swallowed, so callers get no failure signal.
 */
package com.zaldavan.sword.common.util.licence;

public class LicenceUpdater {
	public void updateLicence(String code, String version) {
		try {
			// 获取硬件序列号
			String hardId = HardwareIdProvider.getHardId();
			// 载入权限信息
			LicenceInfo[] licenceInfos = loadLicences();
			// 添加新记录
			upsertLicence(licenceInfos, hardId, code, version);
		} catch (Exception ex) {
			ConsoleLogger.getInstance().error(ex.getMessage(), ex);
		}
	}

	public void updateAllKeys() {
		try {
			// 获取硬件序列号
			String hardId = HardwareIdProvider.getHardId();
			// 载入权限信息
			final LicenceInfo[] licenceInfos = loadLicences();
			// If loadLicences returned null, reading length throws NullPointerException, which the
			// catch below logs.
			for (int i = 0; i < licenceInfos.length; i++) {
				licenceInfos[i].setHardId(hardId);
			}
			saveLicences(licenceInfos);
		} catch (Exception ex) {
			ConsoleLogger.getInstance().error(ex.getMessage(), ex);
		}
	}

	private LicenceInfo[] loadLicences() throws Exception {
		LicenceInfo[] licenceInfos = null;
		// 载入权限管理文件
		String hardIdFile = ConfigReader.getInstance()
				.getHardIdFilePath();
		try {
			// Load errors are logged and leave licenceInfos null, which upsertLicence treats as
			// having no records.
			LicenseStore.getInstance().parseFile(hardIdFile);
			licenceInfos = LicenseStore.getInstance().getProducts();
		} catch (Exception ex) {
			ConsoleLogger.getInstance().error(ex.getMessage(), ex);
		}
		return licenceInfos;
	}

	private void upsertLicence(LicenceInfo[] licenceInfos, String hardId, String code,
			String version) throws Exception {
		// 如果记录存在，则更新此记录
		if (licenceInfos != null) {
			boolean exists = false;
			// Only the first record matching both code and version is refilled.
			for (int i = 0; i < licenceInfos.length; i++) {
				if (!licenceInfos[i].getCode().equals(code)
						|| !licenceInfos[i].getVersion().equals(version)) {
					continue;
				}
				fillLicence(licenceInfos[i], hardId, code, version);
				exists = true;
				break;
			}
			if (!exists) {
				LicenceInfo product = new LicenceInfo();
				fillLicence(product, hardId, code, version);
				// 增加此条记录
				LicenceInfo[] temp = new LicenceInfo[licenceInfos.length + 1];
				temp[licenceInfos.length] = product;
				System.arraycopy(licenceInfos, 0, temp, 0, licenceInfos.length);
				licenceInfos = temp;
			}
		} else {
			// 此条记录作为第一条记录
			licenceInfos = new LicenceInfo[1];
			licenceInfos[0] = new LicenceInfo();
			fillLicence(licenceInfos[0], hardId, code, version);
		}
		saveLicences(licenceInfos);
	}

	private void fillLicence(LicenceInfo product, String hardId, String code, String version) {
		product.setCode(code);
		product.setVersion(version);
		product.setHardId(hardId);
		// Only code, version, hardId and a start date of today are set, so an existing record
		// keeps its end date, amount, key and user.
		product.setStartDate(new java.text.SimpleDateFormat("yyyy-MM-dd")
				.format(new java.util.Date()));
	}

	private void saveLicences(final LicenceInfo[] licenceInfos) throws Exception {
		// ConfigReader returns null when /hardid.xml is not on the classpath; the same path serves
		// for reading and writing.
		LicenseWriter.writeProducts(licenceInfos, ConfigReader.getInstance().getHardIdFilePath());
	}
}
