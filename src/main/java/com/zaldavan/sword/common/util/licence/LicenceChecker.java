/*
 * Validates one stored licence record. The constructor decrypts the record's key with a DES key
 * derived from the local hardware id and parses the plaintext into parsedInfo and licenceCode.
 * checkIdentity and checkExpiry then compare that data with the record and the clock, returning
 * true or throwing LicenseException, and isLimitedEdition and getRemainingAmount read the parsed
 * fields. LicenceService builds a checker and runs both checks before reading those values.
 */
package com.zaldavan.sword.common.util.licence;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LicenceChecker {
	/**
	 * licenceInfo is the stored record under test, parsedInfo holds what its encrypted key
	 * decrypts to, and licenceCode keeps the second #-separated field of that plaintext.
	 */
	private LicenceInfo licenceInfo = null;

	private LicenceInfo parsedInfo = null;

	private String licenceCode = null;

	public LicenceChecker(LicenceInfo licenceInfo) throws LicenseException {
		this.licenceInfo = licenceInfo;
		parseLicence();
	}

	private void parseLicence() throws LicenseException {
		// A record without hardId decrypts with a fixed key; otherwise the key comes from this
		// machine's hardware id.
		String hardId = this.licenceInfo.getHardId();
		String key = this.licenceInfo.getKey();
		String hid = null;
		String cipherKey = null;

		// 由硬件号得到密钥
		if (hardId == null || hardId.length() == 0) {
			// 无硬件号
			cipherKey = "";
		} else {
			// 本地硬件号
			hid = HardwareId.getHardId();
			// 检查硬件序列号
			if (hid == null) {
				// 无法生成硬件序列号
				CssLogger.getInstance().info(ErrorMessages.getMessageTable()[5][1] + ""+this.licenceInfo.getCode()+"-"+ this.licenceInfo.getVersion());
				// The message is taken from the table at [5][1] and is also logged with the
				// record's code and version.
				throw new LicenseException(
						ErrorMessages.getMessageTable()[5][1]);
			} else if (!hardId.equals(hid)) {
				// 硬件号不匹配
				CssLogger.getInstance().info("");
			}
			// The first 32 characters of the local id become the cipher key, so the id must be at
			// least that long; DesCipher then uses only the first 8 bytes of it.
			cipherKey = hid.substring(0, 32);
		}

		// 以密钥创建解密工具
		DesCipher cipher = new DesCipher(cipherKey);
		try {
			// 解密出其他信息
			String codeStt = cipher.decrypt(key);
			// 解析此信息
			parsedInfo = new LicenceInfo();

			// String.split drops trailing empty fields. For plaintext "a#2#P#1###5#T#user=u" the
			// fields are [1] "2" for licenceCode, [2] "P" code, [3] "1" version, [4] and [5] empty
			// dates, [6] "5" amount, [7] "T" hardware id tail and [8] the user line.
			String[] temp = codeStt.split("#");

			// The last field is checked as a user line whatever the field count; when it does not
			// start with user= nothing is set and the result is ignored.
			applyUserLine(parsedInfo, temp[temp.length - 1]);

			// 校验硬件号后段
			if (temp.length > 8) {
				String newHardId = temp[7];
				if (hid != null && hid.length() > 32
						&& !newHardId.equals(hid.substring(32))) {
					throw new LicenseException("");
				}
			}

			// 授权类型
			if (temp.length > 1) {
				licenceCode = temp[1];
			}

			if (temp.length > 2) {
				parsedInfo.setCode(new String(temp[2]));
			}
			// 版本
			if (temp.length > 3) {
				parsedInfo.setVersion(new String(temp[3]));
			}
			// 有效期
			if (temp.length > 4 && temp[4].length() > 0) {
				parsedInfo.setStartDate(new String(temp[4]));
			}
			if (temp.length > 5 && temp[5].length() > 0) {
				parsedInfo.setEndDate(new String(temp[5]));
			}
			if (temp.length > 6) {
				// A non-numeric amount throws NumberFormatException, which is not caught here and
				// leaves the constructor.
				parsedInfo.setAmount(new Integer(temp[6]));
			}
		} catch (CipherException ex) {
			// Only a CipherException from decrypt is mapped to the table's message at [1][1]; the
			// substring and number-format exceptions above propagate unchanged.
			CssLogger.getInstance().error(ex.getMessage()+ ""+this.licenceInfo.getCode()+"-"+ this.licenceInfo.getVersion(), ex);
			throw new LicenseException(ErrorMessages.getMessageTable()[1][1]);
		}
	}

	private boolean applyUserLine(LicenceInfo info, String useLine) throws LicenseException {
		// The text after user= is trimmed and must equal the record's user exactly; a record with
		// no user never matches, so any user line then throws.
		if (useLine.startsWith("user=")) {
			info.setUser(useLine.substring("user=".length()).trim());

			CssLogger.getInstance().debug(info.getUser() +";" + licenceInfo.getUser());
			if (!info.getUser().equals(licenceInfo.getUser())) {
				throw new LicenseException("");
			}
			return true;
		}
		return false;
	}

	boolean checkIdentity() throws LicenseException {
		// 判断产品标识
		if (licenceInfo.getCode().equals(parsedInfo.getCode())
				&& licenceInfo.getVersion().equals(parsedInfo.getVersion())) {
			return true;
		} else {
			// 标识不匹配
			CssLogger.getInstance().info(ErrorMessages.getMessageTable()[3][1] + ""+licenceInfo.getCode() +"-"+licenceInfo.getVersion());
			throw new LicenseException(ErrorMessages
					.getMessageTable()[3][1]);
		}
	}

	boolean checkExpiry() throws LicenseException {
		// 判断当前时间
		if (isDevelopMode() && isTrialVersion()) {
			// 开发模式下可执行试用版，不检查有效期
			return true;
		}
		if (parsedInfo.getStartDate() == null && parsedInfo.getEndDate() == null) {
			// 不限制有效期
			return true;
		}

		// yyyy-MM-dd parses to midnight at the start of that day in the default time zone, so the
		// licence is valid from the first moment of its start date and counts as expired from the
		// first moment of its end date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			final Date currentDate = new Date();

			if (parsedInfo.getStartDate() != null
					&& currentDate.before(format.parse(parsedInfo.getStartDate()))) {
				// 过期
				CssLogger.getInstance().info(ErrorMessages.getMessageTable()[2][1] + ""+licenceInfo.getCode() +"-"+licenceInfo.getVersion());
				throw new LicenseException(
						ErrorMessages.getMessageTable()[2][1]);
			}
			if (parsedInfo.getEndDate() != null
					&& currentDate.after(format.parse(parsedInfo.getEndDate()))) {
				// 过期
				CssLogger.getInstance().info(ErrorMessages.getMessageTable()[2][1] + ""+licenceInfo.getCode() +"-"+licenceInfo.getVersion());
				throw new LicenseException(
						ErrorMessages.getMessageTable()[2][1]);
			}

			return true;
		} catch (ParseException e) {
			// An unparsable date is reported with the same expiry message as an out-of-range one.
			CssLogger.getInstance().error(e.getMessage(), e);
			throw new LicenseException(ErrorMessages.getMessageTable()[2][1]);
		}
	}

	private boolean isTrialVersion() {
		return licenceCode.equals("3");
	}

	private boolean isDevelopMode() {
		return "Yes".equals(System.getProperty("css.sword.develop"));
	}

	boolean isLimitedEdition() {
		// licenceCode "2" marks a limited edition; any other value, including "3", does not.
		if (licenceCode.equals("2")) {
			return true;
		}
		return false;
	}

	int getRemainingAmount() {
		// -1 signals that the decrypted plaintext had no amount field.
		return parsedInfo.getAmount() == null ? -1 : parsedInfo.getAmount().intValue();
	}
}
